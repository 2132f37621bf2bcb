package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import cn.dorvodex.cqfw.android.xh.AppTestBase;
import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;

/** The user area's helpers: fresh accounts on the stand-in, typing, clicking, toasts and dialogs. */
abstract class UserScreens extends AppTestBase {

    static final String USER = "http://userinterface.example";
    /** Passwords go over HTTPS, as the app sends them. */
    static final String USER_TLS = "https://userinterface.example";
    private static final AtomicLong NUMBER = new AtomicLong(System.currentTimeMillis() % 1000000 * 100);

    /** 8 digits no other account of this JVM has. */
    static String unique() {
        return String.format("%08d", NUMBER.incrementAndGet() % 100000000);
    }

    /** Registers a new account with password abc123 on the stand-in: {id, name, phone}. */
    static String[] newAccount() throws Exception {
        String n = unique(), name = "u" + n, phone = "139" + n;
        String serial = call(USER + "/serialnum", null);
        call(USER + "/sendSMS", "phonenum=" + phone + "&serialnum=" + serial);
        String sms = "&serialnum=" + serial + "&vcode=" + backend.lastSmsCode() + "&code=" + backend.lastSmsCode();
        call(USER + "/checkSMS", sms);
        call(USER_TLS + "/app/register", "username=" + name + "&password=abc123&phone=" + phone + sms);
        return new String[] {id(name, "abc123"), name, phone};
    }

    /** The account's id if the stand-in takes that name and password, else null. */
    static String id(String name, String password) throws Exception {
        String token = unique();
        new URL(USER + "/app/authCode?token=" + token).openStream().close();
        return call(USER_TLS + "/app/login", "username=" + name + "&password=" + password + "&token=" + token
                + "&authCode=" + backend.captchaCode(token));
    }

    /** A POST of form (GET when null) to the stand-in; the answer's entity. */
    static String call(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next()).getString("entity");
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** What the app keeps after a login. */
    static void logIn(String id, String name) {
        GlobalParams.LOGIN = true;
        GlobalParams.USERID = id;
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("userId", id).putString("userName", name).commit();
    }

    /** Logs in on the login screen as a person would; returns the screen (finishing on success). */
    static UserLoginActivity loginScreen(Intent intent, String name, String password) {
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        String code = captcha(login);
        type(login, R.id.et_username, name);
        type(login, R.id.et_psw, password);
        type(login, R.id.et_code, code);
        click(login, R.id.btn_user_login);
        waitFor("the login answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    static String token(UserLoginActivity login) {
        return String.valueOf(field(login, "token"));
    }

    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        ShadowToast.reset();
        assertTrue(a.findViewById(id).performClick());
    }

    /** Clicks the view and waits for the toast it leads to. */
    static String toastAfter(Activity a, int id) {
        click(a, id);
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a picker (a dialog with 确定) to show and returns it. */
    static Dialog picker() {
        waitFor("a picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        return ShadowDialog.getLatestDialog();
    }

    /** Presses 确定 or 取消 on the dialog. */
    static void press(Dialog dialog, String label) {
        for (Button b : views(dialog.getWindow().getDecorView(), Button.class)) {
            if (b.getText().toString().equals(label)) {
                b.performClick();
            }
        }
    }

    /** The texts shown in the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(v, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The views of that type in the tree, in order. */
    static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
