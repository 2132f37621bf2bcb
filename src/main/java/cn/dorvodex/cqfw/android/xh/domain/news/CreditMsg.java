/*
 * Holds one party's credit rating and company registration details as serializable text
 * properties, each reached through its own getter and setter. No method reads another field,
 * checks a format or converts a value, so dates such as passDate stay in whatever text form the
 * caller set. Any field never set reads back as null. Because every accessor touches only its own
 * field, setters may be called in any order and a partly filled instance is still valid to read.
 */
package cn.dorvodex.cqfw.android.xh.domain.news;

import java.io.Serializable;

/**
 * 参与交易资格
 *
 */
public class CreditMsg implements Serializable {

    /**
     * 信用类别
     */
    private String creditType;
    /**
     * 信用等级
     */
    private String creditLevel;
    /**
     * 信用证获取时间
     */
    private String getCertificateDate;
    /**
     * 通过日期
     */
    private String passDate;


    /**
     * 机构名称
     */
    private String companyName;
    /**
     * 注册号
     */
    private String  registrationNumber;

    /**
     * 统一社会信用代码
     */
    private String xydm;
    /**
     * 法定代表人
     */
    private String representative;

    /**
     * 限制从业期限
     */
    private String limitBusiness;
    /**
     * 工商登记机关
     */
    private String industryRegAuth;
    /**
     * 组织机构代码
     */
    private String orgCode;
    /**
     * 注册地址
     */
    private String regAddress;
    /**
     *经营范围
     */
    private String scopeBusiness;

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    /**
     * The property is named getCertificateDate, so the JavaBeans getter repeats the get prefix.
     * Renaming either the field or this method changes the property name that bean-based mapping
     * or reflection would see.
     */
    public String getGetCertificateDate() {
        return getCertificateDate;
    }

    /**
     * Stores the given reference unchanged, including null or an empty string. No date parsing
     * happens here, so a value in an unexpected format only surfaces where a reader interprets it.
     */
    public void setGetCertificateDate(String getCertificateDate) {
        this.getCertificateDate = getCertificateDate;
    }

    public String getPassDate() {
        return passDate;
    }

    public void setPassDate(String passDate) {
        this.passDate = passDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * Returns the code exactly as stored. Since it is a String, leading zeros and letters are kept
     * and no check-digit or length rule is applied.
     */
    public String getXydm() {
        return xydm;
    }

    public void setXydm(String xydm) {
        this.xydm = xydm;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    /**
     * The term is kept as free text. A period such as three years is not turned into a number or a
     * date range here.
     */
    public String getLimitBusiness() {
        return limitBusiness;
    }

    public void setLimitBusiness(String limitBusiness) {
        this.limitBusiness = limitBusiness;
    }

    public String getIndustryRegAuth() {
        return industryRegAuth;
    }

    public void setIndustryRegAuth(String industryRegAuth) {
        this.industryRegAuth = industryRegAuth;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getScopeBusiness() {
        return scopeBusiness;
    }

    /**
     * Like every other setter in this class, this one writes a single field, and no later call
     * depends on it having been made.
     */
    public void setScopeBusiness(String scopeBusiness) {
        this.scopeBusiness = scopeBusiness;
    }
}
