package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.project.DealPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.domain.project.ProjectData;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** The 项目 tab (ProjectFragment in HomeActivity): status tabs, paging, rows, taps, the pre-disclosure hint. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTabTest extends AppTestBase {

    @Test
    public void statusTabsLoadTheirProjectsInTheirLayoutAndOpenTheirDetails() {
        HomeActivity home = openProjectTab();
        assertEquals(20, shownTitles().size()); // page 1 of the 21 A02-A04 projects, newest first
        View first = row(0);
        assertEquals("渝中区解放碑商业写字楼整层转让", text(first, R.id.tv_publish_title));
        assertEquals("2680万元", text(first, R.id.tv_publish_price));
        assertEquals("正在报名", text(first, R.id.tv_publish_status));
        View capital = row(4); // a capital increase shows its planned raise
        assertEquals("重庆芯联微电子有限公司增资扩股", text(capital, R.id.tv_publish_title));
        assertEquals("拟募集资金：", text(capital, R.id.tv_publish_price_title));
        assertEquals("20000万元", text(capital, R.id.tv_publish_price));
        first.performClick();
        assertEquals("ZC2401", pid(startedIntent(home, PublishAssetsDetailsActivity.class)));
        // row 0 (its image loading) bound again to a C02 project shows the app's logo
        List<ProjectData> data = ReflectionHelpers.getField(FragmentFactory.mFragmentMap.get(FragmentFactory.TAB_PROJECT), "projectList");
        int cq = 0;
        while (!"C02".equals(data.get(cq).getProjectClassifyCode())) {
            cq++;
        }
        assertEquals(R.mipmap.iv_logo, shadowOf(rebindWhileLoading(list(), 0, cq, R.id.iv_img)).getCreatedFromResId());

        tab(R.id.ll_trailer_publish);
        assertEquals(Arrays.asList("北京燕京电子科技有限公司30%股权", "成都高新区住宅底商12套", "四川天府农业集团有限公司增资",
                "杭州余杭区仓储物流园租赁权", "浙江之江新材料有限公司15%股权"), shownTitles());
        assertEquals("准备报名", text(row(0), R.id.tv_publish_status));
        assertEquals(View.GONE, view(R.id.tv_ypl_hint).getVisibility());

        tab(R.id.ll_deal); // A06/A07, latest deal first, in the deal layout
        assertEquals(9, shownTitles().size());
        View deal = row(0);
        assertEquals("陕西秦川研究院有限公司25%股权", text(deal, R.id.tv_deal_title));
        assertEquals("780万元", text(deal, R.id.tv_deal_price));
        assertEquals("  已结束  ", text(deal, R.id.tv_deal_status));
        deal.performClick();
        assertEquals("CQ2411", pid(startedIntent(home, DealPropertyDetailsActivity.class)));
        row(1).performClick();
        assertEquals("KG2409", pid(startedIntent(home, DealStockDetailsActivity.class)));
    }

    @Test
    public void pullDownReloadsAndPullUpAppendsUntilPastTheLastPage() {
        openProjectTab();
        assertEquals(20, shownTitles().size());
        serverDown(() -> {
            pull(-200); // fails: asked again on the next pull
            waitForAnswers();
        });
        assertEquals(20, shownTitles().size());
        pull(-200); // the next page
        waitFor("page 2", () -> shownTitles().size() == 21);
        pull(-200); // past the last page: nothing asked, nothing added
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(21, shownTitles().size());
        pull(200);
        waitFor("page 1 again", () -> shownTitles().size() == 20);
    }

    @Test
    public void preDisclosureHintShowsForAssetsOnly() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_assets).performClick(); // home's 企业资产 icon: the 项目 tab with C01
        waitForRows();
        tab(R.id.ll_trailer_publish);
        assertEquals(Arrays.asList("成都高新区住宅底商12套", "杭州余杭区仓储物流园租赁权"), shownTitles());
        assertEquals(View.VISIBLE, view(R.id.tv_ypl_hint).getVisibility());
        tab(R.id.ll_formal_publish);
        assertEquals(View.GONE, view(R.id.tv_ypl_hint).getVisibility());
    }

    // ---- helpers, also used by the filter screen's tests ----

    /** HomeActivity with its 项目 tab tapped and page 1 shown. */
    public static HomeActivity openProjectTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_project).performClick();
        waitForRows();
        return home;
    }

    public static View view(int id) {
        return FragmentFactory.mFragmentMap.get(FragmentFactory.TAB_PROJECT).getView().findViewById(id);
    }

    private static RecyclerView list() {
        return (RecyclerView) view(R.id.swipe_target);
    }

    /** Idles until the list's answers have arrived. */
    public static void waitForRows() {
        waitForAnswers();
    }

    /** Taps a status tab and waits for its page 1. */
    public static void tab(int id) {
        view(id).performClick();
        waitForRows();
    }

    /** The titles of all rows, every row laid out. */
    public static List<String> shownTitles() {
        RecyclerView list = list();
        layOutAll(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_publish_title);
            titles.add(String.valueOf((title != null ? title : (TextView) row.findViewById(R.id.tv_deal_title)).getText()));
        }
        return titles;
    }

    public static View row(int position) {
        return rows(list()).get(position);
    }

    /** Measures and lays out a list tall enough to bind every row. */
    public static void layOutAll(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200000);
    }

    /** Drags a finger dy px down (dy > 0, at the top) or up (dy < 0, at the end) over the list. */
    private static void pull(float dy) {
        RecyclerView list = list();
        list.requestLayout(); // back to its size on screen
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) view(R.id.swipeToLoadLayout);
        float y = swipe.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    static String pid(Intent intent) {
        return intent.getBundleExtra("bundle").getString("pid");
    }
}
