package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends UserScreens {

    @Test
    public void captchaReloadsOnTapAndEmptyOrWrongInputIsRefused() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        String first = token(login), code = captcha(login);
        click(login, R.id.iv_auth_code);
        assertNotEquals(first, token(login));
        String reloaded = captcha(login);

        assertEquals("请输入用户名", toastAfter(login, R.id.btn_user_login));
        type(login, R.id.et_username, "test");
        assertEquals("请输入密码", toastAfter(login, R.id.btn_user_login));
        type(login, R.id.et_psw, "abc123");
        assertEquals("请输入验证码", toastAfter(login, R.id.btn_user_login));
        // the code of the image shown before the tap no longer counts
        type(login, R.id.et_code, reloaded.equals(code) ? "x" : code);
        assertEquals("验证码错误", toastAfter(login, R.id.btn_user_login));
        type(login, R.id.et_code, reloaded);
        type(login, R.id.et_psw, "abc124");
        assertEquals("密码错误", toastAfter(login, R.id.btn_user_login));
        assertFalse(GlobalParams.LOGIN);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginKeepsTheUserAndReturnsToTheScreenThatAsked() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "login");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
                .putExtra("clazz", HomeActivity.class.getName()).putExtra("bundle", bundle);
        UserLoginActivity login = loginScreen(intent, "test", "abc123");

        assertTrue(login.isFinishing());
        assertTrue(GlobalParams.LOGIN);
        assertEquals("10001", GlobalParams.USERID);
        SharedPreferences sp = login.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals("10001", sp.getString("userId", ""));
        assertEquals("test", sp.getString("userName", ""));
        Intent back = startedIntent(login, HomeActivity.class);
        assertEquals("login", back.getBundleExtra("bundle").getString("source"));
    }
}
