package cn.dorvodex.cqfw.android.xh.domain.capital;

import java.io.Serializable;

/**
 * One trading institution from the introduces list (JSON keys dValue, dName, imgstr).
 */
public class CapitalOrganData implements Serializable {

    private String dValue; // 机构编码，详情请求的 instCode
    private String dName; // 机构名称
    private String imgstr; // 机构 logo，Base64 编码的图片

    public String getdValue() {
        return dValue;
    }

    public void setdValue(String dValue) {
        this.dValue = dValue;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getImgstr() {
        return imgstr;
    }

    public void setImgstr(String imgstr) {
        this.imgstr = imgstr;
    }
}
