/*
 * Tests the six project details activities, listed and dealt, each opened by pid and waited on
 * until its details load. The listed and dealt tests check the bound fields and that no detail row
 * is empty, then run checkTabsFollowScroll, which scrolls past the banner and taps every tab to
 * compare each section's scroll position. The other tests drive collect, messages, source and
 * share, with login state written straight into GlobalParams and the config preferences by logIn.
 * The failure test wraps requests in serverDown to check that the progress dialog closes. Expected
 * values depend on the server's seeded projects and on the xhdpi layout.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.user.CollectActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.LeaveActivity;
import cn.dorvodex.cqfw.android.xh.activity.user.UserLoginActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.ui.DetailsItemView;

/**
 * The project details screens: listed and dealt details, collect, leave a message, source and share.
 * At xhdpi: the screens band the sections for the tab strip with fixed pixel offsets (100, 600, 800)
 * meant for a dense phone; with the host's text metrics (no wrapping) xhdpi gives the sections such
 * heights in pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ProjectDetailsTest extends AppTestBase {

    @Test
    public void listedDetailsFillEverySectionAndTheTabsFollowTheScroll() {
        // Each entry holds the activity, the pid, the expected project name, and an organisation
        // name that must appear among the shown texts.
        Object[][] screens = {
                {PublishAssetsDetailsActivity.class, "ZC2401", "渝中区解放碑商业写字楼整层转让", "重庆城投置业有限公司"},
                {PublishPropertyDetailsActivity.class, "CQ2401", "重庆渝新智能装备有限公司51%股权", "重庆渝新智能装备有限公司"},
                {PublishStockDetailsActivity.class, "KG2402", "北京中科智算科技有限公司增资项目", "北京中科智算科技有限公司"}};
        for (Object[] s : screens) {
            Activity a = open(s[0], (String) s[1]).get();
            assertEquals(s[2], text(a, R.id.tv_project_name));
            assertEquals(s[1], text(a, R.id.tv_project_code));
            assertTrue(s[0] + " shows " + s[3], texts(a).contains((String) s[3]));
            // Compared as the printed list "[]", so a failure message names the titles of the
            // empty rows.
            assertEquals(s[0] + " rows left empty", "[]", emptyRows(a).toString());
            // The banner image arrives after the details, so it is waited for before the scroll
            // check, which steps past the banner's height.
            waitFor("the banner image", () -> ((ImageView) a.findViewById(R.id.iv_banner)).getDrawable() != null);
            checkTabsFollowScroll(a);
        }
    }

    @Test
    public void capitalIncreaseDetailsShowUpToThreeAuditYears() {
        Activity a = open(PublishStockDetailsActivity.class, "KG2401").get();
        // Audit blocks count back from last year: block 1 shows lastYear, block 2 lastYear-1 and
        // block 3 lastYear-2, each checked among the block's shown texts.
        int lastYear = LocalDate.now().getYear() - 1;
        int[] blocks = {R.id.ll_audit_report_1, R.id.ll_audit_report_2, R.id.ll_audit_report_3};
        for (int i = 0; i < 3; i++) {
            View block = a.findViewById(blocks[i]);
            assertEquals(View.VISIBLE, block.getVisibility());
            assertTrue(texts(block).contains(String.valueOf(lastYear - i)));
        }
    }

    @Test
    public void dealtDetailsFillTheDealFieldsAndTheTabsFollowTheScroll() {
        // days before today the stand-in dealt each project (stubs/server/data/projects.json)
        Object[][] screens = {
                {DealAssetsDetailsActivity.class, "ZC2409", "广州粤信投资有限公司", "3380", 25},
                {DealPropertyDetailsActivity.class, "CQ2410", "重庆两江汽车投资有限公司", "4300", 10},
                {DealStockDetailsActivity.class, "KG2407", "广东恒信投资控股有限公司", "3000", 20}};
        for (Object[] s : screens) {
            Activity a = open(s[0], (String) s[1]).get();
            assertEquals(s[1], text(a, R.id.tv_project_code));
            // The trade date is the day s[4] days before today in ISO yyyy-MM-dd, so the check
            // holds on any day the test runs.
            String day = LocalDate.now().minusDays((Integer) s[4]).toString();
            assertEquals(s[0] + " trade date", day, text(a, R.id.tv_trade_date));
            assertEquals("网络竞价", text(a, R.id.tv_exchange_type));
            assertEquals(s[2], text(a, R.id.tv_buyer_name));
            assertEquals(s[3], text(a, R.id.tv_trade_value));
            assertEquals(s[0] + " rows left empty", "[]", emptyRows(a).toString());
            checkTabsFollowScroll(a);
        }
    }

    @Test
    public void loggedInCollectShowsTheStoredStateAndTogglesMyCollections() {
        logIn("10001", "test");
        // collected by the seeded account
        assertTrue(collected(open(PublishAssetsDetailsActivity.class, "ZC2401").get()));
        // the demo account collects and cancels (and leaves its collections as they were)
        logIn("10002", "demo");
        // Each project is toggled on the top control and then back on the bottom one; collected()
        // asserts after each answer that both icons agree.
        Object[][] screens = {{PublishPropertyDetailsActivity.class, "CQ2404", "湖北楚天农业发展有限公司60%股权"},
                {PublishStockDetailsActivity.class, "KG2404", "湖北长江生物科技有限公司增资"}};
        for (Object[] s : screens) {
            Activity a = open(s[0], (String) s[1]).get();
            boolean before = collected(a);
            a.findViewById(R.id.ll_collect).performClick();
            // before is captured so the waits hold whether the project starts collected or not;
            // CollectActivity must list the name exactly when the project is collected.
            waitFor("the collect answer", () -> collected(a) != before);
            assertEquals(!before, listed(CollectActivity.class, (String) s[2]));
            a.findViewById(R.id.iv_bottom_collect).performClick();
            waitFor("the collect answer", () -> collected(a) == before);
            assertEquals(before, listed(CollectActivity.class, (String) s[2]));
        }
    }

    @Test
    public void loggedOutCollectOrMessageOpensLoginThenTheSameProjectComesBack() throws Exception {
        // While logged out, both collect and message must start UserLoginActivity with the details
        // class name in the clazz extra, which login uses to come back.
        Object[][] screens = {{PublishAssetsDetailsActivity.class, "ZC2402"}, {PublishPropertyDetailsActivity.class, "CQ2402"}};
        for (Object[] s : screens) {
            Class<?> cls = (Class<?>) s[0];
            Activity a = open(cls, (String) s[1]).get();
            a.findViewById(R.id.ll_collect).performClick();
            assertEquals(cls.getName(), startedIntent(a, UserLoginActivity.class).getStringExtra("clazz"));
            // The icon must not change to collected while logged out.
            assertFalse(collected(a));
            sendMessage(a, "想了解一下");
            assertEquals(cls.getName(), startedIntent(a, UserLoginActivity.class).getStringExtra("clazz"));
        }
        // Kept as a controller so its lifecycle can be driven by hand around the login screen.
        ActivityController<?> details = open(PublishStockDetailsActivity.class, "KG2401");
        Activity a = (Activity) details.get();
        a.findViewById(R.id.iv_bottom_collect).performClick();
        // The details screen is paused before the login screen is built and stopped after, the
        // order Android follows when one activity covers another.
        details.pause();
        ActivityController<UserLoginActivity> login = followController(a, UserLoginActivity.class);
        details.stop();
        UserLoginActivity l = login.get();
        ((EditText) l.findViewById(R.id.et_username)).setText("test");
        ((EditText) l.findViewById(R.id.et_psw)).setText("abc123");
        ((EditText) l.findViewById(R.id.et_code)).setText(captcha(l));
        // The username, password and captcha are filled from the login screen itself; the wait
        // then polls GlobalParams.LOGIN, which a successful login sets.
        l.findViewById(R.id.btn_user_login).performClick();
        waitFor("the login", () -> GlobalParams.LOGIN);
        // Login must start the same details class it was sent from and finish itself.
        Intent back = startedIntent(l, PublishStockDetailsActivity.class);
        assertTrue(l.isFinishing());
        // singleTask: the kept screen gets the intent and starts again
        details.restart().newIntent(back).resume();
        // Once restarted, the screen must fetch the collect state for the now logged-in user and
        // still show KG2401's name.
        waitFor("the stored collect state", () -> collected(a));
        assertEquals("重庆芯联微电子有限公司增资扩股", text(a, R.id.tv_project_name));
    }

    @Test
    public void loggedInMessageIsSentAndShowsInMyMessages() {
        logIn("10002", "demo");
        Object[][] screens = {{PublishAssetsDetailsActivity.class, "ZC2403", "武汉东湖高新区工业用地使用权"},
                {PublishPropertyDetailsActivity.class, "CQ2405", "深圳华拓软件有限公司20%股权"}};
        for (Object[] s : screens) {
            Activity a = open(s[0], (String) s[1]).get();
            // an empty message is refused: the dialog stays for another try
            Dialog dialog = sendMessage(a, "");
            // An empty message yields the server-failure toast, and the dialog must remain open.
            waitFor("the refusal", () -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(dialog.isShowing());
            // nanoTime makes the words unique, so the later search in my messages can't match a
            // message left by an earlier run.
            String words = "请问能否实地看看？" + System.nanoTime();
            ((EditText) dialog.findViewById(R.id.details_et_leave)).setText(words);
            dialog.findViewById(R.id.details_btn_send).performClick();
            waitFor("the message sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
            // The main looper is idled before checking that the dialog has closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // A new LeaveActivity lists this account's messages, and both the words and the
            // project name must appear.
            Activity leaves = Robolectric.buildActivity(LeaveActivity.class).setup().get();
            waitFor("my messages", () -> texts(leaves).contains(words));
            assertTrue(texts(leaves).contains((String) s[2]));
        }
    }

    @Test
    public void sourceOpensTheProjectPageOrSaysTakenDown() {
        // listed projects are online ("T"); ended ones (A05, A08) are not; logged out, then in
        Object[][] screens = {{PublishAssetsDetailsActivity.class, "ZC2404", "T"}, {PublishPropertyDetailsActivity.class, "CQ2412", "F"},
                {PublishStockDetailsActivity.class, "KG2403", "T"}, {PublishAssetsDetailsActivity.class, "ZC2413", "F"}};
        for (Object[] s : screens) {
            // The check is by identity against the third entry, so the first two entries run
            // logged out and the last two logged in.
            if (s == screens[2]) {
                logIn("10002", "demo");
            }
            Activity a = open(s[0], (String) s[1]).get();
            a.findViewById(R.id.ll_source).performClick();
            // T opens ProjectSourceActivity on a URL built from the pid; F must show the 该项目已下架
            // dialog and start nothing.
            if ("T".equals(s[2])) {
                waitFor("the source page", () -> shadowOf(a).peekNextStartedActivity() != null);
                ProjectSourceActivity source = follow(a, ProjectSourceActivity.class);
                assertEquals("http://cms.example/project/" + s[1] + ".html",
                        shadowOf((android.webkit.WebView) source.findViewById(R.id.details_wv_source)).getLastLoadedUrl());
                assertEquals("项目来源", text(source, R.id.tv_title));
            } else {
                waitFor("the shelf dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该项目已下架"));
                // peek leaves any intent queued, and the failure message prints it if one was
                // started.
                assertNull(String.valueOf(shadowOf(a).peekNextStartedActivity()), shadowOf(a).peekNextStartedActivity());
            }
        }
    }

    @Test
    public void shareHandsTheProjectLinkAndTextToTheShareSheet() {
        // Each entry holds the activity, the pid, the expected link (the category base plus pid,
        // code and tId), and the sentence that follows the recommendation text.
        Object[][] screens = {
                {PublishAssetsDetailsActivity.class, "ZC2401", GlobalParams.SHARE_URL_C01 + "pid=ZC2401&code=C01&tId=E10", "披露价仅为2680万元。"},
                {PublishPropertyDetailsActivity.class, "CQ2403", GlobalParams.SHARE_URL_C02 + "pid=CQ2403&code=C02&tId=E05", "披露价仅为1890万元。"},
                {PublishStockDetailsActivity.class, "KG2402", GlobalParams.SHARE_URL_C03 + "pid=KG2402&code=C03&tId=E04", "拟募集资金总额是8000万元。"}};
        for (Object[] s : screens) {
            Activity a = open(s[0], (String) s[1]).get();
            // The log is cleared first, so entry 0 under the OnekeyShare tag belongs to this
            // click.
            ShadowLog.clear();
            a.findViewById(R.id.ll_share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The share ends with the 分享取消 toast here, and the logged parameters are checked after
            // it.
            assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
            String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
            String name = text(a, R.id.tv_project_name);
            // The name is read from the screen; the log must contain titleUrl followed directly by
            // text, and must end with url set to the same link.
            assertTrue(shared, shared.contains(" titleUrl=" + s[2] + " text=【" + name + "】项目，推荐给您。" + s[3] + " "));
            assertTrue(shared, shared.endsWith(" url=" + s[2]));
        }
    }

    @Test
    public void failedRequestsCloseTheProgressAndSaySo() {
        serverDown(() -> {
            for (Object cls : new Object[] {DealAssetsDetailsActivity.class, PublishAssetsDetailsActivity.class}) {
                // The toasts are reset for each screen, so a failure toast from the previous one
                // can't satisfy the wait.
                ShadowToast.reset();
                launch(cls, "ZC2401");
                waitFor("the failure", () -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
                // The progress dialog shown for the request must be closed after the failure.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        });
        // the source check and a message, once the details are shown
        logIn("10002", "demo");
        Object[][] screens = {{PublishPropertyDetailsActivity.class, "CQ2401"}, {PublishStockDetailsActivity.class, "KG2402"}};
        for (Object[] s : screens) {
            Activity a = open(s[0], (String) s[1]).get();
            // The details load with the server up, and only the source check and the message fail;
            // each must close its progress dialog.
            serverDown(() -> {
                a.findViewById(R.id.ll_source).performClick();
                waitForAnswers();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                sendMessage(a, "想了解一下");
                waitForAnswers();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            });
        }
    }

    // ---- helpers ----

    /** Logs in as the login screen leaves it (GlobalParams and the "config" preferences). */
    private static void logIn(String id, String name) {
        GlobalParams.LOGIN = true;
        GlobalParams.USERID = id;
        // commit writes synchronously, so a screen opened right after reads the new user id and
        // name.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("userId", id).putString("userName", name).commit();
    }

    /** Opens a details screen for pid as the lists do, and waits for its details. */
    private static ActivityController<? extends Activity> open(Object cls, String pid) {
        ActivityController<? extends Activity> c = launch(cls, pid);
        Activity a = c.get();
        // The latest dialog is expected to be the screen's progress dialog and must not be null;
        // the details count as loaded once the name is non-empty and that dialog has closed.
        waitFor(pid + " details", () -> text(a, R.id.tv_project_name).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        waitForAnswers(); // the collect state too
        return c;
    }

    /** Starts a details screen for pid as the lists do. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Object cls, String pid) {
        // storage granted, so the screen asks nothing (see the report)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The pid is placed in a Bundle under the "bundle" extra, the form the details screens
        // read it in.
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<? extends Activity>) cls).putExtra("bundle", bundle);
        // setup runs the full lifecycle, so the screen's requests are already sent when this
        // returns, and callers wait for them.
        return Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of the shown views under v, one a line. */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // A view that isn't visible is skipped along with its whole subtree; each TextView's text
        // ends with a newline, which listed relies on.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText()).append('\n');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * The titles of the detail rows whose content is empty, but for the listing type and the
     * property rights screens' evaluation base-date auditor row: they are bound and never filled.
     */
    private static List<String> emptyRows(Activity a) {
        List<String> out = new ArrayList<>();
        List<View> rows = new ArrayList<>();
        find(a.getWindow().getDecorView(), null, rows);
        // Each detail row must have an id, since its entry name is looked up; the pattern has to
        // match the whole name, so other div_ ids are not excused.
        for (View row : rows) {
            TextView content = row.findViewById(R.id.details_tv_item_content);
            if (content.getText().length() == 0
                    && !a.getResources().getResourceEntryName(row.getId()).matches("div_(go_type|evaluate_date_auditor_base)")) {
                out.add(((TextView) row.findViewById(R.id.details_tv_item_title)).getText().toString());
            }
        }
        return out;
    }

    /** The shown views under v (in layout order) that are detail rows, or whose id name matches idName. */
    private static void find(View v, String idName, List<View> into) {
        // A hidden view ends the search below it, so rows inside gone sections are never
        // collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // With idName null it collects DetailsItemView rows; otherwise it collects views with an
        // id whose entry name matches idName in full.
        if (idName == null ? v instanceof DetailsItemView
                : v.getId() != View.NO_ID && v.getResources().getResourceEntryName(v.getId()).matches(idName)) {
            into.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), idName, into);
        }
    }

    private static boolean collected(Activity a) {
        // Both icons must show the same resource; the iv_collect image marks the collected state.
        int top = shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
        int bottom = shadowOf(((ImageView) a.findViewById(R.id.iv_bottom_collect)).getDrawable()).getCreatedFromResId();
        assertEquals(top, bottom);
        return top == R.mipmap.iv_collect;
    }

    /** Whether the list screen (我的收藏) shows a row with that text once loaded. */
    private static boolean listed(Class<? extends Activity> cls, String text) {
        // A new list screen is built and pending answers are awaited; contains(text + "\n") then
        // matches a shown text that ends with the given text.
        Activity list = Robolectric.buildActivity(cls).setup().get();
        waitForAnswers();
        return texts(list).contains(text + "\n");
    }

    /** Taps 留言, checks the dialog's hint, types words and taps 发送; returns the dialog. */
    private static Dialog sendMessage(Activity a, String words) {
        a.findViewById(R.id.btn_leave).performClick();
        // Idling lets the dialog opened by the click become the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.details_et_leave);
        assertEquals("请您输入留言内容", input.getHint().toString());
        input.setText(words);
        dialog.findViewById(R.id.details_btn_send).performClick();
        return dialog;
    }

    /**
     * Past the banner the top bar turns opaque and the tab strip slides in; each tab scrolls to its
     * section and becomes the selected one; back at the top the bar is clear and the strip gone.
     */
    private static void checkTabsFollowScroll(Activity a) {
        ViewGroup gsv = a.findViewById(R.id.gsv);
        View topBar = a.findViewById(R.id.ll_details_top_bar);
        View slideBar = a.findViewById(R.id.ll_slide_bar);
        RecyclerView tabs = a.findViewById(R.id.rv_bar);
        assertEquals(View.GONE, slideBar.getVisibility());
        // Scrolling one pixel past the banner's height must make the bar fully opaque (alpha 255)
        // and show the strip.
        gsv.scrollTo(0, a.findViewById(R.id.iv_banner).getHeight() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, Color.alpha(((ColorDrawable) topBar.getBackground()).getColor()));
        assertEquals(View.VISIBLE, slideBar.getVisibility());
        // max is the furthest the scroll can go, content height minus view height; sections near
        // the bottom can't reach their offset, so the expected scroll is capped at max.
        int max = gsv.getChildAt(0).getHeight() - gsv.getHeight();
        int count = tabs.getAdapter().getItemCount();
        List<View> sections = new ArrayList<>();
        // Sections are the shown views named ll_details_ followed by lowercase letters, excluding
        // those starting with back; there must be one per tab, and layout order is taken as tab
        // order.
        find(gsv, "ll_details_(?!back)[a-z]+", sections);
        assertEquals(count, sections.size());
        for (int i = 1; i <= count; i++) {
            // i runs from 1 to count and tab is i % count, so with 4 tabs the order is 1, 2, 3, 0;
            // tab 0 comes last to check the return to the top from a scrolled state.
            int tab = i % count;
            // The strip is scrolled first, so the tab's holder is laid out before it is looked up.
            tabs.scrollToPosition(tab);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = tabs.findViewHolderForAdapterPosition(tab);
            assertNotNull(a.getClass().getSimpleName() + " tab " + tab, holder);
            String title = ((TextView) holder.itemView.findViewById(R.id.tv_details_bar)).getText().toString();
            holder.itemView.performClick();
            // Idling 600 ms lets the scroll to the section finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (tab == 0) {
                assertEquals(0, gsv.getScrollY());
                assertEquals(0, Color.alpha(((ColorDrawable) topBar.getBackground()).getColor()));
                assertEquals(View.GONE, slideBar.getVisibility());
            } else {
                // The expected scroll is the section's top minus 100, capped at max. For example,
                // a section at 900 with max 1200 expects 800.
                assertEquals(title, Math.min(sections.get(tab).getTop() - 100, max), gsv.getScrollY());
            }
            assertEquals(a.getClass().getSimpleName() + " selected", title, selectedTab(tabs));
        }
    }

    private static String selectedTab(RecyclerView tabs) {
        // The selected tab has the details_bar_bg background; only one item may carry it, and a
        // second fails the assert with both names.
        int selected = tabs.getResources().getColor(R.color.details_bar_bg);
        String out = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View item = tabs.getChildAt(i);
            if (((ColorDrawable) item.findViewById(R.id.ll_item).getBackground()).getColor() == selected) {
                assertNull(out + " and " + i, out);
                out = ((TextView) item.findViewById(R.id.tv_details_bar)).getText().toString();
            }
        }
        return out;
    }
}
