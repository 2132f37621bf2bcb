/*
 * Tests the home tab, fragment 0 of HomeActivity, against the test backend's data: the banner, the
 * totals ticker, the rolling notices, the recommended project list, the shortcuts into other tabs
 * and screens, the search bar's fade, pull to refresh and the version check. Each test calls
 * open() first. open() builds the activity, stores the activity and the tab's view in fields and
 * waits for the project list to fill. The helpers then reuse those fields. Detail screens are
 * checked only by the intent the activity started, read with startedIntent, and are never built.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.ui.VersionService;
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

    /**
     * Set by open(); null until it runs, so every helper below needs open() first.
     */
    private HomeActivity home;
    private View tab;

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab = FragmentFactory.mFragmentMap.get(0).getView();
        // Waiting on the list lets later assertions run after the fragment's first load; other
        // sections may still be loading, hence the further waits in the tests.
        waitFor("the recommended projects", () -> projects().getAdapter().getCount() > 0);
    }

    private ListView projects() {
        return (ListView) tab.findViewById(R.id.lv_project_list);
    }

    /** Tapping the recommended project at position opens its details screen, asked for pid. */
    private void assertOpens(int position, String title, Class<? extends Activity> details, String pid) {
        // getView with no convertView builds a fresh row bound to position, independent of what
        // the ListView has laid out.
        View row = projects().getAdapter().getView(position, null, projects());
        assertEquals(title, HomeScreens.text(row, R.id.tv_publish_title));
        // The id passed equals the position; the click must start the details activity given for
        // that project's class, with the given pid.
        projects().performItemClick(row, position, position);
        assertEquals(pid, startedIntent(home, details).getBundleExtra("bundle").getString("pid"));
    }

    private String ticker() {
        return HomeScreens.text(tab, R.id.tv_run);
    }

    @Test
    public void homeTabShowsBannerTotalsNoticesAndProjects() {
        open();
        // The ConvenientBanner's first child is cast to ViewPager, whose adapter and current item
        // are read below.
        ViewPager banner = (ViewPager) ((ConvenientBanner<?>) tab.findViewById(R.id.banner)).getChildAt(0);
        // A count of 3 plus a decoded image on the first page means both the banner list and the
        // picture load have finished.
        waitFor("the banner images", () -> banner.getAdapter().getCount() == 3
                && ((ImageView) banner.getChildAt(0).findViewById(R.id.iv_banner)).getDrawable() != null);
        waitFor("the totals", () -> ticker().startsWith("成交公示项目总数："));
        assertTrue(ticker(), ticker().contains("成交公示项目总数：9宗") && ticker().contains("挂牌项目总数：21宗")
                && ticker().contains("披露项目总数：41宗"));
        TextView notice = (TextView) tab.findViewById(R.id.tv_ad);
        waitFor("the notices", () -> notice.getText().length() > 0);
        assertEquals("关于五一假期交易系统服务安排的公告", notice.getText().toString());
        assertEquals(0, banner.getCurrentItem());
        // the banner turns every 2 s, the notices roll up every 1 s after 1 s on show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, banner.getCurrentItem());
        assertEquals("关于开展会员机构年度考核的通知", notice.getText().toString());
        notice.performClick();
        // The tapped notice is passed as a serialized JCContentMsg under "data"; its title must be
        // the one shown at tap time.
        JCContentMsg news = (JCContentMsg) startedIntent(home, NewsDetailsActivity.class).getBundleExtra("bundle").getSerializable("data");
        assertEquals("关于开展会员机构年度考核的通知", news.getJcContentExt().getTitle());

        // the six latest listed projects; a tap opens the details screen of its class
        assertEquals(6, projects().getAdapter().getCount());
        // Positions 0, 1 and 5 cover three project classes, each routed to a different details
        // activity.
        assertOpens(0, "渝中区解放碑商业写字楼整层转让", PublishAssetsDetailsActivity.class, "ZC2401");
        assertOpens(1, "重庆渝新智能装备有限公司51%股权", PublishPropertyDetailsActivity.class, "CQ2401");
        assertOpens(5, "重庆芯联微电子有限公司增资扩股", PublishStockDetailsActivity.class, "KG2401");
    }

    /** The shortcut opens the project tab's formal listings of a class: how many, and the first. */
    private void assertProjectTab(int shortcut, int count, String first) {
        // The shortcut switches to tab 1 filtered by class; going back to tab 0 at the end lets
        // the next call tap a shortcut on a visible home tab.
        tab.findViewById(shortcut).performClick();
        HomeActivityTest.assertTab(home, 1);
        RecyclerView list = (RecyclerView) FragmentFactory.mFragmentMap.get(1).getView().findViewById(R.id.swipe_target);
        waitFor(first, () -> {
            // Rows bind after the load, so the size and the first title are checked together until
            // both match.
            List<String> titles = HomeScreens.column(list, R.id.tv_publish_title);
            return titles.size() == count && first.equals(titles.get(0));
        });
        home.findViewById(R.id.rl_home).performClick();
    }

    @Test
    public void shortcutsOpenTheProjectTabFilteredAndTheirScreens() {
        open();
        assertProjectTab(R.id.rl_property, 7, "重庆渝新智能装备有限公司51%股权");
        assertProjectTab(R.id.rl_assets, 8, "渝中区解放碑商业写字楼整层转让");
        assertProjectTab(R.id.rl_stock, 6, "重庆芯联微电子有限公司增资扩股");
        // Search switches to the project tab and also starts ScreenActivity.
        tab.findViewById(R.id.btn_search).performClick();
        HomeActivityTest.assertTab(home, 1);
        startedIntent(home, ScreenActivity.class);
        tab.findViewById(R.id.btn_organ).performClick();
        startedIntent(home, OrganActivity.class);
        tab.findViewById(R.id.btn_news).performClick();
        startedIntent(home, NewsActivity.class);

        // These two shortcuts open no screen: each shows a dialog containing the fixed notice
        // text, which is showing at once and gone after 1200 ms.
        for (int id : new int[]{R.id.rl_creditor, R.id.rl_rent}) {
            tab.findViewById(id).performClick();
            Dialog coming = ShadowDialog.getLatestDialog();
            assertNotNull(HomeScreens.findText(coming.getWindow().getDecorView(), "敬请关注"));
            assertTrue(coming.isShowing());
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
        // The bar's alpha follows the scroll relative to the banner height: half the height gives
        // 255 × 0.5 = 127.5, so about 127 (tolerance 2); past the banner it is 255, and at the top
        // 0.
        assertEquals(127, ((ColorDrawable) bar.getBackground()).getAlpha(), 2);
        scroll.scrollTo(0, bannerHeight + 10);
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());

        waitFor("the totals", () -> ticker().length() > 0);
        ((TextView) tab.findViewById(R.id.tv_run)).setText("");
        HomeScreens.pull(tab.findViewById(R.id.swipeToLoadLayout));
        waitFor("the totals again", () -> ticker().startsWith("成交公示项目总数："));
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() {
        open();
        // The backend's app version, 2 unless a test changes it, is above the app's own, so the
        // update dialog appears after open.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1. 新增国资项目统计；\n2. 优化项目筛选；\n3. 修复已知问题。", HomeScreens.text(update.getWindow().getDecorView(), R.id.tv_update_msg));
        // Confirming closes the dialog and starts the download, whose builder is then read from
        // VersionService.
        update.findViewById(R.id.btn_update_confirm).performClick();
        assertFalse(update.isShowing());
        waitFor("the download", () -> VersionService.builder.getDownloadedFile() != null);
        File apk = VersionService.builder.getDownloadedFile();
        // The download must be a non-empty file whose name ends in .apk.
        assertTrue(apk.getName().endsWith(".apk") && apk.length() > 0);
    }

    @Test
    public void sameVersionOffersNothing() {
        backend.setAppVersion("1"); // the manifest's versionCode
        // Cleared, so that a non-null builder after open would show that an update was started.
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
