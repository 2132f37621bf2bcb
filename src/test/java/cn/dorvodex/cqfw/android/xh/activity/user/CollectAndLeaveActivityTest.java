/*
 * Fills a fresh account with collected projects or messages through the backend, logs in, and
 * checks CollectActivity and LeaveActivity. The checks cover ten rows per page, load-more up to
 * the total, a toast past the end, refresh back to page one, and the detail screen each row opens.
 * pages holds the paging steps both screens share. add pauses after each call so entries keep
 * their order, and the newest shows first.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.project.DealAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.domain.user.CollectProjectData;

/** My collections (CollectActivity) and my messages (LeaveActivity): pages, refresh, details. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndLeaveActivityTest extends UserScreens {

    /** Ten projects; the latest ones are added after them. */
    private static final String[] TEN = {"ZC2401", "ZC2402", "ZC2403", "ZC2404", "ZC2405", "CQ2401", "CQ2402", "CQ2403",
            "KG2402", "KG2403"};

    @Test
    public void collectionsPageRefreshAndOpenTheirDetails() throws Exception {
        String[] account = newAccount();
        for (String project : TEN) {
            add(account[0], project, "1", "");
        }
        // These two are added after the ten, so newest first puts KG2401 in row 0 and ZC2409 in
        // row 1, and twelve entries make two pages.
        add(account[0], "ZC2409", "1", "");
        add(account[0], "KG2401", "1", "");
        logIn(account[0], account[1]);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        List<View> rows = rows(pages(collect, 12));
        // KG2401 shows 正在报名 and ZC2409 shows 已结束 padded with two spaces on each side, spaces
        // included in the match.
        assertTrue(texts(rows.get(0)).contains("正在报名"));
        assertTrue(texts(rows.get(1)).contains("  已结束  "));
        rows.get(0).performClick();
        // The row's project type chooses the detail screen, and the project id goes as pid in the
        // intent's bundle extra.
        assertEquals("KG2401", startedIntent(collect, PublishStockDetailsActivity.class).getBundleExtra("bundle").getString("pid"));
        rows.get(1).performClick();
        assertEquals("ZC2409", startedIntent(collect, DealAssetsDetailsActivity.class).getBundleExtra("bundle").getString("pid"));

        // row 0 (KG2401, its image loading) bound again to a C02 project whose status the app doesn't name
        RecyclerView list = collect.findViewById(R.id.swipe_target);
        // collectList is the activity's list field, read by reflection; changing an entry in it
        // changes what that row shows when bound again.
        List<CollectProjectData> data = ReflectionHelpers.getField(collect, "collectList");
        int cq = 0;
        // Finds the first C02 project. If none were listed, the index would run past the end and
        // throw.
        while (!"C02".equals(data.get(cq).getProjectClassifyCode())) {
            cq++;
        }
        data.get(cq).setBusinessStatus("A09");
        Drawable image = rebindWhileLoading(list, 0, cq, R.id.iv_img);
        // Row 0 ends with iv_logo instead of the image that was loading, and the status code A09
        // leaves the status text empty.
        assertEquals(R.mipmap.iv_logo, shadowOf(image).getCreatedFromResId());
        assertEquals("", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_project_status)).getText());
    }

    @Test
    public void messagesPageAndOpenTheirDetails() throws Exception {
        String[] account = newAccount();
        for (String project : TEN) {
            add(account[0], project, "3", "问" + project);
        }
        add(account[0], "CQ2409", "3", "付款方式？");
        logIn(account[0], account[1]);
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        // Eleven messages make page two one row long, and after refresh row 0 is the newest,
        // CQ2409.
        View latest = rows(pages(leave, 11)).get(0);
        assertTrue(texts(latest).toString(), texts(latest).contains("付款方式？"));
        latest.performClick();
        assertEquals("CQ2409", startedIntent(leave, DealPropertyDetailsActivity.class).getBundleExtra("bundle").getString("pid"));
    }

    @Test
    public void eachMessageShowsWithItsReplies() {
        logIn("10001", "test");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        final RecyclerView list = leave.findViewById(R.id.swipe_target);
        // Uses the existing account 10001, whose messages already include a reply.
        waitFor("the messages", () -> list.getAdapter().getItemCount() > 0);
        String question = "请问该写字楼是否可以分期付款？", reply = "您好，本项目成交价款须一次性付清，详见公告。";
        for (View row : rows(list)) {
            List<String> texts = texts(row);
            if (texts.contains(reply)) {
                // The question must come before its reply within the same row.
                assertTrue(texts.toString(), texts.indexOf(question) >= 0 && texts.indexOf(question) < texts.indexOf(reply));
                return;
            }
        }
        // Reached only when no row holds the reply.
        throw new AssertionError("no row shows the reply");
    }

    /** Page one (10 rows), the rest on loading more, nothing past the last, page one again on refresh. */
    private static RecyclerView pages(Activity screen, final int total) {
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
        // Page one is exactly ten rows, so total must be above ten for there to be a page two.
        waitFor("page one", () -> list.getAdapter().getItemCount() == 10);
        // a load-more that fails is asked again on the next pull
        serverDown(() -> {
            swipe.setLoadingMore(true);
            waitForAnswers();
        });
        // With the server back, the same load-more must now bring the rest, total rows in all.
        swipe.setLoadingMore(true);
        waitFor("page two", () -> list.getAdapter().getItemCount() == total);
        // reset clears older toasts so the check reads only the toast from this pull.
        ShadowToast.reset();
        swipe.setLoadingMore(true);
        // A pull past the last row adds nothing and shows 没有更多数据了.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        swipe.setRefreshing(true);
        // Refresh replaces the list with page one instead of adding to it.
        waitFor("page one again", () -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    /** Collects (1) or leaves a message on (3) the project, a moment after the last. */
    private static void add(String user, String project, String type, String words) throws Exception {
        // words goes through enc before it is joined into the form body; collections pass an empty
        // string.
        call("http://app.trade.example/projectInterface/operation/add", "operType=" + type + "&userName=" + user
                + "&projectId=" + project + "&leaveWords=" + enc(words));
        // The 2 ms pause puts each entry after the one before, which keeps the newest-first order
        // fixed.
        Thread.sleep(2);
    }
}
