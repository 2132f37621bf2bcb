/*
 * A plain data holder for one listed transaction project, such as a share transfer: its identity,
 * the target company, valuation, audit and statement figures, deposit terms, deal outcome, agent
 * and contact details. Every field is a private String with a matching getter and setter pair, and
 * no method reads or changes any field other than its own. Nothing is parsed, checked or derived,
 * so amounts, dates, ratios and flags are kept as exactly the text the caller sets. An instance is
 * filled field by field through setters and then read back through getters.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * The class implements Serializable and its fields are all Strings, so Java object streams can
 * write and read a whole instance with no custom code. No field has an initializer and no
 * constructor is declared, so each value starts as null until its setter runs.
 */
public class StockData implements Serializable {

	/**
	 * The project code and name are stored independently, so setting one never fills in or checks
	 * the other.
	 */
	private String projectCode; // 项目编号
	private String projectName; // 项目名称
	private String projectUrl; // 项目路径
	private String projectClassifyCode; // 项目分类
	/**
	 * The institution id and its display name form a pair, but the class does not keep them in
	 * step; changing the id leaves the old name in place.
	 */
	private String tradInstitutionId; // 交易机构ID
	private String tradInstitutionName; // 交易机构
	private String industryCode; // 行业分类
	/**
	 * As with the institution fields, the company code and company name are set separately and
	 * never cross-checked.
	 */
	private String subjectCompanyCode; // 标的企业ID
	private String subjectCompanyName; // 标的企业
	private String legalPerson; // 法人
	private String proTransId; // 产权交易ID
	private String imgUrl; // 标的企业图片
	/**
	 * Both dates are kept side by side, and neither is filled in from the other; a caller that
	 * needs just one must pick it.
	 */
	private String evaluateDateAuditor; // 评估基准日或审计日
	private String evaluateDate; // 评估基准日
	private String auditUnit; // 审计机构
	/**
	 * The valuation totals are text, not numbers. Nothing here checks that assets minus debt
	 * equals equity, so "100" and "40" can sit next to an equity of "70".
	 */
	private String evaluateAsset; // 资产评估机构总资产
	private String evaluateDebt; // 资产评估机构总负债
	private String evaluateEquity; // 资产评估机构总所有者权益
	private String evaluateUnit; // 资产评估机构
	private String auditYear; // 审计年度
	/**
	 * The audited figures form their own block, separate from the valuation fields above and the
	 * statement fields below. Nothing links them to auditYear or auditUnit.
	 */
	private String auditAsset; // 审计机构总资产
	private String auditDebt; // 审计机构总负债
	private String auditEquity; // 审计机构总所有者权益
	private String auditEarning; // 审计机构营业收入
	private String auditProfit; // 审计机构营业利润
	private String auditNetProfit; // 审计机构净利润
	private String approveUnit; // 国资监管机构名称
	private String approveDate; // 国资监管机构批准日期
	/**
	 * The trade date and trade value are stored as given. Compared as Strings they sort by
	 * character, so "9" comes after "10".
	 */
	private String tradeDate; // 交易日期
	private String tradeValue; // 成交金额
	private String totalPercentExplain; // 挂牌时公告转让股权占标的企业转让前后合计持股比例情况
	/**
	 * The deposit window is two free-text dates. Nothing checks that the start is on or before the
	 * end, or that both are present.
	 */
	private String depositDate; // 挂牌时公告交纳保证金期限-开始日期
	private String depositDateEnd; // 挂牌时公告交纳保证金期限-结束日期
	/**
	 * The flag and the deposit amount are independent, so an amount can be set while the flag says
	 * there is none, or the other way round.
	 */
	private String isDeposit; // 是否有保证金
	private String deposit; // 保证金
	private String proPriceExplain; // 挂牌时公告交易价格及对应的标的企业原持股数量情况（元）
	private String objectEvaluateValue; // 挂牌时公告标的对应的评估结果/审计结果/经备案的评估结果（元）
	/**
	 * The notice extension date and the expiry handling text are separate; setting one does not
	 * imply the other.
	 */
	private String expireDate; // 挂牌时公告转让信息公告期满已征集到1名以上受让方的，公告期应延长至
	private String expireType; // 公告期限满未征集到意向受让方的、排除在公告期内发生法定除权、除息等情形的
	private String zone; // 所在区域
	private String economyType; // 经济类型
	private String managerScale; // 管理规模
	private String buyerName; // 受让方名称
	/**
	 * The name and its code are a pair the class does not keep in sync. Each must be set on its
	 * own.
	 */
	private String hqName; // 线上线下
	private String hqCode; // 线上线下代码
	private String preExchangeType; // 结果公告方式
	private String exchangeType; // 转让方式
	private String monitorName; // 监管机构
	private String registeredCapital; // 注册资本
	private String businessScope; // 经营范围
	private String capitalPlan; // 资产重组方案和后续经营计划
	private String importantInfo; // 重要信息
	/**
	 * The statement block mirrors the audit block field for field (asset, debt, equity, earning,
	 * profit, net profit), plus a period and a report type. None of its values are read from or
	 * copied into the audit fields.
	 */
	private String stmtDate; // 财务报表期间
	private String stmtAsset; // 总资产
	private String stmtDebt; // 总负债
	private String stmtEquity; // 总所有者权益
	private String stmtEarning; // 营业收入
	private String stmtProfit; // 营业利润
	private String stmtNetProfit; // 净利润
	/**
	 * A single holder name and a holder list are both kept as plain Strings. The class gives the
	 * list no structure of its own, so any splitting or joining is left to the code that sets or
	 * reads it.
	 */
	private String holderName; // 产权持有单位名称或名单
	private String holderList; // 产权持有单位列表
	/**
	 * The ratio is text as supplied. "51" and "51%" are both stored unchanged, so readers must
	 * allow for either form.
	 */
	private String holdingRatio; // 持有比例（%）
	private String employeeQuantity; // 职工人数
	private String authorizeUnit; // 代理机构名称
	private String authorizeFileName; //代理机构名称（转让公告中的授权委托书文件名）
	private String authorizeFileType; // 文件类型
	private String hasContailGround; // 挂牌方是否含地上地下物
	private String useOfRaisedFunds; // 资产项目投向及筹资用途
	private String memberOrg; // 代理机构
	private String memberEmail; // 会员邮箱
	private String memberMobile; // 会员电话
	private String publishDate; // 发布日期
	/**
	 * The finance list is one String, not a collection. Its layout is whatever the caller wrote
	 * into it.
	 */
	private String financeList; // 经审计的财务数据列表
	private String economyNature; // 经济性质
	private String stmtType; // 财务报表类型
	private String investPostulate; // 投资关联性再退出假设

	/**
	 * This contact group sits apart from the fields above and includes the one field with no
	 * label. Each value is still a plain String with its own getter and setter.
	 */
	private String procontact; // 项目联系人
	/**
	 * This status text has no rule attached; any value, including null or an empty String, is
	 * accepted.
	 */
	private String businessStatus;
	private String memberBroker; // 联系人
	private String deptcontact; // 联系人
	private String lawFirm; // 律师事务所
	private String dealConditions; // 交易条件
	private String deptcontactMobile; // 联系人电话
	private String procontactEmail; // 电子邮箱
	private String procontactMobile; // 项目联系人电话

	/**
	 * The accessor pairs follow neither the field order nor alphabetical order. When adding a
	 * field, search by name rather than by position.
	 */
	public String getBusinessStatus() {
		return businessStatus;
	}

	/**
	 * Every setter in the class has the same shape: assign the argument to the field and return.
	 * There is no trimming, no null check and no change notice.
	 */
	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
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

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getPreExchangeType() {
		return preExchangeType;
	}

	public void setPreExchangeType(String preExchangeType) {
		this.preExchangeType = preExchangeType;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getStmtAsset() {
		return stmtAsset;
	}

	public void setStmtAsset(String stmtAsset) {
		this.stmtAsset = stmtAsset;
	}

	public String getAuditUnit() {
		return auditUnit;
	}

	public void setAuditUnit(String auditUnit) {
		this.auditUnit = auditUnit;
	}

	public String getManagerScale() {
		return managerScale;
	}

	public void setManagerScale(String managerScale) {
		this.managerScale = managerScale;
	}

	public String getObjectEvaluateValue() {
		return objectEvaluateValue;
	}

	/**
	 * Stored as given. Being text, a value such as "1,200.50" keeps its commas, and any arithmetic
	 * must parse it first.
	 */
	public void setObjectEvaluateValue(String objectEvaluateValue) {
		this.objectEvaluateValue = objectEvaluateValue;
	}

	public String getDeposit() {
		return deposit;
	}

	/**
	 * Only the amount is written here. The isDeposit flag is unchanged by this call.
	 */
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getProPriceExplain() {
		return proPriceExplain;
	}

	public void setProPriceExplain(String proPriceExplain) {
		this.proPriceExplain = proPriceExplain;
	}

	public String getIsDeposit() {
		return isDeposit;
	}

	/**
	 * Writing the flag never clears or sets the deposit amount or the deposit dates.
	 */
	public void setIsDeposit(String isDeposit) {
		this.isDeposit = isDeposit;
	}

	public String getRegisteredCapital() {
		return registeredCapital;
	}

	public void setRegisteredCapital(String registeredCapital) {
		this.registeredCapital = registeredCapital;
	}

	public String getAuditEquity() {
		return auditEquity;
	}

	public void setAuditEquity(String auditEquity) {
		this.auditEquity = auditEquity;
	}

	public String getMemberBroker() {
		return memberBroker;
	}

	public void setMemberBroker(String memberBroker) {
		this.memberBroker = memberBroker;
	}

	/**
	 * The same String object last passed to the setter is returned, or null if the setter was
	 * never called.
	 */
	public String getFinanceList() {
		return financeList;
	}

	public void setFinanceList(String financeList) {
		this.financeList = financeList;
	}

	public String getAuditNetProfit() {
		return auditNetProfit;
	}

	public void setAuditNetProfit(String auditNetProfit) {
		this.auditNetProfit = auditNetProfit;
	}

	public String getApproveUnit() {
		return approveUnit;
	}

	public void setApproveUnit(String approveUnit) {
		this.approveUnit = approveUnit;
	}

	public String getHolderList() {
		return holderList;
	}

	public void setHolderList(String holderList) {
		this.holderList = holderList;
	}

	public String getAuditProfit() {
		return auditProfit;
	}

	public void setAuditProfit(String auditProfit) {
		this.auditProfit = auditProfit;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getSubjectCompanyCode() {
		return subjectCompanyCode;
	}

	public void setSubjectCompanyCode(String subjectCompanyCode) {
		this.subjectCompanyCode = subjectCompanyCode;
	}

	public String getAuditAsset() {
		return auditAsset;
	}

	public void setAuditAsset(String auditAsset) {
		this.auditAsset = auditAsset;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getCapitalPlan() {
		return capitalPlan;
	}

	public void setCapitalPlan(String capitalPlan) {
		this.capitalPlan = capitalPlan;
	}

	public String getProTransId() {
		return proTransId;
	}

	public void setProTransId(String proTransId) {
		this.proTransId = proTransId;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}

	public String getStmtDebt() {
		return stmtDebt;
	}

	public void setStmtDebt(String stmtDebt) {
		this.stmtDebt = stmtDebt;
	}

	/**
	 * The trade value is returned as text. Sorting or comparing two results as Strings orders them
	 * by character, not by amount.
	 */
	public String getTradeValue() {
		return tradeValue;
	}

	public void setTradeValue(String tradeValue) {
		this.tradeValue = tradeValue;
	}

	public String getProjectUrl() {
		return projectUrl;
	}

	public void setProjectUrl(String projectUrl) {
		this.projectUrl = projectUrl;
	}

	public String getProcontact() {
		return procontact;
	}

	public void setProcontact(String procontact) {
		this.procontact = procontact;
	}

	public String getStmtProfit() {
		return stmtProfit;
	}

	public void setStmtProfit(String stmtProfit) {
		this.stmtProfit = stmtProfit;
	}

	public String getProjectClassifyCode() {
		return projectClassifyCode;
	}

	public void setProjectClassifyCode(String projectClassifyCode) {
		this.projectClassifyCode = projectClassifyCode;
	}

	public String getStmtNetProfit() {
		return stmtNetProfit;
	}

	public void setStmtNetProfit(String stmtNetProfit) {
		this.stmtNetProfit = stmtNetProfit;
	}

	/**
	 * The date comes back in whatever format the setter received, because nothing here parses or
	 * normalizes it.
	 */
	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getEvaluateDate() {
		return evaluateDate;
	}

	public void setEvaluateDate(String evaluateDate) {
		this.evaluateDate = evaluateDate;
	}

	public String getTotalPercentExplain() {
		return totalPercentExplain;
	}

	public void setTotalPercentExplain(String totalPercentExplain) {
		this.totalPercentExplain = totalPercentExplain;
	}

	public String getMemberOrg() {
		return memberOrg;
	}

	public void setMemberOrg(String memberOrg) {
		this.memberOrg = memberOrg;
	}

	public String getAuditYear() {
		return auditYear;
	}

	public void setAuditYear(String auditYear) {
		this.auditYear = auditYear;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getProcontactMobile() {
		return procontactMobile;
	}

	public void setProcontactMobile(String procontactMobile) {
		this.procontactMobile = procontactMobile;
	}

	public String getUseOfRaisedFunds() {
		return useOfRaisedFunds;
	}

	public void setUseOfRaisedFunds(String useOfRaisedFunds) {
		this.useOfRaisedFunds = useOfRaisedFunds;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getEmployeeQuantity() {
		return employeeQuantity;
	}

	public void setEmployeeQuantity(String employeeQuantity) {
		this.employeeQuantity = employeeQuantity;
	}

	public String getHasContailGround() {
		return hasContailGround;
	}

	public void setHasContailGround(String hasContailGround) {
		this.hasContailGround = hasContailGround;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getMemberEmail() {
		return memberEmail;
	}

	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}

	public String getEconomyNature() {
		return economyNature;
	}

	public void setEconomyNature(String economyNature) {
		this.economyNature = economyNature;
	}

	public String getEvaluateAsset() {
		return evaluateAsset;
	}

	public void setEvaluateAsset(String evaluateAsset) {
		this.evaluateAsset = evaluateAsset;
	}

	/**
	 * Reading the code tells nothing about hqName; the two are set separately and may disagree.
	 */
	public String getHqCode() {
		return hqCode;
	}

	public void setHqCode(String hqCode) {
		this.hqCode = hqCode;
	}

	public String getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	public String getEvaluateUnit() {
		return evaluateUnit;
	}

	public void setEvaluateUnit(String evaluateUnit) {
		this.evaluateUnit = evaluateUnit;
	}

	public String getEconomyType() {
		return economyType;
	}

	public void setEconomyType(String economyType) {
		this.economyType = economyType;
	}

	public String getInvestPostulate() {
		return investPostulate;
	}

	public void setInvestPostulate(String investPostulate) {
		this.investPostulate = investPostulate;
	}

	public String getEvaluateDebt() {
		return evaluateDebt;
	}

	public void setEvaluateDebt(String evaluateDebt) {
		this.evaluateDebt = evaluateDebt;
	}

	public String getMonitorName() {
		return monitorName;
	}

	public void setMonitorName(String monitorName) {
		this.monitorName = monitorName;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	/**
	 * Setting the start date does not check it against depositDateEnd.
	 */
	public String getDepositDate() {
		return depositDate;
	}

	public void setDepositDate(String depositDate) {
		this.depositDate = depositDate;
	}

	public String getSubjectCompanyName() {
		return subjectCompanyName;
	}

	public void setSubjectCompanyName(String subjectCompanyName) {
		this.subjectCompanyName = subjectCompanyName;
	}

	/**
	 * The ratio is returned as stored, with or without a percent sign, and possibly null.
	 */
	public String getHoldingRatio() {
		return holdingRatio;
	}

	public void setHoldingRatio(String holdingRatio) {
		this.holdingRatio = holdingRatio;
	}

	public String getStmtEarning() {
		return stmtEarning;
	}

	public void setStmtEarning(String stmtEarning) {
		this.stmtEarning = stmtEarning;
	}

	public String getStmtDate() {
		return stmtDate;
	}

	public void setStmtDate(String stmtDate) {
		this.stmtDate = stmtDate;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getAuthorizeFileName() {
		return authorizeFileName;
	}

	public void setAuthorizeFileName(String authorizeFileName) {
		this.authorizeFileName = authorizeFileName;
	}

	public String getAuditEarning() {
		return auditEarning;
	}

	public void setAuditEarning(String auditEarning) {
		this.auditEarning = auditEarning;
	}

	public String getStmtEquity() {
		return stmtEquity;
	}

	public void setStmtEquity(String stmtEquity) {
		this.stmtEquity = stmtEquity;
	}

	public String getEvaluateEquity() {
		return evaluateEquity;
	}

	public void setEvaluateEquity(String evaluateEquity) {
		this.evaluateEquity = evaluateEquity;
	}

	public String getAuthorizeUnit() {
		return authorizeUnit;
	}

	public void setAuthorizeUnit(String authorizeUnit) {
		this.authorizeUnit = authorizeUnit;
	}

	public String getStmtType() {
		return stmtType;
	}

	public void setStmtType(String stmtType) {
		this.stmtType = stmtType;
	}

	public String getAuthorizeFileType() {
		return authorizeFileType;
	}

	public void setAuthorizeFileType(String authorizeFileType) {
		this.authorizeFileType = authorizeFileType;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getImportantInfo() {
		return importantInfo;
	}

	public void setImportantInfo(String importantInfo) {
		this.importantInfo = importantInfo;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * The end of the deposit window may be null even when depositDate is set, since the two are
	 * set independently.
	 */
	public String getDepositDateEnd() {
		return depositDateEnd;
	}

	public void setDepositDateEnd(String depositDateEnd) {
		this.depositDateEnd = depositDateEnd;
	}

	public String getProcontactEmail() {
		return procontactEmail;
	}

	public void setProcontactEmail(String procontactEmail) {
		this.procontactEmail = procontactEmail;
	}

	public String getEvaluateDateAuditor() {
		return evaluateDateAuditor;
	}

	public void setEvaluateDateAuditor(String evaluateDateAuditor) {
		this.evaluateDateAuditor = evaluateDateAuditor;
	}

	public String getLawFirm() {
		return lawFirm;
	}

	public void setLawFirm(String lawFirm) {
		this.lawFirm = lawFirm;
	}

	public String getDeptcontact() {
		return deptcontact;
	}

	public void setDeptcontact(String deptcontact) {
		this.deptcontact = deptcontact;
	}

	public String getDealConditions() {
		return dealConditions;
	}

	public void setDealConditions(String dealConditions) {
		this.dealConditions = dealConditions;
	}

	public String getDeptcontactMobile() {
		return deptcontactMobile;
	}

	public void setDeptcontactMobile(String deptcontactMobile) {
		this.deptcontactMobile = deptcontactMobile;
	}

	/**
	 * Changing the name here leaves hqCode untouched.
	 */
	public String getHqName() {
		return hqName;
	}

	public void setHqName(String hqName) {
		this.hqName = hqName;
	}

	public String getExpireType() {
		return expireType;
	}

	public void setExpireType(String expireType) {
		this.expireType = expireType;
	}

	/**
	 * The audited debt, like the other audit figures, is plain text with no link to auditAsset or
	 * auditEquity.
	 */
	public String getAuditDebt() {
		return auditDebt;
	}

	public void setAuditDebt(String auditDebt) {
		this.auditDebt = auditDebt;
	}
}
