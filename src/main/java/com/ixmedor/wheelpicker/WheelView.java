package com.ixmedor.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel that shows its current item in the middle between its neighbours. Dragging up
 * by one row's height steps to the next item, dragging down to the previous one.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;
    private static final int CURRENT_ROW_COLOR = Color.rgb(255, 236, 160);

    private AbstractWheelTextAdapter adapter;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private float lastY;
    private float dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(230, 230, 230));
    }

    /**
     * Swaps the items; the current index stays as it is.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index and tells the listeners; an index outside the items, or the current one, is
     * ignored. The move is shown at once, animated or not.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int oldValue = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showItems() {
        removeAllViews();
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int index = currentItem - VISIBLE_ITEMS / 2 + row;
            View item = adapter == null ? null : adapter.getItem(index, null, this);
            if (item == null) {
                item = new TextView(getContext());
            }
            if (index == currentItem) {
                item.setBackgroundColor(CURRENT_ROW_COLOR);
            } else {
                item.setAlpha(0.5f);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                float rowHeight = Math.max(1, getHeight() / (float) VISIBLE_ITEMS);
                for (; dragged <= -rowHeight; dragged += rowHeight) {
                    setCurrentItem(currentItem + 1);
                }
                for (; dragged >= rowHeight; dragged -= rowHeight) {
                    setCurrentItem(currentItem - 1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
