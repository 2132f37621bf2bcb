/*
 * Static view helpers shared by the home tests. They find TextViews by text or by id, collect one
 * id's text from each RecyclerView row, fake a 300 px downward drag, and read or tap the latest
 * PopupWindow's list. popupEntries and choose both use the application shadow's latest popup
 * window, so they apply only while a popup opened by the code under test is on show.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.AppTestBase;

/** The home area's view helpers: texts on screen, list rows, pulls and popup lists. */
public final class HomeScreens {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private HomeScreens() {
    }

    /** The first TextView under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        // Depth-first and pre-order: a matching root wins over its children, and children are
        // searched in index order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View view, int id) {
        // A missing id gives null and a NullPointerException here; a non-TextView id gives a
        // ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text with that id in each row. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Rows come from AppTestBase.rows, and their texts keep that order.
        for (View row : AppTestBase.rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** A finger pulling the layout down by 300 px: pull to refresh. */
    public static void pull(View layout) {
        // All events share one down time. The y values are offsets from 100: down at 100, moves to
        // 150 and 400, up at 400, which is a 300 px drag.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] move : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, 100 + move[1], 0));
        }
    }

    /** The entries of the popup list on show. */
    public static List<String> popupEntries() {
        // The latest popup window created is used, and the assertion fails if there is none or it
        // has been dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup on show", popup != null && popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return entries;
    }

    /** Taps the popup entry with that text. */
    public static void choose(String entry) {
        // indexOf gives the first entry with equal text, or -1, which the assertion rejects.
        int position = popupEntries().indexOf(entry);
        assertTrue("no entry " + entry, position >= 0);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A freshly built row is clicked with an id equal to its position, the same way
        // HomeFragmentTest taps project rows.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
