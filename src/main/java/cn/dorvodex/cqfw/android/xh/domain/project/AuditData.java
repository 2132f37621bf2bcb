/*
 * Holds one year's audited financial summary for a project as serializable text: the year, the
 * audit body, book assets, debt and equity, main income, total profit and net profit. Each field
 * has a getter and setter that pass the value through unchanged, and any field never set reads as
 * null.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

public class AuditData implements Serializable{
	
	/**
	 * 审计年度
	 */
	private String auditYear;
	
	/**
	 * 审计机构
	 */
	private String auditUnit;
	
	/**
	 * 账面资产
	 */
	private String auditAsset;
	
	/**
	 * 账面负债
	 */
	private String auditDebt;
	
	/**
	 * 账面权益
	 */
	private String auditEquity;
	
	/**
	 * 主营业务收入
	 */
	private String auditEarning;
	
	/**
	 * 利润总额
	 */
	private String auditProfit;
	
	/**
	 * 净利润
	 */
	private String auditNetProfit;

	public String getAuditYear() {
		return auditYear;
	}

	public void setAuditYear(String auditYear) {
		this.auditYear = auditYear;
	}

	public String getAuditUnit() {
		return auditUnit;
	}

	public void setAuditUnit(String auditUnit) {
		this.auditUnit = auditUnit;
	}

	public String getAuditAsset() {
		return auditAsset;
	}

	public void setAuditAsset(String auditAsset) {
		this.auditAsset = auditAsset;
	}

	public String getAuditDebt() {
		return auditDebt;
	}

	public void setAuditDebt(String auditDebt) {
		this.auditDebt = auditDebt;
	}

	/**
	 * auditEquity is not computed from auditAsset and auditDebt. With "500" and "200" set, this
	 * getter stays null until setAuditEquity is called.
	 */
	public String getAuditEquity() {
		return auditEquity;
	}

	public void setAuditEquity(String auditEquity) {
		this.auditEquity = auditEquity;
	}

	public String getAuditEarning() {
		return auditEarning;
	}

	public void setAuditEarning(String auditEarning) {
		this.auditEarning = auditEarning;
	}

	public String getAuditProfit() {
		return auditProfit;
	}

	public void setAuditProfit(String auditProfit) {
		this.auditProfit = auditProfit;
	}

	public String getAuditNetProfit() {
		return auditNetProfit;
	}

	public void setAuditNetProfit(String auditNetProfit) {
		this.auditNetProfit = auditNetProfit;
	}

	
	
	
}
