/*
 * Shows the details of one property-rights trade project, identified by a pid passed in through
 * the launching intent's "bundle" extra. initLayout binds every view, builds the four-entry
 * section bar and sends a request with the pid and the "C02" category. The engine's success
 * callback is forwarded as a Message to the handler, which closes the progress dialog and fills
 * the banner text views and the three groups of detail rows. setListener attaches the scroll
 * listener only after the banner has been laid out, because onScrollChanged compares the scroll
 * offset with the banner height to fade the top bar, show the slide bar and pick the highlighted
 * section. Tapping a bar entry scrolls to its section, and the selection flags in detailsBarList
 * are shared by the scroll and tap paths.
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
import cn.dorvodex.cqfw.android.xh.domain.project.PropertyData;
import cn.dorvodex.cqfw.android.xh.domain.test.TestDetailsBar;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.ui.DetailsItemView;
import cn.dorvodex.cqfw.android.xh.ui.GradationScrollView;
import cn.dorvodex.cqfw.android.xh.utils.AnimUtils;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 产权交易项目详情
 */

public class DealPropertyDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, NationalAdapter.OnItemClickListener{

    // 项目类别标识
    public static final String PROPERTY = "C02";

    // 顶部定位条是否显示
    private boolean flag = false;
    // Banner图高度
    private int height;
    // 滑动定位条距离顶端距离
    private int barTop = 100;
    // 滑动时长
    private int duration = 500;
    // 是否收藏
    private boolean collection = false;

    /**
     * Top bar whose background switches from fully transparent to opaque once the scroll passes
     * the banner.
     */
    private LinearLayout mLlDetailsTopBar;
    /**
     * Back arrow whose image is swapped between two variants in the same steps that show or hide
     * the slide bar.
     */
    private ImageView mIvDetailsBack;
    /**
     * Clickable area routed through onClick, where it finishes the activity.
     */
    private LinearLayout mLlDetailsBack;
    // 滑动顶部定位条
    private LinearLayout mLlSlideBar;
    /**
     * Scroll container: it reports offsets to onScrollChanged and performs the timed scrolls
     * requested by onItemClick.
     */
    private GradationScrollView mGsv;
    // Banner图
    private ImageView mIvBannner;
    // 显示在Banner图上的信息
    private TextView mTvProjectName, mTvProjectCode, mTvIndustyCode, mTvBuyerName, mTvExchangeType, mTvTradeValue, mTvTradeDate;
    // 滑动定位条
    private RecyclerView mRvBar;
    // 收藏、导航不显示
    private RelativeLayout mRlTool;

    // 各个块儿item的id
    private LinearLayout mLlDetailsSummary, mLlDetailsInfo, mLlDetailsEnterprise, mLlDetailsDealinfo;

    // 项目信息
    private DetailsItemView mDivProjectName, mDivProjectType, mDivGoType, mDivPreExchangeType, mDivImportantInfo, mDivTransPromise, mDivBuyerPostulate, mDivOtherConditions;
    // 企业信息
    private DetailsItemView mDivSubjectCompanyName, mDivZone, mDivEconomyType, mDivIndustyCode, mDivRegisteredCapital,
            mDivRegisteredAddress, mDivEmployeeQuantity, mDivManagerScale, mDivBusinessScope, mDivAuditYear,
            mDivEvaluateDateAuditor, mDivStmtType, mDivStmtDate, mDivAuditAsset,
            mDivBookAsset, mDivAuditDebt, mDivBookDebt, mDivAuditEquity, mDivBookEquity, mDivAuditProfit,
            mDivAuditNetProfit, mDivAuditEarning, mDivEvaluateUnit, mDivEvaluateDate, mDivEvaluateDateAuditorBase,
            mDivApproveUnit, mDivApproveDate, mDivEvaluateAsset, mDivEvaluateDebt, mDivEvaluateEquity,
            mDivObjectEvaluateValue, mDivLawFirm;
    // 成交信息
    private DetailsItemView mDivSellPercent, mDivGetControllingInterest, mDivIsBind, mDivHasContailGround, mDivBuyerName,
            mDivExchangeType, mDivTradeValue, mDivTradeDate;


    /**
     * Section bar entries. Index i here is position i in onItemClick and the selectTop value in
     * onScrollChanged. createBarData and onScrollChanged change entries of this list and then call
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<TestDetailsBar> detailsBarList = new ArrayList<>();
    private DetailsBarAdapter mBarAdapter;
    /**
     * Kept as a field so onScrollChanged can scroll the horizontal bar to keep the current
     * section's entry in view.
     */
    private LinearLayoutManager mLinearLayoutManager;

    // 上个页面传过来的pid
    private String mPid;
    // 根据PID获取的项目详情资料
    private PropertyData mData;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_property_deal_details);
        // With no bundle, mPid stays null and the request is still sent with a null pid value in
        // its parameters.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPid = bundle.getString("pid");
        }

        // Views must be bound before the request starts, since the success case of the handler
        // writes into them.
        initView();
        PromptManager.showProgressDialog(this, "加载中");
        // The dialog opened above is closed either by the handler's success case or by onFailure.
        getDetailsByPid();
    }

    // 加载控件
    private void initView() {
        mIvDetailsBack = (ImageView) findViewById(R.id.iv_details_back);
        mLlDetailsTopBar = (LinearLayout) findViewById(R.id.ll_details_top_bar);
        mLlSlideBar = (LinearLayout) findViewById(R.id.ll_slide_bar);

        mGsv = (GradationScrollView) findViewById(R.id.gsv);
        mIvBannner = (ImageView) findViewById(R.id.iv_banner);

        mRlTool = (RelativeLayout) findViewById(R.id.rl_tool);
        // The collect and navigation tools are hidden on this screen.
        mRlTool.setVisibility(View.GONE);
        mLlDetailsSummary = (LinearLayout) findViewById(R.id.ll_details_summary);
        mLlDetailsInfo = (LinearLayout) findViewById(R.id.ll_details_info);
        mLlDetailsEnterprise = (LinearLayout) findViewById(R.id.ll_details_enterprise);
        mLlDetailsDealinfo = (LinearLayout) findViewById(R.id.ll_details_dealinfo);

        mLlDetailsBack = (LinearLayout) findViewById(R.id.ll_details_back);

        mRvBar = (RecyclerView) findViewById(R.id.rv_bar);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The orientation is set before the manager is attached, so the four section titles form
        // one row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置菜单索引布局为横向, 水平方向排列
        mRvBar.setLayoutManager(mLinearLayoutManager);
        mBarAdapter = new DetailsBarAdapter(this, detailsBarList);
        mRvBar.setAdapter(mBarAdapter);

        // 显示在Banner图上的信息
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvProjectCode = (TextView) findViewById(R.id.tv_project_code);
        mTvIndustyCode = (TextView) findViewById(R.id.tv_industy_code);
        mTvBuyerName = (TextView) findViewById(R.id.tv_buyer_name);
        mTvExchangeType = (TextView) findViewById(R.id.tv_exchange_type);
        mTvTradeValue = (TextView) findViewById(R.id.tv_trade_value);
        mTvTradeDate = (TextView) findViewById(R.id.tv_trade_date);

        // 概述内容填入Div内，项目信息
        mDivProjectName = (DetailsItemView) findViewById(R.id.div_project_name);
        mDivProjectType = (DetailsItemView) findViewById(R.id.div_project_type);
        mDivGoType = (DetailsItemView) findViewById(R.id.div_go_type);
        mDivPreExchangeType = (DetailsItemView) findViewById(R.id.div_pre_exchange_type);
        mDivImportantInfo = (DetailsItemView) findViewById(R.id.div_important_info);
        mDivTransPromise = (DetailsItemView) findViewById(R.id.div_trans_promise);
        mDivBuyerPostulate = (DetailsItemView) findViewById(R.id.div_buyer_postulate);
        mDivOtherConditions = (DetailsItemView) findViewById(R.id.div_other_conditions);

        // 企业信息
        mDivSubjectCompanyName = (DetailsItemView) findViewById(R.id.div_subject_company_name);
        mDivZone = (DetailsItemView) findViewById(R.id.div_zone);
        mDivEconomyType = (DetailsItemView) findViewById(R.id.div_economy_type);
        mDivIndustyCode = (DetailsItemView) findViewById(R.id.div_industy_code);
        mDivRegisteredCapital = (DetailsItemView) findViewById(R.id.div_registered_capital);
        mDivRegisteredAddress = (DetailsItemView) findViewById(R.id.div_registered_address);
        mDivEmployeeQuantity = (DetailsItemView) findViewById(R.id.div_employee_quantity);
        mDivManagerScale = (DetailsItemView) findViewById(R.id.div_manager_scale);
        mDivBusinessScope = (DetailsItemView) findViewById(R.id.div_business_scope);

        mDivAuditYear = (DetailsItemView) findViewById(R.id.div_audit_year);
        mDivEvaluateDateAuditor = (DetailsItemView) findViewById(R.id.div_evaluate_date_auditor);
        mDivStmtType = (DetailsItemView) findViewById(R.id.div_stmt_type);
        mDivStmtDate = (DetailsItemView) findViewById(R.id.div_stmt_date);
        mDivAuditAsset = (DetailsItemView) findViewById(R.id.div_audit_asset);
        mDivBookAsset = (DetailsItemView) findViewById(R.id.div_book_asset);
        mDivAuditDebt = (DetailsItemView) findViewById(R.id.div_audit_debt);
        mDivBookDebt = (DetailsItemView) findViewById(R.id.div_book_debt);
        mDivAuditEquity = (DetailsItemView) findViewById(R.id.div_audit_equity);
        mDivBookEquity = (DetailsItemView) findViewById(R.id.div_book_equity);
        mDivAuditProfit = (DetailsItemView) findViewById(R.id.div_audit_profit);
        mDivAuditNetProfit = (DetailsItemView) findViewById(R.id.div_audit_net_profit);
        mDivAuditEarning = (DetailsItemView) findViewById(R.id.div_audit_earning);
        mDivEvaluateUnit = (DetailsItemView) findViewById(R.id.div_evaluate_unit);
        mDivEvaluateDate = (DetailsItemView) findViewById(R.id.div_evaluate_date);
        mDivEvaluateDateAuditorBase = (DetailsItemView) findViewById(R.id.div_evaluate_date_auditor_base);
        mDivApproveUnit = (DetailsItemView) findViewById(R.id.div_approve_unit);
        mDivApproveDate = (DetailsItemView) findViewById(R.id.div_approve_date);
        mDivEvaluateAsset = (DetailsItemView) findViewById(R.id.div_evaluate_asset);
        mDivEvaluateDebt = (DetailsItemView) findViewById(R.id.div_evaluate_debt);
        mDivEvaluateEquity = (DetailsItemView) findViewById(R.id.div_evaluate_equity);
        mDivObjectEvaluateValue = (DetailsItemView) findViewById(R.id.div_object_evaluate_value);
        mDivLawFirm = (DetailsItemView) findViewById(R.id.div_law_firm);


        // 成交信息
        mDivSellPercent = (DetailsItemView) findViewById(R.id.div_sell_percent);
        mDivGetControllingInterest = (DetailsItemView) findViewById(R.id.div_get_controlling_interest);
        mDivIsBind = (DetailsItemView) findViewById(R.id.div_is_bind);
        mDivHasContailGround = (DetailsItemView) findViewById(R.id.div_has_contail_ground);
        mDivBuyerName = (DetailsItemView) findViewById(R.id.div_buyer_name);
        mDivExchangeType = (DetailsItemView) findViewById(R.id.div_exchange_type);
        mDivTradeValue = (DetailsItemView) findViewById(R.id.div_trade_value);
        mDivTradeDate = (DetailsItemView) findViewById(R.id.div_trade_date);



        // Runs after the adapter exists, because createBarData calls notifyDataSetChanged on it.
        createBarData();
    }

    // 创建测试Bar数据
    private void createBarData() {
        // 概述数据
        TestDetailsBar bar1 = new TestDetailsBar();
        bar1.setText("概述");
        // The summary entry starts selected, since the page opens at the top, which
        // onScrollChanged also maps to entry 0.
        bar1.setSelect(true);
        // 项目详情数据
        TestDetailsBar bar2 = new TestDetailsBar();
        bar2.setText("项目详情");
        bar2.setSelect(false);
        // 企业信息数据
        TestDetailsBar bar3 = new TestDetailsBar();
        bar3.setText("企业信息");
        bar3.setSelect(false);
        // 成交信息数据
        TestDetailsBar bar4 = new TestDetailsBar();
        bar4.setText("成交信息");
        bar4.setSelect(false);
        // The order of these adds fixes the positions: 0 summary, 1 project details, 2 enterprise
        // info, 3 deal info. onItemClick and onScrollChanged both rely on this order.
        detailsBarList.add(bar1);
        detailsBarList.add(bar2);
        detailsBarList.add(bar3);
        detailsBarList.add(bar4);
        // 更新数据
        mBarAdapter.notifyDataSetChanged();
    }

    // 设置监听
    @Override
    public void setListener() {
        // Clicks land in onClick, which filters by view id.
        mLlDetailsBack.setOnClickListener(this);

        mBarAdapter.setOnItemClickListener(this);

        // 获取Banner图高度后再监听滑动
        ViewTreeObserver observer = mIvBannner.getViewTreeObserver();
        // The banner height is 0 until layout. Waiting for the first global layout gives
        // onScrollChanged a real height to compare against.
        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed at once, so the height is read and the scroll
                        // listener registered only on the first layout pass.
                        mIvBannner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Read once. Later changes in banner size are not picked up by
                        // onScrollChanged.
                        height = mIvBannner.getHeight();
                        // Scroll callbacks begin only now, so none of them runs while height is
                        // still 0.
                        mGsv.setScrollViewListener(DealPropertyDetailsActivity.this);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The base activity's handling runs first; this class only adds the back action.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_details_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions 1 to 3 scroll to their block's top minus barTop (100), so the section lands
        // 100 pixels below the top of the scroll view; position 0 goes to the very top. For
        // example, an enterprise block with top 2400 scrolls to 2300 over duration 500. Any other
        // position does nothing.
        switch (position) {
            case 0:
                mGsv.smoothScrollToSlow(0, 0, duration);
                break;
            case 1:
                mGsv.smoothScrollToSlow(0, mLlDetailsInfo.getTop() - barTop, duration);
                break;
            case 2:
                mGsv.smoothScrollToSlow(0, mLlDetailsEnterprise.getTop() - barTop, duration);
                break;
            case 3:
                mGsv.smoothScrollToSlow(0, mLlDetailsDealinfo.getTop() - barTop, duration);
                break;
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        // 滑动距离定位条显示
        int infoTop = mLlDetailsInfo.getTop() - barTop;
        // Like infoTop, the enterprise boundary is the block top minus barTop. The deal boundary
        // subtracts 800 instead, so the last entry is selected once y reaches 800 pixels above the
        // deal block. The boundaries are recomputed from the current layout on every event.
        int enterTop = mLlDetailsEnterprise.getTop() - barTop;
        int dealinfoTop = mLlDetailsDealinfo.getTop() - 800;

        // Stays 0 for the banner and summary ranges, so the first entry stays highlighted until
        // infoTop is reached.
        int selectTop = 0;

        // The branches are tested in order, so the ranges are y ≤ height, height < y < infoTop,
        // infoTop ≤ y < enterTop, enterTop ≤ y < dealinfoTop, and y ≥ dealinfoTop. Example: with
        // height 600, infoTop 1400, enterTop 2300 and dealinfoTop 2900, y 1800 selects entry 1 and
        // y 3000 selects entry 3. If infoTop is not above height, the second branch never matches
        // and the slide bar is not shown on the way down.
        if (y <= height) {
            // 透明
            mLlDetailsTopBar.setBackgroundColor(Color.argb(0, 18, 91, 159));
            // flag records whether the slide bar is showing. The hide animation and icon swap
            // therefore run only on the change, not on every scroll event.
            if (flag) {
                flag = false;
                mLlSlideBar.setAnimation(AnimUtils.outToRightAnimation());
                mLlSlideBar.setVisibility(View.GONE);
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back_blue);
            }
        } else if (y > height && y < infoTop) {
            // Same RGB as the transparent case but with alpha 255, which makes the bar opaque once
            // the view has scrolled past the banner.
            mLlDetailsTopBar.setBackgroundColor(Color.argb(255, 18, 91, 159));
            if (!flag) {
                flag = true;
                mLlSlideBar.setVisibility(View.VISIBLE);
                mLlSlideBar.setAnimation(AnimUtils.inFromRightAnimation());
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back);
            }
        } else if (y >= infoTop && y < enterTop) {
            // Scrolls the horizontal bar so that entry selectTop − 1 sits at its start, keeping
            // the highlighted entry and the one before it in view. The stack-from-end flag is set
            // again on each event in this range.
            mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 1;
        } else if (y >= enterTop && y < dealinfoTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 2;
        } else if (y >= dealinfoTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(2, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 3;
        }

        // 标记当前被选中的Item
        for (int i = 0; i < detailsBarList.size(); i++) {
            // Exactly one entry, the one at selectTop, is marked selected. The adapter is then
            // notified on every scroll event, even when the selection has not changed.
            if (i == selectTop) {
                detailsBarList.get(i).setSelect(true);
            } else {
                detailsBarList.get(i).setSelect(false);
            }
        }
        // 更新数据
        mBarAdapter.notifyDataSetChanged();
    }


    /**
     * The handler is created while the activity is constructed, so handleMessage runs on that
     * thread's looper. The view updates below therefore stay on that thread, whatever thread calls
     * onSuccess.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what == 3 is handled. onSuccess copies the engine's request code into what, so
            // a message with any other code leads to no action here.
            switch (msg.what) {

                // 根据pid获取数据成功
                case 3: {

                    PromptManager.closeProgressDialog();

                    // A null result skips all filling, leaving the views empty with the dialog
                    // already closed.
                    mData = (PropertyData) msg.obj;

                    if (mData != null) {
                        // 项目Banner图
                        mIvBannner.setImageResource(R.mipmap.iv_logo);

                        // The banner text views show a subset of the same fields used by the
                        // detail rows below.
                        mTvProjectName.setText(mData.getProjectName());
                        mTvProjectCode.setText(mData.getProjectCode());
                        mTvIndustyCode.setText(mData.getIndustyCode());
                        mTvBuyerName.setText(mData.getBuyerName());
                        mTvExchangeType.setText(mData.getExchangeType());
                        mTvTradeValue.setText(mData.getTradeValue());
                        // Keeps the text before the first space, so a date-and-time value shows
                        // only its date part. A value with no space is shown whole.
                        mTvTradeDate.setText(mData.getTradeDate().split(" ")[0]);


                        // 项目信息
                        mDivProjectName.setDetailsContent(mData.getProjectName());
                        mDivProjectType.setDetailsContent(mData.getProjectType());
                        mDivGoType.setDetailsContent("");
                        mDivPreExchangeType.setDetailsContent(mData.getPreExchangeType());
                        mDivImportantInfo.setDetailsContent(mData.getImportantInfo());
                        mDivTransPromise.setDetailsContent(mData.getTransPromise());
                        mDivBuyerPostulate.setDetailsContent(mData.getBuyerPostulate());
                        mDivOtherConditions.setDetailsContent(mData.getOtherConditions());

                        // 企业信息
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
                        // Only the statement date passes through DateUtils.dateFormatYMD. The
                        // other date rows show the value as received.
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

                        // 成交信息
                        mDivSellPercent.setDetailsContent(mData.getSellPercent());
                        mDivGetControllingInterest.setDetailsContent(mData.getGetControllingInterest());
                        mDivIsBind.setDetailsContent(mData.getIsBind());
                        mDivHasContailGround.setDetailsContent(mData.getHasContailGround());
                        mDivBuyerName.setDetailsContent(mData.getBuyerName());
                        mDivExchangeType.setDetailsContent(mData.getExchangeType());
                        mDivTradeValue.setDetailsContent(mData.getTradeValue());
                        // Same trimming at the first space as the banner trade date.
                        mDivTradeDate.setDetailsContent(mData.getTradeDate().split(" ")[0]);

                    }
                    
                    break;
                }

            }
        }
    };

    /**
     * 根据不同项目PID查询项目详情
     */
    private void getDetailsByPid() {
        ProjectEngineImpl impl = new ProjectEngineImpl();
        // TreeMap keeps the request parameters ordered by key.
        Map<String, String> params = new TreeMap<>();
        params.put("pid", mPid);
        // The category code is sent here as projectClassifyCode and passed again as the last
        // argument of the engine call.
        params.put("projectClassifyCode", PROPERTY);
        params.put("sysCode", "2");
        // The listener must be set before the request is started at the end of this method, or the
        // result would have no receiver.
        impl.setmListener(new BaseEngine.HttpRequestListener() {

            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                // Success is forwarded through the handler instead of updating views here, so all
                // view work happens in handleMessage.
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure the dialog is closed and a toast reports a server error. The screen
                // keeps its unfilled views, and no retry is made.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        // Starts the request; its outcome returns only through the listener set above.
        impl.getDetailsByPid(this, params, PROPERTY);
    }

}
