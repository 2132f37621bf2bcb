/*
 * Inflates an icon-and-title row into itself and fills both from layout attributes. The row is
 * clickable, with a white background and 16dp side padding.
 */
package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;

/**
 * 设置条目: 图标 + 标题 + 右箭头。
 * 图标和标题由布局属性给出 (app:user_icon, app:user_title)。
 */
public class SettingView extends LinearLayout {

    private ImageView mIvIcon;
    private TextView mTvTitle;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.white);
        // Converts 16dp with the screen density; e.g. at density 3 this is 48 px, with the cast
        // dropping any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // Clickable makes the row take presses and show pressed state even before a listener is
        // set.
        setClickable(true);

        View.inflate(context, R.layout.user_view_setting, this);
        mIvIcon = (ImageView) findViewById(R.id.user_iv_setting_icon);
        mTvTitle = (TextView) findViewById(R.id.user_tv_setting_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.user_SettingView);
        String title = ta.getString(R.styleable.user_SettingView_user_title);
        int icon = ta.getResourceId(R.styleable.user_SettingView_user_icon, 0);
        // Recycling returns the TypedArray to the framework, so both values are read before this
        // and the array is not touched after it.
        ta.recycle();

        // Without a title attribute, the inflated layout's own text is left as is.
        if (title != null) {
            mTvTitle.setText(title);
        }
        // A missing icon attribute reads as 0, and the icon is then set to GONE so the title moves
        // to the start.
        if (icon != 0) {
            mIvIcon.setImageResource(icon);
        } else {
            mIvIcon.setVisibility(GONE);
        }
    }
}
