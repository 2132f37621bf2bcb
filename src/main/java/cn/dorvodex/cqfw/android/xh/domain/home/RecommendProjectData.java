/*
 * Serializable record of one project for recommendation lists. It holds identifiers, the name,
 * classify and business status codes, the trading institution, zone, image path, prices and trade
 * details. Each accessor only stores or returns its field, so codes and amounts stay the exact
 * strings the caller set. Only expireDate and publishDate are long; they read as 0 when never set,
 * while all the other fields read as null.
 */
package cn.dorvodex.cqfw.android.xh.domain.home;

import java.io.Serializable;

public class RecommendProjectData implements Serializable {

    /**
     * Kept as a raw code string; no mapping from code to display label is done in this class.
     */
    private String businessStatus;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long expireDate;
    /**
     * Stored as given, with no base address added in this class.
     */
    private String imgUrl;
    /**
     * A string flag stored as given, with no conversion to boolean.
     */
    private String isGz;
    private String proTransId;
    /**
     * A raw classification code, compared elsewhere as a string; it is null if never set.
     */
    private String projectClassifyCode;
    private String projectId;
    private String projectName;
    /**
     * Like expireDate, this reads as 0 when unset.
     */
    private long publishDate;
    private String tradInstitutionId;
    private String tradInstitutionName;
    private String zone;
    private String zoneName;
    /**
     * The price is kept as text, so no numeric parsing or rounding happens here.
     */
    private String projectPrice;
    private String projectType;
    private String property;
    /**
     * Unlike the long publish and expiry dates, this is a string, so its format is whatever the
     * caller supplied.
     */
    private String tradeDate;
    /**
     * Kept as text, like projectPrice, with no numeric handling.
     */
    private String tradeValue;
    private String industryCode;
    /**
     * Kept as text; no percentage range is enforced.
     */
    private String sellPercent;
    /**
     * Free text kept next to projectPrice and stored without checks.
     */
    private String proPriceExplain;

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsGz() {
        return isGz;
    }

    public void setIsGz(String isGz) {
        this.isGz = isGz;
    }

    public String getProTransId() {
        return proTransId;
    }

    public void setProTransId(String proTransId) {
        this.proTransId = proTransId;
    }

    public String getProjectClassifyCode() {
        return projectClassifyCode;
    }

    public void setProjectClassifyCode(String projectClassifyCode) {
        this.projectClassifyCode = projectClassifyCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public String getTradInstitutionId() {
        return tradInstitutionId;
    }

    public void setTradInstitutionId(String tradInstitutionId) {
        this.tradInstitutionId = tradInstitutionId;
    }

    public String getTradInstitutionName() {
        return tradInstitutionName;
    }

    public void setTradInstitutionName(String tradInstitutionName) {
        this.tradInstitutionName = tradInstitutionName;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(String projectPrice) {
        this.projectPrice = projectPrice;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeValue() {
        return tradeValue;
    }

    public void setTradeValue(String tradeValue) {
        this.tradeValue = tradeValue;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getSellPercent() {
        return sellPercent;
    }

    public void setSellPercent(String sellPercent) {
        this.sellPercent = sellPercent;
    }

    public String getProPriceExplain() {
        return proPriceExplain;
    }

    public void setProPriceExplain(String proPriceExplain) {
        this.proPriceExplain = proPriceExplain;
    }
}
