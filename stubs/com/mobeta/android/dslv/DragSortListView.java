// Stand-in for DragSortListView (com.mobeta.android.dslv, drag-sort-listview), which Maven Central does not serve.
// A plain ListView: a long press picks an item up, and letting go over another item reports the move to
// the DropListener. While an item is held near the top or bottom third, the list scrolls at the speed
// the DragScrollProfile gives.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class DragSortListView extends ListView {
    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface DragScrollProfile {
        /** w: how deep (0..1) into the scroll region the item is held; t: ms since the last step. Returns px per ms. */
        float getSpeed(float w, long t);
    }

    private DropListener dropListener;
    private DragScrollProfile dragScrollProfile;
    private int dragFrom = INVALID_POSITION;
    private long lastMoveTime;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragFrom = position;
                lastMoveTime = 0;
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /** Removal (by fling) is off, as it is by default in the library, so this listener is never called. */
    public void setRemoveListener(RemoveListener listener) {
    }

    public void setDragScrollProfile(DragScrollProfile profile) {
        dragScrollProfile = profile;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (dragFrom == INVALID_POSITION) return handled;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            scrollWhileDragging(ev);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int from = dragFrom;
            dragFrom = INVALID_POSITION;
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from && dropListener != null) {
                dropListener.drop(from, to);
            }
        }
        return true;
    }

    private void scrollWhileDragging(MotionEvent ev) {
        long elapsed = lastMoveTime == 0 ? 0 : ev.getEventTime() - lastMoveTime;
        lastMoveTime = ev.getEventTime();
        float region = getHeight() / 3f;
        float y = ev.getY();
        float depth = y < region ? (region - y) / region : y > getHeight() - region ? (y - (getHeight() - region)) / region : 0f;
        if (depth > 0f && elapsed > 0 && dragScrollProfile != null) {
            int dy = (int) (dragScrollProfile.getSpeed(depth, elapsed) * elapsed);
            scrollListBy(y < region ? -dy : dy);
        }
    }
}
