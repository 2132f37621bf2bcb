/*
 * Extends ScrollView with two additions: every scroll change is passed, with its old and new
 * offsets, to an optional listener, and smoothScrollToSlow glides to a target over a chosen time.
 * The glide calls scrollTo from a 0-to-1 ValueAnimator, so each animation frame also reaches the
 * listener through onScrollChanged.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView: reports every scroll change to its listener (for the fading bars),
 * and can glide to a position over a given time.
 */
public class GradationScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;
    private ValueAnimator scrollAnimator;

    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener is optional; with none set, the view scrolls like a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * 在duration毫秒内平滑滚动到(x, y)
     */
    public void smoothScrollToSlow(int x, int y, int duration) {
        if (scrollAnimator != null) {
            // Cancelling any animation still running keeps two animators from fighting over the
            // position.
            scrollAnimator.cancel();
        }
        // Start and distance are taken once, so the glide runs from where the view stood when it
        // was called.
        final int startX = getScrollX();
        final int startY = getScrollY();
        final int dx = x - startX;
        final int dy = y - startY;
        // A zero or negative duration jumps straight to the target without creating an animator.
        if (duration <= 0) {
            scrollTo(x, y);
            return;
        }
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.setDuration(duration);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Each frame moves that fraction of the distance; e.g. from y 100 to 400 at
                // fraction 0.5 this scrolls to 100 + 150 = 250, and the int cast truncates partial
                // pixels.
                scrollTo(startX + (int) (dx * f), startY + (int) (dy * f));
            }
        });
        scrollAnimator.start();
    }
}
