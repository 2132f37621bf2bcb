package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** The 我的 tab (UserFragment in HomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends UserScreens {

    @Test
    public void myTabAsksForLoginShowsTheUserOpensItsScreensAndLogsOut() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        click(home, R.id.rl_user);
        Intent asked = startedIntent(home, UserLoginActivity.class);
        assertEquals(HomeActivity.class.getName(), asked.getStringExtra("clazz"));
        UserLoginActivity login = loginScreen(asked, "test", "abc123");
        controller.newIntent(startedIntent(login, HomeActivity.class));

        waitFor("the user's name", () -> home.findViewById(R.id.tv_user_mobile) != null
                && "test".equals(text(home, R.id.tv_user_mobile)));
        assertTrue(FragmentFactory.mFragmentMap.get(3).isVisible());
        opens(home, R.id.setting_user_collect, CollectActivity.class);
        opens(home, R.id.setting_user_leave, LeaveActivity.class);
        opens(home, R.id.setting_user_info, UserInfoActivity.class);
        opens(home, R.id.setting_user_setpsw, UserChangePswActivity.class);
        opens(home, R.id.setting_user_resetpsw, UserFindPswBackActivity.class);
        opens(home, R.id.setting_user_about, AboutActivity.class);

        click(home, R.id.btn_user_exit);
        waitFor("the logout", () -> !GlobalParams.LOGIN);
        assertEquals("", GlobalParams.USERID);
        assertTrue(FragmentFactory.mFragmentMap.get(0).isVisible());
        assertFalse(FragmentFactory.mFragmentMap.get(3).isVisible());
        click(home, R.id.rl_user);
        startedIntent(home, UserLoginActivity.class);
    }

    private static void opens(HomeActivity home, int row, Class<? extends Activity> screen) {
        click(home, row);
        startedIntent(home, screen);
    }
}
