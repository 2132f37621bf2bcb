package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.ui.VersionService;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.capital.OrganActivity;
import cn.dorvodex.cqfw.android.xh.activity.news.NewsActivity;
import cn.dorvodex.cqfw.android.xh.activity.news.NewsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.ScreenActivity;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;
import cn.dorvodex.cqfw.android.xh.utils.dialog.BaseDialog;

/** Jobs 4 and 5: the home tab filled from the stand-in, its shortcuts, and the version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestBase {

    private HomeActivity home;
    private View tab;
    private ListView projects;

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab = FragmentFactory.mFragmentMap.get(0).getView();
        projects = (ListView) tab.findViewById(R.id.lv_project_list);
        waitFor("the recommended projects", () -> projects.getAdapter().getCount() > 0);
    }

    private String projectTitle(int position) {
        return HomeScreens.text(projects.getAdapter().getView(position, null, projects), R.id.tv_publish_title);
    }

    private void tapProject(int position) {
        projects.performItemClick(projects.getAdapter().getView(position, null, projects), position, position);
    }

    private String ticker() {
        return ((TextView) tab.findViewById(R.id.tv_run)).getText().toString();
    }

    @Test
    public void homeTabShowsBannerTotalsNoticesAndProjects() {
        open();
        ViewPager banner = (ViewPager) ((ConvenientBanner<?>) tab.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter().getCount() == 3);
        waitFor("the banner image", () -> banner.getChildCount() > 0
                && ((ImageView) banner.getChildAt(0).findViewById(R.id.iv_banner)).getDrawable() != null);
        waitFor("the totals", () -> ticker().startsWith("成交公示项目总数："));
        assertTrue(ticker(), ticker().contains("成交公示项目总数：9宗") && ticker().contains("挂牌项目总数：17宗")
                && ticker().contains("披露项目总数：37宗"));

        TextView notice = (TextView) tab.findViewById(R.id.tv_ad);
        waitFor("the notices", () -> notice.getText().length() > 0);
        assertEquals("关于五一假期交易系统服务安排的公告", notice.getText().toString());
        assertEquals(0, banner.getCurrentItem());
        // the banner turns every 2 s, the notices roll up every 1 s after 1 s on show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, banner.getCurrentItem());
        assertEquals("关于开展会员机构年度考核的通知", notice.getText().toString());
        notice.performClick();
        Intent details = startedIntent(home, NewsDetailsActivity.class);
        JCContentMsg shown = (JCContentMsg) details.getBundleExtra("bundle").getSerializable("data");
        assertEquals("关于开展会员机构年度考核的通知", shown.getJcContentExt().getTitle());

        // the six latest listed projects; a tap opens the details screen of its class
        assertEquals(6, projects.getAdapter().getCount());
        assertEquals("渝中区解放碑商业写字楼整层转让", projectTitle(0));
        tapProject(0);
        assertEquals("ZC2401", startedIntent(home, PublishAssetsDetailsActivity.class).getBundleExtra("bundle").getString("pid"));
        assertEquals("重庆渝新智能装备有限公司51%股权", projectTitle(1));
        tapProject(1);
        assertEquals("CQ2401", startedIntent(home, PublishPropertyDetailsActivity.class).getBundleExtra("bundle").getString("pid"));
        assertEquals("重庆芯联微电子有限公司增资扩股", projectTitle(5));
        tapProject(5);
        assertEquals("KG2401", startedIntent(home, PublishStockDetailsActivity.class).getBundleExtra("bundle").getString("pid"));
    }

    /** The project tab's formal listings: how many, and the first title. */
    private void assertProjectTab(String classCode, int count, String firstTitle) {
        HomeActivityTest.assertTab(home, 1);
        RecyclerView list = (RecyclerView) FragmentFactory.mFragmentMap.get(1).getView().findViewById(R.id.swipe_target);
        waitFor(classCode + " projects", () -> {
            List<View> rows = HomeScreens.rows(list);
            return rows.size() == count && firstTitle.equals(HomeScreens.text(rows.get(0), R.id.tv_publish_title));
        });
        home.findViewById(R.id.rl_home).performClick();
    }

    @Test
    public void shortcutsOpenTheProjectTabFilteredAndTheirScreens() {
        open();
        tab.findViewById(R.id.rl_property).performClick();
        assertProjectTab("C02", 6, "重庆渝新智能装备有限公司51%股权");
        tab.findViewById(R.id.rl_assets).performClick();
        assertProjectTab("C01", 6, "渝中区解放碑商业写字楼整层转让");
        tab.findViewById(R.id.rl_stock).performClick();
        assertProjectTab("C03", 5, "重庆芯联微电子有限公司增资扩股");

        tab.findViewById(R.id.btn_search).performClick();
        HomeActivityTest.assertTab(home, 1);
        startedIntent(home, ScreenActivity.class);
        tab.findViewById(R.id.btn_organ).performClick();
        startedIntent(home, OrganActivity.class);
        tab.findViewById(R.id.btn_news).performClick();
        startedIntent(home, NewsActivity.class);

        for (int id : new int[]{R.id.rl_creditor, R.id.rl_rent}) {
            tab.findViewById(id).performClick();
            Dialog coming = ShadowDialog.getLatestDialog();
            assertTrue(coming.isShowing());
            assertNotNull(HomeScreens.findText(coming.getWindow().getDecorView(), "敬请关注"));
            idleFor(1200);
            assertFalse("closes after 1 s", coming.isShowing());
        }
    }

    @Test
    public void searchBarFadesInWithScrollingAndPullToRefreshReloads() {
        open();
        // the tab opens at its top, the search bar clear over the banner
        View scroll = tab.findViewById(R.id.swipe_target);
        View bar = tab.findViewById(R.id.ll_search);
        assertEquals(0, scroll.getScrollY());
        int bannerHeight = tab.findViewById(R.id.banner).getHeight();
        assertTrue(bannerHeight > 0);
        scroll.scrollTo(0, bannerHeight / 2);
        assertEquals(127, ((ColorDrawable) bar.getBackground()).getAlpha(), 2);
        scroll.scrollTo(0, bannerHeight + 10);
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());

        TextView run = (TextView) tab.findViewById(R.id.tv_run);
        waitFor("the totals", () -> ticker().length() > 0);
        run.setText("");
        HomeScreens.pull((SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout));
        waitFor("the totals again", () -> ticker().startsWith("成交公示项目总数："));
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() {
        open();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1. 新增国资项目统计；\n2. 优化项目筛选；\n3. 修复已知问题。",
                ((TextView) update.findViewById(R.id.tv_update_msg)).getText().toString());
        update.findViewById(R.id.btn_update_confirm).performClick();
        assertFalse(update.isShowing());
        waitFor("the download", () -> VersionService.builder.getDownloadedFile() != null);
        File apk = VersionService.builder.getDownloadedFile();
        assertTrue(apk.getName().endsWith(".apk") && apk.length() > 0);
    }

    @Test
    public void sameVersionOffersNothing() {
        backend.setAppVersion("1");
        VersionService.builder = null;
        try {
            open();
            idleFor(500);
            assertNull(VersionService.builder);
            assertFalse(ShadowDialog.getLatestDialog() instanceof BaseDialog);
        } finally {
            backend.setAppVersion("2");
        }
    }
}
