/*
 * Exercises IndexActivity. The title popup picks one of four indices, and the mode and period
 * popups refine it; each change rebuilds the rows of rv_index, which rows() reads back along with
 * their charts. HomeScreens.choose acts on a popup, so every choice follows the click that opens
 * its popup. The second test opens the caption dialog and closes it with its own close icon.
 */
package cn.dorvodex.cqfw.android.xh.activity.index;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeScreens;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

/** Job 7: the index screen's popups, its rows' charts and the explanation dialog. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestBase {

    /**
     * Assigned at the start of each test; rows() reads the list through it.
     */
    private IndexActivity index;

    /** Each row's "title -- time", checking that each draws its chart of 12 months. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // All rows draw onto one 720x400 bitmap canvas. Drawing runs each chart's rendering with
        // the data just asserted, so a chart that throws while drawing fails the test.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888));
        for (View row : rows((RecyclerView) index.findViewById(R.id.rv_index))) {
            ComboLineColumnChartView chart = (ComboLineColumnChartView) row.findViewById(R.id.chart);
            ComboLineColumnChartData data = chart.getComboLineColumnChartData();
            // Each chart has twelve columns and twelve line points, one per month, and its first
            // x-axis label is 201701.
            assertEquals(12, data.getColumnChartData().getColumns().size());
            assertEquals(12, data.getLineChartData().getLines().get(0).getValues().size());
            assertEquals("201701", String.valueOf(data.getAxisXBottom().getValues().get(0).getLabelAsChars()));
            chart.draw(canvas);
            // The two texts are joined with nothing between them, so the " -- " in the expected
            // strings must come from the views' own texts.
            rows.add(HomeScreens.text(row, R.id.tv_type) + HomeScreens.text(row, R.id.tv_time));
        }
        return rows;
    }

    @Test
    public void popupsChangeTheRowsAndEachRowDrawsItsChart() {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Rows for the default index, reused at the end to check that returning to it resets the
        // mode and period.
        List<String> first = Arrays.asList("所有企业 -- 今年以来", "央企 -- 今年以来", "地方国企 -- 今年以来");
        assertEquals("产股权交易指数", HomeScreens.text(index, R.id.tv_title));
        assertEquals("产股权交易增值指数", HomeScreens.text(index, R.id.tv_mode_value));
        assertEquals(first, rows());

        index.findViewById(R.id.tv_title).performClick();
        // Entries are compared in order, so the popup must list the four indices in exactly this
        // sequence.
        assertEquals(Arrays.asList("产股权交易指数", "实物资产交易指数", "企业融资服务指数", "金融资产交易指数"), HomeScreens.popupEntries());
        HomeScreens.choose("实物资产交易指数");
        assertEquals("实物资产交易指数", HomeScreens.text(index, R.id.tv_title));
        assertEquals("实物资产交易增值指数", HomeScreens.text(index, R.id.tv_mode_value));
        // The second index has five rows. Each rows() call here repeats the chart checks for every
        // row.
        assertEquals(5, rows().size());
        assertEquals("不动产及土地使用权交易指数 -- 今年以来", rows().get(0));

        index.findViewById(R.id.ll_index_mode).performClick();
        assertEquals(Arrays.asList("实物资产交易增值指数", "实物资产交易活跃指数", "实物资产交易规模指数"), HomeScreens.popupEntries());
        HomeScreens.choose("实物资产交易活跃指数");
        assertEquals("实物资产交易活跃指数", HomeScreens.text(index, R.id.tv_mode_value));
        // The period popup has four choices; after 近6个月 is chosen, the fifth row (index 4) carries
        // that period.
        index.findViewById(R.id.ll_index_time).performClick();
        assertEquals(Arrays.asList("今年以来", "近3个月", "近6个月", "近1年"), HomeScreens.popupEntries());
        HomeScreens.choose("近6个月");
        assertEquals("低效无效处置指数 -- 近6个月", rows().get(4));

        // back to the first index: three rows again, period and mode at their defaults
        index.findViewById(R.id.tv_title).performClick();
        // Switching back restores the default mode and the three default rows with 今年以来, so
        // neither the mode nor the period chosen on the other index carries over.
        HomeScreens.choose("产股权交易指数");
        assertEquals("产股权交易增值指数", HomeScreens.text(index, R.id.tv_mode_value));
        assertEquals(first, rows());
    }

    @Test
    public void captionIconOpensTheExplanation() {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.iv_caption).performClick();
        // The click has just shown the caption dialog, so the latest dialog Robolectric recorded
        // is that one.
        Dialog caption = ShadowDialog.getLatestDialog();
        assertTrue(caption.isShowing());
        assertNotNull(HomeScreens.findText(caption.getWindow().getDecorView(), "指数说明"));
        // Only the dialog's own close icon is used here, and it alone must dismiss the dialog.
        caption.findViewById(R.id.iv_caption_close).performClick();
        assertFalse(caption.isShowing());
    }
}
