/*
 * Shows one exchange-centre project's details, fetched by the pid in the launching intent, on a
 * long scrolling page with summary, info, funds, terms and contact sections. A five-tab bar at the
 * top follows the scroll position, and tapping a tab scrolls to its section. The page also lets
 * the user collect or un-collect the project, leave a message, open the project's source link and
 * share it. Each network call goes through a new ProjectEngineImpl whose success callback forwards
 * the result to one Handler, keyed by request code. That Handler updates the views and the shared
 * state mStockData and collection. Until the details arrive mStockData is null, so the actions
 * that read it either send fewer fields or do nothing.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.adapter.details.DetailsBarAdapter;
import cn.dorvodex.cqfw.android.xh.adapter.national.NationalAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.AuditData;
import cn.dorvodex.cqfw.android.xh.domain.project.StockData;
import cn.dorvodex.cqfw.android.xh.domain.test.TestDetailsBar;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.ui.DetailsItemView;
import cn.dorvodex.cqfw.android.xh.ui.GradationScrollView;
import cn.dorvodex.cqfw.android.xh.utils.AnimUtils;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;
import cn.dorvodex.cqfw.android.xh.utils.EncodeUtils;
import cn.dorvodex.cqfw.android.xh.utils.IPAddressUtils;
import cn.dorvodex.cqfw.android.xh.utils.LeaveDialogUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;
import cn.dorvodex.cqfw.android.xh.utils.ShelfDialogUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 股交中心发布项目详情
 */
public class PublishStockDetailsActivity extends BaseActivity implements
        GradationScrollView.ScrollViewListener, NationalAdapter.OnItemClickListener, LeaveDialogUtils.SendBackListener {
    /**
     * Classification code for this screen. It is sent as projectClassifyCode in the details
     * request and also passed as the classify argument to the engine's getDetailsByPid.
     */
    public static final String STOCK = "C03";
    private ImageView mIvDetailsBack;
    private LinearLayout mLlDetailsTopBar;
    private LinearLayout mLlSlideBar;
    private GradationScrollView mGsv;
    private ImageView mIvBannner;
    private LinearLayout mLlSource;
    private LinearLayout mLlCollect;
    private LinearLayout mLlShare;
    private Button mBtnLeave;
    private ImageView mIvBottomSource;
    private ImageView mIvBottomCollect;
    private ImageView mIvBottomShare;
    private ImageView mIvCollect;
    private LinearLayout mLlDetailsSummary;
    private LinearLayout mLlDetailsInfo;
    private LinearLayout mLlDetailsFunds;
    private LinearLayout mLlDetailsTerms;
    private LinearLayout mLlDetailsContact;
    private RecyclerView mRvBar;
    private LinearLayout mLlDetailsBack;
    private TextView mTvProjectName;
    private TextView mTvProjectCode;
    private TextView mTvDeposit;
    private TextView mTvProPriceExplain;
    private TextView mTvTotalPercentExplain;
    private TextView mTvZone;
    private TextView mTvIndustryCode;
    private TextView mTvPublishDate;
    private TextView mTvExpireDate;
    /**
     * Each DetailsItemView is a labelled row inside one of the page sections. Handler case 5 fills
     * each row from a StockData getter through setDetailsContent.
     */
    private DetailsItemView mDivProjectName;
    private DetailsItemView mDivProjectCode;
    private DetailsItemView mDivZone;

    private DetailsItemView mDivIndustryCode;
    private DetailsItemView mDivProPriceExplain;
    private DetailsItemView mDivTotalPercentExplain;
    private DetailsItemView mDivCapitalPlan;
    private DetailsItemView mDivDealConditions;
    private DetailsItemView mDivExpireType;
    private DetailsItemView mDivUseOfRaisedFunds;

    private DetailsItemView mDivSubjectCompanyName;
    private DetailsItemView mDivLegalPerson;
    private DetailsItemView mDivEmployeeQuantity;
    private DetailsItemView mDivRegisteredCapital;
    private DetailsItemView mDivHasContailGround;
    private DetailsItemView mDivEconomyNature;
    private DetailsItemView mDivIndustry;
    private DetailsItemView mDivEconomyType;
    private DetailsItemView mDivSubjectCompanyCode;
    private DetailsItemView mDivManagerScale;
    private DetailsItemView mDivBusinessScope;

    /**
     * First of three audit-report panels. The container LinearLayout controls visibility, and its
     * eight rows hold one AuditData entry. Handler case 5 fills the panels in list order.
     */
    private LinearLayout mLlAuditReport1;
    private DetailsItemView mDivAuditUnit1;
    private DetailsItemView mDivAuditYear1;
    private DetailsItemView mDivAuditAsset1;
    private DetailsItemView mDivAuditDebt1;
    private DetailsItemView mDivAuditEquity1;
    private DetailsItemView mDivAuditEarning1;
    private DetailsItemView mDivAuditNetProfit1;
    private DetailsItemView mDivAuditProfit1;

    private LinearLayout mLlAuditReport2;
    private DetailsItemView mDivAuditUnit2;
    private DetailsItemView mDivAuditYear2;
    private DetailsItemView mDivAuditAsset2;
    private DetailsItemView mDivAuditDebt2;
    private DetailsItemView mDivAuditEquity2;
    private DetailsItemView mDivAuditEarning2;
    private DetailsItemView mDivAuditNetProfit2;
    private DetailsItemView mDivAuditProfit2;

    private LinearLayout mLlAuditReport3;
    private DetailsItemView mDivAuditUnit3;
    private DetailsItemView mDivAuditYear3;
    private DetailsItemView mDivAuditAsset3;
    private DetailsItemView mDivAuditDebt3;
    private DetailsItemView mDivAuditEquity3;
    private DetailsItemView mDivAuditEarning3;
    private DetailsItemView mDivAuditNetProfit3;
    private DetailsItemView mDivAuditProfit3;

    /**
     * Rows for the single financial statement carried directly on StockData, separate from the
     * audit list parsed into the three panels above.
     */
    private DetailsItemView mDivStmtDate;
    private DetailsItemView mDivStmtType;
    private DetailsItemView mDivStmtAsset;
    private DetailsItemView mDivStmtDebt;
    private DetailsItemView mDivStmtEquity;
    private DetailsItemView mDivStmtEarning;
    private DetailsItemView mDivStmtProfit;
    private DetailsItemView mDivStmtNetProfit;

    private DetailsItemView mDivHolderName;
    private DetailsItemView mDivHoldingRatio;
    private DetailsItemView mDivEvaluateUnit;
    private DetailsItemView mDivEvaluateDate;
    private DetailsItemView mDivEvaluateDateAuditor;
    private DetailsItemView mDivApproveUnit;
    private DetailsItemView mDivApproveDate;
    private DetailsItemView mDivEvaluateAsset;
    private DetailsItemView mDivEvaluateDebt;
    private DetailsItemView mDivEvaluateEquity;
    private DetailsItemView mDivObjectEvaluateValue;
    private DetailsItemView mDivLawFirm;
    private DetailsItemView mDivMonitorName;
    private DetailsItemView mDivHqName;
    private DetailsItemView mDivHqCode;
    private DetailsItemView mDivAuthorizeUnit;
    private DetailsItemView mDivAuthorizeFileType;
    private DetailsItemView mDivAuthorizeFileName;
    private DetailsItemView mDivPreExchangeType;
    private DetailsItemView mDivInvestPostulate;
    private DetailsItemView mDivImportantInfo;
    private DetailsItemView mDivIsDeposit;
    private DetailsItemView mDivDeposit;
    private DetailsItemView mDivDepositDate;
    private DetailsItemView mDivDepositDateEnd;
    private DetailsItemView mDivProcontact;
    private DetailsItemView mDivProcontactMobile;
    private DetailsItemView mDivProcontactEmail;
    private DetailsItemView mDivDeptcontact;
    private DetailsItemView mDivDeptcontactMobile;
    private DetailsItemView mDivMemberOrg;
    private DetailsItemView mDivMemberBroker;
    private DetailsItemView mDivMemberMobile;
    private DetailsItemView mDivMemberEmail;

    private DetailsBarAdapter mBarAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter is given this same list instance. Changing the select flags here and calling
     * notifyDataSetChanged redraws the tab bar. The index order, 0 for summary through 4 for
     * contact, is what onItemClick and onScrollChanged rely on.
     */
    private List<TestDetailsBar> detailsBarList = new ArrayList<>();
    /**
     * True while the slide bar is visible. It lets onScrollChanged run the show or hide animation
     * only when the state changes, not on every scroll event.
     */
    private boolean flag = false;
    /**
     * Banner height in pixels, measured once in setListener. Scroll positions at or below it count
     * as the banner area in onScrollChanged.
     */
    private int height;
    /**
     * Pixels subtracted from a section's top, both when jumping to a section and when deciding
     * which tab is active. A section therefore counts as reached 100 px before it meets the top
     * edge.
     */
    private int barTop = 100;
    /**
     * Length in milliseconds of the animated scroll started by a tab tap.
     */
    private int duration = 500;
    /**
     * Project id read in initLayout. It stays null if the intent carries no "bundle" extra, and is
     * then sent as is in every request that uses it.
     */
    private String mPid;
    /**
     * Null until handler case 5 stores the parsed details. Share, source link, collect and
     * leave-message all check it before reading fields.
     */
    private StockData mStockData;
    /**
     * The most recently opened leave-message dialog. Handler case 24 dismisses it after a
     * successful send.
     */
    private LeaveDialogUtils mLeaveDialogUtils;
    /**
     * Collected state as last reported by the server through handler cases 21, 22 and 23.
     * collectClick uses it to choose between collect and cancel.
     */
    private boolean collection = false;

    @Override
    public void initLayout() {
        // Steps run in order: the layout is inflated, then views are bound, then the request
        // starts. The handler writes into the bound views, so the fetch must come last. The
        // progress dialog shown below is closed by handler case 5 or by onFailure in
        // getDetailsByPid.
        setContentView(R.layout.activity_stock_publish_details);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPid = bundle.getString("pid");
        }
        initView();
        PromptManager.showProgressDialog(this, "加载中");
        getDetailsByPid();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so returning from the login screen queries the collected
        // state again and updates both star icons. It is skipped when not logged in or when USERID
        // is empty, and the icons keep their layout images.
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            getProjectCollectStatus();
        }
        //读写手机内部存储和电话权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<String>();
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // If either storage permission is missing, the request below is made with request code
            // 0. Its result arrives in onRequestPermissionsResult case 0.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    private void initView() {
        // Binds every view field to its layout id. This must finish before createTestData and
        // before any handler message, since both use these fields.
        mIvDetailsBack = (ImageView) findViewById(R.id.iv_details_back);
        mLlDetailsTopBar = (LinearLayout) findViewById(R.id.ll_details_top_bar);
        mLlSlideBar = (LinearLayout) findViewById(R.id.ll_slide_bar);

        mGsv = (GradationScrollView) findViewById(R.id.gsv);
        mIvBannner = (ImageView) findViewById(R.id.iv_banner);
        mLlSource = (LinearLayout) findViewById(R.id.ll_source);
        mLlCollect = (LinearLayout) findViewById(R.id.ll_collect);
        mIvCollect = (ImageView) findViewById(R.id.iv_collect);
        mLlShare = (LinearLayout) findViewById(R.id.ll_share);
        mBtnLeave = (Button) findViewById(R.id.btn_leave);
        mIvBottomSource = (ImageView) findViewById(R.id.iv_bottom_source);
        mIvBottomCollect = (ImageView) findViewById(R.id.iv_bottom_collect);
        mIvBottomShare = (ImageView) findViewById(R.id.iv_bottom_share);

        mLlDetailsSummary = (LinearLayout) findViewById(R.id.ll_details_summary);
        mLlDetailsInfo = (LinearLayout) findViewById(R.id.ll_details_info);
        mLlDetailsFunds = (LinearLayout) findViewById(R.id.ll_details_funds);
        mLlDetailsTerms = (LinearLayout) findViewById(R.id.ll_details_terms);
        mLlDetailsContact = (LinearLayout) findViewById(R.id.ll_details_contact);
        mLlDetailsBack = (LinearLayout) findViewById(R.id.ll_details_back);

        mRvBar = (RecyclerView) findViewById(R.id.rv_bar);
        // The tab bar is a horizontal list. onScrollChanged moves it through this layout manager,
        // so both must keep using the same instance.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBar.setLayoutManager(mLinearLayoutManager);
        mBarAdapter = new DetailsBarAdapter(this, detailsBarList);
        mRvBar.setAdapter(mBarAdapter);

        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvProjectCode = (TextView) findViewById(R.id.tv_project_code);
        mTvDeposit = (TextView) findViewById(R.id.tv_deposit);
        mTvProPriceExplain = (TextView) findViewById(R.id.tv_pro_price_explain);
        mTvTotalPercentExplain = (TextView) findViewById(R.id.tv_total_percent_explain);
        mTvZone = (TextView) findViewById(R.id.tv_zone);
        mTvIndustryCode = (TextView) findViewById(R.id.tv_industry_code);
        mTvPublishDate = (TextView) findViewById(R.id.tv_publish_date);
        mTvExpireDate = (TextView) findViewById(R.id.tv_expire_date);

        mDivProjectName = (DetailsItemView) findViewById(R.id.div_project_name);
        mDivProjectCode = (DetailsItemView) findViewById(R.id.div_project_code);
        mDivZone = (DetailsItemView) findViewById(R.id.div_zone);
        mDivIndustryCode = (DetailsItemView) findViewById(R.id.div_industry_code);
        mDivProPriceExplain = (DetailsItemView) findViewById(R.id.div_pro_price_explain);
        mDivTotalPercentExplain = (DetailsItemView) findViewById(R.id.div_total_percent_explain);
        mDivCapitalPlan = (DetailsItemView) findViewById(R.id.div_capital_plan);
        mDivDealConditions = (DetailsItemView) findViewById(R.id.div_deal_conditions);
        mDivExpireType = (DetailsItemView) findViewById(R.id.div_expire_type);
        mDivUseOfRaisedFunds = (DetailsItemView) findViewById(R.id.div_useOf_raised_funds);

        mDivSubjectCompanyName = (DetailsItemView) findViewById(R.id.div_subject_company_name);
        mDivLegalPerson = (DetailsItemView) findViewById(R.id.div_legal_person);
        mDivEmployeeQuantity = (DetailsItemView) findViewById(R.id.div_employee_quantity);
        mDivRegisteredCapital = (DetailsItemView) findViewById(R.id.div_registered_capital);
        mDivHasContailGround = (DetailsItemView) findViewById(R.id.div_has_contail_ground);
        mDivEconomyNature = (DetailsItemView) findViewById(R.id.div_economy_nature);
        mDivIndustry = (DetailsItemView) findViewById(R.id.div_industry);
        mDivEconomyType = (DetailsItemView) findViewById(R.id.div_economy_type);
        mDivSubjectCompanyCode = (DetailsItemView) findViewById(R.id.div_subject_company_code);
        mDivManagerScale = (DetailsItemView) findViewById(R.id.div_manager_scale);
        mDivBusinessScope = (DetailsItemView) findViewById(R.id.div_business_scope);

        mLlAuditReport1 = (LinearLayout) findViewById(R.id.ll_audit_report_1);
        mDivAuditUnit1 = (DetailsItemView) findViewById(R.id.div_audit_unit_1);
        mDivAuditYear1 = (DetailsItemView) findViewById(R.id.div_audit_year_1);
        mDivAuditAsset1 = (DetailsItemView) findViewById(R.id.div_audit_asset_1);
        mDivAuditDebt1 = (DetailsItemView) findViewById(R.id.div_audit_debt_1);
        mDivAuditEquity1 = (DetailsItemView) findViewById(R.id.div_audit_equity_1);
        mDivAuditEarning1 = (DetailsItemView) findViewById(R.id.div_audit_earning_1);
        mDivAuditNetProfit1 = (DetailsItemView) findViewById(R.id.div_audit_net_profit_1);
        mDivAuditProfit1 = (DetailsItemView) findViewById(R.id.div_audit_profit_1);

        mLlAuditReport2 = (LinearLayout) findViewById(R.id.ll_audit_report_2);
        mDivAuditUnit2 = (DetailsItemView) findViewById(R.id.div_audit_unit_2);
        mDivAuditYear2 = (DetailsItemView) findViewById(R.id.div_audit_year_2);
        mDivAuditAsset2 = (DetailsItemView) findViewById(R.id.div_audit_asset_2);
        mDivAuditDebt2 = (DetailsItemView) findViewById(R.id.div_audit_debt_2);
        mDivAuditEquity2 = (DetailsItemView) findViewById(R.id.div_audit_equity_2);
        mDivAuditEarning2 = (DetailsItemView) findViewById(R.id.div_audit_earning_2);
        mDivAuditNetProfit2 = (DetailsItemView) findViewById(R.id.div_audit_net_profit_2);
        mDivAuditProfit2 = (DetailsItemView) findViewById(R.id.div_audit_profit_2);

        mLlAuditReport3 = (LinearLayout) findViewById(R.id.ll_audit_report_3);
        mDivAuditUnit3 = (DetailsItemView) findViewById(R.id.div_audit_unit_3);
        mDivAuditYear3 = (DetailsItemView) findViewById(R.id.div_audit_year_3);
        mDivAuditAsset3 = (DetailsItemView) findViewById(R.id.div_audit_asset_3);
        mDivAuditDebt3 = (DetailsItemView) findViewById(R.id.div_audit_debt_3);
        mDivAuditEquity3 = (DetailsItemView) findViewById(R.id.div_audit_equity_3);
        mDivAuditEarning3 = (DetailsItemView) findViewById(R.id.div_audit_earning_3);
        mDivAuditNetProfit3 = (DetailsItemView) findViewById(R.id.div_audit_net_profit_3);
        mDivAuditProfit3 = (DetailsItemView) findViewById(R.id.div_audit_profit_3);

        mDivStmtDate = (DetailsItemView) findViewById(R.id.div_stmt_date);
        mDivStmtType = (DetailsItemView) findViewById(R.id.div_stmt_type);
        mDivStmtAsset = (DetailsItemView) findViewById(R.id.div_stmt_asset);
        mDivStmtDebt = (DetailsItemView) findViewById(R.id.div_stmt_debt);
        mDivStmtEquity = (DetailsItemView) findViewById(R.id.div_stmt_equity);
        mDivStmtEarning = (DetailsItemView) findViewById(R.id.div_stmt_earning);
        mDivStmtProfit = (DetailsItemView) findViewById(R.id.div_stmt_profit);
        mDivStmtNetProfit = (DetailsItemView) findViewById(R.id.div_stmt_net_profit);

        mDivHolderName = (DetailsItemView) findViewById(R.id.div_holder_name);
        mDivHoldingRatio = (DetailsItemView) findViewById(R.id.div_holding_ratio);
        mDivEvaluateUnit = (DetailsItemView) findViewById(R.id.div_evaluate_unit);
        mDivEvaluateDate = (DetailsItemView) findViewById(R.id.div_evaluate_date);
        mDivEvaluateDateAuditor = (DetailsItemView) findViewById(R.id.div_evaluate_date_auditor);
        mDivApproveUnit = (DetailsItemView) findViewById(R.id.div_approve_unit);
        mDivApproveDate = (DetailsItemView) findViewById(R.id.div_approve_date);
        mDivEvaluateAsset = (DetailsItemView) findViewById(R.id.div_evaluate_asset);
        mDivEvaluateDebt = (DetailsItemView) findViewById(R.id.div_evaluate_debt);
        mDivEvaluateEquity = (DetailsItemView) findViewById(R.id.div_evaluate_equity);
        mDivObjectEvaluateValue = (DetailsItemView) findViewById(R.id.div_object_evaluate_value);
        mDivLawFirm = (DetailsItemView) findViewById(R.id.div_law_firm);
        mDivMonitorName = (DetailsItemView) findViewById(R.id.div_monitor_name);
        mDivHqName = (DetailsItemView) findViewById(R.id.div_hq_name);
        mDivHqCode = (DetailsItemView) findViewById(R.id.div_hq_code);
        mDivAuthorizeUnit = (DetailsItemView) findViewById(R.id.div_authorize_unit);
        mDivAuthorizeFileType = (DetailsItemView) findViewById(R.id.div_authorize_file_type);
        mDivAuthorizeFileName = (DetailsItemView) findViewById(R.id.div_authorize_file_name);
        mDivPreExchangeType = (DetailsItemView) findViewById(R.id.div_pre_exchange_type);
        mDivInvestPostulate = (DetailsItemView) findViewById(R.id.div_invest_postulate);
        mDivImportantInfo = (DetailsItemView) findViewById(R.id.div_important_info);
        mDivIsDeposit = (DetailsItemView) findViewById(R.id.div_is_deposit);
        mDivDeposit = (DetailsItemView) findViewById(R.id.div_deposit);
        mDivDepositDate = (DetailsItemView) findViewById(R.id.div_deposit_date);
        mDivDepositDateEnd = (DetailsItemView) findViewById(R.id.div_deposit_date_end);
        mDivProcontact = (DetailsItemView) findViewById(R.id.div_procontact);
        mDivProcontactMobile = (DetailsItemView) findViewById(R.id.div_procontact_mobile);
        mDivProcontactEmail = (DetailsItemView) findViewById(R.id.div_procontact_email);
        mDivDeptcontact = (DetailsItemView) findViewById(R.id.div_deptcontact);
        mDivDeptcontactMobile = (DetailsItemView) findViewById(R.id.div_deptcontact_mobile);
        mDivMemberOrg = (DetailsItemView) findViewById(R.id.div_member_org);
        mDivMemberBroker = (DetailsItemView) findViewById(R.id.div_member_broker);
        mDivMemberMobile = (DetailsItemView) findViewById(R.id.div_member_mobile);
        mDivMemberEmail = (DetailsItemView) findViewById(R.id.div_member_email);

        //创建测试数据
        createTestData();
    }

    /**
     * Builds the five fixed tabs in section order, with only the first selected. The adapter
     * already exists when initView calls this, so the notify call redraws it. A second call would
     * append five more tabs and shift no indices, but the extra tabs would never be selected.
     */
    private void createTestData() {
        TestDetailsBar testDetailsBar = new TestDetailsBar();
        testDetailsBar.setText("概述");
        testDetailsBar.setSelect(true);
        TestDetailsBar testDetailsBar1 = new TestDetailsBar();
        testDetailsBar1.setText("项目详情");
        testDetailsBar1.setSelect(false);
        TestDetailsBar testDetailsBar2 = new TestDetailsBar();
        testDetailsBar2.setText("融资方信息");
        testDetailsBar2.setSelect(false);
        TestDetailsBar testDetailsBar3 = new TestDetailsBar();
        testDetailsBar3.setText("增资条件");
        testDetailsBar3.setSelect(false);
        TestDetailsBar testDetailsBar4 = new TestDetailsBar();
        testDetailsBar4.setText("联系信息");
        testDetailsBar4.setSelect(false);
        detailsBarList.add(testDetailsBar);
        detailsBarList.add(testDetailsBar1);
        detailsBarList.add(testDetailsBar2);
        detailsBarList.add(testDetailsBar3);
        detailsBarList.add(testDetailsBar4);
        mBarAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        // The top-bar items, bottom-bar icons and back row all use this activity as their click
        // listener. onClick routes each id to the shared action methods.
        mLlDetailsBack.setOnClickListener(this);

        mLlSource.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mBtnLeave.setOnClickListener(this);

        mIvBottomSource.setOnClickListener(this);
        mIvBottomCollect.setOnClickListener(this);
        mIvBottomShare.setOnClickListener(this);

        mBarAdapter.setOnItemClickListener(this);

        // The banner's height is zero until layout has run. This listener removes itself on its
        // first call, so the height is read exactly once.
        ViewTreeObserver vto2 = mIvBannner.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvBannner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mIvBannner.getHeight();
                // The scroll listener is attached only after the banner is measured. This way
                // onScrollChanged never compares scroll positions against an unmeasured height of
                // 0.
                mGsv.setScrollViewListener(PublishStockDetailsActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id is matched. Each ll_ item and its
        // iv_bottom_ icon lead to the same action, and unknown ids fall through without effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_bottom_source:
                sourceClick();
                break;
            case R.id.iv_bottom_collect:
                collectClick();
                break;
            case R.id.iv_bottom_share:
                shareClick();
                break;
            case R.id.btn_leave:
                // A new dialog is created on each press and replaces the stored one. The dialog
                // returns the typed text through sendBack on this activity.
                mLeaveDialogUtils = new LeaveDialogUtils("请您输入留言内容", this);
                mLeaveDialogUtils.show(getSupportFragmentManager(), "PPD_leaveDialog");
                break;
            case R.id.ll_source:
                sourceClick();
                break;
            case R.id.ll_collect:
                collectClick();
                break;
            case R.id.ll_share:
                shareClick();
                break;
            case R.id.ll_details_back:
                finish();
                break;
        }
    }

    @Override
    public void sendBack(String leaveMsg) {
        // Sending requires login. Otherwise this class is passed to startActivityToLogin and the
        // dialog is left open. The progress dialog shown here is closed in case 24 or by onFailure.
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            PromptManager.showProgressDialog(this, "发送中");
            leaveMsg(leaveMsg);
        } else {
            startActivityToLogin(PublishStockDetailsActivity.class);
        }
    }

    /**
     * Asks the server whether the project's source link can be opened. Handler case 28 then either
     * opens ProjectSourceActivity or shows ShelfDialogUtils' dialog.
     */
    public void sourceClick() {
        // The progress dialog shown here is closed by handler case 28 or by onFailure.
        PromptManager.showProgressDialog(this, "加载中");
        availableUrl();
    }

    /**
     * A user who is not logged in is sent to login with this class as the return target. Otherwise
     * the current flag picks the request. The flag and icons change only when the server reply
     * reaches the handler, not at tap time.
     */
    public void collectClick() {
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            if (collection) {
                cancleCollect();
            } else {
                collect();
            }
        } else {
            startActivityToLogin(PublishStockDetailsActivity.class);
        }
    }

    /**
     * Does nothing until the details have loaded. MobSDK is initialised with the app key and
     * secret from GlobalParams on every tap, right before the share sheet opens.
     */
    public void shareClick() {
        if (mStockData != null) {
            MobSDK.init(this, GlobalParams.APPKEY, GlobalParams.APPSECRET);
            share();
        }
    }

    /**
     * RecyclerView适配器点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Tab 0 scrolls to the very top. Tabs 1 to 4 scroll to the info, funds, terms and contact
        // sections, each stopping barTop px above the section top. For example, if
        // mLlDetailsInfo.getTop() is 1200, tab 1 scrolls to y = 1100 over 500 ms. Any other
        // position is ignored.
        switch (position) {
            case 0:
                mGsv.smoothScrollToSlow(0, 0, duration);
                break;
            case 1:
                mGsv.smoothScrollToSlow(0, mLlDetailsInfo.getTop() - barTop, duration);
                break;
            case 2:
                mGsv.smoothScrollToSlow(0, mLlDetailsFunds.getTop() - barTop, duration);
                break;
            case 3:
                mGsv.smoothScrollToSlow(0, mLlDetailsTerms.getTop() - barTop, duration);
                break;
            case 4:
                mGsv.smoothScrollToSlow(0, mLlDetailsContact.getTop() - barTop, duration);
                break;
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Section boundaries are read again on every call, from the current layout. The contact
        // boundary subtracts 600 instead of barTop, so its tab becomes active 600 px above the
        // section's top.
        int infoTop = mLlDetailsInfo.getTop() - barTop;
        int fundsTop = mLlDetailsFunds.getTop() - barTop;
        int termsTop = mLlDetailsTerms.getTop() - barTop;
        int conTop = mLlDetailsContact.getTop() - 600;

        // selectTop stays 0 unless a section branch matches. In both banner-area branches the
        // first tab therefore ends up selected.
        int selectTop = 0;
        // Branches are tested in order and the first match wins. With height 400 and section tops
        // 1200, 2000, 2800 and 3500, the limits are 1100, 1900, 2700 and 2900. Then y=300 gives a
        // transparent bar, hidden slide bar and tab 0, and y=700 gives an opaque bar, shown slide
        // bar and tab 0. Further on, y=1500 gives tab 1, y=2000 tab 2, y=2750 tab 3 and y=3000 tab
        // 4.
        if (y <= height) {
            //设置背景
            mLlDetailsTopBar.setBackgroundColor(Color.argb(0, 18, 91, 159));
            // The hide animation and the blue back arrow run only on the shown-to-hidden change,
            // which flag tracks.
            if (flag) {
                flag = false;
                mLlSlideBar.setAnimation(AnimUtils.outToRightAnimation());
                mLlSlideBar.setVisibility(View.GONE);
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back_blue);
            }
        } else if (y > height && y < infoTop) {
            mLlDetailsTopBar.setBackgroundColor(Color.argb(255, 18, 91, 159));
            // The show animation and the other back arrow run only on the hidden-to-shown change,
            // the mirror of the branch above.
            if (!flag) {
                flag = true;
                mLlSlideBar.setVisibility(View.VISIBLE);
                mLlSlideBar.setAnimation(AnimUtils.inFromRightAnimation());
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back);
            }
        } else if (y >= infoTop && y < fundsTop) {
            // Inside a section, only the first two branches touch the bar colour and slide bar, so
            // both stay as they were. The tab list is scrolled to the item just before the active
            // tab, here item 0 for tab 1.
            mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 1;
        } else if (y >= fundsTop && y < termsTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 2;
        } else if (y >= termsTop && y < conTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(2, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 3;
        } else if (y >= conTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(3, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 4;
        }

        // Exactly one tab ends up marked selected, the one at selectTop. The whole adapter is
        // refreshed on every scroll event.
        for (int i = 0; i < detailsBarList.size(); i++) {
            if (i == selectTop) {
                detailsBarList.get(i).setSelect(true);
            } else {
                detailsBarList.get(i).setSelect(false);
            }
        }
        mBarAdapter.notifyDataSetChanged();

    }

    /**
     * Every network listener in this class posts its result here. msg.what is the request code the
     * engine hands to onSuccess, and msg.obj is the result object. The no-argument Handler binds
     * to the looper of the thread that builds the activity, so view updates run on that thread.
     * Codes not listed below are ignored.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Case 5 treats obj as the StockData for this project and fills every section from
                // it.
                case 5: {
                    // The dialog is closed before the null check. A null result still dismisses it
                    // and leaves the page empty.
                    PromptManager.closeProgressDialog();
                    mStockData = (StockData) msg.obj;
                    if (mStockData != null) {
                        // The banner address is a fixed base followed by the relative image path
                        // from the data. Glide loads it into the banner asynchronously.
                        String imgUrl = "http://img.assets.example/" + mStockData.getImgUrl();
                        Glide.with(PublishStockDetailsActivity.this).load(imgUrl).into(mIvBannner);
                        mTvProjectName.setText(mStockData.getProjectName());
                        mTvProjectCode.setText(mStockData.getProjectCode());
                        mTvDeposit.setText(mStockData.getDeposit());
                        mTvProPriceExplain.setText(mStockData.getProPriceExplain());
                        mTvTotalPercentExplain.setText(mStockData.getTotalPercentExplain());
                        mTvZone.setText(mStockData.getZone());
                        mTvIndustryCode.setText(mStockData.getIndustryCode());
                        // Both dates go through DateUtils.dateFormatYMD before display, and so do
                        // the statement and deposit dates further down.
                        mTvPublishDate.setText(DateUtils.dateFormatYMD(mStockData.getPublishDate()));
                        mTvExpireDate.setText(DateUtils.dateFormatYMD(mStockData.getExpireDate()));

                        mDivProjectName.setDetailsContent(mStockData.getProjectName());
                        mDivProjectCode.setDetailsContent(mStockData.getProjectCode());
                        mDivZone.setDetailsContent(mStockData.getZone());
                        mDivIndustryCode.setDetailsContent(mStockData.getIndustryCode());
                        mDivProPriceExplain.setDetailsContent(mStockData.getProPriceExplain());
                        mDivTotalPercentExplain.setDetailsContent(mStockData.getTotalPercentExplain());
                        mDivCapitalPlan.setDetailsContent(mStockData.getCapitalPlan());
                        mDivDealConditions.setDetailsContent(mStockData.getDealConditions());
                        mDivExpireType.setDetailsContent(mStockData.getExpireType());
                        mDivUseOfRaisedFunds.setDetailsContent(mStockData.getUseOfRaisedFunds());

                        mDivSubjectCompanyName.setDetailsContent(mStockData.getSubjectCompanyName());
                        mDivLegalPerson.setDetailsContent(mStockData.getLegalPerson());
                        mDivEmployeeQuantity.setDetailsContent(mStockData.getEmployeeQuantity());
                        mDivRegisteredCapital.setDetailsContent(mStockData.getRegisteredCapital());
                        mDivHasContailGround.setDetailsContent(mStockData.getHasContailGround());
                        mDivEconomyNature.setDetailsContent(mStockData.getEconomyNature());
                        mDivIndustry.setDetailsContent(mStockData.getIndustryCode());
                        mDivEconomyType.setDetailsContent(mStockData.getEconomyType());
                        mDivSubjectCompanyCode.setDetailsContent(mStockData.getSubjectCompanyCode());
                        mDivManagerScale.setDetailsContent(mStockData.getManagerScale());
                        mDivBusinessScope.setDetailsContent(mStockData.getBusinessScope());

                        // financeList is JSON array text. fastjson parses it into a list of
                        // AuditData, one element per audit report.
                        String financeList = mStockData.getFinanceList();
                        List<AuditData> auditList = JSON.parseArray(financeList, AuditData.class);
                        // With one entry only panel 1 shows, with two entries panels 1 and 2, and
                        // with three or more all three, ignoring entries past the third. A null or
                        // empty list leaves every panel at its layout visibility and contents.
                        if (auditList != null) {
                            if (auditList.size() == 1) {
                                AuditData auditData1 = auditList.get(0);
                                mLlAuditReport1.setVisibility(View.VISIBLE);
                                mLlAuditReport2.setVisibility(View.GONE);
                                mLlAuditReport3.setVisibility(View.GONE);
                                mDivAuditUnit1.setDetailsContent(auditData1.getAuditUnit());
                                mDivAuditYear1.setDetailsContent(auditData1.getAuditYear());
                                mDivAuditAsset1.setDetailsContent(auditData1.getAuditAsset());
                                mDivAuditDebt1.setDetailsContent(auditData1.getAuditDebt());
                                mDivAuditEquity1.setDetailsContent(auditData1.getAuditEquity());
                                mDivAuditEarning1.setDetailsContent(auditData1.getAuditEarning());
                                mDivAuditNetProfit1.setDetailsContent(auditData1.getAuditNetProfit());
                                mDivAuditProfit1.setDetailsContent(auditData1.getAuditProfit());
                            } else if (auditList.size() == 2) {
                                AuditData auditData1 = auditList.get(0);
                                mLlAuditReport1.setVisibility(View.VISIBLE);
                                mLlAuditReport2.setVisibility(View.VISIBLE);
                                mLlAuditReport3.setVisibility(View.GONE);
                                mDivAuditUnit1.setDetailsContent(auditData1.getAuditUnit());
                                mDivAuditYear1.setDetailsContent(auditData1.getAuditYear());
                                mDivAuditAsset1.setDetailsContent(auditData1.getAuditAsset());
                                mDivAuditDebt1.setDetailsContent(auditData1.getAuditDebt());
                                mDivAuditEquity1.setDetailsContent(auditData1.getAuditEquity());
                                mDivAuditEarning1.setDetailsContent(auditData1.getAuditEarning());
                                mDivAuditNetProfit1.setDetailsContent(auditData1.getAuditNetProfit());
                                mDivAuditProfit1.setDetailsContent(auditData1.getAuditProfit());

                                AuditData auditData2 = auditList.get(1);
                                mDivAuditUnit2.setDetailsContent(auditData2.getAuditUnit());
                                mDivAuditYear2.setDetailsContent(auditData2.getAuditYear());
                                mDivAuditAsset2.setDetailsContent(auditData2.getAuditAsset());
                                mDivAuditDebt2.setDetailsContent(auditData2.getAuditDebt());
                                mDivAuditEquity2.setDetailsContent(auditData2.getAuditEquity());
                                mDivAuditEarning2.setDetailsContent(auditData2.getAuditEarning());
                                mDivAuditNetProfit2.setDetailsContent(auditData2.getAuditNetProfit());
                                mDivAuditProfit2.setDetailsContent(auditData2.getAuditProfit());
                            } else if (auditList.size() >= 3) {
                                AuditData auditData1 = auditList.get(0);
                                mLlAuditReport1.setVisibility(View.VISIBLE);
                                mLlAuditReport2.setVisibility(View.VISIBLE);
                                mLlAuditReport3.setVisibility(View.VISIBLE);
                                mDivAuditUnit1.setDetailsContent(auditData1.getAuditUnit());
                                mDivAuditYear1.setDetailsContent(auditData1.getAuditYear());
                                mDivAuditAsset1.setDetailsContent(auditData1.getAuditAsset());
                                mDivAuditDebt1.setDetailsContent(auditData1.getAuditDebt());
                                mDivAuditEquity1.setDetailsContent(auditData1.getAuditEquity());
                                mDivAuditEarning1.setDetailsContent(auditData1.getAuditEarning());
                                mDivAuditNetProfit1.setDetailsContent(auditData1.getAuditNetProfit());
                                mDivAuditProfit1.setDetailsContent(auditData1.getAuditProfit());

                                AuditData auditData2 = auditList.get(1);
                                mDivAuditUnit2.setDetailsContent(auditData2.getAuditUnit());
                                mDivAuditYear2.setDetailsContent(auditData2.getAuditYear());
                                mDivAuditAsset2.setDetailsContent(auditData2.getAuditAsset());
                                mDivAuditDebt2.setDetailsContent(auditData2.getAuditDebt());
                                mDivAuditEquity2.setDetailsContent(auditData2.getAuditEquity());
                                mDivAuditEarning2.setDetailsContent(auditData2.getAuditEarning());
                                mDivAuditNetProfit2.setDetailsContent(auditData2.getAuditNetProfit());
                                mDivAuditProfit2.setDetailsContent(auditData2.getAuditProfit());

                                AuditData auditData3 = auditList.get(2);
                                mDivAuditUnit3.setDetailsContent(auditData3.getAuditUnit());
                                mDivAuditYear3.setDetailsContent(auditData3.getAuditYear());
                                mDivAuditAsset3.setDetailsContent(auditData3.getAuditAsset());
                                mDivAuditDebt3.setDetailsContent(auditData3.getAuditDebt());
                                mDivAuditEquity3.setDetailsContent(auditData3.getAuditEquity());
                                mDivAuditEarning3.setDetailsContent(auditData3.getAuditEarning());
                                mDivAuditNetProfit3.setDetailsContent(auditData3.getAuditNetProfit());
                                mDivAuditProfit3.setDetailsContent(auditData3.getAuditProfit());
                            }
                        }

                        mDivStmtDate.setDetailsContent(DateUtils.dateFormatYMD(mStockData.getStmtDate()));
                        mDivStmtType.setDetailsContent(mStockData.getStmtType());
                        mDivStmtAsset.setDetailsContent(mStockData.getStmtAsset());
                        mDivStmtDebt.setDetailsContent(mStockData.getStmtDebt());
                        mDivStmtEquity.setDetailsContent(mStockData.getStmtEquity());
                        mDivStmtEarning.setDetailsContent(mStockData.getStmtEarning());
                        mDivStmtProfit.setDetailsContent(mStockData.getStmtProfit());
                        mDivStmtNetProfit.setDetailsContent(mStockData.getStmtNetProfit());

                        mDivHolderName.setDetailsContent(mStockData.getHolderName());
                        mDivHoldingRatio.setDetailsContent(mStockData.getHoldingRatio());
                        mDivEvaluateUnit.setDetailsContent(mStockData.getEvaluateUnit());
                        mDivEvaluateDate.setDetailsContent(mStockData.getEvaluateDate());
                        mDivEvaluateDateAuditor.setDetailsContent(mStockData.getEvaluateDateAuditor());
                        mDivApproveUnit.setDetailsContent(mStockData.getApproveUnit());
                        mDivApproveDate.setDetailsContent(mStockData.getApproveDate());
                        mDivEvaluateAsset.setDetailsContent(mStockData.getEvaluateAsset());
                        mDivEvaluateDebt.setDetailsContent(mStockData.getEvaluateDebt());
                        mDivEvaluateEquity.setDetailsContent(mStockData.getEvaluateEquity());
                        mDivObjectEvaluateValue.setDetailsContent(mStockData.getObjectEvaluateValue());
                        mDivLawFirm.setDetailsContent(mStockData.getLawFirm());
                        mDivMonitorName.setDetailsContent(mStockData.getMonitorName());
                        mDivHqName.setDetailsContent(mStockData.getHqName());
                        mDivHqCode.setDetailsContent(mStockData.getHqCode());

                        mDivAuthorizeUnit.setDetailsContent(mStockData.getAuthorizeUnit());
                        mDivAuthorizeFileType.setDetailsContent(mStockData.getAuthorizeFileType());
                        mDivAuthorizeFileName.setDetailsContent(mStockData.getAuthorizeFileName());
                        mDivPreExchangeType.setDetailsContent(mStockData.getPreExchangeType());
                        mDivInvestPostulate.setDetailsContent(mStockData.getInvestPostulate());
                        mDivImportantInfo.setDetailsContent(mStockData.getImportantInfo());
                        mDivIsDeposit.setDetailsContent(mStockData.getIsDeposit());
                        mDivDeposit.setDetailsContent(mStockData.getDeposit());
                        mDivDepositDate.setDetailsContent(DateUtils.dateFormatYMD(mStockData.getDepositDate()));
                        mDivDepositDateEnd.setDetailsContent(DateUtils.dateFormatYMD(mStockData.getDepositDateEnd()));
                        mDivProcontact.setDetailsContent(mStockData.getProcontact());
                        mDivProcontactMobile.setDetailsContent(mStockData.getProcontactMobile());
                        mDivProcontactEmail.setDetailsContent(mStockData.getProcontactEmail());

                        mDivDeptcontact.setDetailsContent(mStockData.getDeptcontact());
                        mDivDeptcontactMobile.setDetailsContent(mStockData.getDeptcontactMobile());

                        mDivMemberOrg.setDetailsContent(mStockData.getMemberOrg());
                        mDivMemberBroker.setDetailsContent(mStockData.getMemberBroker());
                        mDivMemberMobile.setDetailsContent(mStockData.getMemberMobile());
                        mDivMemberEmail.setDetailsContent(mStockData.getMemberEmail());

                    }
                    break;
                }
                // Case 21 handles the collect reply. Any non-empty reply counts as success and
                // turns both star icons to the collected image. An empty reply keeps the flag and
                // shows the server-error toast.
                case 21: {
                    String collectionStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionStr)) {
                        collection = true;
                        mIvCollect.setImageResource(R.mipmap.iv_collect);
                        mIvBottomCollect.setImageResource(R.mipmap.iv_collect);
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                }
                // Case 22 mirrors case 21 for cancelling. A non-empty reply clears the flag and
                // greys both icons.
                case 22: {
                    String collectionCancleStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionCancleStr)) {
                        collection = false;
                        mIvCollect.setImageResource(R.mipmap.iv_collect_gray);
                        mIvBottomCollect.setImageResource(R.mipmap.iv_collect_gray);
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                }
                // Case 23 is the status query from onStart. Only the exact texts "true" and
                // "false" change the flag and icons. Any other text, or an empty reply, changes
                // nothing and shows no toast.
                case 23: {
                    String collectionStatus = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionStatus)) {
                        if ("false".equals(collectionStatus)) {
                            collection = false;
                            mIvCollect.setImageResource(R.mipmap.iv_collect_gray);
                            mIvBottomCollect.setImageResource(R.mipmap.iv_collect_gray);
                        } else if ("true".equals(collectionStatus)) {
                            collection = true;
                            mIvCollect.setImageResource(R.mipmap.iv_collect);
                            mIvBottomCollect.setImageResource(R.mipmap.iv_collect);
                        }
                    }
                    break;
                }
                // Case 24: a non-empty reply is itself the toast text, and the dialog is then
                // dismissed. An empty reply leaves the dialog open with its text, so the user can
                // send again.
                case 24: {
                    PromptManager.closeProgressDialog();
                    String leaveMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(leaveMsg)) {
                        PromptManager.showToast(getApplicationContext(), leaveMsg);
                        mLeaveDialogUtils.dismiss();
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                }
                // Case 28: "T" opens ProjectSourceActivity with the project URL under "source",
                // and that key is omitted if the details never loaded. "F" shows the shelf dialog.
                // Any other non-empty text only closes the progress dialog.
                case 28: {
                    PromptManager.closeProgressDialog();
                    String result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result)) {
                        if ("T".equals(result)) {
                            Bundle bundle = new Bundle();
                            if (mStockData != null) {
                                bundle.putString("source", mStockData.getProjectUrl());
                            }
                            startActivity(ProjectSourceActivity.class, bundle);
                        } else if ("F".equals(result)) {
                            ShelfDialogUtils.showShelfDialog(PublishStockDetailsActivity.this);
                        }
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                }
            }
        }
    };

    /**
     * 股交中心项目详情结果
     */
    private void getDetailsByPid() {
        // A new engine and listener are made for each request, so two requests in flight never
        // share a callback. TreeMap iterates its keys in sorted order, here pid,
        // projectClassifyCode, sysCode.
        ProjectEngineImpl implSourceEngine = new ProjectEngineImpl();
        // 请求参数
        Map<String, String> params = new TreeMap<>();
        params.put("pid", mPid);
        params.put("projectClassifyCode", PublishStockDetailsActivity.STOCK);
        params.put("sysCode", "2");
        // 请求处理
        implSourceEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // Closes the dialog from initLayout and shows a toast. The page stays unfilled,
                // mStockData stays null, and nothing retries.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }

        });
        implSourceEngine.getDetailsByPid(this, params, PublishStockDetailsActivity.STOCK);
    }

    /**
     * 项目链接
     */
    private void availableUrl() {
        // User id and name come from the "config" preferences and default to empty strings when
        // absent.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String userName = sp.getString("userName", "");
        // 请求网络
        ProjectEngineImpl implSourceEngine = new ProjectEngineImpl();
        // 请求参数
        Map<String, String> params = new TreeMap<>();
        // The project link and transaction id are sent only once details have loaded. Otherwise
        // the request carries the IP and, when logged in, the user fields.
        if (mStockData != null) {
            params.put("projectUrl", mStockData.getProjectUrl());
            params.put("proTransId", mStockData.getProTransId());
        }
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            params.put("userId", userId);
            params.put("realName", userName);
        }
        // The device IP address from IPAddressUtils is sent on every call, logged in or not.
        params.put("ipAdd", IPAddressUtils.getIPAddress(this));
        // 请求处理
        implSourceEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // Closes the dialog opened in sourceClick, so the page is not left blocked when
                // the request fails.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }

        });
        implSourceEngine.availableUrl(this, params);
    }

    /**
     * 收藏
     */
    private void collect() {
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String userName = sp.getString("userName", "");
        // 请求网络
        ProjectEngineImpl implSourceEngine = new ProjectEngineImpl();
        // 请求参数
        Map<String, String> params = new TreeMap<>();
        // The userName key carries the stored userId, and realName carries the stored userName.
        // cancleCollect, getProjectCollectStatus and leaveMsg map their keys the same way.
        params.put("userName", userId);
        params.put("realName", userName);
        params.put("projectId", mPid);
        if (mStockData != null) {
            // The project name goes through EncodeUtils.encodeProjectName. It is left out when
            // details have not loaded, while projectId still comes from mPid.
            params.put("projectName", EncodeUtils.encodeProjectName(mStockData.getProjectName()));
        }
        // operType "1" marks this request as a collect. leaveMsg sends "3".
        params.put("operType", "1");
        params.put("sysCode", "2");
        // 请求处理
        implSourceEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // This path opens no progress dialog, so a failure only shows a toast and the
                // collected flag is unchanged.
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }

        });
        implSourceEngine.collectionById(this, params);
    }

    /**
     * 取消收藏
     */
    private void cancleCollect() {
        // Cancelling sends only the user id, project id and sysCode. It needs no project details,
        // so it works before case 5 arrives.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        // 请求网络
        ProjectEngineImpl implSourceEngine = new ProjectEngineImpl();
        // 请求参数
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("projectId", mPid);
        params.put("sysCode", "2");
        // 请求处理
        implSourceEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }

        });
        implSourceEngine.collectionCancleById(this, params);
    }

    /**
     * 判断项目收藏状态
     */
    private void getProjectCollectStatus() {
        // This can run from onStart before the details arrive, because it needs only mPid and the
        // stored user id.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        // 请求网络
        ProjectEngineImpl implSourceEngine = new ProjectEngineImpl();
        // 请求参数
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("projectId", mPid);
        params.put("sysCode", "2");
        // 请求处理
        implSourceEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }

        });
        implSourceEngine.getProjectCollectionStatus(this, params);
    }

    /**
     * 留言方法
     */
    private void leaveMsg(String leaveMsg) {
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String userName = sp.getString("userName", "");
        // 请求网络
        ProjectEngineImpl implSourceEngine = new ProjectEngineImpl();
        // 请求参数
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("realName", userName);
        params.put("projectId", mPid);
        if (mStockData != null) {
            params.put("projectName", EncodeUtils.encodeProjectName(mStockData.getProjectName()));
            // The trading-institution id and name are added only when non-null, so the request
            // omits them rather than sending null values.
            if (mStockData.getTradInstitutionId() != null) {
                params.put("tradInstitutionId", mStockData.getTradInstitutionId());
            }
            if (mStockData.getTradInstitutionName() != null) {
                params.put("tradInstitutionName", mStockData.getTradInstitutionName());
            }
        }
        params.put("operType", "3");
        // The typed text goes through the same encoding as the project name before it is sent as
        // leaveWords.
        params.put("leaveWords", EncodeUtils.encodeProjectName(leaveMsg));
        params.put("sysCode", "2");
        // 请求处理
        implSourceEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // Closes the progress dialog shown in sendBack. The leave dialog stays open with
                // its text.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }

        });
        implSourceEngine.leaveMsg(this, params);
    }

    /**
     * 分享
     */
    private void share() {
        final OnekeyShare oks = new OnekeyShare();

        if (mStockData != null) {
            String imgUrl = "http://img.assets.example/" + mStockData.getImgUrl();
            // Query string built from the data. With proTransId "P1", classify code "C03" and
            // institution id "T9" it becomes the SHARE_URL_C03 prefix followed by
            // "pid=P1&code=C03&tId=T9".
            String shareUrl = GlobalParams.SHARE_URL_C03 + "pid=" + mStockData.getProTransId()
                    + "&code=" + mStockData.getProjectClassifyCode() + "&tId=" + mStockData.getTradInstitutionId();
            // The message wraps the project name in 【】 and appends the price text followed by the
            // unit 万元. A name "A" with price "500" gives "【A】项目，推荐给您。拟募集资金总额是500万元。".
            String text = "【" + mStockData.getProjectName() + "】项目，推荐给您。拟募集资金总额是"
                    + mStockData.getProPriceExplain() + "万元。";
            oks.setTitle(mStockData.getProjectName());
            oks.setTitleUrl(shareUrl);
            oks.setText(text);
            //网络图片的url：所有平台
            oks.setImageUrl(imgUrl);
            //网络微信分享链接 : url/微信，微博，QQ空间，QQ
            oks.setUrl(shareUrl);
        }

        // Each result is shown as a toast posted to the main looper. It appears on the UI thread
        // whatever thread calls the callback.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 回调信息，可以在这里获取详细的分享列表
                Message msg = new Message();
                // The handler callback never reads what or obj from the message. The message only
                // triggers the success toast.
                msg.what = 0;
                msg.obj = platform;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }).sendMessage(msg);

            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The error's own message is appended to the failure text, so the toast
                        // shows why the share failed.
                        Toast.makeText(getApplicationContext(), "分享 失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // 启动分享GUI
        oks.show(this);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the permission request made in onStart. Its per-permission results
        // lead to no action here. Any other code goes to the superclass.
        switch (requestCode) {
            case 0: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {// 判断是否拒绝获取权限
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
