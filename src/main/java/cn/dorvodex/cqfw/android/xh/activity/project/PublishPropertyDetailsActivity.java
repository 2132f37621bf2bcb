/*
 * Shows the full record of one property-rights project, chosen by the pid passed in the launching
 * intent, and lets the user open its source page, collect it, share it and leave a message about
 * it. initLayout binds the views and starts the detail request. Every network call (details,
 * source check, collect, cancel, collect status, leave message) forwards its success result as a
 * Message to the main-thread handler, keyed by the engine's request code, and the handler fills
 * the views or updates state. The six section containers and the six-entry tab bar are tied in
 * both directions: scrolling highlights the tab of the section in view, and tapping a tab scrolls
 * to its section. mData stays null until the detail reply arrives, and share, source, collect and
 * leave-message requests read from it; collection holds the current collect state and decides
 * which request the collect button sends.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import android.Manifest;
import android.content.Context;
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
import cn.dorvodex.cqfw.android.xh.domain.project.PropertyData;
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

import com.android.volley.VolleyError;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own scroll listener for the gradation scroll view, its own item-click listener for
 * the tab bar adapter, and the send-back listener that the leave-message dialog calls with the
 * typed text.
 */
public class PublishPropertyDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, NationalAdapter.OnItemClickListener, LeaveDialogUtils.SendBackListener {

    /**
     * 项目分类编码
     */
    public static final String PROPERTY = "C02";

    /**
     * Top bar whose background switches between fully transparent (alpha 0) and opaque (alpha 255)
     * in onScrollChanged, depending on whether the banner is still in view.
     */
    private LinearLayout mLlDetailsTopBar;
    /**
     * Slide bar that holds the tabs; it slides in from the right once the user scrolls past the
     * banner and slides out when the banner comes back into view.
     */
    private LinearLayout mLlSlideBar;
    /**
     * Back arrow whose image is swapped between a blue and a plain arrow together with the top bar
     * background, so it stays visible on both backgrounds.
     */
    private ImageView mIvDetailsBack;

    /**
     * Main scroll view; its scroll listener is attached only after the banner has been measured,
     * in setListener.
     */
    private GradationScrollView mGsv;

    /**
     * Banner image; its measured height becomes the height threshold that decides the top bar
     * style.
     */
    private ImageView mIvBannner;
    private LinearLayout mLlSource;
    /**
     * Top-area collect button and its icon; the icon is always changed together with
     * mIvBottomCollect so both show the same state.
     */
    private LinearLayout mLlCollect;
    private ImageView mIvCollect;
    private LinearLayout mLlShare;
    /**
     * Opens a new leave-message dialog on each tap; the text comes back through sendBack.
     */
    private Button mBtnLeave;

    /**
     * Bottom-bar source, collect and share icons; onClick sends them to the same handlers as the
     * top-area buttons.
     */
    private ImageView mIvBottomSource;
    private ImageView mIvBottomCollect;
    private ImageView mIvBottomShare;

    /**
     * The six section containers in display order. Their getTop() values, minus barTop, are both
     * the scroll targets in onItemClick and the thresholds in onScrollChanged.
     */
    private LinearLayout mLlDetailsSummary;
    private LinearLayout mLlDetailsInfo;
    private LinearLayout mLlDetailsEnterprise;
    private LinearLayout mLlDetailsTransferor;
    private LinearLayout mLlDetailsTerms;
    private LinearLayout mLlDetailsContact;

    private LinearLayout mLlDetailsBack;
    /**
     * Horizontal tab bar. Index i in detailsBarList is tab i, and it must match position i in
     * onItemClick and pos in onScrollChanged.
     */
    private RecyclerView mRvBar;
    private LinearLayoutManager mLinearLayoutManager;
    private DetailsBarAdapter mBarAdapter;
    /**
     * Filled once by createTopBarData with six entries. The adapter was given this list directly,
     * so changes to it show after notifyDataSetChanged.
     */
    private List<TestDetailsBar> detailsBarList = new ArrayList<>();
    /**
     * Summary text views filled from the detail reply in handler case 3.
     */
    private TextView mTvProjectName;
    private TextView mTvProjectCode;
    private TextView mTvProjectType;
    private TextView mTvProjectPrice;
    private TextView mTvDeposit;
    private TextView mTvPublishDate;
    private TextView mTvExpireDate;

    /**
     * Label/value rows, one per detail field; each gets its value through setDetailsContent in
     * handler case 3.
     */
    private DetailsItemView mDivProjectName;
    private DetailsItemView mDivProjectType;
    private DetailsItemView mDivGoType;
    private DetailsItemView mDivPreExchangeType;
    private DetailsItemView mDivImportantInfo;
    private DetailsItemView mDivTransPromise;
    private DetailsItemView mDivBuyerPostulate;
    private DetailsItemView mDivOtherConditions;
    private DetailsItemView mDivSubjectCompanyName;
    private DetailsItemView mDivZone;
    private DetailsItemView mDivEconomyType;
    private DetailsItemView mDivIndustyCode;
    private DetailsItemView mDivRegisteredCapital;
    private DetailsItemView mDivRegisteredAddress;
    private DetailsItemView mDivEmployeeQuantity;
    private DetailsItemView mDivManagerScale;
    private DetailsItemView mDivBusinessScope;
    private DetailsItemView mDivAuditYear;
    private DetailsItemView mDivEvaluateDateAuditor;
    private DetailsItemView mDivStmtType;
    private DetailsItemView mDivStmtDate;
    private DetailsItemView mDivAuditAsset;
    private DetailsItemView mDivBookAsset;
    private DetailsItemView mDivAuditDebt;
    private DetailsItemView mDivBookDebt;
    private DetailsItemView mDivAuditEquity;
    private DetailsItemView mDivBookEquity;
    private DetailsItemView mDivAuditProfit;
    private DetailsItemView mDivAuditNetProfit;
    private DetailsItemView mDivAuditEarning;
    private DetailsItemView mDivEvaluateUnit;
    private DetailsItemView mDivEvaluateDate;
    private DetailsItemView mDivEvaluateDateAuditorBase;
    private DetailsItemView mDivApproveUnit;
    private DetailsItemView mDivApproveDate;
    private DetailsItemView mDivEvaluateAsset;
    private DetailsItemView mDivEvaluateDebt;
    private DetailsItemView mDivEvaluateEquity;
    private DetailsItemView mDivObjectEvaluateValue;
    private DetailsItemView mDivLawFirm;
    private DetailsItemView mDivSellPercent;
    private DetailsItemView mDivGetControllingInterest;
    private DetailsItemView mDivIsBind;
    private DetailsItemView mDivHasContailGround;
    private DetailsItemView mDivSellerName;
    private DetailsItemView mDivSellerIndustyCode;
    private DetailsItemView mDivSellerEconomyType;
    private DetailsItemView mDivSellerManagerScale;
    private DetailsItemView mDivSellerType;
    private DetailsItemView mDivSellerRole;
    private DetailsItemView mDivHqName;
    private DetailsItemView mDivSellerZone;
    private DetailsItemView mDivSellerHoldPercent;
    private DetailsItemView mDivSellerSellPercent;
    private DetailsItemView mDivSellerMonitorName;
    private DetailsItemView mDivSellerMonitorArea;
    private DetailsItemView mDivAuthorizeFileType;
    private DetailsItemView mDivAuthorzeDate;
    private DetailsItemView mDivAuthorizeFileName;
    private DetailsItemView mDivExchangeType;
    private DetailsItemView mDivTotalPercent;
    private DetailsItemView mDivProjectPrice;
    private DetailsItemView mDivIncrementValue;
    private DetailsItemView mDivIsDeposit;
    private DetailsItemView mDivDeposit;
    private DetailsItemView mDivDepositDate;
    private DetailsItemView mDivDepositDateEnd;
    private DetailsItemView mDivWebBidDateStart;
    private DetailsItemView mDivWebBidDateEnd;
    private DetailsItemView mDivLimitTime;
    private DetailsItemView mDivPostPone;
    private DetailsItemView mDivExchangetypeBuyerPostulate;
    private DetailsItemView mDivProcontact;
    private DetailsItemView mDivProcontactMobile;
    private DetailsItemView mDivProcontactEmail;
    private DetailsItemView mDivDeptcontact;
    private DetailsItemView mDivDeptcontactMobile;
    private DetailsItemView mDivMemberOrg;
    private DetailsItemView mDivMemberBroker;
    private DetailsItemView mDivMemberMobile;
    private DetailsItemView mDivMemberEmail;

    /**
     * Project id read from the "bundle" extra; it stays null when that extra is missing. It is
     * sent as "pid" for details and as "projectId" for collect, status and message requests.
     */
    private String mPid;

    /**
     * True while the top bar is opaque and the slide bar is visible. Guarding on it means the show
     * or hide animation runs once per crossing of the banner edge, not on every scroll event.
     */
    private boolean flag = false;
    /**
     * Pixel offset subtracted from each section top so the section lands below the bar. For
     * example, a details section at top 1500 gives a scroll target and threshold of 1400.
     */
    private int barTop = 100;
    /**
     * Duration handed to smoothScrollToSlow for every tab jump.
     */
    private int duration = 500;
    /**
     * Banner height; it is 0 until the one-shot layout listener in setListener records it.
     */
    private int height;
    /**
     * Current collect state. It changes only when a collect, cancel or status reply arrives, so
     * until then collectClick decides from the previous value.
     */
    private boolean collection = false;
    /**
     * Last leave-message dialog created; handler case 24 dismisses it after a non-empty reply.
     */
    private LeaveDialogUtils mLeaveDialogUtils;
    /**
     * Detail record from handler case 3; null before that reply arrives or if the reply carried no
     * object.
     */
    private PropertyData mData;

    /**
     * Order matters: the layout must be set before initView looks views up, and views must exist
     * before getDetailsByPid, because its reply fills them. The progress dialog opened here is
     * closed by handler case 3 or by the request's onFailure.
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_property_publish_details);
        // The pid travels inside a nested Bundle stored under the extra key "bundle", not as a
        // top-level extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPid = bundle.getString("pid");
        }
        initView();
        PromptManager.showProgressDialog(this, "加载中");
        getDetailsByPid();
    }

    /**
     * activity展示后调用
     */
    @Override
    protected void onStart() {
        // Runs on every return to the foreground, including after the login screen opened by
        // collectClick or sendBack, so the collect icon is refreshed each time.
        super.onStart();
        // Logged-in test used throughout: the LOGIN flag must be set and USERID must be non-empty.
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            getProjectCollectStatus();
        }
        // 6.0及以上系统需动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks only exist from API 23 (M) on; below that, install-time
            // permissions apply and this block is skipped.
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            List<String> permissions = new ArrayList<String>();
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // A request goes out only when at least one storage permission is missing. Request
            // code 0 sends the answer to the case 0 branch of onRequestPermissionsResult.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    /**
     * 初始化控件并进行初始化操作
     */
    private void initView() {
        // 返回键
        mIvDetailsBack = findViewById(R.id.iv_details_back);
        // 顶部布局
        mLlDetailsTopBar = findViewById(R.id.ll_details_top_bar);
        // Slide bar that holds the tab RecyclerView; it starts hidden and onScrollChanged shows
        // it.
        mLlSlideBar = findViewById(R.id.ll_slide_bar);

        // Scroll view bound here, but its scroll listener is set later, once the banner height is
        // known.
        mGsv = findViewById(R.id.gsv);
        // 顶部ImageView
        mIvBannner = findViewById(R.id.iv_banner);
        // 来源、收藏、分享、留言按钮及底部来源、收藏、分享按钮
        mLlSource = findViewById(R.id.ll_source);
        // Collect container and icon; the icon shows filled or gray to match the collection flag.
        mLlCollect = findViewById(R.id.ll_collect);
        mIvCollect = findViewById(R.id.iv_collect);
        mLlShare = findViewById(R.id.ll_share);
        mBtnLeave = findViewById(R.id.btn_leave);
        mIvBottomSource = findViewById(R.id.iv_bottom_source);
        mIvBottomCollect = findViewById(R.id.iv_bottom_collect);
        mIvBottomShare = findViewById(R.id.iv_bottom_share);

        // 六个布局
        mLlDetailsSummary = findViewById(R.id.ll_details_summary);
        mLlDetailsInfo = findViewById(R.id.ll_details_info);
        mLlDetailsEnterprise = findViewById(R.id.ll_details_enterprise);
        mLlDetailsTransferor = findViewById(R.id.ll_details_transferor);
        mLlDetailsTerms = findViewById(R.id.ll_details_terms);
        mLlDetailsContact = findViewById(R.id.ll_details_contact);

        // 返回键
        mLlDetailsBack = findViewById(R.id.ll_details_back);
        // 顶部标题栏
        mRvBar = findViewById(R.id.rv_bar);
        // A horizontal layout manager lays the six tabs out in a row. onScrollChanged also keeps
        // this reference to scroll the bar and set stack-from-end.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBar.setLayoutManager(mLinearLayoutManager);
        // The adapter wraps detailsBarList while it is still empty; createTopBarData fills it and
        // notifies afterwards.
        mBarAdapter = new DetailsBarAdapter(this, detailsBarList);
        mRvBar.setAdapter(mBarAdapter);

        mTvProjectName = findViewById(R.id.tv_project_name);
        mTvProjectCode = findViewById(R.id.tv_project_code);
        mTvProjectType = findViewById(R.id.tv_project_type);
        mTvProjectPrice = findViewById(R.id.tv_project_price);
        mTvDeposit = findViewById(R.id.tv_deposit);
        mTvPublishDate = findViewById(R.id.tv_publish_date);
        mTvExpireDate = findViewById(R.id.tv_expire_date);

        // Rows in the project-details section; handler case 3 sets each one.
        mDivProjectName = findViewById(R.id.div_project_name);
        mDivProjectType = findViewById(R.id.div_project_type);
        //暂无
        mDivGoType = findViewById(R.id.div_go_type);
        mDivPreExchangeType = findViewById(R.id.div_pre_exchange_type);
        mDivImportantInfo = findViewById(R.id.div_important_info);

        mDivTransPromise = findViewById(R.id.div_trans_promise);
        mDivBuyerPostulate = findViewById(R.id.div_buyer_postulate);
        mDivOtherConditions = findViewById(R.id.div_other_conditions);
        mDivSubjectCompanyName = findViewById(R.id.div_subject_company_name);
        mDivZone = findViewById(R.id.div_zone);
        mDivEconomyType = findViewById(R.id.div_economy_type);
        mDivIndustyCode = findViewById(R.id.div_industy_code);
        mDivRegisteredCapital = findViewById(R.id.div_registered_capital);
        mDivRegisteredAddress = findViewById(R.id.div_registered_address);
        mDivEmployeeQuantity = findViewById(R.id.div_employee_quantity);
        mDivManagerScale = findViewById(R.id.div_manager_scale);
        mDivBusinessScope = findViewById(R.id.div_business_scope);
        mDivAuditYear = findViewById(R.id.div_audit_year);
        mDivEvaluateDateAuditor = findViewById(R.id.div_evaluate_date_auditor);
        mDivStmtType = findViewById(R.id.div_stmt_type);
        mDivStmtDate = findViewById(R.id.div_stmt_date);
        mDivAuditAsset = findViewById(R.id.div_audit_asset);
        mDivBookAsset = findViewById(R.id.div_book_asset);
        mDivAuditDebt = findViewById(R.id.div_audit_debt);
        mDivBookDebt = findViewById(R.id.div_book_debt);
        mDivAuditEquity = findViewById(R.id.div_audit_equity);
        mDivBookEquity = findViewById(R.id.div_book_equity);
        mDivAuditProfit = findViewById(R.id.div_audit_profit);
        mDivAuditNetProfit = findViewById(R.id.div_audit_net_profit);
        mDivAuditEarning = findViewById(R.id.div_audit_earning);
        mDivEvaluateUnit = findViewById(R.id.div_evaluate_unit);
        mDivEvaluateDate = findViewById(R.id.div_evaluate_date);
        mDivEvaluateDateAuditorBase = findViewById(R.id.div_evaluate_date_auditor_base);
        mDivApproveUnit = findViewById(R.id.div_approve_unit);
        mDivApproveDate = findViewById(R.id.div_approve_date);
        mDivEvaluateAsset = findViewById(R.id.div_evaluate_asset);
        mDivEvaluateDebt = findViewById(R.id.div_evaluate_debt);
        mDivEvaluateEquity = findViewById(R.id.div_evaluate_equity);
        mDivObjectEvaluateValue = findViewById(R.id.div_object_evaluate_value);
        mDivLawFirm = findViewById(R.id.div_law_firm);
        mDivSellPercent = findViewById(R.id.div_sell_percent);
        mDivGetControllingInterest = findViewById(R.id.div_get_controlling_interest);
        mDivIsBind = findViewById(R.id.div_is_bind);
        mDivHasContailGround = findViewById(R.id.div_has_contail_ground);
        mDivSellerName = findViewById(R.id.div_seller_name);
        mDivSellerIndustyCode = findViewById(R.id.div_seller_industy_code);
        mDivSellerEconomyType = findViewById(R.id.div_seller_economy_type);
        mDivSellerManagerScale = findViewById(R.id.div_seller_manager_scale);
        mDivSellerType = findViewById(R.id.div_seller_type);
        mDivSellerRole = findViewById(R.id.div_seller_role);
        mDivHqName = findViewById(R.id.div_hq_name);
        mDivSellerZone = findViewById(R.id.div_seller_zone);
        mDivSellerHoldPercent = findViewById(R.id.div_seller_hold_percent);
        mDivSellerSellPercent = findViewById(R.id.div_seller_sell_percent);
        mDivSellerMonitorName = findViewById(R.id.div_seller_monitor_name);
        mDivSellerMonitorArea = findViewById(R.id.div_seller_monitor_area);
        mDivAuthorizeFileType = findViewById(R.id.div_authorize_file_type);
        mDivAuthorzeDate = findViewById(R.id.div_authorze_date);
        mDivAuthorizeFileName = findViewById(R.id.div_authorize_file_name);
        mDivExchangeType = findViewById(R.id.div_exchange_type);
        mDivTotalPercent = findViewById(R.id.div_total_percent);
        mDivProjectPrice = findViewById(R.id.div_project_price);
        mDivIncrementValue = findViewById(R.id.div_increment_value);
        mDivIsDeposit = findViewById(R.id.div_is_deposit);
        mDivDeposit = findViewById(R.id.div_deposit);
        mDivDepositDate = findViewById(R.id.div_deposit_date);
        mDivDepositDateEnd = findViewById(R.id.div_deposit_date_end);
        mDivWebBidDateStart = findViewById(R.id.div_web_bid_date_start);
        mDivWebBidDateEnd = findViewById(R.id.div_web_bid_date_end);
        mDivLimitTime = findViewById(R.id.div_limit_time);
        mDivPostPone = findViewById(R.id.div_post_pone);
        mDivExchangetypeBuyerPostulate = findViewById(R.id.div_exchangetype_buyer_postulate);
        mDivProcontact = findViewById(R.id.div_procontact);
        mDivProcontactMobile = findViewById(R.id.div_procontact_mobile);
        mDivProcontactEmail = findViewById(R.id.div_procontact_email);
        mDivDeptcontact = findViewById(R.id.div_deptcontact);
        mDivDeptcontactMobile = findViewById(R.id.div_deptcontact_mobile);
        mDivMemberOrg = findViewById(R.id.div_member_org);
        mDivMemberBroker = findViewById(R.id.div_member_broker);
        mDivMemberMobile = findViewById(R.id.div_member_mobile);
        mDivMemberEmail = findViewById(R.id.div_member_email);

        // Must run after mBarAdapter is created, because it calls notifyDataSetChanged on it.
        createTopBarData();
    }

    /**
     * Builds the six tabs in section order (summary, project details, enterprise info, transferor
     * info, trade terms, contact info), with only the first selected. This order must match the
     * container order and the case numbers in onItemClick.
     */
    private void createTopBarData() {
        TestDetailsBar one = new TestDetailsBar();
        one.setText("概述");
        one.setSelect(true);
        TestDetailsBar two = new TestDetailsBar();
        two.setText("项目详情");
        two.setSelect(false);
        TestDetailsBar three = new TestDetailsBar();
        three.setText("企业信息");
        three.setSelect(false);
        TestDetailsBar four = new TestDetailsBar();
        four.setText("转让方信息");
        four.setSelect(false);
        TestDetailsBar five = new TestDetailsBar();
        five.setText("交易条件");
        five.setSelect(false);
        TestDetailsBar six = new TestDetailsBar();
        six.setText("联系信息");
        six.setSelect(false);
        detailsBarList.add(one);
        detailsBarList.add(two);
        detailsBarList.add(three);
        detailsBarList.add(four);
        detailsBarList.add(five);
        detailsBarList.add(six);
        mBarAdapter.notifyDataSetChanged();
    }

    /**
     * 控件及布局添加各种监听
     */
    @Override
    public void setListener() {
        // All plain clicks go to this activity's onClick, which tells them apart by view id.
        mLlDetailsBack.setOnClickListener(this);
        mLlSource.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mBtnLeave.setOnClickListener(this);
        mIvBottomSource.setOnClickListener(this);
        mIvBottomCollect.setOnClickListener(this);
        mIvBottomShare.setOnClickListener(this);
        // Tab taps from the bar adapter arrive in onItemClick with the tab position.
        mBarAdapter.setOnItemClickListener(this);

        // The banner has no height before its first layout pass. This listener waits for that
        // pass, records the height, and only then registers the scroll listener, so
        // onScrollChanged never compares against a height of 0.
        ViewTreeObserver vto = mIvBannner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes it one-shot; otherwise every later
                // layout pass would register the scroll listener again and overwrite height.
                mIvBannner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mIvBannner.getHeight();
                mGsv.setScrollViewListener(PublishPropertyDetailsActivity.this);
            }
        });
    }

    /**
     * Top and bottom source, collect and share controls lead to the same three methods, so both
     * copies behave the same.
     */
    @Override
    public void onClick(View v) {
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
                // A new dialog is made on each tap and kept in mLeaveDialogUtils, so handler case
                // 24 dismisses the one currently shown. The dialog returns its text through
                // sendBack.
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
                // Closes the activity; no request or state is cleaned up here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the leave-message dialog with the entered text. A logged-out user is sent to login
     * instead, and the dialog is not dismissed.
     */
    @Override
    public void sendBack(String leaveMsg) {
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            // The progress dialog shown here is closed by handler case 24 or by leaveMsg's
            // onFailure.
            PromptManager.showProgressDialog(this, "发送中");
            leaveMsg(leaveMsg);
        } else {
            // Passes this class to the login flow; when the user comes back, onStart refreshes the
            // collect state.
            startActivityToLogin(PublishPropertyDetailsActivity.class);
        }
    }

    /**
     * Asks the server whether the project's source link can be opened. The progress dialog is
     * closed by handler case 28 or by the request's onFailure.
     */
    public void sourceClick() {
        PromptManager.showProgressDialog(this, "加载中");
        availableUrl();
    }

    /**
     * Chooses between cancel and collect from the collection flag. The flag flips only when the
     * reply reaches handler case 21 or 22, not when the button is tapped.
     */
    public void collectClick() {
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            if (collection) {
                cancleCollect();
            } else {
                collect();
            }
        } else {
            startActivityToLogin(PublishPropertyDetailsActivity.class);
        }
    }

    /**
     * Does nothing until the detail record has loaded. MobSDK is initialized with the app key and
     * secret right before each share.
     */
    public void shareClick() {
        if (mData != null) {
            MobSDK.init(this, GlobalParams.APPKEY, GlobalParams.APPSECRET);
            share();
        }
    }

    /**
     * Position 0 scrolls to the very top; positions 1 to 5 scroll to the matching section top
     * minus barTop. For example, a contact section at top 3000 scrolls to 2900.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                // Scrolling to 0 brings the banner back, so onScrollChanged makes the top bar
                // transparent and hides the slide bar.
                mGsv.smoothScrollToSlow(0, 0, duration);
                break;
            case 1:
                // Section tops are read on each tap, so targets follow the layout after the detail
                // rows have been filled.
                mGsv.smoothScrollToSlow(0, mLlDetailsInfo.getTop() - barTop, duration);
                break;
            case 2:
                mGsv.smoothScrollToSlow(0, mLlDetailsEnterprise.getTop() - barTop, duration);
                break;
            case 3:
                mGsv.smoothScrollToSlow(0, mLlDetailsTransferor.getTop() - barTop, duration);
                break;
            case 4:
                mGsv.smoothScrollToSlow(0, mLlDetailsTerms.getTop() - barTop, duration);
                break;
            case 5:
                mGsv.smoothScrollToSlow(0, mLlDetailsContact.getTop() - barTop, duration);
                break;
            default:
                break;
        }
    }

    /**
     * 监听滚动
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        int tInfo = mLlDetailsInfo.getTop() - barTop;
        int tEnterprise = mLlDetailsEnterprise.getTop() - barTop;
        int tTransfer = mLlDetailsTransferor.getTop() - barTop;
        int tTrade = mLlDetailsTerms.getTop() - barTop;
        // The contact threshold subtracts 600 instead of barTop (100), so the contact tab lights
        // up 500 px of scrolling before its section reaches the position the other tabs use.
        int tContact = mLlDetailsContact.getTop() - 600;

        // pos stays 0 in the first two branches, so the summary tab is highlighted whenever the
        // view is above the details section.
        int pos = 0;
        // Example with a banner 600 px high: at y = 300 the bar is transparent, and the slide bar
        // is hidden if it was showing.
        if (y <= height) {
            mLlDetailsTopBar.setBackgroundColor(Color.argb(0, 18, 91, 159));
            if (flag) {
                flag = false;
                mLlSlideBar.setAnimation(AnimUtils.outToRightAnimation());
                mLlSlideBar.setVisibility(View.GONE);
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back_blue);
            }
        } else if (y > height && y < tInfo) {
            mLlDetailsTopBar.setBackgroundColor(Color.argb(255, 18, 91, 159));
            if (!flag) {
                flag = true;
                mLlSlideBar.setVisibility(View.VISIBLE);
                mLlSlideBar.setAnimation(AnimUtils.inFromRightAnimation());
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back);
            }
        } else if (y >= tInfo && y < tEnterprise) {
            mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            pos = 1;
        } else if (y >= tEnterprise && y < tTransfer) {
            mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            pos = 2;
        } else if (y >= tTransfer && y < tTrade) {
            mLinearLayoutManager.scrollToPositionWithOffset(2, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            pos = 3;
        } else if (y >= tTrade && y < tContact) {
            mLinearLayoutManager.scrollToPositionWithOffset(3, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            pos = 4;
        } else if (y >= tContact) {
            mLinearLayoutManager.scrollToPositionWithOffset(4, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            pos = 5;
        }
        // Marks only pos as selected and clears every other tab. The whole bar is then redrawn on
        // each scroll event.
        for (int i = 0; i < detailsBarList.size(); i++) {
            if (i == pos) {
                detailsBarList.get(i).setSelect(true);
            } else {
                detailsBarList.get(i).setSelect(false);
            }
        }
        mBarAdapter.notifyDataSetChanged();
    }

    /**
     * <根据pid获取详情>
     */
    private void getDetailsByPid() {
        ProjectEngineImpl engine = new ProjectEngineImpl();
        // Parameters are kept in a TreeMap, so they are ordered by key; every request in this
        // class builds its map the same way.
        Map<String, String> params = new TreeMap<>();
        params.put("pid", mPid);
        params.put("projectClassifyCode", PROPERTY);
        params.put("sysCode", "2");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                // Message.obtain reuses a pooled Message. The engine's request code becomes what,
                // and handleMessage switches on it.
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        // The classification code is passed both as a parameter value and as a separate argument
        // to the engine.
        engine.getDetailsByPid(this, params, PROPERTY);
    }

    /**
     * <查询项目来源链接是否可用>
     */
    private void availableUrl() {
        // User id and name come from the private "config" preferences; each defaults to an empty
        // string when absent.
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String userName = sp.getString("userName", "");
        ProjectEngineImpl engine = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        if (mData != null) {
            params.put("projectUrl", mData.getProjectUrl());
            params.put("proTransId", mData.getProTransId());
        }
        if (GlobalParams.LOGIN && !"".equals(GlobalParams.USERID)) {
            params.put("userId", userId);
            params.put("realName", userName);
        }
        params.put("ipAdd", IPAddressUtils.getIPAddress(this));
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        engine.availableUrl(this, params);
    }

    /**
     * <收藏>
     */
    private void collect() {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String userName = sp.getString("userName", "");
        ProjectEngineImpl engine = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("realName", userName);
        params.put("projectId", mPid);
        if (mData != null) {
            params.put("projectName", EncodeUtils.encodeProjectName(mData.getProjectName()));
        }
        params.put("operType", "1");
        params.put("sysCode", "2");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // collectClick opens no progress dialog, so failure only shows the toast.
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        engine.collectionById(this, params);
    }

    /**
     * <取消收藏>
     */
    private void cancleCollect() {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        ProjectEngineImpl engine = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("projectId", mPid);
        params.put("sysCode", "2");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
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
        engine.collectionCancleById(this, params);
    }

    /**
     * <获取项目收藏状态>
     */
    private void getProjectCollectStatus() {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        ProjectEngineImpl engine = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("projectId", mPid);
        params.put("sysCode", "2");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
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
        engine.getProjectCollectionStatus(this, params);
    }

    /**
     * <留言>
     */
    private void leaveMsg(String leaveMsg) {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String userName = sp.getString("userName", "");
        ProjectEngineImpl engine = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("userName", userId);
        params.put("realName", userName);
        params.put("projectId", mPid);
        if (mData != null) {
            params.put("projectName", EncodeUtils.encodeProjectName(mData.getProjectName()));
            if (mData.getTradInstitutionId() != null) {
                params.put("tradInstitutionId", mData.getTradInstitutionId());
            }
            if (mData.getTradInstitutionName() != null) {
                params.put("tradInstitutionName", mData.getTradInstitutionName());
            }
        }
        params.put("operType", "3");
        params.put("leaveWords", EncodeUtils.encodeProjectName(leaveMsg));
        params.put("sysCode", "2");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        engine.leaveMsg(this, params);
    }

    /**
     * <分享方法>
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        String imgUrl = "";
        String shareUrl = "";
        String text = "";
        if (mData != null) {
            imgUrl = "http://img.share-host.example/" + mData.getImgUrl();
            // Example: with proTransId "P1", classification "C02" and institution "T9", the link
            // is SHARE_URL_C02 followed by "pid=P1&code=C02&tId=T9".
            shareUrl = GlobalParams.SHARE_URL_C02 + "pid=" + mData.getProTransId() +
                    "&code=" + mData.getProjectClassifyCode() + "&tId=" + mData.getTradInstitutionId();
            // The text names the project and quotes the disclosed price in units of ten thousand
            // yuan (万元), taken straight from getProjectPrice.
            text = "【" + mData.getProjectName() + "】项目，推荐给您。" + "披露价仅为" + mData.getProjectPrice() + "万元。";
            oks.setTitle(mData.getProjectName());
            oks.setTitleUrl(shareUrl);
            oks.setText(text);
            oks.setImageUrl(imgUrl);
            oks.setUrl(shareUrl);
        }
        // Each outcome is sent to a handler on the main looper, so the toasts are always made on
        // the main thread.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = platform;

                // The success toast comes from the callback of a new main-looper handler, which
                // receives the message built above.
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        Toast.makeText(PublishPropertyDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }).sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // The failure toast appends the throwable's message to the fixed text.
                        Toast.makeText(PublishPropertyDetailsActivity.this, "分享 失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(PublishPropertyDetailsActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Opens the share panel for this activity; the result arrives through the callback set
        // above.
        oks.show(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the one onStart uses for the storage permission request; any other
        // code goes to the superclass.
        switch (requestCode) {
            case 0: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    }
                }
            }
            // The break ends case 0, so the superclass is not called for that code.
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * <在主线程中处理message>
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created from the field initializer while the activity is built on the main thread,
            // so the handler runs on the main looper. Each case casts msg.obj to the type it
            // expects for that request code.
            switch (msg.what) {
                case 3:
                    //明细
                    PromptManager.closeProgressDialog();
                    // Closes the dialog opened in initLayout. When the reply carries no record,
                    // the page keeps its empty views and mData stays null.
                    mData = (PropertyData) msg.obj;
                    if (mData != null) {
                        // The banner always shows the same logo resource; no image from the record
                        // is loaded here.
                        mIvBannner.setImageResource(R.mipmap.iv_logo);
                        mTvProjectName.setText(mData.getProjectName());
                        mTvProjectCode.setText(mData.getProjectCode());
                        mTvProjectType.setText(mData.getProjectType());
                        mTvProjectPrice.setText(mData.getProjectPrice());
                        mTvDeposit.setText(mData.getDeposit());
                        // Date fields go through DateUtils.dateFormatYMD before display; other
                        // fields show the record's strings unchanged.
                        mTvPublishDate.setText(DateUtils.dateFormatYMD(mData.getPublishDate()));
                        mTvExpireDate.setText(DateUtils.dateFormatYMD(mData.getExpireDate()));

                        mDivProjectName.setDetailsContent(mData.getProjectName());
                        mDivProjectType.setDetailsContent(mData.getProjectType());
                        // This row is always set to an empty string; the record provides no value
                        // for it.
                        mDivGoType.setDetailsContent("");
                        mDivPreExchangeType.setDetailsContent(mData.getPreExchangeType());
                        mDivImportantInfo.setDetailsContent(mData.getImportantInfo());

                        mDivTransPromise.setDetailsContent(mData.getTransPromise());
                        mDivBuyerPostulate.setDetailsContent(mData.getBuyerPostulate());
                        mDivOtherConditions.setDetailsContent(mData.getOtherConditions());
                        mDivSubjectCompanyName.setDetailsContent(mData.getSubjectCompanyName());
                        mDivZone.setDetailsContent(mData.getZone());
                        mDivEconomyType.setDetailsContent(mData.getEconomyType());
                        mDivIndustyCode.setDetailsContent(mData.getIndustyCode());
                        mDivRegisteredCapital.setDetailsContent(mData.getRegisteredCapital());
                        mDivRegisteredAddress.setDetailsContent(mData.getRegisteredAddress());
                        mDivEmployeeQuantity.setDetailsContent(mData.getEmployeeQuantity());
                        mDivManagerScale.setDetailsContent(mData.getManagerScale());
                        mDivBusinessScope.setDetailsContent(mData.getBusinessScope());
                        mDivAuditYear.setDetailsContent(mData.getAuditYear());
                        mDivEvaluateDateAuditor.setDetailsContent(mData.getEvaluateDateAuditor());
                        mDivStmtType.setDetailsContent(mData.getStmtType());
                        mDivStmtDate.setDetailsContent(DateUtils.dateFormatYMD(mData.getStmtDate()));
                        mDivAuditAsset.setDetailsContent(mData.getAuditAsset());
                        mDivBookAsset.setDetailsContent(mData.getBookAsset());
                        mDivAuditDebt.setDetailsContent(mData.getAuditDebt());
                        mDivBookDebt.setDetailsContent(mData.getBookDebt());
                        mDivAuditEquity.setDetailsContent(mData.getAuditEquity());
                        mDivBookEquity.setDetailsContent(mData.getBookEquity());
                        mDivAuditProfit.setDetailsContent(mData.getAuditProfit());
                        mDivAuditNetProfit.setDetailsContent(mData.getAuditNetProfit());
                        mDivAuditEarning.setDetailsContent(mData.getAuditEarning());
                        mDivEvaluateUnit.setDetailsContent(mData.getEvaluateUnit());
                        mDivEvaluateDate.setDetailsContent(mData.getEvaluateDate());
                        mDivApproveUnit.setDetailsContent(mData.getApproveUnit());
                        mDivApproveDate.setDetailsContent(mData.getApproveDate());
                        mDivEvaluateAsset.setDetailsContent(mData.getEvaluateAsset());
                        mDivEvaluateDebt.setDetailsContent(mData.getEvaluateDebt());
                        mDivEvaluateEquity.setDetailsContent(mData.getEvaluateEquity());
                        mDivObjectEvaluateValue.setDetailsContent(mData.getObjectEvaluateValue());
                        mDivLawFirm.setDetailsContent(mData.getLawFirm());
                        mDivSellPercent.setDetailsContent(mData.getSellPercent());
                        mDivGetControllingInterest.setDetailsContent(mData.getGetControllingInterest());
                        mDivIsBind.setDetailsContent(mData.getIsBind());
                        mDivHasContailGround.setDetailsContent(mData.getHasContailGround());
                        mDivSellerName.setDetailsContent(mData.getSellerName());
                        // Several transferor rows reuse the subject company's getters (industry
                        // code, economy type, manager scale, zone and sell percent), so each pair
                        // shows the same values.
                        mDivSellerIndustyCode.setDetailsContent(mData.getIndustyCode());
                        mDivSellerEconomyType.setDetailsContent(mData.getEconomyType());
                        mDivSellerManagerScale.setDetailsContent(mData.getManagerScale());
                        mDivSellerType.setDetailsContent(mData.getSellerType());
                        mDivSellerRole.setDetailsContent(mData.getSellerRole());
                        mDivHqName.setDetailsContent(mData.getHqName());
                        mDivSellerZone.setDetailsContent(mData.getZone());
                        mDivSellerHoldPercent.setDetailsContent(mData.getSellerHoldPercent());
                        mDivSellerSellPercent.setDetailsContent(mData.getSellPercent());
                        mDivSellerMonitorName.setDetailsContent(mData.getMonitorName());
                        mDivSellerMonitorArea.setDetailsContent(mData.getMonitorArea());
                        mDivAuthorizeFileType.setDetailsContent(mData.getAuthorizeFileType());
                        mDivAuthorzeDate.setDetailsContent(DateUtils.dateFormatYMD(mData.getAuthorzeDate()));
                        mDivAuthorizeFileName.setDetailsContent(mData.getAuthorizeFileName());
                        mDivExchangeType.setDetailsContent(mData.getExchangeType());
                        mDivTotalPercent.setDetailsContent(mData.getTotalPercent());
                        mDivProjectPrice.setDetailsContent(mData.getProjectPrice());
                        mDivIncrementValue.setDetailsContent(mData.getIncrementValue());
                        mDivIsDeposit.setDetailsContent(mData.getIsDeposit());
                        mDivDeposit.setDetailsContent(mData.getDeposit());
                        mDivDepositDate.setDetailsContent(DateUtils.dateFormatYMD(mData.getDepositDate()));
                        mDivDepositDateEnd.setDetailsContent(DateUtils.dateFormatYMD(mData.getDepositDateEnd()));
                        mDivWebBidDateStart.setDetailsContent(DateUtils.dateFormatYMD(mData.getWebBidDateStart()));
                        mDivWebBidDateEnd.setDetailsContent(DateUtils.dateFormatYMD(mData.getWebBidDateEnd()));
                        mDivLimitTime.setDetailsContent(mData.getLimitTime());
                        mDivPostPone.setDetailsContent(mData.getPostPone());
                        // Shows the same buyer-postulate value as the project-details row above.
                        mDivExchangetypeBuyerPostulate.setDetailsContent(mData.getBuyerPostulate());
                        mDivProcontact.setDetailsContent(mData.getProcontact());
                        mDivProcontactMobile.setDetailsContent(mData.getProcontactMobile());
                        mDivProcontactEmail.setDetailsContent(mData.getProcontactEmail());
                        mDivDeptcontact.setDetailsContent(mData.getDeptcontact());
                        mDivDeptcontactMobile.setDetailsContent(mData.getDeptcontactMobile());
                        mDivMemberOrg.setDetailsContent(mData.getMemberOrg());
                        mDivMemberBroker.setDetailsContent(mData.getMemberBroker());
                        mDivMemberMobile.setDetailsContent(mData.getMemberMobile());
                        mDivMemberEmail.setDetailsContent(mData.getMemberEmail());
                    }
                    break;
                // Any non-empty collect reply counts as success: the flag becomes true and both
                // icons turn filled.
                case 21:
                    //收藏
                    String collectionStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionStr)) {
                        collection = true;
                        mIvCollect.setImageResource(R.mipmap.iv_collect);
                        mIvBottomCollect.setImageResource(R.mipmap.iv_collect);
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                // Any non-empty cancel reply counts as success: the flag becomes false and both
                // icons turn gray.
                case 22:
                    //取消收藏
                    String collectionCancleStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionCancleStr)) {
                        collection = false;
                        mIvCollect.setImageResource(R.mipmap.iv_collect_gray);
                        mIvBottomCollect.setImageResource(R.mipmap.iv_collect_gray);
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                case 23:
                    //获取项目收藏状态
                    String collectionStatus = (String) msg.obj;
                    // Only the exact strings "false" and "true" change the state; any other
                    // non-empty value leaves the flag and icons as they were.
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
                case 24:
                    //留言
                    PromptManager.closeProgressDialog();
                    String leaveMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(leaveMsg)) {
                        PromptManager.showToast(getApplicationContext(), leaveMsg);
                        mLeaveDialogUtils.dismiss();
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                case 28:
                    //项目来源
                    PromptManager.closeProgressDialog();
                    // "T" opens ProjectSourceActivity with the record's URL under "source" (left
                    // out if the record has not loaded); "F" shows the shelf dialog; any other
                    // non-empty value does nothing.
                    String result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result)) {
                        if ("T".equals(result)) {
                            Bundle bundle = new Bundle();
                            if (mData != null){
                                bundle.putString("source", mData.getProjectUrl());
                            }
                            startActivity(ProjectSourceActivity.class, bundle);
                        } else if ("F".equals(result)) {
                            ShelfDialogUtils.showShelfDialog(PublishPropertyDetailsActivity.this);
                        }
                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
