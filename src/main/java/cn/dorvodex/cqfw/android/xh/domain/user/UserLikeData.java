/*
 * Serializable entry of the investment-preference list, holding a code, a display name and a
 * selection flag that callers toggle.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;

/**
 * 投资喜好列表中的一项。
 */
public class UserLikeData implements Serializable {

    private String id; // 分类代码
    private String name; // 分类名称
    /**
     * A primitive, so it is false on every new instance until setSelect changes it.
     */
    private boolean select; // 是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
