/*
 * Drives the exchanges' grid screen against the backend. The first test checks page 1, a failed
 * and then a successful load-more, opening details from both pages, the end-of-data notice and a
 * refresh. These steps run in that order because each one relies on the list the previous step
 * left. The second test rebinds a row to an entry whose logo field has been cleared. The helpers
 * lay out the whole grid before reading a row.
 */
package cn.dorvodex.cqfw.android.xh.activity.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganData;

/** 交易机构: the exchanges' grid from the stand-in, paged, and the details a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class OrganActivityTest extends AppTestBase {

    private OrganActivity activity;

    @Test
    public void gridShowsLogosAndNamesPagesRefreshesAndOpensDetails() {
        activity = Robolectric.buildActivity(OrganActivity.class).setup().get();
        assertEquals("交易机构", text(activity, R.id.tv_title));
        // The backend's first page holds ten exchanges.
        waitFor("page 1 of the exchanges", () -> count() == 10);
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals("长江产权交易中心", name(0));
        // Each logo is checked by its 48-pixel width and the colour at its middle, which tells the
        // backend's images apart.
        assertLogo(0, Color.parseColor("#1E88E5"));
        assertLogo(1, Color.parseColor("#3949AB"));

        // a load-more that fails says so, stops, and page 2 is asked again on the next pull
        serverDown(() -> {
            // With the proxy port pointed where nothing answers, the request for page 2 fails.
            // waitForAnswers returns once Volley has no request left.
            swipe().setLoadingMore(true);
            waitForAnswers();
        });
        assertEquals("服务器异常,请稍后再试", ShadowToast.getTextOfLatestToast());
        // The same pull now gets page 2, which adds a single exchange after the first page's rows.
        swipe().setLoadingMore(true);
        waitFor("page 2 of the exchanges", () -> count() == 11);
        assertEquals("长江产权交易中心", name(0));
        assertEquals("粤港澳产权交易所", name(10));
        assertLogo(10, Color.parseColor("#F9A825"));

        // one from each page: the code and name go to the details, which load the introduction
        openDetails(10, "E11", "粤港澳产权交易所", "<p>面向粤港澳大湾区的产权交易机构");
        String html = openDetails(9, "E10", "西南联合产权交易所", "<h3>西南联合产权交易所</h3>");
        // The introduction's image reaches the WebView with width 100% and height auto.
        assertTrue(html, html.contains("<img src=\"http://img.example/exchange/e10.png\" width=\"100%\" height=\"auto\" style=\"\">"));

        // A third load-more must show exactly one more toast within 300 ms and leave the eleven
        // rows as they are.
        int toasts = ShadowToast.shownToastCount();
        swipe().setLoadingMore(true);
        idleFor(300);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, count());

        // A refresh goes back to the first page only, so the count drops from 11 to 10.
        swipe().setRefreshing(true);
        waitFor("refreshed exchanges", () -> count() == 10);
        assertEquals("长江产权交易中心", name(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundAgainToAnExchangeWithoutALogoShowsTheAppLogo() {
        activity = Robolectric.buildActivity(OrganActivity.class).setup().get();
        waitFor("page 1 of the exchanges", () -> count() == 10);
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(0);
        List<CapitalOrganData> exchanges = ReflectionHelpers.getField(activity, "organList");
        // Only the data entry changes. The holder that showed row 0 is then rebound to row 1, as
        // recycling would do.
        exchanges.get(1).setImgstr(null);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list().getAdapter()).onBindViewHolder(holder, 1);
        assertEquals(R.mipmap.iv_logo, shadowOf(((ImageView) holder.itemView.findViewById(R.id.iv_organ_logo)).getDrawable())
                .getCreatedFromResId());
    }

    /**
     * Clicks a row and checks the code and name passed in the "bundle" extra. It then builds the
     * details screen from that intent and returns the HTML the screen loads once it has arrived.
     */
    private String openDetails(int position, String code, String name, String part) {
        row(position).performClick();
        Intent intent = startedIntent(activity, OrganDetailsActivity.class);
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(code, bundle.getString("instCode"));
        assertEquals(name, bundle.getString("instName"));
        OrganDetailsActivity details = Robolectric.buildActivity(OrganDetailsActivity.class, intent).setup().get();
        assertEquals("交易机构详情", text(details, R.id.tv_title));
        assertEquals(name, text(details, R.id.tv_capital_organ_title));
        WebView web = (WebView) details.findViewById(R.id.wv_capital_organ_details);
        waitFor("introduction of " + name, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(part));
        return html;
    }

    private void assertLogo(int position, int color) {
        // Assumes the row's image is a BitmapDrawable; x 24 is the middle of the 48-pixel width.
        Bitmap logo = ((BitmapDrawable) ((ImageView) row(position).findViewById(R.id.iv_organ_logo)).getDrawable()).getBitmap();
        assertEquals(48, logo.getWidth());
        assertEquals(color, logo.getPixel(24, 24));
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private SwipeToLoadLayout swipe() {
        return (SwipeToLoadLayout) activity.findViewById(R.id.stll_organ);
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    /**
     * rows lays out the whole grid on each call, so every position has a bound view.
     */
    private View row(int position) {
        return rows(list()).get(position);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_organ_name)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
