/*
 * Tests NewsActivity's four tabs (industry, law, notice, credit), each a fragment whose list sits
 * in a SwipeToLoadLayout filled by the test server. The table-driven test takes every tab through
 * the same steps: first page, a failed load-more, page 2, opening a row's details, the end-of-data
 * toast and a refresh. shown() picks whichever fragment is visible, so count(), row() and the load
 * helpers always act on the current tab. The other tests check the news and credit detail screens
 * built from a row's data, and the toast shown when the first page can't be fetched.
 */
package cn.dorvodex.cqfw.android.xh.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.CreditFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.IndustryFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.LawFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.NoticeFragment;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;

/** 资讯栏目: the four tabs' lists from the stand-in, and the news and credit details they open. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends AppTestBase {

    /**
     * Assigned at the start of each test; every helper below reads its views through it.
     */
    private NewsActivity activity;

    @Test
    public void eachTabPagesRefreshesMovesTheCursorAndOpensItsRows() {
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // tab, its text, fragment, page size, all rows, first row, first row of page 2, details and its title view
        Object[][] tabs = {
            {R.id.ll_industry, R.id.tv_industry, IndustryFragment.class, 10, 12,
                "一季度全国产权市场成交额同比增长12%", "上半年产权交易机构服务企业超万家", NewsDetailsActivity.class, R.id.tv_news_title},
            {R.id.ll_law, R.id.tv_law, LawFragment.class, 10, 12,
                "企业国有资产交易监督管理办法", "企业国有产权无偿划转管理暂行办法", NewsDetailsActivity.class, R.id.tv_news_title},
            {R.id.ll_notice, R.id.tv_notice, NoticeFragment.class, 10, 12,
                "关于五一假期交易系统服务安排的公告", "关于征集产权交易专家库成员的通知", NewsDetailsActivity.class, R.id.tv_news_title},
            {R.id.ll_credit, R.id.tv_credit, CreditFragment.class, 20, 22,
                "华信产权经纪有限公司", "松花江资产评估有限公司", CreditDetailsActivity.class, R.id.tv_title},
        };
        for (int i = 0; i < tabs.length; i++) {
            Object[] tab = tabs[i];
            final Class<?> fragment = (Class<?>) tab[2];
            // Columns 3 and 4 hold the page size and the total. Credit pages 20 of 22 and the
            // other tabs 10 of 12, so page 2 holds two rows and a third pull has nothing left.
            final int size = (Integer) tab[3], all = (Integer) tab[4];
            activity.findViewById((Integer) tab[0]).performClick();
            // The lambda captures fragment and size, hence the final locals. It waits until that
            // fragment is the visible one and holds exactly one page.
            waitFor("page 1 of " + fragment.getSimpleName(), () -> fragment.isInstance(shown()) && count() == size);
            assertTabSelected(i, (Integer) tab[1]);
            assertEquals(tab[5], rowTitle(0));

            // a load-more that fails is asked again on the next pull
            serverDown(() -> {
                loadMore();
                waitForAnswers();
            });
            // The failed request appended nothing, so the same pull below must bring page 2, which
            // the total confirms.
            assertEquals(size, count());
            loadMore();
            waitFor("page 2 of " + fragment.getSimpleName(), () -> count() == all);
            assertEquals(tab[5], rowTitle(0));
            // Row index size is the first row of page 2: row 10 on the news tabs and row 20 on
            // credit.
            assertEquals(tab[6], rowTitle(size));
            row(size).performClick();
            @SuppressWarnings("unchecked")
            Activity details = follow(activity, (Class<? extends Activity>) tab[7]);
            // Columns 7 and 8 give the details activity and the view holding its title, which must
            // match the tapped row's title.
            assertEquals(tab[6], ((TextView) details.findViewById((Integer) tab[8])).getText().toString());

            // A pull past the end must add exactly one toast, 没有更多数据了, and leave the count at the
            // total; 300 ms of idling gives the answer time to arrive.
            int toasts = ShadowToast.shownToastCount();
            loadMore();
            idleFor(300);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
            assertEquals(all, count());

            // Refresh drops page 2 and reloads page 1, so the count falls back to the page size
            // and the first title is unchanged.
            refresh();
            waitFor("refresh of " + fragment.getSimpleName(), () -> count() == size);
            assertEquals(tab[5], rowTitle(0));
        }
        // back to the first tab: its fragment is shown again as it was
        activity.findViewById(R.id.ll_industry).performClick();
        waitFor("industry shown again", () -> shown() instanceof IndustryFragment);
        // No new load is awaited: the industry fragment must still hold its 10 rows when shown
        // again.
        assertEquals(10, count());
        assertTabSelected(0, R.id.tv_industry);
    }

    @Test
    public void newsDetailsShowTitleOriginDateAndTheBodyWithFittedImages() {
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor("industry news", () -> count() == 10);
        row(0).performClick();
        // The row's JCContentMsg travels serialized under bundle/data, and the details screen is
        // built from that same intent, so it receives exactly what the list sent.
        android.content.Intent intent = startedIntent(activity, NewsDetailsActivity.class);
        JCContentMsg sent = (JCContentMsg) intent.getBundleExtra("bundle").getSerializable("data");
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();

        assertEquals("资讯栏目", text(details, R.id.tv_title));
        assertEquals("一季度全国产权市场成交额同比增长12%", text(details, R.id.tv_news_title));
        assertEquals("产权市场观察", text(details, R.id.tv_news_origin));
        // The release date is epoch milliseconds; formatting it as yyyy-MM-dd in the JVM's default
        // zone gives the expected text without hard-coding a day.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(sent.getJcContentExt().getReleaseDate())));
        assertEquals(date, text(details, R.id.tv_news_date));

        // getLastLoadDataWithBaseURL returns the HTML the screen passed to the WebView.
        String html = shadowOf((WebView) details.findViewById(R.id.wv_news_details)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>一季度全国产权市场累计成交额同比增长12%"));
        // the stand-in's image has an inline size; the page fits it to the width instead
        assertTrue(html, html.contains("<img src=\"http://img.example/news/market.png\" style=\"\" width=\"100%\" height=\"auto\">"));
        // The pixel size must be gone entirely, not merely outweighed by the added width.
        assertFalse(html, html.contains("640px"));
    }

    @Test
    public void creditDetailsShowTheCompanyAndThirteenLabelledRows() {
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.findViewById(R.id.ll_credit).performClick();
        waitFor("credit records", () -> shown() instanceof CreditFragment && count() == 20);
        View row = row(0);
        // The first credit row shows its level, AAA, before it is tapped.
        assertEquals("AAA", ((TextView) row.findViewById(R.id.tv_credit)).getText().toString());
        row.performClick();
        CreditDetailsActivity details = follow(activity, CreditDetailsActivity.class);

        assertEquals("华信产权经纪有限公司", text(details, R.id.tv_title));
        String[] expected = {"评价类型：会员机构信用评价", "信用等级：AAA", "认证时间：2024-03-15", "有效期至：2027-03-14",
            "公司名称：华信产权经纪有限公司", "工商注册号：500000000012345", "统一社会信用代码：91500000MA5U1A2B3C",
            "法定代表人：刘建华", "营业期限：2015-06-01至长期", "工商登记机关：重庆市市场监督管理局", "组织机构代码：MA5U1A2B3",
            "注册地址：重庆市渝北区金开大道88号", "经营范围：产权经纪、资产评估咨询、企业管理咨询。"};
        // The labelled rows are the children of tv_credit_type's parent. Each child pairs a label
        // TextView with a value TextView, and their texts joined give, for example, 信用等级： then
        // AAA.
        ViewGroup rows = (ViewGroup) details.findViewById(R.id.tv_credit_type).getParent();
        // The child count is checked first, so an extra or missing row fails before any text is
        // compared.
        assertEquals(expected.length, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            ViewGroup line = (ViewGroup) rows.getChildAt(i);
            assertEquals(expected[i], ((TextView) line.getChildAt(0)).getText() + "" + ((TextView) line.getChildAt(1)).getText());
        }
    }

    @Test
    public void unreachableServerSaysSoOnTheFirstPage() {
        // The activity is built inside serverDown, so its very first page request fails.
        serverDown(() -> {
            int toasts = ShadowToast.shownToastCount();
            activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
            // toasts is the count taken before the build; waiting for it to rise catches the
            // failure toast whatever was shown earlier.
            waitFor("the failure toast", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("服务器异常,请稍后再试", ShadowToast.getTextOfLatestToast());
            // 0 rather than -1 means a fragment is shown with an empty list.
            assertEquals(0, count());
        });
    }

    // ---- the screen as the user sees it ----

    private void assertTabSelected(int index, int textId) {
        // The selected tab's text must be blue and the other three gray; all four are checked.
        int blue = ContextCompat.getColor(activity, R.color.bar_bg), gray = ContextCompat.getColor(activity, R.color.project_sortbar_text_gray);
        for (int id : new int[] {R.id.tv_industry, R.id.tv_law, R.id.tv_notice, R.id.tv_credit}) {
            assertEquals(id == textId ? blue : gray, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
        View cursor = activity.findViewById(R.id.ll_cursor);
        // The width must be laid out, because the expected offset is index times the width.
        assertTrue(cursor.getWidth() > 0);
        // where the cursor's animation leaves it (it fills after)
        Animation anim = cursor.getAnimation();
        // Restarting the animation at time 0 and sampling it at 10000 ms gives its end state. For
        // example, index 2 with a 180 px cursor expects an x translation of 360, within half a
        // pixel.
        anim.setStartTime(0);
        Transformation t = new Transformation();
        anim.getTransformation(10000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        assertEquals(index * cursor.getWidth(), m[Matrix.MTRANS_X], 0.5f);
    }

    /**
     * Returns the first fragment that is not hidden and has a view, or null before any is
     * attached; count() turns null into -1 so waits keep polling.
     */
    private Fragment shown() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private RecyclerView list() {
        // swipe_target is the list inside the visible fragment. loadMore and refresh cast its
        // parent to SwipeToLoadLayout, so the list must sit directly in that layout.
        return (RecyclerView) shown().getView().findViewById(R.id.swipe_target);
    }

    private int count() {
        return shown() == null ? -1 : list().getAdapter().getItemCount();
    }

    /**
     * The test relies on setting loading-more starting the fragment's next-page request, as a pull
     * up would.
     */
    private void loadMore() {
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) list().getParent()).setLoadingMore(true);
    }

    /**
     * Likewise, setting refreshing is relied on to reload the first page.
     */
    private void refresh() {
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) list().getParent()).setRefreshing(true);
    }

    private View row(int position) {
        return rows(list()).get(position);
    }

    private String rowTitle(int position) {
        View row = row(position);
        TextView title = (TextView) row.findViewById(R.id.tv_news_title);
        // News rows have tv_news_title and credit rows don't, so for credit the organisation name
        // in tv_organ is used.
        return (title != null ? title : (TextView) row.findViewById(R.id.tv_organ)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
