/*
 * Holds one tab's label and whether it is selected. The select flag is plain state that whoever
 * manages the tab bar must set and clear.
 */
package cn.dorvodex.cqfw.android.xh.domain.test;

import java.io.Serializable;

/**
 * 详情页顶部导航栏的一项。
 */
public class TestDetailsBar implements Serializable {

    private String text; // 标签文字
    private boolean select; // 是否选中

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
