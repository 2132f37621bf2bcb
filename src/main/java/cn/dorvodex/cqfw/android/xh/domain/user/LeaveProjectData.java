/*
 * Serializable holder for one project in the user's message list. It carries the same identifying
 * text fields as a favorite, plus the list of LeaveData entries for that project.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;
import java.util.List;

/**
 * 我的留言中的一个项目及其留言和回复。
 */
public class LeaveProjectData implements Serializable {

    private String proTransId; // 产权交易ID
    private String projectName; // 项目名称
    private String projectClassifyCode; // 项目分类 C01/C02/C03
    private String businessStatus; // 交易状态
    /**
     * Null until set, so callers must check it before iterating; the object only serializes if the
     * list implementation is serializable.
     */
    private List<LeaveData> oprs; // 留言和回复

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

    public List<LeaveData> getOprs() {
        // Returns the stored list itself, not a copy, so a caller's changes to it show up in this
        // object.
        return oprs;
    }

    public void setOprs(List<LeaveData> oprs) {
        this.oprs = oprs;
    }
}
