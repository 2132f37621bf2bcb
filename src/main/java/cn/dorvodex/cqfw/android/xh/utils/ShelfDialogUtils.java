/*
 * Shows a dismissable dialog at 80% of the screen width with a close icon. The dialog is stored
 * statically so the icon's listener and other callers can dismiss it.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvodex.cqfw.android.xh.R;

public class ShelfDialogUtils {
    private static Dialog mDialog;

    /**
     * 显示对话框
     */
    public static void showShelfDialog(Context mContext) {
        LinearLayout mShelfLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout
                .dialog_shelf, null);
        mDialog = new Dialog(mContext, R.style.add_shelf_dialog);
        // Touching outside the dialog or pressing back both close it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.getWindow().setContentView(mShelfLayout);
        mDialog.show();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is taken from the default display in pixels, so on a 1080 px wide screen 1080 *
        // 0.8 = 864, cast down to int. Height keeps its current value.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p); // 设置生效
        ImageView mIvClaer = (ImageView) mShelfLayout.findViewById(R.id.iv_claer);
        mIvClaer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the static field, which by then points to this dialog unless a
                // newer one was shown.
                closeShelfDialog();
            }
        });

    }

    /**
     * 关闭对话框
     */
    public static void closeShelfDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
