/*
 * Shows short toasts and a single loading dialog. The dialog is kept in a static field so any
 * later caller can close it without holding a reference.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvodex.cqfw.android.xh.R;

/**
 * Toast提示管理
 */
public class PromptManager {
    private static final boolean isShow = false;

    /**
     * Holds only the latest dialog: a second showProgressDialog call overwrites it, and
     * closeProgressDialog then dismisses only that newest one.
     */
    private static Dialog mProgressDialog;


    public static void showProgressDialog(Context mContext, String msg) {

        LinearLayout mLinerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout
                .dialog_loading, null);
        mProgressDialog = new Dialog(mContext, R.style.add_loading_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.getWindow().setContentView(mLinerLayout);
        mProgressDialog.show();

        // An empty or null msg keeps whatever text the layout defines. Setting the text after show
        // still updates the view placed in the dialog.
        TextView mTvHint = (TextView) mLinerLayout.findViewById(R.id.tv_hint);
        if (!TextUtils.isEmpty(msg)) {
            mTvHint.setText(msg);
        }
    }

    public static void closeProgressDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Both overloads use the short duration; the int one takes a string resource id.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msgResId) {
        Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastTest(Context context, String msg) {
    }

    public static void out(String str) {
    }

    public static void out(int i) {
    }
}
