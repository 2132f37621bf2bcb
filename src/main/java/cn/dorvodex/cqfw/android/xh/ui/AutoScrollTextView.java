/*
 * Draws its text itself and slides it left by a fixed step each frame, from the right edge until
 * it has fully left on the left, then starts over. init captures the paint, text and width, and
 * startScroll begins a self-reposting runnable that advances the offset and redraws. The runnable
 * is removed when the view detaches and reposted when it reattaches, if scrolling had started.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 横向滚动的跑马灯文字: the text enters from the right edge, runs out at the left, then starts
 * again. init reads the current text, so call it again after setText.
 */
public class AutoScrollTextView extends TextView {
    private static final int FRAME_TIME = 30;//每帧间隔(ms)
    private static final float STEP = 3f;//每帧移动的像素

    private Paint paint;
    private String text = "";
    private float textLength = 0f;//文字宽度
    private float viewWidth = 0f;//控件宽度
    /**
     * The distance scrolled so far, measured from the right edge; onDraw subtracts it from the
     * view width to get the text's x.
     */
    private float step = 0f;//已滚动的距离
    private float y = 0f;//文字基线
    private boolean isStarting = false;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化: 读取文字并从右侧重新开始
     */
    public void init(Context context) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        // Before layout getWidth returns 0, so the screen width is used until onSizeChanged
        // supplies the real width.
        if (viewWidth == 0) {
            viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        step = 0f;
    }

    public void startScroll() {
        isStarting = true;
        // Removing the runnable first keeps repeated calls from queuing a second copy, which would
        // double the speed.
        removeCallbacks(scrollTask);
        post(scrollTask);
    }

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // isStarting is never cleared in this class, so once started, the loop runs until the
            // view detaches.
            if (!isStarting) {
                return;
            }
            step += STEP;
            // Restarts once the offset passes width plus text length, which is when the text's
            // right end has crossed the left edge. E.g. width 300 and text 200 reset after 167
            // steps of 3 px (501 > 500), about 5 seconds at 30 ms a frame.
            if (step > viewWidth + textLength) {
                step = 0f;
            }
            invalidate();
            postDelayed(this, FRAME_TIME);
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width is ignored so the width set by init is kept.
        if (w > 0) {
            viewWidth = w;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes scrolling after reattachment, because onDetachedFromWindow removed the pending
        // runnable.
        if (isStarting) {
            removeCallbacks(scrollTask);
            post(scrollTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing before super stops the runnable from reposting on a detached view.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before init there is no paint or text, so normal TextView drawing is used instead.
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        // 基线在控件垂直居中处
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics top is negative, so this centres the glyph box vertically; e.g. height 60,
        // top -28, bottom 8 gives a baseline of (60 - 8 + 28) / 2 = 40.
        y = (getHeight() - fm.bottom - fm.top) / 2f;
        // At step 0 the text starts exactly at the right edge, so it enters from off-screen.
        canvas.drawText(text, viewWidth - step, y, paint);
    }
}
