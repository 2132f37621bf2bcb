// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves.
// Written from the app's callers: a FrameLayout whose first child (the view with id swipe_target in
// the layouts) is the list or scroll view. A pull down while the target is at its top calls
// onRefresh; a pull up while it is at its end calls onLoadMore. setRefreshing(false) and
// setLoadingMore(false) end them; setRefreshing(true) / setLoadingMore(true) start them from code.
// No header or footer is drawn: the target follows the finger while pulled and springs back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    /** How far (in dp) the finger must travel past the start of the pull for it to count. */
    private static final int TRIGGER_DP = 64;

    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int UP = -1;

    private final int touchSlop;
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int pull = NONE;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
        } else if (!this.refreshing && !loadingMore) {
            this.refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
        } else if (!this.loadingMore && !refreshing) {
            this.loadingMore = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Which pull a move of dy from the touch-down point starts, if any. */
    private int pullFor(float dy) {
        if (refreshing || loadingMore) {
            return NONE;
        }
        View target = target();
        if (dy > touchSlop && refreshListener != null
                && (target == null || !target.canScrollVertically(-1))) {
            return DOWN;
        }
        if (dy < -touchSlop && loadMoreListener != null
                && (target == null || !target.canScrollVertically(1))) {
            return UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullFor(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pull = NONE;
                break;
        }
        return pull != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep it, so a pull can still start from here.
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE) {
                    pull = pullFor(dy);
                }
                if (pull != NONE) {
                    // Half the finger's travel, and only in the direction of the pull.
                    offsetTarget(pull == DOWN ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                offsetTarget(0);
                if (pull == DOWN && dy >= triggerDistance) {
                    setRefreshing(true);
                } else if (pull == UP && -dy >= triggerDistance) {
                    setLoadingMore(true);
                }
                pull = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                offsetTarget(0);
                pull = NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void offsetTarget(float y) {
        View target = target();
        if (target != null) {
            target.setTranslationY(y);
        }
    }
}
