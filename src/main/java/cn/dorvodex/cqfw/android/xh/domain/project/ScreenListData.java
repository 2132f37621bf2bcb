/*
 * Holds one drawer list option: the id used as the filter value and the name that
 * ScreenListAdapter shows in the row.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 筛选抽屉列表中的一项（行业、资产类别、交易所或地区）。
 */
public class ScreenListData implements Serializable {

    private String id; // 代码，"" 表示全部
    private String name; // 显示名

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
}
