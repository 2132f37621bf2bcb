/*
 * Serializable holder for the profile returned by the user-info request: eleven text fields, each
 * with a plain getter and setter. Nothing is converted, so flags, codes and dates keep the
 * server's string form and callers must parse them.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;

/**
 * 用户信息 (getUserMsg)。Every value is text as the server sends it.
 */
public class UserData implements Serializable {

    private String username; // 用户名
    private String contactName; // 真实姓名
    private String email; // 邮箱
    private String weixin; // 微信
    private String phone; // 手机号
    private String exchanges; // 所属单位
    /**
     * Kept as the server's string; no date format is enforced or parsed here.
     */
    private String birthday; // 生日
    /**
     * Compared as text, so check equals("1") rather than parsing; any other string, or null, is
     * passed through unchanged.
     */
    private String gender; // "0" 女，"1" 男
    private String msn; // 所在地区
    /**
     * One comma-joined string, not a list; e.g. "a,b" split on "," gives two codes, and callers
     * must join selections the same way before setting it.
     */
    private String intro; // 投资喜好，逗号分隔的代码
    /**
     * A text flag, not a boolean, so compare with "true" or use Boolean.parseBoolean; it is null
     * until set.
     */
    private String mobile; // 是否接收短信，"true"/"false"

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExchanges() {
        return exchanges;
    }

    public void setExchanges(String exchanges) {
        this.exchanges = exchanges;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMsn() {
        return msn;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
