/*
 * Each check rejects null and must match the whole string. A mobile is 1, a digit 3-9, then nine
 * more digits. A password has 6-16 letters and digits with at least one of each: "abc123" passes,
 * "abcdef" fails.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {

    /** 11位手机号 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 登录密码: 6-16位字母和数字的组合 (string login_psw_rule_hint) */
    private static final Pattern LOGIN_PSW = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isLoginPsw(String psw) {
        return psw != null && LOGIN_PSW.matcher(psw).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
