/*
 * Shows and dismisses a notice dialog whose text comes from the caller. The last dialog is kept in
 * a static field so the close call needs no reference.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;

public class ComingDialogUtils {
    private static Dialog mComingDialog;

    /**
     * 显示提示对话框
     */
    public static void showComingDialog(Context mContext, String value) {
        LinearLayout mComingLoading = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout
                .dialog_coming, null);
        TextView mTvComingValue = (TextView) mComingLoading.findViewById(R.id.tv_coming_value);
        mTvComingValue.setText(value);
        // Each call replaces the stored dialog, so closeComingDialog only dismisses the most
        // recent one.
        mComingDialog = new Dialog(mContext, R.style.add_loading_dialog);
        // Outside touches are ignored, while the back key still cancels the dialog.
        mComingDialog.setCanceledOnTouchOutside(false);
        mComingDialog.setCancelable(true);
        mComingDialog.getWindow().setContentView(mComingLoading);
        mComingDialog.show();
    }

    /**
     * 关闭提示对话框
     */
    public static void closeComingDialog() {
        if (mComingDialog != null && mComingDialog.isShowing()) {
            mComingDialog.dismiss();
        }
    }
}
