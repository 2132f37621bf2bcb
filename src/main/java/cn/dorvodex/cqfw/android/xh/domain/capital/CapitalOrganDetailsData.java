/*
 * Holds one trading institution's introduction as HTML text in its single field, txt.
 */
package cn.dorvodex.cqfw.android.xh.domain.capital;

import java.io.Serializable;

/**
 * 交易机构详情：介绍正文。
 */
public class CapitalOrganDetailsData implements Serializable {

    private String txt; // HTML 正文

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
