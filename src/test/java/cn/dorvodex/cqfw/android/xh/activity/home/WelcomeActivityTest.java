/*
 * Drives WelcomeActivity through Robolectric, with the "bootchart" flag in the "config"
 * preferences choosing the path. Set to false, it leads to the splash, which opens HomeActivity
 * either when its timer fires or at once on the enter button. With nothing written, launch goes
 * first to the BootChartActivity guide. The guide test clears the flag from the last guide page
 * and then launches again to check that the splash follows. Because the first-run test writes no
 * flag, it depends on each test starting with empty preferences.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.ui.PointWidget;

/** Jobs 1 and 2: the splash, its enter button, and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestBase {

    /**
     * Read from the Robolectric application, so a value committed here is what WelcomeActivity
     * sees at launch; the tests set the flag before calling launch.
     */
    private final SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);

    /**
     * setup runs create through resume and visible, so any delayed start the splash posts is
     * already queued on the main looper when this returns.
     */
    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        // commit writes synchronously, so the false value is in place before the activity reads
        // it.
        config.edit().putBoolean("bootchart", false).commit();
        WelcomeActivity welcome = launch();
        assertNotNull(welcome.findViewById(R.id.iv_entry));
        // the back key is ignored on the splash
        assertTrue(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Idling 2000 ms and then 1500 ms brackets the 3 s delay: at 2 s nothing has started and
        // the splash is not finishing, and by 3.5 s home has been started.
        idleFor(2000);
        assertNull("opened before 3 s", shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        idleFor(1500);
        startedIntent(welcome, HomeActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void enterButtonOpensHomeAtOnceAndTheTimerNotAgain() {
        config.edit().putBoolean("bootchart", false).commit();
        WelcomeActivity welcome = launch();
        // No idling after the click, so HomeActivity must be started during the click itself.
        welcome.findViewById(R.id.btn_enter).performClick();
        startedIntent(welcome, HomeActivity.class);
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity already took the home intent above, so any intent found after
        // idling past 3 s means the timer was left running.
        idleFor(3500);
        assertNull("the timer opened home a second time", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void firstRunShowsTheGuideOnceThenTheSplash() {
        // No flag is written, so this launch counts as the first run and the splash must finish
        // itself, handing over to the guide.
        WelcomeActivity welcome = launch();
        assertTrue(welcome.isFinishing());
        BootChartActivity guide = follow(welcome, BootChartActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        PointWidget points = (PointWidget) guide.findViewById(R.id.pw_welcome_ponit);
        // Three pages and three indicator dots; the dots are checked again each time the pager
        // moves.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        pager.setCurrentItem(1);
        assertFocused(points, 1);
        // The experience button is found by its text on the pager; it stays invisible until the
        // last page, index 2.
        View experience = HomeScreens.findText(pager, "立 即 体 验");
        assertEquals(View.INVISIBLE, experience.getVisibility());

        pager.setCurrentItem(2);
        assertFocused(points, 2);
        assertEquals(View.VISIBLE, experience.getVisibility());
        experience.performClick();
        // Reading with a default of true means a missing key fails, so the click must have written
        // false.
        assertFalse(config.getBoolean("bootchart", true));
        startedIntent(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());

        // the next launch shows the splash
        welcome = launch();
        // The flag is now false, so the second launch shows the splash and starts nothing straight
        // away.
        assertNotNull(welcome.findViewById(R.id.btn_enter));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * Compares each dot's drawable resource with the expected one. Only the dot at index uses the
     * focused icon; for example, index 1 of 3 expects plain, focused, plain.
     */
    private static void assertFocused(PointWidget points, int index) {
        for (int i = 0; i < points.getChildCount(); i++) {
            assertEquals("point " + i, i == index ? R.mipmap.ic_page_indicator_focused : R.mipmap.ic_page_indicator,
                    shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }
}
