/*
 * Reserves a 1px gap under each item and paints that gap in the divider colour across the list's
 * width inside its padding, so every visible row, the last included, gets a line below it.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dorvodex.cqfw.android.xh.R;

/**
 * RecyclerView的分割线: a 1px line after each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerSize = 1;

    /**
     * @param orientation the list's orientation; its callers' lists are vertical (1)
     */
    public DividerItemDecoration(Context context, int orientation) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour comes from the app's divider resource; the orientation argument does not
        // change what is drawn.
        mPaint.setColor(ContextCompat.getColor(context, R.color.divider));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Left and right leave out the parent's padding, so the line lines up with the content.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin places the line in the space getItemOffsets reserved, below
            // the margin rather than over the item's content.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerSize, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, by the same size onDraw paints, so the two must change
        // together.
        outRect.set(0, 0, 0, mDividerSize);
    }
}
