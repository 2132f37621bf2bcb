/*
 * Shows the installed app version and checks the server for a newer one when the update button is
 * tapped. getAppVersion sends the request through AndCommonEngineImpl, and its success callback
 * posts the result into handler. The handler compares the server's version code with the installed
 * one. If the server's is higher, AllenVersionChecker is set up with a custom dialog and
 * notification and started. Otherwise a "latest version" dialog appears and closes itself after
 * one second.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.domain.user.AppVersionData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.AndCommonEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.ComingDialogUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;
import cn.dorvodex.cqfw.android.xh.utils.VersionUtils;
import cn.dorvodex.cqfw.android.xh.utils.dialog.BaseDialog;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.android.volley.VolleyError;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AboutActivity extends BaseActivity {
    private TextView mTvVersion;
    private Button mBtnAppUpdate;

    private DownloadBuilder builder;


    /**
     * Created on the activity's thread, so work posted here runs there. Only message code 34 is
     * handled, and msg.obj is expected to be an AppVersionData.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 34:
                    PromptManager.closeProgressDialog();
                    AppVersionData data= (AppVersionData) msg.obj;
                    if(data!=null){
                        // A missing or empty dValue shows the server-error toast and returns
                        // before parseInt is reached.
                        if(data.getdValue()==null||"".equals(data.getdValue())){
                            PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                            return;
                        }
                        // dValue is read as an integer version code. For example, server 12
                        // against installed 11 starts the update, while 12 against 12 shows the
                        // up-to-date dialog.
                        int versionCode= Integer.parseInt(data.getdValue());
                        int nowVersion= VersionUtils.getAppVersionCode(AboutActivity.this);
                        if(versionCode>nowVersion){
                            //更新版本
                            builder=AllenVersionChecker.getInstance().
                                    downloadOnly(crateUIData(data));
                            //配置各种属性
                            builder.setShowDownloadingDialog(false);
                            // Turns off the library's own downloading and failure dialogs; the
                            // custom version dialog and notification set next are what this screen
                            // supplies instead.
                            builder.setShowDownloadFailDialog(false);
                            builder.setCustomVersionDialogListener(createCustomVersionDialog());
                            builder.setNotificationBuilder(createCustomNotification());
                            builder.setForceRedownload(true);
                            // All options are set before excuteMission is called with this
                            // activity as context, so the mission starts with them in place.
                            builder.excuteMission(AboutActivity.this);
                        }else {
                            //版本最新
                            ComingDialogUtils.showComingDialog(AboutActivity.this,"当前已是最新版本");
                            // The Rx timer fires once after 1000 ms and is observed on the main
                            // thread, where the dialog is dismissed.
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            ComingDialogUtils.closeComingDialog();
                                        }
                                    });
                        }
                    }else {
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 创建通知栏
     * @return builder
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_launcher_small)
                .setTicker("下载中")
                .setContentTitle("下载中")
                .setContentText(getString(R.string.app_update_text));
    }
    /**
     * The returned dialog uses layout dialog_update; its tv_update_msg shows versionBundle's
     * content, which crateUIData filled from the server remark.
     */
    private CustomVersionDialogListener createCustomVersionDialog() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(final Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.add_update_dialog, R.layout.dialog_update);
                TextView mTvUpdateMsg = (TextView) baseDialog.findViewById(R.id.tv_update_msg);
                mTvUpdateMsg.setText(versionBundle.getContent());
                return baseDialog;
            }
        };
    }
    /**
     * Maps the server reply onto UIData: dAddress becomes the download URL and remark becomes the
     * text that the custom dialog displays.
     */
    private UIData crateUIData(AppVersionData data) {
        UIData uiData = UIData.create();
        uiData.setTitle("新版本升级");
        uiData.setDownloadUrl(data.getdAddress());
        uiData.setContent(data.getRemark());
        return uiData;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_about);
        initView();
    }

    /**
     * setListener uses mBtnAppUpdate, so this lookup must run first.
     */
    private void initView() {
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvVersion.setText(VersionUtils.getAppVersion(this));

        mBtnAppUpdate = (Button) findViewById(R.id.btn_app_update);

    }

    @Override
    public void setListener() {
        mTvTitle.setText("关于我们");
        mBtnAppUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only btn_app_update starts a version check here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_app_update:
                getAppVersion();
                break;
            default:
                break;
        }
    }


    /**
     * 检查版本
     */
    private void getAppVersion() {
        AndCommonEngineImpl engine = new AndCommonEngineImpl();
        Map<String, String> map = new TreeMap<String, String>();//1.1加入参数
        map.put("dPhone", "Android");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                /** 这里有消息传递到主线程 */
                //加载数据
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = object;
                // Passing the result through handler moves the version comparison onto the
                // activity's thread, where the dialogs and the builder are used.
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                // A network failure only shows a toast; the handler, and so the progress-dialog
                // close, is not reached.
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        engine.getAppVersion(this, map);
    }
}
