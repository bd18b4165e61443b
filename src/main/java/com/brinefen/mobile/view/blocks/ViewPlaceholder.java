/*
 * Shows a placeholder made of an icon, a title and a subtitle through a data binding over the
 * view_placeholder layout, which every constructor inflates and adds in init. setData hands a
 * PlaceholderData to the binding, and PlaceholderData.loadIcon fills an ImageView from a drawable
 * id through the shared BitmapCache.
 */
package com.brinefen.mobile.view.blocks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinefen.mobile.android.binding.ViewPlaceholderBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.BitmapCache;

public class ViewPlaceholder extends RelativeLayout {

    Context context;
    LayoutInflater inflater;
    RelativeLayout placeholderLayout;
    ViewPlaceholderBinding placeholderBinding;

    public ViewPlaceholder(Context context) {
        super(context);
        init(context);
    }

    public ViewPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (placeholderLayout == null) {
            // Inflating with this as parent but not attaching it lets the layout's root attributes
            // produce RelativeLayout parameters; the view is then added separately.
            placeholderLayout = (RelativeLayout) inflater.inflate(R.layout.view_placeholder, this, false);
        }
        LayoutParams params = (LayoutParams) placeholderLayout.getLayoutParams();

        placeholderBinding = ViewPlaceholderBinding.bind(placeholderLayout);
        this.addView(placeholderLayout);
    }

    public void setData(PlaceholderData data) {
        placeholderBinding.setPlaceholder(data);
    }

    /**
     * Public fields with matching getters for the binding; icon is a drawable resource id, and 0
     * means no icon.
     */
    public static class PlaceholderData {

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int icon;
        public String title;
        public String subtitle;

        public static void loadIcon(ImageView imageView, int iconId) {
            // An id of 0 is never a valid resource, so the ImageView keeps whatever image it
            // already had.
            if (iconId == 0) return;
            imageView.setImageBitmap(BitmapCache.getInstance().loadBitmap(imageView.getContext(), iconId));
        }
    }
}
