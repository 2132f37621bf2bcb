/*
 * Tests the national tab, fragment 2 of HomeActivity. It covers per-class counts listed by
 * industry or by asset type, the time-filter popup, pull to refresh and a server failure. It also
 * covers the jump from a row with a count to the project tab. open() builds the activity, taps the
 * tab and idles before the fragment's view and list are read into fields. waitForCounts rebuilds a
 * name-to-count map from the list rows each time its condition is checked, so rows that arrive
 * late are still seen.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** Job 6: state-owned listed counts per industry or type, the time filter, and a row's projects. */
@RunWith(RobolectricTestRunner.class)
public class NationalFragmentTest extends AppTestBase {

    /**
     * Expected row counts: one row per industry when listed by industry, one per type when listed
     * by asset type.
     */
    private static final int INDUSTRIES = 9, ASSET_TYPES = 6;
    private HomeActivity home;
    private View tab;
    private RecyclerView list;

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_national).performClick();
        // The tab's fragment is added by a transaction on the main looper, so idling comes first;
        // otherwise the fragment and its view may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        tab = FragmentFactory.mFragmentMap.get(2).getView();
        list = (RecyclerView) tab.findViewById(R.id.swipe_target);
    }

    /** Waits until there are that many rows with those counts (name, count, name, count, ...). */
    private void waitForCounts(int rows, String... expected) {
        waitFor("counts " + Arrays.toString(expected), () -> {
            // Keyed by name, so rows with the same name collapse and the size check below passes
            // only with distinct names and the right row count.
            Map<String, String> counts = new HashMap<>();
            for (View row : rows(list)) {
                counts.put(HomeScreens.text(row, R.id.tv_national_name), HomeScreens.text(row, R.id.tv_national_total));
            }
            // expected alternates name and count; for "制造业", "1" the row named 制造业 must show "1".
            // A name that is absent gives null, which never matches, so the condition stays false.
            for (int i = 0; i < expected.length; i += 2) {
                if (!expected[i + 1].equals(counts.get(expected[i]))) {
                    return false;
                }
            }
            // Checked last: the expected pairs may be a subset, but the number of distinct rows
            // must match.
            return counts.size() == rows;
        });
    }

    private void filter(String time) {
        tab.findViewById(R.id.ll_filter).performClick();
        // The popup must offer exactly these four periods, in this order, before one is chosen.
        assertEquals(Arrays.asList("2日内", "近1周", "近1个月", "近3个月"), HomeScreens.popupEntries());
        HomeScreens.choose(time);
        // The filter label then shows the chosen period.
        assertEquals(time, HomeScreens.text(tab, R.id.tv_filter));
    }

    private View row(String name) {
        List<String> names = HomeScreens.column(list, R.id.tv_national_name);
        // Maps a name to a row through its position in the name column.
        return list.getChildAt(names.indexOf(name));
    }

    @Test
    public void countsPerClassAndTime() {
        open();
        // By default the tab shows the first period and one row per industry.
        assertEquals("2日内", HomeScreens.text(tab, R.id.tv_filter));
        waitForCounts(INDUSTRIES, "制造业", "1", "电力、热力、燃气及水生产和供应业", "1", "交通运输、仓储和邮政业", "0");
        tab.findViewById(R.id.ll_assets).performClick();
        // ll_assets regroups the rows by asset type, 6 of them.
        waitForCounts(ASSET_TYPES, "房屋建筑物", "2", "土地使用权", "0");
        filter("近1周");
        // Widening the period to a week raises some counts; 土地使用权 goes from 0 to 1.
        waitForCounts(ASSET_TYPES, "房屋建筑物", "2", "土地使用权", "1", "机动车辆", "1", "债权", "0");
        tab.findViewById(R.id.ll_stock).performClick();
        waitForCounts(INDUSTRIES, "制造业", "1", "信息传输、软件和信息技术服务业", "1", "农、林、牧、渔业", "0");
    }

    @Test
    public void pullToRefreshReloads() {
        open();
        waitForCounts(INDUSTRIES, "制造业", "1");
        ((TextView) row("制造业").findViewById(R.id.tv_national_total)).setText("");
        HomeScreens.pull(tab.findViewById(R.id.swipeToLoadLayout));
        waitForCounts(INDUSTRIES, "制造业", "1");
    }

    @Test
    public void serverDownShowsTheErrorAndClosesTheProgress() {
        // The whole open runs inside serverDown, so the first load fails: an error toast appears,
        // the progress dialog is closed and the list has no rows.
        serverDown(() -> {
            open();
            waitFor("the error", () -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, rows(list).size());
        });
    }

    /** The project tab shows those titles. */
    private void assertProjects(String... titles) {
        // A row tap switches to tab 1, whose list must then hold exactly these titles in this
        // order.
        HomeActivityTest.assertTab(home, 1);
        RecyclerView projects = (RecyclerView) FragmentFactory.mFragmentMap.get(1).getView().findViewById(R.id.swipe_target);
        waitFor("projects " + Arrays.toString(titles),
                () -> HomeScreens.column(projects, R.id.tv_publish_title).equals(Arrays.asList(titles)));
    }

    @Test
    public void rowWithACountOpensItsProjects() {
        open();
        tab.findViewById(R.id.ll_assets).performClick();
        filter("近1周");
        waitForCounts(ASSET_TYPES, "房屋建筑物", "2", "债权", "0");
        // a row without projects goes nowhere
        row("债权").performClick();
        // Staying on tab 2 shows that tapping a row with a zero count did nothing.
        HomeActivityTest.assertTab(home, 2);
        row("房屋建筑物").performClick();
        assertProjects("渝中区解放碑商业写字楼整层转让", "浦东新区临港工业厂房及附属设施");

        // Back on the national tab, ll_property lists rows by industry; the transport row's single
        // project opens on a tap.
        home.findViewById(R.id.rl_national).performClick();
        tab.findViewById(R.id.ll_property).performClick();
        waitForCounts(INDUSTRIES, "交通运输、仓储和邮政业", "1");
        row("交通运输、仓储和邮政业").performClick();
        assertProjects("江苏苏通物流有限公司35%股权");
    }
}
