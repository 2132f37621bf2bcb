/*
 * Carries one first-level category's name and code. Being Serializable lets it go into an Intent
 * or Bundle extra.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 国资专区点击后传给项目列表的一级分类（C01/C02/C03）。
 */
public class NationalChuanData_1 implements Serializable {

    private String name; // 分类名
    private String code; // 分类代码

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
