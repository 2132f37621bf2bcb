/*
 * Carries the chosen time filter: a label to show and a day count as text, which the receiver must
 * parse if it needs a number.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 国资专区点击后传给项目列表的时间筛选。
 */
public class NationalChuanDateData implements Serializable {

    private String name; // 显示名，如 近1周
    private String code; // 天数，如 7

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
