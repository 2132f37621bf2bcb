/*
 * Shows a list of entries one line at a time and, with two or more, scrolls them upward in a loop.
 * A posted rollTask starts a ValueAnimator that moves mOffset from 0 to 1, and onDraw reads mIndex
 * and mOffset to paint the outgoing line rising and the next one entering from below. When the
 * animation ends, mIndex advances and the next roll is posted. setmTexts and attaching or
 * detaching cancel any pending roll and running animation before restarting. A tap reports mIndex.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.domain.home.ADEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的公告条: shows one ADEnity.getFront() at a time; after mInterval ms the next one
 * scrolls up from below over mDuration ms. A tap reports the index of the entry on show.
 */
public class TextViewAd extends TextView {
    private int mDuration = 1000;//滚动时长
    private int mInterval = 1000;//停留时长
    private List<ADEnity> mTexts = new ArrayList<>();
    private int mIndex = 0;//当前显示的条目
    private float mOffset = 0f;//滚动进度 0~1
    private int mFrontColor;
    private ValueAnimator mAnimator;
    private onClickLitener mOnClickLitener;

    public TextViewAd(Context context) {
        this(context, null);
    }

    public TextViewAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Until setFrontColor is called, lines are painted in the text colour the view was created
        // with.
        mFrontColor = getCurrentTextColor();
        // Installed through super, and setOnClickListener is not overridden, so a caller setting
        // its own click listener replaces this one and setOnClickLitener stops firing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index advances only when a scroll ends, so a tap during a scroll reports the
                // entry moving out.
                if (mOnClickLitener != null && mTexts.size() > 0) {
                    mOnClickLitener.onClick(mIndex);
                }
            }
        });
    }

    /**
     * @param colorId 颜色资源id
     */
    public void setFrontColor(int colorId) {
        mFrontColor = ContextCompat.getColor(getContext(), colorId);
        invalidate();
    }

    /**
     * Read when rollTask builds the next animator, so a change applies from the next scroll.
     */
    public void setmDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Read at each postDelayed, so a change applies from the next pause.
     */
    public void setmInterval(int interval) {
        mInterval = interval;
    }

    /**
     * 设置数据并从第一条开始轮播
     */
    public void setmTexts(List<ADEnity> texts) {
        // The copy keeps the index arithmetic on a list that the caller cannot resize later.
        mTexts = new ArrayList<>(texts);
        mIndex = 0;
        mOffset = 0f;
        // Stopping first drops the old animator's end listener, so it cannot advance the index
        // into the new list.
        stop();
        showCurrent();
        start();
    }

    public void setOnClickLitener(onClickLitener listener) {
        mOnClickLitener = listener;
    }

    public interface onClickLitener {
        void onClick(int index);
    }

    /**
     * getText() follows the entry on show; onDraw paints the rolling lines itself.
     */
    private void showCurrent() {
        // Keeps getText in step with the entry on show, and empty when there are no entries.
        setText(mTexts.size() > 0 ? mTexts.get(mIndex).getFront() : "");
        invalidate();
    }

    private void start() {
        // A single entry never scrolls, since it would only roll onto itself.
        if (mTexts.size() > 1) {
            postDelayed(rollTask, mInterval);
        }
    }

    private void stop() {
        removeCallbacks(rollTask);
        if (mAnimator != null) {
            // Listeners are removed before cancel because cancel also runs onAnimationEnd, which
            // would advance mIndex and post another roll.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mOffset = 0f;
    }

    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(mDuration);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mOffset = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Wraps around: with 3 entries, index 2 becomes 0.
                    mIndex = (mIndex + 1) % mTexts.size();
                    mOffset = 0f;
                    mAnimator = null;
                    showCurrent();
                    postDelayed(rollTask, mInterval);
                }
            });
            mAnimator.start();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stopping first means attaching again never leaves two rolls pending.
        stop();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.size() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(mFrontColor);
        int height = getHeight();
        // Text is ellipsized to the width inside the horizontal padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the negative fm.top and fm.bottom centres the glyph box. With height 100,
        // top -30 and bottom 8 the baseline is 61. At mOffset 0.5 it moves up to 11 while the next
        // line sits at 111, and at mOffset 1 the next line reaches 61.
        float baseline = (height - fm.bottom - fm.top) / 2f - mOffset * height;
        drawLine(canvas, paint, mTexts.get(mIndex), width, baseline);
        // The next line is painted only during a scroll, and the modulo lets the last entry roll
        // onto the first.
        if (mOffset > 0f) {
            drawLine(canvas, paint, mTexts.get((mIndex + 1) % mTexts.size()), width, baseline + height);
        }
    }

    private void drawLine(Canvas canvas, TextPaint paint, ADEnity entity, float width, float baseline) {
        String front = entity.getFront() == null ? "" : entity.getFront();
        CharSequence line = TextUtils.ellipsize(front, paint, width, TextUtils.TruncateAt.END);
        // Drawn at the left padding, and super.onDraw is skipped here so the TextView's own text
        // is not painted under the rolling lines.
        canvas.drawText(line, 0, line.length(), getPaddingLeft(), baseline, paint);
    }
}
