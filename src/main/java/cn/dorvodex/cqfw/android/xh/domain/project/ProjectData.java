/*
 * Holds one project row from the project list response. Names, codes and money amounts are
 * strings, and the publish and expire dates are epoch-millisecond longs. The getters and setters
 * only store and return values; nothing is parsed, checked or formatted here, so the screens that
 * show a project decide how codes, prices and dates are displayed.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * 项目列表中的一个项目（listProjects 的 data 项）。
 */
public class ProjectData implements Serializable {

    private String proTransId; // 产权交易ID，详情页的 pid
    private String projectName; // 项目名称
    /**
     * Stored as received; nothing here checks it against C01, C02 or C03.
     */
    private String projectClassifyCode; // 项目分类 C01/C02/C03
    /**
     * Stored as the raw status code; this class never maps it to a label.
     */
    private String businessStatus; // 交易状态 A01-A10
    private String imgUrl; // 图片路径
    /**
     * Because the dates are long fields, they default to 0, not null, so a caller cannot tell an
     * absent date from the epoch start without checking for 0.
     */
    private long publishDate; // 发布日期
    private long expireDate; // 截止日期
    /**
     * The three money fields are strings in units of 10,000 yuan, so any arithmetic or comparison
     * needs parsing first.
     */
    private String projectPrice; // 挂牌价格（万元）
    private String proPriceExplain; // 拟募集资金（万元），C03 显示
    private String tradeValue; // 成交金额（万元）
    /**
     * Unlike publishDate and expireDate, the trade date is formatted text, not a timestamp.
     */
    private String tradeDate; // 成交日期
    private String tradInstitutionName; // 交易机构
    private String zoneName; // 所在地区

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

    /**
     * Epoch milliseconds; 0 when the server sends none.
     */
    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Epoch milliseconds; 0 when the server sends none.
     */
    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public String getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(String projectPrice) {
        this.projectPrice = projectPrice;
    }

    public String getProPriceExplain() {
        return proPriceExplain;
    }

    public void setProPriceExplain(String proPriceExplain) {
        this.proPriceExplain = proPriceExplain;
    }

    public String getTradeValue() {
        return tradeValue;
    }

    public void setTradeValue(String tradeValue) {
        this.tradeValue = tradeValue;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"; the list shows the part before the space.
     */
    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradInstitutionName() {
        return tradInstitutionName;
    }

    public void setTradInstitutionName(String tradInstitutionName) {
        this.tradInstitutionName = tradInstitutionName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
