/*
 * Shows one credit evaluation record. initLayout inflates the layout and pulls a serialized
 * CreditMsg out of the intent's "bundle" extra under the key "creditDetails". initView then fills
 * thirteen labelled CreditTextView rows from the record's getters. setListener reuses the same
 * creditMsg field to choose the screen title, so it relies on initLayout having run first. When
 * the extra or the record is missing, no row is filled and the title falls back to the fixed
 * heading.
 */
package cn.dorvodex.cqfw.android.xh.activity.news;

import android.os.Bundle;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.domain.news.CreditMsg;
import cn.dorvodex.cqfw.android.xh.ui.CreditTextView;

/**
 * 主要功能：信用评价详情
 */

public class CreditDetailsActivity extends BaseActivity {

    /**
     * Null when the intent carries no "bundle" extra or the bundle lacks a "creditDetails" entry;
     * initView and setListener both check for that before reading it.
     */
    private CreditMsg creditMsg;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_credit_details);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null){
            // The cast assumes the sender stored a CreditMsg under "creditDetails"; any other
            // Serializable object there would throw ClassCastException here.
            creditMsg = (CreditMsg) bundle.getSerializable("creditDetails");
        }
        // Must come after the extraction above, because initView reads creditMsg to decide whether
        // to fill the rows.
        initView();
    }

    private void initView() {
        // Every row is looked up even when creditMsg is null, but the lookups are only used inside
        // the null check below.
        CreditTextView mTvCreditType = (CreditTextView) findViewById(R.id.tv_credit_type);
        CreditTextView mTvCreditLevel = (CreditTextView) findViewById(R.id.tv_credit_level);
        CreditTextView mTvGetCertificateDate = (CreditTextView) findViewById(R.id.tv_get_certificate_date);
        CreditTextView mTvPassDate = (CreditTextView) findViewById(R.id.tv_pass_date);
        CreditTextView mTvCompanyName = (CreditTextView) findViewById(R.id.tv_company_name);
        CreditTextView mTvRegistrationNumber = (CreditTextView) findViewById(R.id.tv_registration_number);
        CreditTextView mTvXydm = (CreditTextView) findViewById(R.id.tv_xydm);
        CreditTextView mTvRepresentative = (CreditTextView) findViewById(R.id.tv_representative);
        CreditTextView mTvLimitBusiness = (CreditTextView) findViewById(R.id.tv_limit_business);
        CreditTextView mTvIndustryRegAuth = (CreditTextView) findViewById(R.id.tv_industry_regAuth);
        CreditTextView mTvOrgCode = (CreditTextView) findViewById(R.id.tv_org_code);
        CreditTextView mTvRegAddress = (CreditTextView) findViewById(R.id.tv_reg_address);
        CreditTextView mTvScopeBusiness = (CreditTextView) findViewById(R.id.tv_scope_business);
        // All thirteen fields follow the same rule: a null getter result becomes an empty string,
        // so setTvValue always receives its fixed label plus a non-null value. For example, a
        // record with no getXydm value shows the "统一社会信用代码：" label with nothing after it.
        if (creditMsg != null){
            if (creditMsg.getCreditType() == null) {
                mTvCreditType.setTvValue("评价类型：","");
            } else {
                mTvCreditType.setTvValue("评价类型：",creditMsg.getCreditType());
            }
            if (creditMsg.getCreditLevel() == null) {
                mTvCreditLevel.setTvValue("信用等级：","");
            } else {
                mTvCreditLevel.setTvValue("信用等级：",creditMsg.getCreditLevel());
            }
            if (creditMsg.getGetCertificateDate() == null) {
                mTvGetCertificateDate.setTvValue("认证时间：","");
            } else {
                mTvGetCertificateDate.setTvValue("认证时间：",creditMsg.getGetCertificateDate());
            }
            if (creditMsg.getPassDate() == null) {
                mTvPassDate.setTvValue("有效期至：","");
            } else {
                mTvPassDate.setTvValue("有效期至：",creditMsg.getPassDate());
            }
            if (creditMsg.getCompanyName() == null) {
                mTvCompanyName.setTvValue("公司名称：","");
            } else {
                mTvCompanyName.setTvValue("公司名称：",creditMsg.getCompanyName());
            }
            if (creditMsg.getRegistrationNumber() == null) {
                mTvRegistrationNumber.setTvValue("工商注册号：","");
            } else {
                mTvRegistrationNumber.setTvValue("工商注册号：",creditMsg.getRegistrationNumber());
            }
            if (creditMsg.getXydm() == null) {
                mTvXydm.setTvValue("统一社会信用代码：","");
            } else {
                mTvXydm.setTvValue("统一社会信用代码：",creditMsg.getXydm());
            }
            if (creditMsg.getRepresentative() == null) {
                mTvRepresentative.setTvValue("法定代表人：","");
            } else {
                mTvRepresentative.setTvValue("法定代表人：",creditMsg.getRepresentative());
            }
            if (creditMsg.getLimitBusiness() == null) {
                mTvLimitBusiness.setTvValue("营业期限：","");
            } else {
                mTvLimitBusiness.setTvValue("营业期限：",creditMsg.getLimitBusiness());
            }
            if (creditMsg.getIndustryRegAuth() == null) {
                mTvIndustryRegAuth.setTvValue("工商登记机关：","");
            } else {
                mTvIndustryRegAuth.setTvValue("工商登记机关：",creditMsg.getIndustryRegAuth());
            }
            if (creditMsg.getOrgCode() == null) {
                mTvOrgCode.setTvValue("组织机构代码：","");
            } else {
                mTvOrgCode.setTvValue("组织机构代码：",creditMsg.getOrgCode());
            }
            if (creditMsg.getRegAddress() == null) {
                mTvRegAddress.setTvValue("注册地址：","");
            } else {
                mTvRegAddress.setTvValue("注册地址：",creditMsg.getRegAddress());
            }
            if (creditMsg.getScopeBusiness() == null) {
                mTvScopeBusiness.setTvValue("经营范围：","");
            } else {
                mTvScopeBusiness.setTvValue("经营范围：",creditMsg.getScopeBusiness());
            }
        }
    }

    @Override
    public void setListener() {
        if (creditMsg != null){
            // The company name doubles as the page title. If the record exists but has no company
            // name, setText receives null here rather than the fallback heading below.
            mTvTitle.setText(creditMsg.getCompanyName());
        } else {
            mTvTitle.setText("信用评价详情");
        }

    }
}
