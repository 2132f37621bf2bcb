/*
 * Drives HomeActivity under Robolectric through its four bottom tabs, the user tab's login detour
 * and the back key. assertTab is the shared check, and the other home tests call it too. It idles
 * the main looper so pending fragment transactions run. It then compares each tab's icon resource,
 * label colour and fragment visibility against the chosen index. Fragments are read from
 * FragmentFactory.mFragmentMap, which is keyed by tab index and reached through the class, so the
 * assertions depend on it holding the fragments of the activity just built.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.user.UserLoginActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** Job 3: the tab host, its login detour and the double back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    /**
     * Parallel arrays indexed by tab position 0 to 3, in the order home, project, national, user;
     * ART[i][0] is the lit drawable and ART[i][1] the gray one.
     */
    private static final int[] ICONS = {R.id.iv_home, R.id.iv_project, R.id.iv_national, R.id.iv_user};
    private static final int[] LABELS = {R.id.tv_home, R.id.tv_project, R.id.tv_national, R.id.tv_user};
    private static final int[][] ART = {{R.mipmap.iv_home, R.mipmap.iv_home_gray}, {R.mipmap.iv_project, R.mipmap.iv_project_gray},
            {R.mipmap.iv_nationalize, R.mipmap.iv_nationalize_gray}, {R.mipmap.iv_user, R.mipmap.iv_user_gray}};

    /** Tab index's fragment is the one on show, its icon and label lit, the others' gray. */
    static void assertTab(HomeActivity home, int index) {
        // Without idling, a fragment commit queued by the click would not have run yet, and
        // isAdded/isHidden would still describe the previous tab.
        shadowOf(Looper.getMainLooper()).idle(); // the fragment transaction
        for (int i = 0; i < 4; i++) {
            ImageView icon = (ImageView) home.findViewById(ICONS[i]);
            // getCreatedFromResId gives the resource the background was inflated from; for index
            // 2, icon 2 must come from iv_nationalize and the other three from their gray mipmaps.
            assertEquals("icon " + i, ART[i][i == index ? 0 : 1], shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals("label " + i, ContextCompat.getColor(home, i == index ? R.color.home_bar_textcolor : R.color.home_bar_textcolor_gray),
                    ((TextView) home.findViewById(LABELS[i])).getCurrentTextColor());
            // A tab never opened has no entry in the map, so null counts as not on show; exactly
            // the fragment at index must be added and not hidden.
            Fragment tab = FragmentFactory.mFragmentMap.get(i);
            assertEquals("fragment " + i + " on show", i == index, tab != null && tab.isAdded() && !tab.isHidden());
        }
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Captured before switching, so the end can prove the home fragment was hidden and shown
        // again rather than replaced.
        Fragment first = FragmentFactory.mFragmentMap.get(0);
        View firstView = first.getView();
        home.findViewById(R.id.rl_national).performClick();
        assertTab(home, 2);
        home.findViewById(R.id.rl_project).performClick();
        assertTab(home, 1);
        home.findViewById(R.id.rl_home).performClick();
        assertTab(home, 0);
        // the same fragment with the same views, not a new one
        assertSame(first, FragmentFactory.mFragmentMap.get(0));
        assertSame(firstView, first.getView());
    }

    @Test
    public void userTabAsksForLoginAndShowsAfterIt() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.rl_user).performClick();
        Intent toLogin = startedIntent(home, UserLoginActivity.class);
        // The login request carries source "login" in its "bundle" extra, and the home tab stays
        // selected because the user tab is not shown before login.
        assertEquals("login", toLogin.getBundleExtra("bundle").getString("source"));
        assertTab(home, 0);

        // The login screen is built from the very intent home fired, so it sees the same extras.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("test");
        ((EditText) login.findViewById(R.id.et_psw)).setText("abc123");
        ((EditText) login.findViewById(R.id.et_code)).setText(captcha(login));
        login.findViewById(R.id.btn_user_login).performClick();
        // The login screen finishing is the sign that the user, password and captcha were
        // accepted.
        waitFor("login", login::isFinishing);
        // HomeActivity is singleTask: the login screen's intent reaches the open one
        controller.newIntent(startedIntent(login, HomeActivity.class));
        // After the new intent, the user tab (index 3) must be the one lit and shown.
        assertTab(home, 3);
        View user = FragmentFactory.mFragmentMap.get(3).getView();
        // The user's name is filled in after a load, so the check is repeated through waitFor
        // rather than asserted once.
        waitFor("the user's name", () -> "test".equals(HomeScreens.text(user, R.id.tv_user_mobile)));

        // logged in, 我的 opens at once; after logging out the home tab shows and 我的 asks again
        home.findViewById(R.id.rl_home).performClick();
        home.findViewById(R.id.rl_user).performClick();
        assertTab(home, 3);
        // Logging out from the user fragment clears GlobalParams.LOGIN, and the tab host falls
        // back to index 0.
        user.findViewById(R.id.btn_user_exit).performClick();
        waitFor("the logout", () -> !GlobalParams.LOGIN);
        assertTab(home, 0);
        home.findViewById(R.id.rl_user).performClick();
        // The return value is unused: the call itself asserts that login was requested again.
        startedIntent(home, UserLoginActivity.class);
    }

    /**
     * The back key. On Android, Activity.onBackPressed ends in finishAfterTransition, which calls
     * the activity's finish(); Robolectric's shadow of onBackPressed finishes without it.
     */
    private static void back(HomeActivity home) {
        home.finishAfterTransition();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first press only shows the warning toast; the activity stays open.
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // after 2 s a press only warns again
        idleFor(2300);
        back(home);
        // Two toasts in total show that the late press was treated as a new first press.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // This press comes within 2 s of the previous one, so it finishes the activity and kills
        // the process.
        back(home);
        assertTrue(home.isFinishing());
        // under Robolectric killProcess is only recorded
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
