/*
 * Loads one project record by its pid and lays it out as a long scrolling detail page, with a
 * horizontal tab strip that both follows and drives the scroll position. initLayout binds every
 * view, shows a progress dialog and starts the request. The engine's success callback posts the
 * response to the handler, which closes the dialog and copies the StockData fields into the
 * summary text views and the labelled DetailsItemView rows. It also expands a JSON list into at
 * most three audit panels. setListener waits for the first layout to learn the banner height
 * before registering for scroll events, because onScrollChanged compares offsets against that
 * height, fades the top bar, slides the tab strip in or out and marks one of the four entries in
 * detailsBarList as selected.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.adapter.details.DetailsBarAdapter;
import cn.dorvodex.cqfw.android.xh.adapter.national.NationalAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.AuditData;
import cn.dorvodex.cqfw.android.xh.domain.project.StockData;
import cn.dorvodex.cqfw.android.xh.domain.test.TestDetailsBar;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.ui.DetailsItemView;
import cn.dorvodex.cqfw.android.xh.ui.GradationScrollView;
import cn.dorvodex.cqfw.android.xh.utils.AnimUtils;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The activity is its own scroll listener for mGsv and its own item click listener for the tab
 * adapter, so onScrollChanged and onItemClick share the section offsets and the barTop margin.
 */
public class DealStockDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener,NationalAdapter.OnItemClickListener {

    /**
     * Sent as the projectClassifyCode request parameter and passed again as the last argument of
     * engine.getDetailsByPid, so both places always carry the same classification value.
     */
    public static final String STOCK = "C03";
    private ImageView mIvDetailsBack;
    private ImageView mIvBannner;
    private RecyclerView mRvBar;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout mLlDetailsTopBar;
    private LinearLayout mLlSlideBar;
    private GradationScrollView mGsv;

    /**
     * Banner height in pixels, written once in the global layout callback in setListener.
     * onScrollChanged treats any offset at or below it as still being over the banner.
     */
    private int height;
    /**
     * Pixel margin subtracted from a section's getTop both when scrolling to it and when deciding
     * which tab is selected. For example, with mLlDetailsInfo at top 1500, tapping tab 1 scrolls
     * to 1400, and y = 1400 then satisfies y >= infoTop, so tab 1 becomes selected.
     */
    private int barTop = 100;
    /**
     * Passed as the duration argument of every smoothScrollToSlow call in onItemClick.
     */
    private int duration = 500;
    /**
     * Project id read from the launching intent's bundle. It stays null if no bundle was supplied,
     * and getDetailsByPid then sends a null value for "pid".
     */
    private String mPid;
    private LinearLayout mLlDetailsSummary;
    private RelativeLayout mRlTool;
    private LinearLayout mLlDetailsInfo;
    private LinearLayout mLlDetailsEnterprise;
    private LinearLayout mLlDetailsDealinfo;
    private DetailsBarAdapter mBarAdapter;
    /**
     * Tab entries shown by mBarAdapter, filled with four entries by createTestData. Index i
     * matches onItemClick position i and the select value computed in onScrollChanged.
     */
    private List<TestDetailsBar> detailsBarList = new ArrayList<TestDetailsBar>();
    /**
     * True while the tab strip is shown over an opaque top bar. It lets onScrollChanged run the
     * slide animation and icon swap only on a change, not on every scroll event.
     */
    private boolean flag = false;
    private LinearLayout mLlDetailsBack;
    private boolean collection = false;
    private TextView mTvProjectName;
    private TextView mTvProjectCode;
    private TextView mTvDeposit;
    private TextView mTvZone;
    private TextView mTvIndustryCode;
    private TextView mTvBuyerName;
    private TextView mTvExchangeType;
    private TextView mTvTradeValue;
    private TextView mTvTradeDate;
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
    private DetailsItemView mDivBuyerName;
    private DetailsItemView mDivExchangeType;
    private DetailsItemView mDivTradeValue;
    private DetailsItemView mDivTradeDate;
    /**
     * Last response delivered to the handler, kept after the views are filled.
     */
    private StockData mStockData;
    /**
     * Created by the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread constructing the activity. The engine callback therefore reaches these
     * view updates through this handler rather than touching views itself.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The message's what is the requestCode passed to onSuccess, and only 5 is handled.
            // For any other code nothing happens, so the progress dialog shown in initLayout also
            // stays open.
            switch (msg.what){
                case 5:
                    PromptManager.closeProgressDialog();
                    // The cast assumes the engine delivers a StockData. With a null response the
                    // dialog has already been closed and every view keeps its layout content.
                    mStockData = (StockData) msg.obj;
                    if(mStockData != null){
                        // The banner address is a fixed prefix followed by the record's image
                        // path. Glide loads it into mIvBannner without blocking this handler.
                        String imgUrl = "http://img.example/"+mStockData.getImgUrl();
                        Glide.with(DealStockDetailsActivity.this)
                                .load(imgUrl)
                                .into(mIvBannner);
                        //封装产权信息
                        mTvProjectName.setText(mStockData.getProjectName());
                        mTvProjectCode.setText(mStockData.getProjectCode());
                        mTvDeposit.setText(mStockData.getDeposit());
                        mTvZone.setText(mStockData.getZone());
                        mTvIndustryCode.setText(mStockData.getIndustryCode());
                        mTvBuyerName.setText(mStockData.getBuyerName());
                        mTvExchangeType.setText(mStockData.getExchangeType());
                        mTvTradeValue.setText(mStockData.getTradeValue());
                        mTvTradeDate.setText(DateUtils.dateFormatYMD(mStockData.getTradeDate()));

                        // 封装项目详情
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

                        // 封装企业信息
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

                        //封装审计信息
                        String financeList = mStockData.getFinanceList();
                        // financeList arrives as a JSON array string inside the record and is
                        // parsed here into AuditData objects. Each object fills one of three
                        // identical panels.
                        List<AuditData> auditList = JSON.parseArray(financeList, AuditData.class);
                        // A null result skips the whole block, and an empty list matches no
                        // branch. In both cases the three audit panels keep the visibility set in
                        // the layout.
                        if(auditList != null){
                            // Every branch sets all three panel visibilities explicitly, so the
                            // panels shown always equal the number of reports filled, capped at
                            // three.
                            if(auditList.size() == 1){
                                AuditData baseAuditData = auditList.get(0);
                                mLlAuditReport1.setVisibility(View.VISIBLE);
                                mLlAuditReport2.setVisibility(View.GONE);
                                mLlAuditReport3.setVisibility(View.GONE);
                                mDivAuditUnit1.setDetailsContent(baseAuditData.getAuditUnit());
                                mDivAuditYear1.setDetailsContent(baseAuditData.getAuditYear());
                                mDivAuditAsset1.setDetailsContent(baseAuditData.getAuditAsset());
                                mDivAuditDebt1.setDetailsContent(baseAuditData.getAuditDebt());
                                mDivAuditEquity1.setDetailsContent(baseAuditData.getAuditEquity());
                                mDivAuditEarning1.setDetailsContent(baseAuditData.getAuditEarning());
                                mDivAuditNetProfit1.setDetailsContent(baseAuditData.getAuditNetProfit());
                                mDivAuditProfit1.setDetailsContent(baseAuditData.getAuditProfit());
                            }else if(auditList.size() == 2){
                                AuditData baseAuditData = auditList.get(0);
                                mLlAuditReport1.setVisibility(View.VISIBLE);
                                mLlAuditReport2.setVisibility(View.VISIBLE);
                                mLlAuditReport3.setVisibility(View.GONE);
                                mDivAuditUnit1.setDetailsContent(baseAuditData.getAuditUnit());
                                mDivAuditYear1.setDetailsContent(baseAuditData.getAuditYear());
                                mDivAuditAsset1.setDetailsContent(baseAuditData.getAuditAsset());
                                mDivAuditDebt1.setDetailsContent(baseAuditData.getAuditDebt());
                                mDivAuditEquity1.setDetailsContent(baseAuditData.getAuditEquity());
                                mDivAuditEarning1.setDetailsContent(baseAuditData.getAuditEarning());
                                mDivAuditNetProfit1.setDetailsContent(baseAuditData.getAuditNetProfit());
                                mDivAuditProfit1.setDetailsContent(baseAuditData.getAuditProfit());
                                AuditData baseAuditData2 = auditList.get(1);
                                mDivAuditUnit2.setDetailsContent(baseAuditData2.getAuditUnit());
                                mDivAuditYear2.setDetailsContent(baseAuditData2.getAuditYear());
                                mDivAuditAsset2.setDetailsContent(baseAuditData2.getAuditAsset());
                                mDivAuditDebt2.setDetailsContent(baseAuditData2.getAuditDebt());
                                mDivAuditEquity2.setDetailsContent(baseAuditData2.getAuditEquity());
                                mDivAuditEarning2.setDetailsContent(baseAuditData2.getAuditEarning());
                                mDivAuditNetProfit2.setDetailsContent(baseAuditData2.getAuditNetProfit());
                                mDivAuditProfit2.setDetailsContent(baseAuditData2.getAuditProfit());
                            }else if(auditList.size() >= 3){
                                AuditData baseAuditData = auditList.get(0);
                                mLlAuditReport1.setVisibility(View.VISIBLE);
                                mLlAuditReport2.setVisibility(View.VISIBLE);
                                mLlAuditReport3.setVisibility(View.VISIBLE);
                                mDivAuditUnit1.setDetailsContent(baseAuditData.getAuditUnit());
                                mDivAuditYear1.setDetailsContent(baseAuditData.getAuditYear());
                                mDivAuditAsset1.setDetailsContent(baseAuditData.getAuditAsset());
                                mDivAuditDebt1.setDetailsContent(baseAuditData.getAuditDebt());
                                mDivAuditEquity1.setDetailsContent(baseAuditData.getAuditEquity());
                                mDivAuditEarning1.setDetailsContent(baseAuditData.getAuditEarning());
                                mDivAuditNetProfit1.setDetailsContent(baseAuditData.getAuditNetProfit());
                                mDivAuditProfit1.setDetailsContent(baseAuditData.getAuditProfit());
                                AuditData baseAuditData2 = auditList.get(1);
                                mDivAuditUnit2.setDetailsContent(baseAuditData2.getAuditUnit());
                                mDivAuditYear2.setDetailsContent(baseAuditData2.getAuditYear());
                                mDivAuditAsset2.setDetailsContent(baseAuditData2.getAuditAsset());
                                mDivAuditDebt2.setDetailsContent(baseAuditData2.getAuditDebt());
                                mDivAuditEquity2.setDetailsContent(baseAuditData2.getAuditEquity());
                                mDivAuditEarning2.setDetailsContent(baseAuditData2.getAuditEarning());
                                mDivAuditNetProfit2.setDetailsContent(baseAuditData2.getAuditNetProfit());
                                mDivAuditProfit2.setDetailsContent(baseAuditData2.getAuditProfit());
                                AuditData baseAuditData3 = auditList.get(2);
                                mDivAuditUnit3.setDetailsContent(baseAuditData3.getAuditUnit());
                                mDivAuditYear3.setDetailsContent(baseAuditData3.getAuditYear());
                                mDivAuditAsset3.setDetailsContent(baseAuditData3.getAuditAsset());
                                mDivAuditDebt3.setDetailsContent(baseAuditData3.getAuditDebt());
                                mDivAuditEquity3.setDetailsContent(baseAuditData3.getAuditEquity());
                                mDivAuditEarning3.setDetailsContent(baseAuditData3.getAuditEarning());
                                mDivAuditNetProfit3.setDetailsContent(baseAuditData3.getAuditNetProfit());
                                mDivAuditProfit3.setDetailsContent(baseAuditData3.getAuditProfit());
                            }
                        }
                        //封装资产评估与交易数据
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
                        //封装交易信息
                        mDivBuyerName.setDetailsContent(mStockData.getBuyerName());
                        mDivExchangeType.setDetailsContent(mStockData.getExchangeType());
                        mDivTradeValue.setDetailsContent(mStockData.getTradeValue());
                        mDivTradeDate.setDetailsContent(DateUtils.dateFormatYMD(mStockData.getTradeDate()));
                    }
                    break;
            }
        }
    };





    @Override
    public void initLayout() {
        // The content view has to be set before initView, since every findViewById there searches
        // this layout.
        setContentView(R.layout.activity_stock_deal_details);
        // The caller is expected to put a Bundle under the key "bundle" holding the pid string.
        // Without it mPid stays null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            mPid=bundle.getString("pid");
        }

        // initView must run before the request, because the handler writes into the views it
        // binds. The dialog shown next is closed either by the handler's case 5 or by onFailure.
        initView();
        PromptManager.showProgressDialog(this,"加载中");
        getDetailsByPid();
    }

    /**
     * Binds every view the handler later fills and hides the tool row. It sets up the tab strip as
     * a horizontal RecyclerView whose adapter is built over detailsBarList. createTestData runs
     * last because it calls notifyDataSetChanged on mBarAdapter, which must already exist.
     */
    private void initView() {
        mIvDetailsBack = (ImageView) findViewById(R.id.iv_details_back);
        mLlDetailsTopBar = (LinearLayout) findViewById(R.id.ll_details_top_bar);
        mLlSlideBar = (LinearLayout) findViewById(R.id.ll_slide_bar);
        mGsv = (GradationScrollView) findViewById(R.id.gsv);
        mIvBannner = (ImageView) findViewById(R.id.iv_banner);
        mRlTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mRlTool.setVisibility(View.GONE);
        mLlDetailsSummary = (LinearLayout) findViewById(R.id.ll_details_summary);
        mLlDetailsInfo = (LinearLayout) findViewById(R.id.ll_details_info);
        mLlDetailsEnterprise = (LinearLayout) findViewById(R.id.ll_details_enterprise);
        mLlDetailsDealinfo = (LinearLayout) findViewById(R.id.ll_details_dealinfo);

        mLlDetailsBack = (LinearLayout) findViewById(R.id.ll_details_back);

        mRvBar = (RecyclerView) findViewById(R.id.rv_bar);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBar.setLayoutManager(mLinearLayoutManager);
        mBarAdapter = new DetailsBarAdapter(this,detailsBarList);
        mRvBar.setAdapter(mBarAdapter);

        /*封装产权信息DetailsSummary*/
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvProjectCode = (TextView) findViewById(R.id.tv_project_code);
        mTvDeposit = (TextView) findViewById(R.id.tv_deposit);
        mTvZone = (TextView) findViewById(R.id.tv_zone);
        mTvIndustryCode = (TextView) findViewById(R.id.tv_industry_code);
        mTvBuyerName = (TextView) findViewById(R.id.tv_buyer_name);
        mTvExchangeType = (TextView) findViewById(R.id.tv_exchange_type);
        mTvTradeValue = (TextView) findViewById(R.id.tv_trade_value);
        mTvTradeDate = (TextView) findViewById(R.id.tv_trade_date);
        /*封装项目详情*/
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

        /*封装企业信息*/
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

        /*封装审计报告*/
        mLlAuditReport1 = (LinearLayout) findViewById(R.id.ll_audit_report_1);
        mDivAuditUnit1 = (DetailsItemView) findViewById(R.id.div_audit_unit_1);
        mDivAuditYear1= (DetailsItemView) findViewById(R.id.div_audit_year_1);
        mDivAuditAsset1 = (DetailsItemView) findViewById(R.id.div_audit_asset_1);
        mDivAuditDebt1 = (DetailsItemView) findViewById(R.id.div_audit_debt_1);
        mDivAuditEquity1 = (DetailsItemView) findViewById(R.id.div_audit_equity_1);
        mDivAuditEarning1 = (DetailsItemView) findViewById(R.id.div_audit_earning_1);
        mDivAuditNetProfit1 = (DetailsItemView) findViewById(R.id.div_audit_net_profit_1);
        mDivAuditProfit1 = (DetailsItemView) findViewById(R.id.div_audit_profit_1);
        mLlAuditReport2 = (LinearLayout) findViewById(R.id.ll_audit_report_2);
        mDivAuditUnit2 = (DetailsItemView) findViewById(R.id.div_audit_unit_2);
        mDivAuditYear2= (DetailsItemView) findViewById(R.id.div_audit_year_2);
        mDivAuditAsset2 = (DetailsItemView) findViewById(R.id.div_audit_asset_2);
        mDivAuditDebt2 = (DetailsItemView) findViewById(R.id.div_audit_debt_2);
        mDivAuditEquity2 = (DetailsItemView) findViewById(R.id.div_audit_equity_2);
        mDivAuditEarning2 = (DetailsItemView) findViewById(R.id.div_audit_earning_2);
        mDivAuditNetProfit2 = (DetailsItemView) findViewById(R.id.div_audit_net_profit_2);
        mDivAuditProfit2 = (DetailsItemView) findViewById(R.id.div_audit_profit_2);
        mLlAuditReport3 = (LinearLayout) findViewById(R.id.ll_audit_report_3);
        mDivAuditUnit3 = (DetailsItemView) findViewById(R.id.div_audit_unit_3);
        mDivAuditYear3= (DetailsItemView) findViewById(R.id.div_audit_year_3);
        mDivAuditAsset3 = (DetailsItemView) findViewById(R.id.div_audit_asset_3);
        mDivAuditDebt3 = (DetailsItemView) findViewById(R.id.div_audit_debt_3);
        mDivAuditEquity3 = (DetailsItemView) findViewById(R.id.div_audit_equity_3);
        mDivAuditEarning3 = (DetailsItemView) findViewById(R.id.div_audit_earning_3);
        mDivAuditNetProfit3 = (DetailsItemView) findViewById(R.id.div_audit_net_profit_3);
        mDivAuditProfit3 = (DetailsItemView) findViewById(R.id.div_audit_profit_3);

        /*封装资产评估与交易信息*/
        mDivStmtDate = (DetailsItemView) findViewById(R.id.div_stmt_date);
        mDivStmtType = (DetailsItemView) findViewById(R.id.div_stmt_type);
        mDivStmtAsset = (DetailsItemView) findViewById(R.id.div_stmt_asset);
        mDivStmtDebt = (DetailsItemView) findViewById(R.id.div_stmt_debt);
        mDivStmtEquity = (DetailsItemView) findViewById(R.id.div_stmt_equity);
        mDivStmtEarning= (DetailsItemView) findViewById(R.id.div_stmt_earning);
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

        /*封装交易信息*/
        mDivBuyerName = (DetailsItemView) findViewById(R.id.div_buyer_name);
        mDivExchangeType = (DetailsItemView) findViewById(R.id.div_exchange_type);
        mDivTradeValue = (DetailsItemView) findViewById(R.id.div_trade_value);
        mDivTradeDate = (DetailsItemView) findViewById(R.id.div_trade_date);


        createTestData();
    }

    /**
     * Adds the four fixed tab entries with only index 0 selected, matching the state
     * onScrollChanged computes at the top of the page. It appends without clearing, so a second
     * call would leave eight entries.
     */
    private void createTestData() {
        TestDetailsBar bar1 = new TestDetailsBar();
        bar1.setText("概述");
        bar1.setSelect(true);
        TestDetailsBar bar2 = new TestDetailsBar();
        bar2.setText("项目详情");
        bar2.setSelect(false);
        TestDetailsBar bar3 = new TestDetailsBar();
        bar3.setText("企业信息");
        bar3.setSelect(false);
        TestDetailsBar bar4 = new TestDetailsBar();
        bar4.setText("成交信息");
        bar4.setSelect(false);
        detailsBarList.add(bar1);
        detailsBarList.add(bar2);
        detailsBarList.add(bar3);
        detailsBarList.add(bar4);
        mBarAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        // The back row's clicks go to onClick, and tab taps go to onItemClick.
        mLlDetailsBack.setOnClickListener(this);
        mBarAdapter.setOnItemClickListener(this);
        ViewTreeObserver observer = mIvBannner.getViewTreeObserver();
        // The listener removes itself on its first call, so the banner height is read once after
        // the first layout. The scroll listener is attached only then, so onScrollChanged never
        // compares against the initial height of 0.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mIvBannner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mIvBannner.getHeight();
                mGsv.setScrollViewListener(DealStockDetailsActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then a click on the back row closes the activity.
        // Other ids are ignored here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_details_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 scrolls back to the top. Positions 1 to 3 scroll to their section's top minus
        // barTop, the same offset onScrollChanged uses to select that tab, and any other position
        // does nothing.
        switch (position){
            case 0:
                mGsv.smoothScrollToSlow(0, 0, duration);
                break;
            case 1:
                mGsv.smoothScrollToSlow(0, mLlDetailsInfo.getTop()-barTop, duration);
                break;
            case 2:
                mGsv.smoothScrollToSlow(0, mLlDetailsEnterprise.getTop()-barTop, duration);
                break;
            case 3:
                mGsv.smoothScrollToSlow(0, mLlDetailsDealinfo.getTop()-barTop, duration);
                break;
        }
    }


    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y,int oldx, int oldy) {
        // select starts at 0, so the first tab stays selected while the page is over the banner or
        // above the info section. The info and enterprise boundaries subtract barTop, while the
        // deal boundary subtracts 800. With mLlDetailsDealinfo at top 3000, tab 3 is therefore
        // selected from y = 2200 onward.
        int select = 0;
        int infoTop = mLlDetailsInfo.getTop()-barTop;
        int enterTop = mLlDetailsEnterprise.getTop()-barTop;
        int dealinfoTop = mLlDetailsDealinfo.getTop()-800;
        // Over the banner the top bar becomes fully transparent with the same RGB colour. If the
        // strip was showing, it slides out, is hidden and the back icon changes.
        if(y <= height){
            mLlDetailsTopBar.setBackgroundColor(Color.argb(0, 18, 91, 159));
            if(flag){
                flag = false;
                mLlSlideBar.setAnimation(AnimUtils.outToRightAnimation());
                mLlSlideBar.setVisibility(View.GONE);
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back_blue);
            }
        }else if(y > height && y < infoTop){
            mLlDetailsTopBar.setBackgroundColor(Color.argb(255, 18, 91, 159));
            if(!flag){
                flag = true;
                mLlSlideBar.setVisibility(View.VISIBLE);
                mLlSlideBar.setAnimation(AnimUtils.inFromRightAnimation());
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back);
            }
        }else if(y >= infoTop && y < enterTop){
            select = 1;
            // The strip is scrolled so that the entry before the selected one sits at offset 0.
            // For select 1 that is entry 0, for select 2 entry 1, for select 3 entry 2, and
            // setStackFromEnd(true) is applied as well.
            mLinearLayoutManager.scrollToPositionWithOffset(0,0);
            mLinearLayoutManager.setStackFromEnd(true);
        }else if(y >= enterTop && y < dealinfoTop){
            select = 2;
            mLinearLayoutManager.scrollToPositionWithOffset(1,0);
            mLinearLayoutManager.setStackFromEnd(true);
        }else if(y >= dealinfoTop){
            select = 3;
            mLinearLayoutManager.scrollToPositionWithOffset(2,0);
            mLinearLayoutManager.setStackFromEnd(true);
        }

        // Exactly one entry ends up selected, since select is always 0 to 3 and the list holds
        // four entries. The whole strip is refreshed on every scroll event.
        for (int i=0; i<detailsBarList.size(); i++){
            if(i==select){
                detailsBarList.get(i).setSelect(true);
            }else {
                detailsBarList.get(i).setSelect(false);
            }
        }
        mBarAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the request parameters in a TreeMap, so they iterate in key order: pid,
     * projectClassifyCode, sysCode. It registers a listener and then starts the call, so the
     * listener is in place before any result can arrive.
     */
    private void getDetailsByPid() {
        ProjectEngineImpl engine=new ProjectEngineImpl();
        Map<String,String> params= new TreeMap<String,String>();
        params.put("pid",mPid);
        params.put("projectClassifyCode", STOCK);
        params.put("sysCode","2");
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object response, int requestCode) {
                // Message.obtain reuses a pooled message. Setting what to requestCode is what lets
                // the handler's switch pick the response it knows how to read.
                Message msg=Message.obtain();
                msg.what=requestCode;
                msg.obj=response;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure the dialog is closed and a toast is shown with the application
                // context. The page keeps its empty layout content and nothing retries the
                // request.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        // The activity is passed as the first argument together with the parameter map and the
        // same classification value placed in the map.
        engine.getDetailsByPid(this,params, STOCK);

    }

}
