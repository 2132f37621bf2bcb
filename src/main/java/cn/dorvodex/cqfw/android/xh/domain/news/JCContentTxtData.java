/*
 * Holds a news item's full body as HTML text in its one field, txt.
 */
package cn.dorvodex.cqfw.android.xh.domain.news;

import java.io.Serializable;

/**
 * 新闻正文（JSON 对象 jcContentTxt）。
 */
public class JCContentTxtData implements Serializable {

    private String txt; // HTML 正文

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
