/*
 * Drives the filter screen end to end. A test opens it from the home activity, taps choices in its
 * rows and drawer lists, then closes it and hands its result back to home so the project list
 * reloads. The helpers share three fields: the home activity, the intent it sent and the screen
 * built from that intent. openFilters must run before any helper that reads screen, and
 * returnToList needs request and home from that same opening. settle moves the main looper on and
 * draws frames so that drawer slides and list animations end before the next check.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import static cn.dorvodex.cqfw.android.xh.activity.home.ProjectTabTest.layOutAll;
import static cn.dorvodex.cqfw.android.xh.activity.home.ProjectTabTest.openProjectTab;
import static cn.dorvodex.cqfw.android.xh.activity.home.ProjectTabTest.shownTitles;
import static cn.dorvodex.cqfw.android.xh.activity.home.ProjectTabTest.tab;
import static cn.dorvodex.cqfw.android.xh.activity.home.ProjectTabTest.view;
import static cn.dorvodex.cqfw.android.xh.activity.home.ProjectTabTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeActivity;

/**
 * The filter screen as the 项目 tab's 筛选 and home's search open it (startActivityForResult from
 * ProjectFragment; 完成 answers with result code 2 and the tags), with its drawer lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest extends AppTestBase {

    /**
     * Set by each test before openFilters, and receives the screen's result in returnToList.
     */
    private HomeActivity home;
    /**
     * The intent home used to start the screen; returnToList passes it back with the result so
     * that home can match the answer to its request.
     */
    private Intent request;
    /**
     * Built anew by each openFilters from request, so a reopened screen is a new instance each
     * time.
     */
    private ScreenActivity screen;

    @Test
    public void chosenFiltersTogetherReloadEveryTab() {
        home = openProjectTab();
        openFilters();
        // The six rows in this order; the row indexes passed to choose below follow it.
        assertEquals(Arrays.asList("项目分类", "业务分类", "地     区", "交易所", "金     额", "时     间"), rowTitles());
        choose(0, "国资");
        choose(1, "产股权");
        // Choosing 产股权 opens the drawer at its industry list, titled 行业分类, and picking a level-one
        // industry retitles the drawer with that industry's name.
        assertEquals("行业分类", drawerTitle());
        pick("制造业"); // level one from initData, level two from initDataTwo?dataType=C
        assertEquals("制造业", drawerTitle());
        pick("专用设备制造业");
        // Rows 2 and 3 open the drawer through their rl_organ, so the name passed here is not
        // used.
        choose(2, "全    部");
        pick("重庆");
        choose(3, "全    部");
        pick("西南联合产权交易所"); // from initOrgData
        choose(4, "5000万以上");
        choose(5, "近一周");
        // The industry joins its business class in one tag, 产股权:专用设备制造业, and each other row adds
        // one tag, six in all.
        assertEquals(Arrays.asList("国资", "产股权:专用设备制造业", "重庆", "西南联合产权交易所", "5000万以上", "近一周"), tags());
        done();
        // done hands the six tags back to home, and only one project matches all of them.
        assertEquals(Collections.singletonList("重庆渝新智能装备有限公司51%股权"), shownTitles());

        tab(R.id.ll_deal); // same filters, dealt within a week: none
        assertEquals(Collections.emptyList(), shownTitles());
    }

    @Test
    public void reopenedScreenShowsTheTagsAndCancelOrBackChangeNothing() {
        home = openProjectTab();
        openFilters();
        choose(0, "国资");
        choose(1, "增资扩股");
        pick("全部");
        done();
        List<String> stateOwnedCapital = Arrays.asList("重庆芯联微电子有限公司增资扩股", "北京中科智算科技有限公司增资项目",
                "湖北长江生物科技有限公司增资", "浙江甬舟港口物流有限公司增资扩股");
        // Kept so the test can check later that cancel and back leave this list unchanged.
        assertEquals(stateOwnedCapital, shownTitles());

        openFilters();
        assertEquals(Arrays.asList("国资", "增资扩股"), tags());
        // Crossing out 国资 removes it from the strip at once, and the remaining tag moves to index
        // 0.
        cross(0);
        assertEquals(Collections.singletonList("增资扩股"), tags());
        // Cancel also finishes the screen, so returnToList still delivers its result, and the list
        // must come back as it was.
        click(R.id.btn_cancel);
        returnToList();
        assertEquals(stateOwnedCapital, shownTitles());

        openFilters();
        choose(0, "非国资");
        choose(2, "全    部"); // back first closes the drawer, then leaves
        back();
        assertFalse(screen.isFinishing());
        back();
        // Back finishes the screen with a result as well, and home receives it without the list
        // changing.
        returnToList();
        assertEquals(stateOwnedCapital, shownTitles());

        // a tag crossed out and confirmed filters no more: every listed capital increase
        openFilters();
        cross(0);
        done();
        // Six titles: the four state-owned ones plus two more, checked with containsAll so their
        // order does not matter.
        assertEquals(6, shownTitles().size());
        assertTrue(shownTitles().containsAll(stateOwnedCapital));
    }

    @Test
    public void assetClassesAndCapitalIndustriesEachKeepOneTagOfTheirRow() {
        home = openProjectTab();
        openFilters();
        // 企业资产 swaps the drawer's industry list for asset classes, titled 资产类别.
        choose(1, "企业资产");
        assertEquals("资产类别", drawerTitle());
        pick("房屋建筑物");
        choose(3, "全    部");
        // This exchange entry gives the tag 交易所：全部 with a full-width colon, unlike 企业资产:房屋建筑物 and
        // the other coded tags, which use an ASCII colon.
        pick("全部(交易所按首字母拼音顺序排列)");
        choose(5, "近一周");
        // A second choice in the time row replaces the first, so only 近半年 remains among the tags.
        choose(5, "近半年");
        assertEquals(Arrays.asList("企业资产:房屋建筑物", "交易所：全部", "近半年"), tags());
        done();
        assertEquals(Arrays.asList("渝中区解放碑商业写字楼整层转让", "浦东新区临港工业厂房及附属设施", "苏州工业园区标准厂房租赁权"), shownTitles());

        openFilters();
        // Choosing 增资扩股 in row 1 replaces the earlier 企业资产 tag, so each row keeps one tag.
        choose(1, "增资扩股");
        pick("信息传输、软件和信息技术服务业");
        // 全部 at level two keeps the level-one industry in the tag. Compare 全部 at level one, which
        // earlier gave the bare tag 增资扩股.
        pick("全部");
        // back on the screen, tags without a code (交易所：全部) are left out
        assertEquals(Arrays.asList("增资扩股:信息传输、软件和信息技术服务业", "近半年"), tags());
        done();
        assertEquals(Collections.singletonList("北京中科智算科技有限公司增资项目"), shownTitles());
    }

    @Test
    public void levelOneListShowsEachRowOnceAfterComingBackFromLevelTwo() {
        home = openProjectTab();
        openFilters();
        choose(1, "产股权");
        List<String> levelOne = drawerRows();
        assertEquals(10, levelOne.size()); // 全部 and the nine industries
        pick("制造业");
        // Level two lists 全部 followed by the five sub-industries under 制造业.
        assertEquals(Arrays.asList("全部", "化学原料和化学制品制造业", "专用设备制造业", "汽车制造业", "计算机、通信和其他电子设备制造业"),
                drawerRows());
        // iv_screen_right in the drawer goes back from level two to level one.
        screen.findViewById(R.id.drawer_content).findViewById(R.id.iv_screen_right).performClick();
        settle();
        // This read only waits for the list to load, and its result is dropped.
        drawerRows();
        idleFor(1500); // level one has asked initData again: let that answer arrive too
        // The whole list is compared with the first read, so a row listed twice fails the test.
        assertEquals(levelOne, drawerRows());
        pick("制造业");
        back(); // the back key also goes back one level
        drawerRows();
        idleFor(1500);
        assertEquals(levelOne, drawerRows());
    }

    @Test
    public void homeSearchOpensTheScreenAndItsTextFiltersTheList() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // startedIntent takes the intent home used for ScreenActivity, and building from it gives
        // the screen the same extras a real start would.
        request = startedIntent(home, ScreenActivity.class);
        screen = Robolectric.buildActivity(ScreenActivity.class, request).setup().get();
        // Nothing has been chosen from search, so the strip starts empty.
        assertEquals(Collections.emptyList(), tags());
        ((EditText) screen.findViewById(R.id.et_search)).setText("股权 ");
        done();
        // Seven titles come back and each contains 股权, even though the typed text ends in a space.
        assertEquals(7, shownTitles().size());
        for (String title : shownTitles()) {
            assertTrue(title, title.contains("股权"));
        }
    }

    // ---- helpers ----

    private void openFilters() {
        // Clicking ll_screen on home's 项目 tab makes home start ScreenActivity. startedIntent takes
        // that intent, and a new screen is built from it and run to resumed.
        view(R.id.ll_screen).performClick();
        request = startedIntent(home, ScreenActivity.class);
        screen = Robolectric.buildActivity(ScreenActivity.class, request).setup().get();
    }

    private List<String> rowTitles() {
        ViewGroup rows = screen.findViewById(R.id.nlv_screen);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_classify_title);
            // A row without tv_classify_title is read from tv_organ instead, so both grid rows and
            // organ rows give a title.
            titles.add(String.valueOf((title != null ? title : (TextView) rows.getChildAt(i).findViewById(R.id.tv_organ)).getText()));
        }
        return titles;
    }

    /** Taps the choice called name in filter row number row (全    部 for the region and exchange rows). */
    private void choose(int row, String name) {
        // row is the child index in nlv_screen, counted from 0 in rowTitles order. An index past
        // the end gives null, which fails on the next line.
        View rowView = ((ViewGroup) screen.findViewById(R.id.nlv_screen)).getChildAt(row);
        GridView grid = rowView.findViewById(R.id.ngv_screen_classify);
        // A row without a grid opens the drawer through rl_organ, so name is ignored for it.
        if (grid == null) {
            rowView.findViewById(R.id.rl_organ).performClick();
        } else {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Matching is exact, spaces included. With no match nothing is clicked and no
                // error is raised, and every matching cell is clicked.
                if (name.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                    // performItemClick calls the grid's item click listener with position and id
                    // both set to i, as a tap on that cell would.
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        // Lets the drawer finish opening before the next lookup.
        settle();
    }

    /** Frames for 0.75 s, drawn as Android would, so the drawer slides and the lists' animations end. */
    private void settle() {
        View decor = screen.getWindow().getDecorView();
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Fifteen steps of 50 ms make the 0.75 s, and each step is drawn so that animations tied
        // to drawing move on.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(frame));
        }
    }

    private RecyclerView drawerList() {
        return screen.findViewById(R.id.drawer_content).findViewById(R.id.rv_list);
    }

    private String drawerTitle() {
        // tv_screenlist_name is the drawer's heading: the list type at level one and the chosen
        // industry at level two.
        return ((TextView) screen.findViewById(R.id.drawer_content).findViewById(R.id.tv_screenlist_name)).getText().toString();
    }

    /** The drawer list's rows, once loaded. */
    private List<String> drawerRows() {
        shadowOf(Looper.getMainLooper()).idle();
        // A list with a single row counts as not yet loaded, so the wait goes on until there are
        // at least two.
        waitFor("the drawer list", () -> drawerList().getAdapter().getItemCount() > 1);
        RecyclerView list = drawerList();
        layOutAll(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_screen_list_name)).getText().toString());
        }
        return rows;
    }

    private void pick(String name) {
        // drawerRows is read a second time only for the failure message, and indexOf finds the
        // first matching row.
        int i = drawerRows().indexOf(name);
        assertTrue(name + " in " + drawerRows(), i >= 0);
        // The child at index i is clicked. Because i comes from the same child list, the row
        // picked is the one named.
        drawerList().getChildAt(i).performClick();
        settle();
    }

    private List<String> tags() {
        ViewGroup strip = screen.findViewById(R.id.flowlayout);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tags.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_tag)).getText().toString());
        }
        return tags;
    }

    /**
     * tag is the index in the strip, and the tag's fl_cross is clicked. The tags after it move
     * down one index.
     */
    private void cross(int tag) {
        ((ViewGroup) screen.findViewById(R.id.flowlayout)).getChildAt(tag).findViewById(R.id.fl_cross).performClick();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void back() {
        // Only a key-down is dispatched; settle then lets a closing drawer finish.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private void done() {
        // btn_complete is 完成, and returnToList asserts that the screen has finished.
        click(R.id.btn_complete);
        returnToList();
    }

    /** The screen has finished: its result goes back to the tab that asked, as Android would. */
    private void returnToList() {
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller. The code and
        // intent are read from the screen's shadow and handed to home together with the original
        // request.
        int code = shadowOf(screen).getResultCode();
        shadowOf(home).receiveResult(request, code, shadowOf(screen).getResultIntent());
        // Then waits for the reloaded list.
        waitForRows();
    }
}
