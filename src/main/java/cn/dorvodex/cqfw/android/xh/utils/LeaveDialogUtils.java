package cn.dorvodex.cqfw.android.xh.utils;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.dorvodex.cqfw.android.xh.R;

/**
 * 留言对话框: an input with the given hint and a 发送 button. The text goes to the listener; the
 * caller dismisses the dialog once the message has been accepted, so on failure the typed text
 * stays for another try.
 */
public class LeaveDialogUtils extends DialogFragment {

    private String mHint;//输入框提示
    private SendBackListener mListener;//发送回调
    private EditText mEtLeave;

    public LeaveDialogUtils(String hint, SendBackListener listener) {
        mHint = hint;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_dialog_leave, container, false);
        mEtLeave = (EditText) view.findViewById(R.id.details_et_leave);
        mEtLeave.setHint(mHint);
        Button btnSend = (Button) view.findViewById(R.id.details_btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送留言内容
                if (mListener != null) {
                    mListener.sendBack(mEtLeave.getText().toString());
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度设置为屏幕的0.85
        Window window = getDialog().getWindow();
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 留言发送回调
     */
    public interface SendBackListener {
        void sendBack(String sendString);
    }
}
