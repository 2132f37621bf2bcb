/*
 * Runs the account screens against the test backend: login with a captcha, registration in two
 * steps with an SMS code, password recovery and password change. Each test types into fields, taps
 * a button and compares the toast or the next started intent, with validation toasts checked in
 * the order the screen raises them. Tests that change a password create their own user with
 * newAccount, so the account 10001/test stays as it is.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.home.HomeActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;

/** Login, register, find password and change password. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest extends UserScreens {

    @Test
    public void captchaReloadsOnTapAndEmptyOrWrongInputIsRefused() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The captcha from the first load is kept so the test can try it again after the reload.
        String first = token(login), code = captcha(login);
        click(login, R.id.iv_auth_code);
        // A tap on the image loads a new captcha with a new token.
        assertNotEquals(first, token(login));
        String reloaded = captcha(login);

        // Empty fields are refused one at a time: user name, then password, then code.
        assertEquals("请输入用户名", toastAfter(login, R.id.btn_user_login));
        type(login, R.id.et_username, "test");
        assertEquals("请输入密码", toastAfter(login, R.id.btn_user_login));
        type(login, R.id.et_psw, "abc123");
        assertEquals("请输入验证码", toastAfter(login, R.id.btn_user_login));
        // the code of the image shown before the tap no longer counts
        type(login, R.id.et_code, reloaded.equals(code) ? "x" : code);
        assertEquals("验证码错误", toastAfter(login, R.id.btn_user_login));
        type(login, R.id.et_code, reloaded);
        // The right code with a wrong password gives 密码错误, and nobody is logged in.
        type(login, R.id.et_psw, "abc124");
        assertEquals("密码错误", toastAfter(login, R.id.btn_user_login));
        assertFalse(GlobalParams.LOGIN);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginKeepsTheUserAndReturnsToTheScreenThatAsked() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home, R.id.rl_user);
        Intent asked = startedIntent(home, UserLoginActivity.class);
        // The login intent carries the caller's class name in clazz, and login then starts that
        // class again.
        assertEquals(HomeActivity.class.getName(), asked.getStringExtra("clazz"));
        UserLoginActivity login = loginScreen(asked, "test", "abc123");

        assertTrue(login.isFinishing());
        assertTrue(GlobalParams.LOGIN);
        assertEquals("10001", GlobalParams.USERID);
        SharedPreferences sp = login.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Both the id and the name are stored under config, and 10001 is the id of the user test.
        assertEquals("10001 test", sp.getString("userId", "") + " " + sp.getString("userName", ""));
        Intent back = startedIntent(login, HomeActivity.class);
        // Delivered to home through newIntent, source=login leads home to show fragment 3, the 我的
        // tab.
        assertEquals("login", back.getBundleExtra("bundle").getString("source"));
        controller.newIntent(back);
        waitFor("the 我的 tab", () -> FragmentFactory.mFragmentMap.get(3).isVisible());
    }


    @Test
    public void registerWithSmsCodeAndNameThenLogIn() {
        final UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        // The screen fetches a serial number on start, and the test waits for it before sending a
        // code.
        waitFor("the serial number", () -> field(register, "serialnum") != null);
        // The suffix n keeps the phone and the name new on each run.
        String n = unique(), phone = "139" + n, name = "r" + n;
        type(register, R.id.et_mobile, phone);
        type(register, R.id.et_login_psw, "pass1234");
        type(register, R.id.et_login_psw_next, "pass1234");
        // The toast masks the middle of the number. An 8-digit n gives an 11-digit phone, of which
        // only the last four digits show, so n=12345678 gives 139****5678.
        assertEquals("验证码已发送至139****" + n.substring(4), toastAfter(register, R.id.btn_send_sms));
        // the 60 s count-down has begun and the button waits for it
        assertFalse(register.findViewById(R.id.btn_send_sms).isClickable());
        final int left = Integer.parseInt(text(register, R.id.btn_send_sms).replace("重新发送", ""));
        // Some time may pass before the read, so any value from 51 to 60 is accepted.
        assertTrue(left > 50 && left <= 60);
        // Waiting for left minus one shows that the count steps down by one.
        waitFor("the count-down", () -> text(register, R.id.btn_send_sms).equals("重新发送" + (left - 1)));

        String code = backend.lastSmsCode();
        // The wrong code is whichever differs from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(register, R.id.btn_next));
        type(register, R.id.et_code, code);
        click(register, R.id.btn_next);
        // The screen finishes when it hands over to the name step.
        waitFor("the name step", register::isFinishing);
        UserRegisterNameActivity named = follow(register, UserRegisterNameActivity.class);

        assertEquals("请输入用户名", toastAfter(named, R.id.btn_user_register));
        type(named, R.id.et_username, name);
        assertEquals("请阅读并同意《全国产权行业信息综合服务平台注册协议》", toastAfter(named, R.id.btn_user_register));
        TextView agreement = named.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        follow(named, RegisterAgreementActivity.class);
        // After iv_agreement is tapped, the agreement check no longer stops registration.
        click(named, R.id.iv_agreement);
        // a name already taken: the server's reason, and the same code may be used again
        type(named, R.id.et_username, "test");
        assertEquals("用户名已存在", toastAfter(named, R.id.btn_user_register));
        type(named, R.id.et_username, name);
        assertEquals("注册成功", toastAfter(named, R.id.btn_user_register));
        Intent login = startedIntent(named, UserLoginActivity.class);

        // The new account logs in with the password chosen on the first step.
        assertTrue(loginScreen(login, name, "pass1234").isFinishing());
    }

    @Test
    public void sendingTheCodeChecksPhoneAndPasswords() {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        assertEquals("请输入手机号", toastAfter(register, R.id.btn_send_sms));
        // Ten digits are too short.
        type(register, R.id.et_mobile, "1390000000");
        assertEquals("请输入11位的手机号", toastAfter(register, R.id.btn_send_sms));
        // Eleven digits that start with 12 are refused as no phone number.
        type(register, R.id.et_mobile, "12900000000");
        assertEquals("此手机号不存在", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_mobile, "13900000000");
        // Letters alone break the letters-and-digits rule.
        type(register, R.id.et_login_psw, "abcdefg");
        assertEquals("密码为6-16位字母和数字的组合", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_login_psw, "abc1234");
        type(register, R.id.et_login_psw_next, "abc1235");
        assertEquals("两次密码不一致", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_login_psw_next, "abc1234");
        // With every field valid, 下一步 still needs the code. The send button is still clickable
        // because no code has been sent.
        assertEquals("请输入验证码", toastAfter(register, R.id.btn_next));
        assertTrue(register.findViewById(R.id.btn_send_sms).isClickable());
    }

    @Test
    public void findPasswordChecksTheSmsCodeThenSetsTheNewOne() throws Exception {
        String[] account = newAccount();
        final UserFindPswBackActivity find = Robolectric.buildActivity(UserFindPswBackActivity.class).setup().get();
        waitFor("the serial number", () -> field(find, "serialnum") != null);
        // account[2] is the account's phone, and the toast shows its last four digits.
        type(find, R.id.et_mobile, account[2]);
        type(find, R.id.et_login_psw, "newpass1");
        type(find, R.id.et_login_psw_next, "newpass1");
        assertEquals("验证码已发送至139****" + account[2].substring(7), toastAfter(find, R.id.btn_send_code));
        // Confirm without a code is refused before the code is checked.
        assertEquals("请输入验证码", toastAfter(find, R.id.btn_confirm));
        String code = backend.lastSmsCode();
        type(find, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(find, R.id.btn_confirm));
        type(find, R.id.et_code, code);
        assertEquals("修改成功", toastAfter(find, R.id.btn_confirm));
        assertTrue(find.isFinishing());

        // account[1] is the user name, and it logs in with the new password.
        assertTrue(loginScreen(new Intent(), account[1], "newpass1").isFinishing());
        // The old password abc123 no longer gives an id.
        assertNull(id(account[1], "abc123"));
    }

    @Test
    public void changePasswordNeedsTheOldOneAndARuleFollowingMatchingNewOne() throws Exception {
        String[] account = newAccount();
        logIn(account[0], account[1]);
        UserChangePswActivity change = Robolectric.buildActivity(UserChangePswActivity.class).setup().get();
        // The screen shows the name of the logged-in user.
        assertEquals(account[1], text(change, R.id.tv_username));

        // An empty old password is checked first.
        assertEquals("登录密码不能为空", toastAfter(change, R.id.btn_confirm));
        type(change, R.id.et_loginpsw, "abc124");
        // abc124 is a wrong old password, and only the server finds that, after the local checks
        // pass.
        type(change, R.id.et_new_loginpsw, "abcdefg");
        assertEquals("密码为6-16位字母和数字的组合", toastAfter(change, R.id.btn_confirm));
        type(change, R.id.et_new_loginpsw, "newpass2");
        type(change, R.id.et_psw_next, "newpass3");
        // A mismatch has its own wording here, 两次密码不一样, unlike registration's 两次密码不一致.
        assertEquals("两次密码不一样", toastAfter(change, R.id.btn_confirm));
        type(change, R.id.et_psw_next, "newpass2");
        // a wrong old password: the server refuses, and the screen shows its general message
        assertEquals("服务器异常,请稍后再试", toastAfter(change, R.id.btn_confirm));
        assertFalse(change.isFinishing());
        type(change, R.id.et_loginpsw, "abc123");
        assertEquals("修改成功", toastAfter(change, R.id.btn_confirm));
        assertTrue(change.isFinishing());

        // The account now logs in with newpass2, and the old password no longer gives an id.
        assertTrue(loginScreen(new Intent(), account[1], "newpass2").isFinishing());
        assertNull(id(account[1], "abc123"));
    }
}
