/*
 * Holds one industry category's code and name. The same class serves both levels and stores no
 * level or parent code, so the list an item came from tells its level.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 产股权/增资扩股的行业分类（一级或二级）。
 */
public class PropertySortOneData implements Serializable {

    private String industryCode; // 行业代码
    private String industryName; // 行业名称

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
