/*
 * Shows the index explanation in a dialog built fresh from its layout on each call. The dialog is
 * kept in a static field so that the close icon, or any other caller, can dismiss it through
 * closeIndexCaptionDialog. Tapping outside or pressing Back also cancels it.
 */
package cn.dorvodex.cqfw.android.xh.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvodex.cqfw.android.xh.R;

/**
 * 指数说明对话框
 */
public class IndexCaptionDialogUtils {
    /**
     * Holds only the latest dialog: after two shows, closing dismisses the second while the first
     * stays up.
     */
    private static Dialog mDialog;

    /**
     * 显示指数说明
     */
    public static void showIndexCaptionDialog(Context mContext) {
        LinearLayout mCaptionLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.home_dialog_index_caption, null);
        mDialog = new Dialog(mContext, R.style.add_loading_dialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.getWindow().setContentView(mCaptionLayout);
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is set after show, at 0.85 of the screen, so 1080 px gives 918.
        p.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);//屏幕宽度的0.85
        dialogWindow.setAttributes(p);
        ImageView mIvClose = (ImageView) mCaptionLayout.findViewById(R.id.iv_caption_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeIndexCaptionDialog();
            }
        });
    }

    /**
     * 关闭指数说明
     */
    public static void closeIndexCaptionDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
