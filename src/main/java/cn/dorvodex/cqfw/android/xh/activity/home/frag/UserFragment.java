/*
 * Shows the logged-in user's name, a menu whose entries each open a user activity, and an exit
 * button. getUserMsg runs when the view is created and again whenever the fragment is unhidden. It
 * reads the user id from GlobalParams or from the "config" preferences opened in onAttach. logout
 * sends the stored user name. Both requests post success results to handler, which fills the name
 * text for code 19. For code 18 with a non-null reply, handler clears the global login state and
 * calls the registered LogoutListener.
 */
package cn.dorvodex.cqfw.android.xh.activity.home.frag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.activity.user.AboutActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.CollectActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.LeaveActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.UserChangePswActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.UserFindPswBackActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.UserInfoActivity;
import cn.dorvodex.cqfw.android.xh.domain.user.UserData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.UserEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.ui.SettingView;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我的
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    private TextView mTvUserMobile;
    private SettingView mSettingUserCollect;
    private SettingView mSettingUserLeave;
    private SettingView mSettingUserInfo;
    private SettingView mSettingUserSetPsw;
    private SettingView mSettingUserResetPsw;
    private SettingView mSettingUserAbout;
    private Button mBtnUserExit;
    /**
     * Opened in onAttach, so getUserId and getUserName need attach to have happened first.
     */
    private SharedPreferences mSp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mSp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user, null);
        initView(view);
        setListener();
        // Loads the name as soon as the view exists; the text keeps its layout value until the
        // reply arrives.
        getUserMsg();
        return view;

    }

    private void setListener() {
        mSettingUserCollect.setOnClickListener(this);
        mSettingUserLeave.setOnClickListener(this);
        mSettingUserInfo.setOnClickListener(this);
        mSettingUserSetPsw.setOnClickListener(this);
        mSettingUserResetPsw.setOnClickListener(this);
        mSettingUserAbout.setOnClickListener(this);
        mBtnUserExit.setOnClickListener(this);
    }

    private void initView(View view) {
        mTvUserMobile = ((TextView) view.findViewById(R.id.tv_user_mobile));
        mSettingUserCollect = ((SettingView) view.findViewById(R.id.setting_user_collect));
        mSettingUserLeave = ((SettingView) view.findViewById(R.id.setting_user_leave));
        mSettingUserInfo = ((SettingView) view.findViewById(R.id.setting_user_info));
        mSettingUserSetPsw = ((SettingView) view.findViewById(R.id.setting_user_setpsw));
        mSettingUserResetPsw = ((SettingView) view.findViewById(R.id.setting_user_resetpsw));
        mSettingUserAbout = ((SettingView) view.findViewById(R.id.setting_user_about));
        mBtnUserExit = ((Button) view.findViewById(R.id.btn_user_exit));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_user_collect:
                //收藏跳转
                getActivity().startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.setting_user_leave:
                getActivity().startActivity(new Intent(getActivity(), LeaveActivity.class));
                break;
            case R.id.setting_user_info:
                //个人信息跳转
                getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.setting_user_setpsw:
                //修改密码跳转
                getActivity().startActivity(new Intent(getActivity(), UserChangePswActivity.class));
                break;
            case R.id.setting_user_resetpsw:
                //找回密码跳转
                getActivity().startActivity(new Intent(getActivity(), UserFindPswBackActivity.class));
                break;
            case R.id.setting_user_about:
                //关于跳转
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.btn_user_exit:
                //退出请求
                PromptManager.showProgressDialog(mContext, "退出中");
                logout();
                break;
        }
    }

    /**
     * Only one listener is kept; setmListener replaces it.
     */
    protected LogoutListener mLogoutListener;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the name whenever the fragment is shown again after being hidden.
        if (hidden == false) {
            getUserMsg();
        }

    }

    /**
     * 设置退出接口的监听
     */
    public void setmListener(LogoutListener logoutListener) {
        this.mLogoutListener = logoutListener;
    }

    /**
     * 定义一个退出成功的接口
     */
    public interface LogoutListener {
        void onLogout();
    }

    /**
     * Bound to the thread that constructs the fragment; engine callbacks post here so that view
     * updates run on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 19:
                    UserData userData = (UserData) msg.obj;
                    // A null payload leaves the previous text in place.
                    if (userData != null) {
                        mTvUserMobile.setText(userData.getUsername());
                    }
                    break;
                case 18:
                    PromptManager.closeProgressDialog();
                    String logoutMsg = (String) msg.obj;
                    if (logoutMsg != null) {
                        // The global login state is cleared only when a listener is registered;
                        // with no listener, only the dialog closes.
                        if (mLogoutListener != null) {
                            // Once USERID is empty, getUserId falls back to the stored preference
                            // value.
                            GlobalParams.USERID = "";
                            GlobalParams.LOGIN = false;
                            mLogoutListener.onLogout();
                        }
                    } else {
                        // A null reply is treated as a server error.
                        PromptManager.showToast(mContext, "服务器异常,请稍后再试");
                    }
                    break;
            }
        }
    };

    /**
     * 获取用户信息
     */
    private void getUserMsg() {
        String userId = getUserId();
        UserEngineImpl userEngine = new UserEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("id", userId);
        params.put("userType", "1");
        userEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            // Failures are ignored, leaving the current name shown.
            @Override
            public void onFailure(VolleyError error) {
            }
        });
        userEngine.getUserMsg(mContext, params);
    }

    private String getUserId() {
        // With USERID "", the id comes from the "userId" preference; if that is also missing, an
        // empty id is sent.
        return !"".equals(GlobalParams.USERID) ? GlobalParams.USERID : mSp.getString("userId", "");
    }

    private String getUserName() {
        // Returns an empty string when no "userName" was saved.
        String userName = mSp.getString("userName", "");
        return userName;
    }

    private void logout() {
        UserEngineImpl imp = new UserEngineImpl();
        Map<String, String> params = new TreeMap<>();
        // The logout request is keyed by the saved user name rather than by the id.
        params.put("username", getUserName());
        imp.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(mContext, "服务器异常,请稍后再试");
                // A failure only shows the toast and closes the dialog; the login state stays
                // unchanged.
                PromptManager.closeProgressDialog();
            }
        });
        imp.userLogout(mContext, params);
    }
}
