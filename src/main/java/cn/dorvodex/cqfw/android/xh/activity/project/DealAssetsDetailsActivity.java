/*
 * Shows the details of one property-rights trade project and moves around it through a tab bar at
 * the top. initLayout reads the project pid, finds the views, shows a progress dialog and requests
 * the details; the request's success callback posts the result to the handler, which closes the
 * dialog and fills the header text views and every DetailsItemView. The four tabs in
 * detailsBarList scroll the GradationScrollView to a section. Scroll events fade the top bar in or
 * out and highlight the tab of the section in view. The scroll listener is attached only after the
 * banner's first layout, so that height is known before any scroll is judged against it.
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
import cn.dorvodex.cqfw.android.xh.domain.project.AssetsData;
import cn.dorvodex.cqfw.android.xh.domain.test.TestDetailsBar;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.ui.DetailsItemView;
import cn.dorvodex.cqfw.android.xh.ui.GradationScrollView;
import cn.dorvodex.cqfw.android.xh.utils.AnimUtils;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>Title: DealAssetsDetailsActivity</p>
 * <p>Description: 产权交易-详情页</p>
 */
public class DealAssetsDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, NationalAdapter.OnItemClickListener {

    /**
     * Category code sent as projectClassifyCode and passed to the engine call in getDetailsByPid.
     */
    public static final String ASSETS = "C01";//产权交易大类code

    private ImageView mIvDetailsBack;//返回按钮-导航栏1
    private LinearLayout mLlDetailsTopBar;//详情导航栏外部，1、2、白色背景
    private LinearLayout mLlSlideBar;//详情导航栏内部 2、滑动时导航条
    private GradationScrollView mGsv;//渐变scrollView
    private ImageView mIvBannner;//产品banner
    private RelativeLayout mRlTool;//产品banner底部工具栏

    private LinearLayout mLlDetailsSummary;//产品详情项目概述
    private LinearLayout mLlDetailsInfo;//产品详情项目信息
    private LinearLayout mLlDetailsTerms;//产品详情交易条件
    private LinearLayout mLlDetailsDealinfo;//产品详情成交信息

    private LinearLayout mLlDetailsBack;//返回按钮-导航栏2

    private RecyclerView mRvBar;//recyclerView导航条
    private DetailsBarAdapter mBarAdapter;
    private List<TestDetailsBar> detailsBarList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;

    private TextView mTvProjectName;//项目名称
    private TextView mTvProjectCode;//项目编码
    private TextView mTvProjectType;//项目类型
    private TextView mTvBuyerName;//买方名称
    private TextView mTvExchangeType;//交易方式
    private TextView mTvTradeValue;//交易价格
    private TextView mTvTradeDate;//交易时间

    private DetailsItemView mDivProjectName;//项目名称
    private DetailsItemView mDivProperty;//产权类别
    private DetailsItemView mDivZone;//所属区域
    private DetailsItemView mDivIsGz;
    private DetailsItemView mDivIsBind;//是否打包
    private DetailsItemView mDivTransferNotes;//转让标的简述
    private DetailsItemView mDivCatalog;//产权交易目录
    private DetailsItemView mDivImportantInfo;//重要通知
    private DetailsItemView mDivPreExchangeType;//预披露交易形式
    private DetailsItemView mDivHasPriority;//是否有优先购买权
    private DetailsItemView mDivProjectPrice;//项目挂牌价格
    private DetailsItemView mDivIncrementValue;//加价方式
    private DetailsItemView mDivIsDeposit;//是否需要交保证金
    private DetailsItemView mDivDeposit;//保证金
    private DetailsItemView mDivDepositData;//保证金缴纳起始日期
    private DetailsItemView mDivDepositDataEnd;//保证金缴纳截止日期
    private DetailsItemView mDivWebBidDateStart;//竞价开始日期
    private DetailsItemView mDivWebBidDateEnd;//竞价结束日期
    private DetailsItemView mDivLimitTime;//产权交易有效期
    private DetailsItemView mDivPostPone;//不足三个竞买申请登记,是否顺延（有/无）
    private DetailsItemView mDivBuyerPostulate;//意向受让方条件
    private DetailsItemView mDivBuyerName;//买方名称
    private DetailsItemView mDivExchangeType;//交易方式
    private DetailsItemView mDivTradeValue;//交易价格
    private DetailsItemView mDivTradeDate;//交易时间


    /**
     * Banner height in pixels, set once in the global layout callback; onScrollChanged treats
     * scroll offsets up to this value as still over the banner.
     */
    private int height;//imageVIew高
    /**
     * True while the opaque top bar and slide bar are shown; it makes the show and hide animations
     * run once per crossing of the banner edge rather than on every scroll event.
     */
    private boolean flag = false;//标识渐变标题栏各显示/隐藏状态
    /**
     * Pixel offset taken off a section's top when scrolling to it or judging which section is in
     * view, so the section starts below the top bar.
     */
    private int barTop = 100;//顶部导航栏的高度
    private int duration = 500;//滑动持续时间
    private boolean collection = false;//是否收藏

    /**
     * Stays null when the intent carries no "bundle" extra; it is still sent as the "pid" request
     * parameter.
     */
    private String mPid;//项目Pid

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. That is the UI thread, which lets the network callback touch views through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 4 is handled; getDetailsByPid sets what to the engine's request code,
                // so any other code is ignored here.
                case 4:
                    PromptManager.closeProgressDialog();
                    mData = (AssetsData) msg.obj;
                    if (mData != null) {
                        // The banner URL is a fixed host prefix followed by the image path from
                        // the response.
                        String imgUrl = "http://img.example/" + mData.getImgUrl();
                        Glide.with(DealAssetsDetailsActivity.this).load(imgUrl).into(mIvBannner);
                        mTvProjectName.setText(mData.getProjectName());
                        mTvProjectCode.setText(mData.getProjectCode());
                        mTvProjectType.setText(mData.getProjectType());
                        mTvBuyerName.setText(mData.getBuyerName());
                        mTvExchangeType.setText(mData.getExchangeType());
                        mTvTradeValue.setText(mData.getTradeValue());
                        // Keeps only the text before the first space, dropping any time part. A
                        // trade date with no space is shown whole.
                        mTvTradeDate.setText(mData.getTradeDate().split(" ")[0]);

                        mDivProjectName.setDetailsContent(mData.getProjectName());
                        mDivProperty.setDetailsContent(mData.getProperty());
                        mDivZone.setDetailsContent(mData.getZone());
                        mDivIsGz.setDetailsContent(mData.getIsGz());
                        mDivIsBind.setDetailsContent(mData.getIsBind());
                        mDivTransferNotes.setDetailsContent(mData.getTransferNotes());
                        mDivCatalog.setDetailsContent(mData.getCatalog());
                        mDivImportantInfo.setDetailsContent(mData.getImportantInfo());
                        mDivPreExchangeType.setDetailsContent(mData.getPreExchangeType());
                        mDivHasPriority.setDetailsContent(mData.getHasPriority());
                        mDivProjectPrice.setDetailsContent(mData.getProjectPrice());
                        mDivIncrementValue.setDetailsContent(mData.getIncrementValue());
                        mDivIsDeposit.setDetailsContent(mData.getIsDeposit());
                        mDivDeposit.setDetailsContent(mData.getDeposit());
                        // The four deposit and bidding dates go through DateUtils.dateFormatYMD;
                        // the trade date above is cut at the first space instead.
                        mDivDepositData.setDetailsContent(DateUtils.dateFormatYMD(mData.getDepositDate()));
                        mDivDepositDataEnd.setDetailsContent(DateUtils.dateFormatYMD(mData.getDepositDateEnd()));
                        mDivWebBidDateStart.setDetailsContent(DateUtils.dateFormatYMD(mData.getWebBidDateStart()));
                        mDivWebBidDateEnd.setDetailsContent(DateUtils.dateFormatYMD(mData.getWebBidDateEnd()));
                        mDivLimitTime.setDetailsContent(mData.getLimitTime());
                        mDivPostPone.setDetailsContent(mData.getPostPone());
                        mDivBuyerPostulate.setDetailsContent(mData.getBuyerPostulate());
                        mDivBuyerName.setDetailsContent(mData.getBuyerName());
                        mDivExchangeType.setDetailsContent(mData.getExchangeType());
                        mDivTradeValue.setDetailsContent(mData.getTradeValue());
                        mDivTradeDate.setDetailsContent(mData.getTradeDate().split(" ")[0]);
                    }
                    break;
            }
        }
    };
    /**
     * Last loaded details; written only by the handler.
     */
    private AssetsData mData;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_assets_deal_details);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPid = bundle.getString("pid");
        }
        // Views must be found before the request starts, because the handler writes into them when
        // the response arrives.
        initView();

        PromptManager.showProgressDialog(this, "加载中");
        getDetailsByPid();
    }

    private void initView() {
        mIvDetailsBack = (ImageView) findViewById(R.id.iv_details_back);
        mLlDetailsTopBar = (LinearLayout) findViewById(R.id.ll_details_top_bar);
        mLlSlideBar = (LinearLayout) findViewById(R.id.ll_slide_bar);
        mGsv = (GradationScrollView) findViewById(R.id.gsv);
        mIvBannner = (ImageView) findViewById(R.id.iv_banner);
        mRlTool = (RelativeLayout) findViewById(R.id.rl_tool);
        // The banner's bottom toolbar is hidden on this screen.
        mRlTool.setVisibility(View.GONE);

        mLlDetailsSummary = (LinearLayout) findViewById(R.id.ll_details_summary);
        mLlDetailsInfo = (LinearLayout) findViewById(R.id.ll_details_info);
        mLlDetailsTerms = (LinearLayout) findViewById(R.id.ll_details_terms);
        mLlDetailsDealinfo = (LinearLayout) findViewById(R.id.ll_details_dealinfo);

        mLlDetailsBack = (LinearLayout) findViewById(R.id.ll_details_back);
        mRvBar = (RecyclerView) findViewById(R.id.rv_bar);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBar.setLayoutManager(mLinearLayoutManager);
        // The adapter gets the same list object that createTestData and onScrollChanged change
        // before they call notifyDataSetChanged.
        mBarAdapter = new DetailsBarAdapter(this, detailsBarList);
        mRvBar.setAdapter(mBarAdapter);

        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvProjectCode = (TextView) findViewById(R.id.tv_project_code);
        mTvProjectType = (TextView) findViewById(R.id.tv_project_type);
        mTvBuyerName = (TextView) findViewById(R.id.tv_buyer_name);
        mTvExchangeType = (TextView) findViewById(R.id.tv_exchange_type);
        mTvTradeValue = (TextView) findViewById(R.id.tv_trade_value);
        mTvTradeDate = (TextView) findViewById(R.id.tv_trade_date);

        mDivProjectName = (DetailsItemView) findViewById(R.id.div_project_name);//项目名称
        mDivProperty = (DetailsItemView) findViewById(R.id.div_property);//产权类别
        mDivZone = (DetailsItemView) findViewById(R.id.div_zone);//所属区域
        mDivIsGz = (DetailsItemView) findViewById(R.id.div_is_gz);
        mDivIsBind = (DetailsItemView) findViewById(R.id.div_is_bind);//是否打包
        mDivTransferNotes = (DetailsItemView) findViewById(R.id.div_transfer_notes);//转让标的简述
        mDivCatalog = (DetailsItemView) findViewById(R.id.div_catalog);//产权交易目录
        mDivImportantInfo = (DetailsItemView) findViewById(R.id.div_important_info);//重要通知
        mDivPreExchangeType = (DetailsItemView) findViewById(R.id.div_pre_exchange_type);//预披露交易形式
        mDivHasPriority = (DetailsItemView) findViewById(R.id.div_has_priority);//是否有优先购买权
        mDivProjectPrice = (DetailsItemView) findViewById(R.id.div_project_price);//项目挂牌价格
        mDivIncrementValue = (DetailsItemView) findViewById(R.id.div_increment_value);//加价方式
        mDivIsDeposit = (DetailsItemView) findViewById(R.id.div_is_deposit);//是否需要交保证金
        mDivDeposit = (DetailsItemView) findViewById(R.id.div_deposit);//保证金
        mDivDepositData = (DetailsItemView) findViewById(R.id.div_deposit_data);//保证金缴纳起始日期
        mDivDepositDataEnd = (DetailsItemView) findViewById(R.id.div_deposit_data_end);//保证金缴纳截止日期
        mDivWebBidDateStart = (DetailsItemView) findViewById(R.id.div_web_bid_date_start);//竞价开始日期
        mDivWebBidDateEnd = (DetailsItemView) findViewById(R.id.div_web_bid_date_end);//竞价结束日期
        mDivLimitTime = (DetailsItemView) findViewById(R.id.div_limit_time);//产权交易有效期
        mDivPostPone = (DetailsItemView) findViewById(R.id.div_post_pone);//不足三个竞买申请登记,是否顺延（有/无）
        mDivBuyerPostulate = (DetailsItemView) findViewById(R.id.div_buyer_postulate);//意向受让方条件
        mDivBuyerName = (DetailsItemView) findViewById(R.id.div_buyer_name);//买方名称
        mDivExchangeType = (DetailsItemView) findViewById(R.id.div_exchange_type);//交易方式
        mDivTradeValue = (DetailsItemView) findViewById(R.id.div_trade_value);//交易价格
        mDivTradeDate = (DetailsItemView) findViewById(R.id.div_trade_date);//交易时间


        createTestData();
    }

    /**
     * Builds the four tabs in section order, with only the first selected at first. Their indices
     * match the onItemClick positions and the selectTop values 0 to 3 in onScrollChanged.
     */
    private void createTestData() {
        TestDetailsBar bar1 = new TestDetailsBar();
        bar1.setText("概述");
        bar1.setSelect(true);

        TestDetailsBar bar2 = new TestDetailsBar();
        bar2.setText("项目详情");
        bar2.setSelect(false);

        TestDetailsBar bar3 = new TestDetailsBar();
        bar3.setText("交易条件");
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
        mLlDetailsBack.setOnClickListener(this);
        mBarAdapter.setOnItemClickListener(this);
        // The banner height is 0 until layout has run, so it is read in a global layout callback.
        ViewTreeObserver observer = mIvBannner.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the height is read and the scroll listener attached only once.
                mIvBannner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mIvBannner.getHeight();
                // Attached only now, so onScrollChanged never compares y against a height of 0.
                mGsv.setScrollViewListener(DealAssetsDetailsActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this class then handles only its own back button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_details_back:
                finish();
                break;
        }
    }

    /**
     * @Description 顶部工具条的item点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        // Each target is the section's top minus barTop, so the section lands under the top bar.
        // For example, a terms section at 2000 scrolls to 1900. Position 0 goes to the very top.
        switch (position) {
            case 0://项目概述
                mGsv.smoothScrollToSlow(0, 0, duration);//智能滚动Scrollview
                break;
            case 1://项目详情
                mGsv.smoothScrollToSlow(0, mLlDetailsInfo.getTop() - barTop, duration);
                break;
            case 2://交易条件
                mGsv.smoothScrollToSlow(0, mLlDetailsTerms.getTop() - barTop, duration);
                break;
            case 3://成交信息
                mGsv.smoothScrollToSlow(0, mLlDetailsDealinfo.getTop() - barTop, duration);
                break;
        }

    }

    /**
     * @Description 渐变scrollView滑动监听
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Bands are judged in order. Up to the banner height: transparent bar. Below infoTop:
        // opaque bar. Then info, terms and deal info. Section tops are read on every call, so they
        // follow layout changes.
        int infoTop = mLlDetailsInfo.getTop() - barTop;
        int termsTop = mLlDetailsTerms.getTop() - barTop;
        //包括第一个item的高度，还有rv的内边距等一些高度，应该是每个item的高乘以个数+内边距等数据。
        int dealinfoTop = mLlDetailsDealinfo.getTop() - 800;
        // Stays 0 in the first two bands, so over the banner and the summary the first tab is
        // selected.
        int selectTop = 0;
        // Alpha 0 makes the bar fully transparent while the banner is in view. The hide animation
        // and the blue back icon apply only on the change from shown to hidden.
        if (y <= height) {
            mLlDetailsTopBar.setBackgroundColor(Color.argb(0, 18, 91, 159));
            if (flag) {
                flag = false;
                mLlSlideBar.setAnimation(AnimUtils.outToRightAnimation());//白色背景 out
                mLlSlideBar.setVisibility(View.GONE);//out之后。gone
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back_blue);//返回按钮：蓝色。
            }
        } else if (y > height && y < infoTop) {
            mLlDetailsTopBar.setBackgroundColor(Color.argb(255, 18, 91, 159));//滑动之后。滑动栏背景设为蓝色
            if (!flag) {
                flag = true;
                mLlSlideBar.setVisibility(View.VISIBLE);
                mLlSlideBar.setAnimation(AnimUtils.inFromRightAnimation());//蓝色背景 in
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back);//返回按钮：白色。
            }
        } else if (y >= infoTop && y < termsTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 1;
        } else if (y >= termsTop && y < dealinfoTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 2;
        } else if (y >= dealinfoTop) {
            mLinearLayoutManager.scrollToPositionWithOffset(2, 0);
            mLinearLayoutManager.setStackFromEnd(true);
            selectTop = 3;
        }

        // Sets exactly one tab selected, then redraws the whole list on every scroll event.
        for (int i = 0; i < detailsBarList.size(); i++) {
            if (i == selectTop) {
                detailsBarList.get(i).setSelect(true);
            } else {
                detailsBarList.get(i).setSelect(false);
            }
        }
        mBarAdapter.notifyDataSetChanged();

    }

    /***
     * @Description 根据项目id查询项目详情
     */
    private void getDetailsByPid() {
        ProjectEngineImpl impl = new ProjectEngineImpl();
        // TreeMap keeps the parameters sorted by key: pid, projectClassifyCode, sysCode.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("pid", mPid);
        params.put("projectClassifyCode", ASSETS);
        params.put("sysCode", "2");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                // The engine's callback is not assumed to be on the UI thread, so the result goes
                // through the handler with the request code as what.
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure the dialog opened in initLayout is closed and a toast is shown; the
                // views keep their layout defaults.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        impl.getDetailsByPid(this, params, ASSETS);
    }
}
