package cn.dorvodex.cqfw.android.xh.domain.news;

import java.io.Serializable;

/**
 * One news item. It travels in a Bundle, so both parts are Serializable too.
 */
public class JCContentMsg implements Serializable {

    private JCContentExtData jcContentExt; // 标题、来源、日期
    private JCContentTxtData jcContentTxt; // 正文

    public JCContentExtData getJcContentExt() {
        return jcContentExt;
    }

    public void setJcContentExt(JCContentExtData jcContentExt) {
        this.jcContentExt = jcContentExt;
    }

    public JCContentTxtData getJcContentTxt() {
        return jcContentTxt;
    }

    public void setJcContentTxt(JCContentTxtData jcContentTxt) {
        this.jcContentTxt = jcContentTxt;
    }
}
