/*
 * Runs the login screen: it loads a captcha image tied to a timestamp token, checks the username,
 * password and code fields, and posts them with that token through UserEngineImpl. The engine's
 * success callback posts a message to the handler, and failures close the dialog directly. On a
 * non-null result, the handler saves the user id and name to the "config" preferences and sets the
 * GlobalParams login fields. It then either opens the activity named in the "clazz" extra,
 * forwarding the "bundle" extra, or just finishes. The token is reset by each authCode call, so
 * the login sends the token of the image requested last.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.UserEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 登录
 *
 */
public class UserLoginActivity extends BaseActivity {

    private FrameLayout mFlLoginBack;
    private ImageView mIvHead;
    private EditText mEtUsername;
    private EditText mEtPsw;
    private EditText mEtCode;
    private ImageView mIvAuthCode;
    private Button mBtnUserLogin;
    private TextView mTvFindPswBack;
    private LinearLayout mLlRegister;
    /**
     * Fully qualified class name from the "clazz" extra; it is resolved with Class.forName after
     * login, and if it is empty the screen simply closes.
     */
    private String clazz;
    /**
     * Millisecond timestamp from the latest authCode call, sent as the "token" login parameter so
     * the login refers to the captcha image fetched with it.
     */
    private long token;
    /**
     * Captured on the login click and written to preferences by recData, so it holds the name that
     * was actually submitted.
     */
    private String mUsername;
    private Bundle bundle;

    /**
     * Created on the main thread, so engine results posted here can touch views; msg.what carries
     * the engine's request code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17:// 登录结果
                    PromptManager.closeProgressDialog();
                    String entity = (String) msg.obj;
                    // A null result is the failure case, and its message text is read from
                    // GlobalParams.resultDesc.
                    if (null != entity) {
                        recDataAfterLogined(entity);
                        // These run even when recDataAfterLogined has already called finish(),
                        // because finish() does not stop the current method.
                        GlobalParams.USERID = entity;
                        GlobalParams.LOGIN = true;
                    } else {
                        PromptManager.showToast(getApplicationContext(), GlobalParams.resultDesc);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 处理数据后登录后
     */
    private void recDataAfterLogined(String entity) {
        // Preferences are written before navigating, so the next screen can already read userId
        // and userName.
        recData(entity);
        if (!TextUtils.isEmpty(clazz)) {
            try {
                Intent intent = new Intent(this, Class.forName(clazz));
                if (null != bundle) {
                    intent.putExtra("bundle", bundle);
                }
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * 保存登录数据
     */
    private void recData(String entity) {
        // commit() writes synchronously, so the values are stored before the activity switch that
        // follows.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userId", entity);
        edit.putString("userName", mUsername);
        edit.commit();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_login);
        // initData must run before the user can log in so clazz and bundle are set; authCode runs
        // after initView because its callback draws into mIvAuthCode.
        initData();
        initView();
        authCode();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        clazz = intent.getStringExtra("clazz");
        bundle = intent.getBundleExtra("bundle");
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        mFlLoginBack = (FrameLayout) findViewById(R.id.fl_login_back);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mIvAuthCode = (ImageView) findViewById(R.id.iv_auth_code);
        mBtnUserLogin = (Button) findViewById(R.id.btn_user_login);
        mTvFindPswBack = (TextView) findViewById(R.id.tv_find_psw_back);
        mLlRegister = (LinearLayout) findViewById(R.id.ll_register);
    }

    @Override
    public void setListener() {
        mFlLoginBack.setOnClickListener(this);
        mIvAuthCode.setOnClickListener(this);
        mBtnUserLogin.setOnClickListener(this);
        mTvFindPswBack.setOnClickListener(this);
        mLlRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_login_back:
                finish();
                break;
            case R.id.iv_auth_code:
                authCode();
                break;
            case R.id.btn_user_login:
                // Fields are trimmed and checked in order (username, password, code); the first
                // empty one shows a toast and no request is sent.
                mUsername = mEtUsername.getText().toString().trim();
                String psw = mEtPsw.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mUsername)) {
                    PromptManager.showToast(getApplicationContext(),"请输入用户名");
                } else if (TextUtils.isEmpty(psw)) {
                    PromptManager.showToast(getApplicationContext(),"请输入密码");
                } else if (TextUtils.isEmpty(code)) {
                    PromptManager.showToast(getApplicationContext(),"请输入验证码");
                } else {
                    // The dialog is closed either in the handler's result case or in onFailure.
                    PromptManager.showProgressDialog(this, "登录中");
                    userLogin(mUsername, psw, code);
                }
                break;
            case R.id.tv_find_psw_back:
                startActivity(UserFindPswBackActivity.class);
                break;
            case R.id.ll_register:
                startActivity(UserRegisterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 用户登录
     */
    private void userLogin(String userName, String psw, String authCode) {
        UserEngineImpl impl = new UserEngineImpl();
        // TreeMap keeps the parameters ordered by key.
        Map<String, String> params = new TreeMap<>();
        params.put("username", userName);
        params.put("password", psw);
        params.put("token", String.valueOf(token));
        params.put("authCode", authCode);
        // userType is fixed to "1" for every login from this screen.
        params.put("userType", "1");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                // The result and request code are forwarded to the handler rather than handled
                // here.
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.userLogin(this, params);
    }

    /**
     * 登录验证码
     */
    private void authCode() {
        // Each tap on the image replaces the token before the new image loads, so a login sent
        // while the image is still loading already uses the new token.
        token = new Date().getTime();
        String url = "http://userinterface.example/app/authCode?token=" + token;
        // The image is downloaded on a background thread, and onPostExecute applies it on the UI
        // thread; a null bitmap leaves the previous image shown, although the token has already
        // changed.
        new AsyncTask<String, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                String url = params[0];
                UserEngineImpl impl = new UserEngineImpl();
                Bitmap bitmap = impl.authCode(url);
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (null != result) {
                    mIvAuthCode.setImageBitmap(result);
                }
            }
        }.execute(url);
    }
}
