/*
 * Shows one window of up to four webcams from a list in four fixed image slots. initViews runs on
 * inflation, sets up the image loader options and saves the bottom divider's margin. bindWebcams
 * picks the window from page and perPage, and on its first call it collects the four slots and
 * gives them a shared click listener. It then tags and loads each slot. A click reads the tags
 * back and passes position, webcam id and reference id to the registered OnRowItemClickListener.
 * setShowDividerBottom only takes effect if called before bindWebcams.
 */
package com.brinefen.mobile.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.brinefen.mobile.activity.ApplicationBrinefen
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.common.AppConstants
import com.brinefen.mobile.common.ImageLoaderProvider
import com.brinefen.mobile.db.Webcam
import com.brinefen.mobile.util.AndroidUtils
import com.bumptech.glide.load.DecodeFormat
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer

/**
 * A row of up to four webcam thumbnails in the favourites list.
 */
class RowWebcams : RelativeLayout {
    internal var mImageLoader: ImageLoader? = null
    internal var mThumbnailOptions: DisplayImageOptions? = null
    /**
     * Filled with the cam0 to cam3 views on the first bindWebcams call, so slot i shows webcam
     * offset + i.
     */
    internal var mImageViewCache: ArrayList<ImageView>? = null
    internal var mClickedOnRowItemListener: OnRowItemClickListener? = null
    internal var mShowDividerBottom = false
    internal var mDividerBottom: View? = null
    internal var mDividerBottomWide: View? = null
    internal var mOffset: Int = 0
    /**
     * The divider's top margin as laid out, so bindWebcams can restore it after zeroing it for a
     * hidden divider.
     */
    private var mDividerBottomTopMargin = 0

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    fun setOnRowItemlickListener(rowClickListener: OnRowItemClickListener) {
        this.mClickedOnRowItemListener = rowClickListener
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_li_favourites_webcams_item_row, this)
        initViews()
    }

    fun initViews() {
        // Thumbnails are cached on disk but not in memory, scaled exactly to the view, decoded as
        // RGB_565 and faded in over 100 ms; these options serve only the mImageLoader path in
        // bindWebcams.
        mThumbnailOptions = DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true)
                .displayer(FadeInBitmapDisplayer(100)).cacheInMemory(false)
                .delayBeforeLoading(5)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        mImageLoader = ImageLoader.getInstance()
        mImageViewCache = ArrayList()
        mDividerBottom = findViewById(R.id.dividerBottom)
        mDividerBottomWide = findViewById(R.id.dividerBottomWide)
        // Falls back to 0 if the divider is missing or its params are not RelativeLayout params.
        mDividerBottomTopMargin = (mDividerBottom?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin ?: 0
    }

    /**
     * Binds webcams[page * perPage] and the next three; for example, page 2 with perPage 4 gives
     * indices 8 to 11, and with 10 webcams slots 2 and 3 become invisible. The row is hidden only
     * when the whole list is empty, not when this page's slice is.
     */
    fun bindWebcams(webcams: List<Webcam>, page: Int, perPage: Int) {

        val offset = page * perPage
        val size = webcams.size

        if (size == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        // The divider shows only if setShowDividerBottom(true) was called and the list is
        // non-empty; otherwise it is INVISIBLE and its top margin is zeroed to cut the gap above
        // it.
        if (mShowDividerBottom && size > 0) {
            mDividerBottom?.visibility = View.VISIBLE
            (mDividerBottom?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.topMargin = mDividerBottomTopMargin
                mDividerBottom?.layoutParams = it
            }
        } else {
            mDividerBottom?.visibility = View.INVISIBLE
            val params = (mDividerBottom?.layoutParams as RelativeLayout.LayoutParams)
            params.topMargin = 0
            mDividerBottom?.layoutParams = params
        }

        this.mOffset = perPage

        // Slot lookup and listener setup run once per view, so rebinding the same row only updates
        // tags and images.
        if (mImageViewCache!!.size == 0) {
            mImageViewCache!!.add(findViewById<ImageView>(R.id.cam0)!!)
            mImageViewCache!!.add(findViewById<ImageView>(R.id.cam1)!!)
            mImageViewCache!!.add(findViewById<ImageView>(R.id.cam2)!!)
            mImageViewCache!!.add(findViewById<ImageView>(R.id.cam3)!!)

            // Disable hardware acceleration on the image views.

            if (AppConstants.ENABLE_ROTATION && AndroidUtils.getSdkVersion() >= 11) {
                for (i in mImageViewCache!!.indices) {
                    AndroidUtils.disableHardwareAcceleration(mImageViewCache!![i])
                }
            }

            // One listener serves all four slots and reads position, id and reference id from the
            // tags set in the loop below, so a slot must be bound before it is clicked.
            val listener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mClickedOnRowItemListener != null) {
                        val tag = v.getTag(R.id.TAG_POSITION) as Int
                        val id = v.getTag(R.id.TAG_ID) as Long
                        val referenceId = v.getTag(R.id.TAG_ID_REFERENCE) as Long
                        mClickedOnRowItemListener!!.onRowItemClick(tag, id, referenceId)
                    }
                }
            }

            mImageViewCache!![0].setOnClickListener(listener)
            mImageViewCache!![1].setOnClickListener(listener)
            mImageViewCache!![2].setOnClickListener(listener)
            mImageViewCache!![3].setOnClickListener(listener)
        }

        // For each slot, index offset + i selects the webcam; slots past the end of the list are
        // made INVISIBLE and keep their space in the row.
        var i = 0
        while (i < 4) {
            val index = offset + i

            if (index < size) {
                val webcam = webcams[index]
                val url = webcam.getThumbnail()
                mImageViewCache!![i].visibility = View.VISIBLE
                // These tags overwrite any left from an earlier bind of the same slot, so clicks
                // always report the webcam now shown.
                mImageViewCache!![i].setTag(R.id.TAG_ID, webcam.getId())
                mImageViewCache!![i].setTag(R.id.TAG_ID_REFERENCE, webcam.getIdResort())
                mImageViewCache!![i].setTag(R.id.TAG_POSITION, index)
                mImageViewCache!![i].setTag(R.id.TAG_ARCHIVE_BASE_URL, webcam.getArchiveBaseLink())
                mImageViewCache!![i].setTag(R.id.TAG_ARCHIVE_IMAGE_BASE_URL, webcam.getArchiveImageBaseLink())
                if (url != null) {
                    // The loader is chosen on each bind: when enabled, ImageLoaderProvider loads
                    // the bitmap and the slot's hardware acceleration is turned back on; otherwise
                    // mImageLoader uses mThumbnailOptions.
                    val enableGlide = ApplicationBrinefen.isEnabled()
                    if (enableGlide) {
                        AndroidUtils.enableHardwareAcceleration(mImageViewCache!![i])
                        ImageLoaderProvider.getImageLoader(context).asBitmap()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .loadUrl(url)
                                .into(mImageViewCache!![i])
                    } else {
                        mImageLoader?.displayImage(url, mImageViewCache!![i],
                                mThumbnailOptions)
                    }
                } else {
                    // With no url, the slot stays visible with no image and this webcam's tags.
                    ImageLoaderProvider.getImageLoader(context).clear(mImageViewCache!![i])
                    mImageViewCache!![i].setImageDrawable(null)
                }
            } else {
                mImageViewCache!![i].visibility = View.INVISIBLE
            }

            i++
        }
    }

    /**
     * Read by bindWebcams, so it changes the divider only on the next bind.
     */
    fun setShowDividerBottom(showDividerBottom: Boolean) {
        this.mShowDividerBottom = showDividerBottom
    }

    /**
     * Nothing in this class hides the wide divider again once it is shown.
     */
    fun showDividerBottomWide() {
        if (mDividerBottomWide != null) {
            mDividerBottomWide!!.visibility = View.VISIBLE
        }
    }

    /**
     * Blanks every slot's image, then empties the slot list and sets it to null; it does nothing
     * if the list is already null or empty.
     */
    fun clearImageViews() {
        if (mImageViewCache != null) {
            if (mImageViewCache!!.size > 0) {
                var i = 0
                while (i < mImageViewCache!!.size) {
                    mImageViewCache!![i].setImageDrawable(null)
                    i++
                }
                mImageViewCache!!.clear()
                mImageViewCache = null
            }
        }
    }

}
