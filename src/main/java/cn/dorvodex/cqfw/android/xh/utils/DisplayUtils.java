/*
 * Converts dp to pixels and pixels to sp using the display's density and font scale. Adding 0.5
 * before the cast rounds to the nearest value: 11 dp at density 1.5 is 16.5, which becomes 17.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
