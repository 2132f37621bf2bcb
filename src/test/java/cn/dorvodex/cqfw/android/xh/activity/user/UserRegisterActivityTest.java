package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dorvodex.cqfw.android.xh.R;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest extends UserScreens {

    @Test
    public void registerWithSmsCodeAndNameThenLogIn() {
        final UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        waitFor("the serial number", () -> field(register, "serialnum") != null);
        String n = unique(), phone = "139" + n, name = "r" + n;
        type(register, R.id.et_mobile, phone);
        type(register, R.id.et_login_psw, "pass1234");
        type(register, R.id.et_login_psw_next, "pass1234");
        assertEquals("验证码已发送至139****" + n.substring(4), toastAfter(register, R.id.btn_send_sms));
        // the 60 s count-down has begun and the button waits for it
        assertFalse(register.findViewById(R.id.btn_send_sms).isClickable());
        final int left = Integer.parseInt(text(register, R.id.btn_send_sms).replace("重新发送", ""));
        assertTrue(left > 50 && left <= 60);
        waitFor("the count-down", () -> text(register, R.id.btn_send_sms).equals("重新发送" + (left - 1)));

        String code = backend.lastSmsCode();
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(register, R.id.btn_next));
        type(register, R.id.et_code, code);
        click(register, R.id.btn_next);
        waitFor("the name step", register::isFinishing);
        UserRegisterNameActivity named = follow(register, UserRegisterNameActivity.class);

        assertEquals("请输入用户名", toastAfter(named, R.id.btn_user_register));
        type(named, R.id.et_username, name);
        assertEquals("请阅读并同意《全国产权行业信息综合服务平台注册协议》", toastAfter(named, R.id.btn_user_register));
        TextView agreement = named.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        follow(named, RegisterAgreementActivity.class);
        click(named, R.id.iv_agreement);
        // a name already taken: the server's reason, and the same code may be used again
        type(named, R.id.et_username, "test");
        assertEquals("用户名已存在", toastAfter(named, R.id.btn_user_register));
        type(named, R.id.et_username, name);
        assertEquals("注册成功", toastAfter(named, R.id.btn_user_register));
        Intent login = startedIntent(named, UserLoginActivity.class);

        assertTrue(loginScreen(login, name, "pass1234").isFinishing());
    }

    @Test
    public void sendingTheCodeChecksPhoneAndPasswords() {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        assertEquals("请输入手机号", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_mobile, "1390000000");
        assertEquals("请输入11位的手机号", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_mobile, "12900000000");
        assertEquals("此手机号不存在", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_mobile, "13900000000");
        type(register, R.id.et_login_psw, "abcdefg");
        assertEquals("密码为6-16位字母和数字的组合", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_login_psw, "abc1234");
        type(register, R.id.et_login_psw_next, "abc1235");
        assertEquals("两次密码不一致", toastAfter(register, R.id.btn_send_sms));
        type(register, R.id.et_login_psw_next, "abc1234");
        assertEquals("请输入验证码", toastAfter(register, R.id.btn_next));
        assertTrue(register.findViewById(R.id.btn_send_sms).isClickable());
    }
}
