/*
 * Pairs a trading institution's identifier with its name as two serializable text properties. Each
 * setter stores its value unchanged, and neither field depends on the other.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

public class OrganData implements Serializable{
	
	private String tradInstitutionId;//交易机构编号，
	private String tradInstitutionName;//交易机构名称，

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


}
