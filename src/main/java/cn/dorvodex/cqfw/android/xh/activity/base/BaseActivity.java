/*
 * Common base for the app's screens: onCreate pins the font scale, registers the screen with the
 * shared ExitApplication list, then calls the subclass hooks initLayout, getTopView and
 * setListener in that order. It wires the top bar's back arrow and offers helpers that launch
 * screens either directly or through the login screen with the target class name. It also wraps
 * toast calls and overrides finish so the home screen needs two presses within two seconds to
 * exit.
 */
package cn.dorvodex.cqfw.android.xh.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.UserLoginActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseActivity extends ObjectActivity implements View.OnClickListener{

    /**
     * Set to this in onCreate; used as the Intent context by startActivity(Class) and the login
     * helpers.
     */
    private Context context;
    private ImageView mIvLeftBack;
    protected TextView mTvTitle;
    /**
     * Reused by both startActivity overloads; each call replaces it with a new Intent.
     */
    private Intent intent;
    /**
     * Shared registry of open activities; every instance adds itself in onCreate and removes
     * itself before a normal finish.
     */
    protected ExitApplication exitApp;
    private final String mPageName = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //取消字体大小的应用
        Resources resource = getResources();
        Configuration c = resource.getConfiguration();
        // Forces scale 1 so text ignores the system font-size setting; this runs before any layout
        // is inflated in initLayout.
        c.fontScale = 1;
        resource.updateConfiguration(c, resource.getDisplayMetrics());

        context = this;
        exitApp = ExitApplication.getInstance();
        exitApp.addActivity(this);

        // initLayout must call setContentView before getTopView runs, because getTopView looks up
        // views in that layout.
        initLayout();
        //初始化顶部视图
        getTopView();
        setListener();
    }

    public abstract void initLayout();

    public abstract void setListener();

    /**
     * Every subclass layout must contain iv_left_back, since the listener is set on it without a
     * null check; tv_title may be absent only if the subclass never touches mTvTitle.
     */
    public void getTopView(){
        mIvLeftBack = (ImageView) findViewById(R.id.iv_left_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mIvLeftBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left_back:
                // Calls super.finish directly, so the back arrow skips the overridden finish and
                // its double-press check, even on the home screen.
                exitApp.removeActivity(this);
                super.finish();
                break;
        }
    }

    /**
     * 跳转activity方法
     */
    protected void startActivity(Class<?> clazz){
        intent = new Intent(context,clazz);
        // NEW_TASK is set only in this overload; the Bundle overload below starts the screen in
        // the current task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * 跳转activity方法,带bundle参数
     */
    protected void startActivity(Class<?> clazz,Bundle bundle){

        intent = new Intent(this,clazz);
        if(bundle != null){
            // The target reads it with getIntent().getBundleExtra("bundle"), as
            // OrganDetailsActivity does.
            intent.putExtra("bundle",bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转到登录覆盖登录后跳转的activity的clascc
     * @param clazz
     */
    protected void startActivityToLogin(Class<?> clazz){

        // Class.toString gives "class " plus the full name, so cutting six characters turns "class
        // a.b.Foo" into "a.b.Foo"; the name is stored globally and also sent as the clazz extra to
        // the login screen.
        String clazzStr = clazz.toString().substring(6);
        GlobalParams.CLAZZ_AFTER_LOGIN = clazzStr;

        PromptManager.out("GlobalParams.CLAZZ_AFTER_LOGIN==>>"+ GlobalParams.CLAZZ_AFTER_LOGIN+"clazz.Str:"+clazz.getClass().toString());
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("clazz",clazzStr);
        startActivity(intent);
    }
    /**
     * 跳转到登录覆盖登录后跳转的activity的clascc,并带bundle参数
     * @param clazz
     */
    protected void startActivityToLoginWithBundle(Class<?> clazz,Bundle bundle){

        // Unlike startActivityToLogin, the global target is not set here; the name and bundle
        // travel only as extras, and the log line prints whatever global value is already held.
        String clazzStr = clazz.toString().substring(6);

        PromptManager.out("GlobalParams.CLAZZ_AFTER_LOGIN==>>"+ GlobalParams.CLAZZ_AFTER_LOGIN+"clazz.Str:"+clazz.getClass().toString());
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("clazz",clazzStr);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    /**
     * 吐司信息
     * @param msg
     */
    public void toast(String msg){
        PromptManager.showToast(BaseActivity.this, msg);
    }

    public void toast(int num) {
        PromptManager.showToast(BaseActivity.this, num);
    }

    public void toastTest(String msg){
        PromptManager.showToastTest(BaseActivity.this,msg);
    }

    /**
     * True during the two-second window after the first exit press on the home screen.
     */
    public boolean isQuit = false;

    @Override
    public void finish() {
        // Only HomeActivity gets the double-press exit; every other screen unregisters from
        // exitApp and closes at once.
        if (this instanceof HomeActivity) {
            if (!isQuit) {
                isQuit = true;
                PromptManager.showToast(getApplication(),"再按一次退出程序");
                // Clears the flag after 2000 ms on the main thread, so a second press later than
                // that shows the prompt again instead of exiting.
                Observable.timer(2000,TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<Long>() {
                       @Override
                       public void call(Long aLong) {
                        isQuit = false;
                       }
                   });
            } else {
                super.finish();
                // After finishing, the whole process is ended, so any other activities still open
                // go with it.
                android.os.Process.killProcess(android.os.Process.myPid());                 // TODO:退出程序方法(不好)
            }
        }else{
            exitApp.removeActivity(this);
            super.finish();
        }
    }

}
