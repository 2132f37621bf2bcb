package cn.dorvodex.cqfw.android.xh.utils.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义布局的对话框: a Dialog in the given theme showing the given layout. Its views are looked
 * up with findViewById right after construction.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
    }
}
