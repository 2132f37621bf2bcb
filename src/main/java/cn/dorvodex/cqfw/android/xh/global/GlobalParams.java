package cn.dorvodex.cqfw.android.xh.global;

/**
 * 全局参数: login state, the last failed answer and the fixed keys and addresses.
 */
public class GlobalParams {

    /** 是否已登录 */
    public static boolean LOGIN = false;
    /** 登录用户的id, "" when logged out */
    public static String USERID = "";
    /** 登录后要回到的activity的类名 */
    public static String CLAZZ_AFTER_LOGIN = "";

    /** 最近一次失败的返回信息和返回码 */
    public static String resultDesc = "";
    public static String resultcode = "";

    /** ShareSDK的key */
    public static String APPKEY = "cqfw_share_key";
    public static String APPSECRET = "cqfw_share_secret";

    /** 分享页面地址, the callers append "pid=…&code=…&tId=…" */
    public static String SHARE_URL_C01 = "http://app.trade.example/projectInterface/share/assets.html?";
    public static String SHARE_URL_C02 = "http://app.trade.example/projectInterface/share/property.html?";
    public static String SHARE_URL_C03 = "http://app.trade.example/projectInterface/share/stock.html?";
}
