/*
 * Launch screen that sends a first run to BootChartActivity and otherwise shows a splash that
 * opens HomeActivity after three seconds or when the enter button is pressed. The "bootchart" flag
 * in the private "config" preferences, cleared by BootChartActivity, chooses the path. The flag
 * field keeps the timer from opening HomeActivity a second time after the button has already done
 * so.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.ObjectWelcomeActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelcomeActivity extends ObjectWelcomeActivity implements View.OnClickListener {
    private static final int ANIM_TIME = 2000;
    private static final float SCALE_END = 1.15F;
    private ImageView mIvEntry;
    private Button mBtnEnter;
    /**
     * True until the enter button is pressed; the timer callback reads it.
     */
    private boolean flag = true;
    private SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        //根据SharedPreferences里面是否存在“bootchart”的值，第二个参数是默认值，true
        boolean bootchart = sp.getBoolean("bootchart", true);
        //判断这个值是不是真的，如果是真的，去到引导页面，如果是现实启动界面动画
        if (bootchart) {
            Intent intent = new Intent(this, BootChartActivity.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_splash_screen);
            initView();
            startMainActivity();
        }
    }

    private void initView() {
        mIvEntry = (ImageView) findViewById(R.id.iv_entry);
        mBtnEnter = (Button) findViewById(R.id.btn_enter);
        mBtnEnter.setOnClickListener(this);
    }

    private void startMainActivity() {
        // Fires once after 3000 ms and delivers on the main thread, so the callback runs on the UI
        // thread.
        Observable.timer(
                3000,
                TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (!flag) {
                    return;//已点击进入按钮,不再跳转
                }
                startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    /**
     * LOGO放大缩小显示并跳转
     */
    private void startAnim() {
        //属性动画
        final ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvEntry, "scaleX", 1.0f, SCALE_END);
        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvEntry, "scaleY", 1.0f, SCALE_END);
        //动画集合
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_TIME).play(animatorX).with(animatorY);
        set.start();
        //监听动画结束
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                startActivity(new Intent(this, HomeActivity.class));
                // Cleared so the pending timer callback returns early instead of starting a second
                // HomeActivity.
                flag = false;
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截back键的默认处理
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return true;
        } else {// 其他情况让其正常工作
            return super.onKeyDown(keyCode, event);
        }
    }
}
