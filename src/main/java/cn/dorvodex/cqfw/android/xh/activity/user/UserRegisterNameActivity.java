/*
 * Final registration step: it collects a username and sends it with the mobile number, password,
 * verification code and serial number received from the previous screen. It shows an agreement
 * line whose title part opens the agreement screen. The register button checks for a non-empty
 * name and for the agreement toggle, shows a progress dialog, and sends the request through
 * UserEngineImpl. A success callback goes through the handler, which closes the dialog and either
 * opens login or shows GlobalParams.resultDesc. A failure closes the dialog directly and shows a
 * server-error toast.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.Map;
import java.util.TreeMap;

//用户输入用户名注册界面
public class UserRegisterNameActivity extends BaseActivity {

    private EditText mEtUsername;
    private ImageView mIvAgreement;
    private TextView mTvAgreement;
    private Button mBtnUserRegister;
    private LinearLayout mLlLogin;
    /**
     * Filled from the incoming bundle; they stay null when no bundle was passed, and are then sent
     * as null.
     */
    private String mRegisterMobile,mRegisterPsw;
    /**
     * Toggled only by the agreement icon; registration is refused while it is false.
     */
    private boolean isSelectAgree = false;
    private String vcode,serialnum;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_register_name);
        // The values sit in a nested Bundle under the key "bundle", not directly in the intent
        // extras.
        Bundle mReceiverBundle = getIntent().getBundleExtra("bundle");
        if(mReceiverBundle!=null){
            mRegisterMobile = mReceiverBundle.getString("mobile");
            mRegisterPsw = mReceiverBundle.getString("psw");
            vcode = mReceiverBundle.getString("vcode");
            serialnum = mReceiverBundle.getString("serialnum");
        }
        // Must run after setContentView, or the findViewById lookups in initView return null.
        initView();
    }

    private void initView(){
        mEtUsername = (EditText)findViewById(R.id.et_username);
        mIvAgreement = (ImageView)findViewById(R.id.iv_agreement);
        mTvAgreement = (TextView)findViewById(R.id.tv_agreement);
        mBtnUserRegister = (Button)findViewById(R.id.btn_user_register);
        mLlLogin = (LinearLayout)findViewById(R.id.ll_login);
        mTvAgreement.setText(getSpan());
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the tap background.
        mTvAgreement.setHighlightColor(Color.TRANSPARENT);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds prefix plus agreement title; the prefix has 7 characters, so the prefix covers [0,7)
     * and the title covers [7, 7+title length), and each range gets its own span.
     */
    private SpannableString getSpan(){

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterAgreementActivity.class);
            }
        };
        String one = "我已阅读并同意";
        String two = getString(R.string.register_agreement);

        SpannableString spnableInfo = new SpannableString(one + two);
        int start = one.length();
        int end = one.length() + two.length();
        final int start2 = 0;
        final int end2 = one.length();

        // Only the title range is clickable; tapping the prefix does nothing.
        spnableInfo.setSpan(new ClickableSpan() {//重写的方法,去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#146CB3")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spnableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#B2A5C2")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spnableInfo;
    }

    @Override
    public void setListener() {
        // mTvTitle is not declared here, so it comes from BaseActivity.
        mTvTitle.setText("注册");
        mIvAgreement.setOnClickListener(this);
        mBtnUserRegister.setOnClickListener(this);
        mLlLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its shared views before this switch runs.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_login:
                startActivity(UserLoginActivity.class);
                // Finishing removes this screen, so Back from login does not return to it.
                finish();
                break;
            case R.id.iv_agreement:
                // The flag and the icon are flipped together so the icon always matches the state
                // that is checked at submit.
                if(isSelectAgree){
                    isSelectAgree = false;
                    mIvAgreement.setImageResource(R.mipmap.iv_agreement);
                }else {
                    isSelectAgree = true;
                    mIvAgreement.setImageResource(R.mipmap.iv_agreement_select);
                }

                break;
            case R.id.btn_user_register:
                // Trimming makes a whitespace-only name count as empty.
                String userName = mEtUsername.getText().toString().trim();
                if(TextUtils.isEmpty(userName)){
                    PromptManager.showToast(getApplicationContext(),"请输入用户名");
                }else if(!isSelectAgree){
                    PromptManager.showToast(getApplicationContext(),"请阅读并同意《全国产权行业信息综合服务平台注册协议》");
                }else {
                    // The dialog is closed either in the handler or in onFailure.
                    PromptManager.showProgressDialog(this,"注册中");
                    userRegister(userName);
                }
                break;
        }
    }

    /**
     * A no-argument Handler posts to the looper of the thread that builds the activity, so message
     * handling runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Only request code 16 is handled; messages with any other code are ignored and
                // leave the dialog open.
                case 16:
                    PromptManager.closeProgressDialog();
                    String registrer = (String)msg.obj;
                    // A non-empty result string counts as success.
                    if(!TextUtils.isEmpty(registrer)){
                        PromptManager.showToast(getApplicationContext(),"注册成功");
                        startActivity(UserLoginActivity.class);
                        finish();
                    }else {
                        PromptManager.showToast(getApplicationContext(), GlobalParams.resultDesc);
                    }
                    break;
            }
        }
    };

    private void userRegister(String userName){
        UserEngineImpl userEngine = new UserEngineImpl();
        // TreeMap keeps the parameter keys sorted by name.
        Map<String ,String >params = new TreeMap<>();
        params.put("username",userName);
        params.put("password",mRegisterPsw);
        params.put("phone",mRegisterMobile);
        params.put("vcode",vcode);
        params.put("serialnum",serialnum);
        // The listener is set before userRegister is called, so the callback is in place before
        // the request starts.
        userEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // Failure does not go through the handler, so the dialog is closed here.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        userEngine.userRegister(this,params);
    }
}
