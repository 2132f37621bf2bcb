/*
 * Hosts a four-tab bottom bar (home, project, national, user) and swaps one fragment per tab
 * inside fl_content. Each path that changes tab follows the same order: a tap in onClick, a login
 * return in onNewIntent, or a callback from a child fragment. The order is to create the fragment
 * lazily through FragmentFactory, set nowIndex, recolor the bar with scrollCursor, switch with
 * switchFragment, and then update nowFragment. Fragments are hidden rather than removed, so each
 * one keeps its views once added. The user tab needs a logged-in user; otherwise a login screen is
 * started with a "source" of "login", which onNewIntent checks.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.HomeFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.NationalFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.ProjectFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.UserFragment;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanData_1;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanData_2;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanDateData;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements UserFragment.LogoutListener, HomeFragment.IconClickListener, NationalFragment.NationalItemClickListener {
    private RelativeLayout mRlHome, mRlProject, mRlNational, mRlUser;
    private ImageView mIvHome, mIvProject, mIvNational, mIvUser;
    private TextView mTvHome, mTvProject, mTvNational, mTvUser;
    /**
     * Tab labels and containers are kept in bar order home, project, national, user, so a list
     * index equals the nowIndex of that tab, which scrollCursor relies on.
     */
    private List<TextView> tabTextList;
    private List<RelativeLayout> tabRlList;
    private HomeFragment homeFagment;
    private ProjectFragment projectFagment;
    private NationalFragment nationalFragment;
    private UserFragment userFagment;
    private FragmentManager fm;
    /**
     * Fragment currently shown; switchFragment compares its target against this field, so callers
     * assign it only after switching.
     */
    private Fragment nowFragment;
    private FragmentTransaction ft;
    /**
     * Selected tab: 0 home, 1 project, 2 national, 3 user.
     */
    private int nowIndex;


    /*-----------------------------------------------------初始化--------------------------------------------------*/
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_home);

        // The views must be found before initData puts them into the tab lists.
        initView();
        initData();
        initFrag();
    }

    private void initFrag() {
        homeFagment = (HomeFragment) FragmentFactory.createFragment(FragmentFactory.TAB_HOME);
        // Registers this activity for HomeFragment icon clicks, which are handled in onIconClick.
        homeFagment.setmListener(this);
        nowFragment = homeFagment;
        fm = getSupportFragmentManager();
        // replace makes the home fragment the first content of fl_content; later tabs are added
        // beside it and toggled with hide and show. commitAllowingStateLoss does not throw after
        // state is saved, but the change can then be lost on restore.
        fm.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss(); //避免抛错,做出错处理
    }


    private void initView() {
        mRlHome = (RelativeLayout) findViewById(R.id.rl_home);
        mRlProject = (RelativeLayout) findViewById(R.id.rl_project);
        mRlNational = (RelativeLayout) findViewById(R.id.rl_national);
        mRlUser = (RelativeLayout) findViewById(R.id.rl_user);

        mIvHome = (ImageView) findViewById(R.id.iv_home);
        mIvProject = (ImageView) findViewById(R.id.iv_project);
        mIvNational = (ImageView) findViewById(R.id.iv_national);
        mIvUser = (ImageView) findViewById(R.id.iv_user);

        mTvHome = (TextView) findViewById(R.id.tv_home);
        mTvProject = (TextView) findViewById(R.id.tv_project);
        mTvNational = (TextView) findViewById(R.id.tv_national);
        mTvUser = (TextView) findViewById(R.id.tv_user);
    }

    private void initData() {
        tabTextList = new ArrayList<>();
        tabTextList.add(mTvHome);
        tabTextList.add(mTvProject);
        tabTextList.add(mTvNational);
        tabTextList.add(mTvUser);

        tabRlList = new ArrayList<>();
        tabRlList.add(mRlHome);
        tabRlList.add(mRlProject);
        tabRlList.add(mRlNational);
        tabRlList.add(mRlUser);
    }

    @Override
    public void setListener() {
        // All four tab containers route to onClick below.
        mRlHome.setOnClickListener(this);
        mRlProject.setOnClickListener(this);
        mRlNational.setOnClickListener(this);
        mRlUser.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when a new intent reaches this existing instance; only a bundle whose source is
        // "login", as built for the user tab in onClick, switches to the user tab.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            String source = bundle.getString("source");
            if ("login".equals(source)) {
                if (userFagment == null) {
                    userFagment = (UserFragment) FragmentFactory.createFragment(FragmentFactory.TAB_USER);
                    userFagment.setmListener(this);
                }
                nowIndex = 3;
                scrollCursor();
                switchFragment(nowFragment, userFagment);
                nowFragment = userFagment;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_home:
                if (homeFagment == null) {
                    homeFagment = (HomeFragment) FragmentFactory.createFragment(FragmentFactory.TAB_HOME);
                    homeFagment.setmListener(this);
                }
                nowIndex = 0;
                scrollCursor();
                switchFragment(nowFragment, homeFagment);      //切换事务
                nowFragment = homeFagment;
                break;
            case R.id.rl_project:
                if (projectFagment == null) {
                    projectFagment = (ProjectFragment) FragmentFactory.createFragment(FragmentFactory.TAB_PROJECT);
                }
                // A tab tap passes an empty code, while onIconClick passes a category code and
                // onNationalItemClick passes its filter data.
                projectFagment.setIconIndex("");
                nowIndex = 1;
                scrollCursor();
                switchFragment(nowFragment, projectFagment);
                nowFragment = projectFagment;
                break;
            case R.id.rl_national:
                if (nationalFragment == null) {
                    nationalFragment = (NationalFragment) FragmentFactory.createFragment(FragmentFactory.TAB_NATIONAL);
                    nationalFragment.setmListener(this);
                }
                nowIndex = 2;
                scrollCursor();
                switchFragment(nowFragment, nationalFragment);
                nowFragment = nationalFragment;
                break;
            case R.id.rl_user:
                // Only a user with LOGIN set and a non-empty USERID reaches the user tab.
                // Otherwise nowIndex and the bar stay unchanged, and the login screen is started
                // with HomeActivity.class and the bundle that onNewIntent checks.
                if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
                    if (userFagment == null) {
                        userFagment = (UserFragment) FragmentFactory.createFragment(FragmentFactory.TAB_USER);
                        userFagment.setmListener(this);
                    }
                    nowIndex = 3;
                    scrollCursor();
                    switchFragment(nowFragment, userFagment);
                    nowFragment = userFagment;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "login");
                    startActivityToLoginWithBundle(HomeActivity.class, bundle);
                }
                break;

        }
    }


    /**
     * 动画和更换颜色
     */
    private void scrollCursor() {
        //Menu图片
        mIvHome.setBackgroundResource(
                nowIndex == 0 ? R.mipmap.iv_home : R.mipmap.iv_home_gray
        );
        // Each icon gets its colored image only when nowIndex matches its position, and its gray
        // image otherwise.
        mIvProject.setBackgroundResource(
                1 == nowIndex ? R.mipmap.iv_project : R.mipmap.iv_project_gray
        );
        mIvNational.setBackgroundResource(
                2 == nowIndex ? R.mipmap.iv_nationalize : R.mipmap.iv_nationalize_gray
        );
        mIvUser.setBackgroundResource(
                3 == nowIndex ? R.mipmap.iv_user : R.mipmap.iv_user_gray
        );

        // Example: nowIndex 2 gives the national label the active color and its container
        // home_bottom_bg, while indices 0, 1 and 3 get the gray color and gray background.
        for (int i = 0; i < tabTextList.size(); i++) {
            tabTextList.get(i)
                    .setTextColor(i == nowIndex ? ContextCompat.getColor(getApplicationContext(), R.color.home_bar_textcolor) : ContextCompat.getColor(getApplicationContext(), R.color.home_bar_textcolor_gray));
            tabRlList.get(i)
                    .setBackgroundResource(i == nowIndex ? R.drawable.home_bottom_bg : R.drawable.home_bottom_gray_bg);

        }
    }

    /**
     * 切换fragment
     *
     * @param fragment    正在显示的fragment
     * @param fragment_to 切换的fragment
     */
    private void switchFragment(Fragment fragment, Fragment fragment_to) {
        // Compares against the field rather than the first parameter, so re-selecting the current
        // tab commits nothing.
        if (nowFragment != fragment_to) {
            //     隐藏当前的,显示下一个
            ft = fm.beginTransaction();
            // The first visit adds the target to fl_content and later visits only show it; the
            // outgoing fragment is hidden, not removed, so its views stay alive.
            if (!fragment_to.isAdded()) {
                ft.hide(fragment).add(R.id.fl_content, fragment_to).commitAllowingStateLoss();
            } else {
                ft.hide(fragment).show(fragment_to).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onLogout() {
        // After logout the activity returns to the home tab, creating the home fragment only if
        // the field is null.
        if (homeFagment == null) {
            homeFagment = (HomeFragment) FragmentFactory.createFragment(FragmentFactory.TAB_HOME);
            homeFagment.setmListener(this);
        }
        nowIndex = 0;
        scrollCursor();
        switchFragment(nowFragment, homeFagment);      //切换事务
        nowFragment = homeFagment;
    }

    @Override
    public void onIconClick(String filter_projectClassifyCode) {
        if (projectFagment == null) {
            projectFagment = (ProjectFragment) FragmentFactory.createFragment(FragmentFactory.TAB_PROJECT);
        }
        // The category code from the home icon is handed to ProjectFragment before the fragment is
        // shown.
        projectFagment.setIconIndex(filter_projectClassifyCode);
        nowIndex = 1;
        scrollCursor();
        switchFragment(nowFragment, projectFagment);
        nowFragment = projectFagment;
    }

    @Override
    public void onNationalItemClick(int index, NationalChuanData_1 chuanData_1, NationalChuanData_2 chuanData_2, NationalChuanDateData filterDay) {
        if (projectFagment == null) {
            projectFagment = (ProjectFragment) FragmentFactory.createFragment(FragmentFactory.TAB_PROJECT);
        }
        // Forwards the national item's index and filter objects to ProjectFragment, then shows the
        // project tab as onIconClick does.
        projectFagment.setIconIndex(index, chuanData_1, chuanData_2, filterDay);
        nowIndex = 1;
        scrollCursor();
        switchFragment(nowFragment, projectFagment);
        nowFragment = projectFagment;
    }
}
