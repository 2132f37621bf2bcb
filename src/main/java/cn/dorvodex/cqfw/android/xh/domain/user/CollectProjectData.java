/*
 * Plain serializable holder for one favorited project: six text fields, each with a getter and
 * setter that store and return the value without checks, so every field stays null until it is
 * set.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;

/**
 * 我的收藏中的一个项目。
 */
public class CollectProjectData implements Serializable {

    private String proTransId; // 产权交易ID
    private String projectName; // 项目名称
    /**
     * Stored as free text; nothing here limits it to the three codes in the trailing comment, so
     * callers that branch on it must handle other strings and null.
     */
    private String projectClassifyCode; // 项目分类 C01/C02/C03
    private String businessStatus; // 交易状态
    /**
     * Kept exactly as given; this class neither builds nor checks the path.
     */
    private String imgUrl; // 图片路径
    private String tradInstitutionName; // 交易机构

    public String getProTransId() {
        return proTransId;
    }

    public void setProTransId(String proTransId) {
        this.proTransId = proTransId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectClassifyCode() {
        return projectClassifyCode;
    }

    public void setProjectClassifyCode(String projectClassifyCode) {
        this.projectClassifyCode = projectClassifyCode;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTradInstitutionName() {
        return tradInstitutionName;
    }

    public void setTradInstitutionName(String tradInstitutionName) {
        this.tradInstitutionName = tradInstitutionName;
    }
}
