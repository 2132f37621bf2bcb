/*
 * Holds one selectable filter option: the name shown in the grid and the code sent when filtering,
 * both split from one resource string.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 筛选页中一个分类选项，从 "name:code" 资源字符串拆出。
 */
public class ClassifyData implements Serializable {

    private String name; // 显示名
    private String code; // 筛选代码，"" 表示全部

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
