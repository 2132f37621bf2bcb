/*
 * Drives the 我的 tab of HomeActivity for a user set up by logIn. The test checks that the stored
 * name shows and that each settings row starts its screen. Then the exit button logs the user out,
 * switches back to the first fragment, and makes the same tab lead to the login screen.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** The 我的 tab (UserFragment in HomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends UserScreens {

    @Test
    public void myTabShowsTheUserOpensItsScreensAndLogsOut() {
        logIn("10001", "test");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.rl_user);
        // The tab fills in asynchronously, so the test waits. tv_user_mobile is expected to show
        // the name "test" that logIn stored under userName.
        waitFor("the user's name", () -> "test".equals(text(home, R.id.tv_user_mobile)));
        opens(home, R.id.setting_user_collect, CollectActivity.class);
        opens(home, R.id.setting_user_leave, LeaveActivity.class);
        opens(home, R.id.setting_user_info, UserInfoActivity.class);
        opens(home, R.id.setting_user_setpsw, UserChangePswActivity.class);
        opens(home, R.id.setting_user_resetpsw, UserFindPswBackActivity.class);
        opens(home, R.id.setting_user_about, AboutActivity.class);

        click(home, R.id.btn_user_exit);
        waitFor("the logout", () -> !GlobalParams.LOGIN);
        assertEquals("", GlobalParams.USERID);
        // After logout, the fragment under key 0 of FragmentFactory's map is visible again and the
        // one under key 3 is hidden.
        assertTrue(FragmentFactory.mFragmentMap.get(0).isVisible());
        assertFalse(FragmentFactory.mFragmentMap.get(3).isVisible());
        // With GlobalParams.LOGIN now false, the same tap starts UserLoginActivity instead of
        // showing the tab.
        click(home, R.id.rl_user);
        startedIntent(home, UserLoginActivity.class);
    }

    /**
     * Each row is clicked on the same HomeActivity. click also asserts that the row handled the
     * click.
     */
    private static void opens(HomeActivity home, int row, Class<? extends Activity> screen) {
        click(home, row);
        startedIntent(home, screen);
    }
}
