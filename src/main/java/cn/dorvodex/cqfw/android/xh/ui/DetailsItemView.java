package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;

/**
 * 详情页的一行: 左边标题, 右边内容. The title comes from the layout attribute details_title; the
 * screens fill the content with setDetailsContent once the details have loaded.
 */
public class DetailsItemView extends LinearLayout {

    private TextView mTvTitle;//标题
    private TextView mTvContent;//内容

    public DetailsItemView(Context context) {
        this(context, null);
    }

    public DetailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.details_item_view, this, true);
        mTvTitle = (TextView) findViewById(R.id.details_tv_item_title);
        mTvContent = (TextView) findViewById(R.id.details_tv_item_content);
        // 读取布局里的标题
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.details_item_view);
        mTvTitle.setText(ta.getString(R.styleable.details_item_view_details_title));
        ta.recycle();
    }

    /**
     * 设置内容, null shows an empty value
     */
    public void setDetailsContent(String content) {
        mTvContent.setText(content);
    }
}
