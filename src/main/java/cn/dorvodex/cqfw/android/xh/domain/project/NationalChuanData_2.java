/*
 * Carries the chosen industry or project type's name and code through an Intent or Bundle, which
 * is why it is Serializable. It holds no other state.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 国资专区点击后传给项目列表的二级分类（行业或项目类型，取自 NationalData 的 D_NAME/D_VALUE）。
 */
public class NationalChuanData_2 implements Serializable {

    private String name; // 名称
    private String code; // 代码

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
