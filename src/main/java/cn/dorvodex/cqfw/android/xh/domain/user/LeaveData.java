/*
 * Serializable holder for one entry in a project's message list: four text fields with plain
 * accessors and no parsing or checks.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;

/**
 * 留言或回复一条（JSON oprs 中的一项）。
 */
public class LeaveData implements Serializable {

    /**
     * A string, not a number, so compare it with equals("3") or equals("4"); any other value
     * passes through unchanged.
     */
    private String operType; // "3" 留言，"4" 回复
    private String createTime; // 时间
    private String realName; // 留言人
    private String leaveWords; // 内容

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    /**
     * Epoch milliseconds as text; DateUtils.dateFormatYMD parses it with Long.parseLong.
     */
    public String getCreateTime() {
        // Returned raw, so a non-numeric or null value only fails later, when the date conversion
        // parses it.
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLeaveWords() {
        return leaveWords;
    }

    public void setLeaveWords(String leaveWords) {
        this.leaveWords = leaveWords;
    }
}
