/*
 * Measures every adapter view to the row height, places the views in columns from left to right,
 * and handles sideways dragging and taps through one GestureDetector. setAdapter creates all child
 * views at once, so a child's index equals its adapter position. onLayout records the content
 * width that onScroll uses to clamp scrolling. onSingleTapUp maps a tap back to a child and
 * reports it through performItemClick. setNumRows and setRowHeight only store the value and
 * request a new layout pass.
 */
package com.dream.at.the.home.game.fifa.tax.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * A grid of numRows rows that lays the adapter's views out column by column (item i goes to row
 * i % numRows of column i / numRows) and scrolls sideways. Each row is rowHeight pixels tall, or
 * an equal share of the height until a row height is set; each column is as wide as its widest
 * cell.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Kept at 1 or more by setNumRows, so i % mNumRows and height / mNumRows never divide by zero.
     */
    private int mNumRows = 1;
    /**
     * Zero or less means the rows share the height equally.
     */
    private int mRowHeight = 0;
    /**
     * Right edge of the last column, written by onLayout; it is 0 until the first layout.
     */
    private int mContentWidth = 0;
    private final GestureDetector mGestureDetector;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector receive the rest of the
                // gesture; otherwise no scroll or tap would fire.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the content scrolls right.
                // The result is clamped to between 0 and the content width minus the view width.
                // Example: content 900, view 400, scrollX 480, distance 50 gives min(530, 500) =
                // 500. Content narrower than the view makes the upper bound negative, and max
                // turns it into 0.
                int x = Math.max(0, Math.min(getScrollX() + (int) distanceX, mContentWidth - getWidth()));
                scrollTo(x, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Touch coordinates are relative to the view, but children sit in content
                // coordinates, so scrollX is added; y needs no change because the grid never
                // scrolls vertically.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index serves as the adapter position, which holds because
                        // setAdapter adds exactly one child per item, in order.
                        return performItemClick(child, i, mAdapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // Views are built once here and nothing watches the adapter afterwards, so later data
        // changes reach the grid only through another setAdapter call.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    public void setNumRows(int numRows) {
        mNumRows = Math.max(1, numRows);
        requestLayout();
    }

    public void setRowHeight(int rowHeight) {
        mRowHeight = rowHeight;
        requestLayout();
    }

    private int rowHeight(int height) {
        // Example: height 600 with 3 rows and no fixed height gives 200 per row.
        return mRowHeight > 0 ? mRowHeight : height / mNumRows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is forced to exactly the row height, while its width follows its own layout
        // params against the grid's width spec.
        int cellHeight = MeasureSpec.makeMeasureSpec(rowHeight(height), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width), cellHeight);
        }
        // The grid takes the full size it is offered; content wider than that is reached by
        // scrolling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int columnWidth = 0;
        int rowHeight = rowHeight(b - t);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example with 2 rows and 5 items: items 0 and 1 fill column 0, items 2 and 3 fill
            // column 1, and item 4 sits alone in column 2.
            int row = i % mNumRows;
            child.layout(left, row * rowHeight, left + child.getMeasuredWidth(), row * rowHeight + child.getMeasuredHeight());
            columnWidth = Math.max(columnWidth, child.getMeasuredWidth());
            // A column closes at its last row or at the last item, and the next column starts
            // after the widest cell of the one just closed.
            if (row == mNumRows - 1 || i == getChildCount() - 1) {
                left += columnWidth;
                columnWidth = 0;
            }
        }
        // Total width, used by onScroll to clamp.
        mContentWidth = left;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this view keeps getting
        // the gesture.
        return mGestureDetector.onTouchEvent(event);
    }
}
