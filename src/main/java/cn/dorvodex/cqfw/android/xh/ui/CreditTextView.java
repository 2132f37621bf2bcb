/*
 * Builds a two-part row in code: a grey label that is as wide as its text, and a dark value that
 * fills the rest and wraps, both at 14sp. setTvValue fills both parts, and until it is called the
 * row shows no text.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.utils.DisplayUtils;

/**
 * 信用详情的一行：左边标签（如“信用等级：”），右边取值。两段文字都由 setTvValue 填入，
 * 布局里只放这个控件本身。
 */
public class CreditTextView extends LinearLayout {

    private TextView mTvLabel;
    private TextView mTvValue;

    public CreditTextView(Context context) {
        // Delegates with null attributes, so both constructors build the same two children.
        this(context, null);
    }

    public CreditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Both padding values go through DisplayUtils.dp2px before use, so they are set in dp
        // units.
        int padH = DisplayUtils.dp2px(context, 15);
        int padV = DisplayUtils.dp2px(context, 10);
        setPadding(padH, padV, padH, padV);

        // 标签：灰色，按内容宽度
        mTvLabel = new TextView(context);
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvLabel.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        addView(mTvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 取值：深色，占满余下宽度，过长时换行
        mTvValue = new TextView(context);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvValue.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
        mTvValue.setGravity(Gravity.START);
        // Width 0 with weight 1 gives the value all the width left after the label, so long values
        // wrap instead of pushing the label aside.
        addView(mTvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * 设置标签和取值
     * @param label 标签，如“公司名称：”
     * @param value 取值
     */
    public void setTvValue(String label, String value) {
        mTvLabel.setText(label);
        // TextView shows a null value as empty text, so a missing value leaves a bare label.
        mTvValue.setText(value);
    }
}
