/*
 * Screen for changing the signed-in user's password. It shows the stored user name and checks the
 * three fields when confirm is tapped. It then sends the user id, old password and new password
 * through UserEngineImpl. On success the engine listener wraps the result in a Message, with the
 * request code as msg.what, and posts it to the handler. The handler's case 20 closes the progress
 * dialog and finishes the screen if the result is non-null. On failure the listener closes the
 * dialog and shows a toast itself.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.UserEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;
import cn.dorvodex.cqfw.android.xh.utils.ValidateUtil;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.TreeMap;

/**
 * 	修改密码页面
 */
public class UserChangePswActivity extends BaseActivity {
	private Button mBtnConfirm;
	private EditText mEtLoginpsw;
	private EditText mEtNewLoginpsw;
	private EditText mEtPswNext;
	
	private SharedPreferences mSp;

	/**
	 * Handles the results that the engine listener posts as Messages. msg.what is the requestCode
	 * passed to onSuccess, so each case matches one kind of request.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 20:	//密码修改
				PromptManager.closeProgressDialog();
				String changePswMsg = (String)msg.obj;
				// A null result counts as a server error. The screen stays open so the user can
				// retry, and the progress dialog is closed in both branches.
				if (changePswMsg!=null) {
					PromptManager.showToast(getApplicationContext(), "修改成功");
					UserChangePswActivity.this.finish();
				}else{
					PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_user_change_psw);
		// The "config" file supplies userName for the header and also userId, which getUserId_2
		// falls back to.
		mSp = this.getSharedPreferences("config",MODE_PRIVATE);
		initView();
	}

	private void initView() {
		TextView mTvUsername = (TextView) findViewById(R.id.tv_username);
		mTvUsername.setText(mSp.getString("userName", ""));
		mEtLoginpsw = (EditText) findViewById(R.id.et_loginpsw);
		mEtNewLoginpsw = (EditText) findViewById(R.id.et_new_loginpsw);
		mEtPswNext = (EditText) findViewById(R.id.et_psw_next);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	public void setListener() {
		mTvTitle.setText("修改密码");
		// mBtnConfirm is assigned in initView, so this listener setup relies on initLayout having
		// run first.
		mBtnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			String loginPsw = mEtLoginpsw.getText().toString().trim();
			String loginPswNew = mEtNewLoginpsw.getText().toString().trim();
			String loginPswNext = mEtPswNext.getText().toString().trim();
			
			// Checks run in order and stop at the first failure. The old password only has to be
			// non-empty, while the new one must pass ValidateUtil.isLoginPsw and equal the
			// confirmation. The compare is after trimming, so " abc123" and "abc123" match.
			if (TextUtils.isEmpty(loginPsw)) {
				PromptManager.showToast(getApplicationContext(), "登录密码不能为空");
			} else if(!ValidateUtil.isLoginPsw(loginPswNew)){
				PromptManager.showToast(getApplicationContext(), getString(R.string.login_psw_rule_hint));
			} else if (!loginPswNew.equals(loginPswNext)) {
				PromptManager.showToast(getApplicationContext(), "两次密码不一样");
			} else {
				PromptManager.showProgressDialog(this, "修改中");
				changePsw(loginPsw,loginPswNew);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 修改密码
	 * @param oldPsw 原密码
	 * @param newPsw 新密码
	 */
	private void changePsw(String oldPsw, String newPsw) {
		UserEngineImpl impl = new UserEngineImpl();
		// TreeMap keeps the keys sorted as id, origPasswd, passwd, whatever order they are put in.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("id", getUserId_2());
		params.put("origPasswd", oldPsw);
		params.put("passwd", newPsw);
		impl.setmListener(new BaseEngine.HttpRequestListener() {						
			@Override
			public void onSuccess(Object obj,int requestCode) {
				android.os.Message msg = android.os.Message.obtain();
				msg.what = requestCode;
				msg.obj = obj;
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(VolleyError error) {					
				PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				PromptManager.closeProgressDialog();
			}
		});
		impl.changePswById(this,params);
	}
	
	/**
	 * Uses GlobalParams.USERID unless it is exactly "", and otherwise the stored userId, which
	 * defaults to "". A null USERID is returned as it is, because only "" triggers the fallback.
	 */
	private String getUserId_2() {
		return !"".equals(GlobalParams.USERID)?
				GlobalParams.USERID:
				mSp.getString("userId", "");
	}
}
