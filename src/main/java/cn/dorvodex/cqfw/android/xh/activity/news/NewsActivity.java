/*
 * Hosts a four-tab news screen. Four LinearLayout tabs switch which fragment fills
 * R.id.fl_content, while a cursor strip slides under the chosen tab and the tab labels are
 * recoloured. initLayout binds the views, builds the label list in tab order and shows the
 * industry fragment first. onClick then lazily creates the other fragments through
 * FragmentFactory, moves the cursor and swaps fragments. The fields nowIndex, fromX and
 * nowFragment carry the current tab between clicks, and each click updates them in a fixed order
 * so that the animation and the hide/show transaction start from the previous tab.
 */
package cn.dorvodex.cqfw.android.xh.activity.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.IndustryFragment;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能：信息中心
 */

public class NewsActivity extends BaseActivity {

    private LinearLayout mLlCursor;
    private LinearLayout mLlIndustry,mLlLaw,mLlNotice,mLlCredit;
    private TextView mTvIndustry,mTvLaw,mTvNotice,mTvCredit;
    /**
     * The cursor's x offset in pixels after the last move, used as the start of the next
     * animation; it starts at 0, which is tab 0.
     */
    private float fromX;
    /**
     * Holds the labels in the same order as the nowIndex values 0 to 3, so index i here is the
     * label of tab i.
     */
    private List<TextView> tabTextList;
    private int nowIndex = 0;
    /**
     * The law, notice and credit fragments stay null until their tab is first clicked; nowFragment
     * points to the fragment currently shown.
     */
    private Fragment industryFragment,lawFragment,noticeFragment,creditFragment,nowFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news);
        initView();
        // initData must run after initView, or the list would be filled with null labels.
        initData();
        initFrag();
    }

    private void initView() {
        mLlIndustry = (LinearLayout) findViewById(R.id.ll_industry);
        mLlLaw = (LinearLayout) findViewById(R.id.ll_law);
        mLlNotice = (LinearLayout) findViewById(R.id.ll_notice);
        mLlCredit = (LinearLayout) findViewById(R.id.ll_credit);
        mLlCursor = (LinearLayout) findViewById(R.id.ll_cursor);
        mTvIndustry = (TextView) findViewById(R.id.tv_industry);
        mTvLaw = (TextView) findViewById(R.id.tv_law);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mTvCredit = (TextView) findViewById(R.id.tv_credit);
    }
    private void initData() {
        tabTextList = new ArrayList<>();
        tabTextList.add(mTvIndustry);
        tabTextList.add(mTvLaw);
        tabTextList.add(mTvNotice);
        tabTextList.add(mTvCredit);
    }
    private void initFrag() {
        industryFragment = new IndustryFragment();
        nowFragment = industryFragment;
        fm = getSupportFragmentManager();
        // The first fragment goes in with replace. Later tabs are added on top and then only
        // hidden or shown, so each fragment keeps its view and state once created.
        fm.beginTransaction()
                .replace(R.id.fl_content, nowFragment)
                .commitAllowingStateLoss();

    }
    @Override
    public void setListener() {
        mTvTitle.setText("资讯栏目");

        mLlIndustry.setOnClickListener(this);
        mLlLaw.setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
        mLlCredit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_industry:
                if (industryFragment == null){
                    industryFragment = FragmentFactory.createFragment(FragmentFactory.TAB_INDUSTRY);
                }
                // nowIndex is set before scrollCursor, which reads it. nowFragment is updated only
                // after switchFragment, which compares against it.
                nowIndex = 0;
                scrollCursor();
                switchFragment(nowFragment,industryFragment);
                nowFragment = industryFragment;
                break;
            case R.id.ll_law:
                if (lawFragment == null){
                    lawFragment = FragmentFactory.createFragment(FragmentFactory.TAB_LAW);
                }
                nowIndex = 1;
                scrollCursor();
                switchFragment(nowFragment,lawFragment);
                nowFragment = lawFragment;
                break;
            case R.id.ll_notice:
                if (noticeFragment == null){
                    noticeFragment = FragmentFactory.createFragment(FragmentFactory.TAB_NOTICE);
                }
                nowIndex = 2;
                scrollCursor();
                switchFragment(nowFragment,noticeFragment);
                nowFragment = noticeFragment;
                break;
            case R.id.ll_credit:
                if (creditFragment == null){
                    creditFragment = FragmentFactory.createFragment(FragmentFactory.TAB_CREDIT);
                }
                nowIndex = 3;
                scrollCursor();
                switchFragment(nowFragment,creditFragment);
                nowFragment = creditFragment;
                break;

            default:
                break;
        }
    }

    private void scrollCursor() {
        TranslateAnimation anim =
                new TranslateAnimation(this.fromX, nowIndex * mLlCursor.getWidth(), 0, 0);
        // Fill-after keeps the cursor drawn at its end position, because a TranslateAnimation does
        // not move the view's actual layout.
        anim.setFillAfter(true);
        anim.setDuration(50);
        fromX = nowIndex * mLlCursor.getWidth();
        mLlCursor.startAnimation(anim);

        // Only the label whose index matches nowIndex gets the bar_bg colour; every other label is
        // reset to grey.
        for (int i = 0; i < tabTextList.size(); i++) {
            tabTextList.get(i).setTextColor(i == nowIndex ? ContextCompat.getColor(this,R.color.bar_bg) : ContextCompat.getColor(this,R.color.project_sortbar_text_gray));
        }
    }
    private void switchFragment(Fragment fromFragment,Fragment toFragment){
        // Clicking the tab that is already shown does nothing here, although the cursor animation
        // in scrollCursor still runs.
        if (nowFragment != toFragment){
            ft = fm.beginTransaction();
            // A fragment is added to the container the first time it is shown and only shown
            // afterwards. Either way, the previous fragment is hidden rather than removed.
            if(!toFragment.isAdded()){
                ft.hide(fromFragment).add(R.id.fl_content,toFragment)
                        .commitAllowingStateLoss();
            }else {
                ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
        }
    }
}
