package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;

/**
 * 服务器上的 app 版本信息 (JSON keys dValue, dAddress, remark).
 */
public class AppVersionData implements Serializable {

    private String dValue;
    private String dAddress; // apk 下载地址
    private String remark; // 更新说明

    /**
     * The server's versionCode as text; callers parse it with Integer.parseInt.
     */
    public String getdValue() {
        return dValue;
    }

    public void setdValue(String dValue) {
        this.dValue = dValue;
    }

    public String getdAddress() {
        return dAddress;
    }

    public void setdAddress(String dAddress) {
        this.dAddress = dAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
