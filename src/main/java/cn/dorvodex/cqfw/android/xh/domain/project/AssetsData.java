/*
 * Carries the details of one listed transfer project as serializable text properties: listing and
 * trade dates, prices, deposit terms, valuation and book figures, contacts, buyer and seller, and
 * an online bidding window. Every field is a String with a getter and setter that store and return
 * the value unchanged, so amounts, dates, percentages and yes/no flags are neither parsed nor
 * checked. No field is derived from another and nothing fills defaults, so an unset field reads as
 * null. Field declarations are scattered among the accessors, which Java resolves regardless of
 * position.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * Default Java serialization writes each non-transient field by name and type, so renaming or
 * retyping a field changes the serialized form of this class.
 */
public class AssetsData implements Serializable {
	
	// 摘牌时间
	private String tradeDate;

	// 交易时间
	private String transactionTime;

	// 交易机构名称
	private String tradInstitutionName;

	// 交易机构编号
	private String tradInstitutionId;

	// 项目审批时间
	private String approveDate;
	
	// 项目类别：非金融类、金融类
	private String projectType;
	
	// 业务状态：正常、注销、终止、撤项
	private String businessStatus;
	
	// 交易状态：意向、挂牌、摘牌等
	private String transferNotes;

	// 标的单位联系电话
	private String deptcontactMobile;

	/**
	 * The unit contact's phone is a separate field from deptcontact and from procontactMobile.
	 * Each accessor pair touches only its own field.
	 */
	public String getDeptcontactMobile() {
		return deptcontactMobile;
	}

	public void setDeptcontactMobile(String deptcontactMobile) {
		this.deptcontactMobile = deptcontactMobile;
	}

	/**
	 * Returns the stored text as is. No mapping between codes and labels happens here.
	 */
	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	/**
	 * preExchangeType is kept apart from exchangeType. Setting one leaves the other unchanged, so
	 * code that needs both values must set both.
	 */
	public String getPreExchangeType() {
		return preExchangeType;
	}

	public void setPreExchangeType(String preExchangeType) {
		this.preExchangeType = preExchangeType;
	}

	/**
	 * These two fields are declared after the methods that use them. Fields are visible throughout
	 * the class body, so their position has no effect.
	 */
	private String exchangeType;
	private String preExchangeType;
	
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

	/**
	 * The bean property is reansferNotes, spelled as the field. It is a different field from
	 * transferNotes, so calling setTransferNotes does not change what this getter returns.
	 */
	public String getReansferNotes() {
		return reansferNotes;
	}

	public void setReansferNotes(String reansferNotes) {
		this.reansferNotes = reansferNotes;
	}

	/**
	 * This field is held apart from transferNotes, so the two can carry different text at the same
	 * time.
	 */
	private String reansferNotes; // 交易信息补充

	// 经济行为类型
	private String economyType;
	// 是否有优先受让权
	private String hasPriority;
	// 披露等级
	private String pubLevel;
	/**
	 * The identifier is kept as text, so leading zeros or letters survive unchanged. Its accessors
	 * sit near the end of the class.
	 */
	private String proTransId;
	// 底价
	private String tradeValue;
	// 所属地区
	private String zone;
	// 是否保证金
	private String isDeposit;
	// 保证金金额
	private String deposit;
	// 保证金起始时间
	private String depositDate; 
	// 保证金截止时间
	private String depositDateEnd; 
	// 权力来源类型
	private String authorizeFileType;
	// 权力来源/主管单位
	private String authorizeUnit;
	// 评估基准日
	private String evaluateDate;
	// 评估报告核准或备案单位
	private String evaluateUnit;
	// 是否开发标
	private String monitorArea;
	// 标的编号
	private String hqCode;
	// 标的名称
	private String hqName;
	// 操盘分机构名称
	private String memberBroker;
	// 联系人固定电话
	private String memberMobile;
	// 联系人邮箱
	private String memberEmail;
	// 委托分机构
	private String memberOrg;
	// 摘牌期满时间
	private String expireDate;
	
	// 摘牌截止时间
	private String publishDate;
	
	// 发布周期
	private String publishDuration;
	// 权力来源文件名称
	private String authorizeFileName;
	// 批准文号
	private String approveUnit;
	// 是否绑定交易机构平台
	private String isBind;
	// 项目编码
	private String projectCode;
	// 交易机构涉及项目名称：
	private String projectName;
	// 操盘主体
	private String property;
	// 交易机构涉及项目代码
	private String projectClassifyCode;
	// 是否挂账交易
	private String isGz;
	// 账面资产
	private String bookAsset;
	// 账面负债
	private String bookDebt;
	// 账面股东权益
	private String bookEquity;
	// 评估资产
	private String evaluateAsset;
	// 评估负债
	private String evaluateDebt;
	// 评估股东权益
	private String evaluateEquity;
	// 底价（元）
	private String projectPrice;
	// 授权取得时间
	private String authorzeDate;

	// 评估备案号/核准号
	private String evaluateDateAuditor;
	// 挂牌事项
	private String importantInfo;
	// 项目图片
	private String imgUrl;
	// 最后更新时间
	private String lastUpdate;

	// 出让方的股权比例（%）
	private String sellPercent;
	// 增加价值
	private String incrementValue;
	// 法律事务所
	private String lawFirm;
	// 标的单位联系人
	private String deptcontact;
	// 项目联系人
	private String procontact;
	// 项目联系人email
	private String procontactEmail;
	// 项目联系电话
	private String procontactMobile;

	// 受让方名称
	private String buyerName;
	/**
	 * buyerPostulate and postPone have no Chinese comment. Each is stored exactly as given and
	 * exposed through an accessor pair further down.
	 */
	private String buyerPostulate;
	private String postPone;
	// 转让方名称
	private String sellerName;
	/**
	 * projectUrl is a plain string. Nothing here parses it into a URI or checks that it resolves.
	 */
	private String projectUrl;
	private String manPostponeReason;
	private String catalog;
	private String limitTime;
	private String monitorName;
	private String objectEvaluateValue;
	private String platformName;
	/**
	 * webBidDateStart and webBidDateEnd are independent strings. No code here compares them, so a
	 * start set later than the end is stored as given.
	 */
	private String webBidDateStart;
	private String webBidDateEnd;
	private String webBidUrl;

	/**
	 * Returned as text exactly as set, for example "35" or "35%". The class does not strip a
	 * percent sign or convert the value to a fraction.
	 */
	public String getSellPercent() {
		return sellPercent;
	}

	public void setSellPercent(String sellPercent) {
		this.sellPercent = sellPercent;
	}

	/**
	 * This value is not derived from the others. With bookAsset set to "100" and bookDebt set to
	 * "40", this getter still returns null until setBookEquity is called, because no accessor
	 * computes 100 minus 40.
	 */
	public String getBookEquity() {
		return bookEquity;
	}

	public void setBookEquity(String bookEquity) {
		this.bookEquity = bookEquity;
	}

	public String getPubLevel() {
		return pubLevel;
	}

	public void setPubLevel(String pubLevel) {
		this.pubLevel = pubLevel;
	}

	public String getIncrementValue() {
		return incrementValue;
	}

	public void setIncrementValue(String incrementValue) {
		this.incrementValue = incrementValue;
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

	public String getProcontact() {
		return procontact;
	}

	public void setProcontact(String procontact) {
		this.procontact = procontact;
	}

	public String getProcontactEmail() {
		return procontactEmail;
	}

	public void setProcontactEmail(String procontactEmail) {
		this.procontactEmail = procontactEmail;
	}

	public String getProcontactMobile() {
		return procontactMobile;
	}

	public void setProcontactMobile(String procontactMobile) {
		this.procontactMobile = procontactMobile;
	}

	public String getBookAsset() {
		return bookAsset;
	}

	public void setBookAsset(String bookAsset) {
		this.bookAsset = bookAsset;
	}

	public String getBookDebt() {
		return bookDebt;
	}

	public void setBookDebt(String bookDebt) {
		this.bookDebt = bookDebt;
	}

	/**
	 * The evaluation figures are stored independently of the book figures. Setting evaluateAsset
	 * leaves bookAsset unchanged, and incrementValue is not computed from the gap between them.
	 */
	public String getEvaluateAsset() {
		return evaluateAsset;
	}

	public void setEvaluateAsset(String evaluateAsset) {
		this.evaluateAsset = evaluateAsset;
	}

	public String getEvaluateDebt() {
		return evaluateDebt;
	}

	public void setEvaluateDebt(String evaluateDebt) {
		this.evaluateDebt = evaluateDebt;
	}

	public String getEvaluateEquity() {
		return evaluateEquity;
	}

	public void setEvaluateEquity(String evaluateEquity) {
		this.evaluateEquity = evaluateEquity;
	}

	/**
	 * projectPrice is a separate field from tradeValue. Setting one leaves the other as it was, so
	 * writers must fill whichever field their readers use.
	 */
	public String getProjectPrice() {
		return projectPrice;
	}

	public void setProjectPrice(String projectPrice) {
		this.projectPrice = projectPrice;
	}

	public String getAuthorzeDate() {
		return authorzeDate;
	}

	public void setAuthorzeDate(String authorzeDate) {
		this.authorzeDate = authorzeDate;
	}

	/**
	 * The flag is held as a String, so getIsBind returns whatever text was set, or null when
	 * unset. There is no boolean conversion.
	 */
	public String getIsBind() {
		return isBind;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getProjectClassifyCode() {
		return projectClassifyCode;
	}

	public void setProjectClassifyCode(String projectClassifyCode) {
		this.projectClassifyCode = projectClassifyCode;
	}

	/**
	 * This follows the same string-flag pattern as isBind. Because the getter name keeps the Is
	 * prefix, the bean property is isGz.
	 */
	public String getIsGz() {
		return isGz;
	}

	public void setIsGz(String isGz) {
		this.isGz = isGz;
	}

	public String getImportantInfo() {
		return importantInfo;
	}

	public void setImportantInfo(String importantInfo) {
		this.importantInfo = importantInfo;
	}

	public String getEvaluateDateAuditor() {
		return evaluateDateAuditor;
	}

	public void setEvaluateDateAuditor(String evaluateDateAuditor) {
		this.evaluateDateAuditor = evaluateDateAuditor;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}

	/**
	 * Dates are stored as text without parsing. Ordering or comparing them requires the reader to
	 * parse them in its own expected format.
	 */
	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
	}

	public String getTransferNotes() {
		return transferNotes;
	}

	public void setTransferNotes(String transferNotes) {
		this.transferNotes = transferNotes;
	}

	public String getEconomyType() {
		return economyType;
	}

	public void setEconomyType(String economyType) {
		this.economyType = economyType;
	}

	/**
	 * isDeposit and deposit are set independently. Nothing clears deposit when isDeposit changes,
	 * so an amount can be present whatever the flag holds.
	 */
	public String getIsDeposit() {
		return isDeposit;
	}

	public void setIsDeposit(String isDeposit) {
		this.isDeposit = isDeposit;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getDepositDate() {
		return depositDate;
	}

	public void setDepositDate(String depositDate) {
		this.depositDate = depositDate;
	}

	/**
	 * depositDateEnd is not checked against depositDate. Each setter stores its own text only.
	 */
	public String getDepositDateEnd() {
		return depositDateEnd;
	}

	public void setDepositDateEnd(String depositDateEnd) {
		this.depositDateEnd = depositDateEnd;
	}

	public String getAuthorizeFileType() {
		return authorizeFileType;
	}

	public void setAuthorizeFileType(String authorizeFileType) {
		this.authorizeFileType = authorizeFileType;
	}

	public String getAuthorizeUnit() {
		return authorizeUnit;
	}

	public void setAuthorizeUnit(String authorizeUnit) {
		this.authorizeUnit = authorizeUnit;
	}

	public String getEvaluateDate() {
		return evaluateDate;
	}

	public void setEvaluateDate(String evaluateDate) {
		this.evaluateDate = evaluateDate;
	}

	public String getEvaluateUnit() {
		return evaluateUnit;
	}

	public void setEvaluateUnit(String evaluateUnit) {
		this.evaluateUnit = evaluateUnit;
	}

	public String getMonitorArea() {
		return monitorArea;
	}

	public void setMonitorArea(String monitorArea) {
		this.monitorArea = monitorArea;
	}

	public String getHqCode() {
		return hqCode;
	}

	public void setHqCode(String hqCode) {
		this.hqCode = hqCode;
	}

	public String getHqName() {
		return hqName;
	}

	public void setHqName(String hqName) {
		this.hqName = hqName;
	}

	public String getMemberBroker() {
		return memberBroker;
	}

	public void setMemberBroker(String memberBroker) {
		this.memberBroker = memberBroker;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getMemberEmail() {
		return memberEmail;
	}

	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}

	public String getMemberOrg() {
		return memberOrg;
	}

	public void setMemberOrg(String memberOrg) {
		this.memberOrg = memberOrg;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	/**
	 * publishDate, expireDate and tradeDate are three separate fields. Setting one never fills or
	 * adjusts the others.
	 */
	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	/**
	 * The duration is stored as text with no unit. It is not combined with publishDate to produce
	 * expireDate, which must be set on its own.
	 */
	public String getPublishDuration() {
		return publishDuration;
	}

	public void setPublishDuration(String publishDuration) {
		this.publishDuration = publishDuration;
	}

	public String getAuthorizeFileName() {
		return authorizeFileName;
	}

	public void setAuthorizeFileName(String authorizeFileName) {
		this.authorizeFileName = authorizeFileName;
	}

	public String getApproveUnit() {
		return approveUnit;
	}

	public void setApproveUnit(String approveUnit) {
		this.approveUnit = approveUnit;
	}

	public String getHasPriority() {
		return hasPriority;
	}

	public void setHasPriority(String hasPriority) {
		this.hasPriority = hasPriority;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getTradeValue() {
		return tradeValue;
	}

	public void setTradeValue(String tradeValue) {
		this.tradeValue = tradeValue;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBuyerPostulate() {
		return buyerPostulate;
	}

	public void setBuyerPostulate(String buyerPostulate) {
		this.buyerPostulate = buyerPostulate;
	}

	/**
	 * The postponement value is stored as given. The reason text is a separate field with its own
	 * accessors at the end of the class.
	 */
	public String getPostPone() {
		return postPone;
	}

	public void setPostPone(String postPone) {
		this.postPone = postPone;
	}


	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getProjectUrl() {
		return projectUrl;
	}

	public void setProjectUrl(String projectUrl) {
		this.projectUrl = projectUrl;
	}

	public String getProTransId() {
		return proTransId;
	}

	public void setProTransId(String proTransId) {
		this.proTransId = proTransId;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getMonitorName() {
		return monitorName;
	}

	public void setMonitorName(String monitorName) {
		this.monitorName = monitorName;
	}

	/**
	 * objectEvaluateValue is a separate field from evaluateAsset and evaluateEquity. None of them
	 * is copied into the others.
	 */
	public String getObjectEvaluateValue() {
		return objectEvaluateValue;
	}

	public void setObjectEvaluateValue(String objectEvaluateValue) {
		this.objectEvaluateValue = objectEvaluateValue;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getWebBidDateStart() {
		return webBidDateStart;
	}

	public void setWebBidDateStart(String webBidDateStart) {
		this.webBidDateStart = webBidDateStart;
	}

	public String getWebBidDateEnd() {
		return webBidDateEnd;
	}

	public void setWebBidDateEnd(String webBidDateEnd) {
		this.webBidDateEnd = webBidDateEnd;
	}

	/**
	 * The bidding link is returned as the same string that was set, with no validation.
	 */
	public String getWebBidUrl() {
		return webBidUrl;
	}

	public void setWebBidUrl(String webBidUrl) {
		this.webBidUrl = webBidUrl;
	}

	/**
	 * This is the last accessor pair. Like the others, it reads and writes only manPostponeReason.
	 */
	public String getManPostponeReason() {
		return manPostponeReason;
	}

	public void setManPostponeReason(String manPostponeReason) {
		this.manPostponeReason = manPostponeReason;
	}
}
