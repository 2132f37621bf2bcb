/*
 * Builds a centred row of equal ImageView points and highlights one. setPointCount rebuilds the
 * row and resets to the first point, setPoint moves the highlight, and both redraw through
 * updatePoints.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.utils.DisplayUtils;

/**
 * 引导页的圆点指示器: a row of points, the current one highlighted.
 */
public class PointWidget extends LinearLayout {

    private int current = 0;

    public PointWidget(Context context) {
        this(context, null);
    }

    public PointWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置圆点数量, the first one selected
     */
    public void setPointCount(int count) {
        // Clearing first makes a repeat call replace the points instead of adding more.
        removeAllViews();
        int size = DisplayUtils.dp2px(getContext(), 8);
        int margin = DisplayUtils.dp2px(getContext(), 5);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            point.setLayoutParams(params);
            addView(point);
        }
        // Resetting to 0 keeps the highlight from pointing past a new, shorter row.
        current = 0;
        updatePoints();
    }

    /**
     * 选中第index个圆点
     */
    public void setPoint(int index) {
        // Out-of-range indexes are ignored and keep the current highlight; with no points, every
        // index is ignored.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        current = index;
        updatePoints();
    }

    private void updatePoints() {
        // Every point is reset on each pass, so only the current one shows the focused image.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current
                    ? R.mipmap.ic_page_indicator_focused : R.mipmap.ic_page_indicator);
        }
    }
}
