/*
 * Holds one project's detail record as flat text. Every value is kept as a String exactly as it
 * was set, with no parsing, validation or default, and that includes amounts, percentages, dates
 * and yes/no style flags. Each field therefore reads null until its setter is called. Each getter
 * and setter reads or writes only its own field, so members share no state and no call order is
 * needed. The class is Serializable and every field is a String, so default Java serialization can
 * write the whole record as one object.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and bytes written before the
 * change then fail to deserialize with InvalidClassException. Any new field must itself be
 * serializable, or writeObject throws NotSerializableException.
 */
public class PropertyData implements Serializable {

    /*机构ID*/
    private String tradInstitutionId;

    /*机构名称*/
    private String tradInstitutionName;

    /*挂牌时监测机构*/
    private String monitorName;

    /*挂牌期限*/
    private String limitTime;

    /*交易方式*/
    private String exchangeType;

    /*增值情况*/
    private String incrementValue;

    /*行业分类*/
    private String industyCode;

    /*是否交纳保证金*/
    private String isDeposit;

    /*保证金*/
    private String deposit;

    /*注册资本*/
    private String registeredCapital;

    /*挂牌时所有者权益*/
    private String auditEquity;

    /*会员经纪人*/
    private String memberBroker;

    /*财务情况*/
    private String financeList;

    /*挂牌时净利润*/
    private String auditNetProfit;

    /**
     * This field has no label, unlike its neighbours. It is independent of auditNetProfit and
     * auditEarning, and nothing here derives one of them from another.
     */
    private String auditProfit;

    /*业务范围*/
    private String businessScope;

    /*项目所在机构网址*/
    private String projectUrl;

    /*交易价格*/
    private String tradeValue;

    /*交易信息承诺*/
    private String transPromise;

    /*项目分类码*/
    private String projectClassifyCode;

    /*管理意向*/
    private String managementIntent;

    /*出让方持股比例*/
    private String sellerHoldPercent;

    /*成交日期*/
    private String tradeDate;

    /*成交时间*/
    private String transactionTime;

    /*挂牌时负债*/
    private String bookDebt;

    /*截止日期*/
    private String expireDate;

    /*延期周期*/
    private String postponeCycle;

    /*是否放弃优先购买*/
    private String giveUpPriority;

    /*项目名称*/
    private String projectName;

    /*是否挂网*/
    private String isBind;

    /*挂牌时资产总额*/
    private String bookAsset;

    /*挂牌时的在职职工人数*/
    private String employeeQuantity;

    /*是否包含划拨地*/
    private String hasContailGround;

    /*会员邮箱*/
    private String memberEmail;

    /*评估时资产总额*/
    private String evaluateAsset;

    /*HQ编码*/
    private String hqCode;

    /*评估单位备案或核准*/
    private String evaluateUnit;

    /*更新时间*/
    private String lastUpdate;

    /*国民经济类型*/
    private String economyType;

    /*公司类项*/
    private String projectType;

    /*法定代表人*/
    private String legalPerson;

    /*网络报名结束时间*/
    private String webBidDateEnd;

    /*审计时间*/
    private String stmtDate;

    /*核准日期*/
    private String approveDate;

    /*注册地址*/
    private String registeredAddress;

    /*经济行为授权文件名*/
    private String authorizeFileName;

    /*交易级别*/
    private String pubLevel;

    /*网络报名网址*/
    private String webBidUrl;

    /*经营监测（财务）地区*/
    private String monitorArea;

    /*拟转让控股权或相对控股权*/
    private String getControllingInterest;

    /*经济有限责任公司或股份有限
公司政策性改制企业无经营亏损
企业公有股东协议受让、协议增
资、中介机构签署的尽职调查报
告及补充说明*/
    private String importantInfo;

    /*挂网公告报告路径*/
    private String imgUrl;

    /*摘牌方特别条件*/
    private String buyerPostulate;

    /*区县*/
    private String zone;

    /*审计单位*/
    private String auditUnit;

    /*挂牌管理层预期规模*/
    private String managerScale;

    /*评估时估算价值*/
    private String objectEvaluateValue;

    /*网络报名开始时间*/
    private String webBidDateStart;

    /*核准单位*/
    private String approveUnit;

    /*股东名单*/
    private String holderList;

    /*会员手机*/
    private String memberMobile;

    /*失效条件*/
    private String expireCondition;

    /*挂牌时的资产总额*/
    private String auditAsset;

    /*发布日期*/
    private String publishDate;

    /*项目ID*/
    private String proTransId;

    /*挂牌时所有者权益*/
    private String bookEquity;

    /*委托管理部门联系人*/
    private String procontact;

    /*出让方名称*/
    private String sellerName;

    /*评估日期（选中）*/
    private String evaluateDate;

    /*会员机构*/
    private String memberOrg;

    /*原始交易方式*/
    private String preExchangeType;

    /*挂牌时会计年*/
    private String auditYear;

    /*委托管理部门联系电话*/
    private String procontactMobile;

    /*授权文件批复日期*/
    private String authorzeDate;

    /*国民经济行业分类*/
    private String economyNature;

    /*项目挂牌码*/
    private String projectCode;

    /*转让比例*/
    private String totalPercent;

    /*是否延期*/
    private String postPone;

    /*出让方类型*/
    private String sellerType;

    /*评估时负债*/
    private String evaluateDebt;

    /*交纳保证金日期*/
    private String depositDate;

    /*标的公司名称*/
    private String subjectCompanyName;

    /*交易平台名称*/
    private String platformName;

    /*其他情况*/
    private String otherConditions;

    /*项目价格*/
    private String projectPrice;

    /**
     * This field also has no label. It is stored and returned on its own, and writing auditProfit
     * or auditNetProfit never changes it.
     */
    private String auditEarning;

    /*评估时国有权益*/
    private String evaluateEquity;

    /*授权文件批复单位*/
    private String authorizeUnit;

    /*报表类型*/
    private String stmtType;

    /*授权文件文号*/
    private String authorizeFileType;

    /*公告届数*/
    private String publishDuration;

    /*受让方名称*/
    private String buyerName;

    /*拟提交*/
    private String selectDate;

    /*交纳保证金结束日期*/
    private String depositDateEnd;

    /*委托管理部门电子邮箱*/
    private String procontactEmail;

    /**
     * This field has no label and is separate from evaluateDate: setting one leaves the other
     * unchanged.
     */
    private String evaluateDateAuditor;

    /*股权出让比例*/
    private String sellPercent;

    /*挂牌方联系人*/
    private String deptcontact;

    /*律师事务所*/
    private String lawFirm;

    /*出让方ID*/
    private String sellerCode;

    /*挂牌方联系手机*/
    private String deptcontactMobile;

    /*有效期限*/
    private String expireType;

    /*HQ*/
    private String hqName;

    /*经营状态*/
    private String businessStatus;

    /*挂牌时负债*/
    private String auditDebt;

    /*出让方角色*/
    private String sellerRole;

    /**
     * Returns the stored reference as is. The result is null until setTradInstitutionId is called,
     * because no constructor or initializer assigns the field.
     */
    public String getTradInstitutionId() {
        return tradInstitutionId;
    }

    /**
     * Accepts any text, including null or an empty string, and overwrites the previous value
     * without a check. Every setter in this class behaves the same way.
     */
    public void setTradInstitutionId(String tradInstitutionId) {
        this.tradInstitutionId = tradInstitutionId;
    }

    public String getTradInstitutionName() {
        return tradInstitutionName;
    }

    public void setTradInstitutionName(String tradInstitutionName) {
        this.tradInstitutionName = tradInstitutionName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    /**
     * Setting this field does not copy its old value into preExchangeType. A caller that needs
     * both values has to make that copy itself before overwriting.
     */
    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getIncrementValue() {
        return incrementValue;
    }

    public void setIncrementValue(String incrementValue) {
        this.incrementValue = incrementValue;
    }

    public String getIndustyCode() {
        return industyCode;
    }

    public void setIndustyCode(String industyCode) {
        this.industyCode = industyCode;
    }

    /**
     * The amount is independent of isDeposit. Calling setIsDeposit with any value leaves this
     * field untouched, so a record can hold an amount while its flag text says something else.
     */
    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * The return type is String rather than boolean, so JavaBeans introspection treats this as the
     * getter of a property named isDeposit, not deposit. The flag text comes back unconverted, so
     * callers compare strings.
     */
    public String getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(String isDeposit) {
        this.isDeposit = isDeposit;
    }

    /**
     * Kept as text, so a value such as "1000.50" is returned exactly as set. Any arithmetic
     * requires the caller to parse it and to handle a null or non-numeric value.
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * Shares its label with bookEquity. The two are separate fields, and nothing here keeps them
     * equal.
     */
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
     * The whole list is one String. Splitting it into entries is left to the reader, and null
     * means it was never set.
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

    /**
     * Writing here does not touch auditProfit or auditEarning.
     */
    public void setAuditNetProfit(String auditNetProfit) {
        this.auditNetProfit = auditNetProfit;
    }

    public String getAuditProfit() {
        return auditProfit;
    }

    public void setAuditProfit(String auditProfit) {
        this.auditProfit = auditProfit;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getProjectUrl() {
        return projectUrl;
    }

    public void setProjectUrl(String projectUrl) {
        this.projectUrl = projectUrl;
    }

    /**
     * Not linked to projectPrice or objectEvaluateValue. For example, setTradeValue("200") leaves
     * getProjectPrice() returning whatever it held before.
     */
    public String getTradeValue() {
        return tradeValue;
    }

    public void setTradeValue(String tradeValue) {
        this.tradeValue = tradeValue;
    }

    public String getTransPromise() {
        return transPromise;
    }

    public void setTransPromise(String transPromise) {
        this.transPromise = transPromise;
    }

    public String getProjectClassifyCode() {
        return projectClassifyCode;
    }

    public void setProjectClassifyCode(String projectClassifyCode) {
        this.projectClassifyCode = projectClassifyCode;
    }

    public String getManagementIntent() {
        return managementIntent;
    }

    public void setManagementIntent(String managementIntent) {
        this.managementIntent = managementIntent;
    }

    /**
     * No range or format check is made: "150", "-1" or "abc" are all stored and returned
     * unchanged. totalPercent and sellPercent behave the same way.
     */
    public String getSellerHoldPercent() {
        return sellerHoldPercent;
    }

    public void setSellerHoldPercent(String sellerHoldPercent) {
        this.sellerHoldPercent = sellerHoldPercent;
    }

    /**
     * The date is held as unparsed text. Comparing it with transactionTime or any other date field
     * requires the caller to parse both in one format.
     */
    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * Shares its label with auditDebt, but each value changes only through its own setter.
     */
    public String getBookDebt() {
        return bookDebt;
    }

    public void setBookDebt(String bookDebt) {
        this.bookDebt = bookDebt;
    }

    /**
     * Independent of expireType, expireCondition, postPone and postponeCycle. Nothing recomputes
     * this date when a postponement field changes.
     */
    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getPostponeCycle() {
        return postponeCycle;
    }

    public void setPostponeCycle(String postponeCycle) {
        this.postponeCycle = postponeCycle;
    }

    /**
     * A yes/no style value kept as a String, so null, an empty string and any other text are all
     * possible results.
     */
    public String getGiveUpPriority() {
        return giveUpPriority;
    }

    public void setGiveUpPriority(String giveUpPriority) {
        this.giveUpPriority = giveUpPriority;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Like getIsDeposit, this exposes a String bean property named isBind rather than a boolean.
     */
    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    /**
     * Separate from auditAsset and evaluateAsset. Nothing here derives one asset total from
     * another.
     */
    public String getBookAsset() {
        return bookAsset;
    }

    public void setBookAsset(String bookAsset) {
        this.bookAsset = bookAsset;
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

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    /**
     * This value, evaluateDebt and evaluateEquity are three independent fields. No check ties
     * equity to asset minus debt, so 100, 40 and 70 are all stored as given.
     */
    public String getEvaluateAsset() {
        return evaluateAsset;
    }

    public void setEvaluateAsset(String evaluateAsset) {
        this.evaluateAsset = evaluateAsset;
    }

    public String getHqCode() {
        return hqCode;
    }

    public void setHqCode(String hqCode) {
        this.hqCode = hqCode;
    }

    public String getEvaluateUnit() {
        return evaluateUnit;
    }

    public void setEvaluateUnit(String evaluateUnit) {
        this.evaluateUnit = evaluateUnit;
    }

    /**
     * No other setter refreshes this value; it changes only when setLastUpdate is called. It
     * therefore does not track edits made through the rest of the class.
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getEconomyType() {
        return economyType;
    }

    public void setEconomyType(String economyType) {
        this.economyType = economyType;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    /**
     * No order is enforced against webBidDateStart, so an end that falls before the start is
     * stored as given.
     */
    public String getWebBidDateEnd() {
        return webBidDateEnd;
    }

    public void setWebBidDateEnd(String webBidDateEnd) {
        this.webBidDateEnd = webBidDateEnd;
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

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    /**
     * authorizeFileName, authorizeFileType, authorizeUnit and authorzeDate are each set
     * separately, and none is filled from another.
     */
    public String getAuthorizeFileName() {
        return authorizeFileName;
    }

    public void setAuthorizeFileName(String authorizeFileName) {
        this.authorizeFileName = authorizeFileName;
    }

    public String getPubLevel() {
        return pubLevel;
    }

    public void setPubLevel(String pubLevel) {
        this.pubLevel = pubLevel;
    }

    /**
     * Returned as stored, with no URL validation. projectUrl and imgUrl behave the same way.
     */
    public String getWebBidUrl() {
        return webBidUrl;
    }

    public void setWebBidUrl(String webBidUrl) {
        this.webBidUrl = webBidUrl;
    }

    public String getMonitorArea() {
        return monitorArea;
    }

    public void setMonitorArea(String monitorArea) {
        this.monitorArea = monitorArea;
    }

    /**
     * The doubled "get" comes from the field name getControllingInterest. The bean property this
     * pair exposes is named getControllingInterest.
     */
    public String getGetControllingInterest() {
        return getControllingInterest;
    }

    public void setGetControllingInterest(String getControllingInterest) {
        this.getControllingInterest = getControllingInterest;
    }

    public String getImportantInfo() {
        return importantInfo;
    }

    public void setImportantInfo(String importantInfo) {
        this.importantInfo = importantInfo;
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
     * Free text with no allowed set of values checked.
     */
    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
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

    /**
     * Stored apart from evaluateAsset and tradeValue. Changing either of those leaves this value
     * as it was.
     */
    public String getObjectEvaluateValue() {
        return objectEvaluateValue;
    }

    public void setObjectEvaluateValue(String objectEvaluateValue) {
        this.objectEvaluateValue = objectEvaluateValue;
    }

    public String getWebBidDateStart() {
        return webBidDateStart;
    }

    public void setWebBidDateStart(String webBidDateStart) {
        this.webBidDateStart = webBidDateStart;
    }

    public String getApproveUnit() {
        return approveUnit;
    }

    public void setApproveUnit(String approveUnit) {
        this.approveUnit = approveUnit;
    }

    /**
     * Like financeList, a list carried as a single String that the reader must split.
     */
    public String getHolderList() {
        return holderList;
    }

    public void setHolderList(String holderList) {
        this.holderList = holderList;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getExpireCondition() {
        return expireCondition;
    }

    public void setExpireCondition(String expireCondition) {
        this.expireCondition = expireCondition;
    }

    public String getAuditAsset() {
        return auditAsset;
    }

    public void setAuditAsset(String auditAsset) {
        this.auditAsset = auditAsset;
    }

    /**
     * A date kept as text. It is not compared with expireDate or webBidDateStart anywhere here.
     */
    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * equals and hashCode are not overridden. Two records carrying the same proTransId are
     * therefore still unequal objects, and they hash as distinct keys.
     */
    public String getProTransId() {
        return proTransId;
    }

    public void setProTransId(String proTransId) {
        this.proTransId = proTransId;
    }

    public String getBookEquity() {
        return bookEquity;
    }

    public void setBookEquity(String bookEquity) {
        this.bookEquity = bookEquity;
    }

    /**
     * procontact, procontactMobile and procontactEmail are three separate fields. Setting one
     * never clears or fills the others.
     */
    public String getProcontact() {
        return procontact;
    }

    public void setProcontact(String procontact) {
        this.procontact = procontact;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateDate(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public String getMemberOrg() {
        return memberOrg;
    }

    public void setMemberOrg(String memberOrg) {
        this.memberOrg = memberOrg;
    }

    public String getPreExchangeType() {
        return preExchangeType;
    }

    public void setPreExchangeType(String preExchangeType) {
        this.preExchangeType = preExchangeType;
    }

    /**
     * No length or digit check is made on this text. Compare it numerically only after parsing.
     */
    public String getAuditYear() {
        return auditYear;
    }

    public void setAuditYear(String auditYear) {
        this.auditYear = auditYear;
    }

    public String getProcontactMobile() {
        return procontactMobile;
    }

    public void setProcontactMobile(String procontactMobile) {
        this.procontactMobile = procontactMobile;
    }

    /**
     * The accessor names match the field name exactly, so this bean property is authorzeDate.
     */
    public String getAuthorzeDate() {
        return authorzeDate;
    }

    public void setAuthorzeDate(String authorzeDate) {
        this.authorzeDate = authorzeDate;
    }

    public String getEconomyNature() {
        return economyNature;
    }

    public void setEconomyNature(String economyNature) {
        this.economyNature = economyNature;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * setTotalPercent("51") followed by getTotalPercent() returns "51". Nothing compares this
     * value with sellPercent or sellerHoldPercent.
     */
    public String getTotalPercent() {
        return totalPercent;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    /**
     * This flag text is separate from postponeCycle, so a cycle can be stored while this getter
     * returns null.
     */
    public String getPostPone() {
        return postPone;
    }

    public void setPostPone(String postPone) {
        this.postPone = postPone;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getEvaluateDebt() {
        return evaluateDebt;
    }

    public void setEvaluateDebt(String evaluateDebt) {
        this.evaluateDebt = evaluateDebt;
    }

    /**
     * No order is enforced against depositDateEnd. isDeposit does not gate either date.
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
     * Independent of tradInstitutionName; neither is filled from the other.
     */
    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getOtherConditions() {
        return otherConditions;
    }

    public void setOtherConditions(String otherConditions) {
        this.otherConditions = otherConditions;
    }

    public String getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(String projectPrice) {
        this.projectPrice = projectPrice;
    }

    public String getAuditEarning() {
        return auditEarning;
    }

    public void setAuditEarning(String auditEarning) {
        this.auditEarning = auditEarning;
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

    /**
     * Any numeric use needs parsing: "3" stays the text "3" here, and a null or non-digit value is
     * returned just as stored.
     */
    public String getPublishDuration() {
        return publishDuration;
    }

    public void setPublishDuration(String publishDuration) {
        this.publishDuration = publishDuration;
    }

    /**
     * Independent of sellerName, sellerCode, sellerType and sellerRole. Nothing prevents the buyer
     * and seller names from being identical.
     */
    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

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

    public String getSellPercent() {
        return sellPercent;
    }

    public void setSellPercent(String sellPercent) {
        this.sellPercent = sellPercent;
    }

    /**
     * deptcontact and deptcontactMobile are kept apart from the procontact fields, and each
     * changes only through its own setter.
     */
    public String getDeptcontact() {
        return deptcontact;
    }

    public void setDeptcontact(String deptcontact) {
        this.deptcontact = deptcontact;
    }

    public String getLawFirm() {
        return lawFirm;
    }

    public void setLawFirm(String lawFirm) {
        this.lawFirm = lawFirm;
    }

    /**
     * Stored separately from sellerName, and nothing checks that the two refer to the same party.
     */
    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public String getDeptcontactMobile() {
        return deptcontactMobile;
    }

    public void setDeptcontactMobile(String deptcontactMobile) {
        this.deptcontactMobile = deptcontactMobile;
    }

    /**
     * Kept apart from expireDate and expireCondition. Changing this value does not clear either of
     * them.
     */
    public String getExpireType() {
        return expireType;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    /**
     * Paired in name only with hqCode; either can be null while the other is set.
     */
    public String getHqName() {
        return hqName;
    }

    public void setHqName(String hqName) {
        this.hqName = hqName;
    }

    /**
     * Free text returned unchanged. No allowed set of values is checked.
     */
    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    /**
     * No balance is checked across auditAsset, auditDebt and auditEquity. For example, asset 100,
     * debt 30 and equity 50 are stored unchanged.
     */
    public String getAuditDebt() {
        return auditDebt;
    }

    public void setAuditDebt(String auditDebt) {
        this.auditDebt = auditDebt;
    }

    public String getSellerRole() {
        return sellerRole;
    }

    /**
     * Like every other field, this one has no default. A record that never passes through this
     * setter returns null from getSellerRole.
     */
    public void setSellerRole(String sellerRole) {
        this.sellerRole = sellerRole;
    }

}
