/*
 * Runs the first registration step: on open it requests a serial number, then sends an SMS code to
 * the entered mobile number together with that serial number. After sending, it starts a 60-second
 * countdown on the send button. Checking the entered code moves on to UserRegisterNameActivity
 * with the mobile, password, code and serial number. Every engine callback and every timer tick
 * becomes a Message handled on the main thread by one handler, which stores the serial number,
 * shows results and updates the button. Both sendSMS and checkSMS send whatever serialnum holds at
 * that moment, so they rely on the getSerialNum response having arrived.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.UserEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;
import cn.dorvodex.cqfw.android.xh.utils.ValidateUtil;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 注册
 *
 */
public class UserRegisterActivity extends BaseActivity {
    private EditText mEtMobile;
    private EditText mEtLoginPsw;
    private EditText mEtLoginPswNext;
    private EditText mEtCode;
    private Button mBtnSendSms;
    private Button mBtnNext;
    private LinearLayout mLlLogin;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left on the resend countdown; it is reset to 60 on each send and lowered by one on
     * each timer tick.
     */
    int second = 60;
    /**
     * Stays null until the getSerialNum response arrives, and a later non-null response replaces
     * it.
     */
    private String serialnum;
    private String mRegisterMobile;
    private String mRegisterPsw;
    private String mRegisterPswNext;
    private String mRegisterCode;
    /**
     * Receives engine results, keyed by request code, and timer ticks; because it runs on the main
     * thread, it is the only place these touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:// 获取流水号
                    String entity = (String) msg.obj;
                    // A null result keeps any earlier serial number.
                    if (null != entity) {
                        serialnum = entity;
                    }
                    break;
                case 14:// 发送验证码
                    String msgStr = (String) msg.obj;
                    if (null != msgStr) {
                        PromptManager.showToast(getApplicationContext(),msgStr);
                    } else {
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
                case 15: // 验证验证码
                    String checkStr = (String) msg.obj;
                    // Any non-empty result counts as a passed check; the bundle uses the field
                    // values captured on the last click.
                    if (!TextUtils.isEmpty(checkStr)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mRegisterMobile);
                        bundle.putString("psw", mRegisterPsw);
                        bundle.putString("vcode", mRegisterCode);
                        bundle.putString("serialnum", serialnum);
                        startActivity(UserRegisterNameActivity.class, bundle);
                        finish();
                    } else {
                        PromptManager.showToast(getApplicationContext(),GlobalParams.resultDesc);
                    }
                    break;
                // ---------------验证码倒计时------------
                case 0x3c:
                    if (second > 0) {
                        mBtnSendSms.setText(getString(R.string.common_resend_verification_code) + (second--));
                    } else {
                        // The timer is stopped before the button is restored, so no further ticks
                        // overwrite the label.
                        cancelCountDownTask();
                        mBtnSendSms.setBackgroundResource(R.drawable.send_code_bg);
                        mBtnSendSms.setTextColor(getResources().getColor(R.color.white));
                        mBtnSendSms.setText(getResources().getString(R.string.common_resend_verification_code));
                        // The button becomes clickable again only here, which prevents a second
                        // timer from starting while one is running.
                        mBtnSendSms.setClickable(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_register);
        initView();
        getSerialNum();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mEtLoginPsw = (EditText) findViewById(R.id.et_login_psw);
        mEtLoginPswNext = (EditText) findViewById(R.id.et_login_psw_next);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnSendSms = (Button) findViewById(R.id.btn_send_sms);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mLlLogin = (LinearLayout) findViewById(R.id.ll_login);

    }

    @Override
    public void setListener() {
        mTvTitle.setText("注册");
        mBtnSendSms.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mLlLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three fields are read on every click, including the login link, and the handler
        // later reads mRegisterMobile and mRegisterPsw when the code check succeeds.
        mRegisterMobile = mEtMobile.getText().toString().trim();
        mRegisterPsw = mEtLoginPsw.getText().toString().trim();
        mRegisterPswNext = mEtLoginPswNext.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_send_sms: // 发送验证码
                // Checks run in this order: empty, length 11, ValidateUtil.isMobile, password
                // rule, and matching confirmation; the first failure shows its toast and stops.
                if (TextUtils.isEmpty(mRegisterMobile)) {
                    PromptManager.showToast(getApplicationContext(),"请输入手机号");
                } else if (mRegisterMobile.length() != 11) {
                    PromptManager.showToast(getApplicationContext(),"请输入11位的手机号");
                } else if (!ValidateUtil.isMobile(mRegisterMobile)) {
                    PromptManager.showToast(getApplicationContext(),"此手机号不存在");
                } else if (!ValidateUtil.isLoginPsw(mRegisterPsw)) {
                    PromptManager.showToast(getApplicationContext(), getString(R.string.login_psw_rule_hint));
                } else if (!mRegisterPsw.equals(mRegisterPswNext)) {
                    PromptManager.showToast(getApplicationContext(),"两次密码不一致");
                } else {
                    // The countdown starts at the same time as the request, so it runs even if
                    // sending the SMS fails.
                    second = 60;
                    countDownAnimation();
                    sendSMS(mRegisterMobile);
                }
                break;
            case R.id.btn_next: // 下一步
                // Next repeats every send-time check on the current fields, then requires a
                // non-empty code.
                mRegisterCode = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mRegisterMobile)) {
                    PromptManager.showToast(getApplicationContext(),"请输入手机号");
                } else if (mRegisterMobile.length() != 11) {
                    PromptManager.showToast(getApplicationContext(),"请输入11位的手机号");
                } else if (!ValidateUtil.isMobile(mRegisterMobile)) {
                    PromptManager.showToast(getApplicationContext(),"此手机号不存在");
                } else if (!ValidateUtil.isLoginPsw(mRegisterPsw)) {
                    PromptManager.showToast(getApplicationContext(), getString(R.string.login_psw_rule_hint));
                } else if (!mRegisterPsw.equals(mRegisterPswNext)) {
                    PromptManager.showToast(getApplicationContext(),"两次密码不一致");
                } else if (TextUtils.isEmpty(mRegisterCode)) {
                    PromptManager.showToast(getApplicationContext(),"请输入验证码");
                } else {
                    checkSMS(mRegisterCode);
                }
                break;
            case R.id.ll_login:
                // Opens login and closes this screen, which also cancels any running countdown
                // through onDestroy.
                startActivity(UserLoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 倒计时动画
     */
    private void countDownAnimation() {
        mBtnSendSms.setBackgroundResource(R.drawable.register_btn_bg_focused);
        mBtnSendSms.setTextColor(getResources().getColor(R.color.grey_txt_after_get_verification));
        // The label shows 60 at once, before the first tick arrives.
        mBtnSendSms.setText(getString(R.string.common_resend_verification_code) + "60");
        mBtnSendSms.setClickable(false);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 0x3c;
                handler.sendMessage(msg);
            }
        };
        // TimerTask runs on the Timer's own thread, so it only posts a message and leaves all view
        // changes to the handler.
        timer.schedule(task, 0, 1000);// 每一秒执行一次
    }

    /**
     * 取消定时器和定时任务
     */
    private void cancelCountDownTask() {
        // Both references are nulled, so repeated calls (from the final tick and from onDestroy)
        // do nothing extra.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 页面销毁同时取消定时器和定时任务
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the timer thread would keep posting ticks to the handler after the screen
        // is destroyed.
        cancelCountDownTask();
    }

    /**
     * 获取流水号
     */
    private void getSerialNum() {
        UserEngineImpl impl = new UserEngineImpl();
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        // The request is sent with no parameters; its result arrives in the handler under the
        // request code it is given.
        impl.getSerialNum(this, null);
    }

    /**
     * 发送短信
     */
    private void sendSMS(String mobile) {
        UserEngineImpl impl = new UserEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("phonenum", mobile);
        // This may be null if the serial-number response has not arrived yet.
        params.put("serialnum", serialnum);
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.sendSMS(UserRegisterActivity.this, params);
    }

    /**
     * 判断验证码是否正确
     */
    private void checkSMS(String code) {
        UserEngineImpl impl = new UserEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("code", code);
        // The check uses the same serialnum that was sent with the SMS request.
        params.put("serialnum", serialnum);
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.checkSMS(UserRegisterActivity.this, params);
    }
}
