/*
 * Checks the capital service menu: its title, a three-column grid of five entries with fixed names
 * and icon resources, and the first entry opening the exchanges' screen. Each of the other entries
 * shows a 敬请关注 notice that closes itself.
 */
package cn.dorvodex.cqfw.android.xh.activity.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;

/** 产权交易资本市场服务专区 (nothing in the app starts it): five entries, the first opens the exchanges. */
@RunWith(RobolectricTestRunner.class)
public class PeopertyCapitalServiceActivityTest extends AppTestBase {

    @Test
    public void fiveEntriesTheFirstOpensTheExchangesTheOthersAreComing() {
        PeopertyCapitalServiceActivity activity = Robolectric.buildActivity(PeopertyCapitalServiceActivity.class).setup().get();
        assertEquals("产权交易资本市场服务专区", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_capital_service);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<View> entries = rows(grid);
        String[] names = {"交易机构", "投资机构", "市场服务机构", "独立董事", "专家智库"};
        int[] icons = {R.mipmap.iv_capital_organ, R.mipmap.iv_capital_invest, R.mipmap.iv_capital_market_service,
            R.mipmap.iv_capital_director, R.mipmap.iv_capital_expert};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View entry = entries.get(i);
            assertEquals(names[i], ((TextView) entry.findViewById(R.id.tv_capital_service_name)).getText().toString());
            ImageView icon = (ImageView) entry.findViewById(R.id.iv_capital_service_logo);
            // Icons are compared by the resource each drawable was created from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        entries.get(0).performClick();
        // startedIntent fails the test unless the last started activity is OrganActivity.
        startedIntent(activity, OrganActivity.class);

        // Each later click must show a new dialog that is showing. All but the last are cancelled
        // by hand, so the last one's self-closing can be seen.
        Dialog last = null;
        for (int i = 1; i < names.length; i++) {
            entries.get(i).performClick();
            Dialog coming = ShadowDialog.getLatestDialog();
            assertNotSame(last, coming);
            assertTrue(coming.isShowing());
            assertEquals("敬请关注", ((TextView) coming.findViewById(R.id.tv_coming_value)).getText().toString());
            if (i < names.length - 1) {
                coming.cancel();
            }
            last = coming;
        }
        // the notice closes itself after a second
        idleFor(1300);
        assertFalse(last.isShowing());
    }
}
