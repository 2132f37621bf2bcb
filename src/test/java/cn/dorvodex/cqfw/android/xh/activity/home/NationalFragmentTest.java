package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** Job 6: state-owned listed counts per industry or type, the time filter, and a row's projects. */
@RunWith(RobolectricTestRunner.class)
public class NationalFragmentTest extends AppTestBase {

    private HomeActivity home;
    private View tab;
    private RecyclerView list;

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_national).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab = FragmentFactory.mFragmentMap.get(2).getView();
        list = (RecyclerView) tab.findViewById(R.id.swipe_target);
    }

    /** Name to count of each row, once the rows are those names. */
    private Map<String, String> counts(String... names) {
        Map<String, String> counts = new LinkedHashMap<>();
        waitFor("rows " + Arrays.toString(names), () -> {
            counts.clear();
            for (View row : HomeScreens.rows(list)) {
                counts.put(HomeScreens.text(row, R.id.tv_national_name), HomeScreens.text(row, R.id.tv_national_total));
            }
            return new ArrayList<>(counts.keySet()).equals(Arrays.asList(names));
        });
        return counts;
    }

    private void filter(String time) {
        tab.findViewById(R.id.ll_filter).performClick();
        assertEquals(Arrays.asList("2日内", "近1周", "近1个月", "近3个月"), HomeScreens.popupEntries());
        HomeScreens.choose(time);
        assertEquals(time, ((TextView) tab.findViewById(R.id.tv_filter)).getText().toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    private View row(String name) {
        for (View row : HomeScreens.rows(list)) {
            if (name.equals(HomeScreens.text(row, R.id.tv_national_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static final String[] INDUSTRIES = {"农、林、牧、渔业", "制造业", "电力、热力、燃气及水生产和供应业", "建筑业",
            "批发和零售业", "交通运输、仓储和邮政业", "信息传输、软件和信息技术服务业", "房地产业", "科学研究和技术服务业"};
    private static final String[] ASSET_TYPES = {"房屋建筑物", "土地使用权", "机动车辆", "机器设备", "债权", "其他资产"};

    @Test
    public void countsPerClassAndTime() {
        open();
        assertEquals("2日内", ((TextView) tab.findViewById(R.id.tv_filter)).getText().toString());
        Map<String, String> property = counts(INDUSTRIES);
        assertEquals("1", property.get("制造业"));
        assertEquals("1", property.get("电力、热力、燃气及水生产和供应业"));
        assertEquals("0", property.get("交通运输、仓储和邮政业"));

        tab.findViewById(R.id.ll_assets).performClick();
        assertEquals("2", counts(ASSET_TYPES).get("房屋建筑物"));
        assertEquals("0", counts(ASSET_TYPES).get("土地使用权"));

        filter("近1周");
        waitFor("a week's counts", () -> "1".equals(counts(ASSET_TYPES).get("土地使用权")));
        assertEquals("1", counts(ASSET_TYPES).get("机动车辆"));
        assertEquals("2", counts(ASSET_TYPES).get("房屋建筑物"));

        tab.findViewById(R.id.ll_stock).performClick();
        waitFor("capital increase counts", () -> "1".equals(counts(INDUSTRIES).get("信息传输、软件和信息技术服务业")));
        assertEquals("1", counts(INDUSTRIES).get("制造业"));
        assertEquals("0", counts(INDUSTRIES).get("农、林、牧、渔业"));
    }

    @Test
    public void pullToRefreshReloads() {
        open();
        counts(INDUSTRIES);
        TextView total = (TextView) row("制造业").findViewById(R.id.tv_national_total);
        total.setText("");
        HomeScreens.pull((SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout));
        waitFor("the counts again", () -> "1".equals(counts(INDUSTRIES).get("制造业")));
    }

    @Test
    public void serverDownShowsTheErrorAndClosesTheProgress() {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there
        try {
            open();
            waitFor("the error", () -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, HomeScreens.rows(list).size());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** The project tab's rows: their titles once there are count of them. */
    private void assertProjectRows(String... titles) {
        HomeActivityTest.assertTab(home, 1);
        RecyclerView projects = (RecyclerView) FragmentFactory.mFragmentMap.get(1).getView().findViewById(R.id.swipe_target);
        waitFor("projects " + Arrays.toString(titles), () -> {
            List<String> shown = new ArrayList<>();
            for (View row : HomeScreens.rows(projects)) {
                shown.add(HomeScreens.text(row, R.id.tv_publish_title));
            }
            return shown.equals(Arrays.asList(titles));
        });
    }

    @Test
    public void rowWithACountOpensItsProjects() {
        open();
        tab.findViewById(R.id.ll_assets).performClick();
        filter("近1周");
        waitFor("a week's counts", () -> "1".equals(counts(ASSET_TYPES).get("土地使用权")));
        // a row without projects goes nowhere
        row("债权").performClick();
        HomeActivityTest.assertTab(home, 2);

        row("房屋建筑物").performClick();
        assertProjectRows("渝中区解放碑商业写字楼整层转让", "浦东新区临港工业厂房及附属设施");

        home.findViewById(R.id.rl_national).performClick();
        tab.findViewById(R.id.ll_property).performClick();
        waitFor("property counts", () -> "1".equals(counts(INDUSTRIES).get("交通运输、仓储和邮政业")));
        row("交通运输、仓储和邮政业").performClick();
        assertProjectRows("江苏苏通物流有限公司35%股权");
    }
}
