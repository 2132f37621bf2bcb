package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dorvodex.cqfw.android.xh.R;

/** Finding a forgotten password (UserFindPswBackActivity) and changing it (UserChangePswActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserPasswordTest extends UserScreens {

    @Test
    public void findPasswordChecksTheSmsCodeThenSetsTheNewOne() throws Exception {
        String[] account = newAccount();
        UserFindPswBackActivity find = findScreen(account[2], "newpass1");
        assertEquals("请输入验证码", toastAfter(find, R.id.btn_confirm));
        String code = backend.lastSmsCode();
        type(find, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(find, R.id.btn_confirm));
        type(find, R.id.et_code, code);
        assertEquals("修改成功", toastAfter(find, R.id.btn_confirm));
        assertTrue(find.isFinishing());

        assertTrue(loginScreen(new Intent(), account[1], "newpass1").isFinishing());
        assertNull(id(account[1], "abc123"));
    }

    @Test
    public void findPasswordOfAnUnregisteredPhoneShowsTheServersReason() {
        UserFindPswBackActivity find = findScreen("137" + unique(), "newpass1");
        type(find, R.id.et_code, backend.lastSmsCode());
        assertEquals("该手机号未注册", toastAfter(find, R.id.btn_confirm));
        assertFalse(find.isFinishing());
    }

    /** The screen with phone and password typed and the SMS code sent. */
    private static UserFindPswBackActivity findScreen(String phone, String password) {
        final UserFindPswBackActivity find = Robolectric.buildActivity(UserFindPswBackActivity.class).setup().get();
        waitFor("the serial number", () -> field(find, "serialnum") != null);
        type(find, R.id.et_mobile, phone);
        type(find, R.id.et_login_psw, password);
        type(find, R.id.et_login_psw_next, password);
        assertEquals("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7), toastAfter(find, R.id.btn_send_code));
        return find;
    }

    @Test
    public void changePasswordNeedsTheOldOneAndARuleFollowingMatchingNewOne() throws Exception {
        String[] account = newAccount();
        logIn(account[0], account[1]);
        UserChangePswActivity change = Robolectric.buildActivity(UserChangePswActivity.class).setup().get();
        assertEquals(account[1], text(change, R.id.tv_username));

        assertEquals("登录密码不能为空", toastAfter(change, R.id.btn_confirm));
        type(change, R.id.et_loginpsw, "abc124");
        type(change, R.id.et_new_loginpsw, "abcdefg");
        assertEquals("密码为6-16位字母和数字的组合", toastAfter(change, R.id.btn_confirm));
        type(change, R.id.et_new_loginpsw, "newpass2");
        type(change, R.id.et_psw_next, "newpass3");
        assertEquals("两次密码不一样", toastAfter(change, R.id.btn_confirm));
        type(change, R.id.et_psw_next, "newpass2");
        // a wrong old password: the server refuses, and the screen shows its general message
        assertEquals("服务器异常,请稍后再试", toastAfter(change, R.id.btn_confirm));
        assertFalse(change.isFinishing());
        type(change, R.id.et_loginpsw, "abc123");
        assertEquals("修改成功", toastAfter(change, R.id.btn_confirm));
        assertTrue(change.isFinishing());

        assertTrue(loginScreen(new Intent(), account[1], "newpass2").isFinishing());
        assertNull(id(account[1], "abc123"));
    }
}
