/*
 * Spaces and draws the inner lines of a RecyclerView grid. getItemOffsets splits each vertical gap
 * between neighbouring columns and adds a bottom gap to every row except the last, and onDraw
 * paints lines into those gaps. The span count comes from a GridLayoutManager, or is 1 for any
 * other manager, so a plain list gets only horizontal lines.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：在相邻的格子之间画出给定粗细（px）和颜色的竖线、横线，外圈不画。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mSize;
    private Paint mPaint;

    public GridDividerItemDecoration(int size, int color) {
        mSize = size;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        // Other layout managers count as one column, which gives zero side offsets and no vertical
        // lines.
        return 1;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Compares row indexes; e.g. with 3 columns and 7 items, position 6 is in row 2, the last,
        // while position 5 is in row 1.
        return position / spanCount == (itemCount - 1) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        int column = position % spanCount;
        // 左右留白按列分摊，每列宽度相同，相邻两列之间合计正好 mSize
        int left = column * mSize / spanCount;
        // With 3 columns and size 6: column 0 gets left 0 and right 4, column 1 gets 2 and 2,
        // column 2 gets 4 and 0. Each gap between columns totals 6, and every column loses the
        // same 4 px.
        int right = mSize - (column + 1) * mSize / spanCount;
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : mSize;
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                // Skipped for the same reason as in getItemOffsets, since its column and row
                // cannot be computed.
                continue;
            }
            int column = position % spanCount;
            // 右侧竖线：不是最后一列，且右边还有格子
            if (column < spanCount - 1 && position < itemCount - 1) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize,
                        child.getBottom(), mPaint);
            }
            // 下方横线：不是最后一行；多画 mSize 宽，补上横竖线交叉处
            if (!isLastRow(position, spanCount, itemCount)) {
                // Last-column cells stop at their own right edge, so the line does not reach the
                // outer border.
                int right = column < spanCount - 1 ? child.getRight() + mSize : child.getRight();
                c.drawRect(child.getLeft(), child.getBottom(), right,
                        child.getBottom() + mSize, mPaint);
            }
        }
    }
}
