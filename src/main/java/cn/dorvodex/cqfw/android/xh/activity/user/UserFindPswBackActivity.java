/*
 * Forgot-password flow that resets a password by phone number after SMS verification. On opening,
 * it requests a serial number, which is later stored in serialnum. The send-code button checks the
 * phone and both password fields, starts a 60-second countdown on the button and requests an SMS
 * with the phone number and serial. The confirm button repeats those checks, requires a code, and
 * sends code plus serial for verification. A non-empty verification result then triggers the reset
 * with the phone and new password. Every network callback and each timer tick posts a Message to
 * one handler, keyed by request code (13, 14, 15, 29) or 60 for ticks.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 忘记密码写密码页面
 */
public class UserFindPswBackActivity extends BaseActivity {
	private EditText mEtMobile;
	private EditText mEtLoginPsw;
	private EditText mEtLoginPswNext;
	private EditText mEtCode;
	private Button mBtnSendCode;
	private Button mBtnConfirm;
	
	/**
	 * timer and task are created together in countDownAnimation and cleared together in
	 * cancelCountDownTask. Both null means no countdown is running.
	 */
	private Timer timer;
    private TimerTask task;
    /**
     * Set by handler case 13 after getSerialNum replies. sendSMS and checkSMS read it, so it is
     * still null if they run before that reply.
     */
    private String serialnum;
    
    /**
     * Refreshed from the fields on every click, so findPswBack uses the phone and password as they
     * were when confirm was tapped. It runs later from case 15.
     */
    private String mRegisterMobile;
    private String mLoginPsw;
    private String mLoginPswNext;
	private String mCode;
	
	/**
	 * Seconds left on the send-code countdown. It is reset to 60 before each send and decremented
	 * by case 60.
	 */
	int second = 60;
    
    private Handler handler = new Handler(){
    	public void handleMessage(android.os.Message msg) {
    		String checkStr = null;
    		String msgStr = null;
    		String findPsw = null;
    		String entity = null;
    		switch (msg.what) {
    		case 14:		//发送SMS
    			// The server's message text is shown to the user as it is.
    			msgStr = (String) msg.obj;
    			if (msgStr != null) {
    				PromptManager.showToast(getApplicationContext(), msgStr);
				}else {
					PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
    			break;
    		case 15:	//短信验证
    			checkStr = (String) msg.obj;
    			// Any non-empty verification result counts as passed and goes straight to the
    			// reset. Otherwise the toast shows whatever text GlobalParams.resultDesc holds.
    			if (!TextUtils.isEmpty(checkStr)) {
    				findPswBack( mRegisterMobile, mLoginPsw);
				}else {
					PromptManager.showToast(getApplicationContext(), GlobalParams.resultDesc);
				}
    			break;
    		case 29:/*密码找回*/
    			findPsw = (String) msg.obj;
    			if (!TextUtils.isEmpty(findPsw)) {
    				PromptManager.showToast(getApplicationContext(), "修改成功");
    				UserFindPswBackActivity.this.finish();
				}else {
					PromptManager.showToast(getApplicationContext(), GlobalParams.resultDesc);
				}
    			break;
			case 13:/* 获得序列号 */
				entity = (String) msg.obj;
				// A null serial keeps any earlier value.
				if (entity!=null) {
					serialnum = entity;
				}
				break;
			case 60:
                // Each tick shows the count and then decrements it, so the label reads 60, 59, …,
                // 1. On the tick after 1, second is 0, the timer is cancelled and the button is
                // restored and made clickable again.
                if (second > 0) {
                    mBtnSendCode.setText(getString(R.string.common_resend_verification_code)+second--);
                } else {
                    cancelCountDownTask();
                    mBtnSendCode.setBackgroundResource(R.drawable.send_code_bg);
                    mBtnSendCode.setTextColor(getResources().getColor(R.color.white));
                    mBtnSendCode.setText(getResources().getString(R.string.common_resend_verification_code));
                    mBtnSendCode.setClickable(true);
                }   
                break;
    		default:
    			break;
    		}
    	};
    };
    
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_user_find_psw_back);
		initView();
		getSerialNum();
	}

	private void initView() {
		mEtMobile = (EditText) findViewById(R.id.et_mobile);
		mEtLoginPsw = (EditText) findViewById(R.id.et_login_psw);
		mEtLoginPswNext = (EditText) findViewById(R.id.et_login_psw_next);
		mEtCode = (EditText) findViewById(R.id.et_code);
		mBtnSendCode = (Button) findViewById(R.id.btn_send_code);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	public void setListener() {
		mTvTitle.setText("忘记密码");
		mBtnSendCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read before the switch so both buttons, and the later handler step, see the current
		// inputs.
		mRegisterMobile = mEtMobile.getText().toString().trim();
        mLoginPsw = mEtLoginPsw.getText().toString().trim();
        mLoginPswNext = mEtLoginPswNext.getText().toString().trim();
        
		switch (v.getId()) {
		case R.id.btn_confirm:	//下一步
            mCode = mEtCode.getText().toString().trim();
			// The same checks as send-code, plus a non-empty code. The 11-digit length check comes
			// before ValidateUtil.isMobile, so a 10-digit number gets the length message.
			if (TextUtils.isEmpty(mRegisterMobile)) {
                PromptManager.showToast(getApplicationContext(), "请输入手机号");
            } else if (mRegisterMobile.length() != 11) {
                PromptManager.showToast(getApplicationContext(),"请输入11位的手机号");
            } else if (!ValidateUtil.isMobile(mRegisterMobile)) {
                PromptManager.showToast(getApplicationContext(), "此手机号不存在");
            } else if (!ValidateUtil.isLoginPsw(mLoginPsw)) {
                PromptManager.showToast(getApplicationContext(), getString(R.string.login_psw_rule_hint));
            } else if (!mLoginPsw.equals(mLoginPswNext)) {
                PromptManager.showToast(getApplicationContext(), "两次密码不一致");
            } else if (TextUtils.isEmpty(mCode)) {
                PromptManager.showToast(getApplicationContext(), "请输入验证码");
            } else {
            	checkSMS(mCode);
			}
			break;
		case R.id.btn_send_code:	//发送验证码
            if (TextUtils.isEmpty(mRegisterMobile)) {
                PromptManager.showToast(getApplicationContext(), "请输入手机号");
            } else if (mRegisterMobile.length() != 11) {
                PromptManager.showToast(getApplicationContext(),"请输入11位的手机号");
            } else if (!ValidateUtil.isMobile(mRegisterMobile)) {
                PromptManager.showToast(getApplicationContext(), "此手机号不存在");
            } else if (!ValidateUtil.isLoginPsw(mLoginPsw)) {
                PromptManager.showToast(getApplicationContext(), getString(R.string.login_psw_rule_hint));
            } else if (!mLoginPsw.equals(mLoginPswNext)) {
                PromptManager.showToast(getApplicationContext(), "两次密码不一致");
            } else {
            	// Resets the counter so a new countdown, after an earlier one reached 0, starts
            	// from 60 again.
            	second = 60;	//重置倒计时
            	// The countdown starts before the SMS request, and a failed sendSMS does not stop
            	// it.
            	countDownAnimation();				//动画
            	sendSMS(mRegisterMobile);			//发送SMS
			}
			break;
		default:
			break;
		}
	}
	
	/**
     * 倒计时动画
     */
    private void countDownAnimation() {
        mBtnSendCode.setBackgroundResource(R.drawable.register_btn_bg_focused);
        mBtnSendCode.setTextColor(getResources().getColor(R.color.grey_txt_after_get_verification));
        // Same text as the first tick, and clicks are disabled until case 60 reaches 0.
        mBtnSendCode.setText(getString(R.string.common_resend_verification_code)+"60");
        mBtnSendCode.setClickable(false);
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only posts a Message and leaves the
        // button updates to the handler.
        task = new TimerTask() {
            public void run() {
                Message msg = Message.obtain();
                msg.what = 60;
                handler.sendMessage(msg);
            }
        };
        // A first run at delay 0, then every 1000 ms. That gives 61 ticks, about 60 seconds,
        // before the final restore tick.
        timer.schedule(task, 0, 1000); // 立即启动任务，每1s执行一次
    }
	
    /**
     * The null checks allow calling this when no countdown exists, as in onDestroy, and nulling
     * both fields allows a fresh start.
     */
    private void cancelCountDownTask() {
        if (timer != null) {
			timer.cancel();
			timer = null;
		}
        if (task != null) {
        	task.cancel();
			task = null;
		}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops the timer so ticks are no longer posted for a destroyed screen.
    	cancelCountDownTask();
    }
    
    /**
	 * 获取序列号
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
				PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
			}
		});
		// This request takes no parameters. The result arrives as request code 13 and fills
		// serialnum.
		impl.getSerialNum(this,null);
	}

	/**
	 * 发送短信
	 * @param registerMobile
	 */
	private void sendSMS(String registerMobile) {
		UserEngineImpl impl = new UserEngineImpl();
		Map<String, String> params = new TreeMap<String, String>();
		params.put("phonenum",registerMobile);
		// Sent as null if case 13 has not stored a serial yet.
		params.put("serialnum",serialnum);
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
				PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
			}
		});
		impl.sendSMS(this,params);
	}
	
	/**
	 * 短信验证
	 * @param mCode 
	 */
	private void checkSMS(String mCode) {
		UserEngineImpl impl = new UserEngineImpl();
		Map<String, String> params = new TreeMap<String, String>();
		params.put("code", mCode);
		// The same serialnum as the SMS request, which ties this code to that send.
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
				PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
			}
		});
		impl.checkSMS(this,params);
	}
	
	/**
	 * 找回密码
	 */
	private void findPswBack(String mobile, String psw) {
		// Called only from handler case 15, after verification returns a non-empty result. Its own
		// result arrives as request code 29.
		UserEngineImpl impl = new UserEngineImpl();
		Map<String, String> params = new TreeMap<String, String>();
		params.put("phone", mobile);
		params.put("passwd", psw);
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
				PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
			}
		});
		impl.findPswBack(this,params);
	}
}
