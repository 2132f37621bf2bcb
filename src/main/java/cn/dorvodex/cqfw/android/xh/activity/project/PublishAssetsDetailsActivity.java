/*
 * Shows one asset-transfer listing: it reads a project id from the launching intent, requests its
 * details through ProjectEngineImpl, and fills a banner, a summary block and four detail sections
 * from the returned AssetsData. Every network call takes the same path: a fresh engine gets a
 * listener whose onSuccess wraps the result in a Message whose what is the request code, and the
 * shared handler switches on that code to update views and state. The fields mData and collection
 * are written only by that handler and are read by the source, favourite, message and share
 * actions. Scrolling sets the top bar's opacity, slides a tab bar in and out, and picks the
 * highlighted tab, while tapping a tab scrolls to its section.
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
import cn.dorvodex.cqfw.android.xh.domain.project.AssetsData;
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
import com.bumptech.glide.Glide;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements three callbacks: the scroll listener, which is attached only once the banner has been
 * measured; the tab-click listener of the bar adapter; and the message dialog's sendBack.
 */
public class PublishAssetsDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, NationalAdapter.OnItemClickListener,LeaveDialogUtils.SendBackListener{

    //项目分类编码
    public static final String ASSETS = "C01";

    private LinearLayout mLlDetailsBack;//详情返回
    private LinearLayout mLlDetailsTopBar;//顶部导航条
    private LinearLayout mLlSlideBar;//侧滑栏
    private GradationScrollView mGsv;//可监听滚动的scrollView
    private ImageView mIvBannner;//顶部banner
    private LinearLayout mLlSource;//信源
    private LinearLayout mLlCollect;//收藏
    private ImageView mIvCollect;//收藏图标
    private LinearLayout mLlShare;//分享
    private Button mBtnLeave;//留言按钮
    private ImageView mIvBottomSource;//底部信源图标
    private ImageView mIvBottomCollect;//底部收藏图标
    private ImageView mIvBottomShare;//底部分享图标
    private LinearLayout mLlDetailsSummary;//概述
    private LinearLayout mLlDetailsInfo;//项目详情
    private LinearLayout mLlDetailsTransferor;//转让方信息
    private LinearLayout mLlDetailsTerms;//交易条件
    private LinearLayout mLlDetailsContact;//联系信息
    private ImageView mIvDetailsBack;//侧滑栏返回
    private RecyclerView mRvBar;//顶部滑条
    private LinearLayoutManager mLinearLayoutManager;//导航栏布局管理器
    private DetailsBarAdapter mBarAdapter;

    /**
     * Holds the five tabs built in createTestData. A tab's index is both the position onItemClick
     * receives and the select value onScrollChanged computes. The adapter holds this same list, so
     * setSelect changes appear after notifyDataSetChanged.
     */
    private List<TestDetailsBar> detailsBarList = new ArrayList<>();//顶部导航栏数据源

    /**
     * True while the slide bar is showing. It makes onScrollChanged play the show or hide
     * animation only when the scroll crosses the banner's bottom edge, not on every scroll event.
     */
    private boolean flag = false;//顶部导航和侧滑导航切换控制标志位
    /**
     * Measured once in the global-layout callback and 0 until then, which is why the scroll
     * listener is attached only after it has been set.
     */
    private int height;//banner图片的高度
    /**
     * Pixels subtracted from a section's top when scrolling to it or testing the scroll position,
     * so the section settles below the top bar. For example, a section whose top is at 1500 is
     * reached at scroll y 1400.
     */
    private int barTop=100;//滑动定位时预留的导航高度
    /**
     * Passed to smoothScrollToSlow as the duration of every tab-tap scroll.
     */
    private int duration=500;//点击时切换到某一屏幕的滑动时间

    /**
     * Read from the "pid" key of the intent's "bundle" extra. It stays null when either is missing
     * and is then put as null into every request map that uses it.
     */
    private String mPid;//接口所需项目主键id
    /**
     * Mirrors the server's favourite state. Only handler cases 21, 22 and 23 change it, and
     * collectClick reads it to choose between collect and cancleCollect. It stays false until the
     * status query answers, so a tap before then sends a collect request.
     */
    private boolean collection = false;//收藏状态默认为false
    /**
     * Created anew on each tap of the message button and kept so handler case 24 can dismiss it
     * after a non-empty reply.
     */
    private LeaveDialogUtils mLeaveDialogUtils;

    //概述栏
    private TextView mTvProjectName;//项目名称
    private TextView mTvProjectCode;//项目编号
    private TextView mTvProjectType;//项目分类
    private TextView mTvProjectPrice;//挂牌价格
    private TextView mTvDeposit;//保证金金额
    private TextView mTvPublishDate;//发布日期
    private TextView mTvExpireDate;//失效日期

    //项目详情
    private DetailsItemView mDivProjectName;//项目名称
    private DetailsItemView mDivProperty;//资产性质
    private DetailsItemView mDivZone;//相关区域
    private DetailsItemView mDivIsGz;//是否国资
    private DetailsItemView mDivIsBind;//是否拆分整合
    private DetailsItemView mDivTransferNotes;//转让标的
    private DetailsItemView mDivCatalog;//所属产权或物权分类
    private DetailsItemView mDivImportantInfo;//其他事项
    private DetailsItemView mDivSellerName;//转让方
    private DetailsItemView mDivEconomyType;//实际出资人性质
    private DetailsItemView mDivMonitorName;//监管机构
    private DetailsItemView mDivMonitorArea;//监管地
    private DetailsItemView mDivAuthorizeUnit;//批准机构
    private DetailsItemView mDivAuthorizeFileType;//批准文件种类
    private DetailsItemView mDivAuthorizeFileName;//批准文件文号
    private DetailsItemView mDivAuthorzeDate;//批准日期
    private DetailsItemView mDivReansferNotes;//其他注意事项

    //交易条件
    private DetailsItemView mDivPreExchangeType;//意向支付方式
    private DetailsItemView mDivHasPriority;//是否有优先购买权人
    private DetailsItemView mDivProjectPrice;//挂牌价格
    private DetailsItemView mDivIncrementValue;//交易筹划
    private DetailsItemView mDivIsDeposit;//是否征收保证金
    private DetailsItemView mDivDeposit;//保证金金额
    private DetailsItemView mDivDepositData;//保证金截止日期
    private DetailsItemView mDivDepositDataEnd;//保证金截止日期时间
    private DetailsItemView mDivWebBidDateStart;//网络竞价开始时间
    private DetailsItemView mDivWebBidDateEnd;//网络竞价截止时间
    private DetailsItemView mDivLimitTime;//网络报名期限与方式
    private DetailsItemView mDivPostPone;//是否延期
    private DetailsItemView mDivBuyerPostulate;//对受让方的资格要求

    //联系信息
    private DetailsItemView mDivProcontact;//项目联系人
    private DetailsItemView mDivProcontactMobile;//联系人电话
    private DetailsItemView mDivProcontactEmail;//联系人邮箱
    private DetailsItemView mDivDeptcontact;//部门联系人
    private DetailsItemView mDivDeptcontactMobile;//部门电话
    private DetailsItemView mDivMemberOrg;//机构推荐会员
    private DetailsItemView mDivMemberBroker;//经济人推荐会员
    private DetailsItemView mDivMemberMobile;//会员电话
    private DetailsItemView mDivMemberEmail;//会员邮箱




    @Override
    public void initLayout() {
        // The layout and mPid are set before initView and the request, because the handler writes
        // into the bound views and getDetailsByPid puts mPid into its map.
        setContentView(R.layout.activity_assets_publish_details);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPid = bundle.getString("pid");
        }
        initView();
        // This dialog is closed in handler case 4, or by onFailure in getDetailsByPid.
        PromptManager.showProgressDialog(this,"加载中");
        getDetailsByPid();//请求网络数据
    }

    @Override
    protected void onStart() {
        // Runs every time the screen comes back to the front, so the favourite icons are reloaded
        // from the server each time. This includes returning from a screen opened by collectClick
        // or sendBack for a guest.
        super.onStart();
        // Skipped for guests: the icons keep their layout default and collection keeps its last
        // value.
        if (GlobalParams.LOGIN&&!"".equals(GlobalParams.USERID)){
            getProjectCollectStatus();
        }
        //android6.0 权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            // Gathers the storage permissions that are not yet granted. The list only decides
            // whether a request is made; the array passed to requestPermissions is written out
            // separately. Request code 0 is answered in onRequestPermissionsResult.
            List<String> permissions = new ArrayList<String>();
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    private void initView() {

        // Binds every view by id and sets up the tab bar. setListener and the handler dereference
        // these fields, so they must not run before this.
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
        mLlDetailsTransferor = (LinearLayout) findViewById(R.id.ll_details_transferor);
        mLlDetailsTerms = (LinearLayout) findViewById(R.id.ll_details_terms);
        mLlDetailsContact = (LinearLayout) findViewById(R.id.ll_details_contact);
        mLlDetailsBack = (LinearLayout) findViewById(R.id.ll_details_back);
        mRvBar = (RecyclerView) findViewById(R.id.rv_bar);
        // Horizontal layout puts the five tabs in one row. onScrollChanged later moves the row
        // with scrollToPositionWithOffset.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBar.setLayoutManager(mLinearLayoutManager);
        // The adapter is given detailsBarList itself, so later changes to that list or its items
        // reach the tab bar once notifyDataSetChanged is called.
        mBarAdapter = new DetailsBarAdapter(this, detailsBarList);
        mRvBar.setAdapter(mBarAdapter);

        //概述栏
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);//项目名称
        mTvProjectCode = (TextView) findViewById(R.id.tv_project_code);//项目编号
        mTvProjectType = (TextView) findViewById(R.id.tv_project_type);//项目分类
        mTvProjectPrice = (TextView) findViewById(R.id.tv_project_price);//挂牌价格
        mTvDeposit = (TextView) findViewById(R.id.tv_deposit);//保证金金额
        mTvPublishDate = (TextView) findViewById(R.id.tv_publish_date);//发布日期
        mTvExpireDate = (TextView) findViewById(R.id.tv_expire_date);//失效日期

        //项目详情
        mDivProjectName = (DetailsItemView) findViewById(R.id.div_project_name);//项目名称
        mDivProperty = (DetailsItemView) findViewById(R.id.div_property);//资产性质
        mDivZone = (DetailsItemView) findViewById(R.id.div_zone);//相关区域
        mDivIsGz = (DetailsItemView) findViewById(R.id.div_is_gz);//是否国资
        mDivIsBind = (DetailsItemView) findViewById(R.id.div_is_bind);//是否拆分整合
        mDivTransferNotes = (DetailsItemView) findViewById(R.id.div_transfer_notes);//转让标的
        mDivCatalog = (DetailsItemView) findViewById(R.id.div_catalog);//所属产权或物权分类
        mDivImportantInfo = (DetailsItemView) findViewById(R.id.div_important_info);//其他事项
        mDivSellerName = (DetailsItemView) findViewById(R.id.div_seller_name);//转让方
        mDivEconomyType = (DetailsItemView) findViewById(R.id.div_economy_type);//实际出资人性质
        mDivMonitorName = (DetailsItemView) findViewById(R.id.div_monitor_name);//监管机构
        mDivMonitorArea = (DetailsItemView) findViewById(R.id.div_monitor_area);//监管地
        mDivAuthorizeUnit = (DetailsItemView) findViewById(R.id.div_authorize_unit);//批准机构
        mDivAuthorizeFileType = (DetailsItemView) findViewById(R.id.div_authorize_file_type);//批准文件种类
        mDivAuthorizeFileName = (DetailsItemView) findViewById(R.id.div_authorize_file_name);//批准文件文号
        mDivAuthorzeDate = (DetailsItemView) findViewById(R.id.div_authorze_date);//批准日期
        mDivReansferNotes = (DetailsItemView) findViewById(R.id.div_reansfer_notes);//其他注意事项

        //交易条件
        mDivPreExchangeType = (DetailsItemView) findViewById(R.id.div_pre_exchange_type);//意向支付方式
        mDivHasPriority = (DetailsItemView) findViewById(R.id.div_has_priority);//是否有优先购买权人
        mDivProjectPrice = (DetailsItemView) findViewById(R.id.div_project_price);//挂牌价格
        mDivIncrementValue= (DetailsItemView) findViewById(R.id.div_increment_value);//交易筹划
        mDivIsDeposit = (DetailsItemView) findViewById(R.id.div_is_deposit);//是否征收保证金
        mDivDeposit = (DetailsItemView) findViewById(R.id.div_deposit);//保证金金额
        mDivDepositData = (DetailsItemView) findViewById(R.id.div_deposit_data);//保证金截止日期
        mDivDepositDataEnd = (DetailsItemView) findViewById(R.id.div_deposit_data_end);//保证金截止日期时间
        mDivWebBidDateStart = (DetailsItemView) findViewById(R.id.div_web_bid_date_start);//网络竞价开始时间
        mDivWebBidDateEnd = (DetailsItemView) findViewById(R.id.div_web_bid_date_end);//网络竞价截止时间
        mDivLimitTime = (DetailsItemView) findViewById(R.id.div_limit_time);//网络报名期限与方式
        mDivPostPone = (DetailsItemView) findViewById(R.id.div_post_pone);//是否延期
        mDivBuyerPostulate = (DetailsItemView) findViewById(R.id.div_buyer_postulate);//对受让方的资格要求

        //联系信息
        mDivProcontact = (DetailsItemView) findViewById(R.id.div_procontact);//项目联系人
        mDivProcontactMobile = (DetailsItemView) findViewById(R.id.div_procontact_mobile);//联系人电话
        mDivProcontactEmail= (DetailsItemView) findViewById(R.id.div_procontact_email);//联系人邮箱
        mDivDeptcontact = (DetailsItemView) findViewById(R.id.div_deptcontact);//部门联系人
        mDivDeptcontactMobile = (DetailsItemView) findViewById(R.id.div_deptcontact_mobile);//部门电话
        mDivMemberOrg = (DetailsItemView) findViewById(R.id.div_member_org);//机构推荐会员
        mDivMemberBroker = (DetailsItemView) findViewById(R.id.div_member_broker);//经济人推荐会员
        mDivMemberMobile = (DetailsItemView) findViewById(R.id.div_member_mobile);//会员电话
        mDivMemberEmail = (DetailsItemView) findViewById(R.id.div_member_email);//会员邮箱


        // Filled last, after the adapter exists, because createTestData calls notifyDataSetChanged
        // on it.
        createTestData();
    }


    //构建导航栏数据
    private void createTestData() {
        // Builds the tabs in page order: summary, project details, transferor, trading terms,
        // contact. This order must match the position switch in onItemClick and the select values
        // in onScrollChanged. Only the first tab starts selected.
        TestDetailsBar barSummary = new TestDetailsBar();
        barSummary.setText("概述");
        barSummary.setSelect(true);
        TestDetailsBar barInfo = new TestDetailsBar();
        barInfo.setText("项目详情");
        barInfo.setSelect(false);
        TestDetailsBar barTransferor = new TestDetailsBar();
        barTransferor.setText("转让方信息");
        barTransferor.setSelect(false);
        TestDetailsBar barTerms = new TestDetailsBar();
        barTerms.setText("交易条件");
        barTerms.setSelect(false);
        TestDetailsBar barContact = new TestDetailsBar();
        barContact.setText("联系信息");
        barContact.setSelect(false);

        detailsBarList.add(barSummary);
        detailsBarList.add(barInfo);
        detailsBarList.add(barTransferor);
        detailsBarList.add(barTerms);
        detailsBarList.add(barContact);
        mBarAdapter.notifyDataSetChanged();
    }


    @Override
    public void setListener() {
        // One click handler serves every control here, so the header and bottom-bar versions of
        // source, favourite and share lead to the same methods.
        mLlDetailsBack.setOnClickListener(this);
        mLlSource.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mBtnLeave.setOnClickListener(this);
        mIvBottomSource.setOnClickListener(this);
        mIvBottomCollect.setOnClickListener(this);
        mIvBottomShare.setOnClickListener(this);
        mBarAdapter.setOnItemClickListener(this);

        // The banner's height is unknown until layout, so a one-shot global-layout listener reads
        // it.
        ViewTreeObserver observer = mIvBannner.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before doing anything else so the body runs once. Otherwise each later
                // layout pass would re-read the height and register the scroll listener again.
                mIvBannner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mIvBannner.getHeight();//banner图的高度
                // Attached only here so onScrollChanged never compares against a height of 0,
                // which would turn the top bar opaque from the first pixel scrolled.
                mGsv.setScrollViewListener(PublishAssetsDetailsActivity.this);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id after super.onClick. Ids not listed in the switch do nothing
        // more here.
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
                 // Each tap creates a new dialog; the text the user enters comes back through
                 // sendBack.
                 mLeaveDialogUtils = new LeaveDialogUtils("请您输入留言内容",this);
                 mLeaveDialogUtils.show(getSupportFragmentManager(),"PAD_leaveDialog");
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
    public void sendBack(String sendString) {
        // Called by the message dialog with the typed text. Guests are sent to login and nothing
        // is posted. Logged-in users get a progress dialog that handler case 24 or leaveMsg's
        // onFailure closes. The message dialog is not dismissed here, so after a failure the text
        // can be sent again.
        if (GlobalParams.LOGIN&&!"".equals(GlobalParams.USERID)){
            PromptManager.showProgressDialog(this,"发送中");
            leaveMsg(sendString);
        } else{
            startActivityToLogin(PublishAssetsDetailsActivity.class);
        }
    }

    //信源点击事件处理
    public void sourceClick(){
        // Shows a progress dialog and asks the server whether the project's source is usable;
        // handler case 28 or availableUrl's onFailure closes the dialog. A tap before details
        // arrive still sends the request, just without the project fields.
        PromptManager.showProgressDialog(this,"加载中");
        availableUrl();
    }

    //收藏点击事件处理
    public void collectClick(){
        // Toggles the favourite according to the cached collection flag rather than a fresh query.
        // No progress dialog is shown, and the flag changes only when the reply reaches the
        // handler, so a second tap before then repeats the same request.
        if (GlobalParams.LOGIN&&!"".equals(GlobalParams.USERID)){
            if (collection){
                cancleCollect();
            }else {
                collect();
            }
        }else {
            startActivityToLogin(PublishAssetsDetailsActivity.class);
        }
    }

    //分享点击事件处理
    public void shareClick(){
        // Does nothing until handler case 4 has stored non-null details. The share SDK is
        // initialised on every tap, just before share builds the sheet.
        if (mData!=null){
            MobSDK.init(this, GlobalParams.APPKEY,GlobalParams.APPSECRET);
            share();
        }
    }

    //导航Bar点击处理
    @Override
    public void onItemClick(View view, int position) {
        // Scrolls the page to the tapped tab's section. Position 0 goes to the very top so the
        // banner shows. The other positions stop barTop above the section's top; for example, a
        // terms section at 2600 scrolls to 2500. Positions outside 0 to 4 do nothing. The tab
        // highlight is not set here and is left to onScrollChanged.
        switch (position) {
            case 0:
                mGsv.smoothScrollToSlow(0,0,duration);
                break;
            case 1:
                mGsv.smoothScrollToSlow(0,mLlDetailsInfo.getTop()-barTop,duration);
                break;
            case 2:
                mGsv.smoothScrollToSlow(0,mLlDetailsTransferor.getTop()-barTop,duration);
                break;
            case 3:
                mGsv.smoothScrollToSlow(0,mLlDetailsTerms.getTop()-barTop,duration);
                break;
            case 4:
                mGsv.smoothScrollToSlow(0,mLlDetailsContact.getTop()-barTop,duration);
                break;
        }
    }

    //滚动监听回调
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Sorts the vertical offset y into bands and updates the header and tabs. Example with
        // banner height 400 and a details section at 1200, so its threshold is 1100: y 300 makes
        // the bar transparent and hides the slide bar; y 800 makes it opaque and slides the bar
        // in; y 1150 selects tab 1. Thresholds are recomputed on every call from the current view
        // tops.
        int detailsInfo = mLlDetailsInfo.getTop()-barTop;
        int detailsTransferor = mLlDetailsTransferor.getTop()-barTop;
        int detailsTerms = mLlDetailsTerms.getTop()-barTop;
        // The contact threshold subtracts a fixed 600 instead of barTop, so the last tab is
        // highlighted once y comes within 600 pixels of that section's top.
        int detailsContact = mLlDetailsContact.getTop()-600;
        int select = 0;
        // Both banner bands leave select at 0, so the summary tab is highlighted anywhere above
        // the details threshold. Alpha 0 makes the bar see-through, and the slide bar is hidden
        // only when flag says it is showing.
        if (y<=height){
            mLlDetailsTopBar.setBackgroundColor(Color.argb(0, 18, 91, 159));
            if (flag){
                flag=false;
                mLlSlideBar.setAnimation(AnimUtils.outToRightAnimation());
                mLlSlideBar.setVisibility(View.GONE);
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back_blue);
            }
        } else if (y>height&&y<detailsInfo){
            // Same colour as the banner band but at full alpha, so the bar becomes solid once the
            // banner has scrolled out of view.
            mLlDetailsTopBar.setBackgroundColor(Color.argb(255, 18, 91, 159));
            if (!flag){
                flag=true;
                mLlSlideBar.setVisibility(View.VISIBLE);
                mLlSlideBar.setAnimation(AnimUtils.inFromRightAnimation());
                mIvDetailsBack.setImageResource(R.mipmap.arrow_left_back);
            }
        } else if (y>=detailsInfo&&y<detailsTransferor){
            // Each section band scrolls the tab row so the tab just before the selected one sits
            // at the left edge; for example, with tab 3 selected, tab 2 comes first. These bands
            // leave flag alone, so the slide bar keeps whatever state the banner bands gave it.
            mLinearLayoutManager.scrollToPositionWithOffset(0,0);
            mLinearLayoutManager.setStackFromEnd(true);
            select = 1;
        } else if (y>=detailsTransferor&&y<detailsTerms) {
            mLinearLayoutManager.scrollToPositionWithOffset(1,0);
            mLinearLayoutManager.setStackFromEnd(true);
            select = 2;
        } else if (y>=detailsTerms&&y<detailsContact) {
            mLinearLayoutManager.scrollToPositionWithOffset(2,0);
            mLinearLayoutManager.setStackFromEnd(true);
            select = 3;
        }else if (y>=detailsContact) {
            mLinearLayoutManager.scrollToPositionWithOffset(3,0);
            mLinearLayoutManager.setStackFromEnd(true);
            select = 4;
        }
        // Marks exactly one tab as selected. The whole adapter is refreshed on every scroll event.
        for (int i = 0; i < detailsBarList.size(); i++) {
            if (i==select){
                detailsBarList.get(i).setSelect(true);
            } else {
                detailsBarList.get(i).setSelect(false);
            }
        }
        mBarAdapter.notifyDataSetChanged();
    }

    /**
     * Null until handler case 4 delivers details. Every later request and the share sheet check it
     * and leave out the project fields while it is null.
     */
    private AssetsData mData;
    /**
     * Built on the main thread with the no-argument constructor, so it is bound to the main
     * looper. Each engine listener sends its result here with what set to the request code, which
     * keeps every view update on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The details result, with its payload cast to AssetsData. A null payload still
                // closes the progress dialog but leaves every field empty.
                case 4://详情
                    PromptManager.closeProgressDialog();
                    mData = (AssetsData) msg.obj;
                    if (mData!=null){
                        //加载图片
                        String url = "http://img.assets.example/"+mData.getImgUrl();
                        Glide.with(PublishAssetsDetailsActivity.this).load(url).into(mIvBannner);

                        mTvProjectName.setText(mData.getProjectName());
                        mTvProjectCode.setText(mData.getProjectCode());
                        mTvProjectType.setText(mData.getProjectType());
                        mTvProjectPrice.setText(mData.getProjectPrice());
                        mTvDeposit.setText(mData.getDeposit());
                        // Date fields pass through DateUtils.dateFormatYMD before display; all
                        // other fields are shown exactly as returned.
                        mTvPublishDate.setText(DateUtils.dateFormatYMD(mData.getPublishDate()));
                        mTvExpireDate.setText(DateUtils.dateFormatYMD(mData.getExpireDate()));

                        mDivProjectName.setDetailsContent(mData.getProjectName());
                        mDivProperty.setDetailsContent(mData.getProperty());
                        mDivZone.setDetailsContent(mData.getZone());
                        mDivIsGz.setDetailsContent(mData.getIsGz());
                        mDivIsBind.setDetailsContent(mData.getIsBind());
                        mDivTransferNotes.setDetailsContent(mData.getTransferNotes());
                        mDivCatalog.setDetailsContent(mData.getCatalog());
                        mDivImportantInfo.setDetailsContent(mData.getImportantInfo());
                        mDivSellerName.setDetailsContent(mData.getSellerName());
                        mDivEconomyType.setDetailsContent(mData.getEconomyType());
                        mDivMonitorName.setDetailsContent(mData.getMonitorName());
                        mDivMonitorArea.setDetailsContent(mData.getMonitorArea());
                        mDivAuthorizeUnit.setDetailsContent(mData.getAuthorizeUnit());
                        mDivAuthorizeFileType.setDetailsContent(mData.getAuthorizeFileType());
                        mDivAuthorizeFileName.setDetailsContent(mData.getAuthorizeFileName());
                        mDivAuthorzeDate.setDetailsContent(DateUtils.dateFormatYMD(mData.getAuthorzeDate()));
                        mDivReansferNotes.setDetailsContent(mData.getReansferNotes());
                        mDivPreExchangeType.setDetailsContent(mData.getPreExchangeType());
                        mDivHasPriority.setDetailsContent(mData.getHasPriority());
                        mDivProjectPrice.setDetailsContent(mData.getProjectPrice());
                        mDivIncrementValue.setDetailsContent(mData.getIncrementValue());
                        mDivIsDeposit.setDetailsContent(mData.getIsDeposit());
                        mDivDeposit.setDetailsContent(mData.getDeposit());
                        mDivDepositData.setDetailsContent(DateUtils.dateFormatYMD(mData.getDepositDate()));
                        mDivDepositDataEnd.setDetailsContent(DateUtils.dateFormatYMD(mData.getDepositDateEnd()));
                        mDivWebBidDateStart.setDetailsContent(DateUtils.dateFormatYMD(mData.getWebBidDateStart()));
                        mDivWebBidDateEnd.setDetailsContent(DateUtils.dateFormatYMD(mData.getWebBidDateEnd()));
                        mDivLimitTime.setDetailsContent(mData.getLimitTime());
                        mDivPostPone.setDetailsContent(mData.getPostPone());
                        mDivBuyerPostulate.setDetailsContent(mData.getBuyerPostulate());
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
                case 28://信源
                    // The source-availability result. "T" opens ProjectSourceActivity with the
                    // project URL under "source", and the bundle is empty if details never
                    // arrived. "F" shows ShelfDialogUtils' dialog. Any other non-empty string only
                    // closes the progress dialog, and an empty or null reply shows the
                    // server-error toast.
                    PromptManager.closeProgressDialog();
                    String sourceStatus = (String) msg.obj;
                    if (!TextUtils.isEmpty(sourceStatus)) {
                        if ("T".equals(sourceStatus)) {//信源可用
                            Bundle bundle = new Bundle();
                            if (mData!=null){
                                bundle.putString("source",mData.getProjectUrl());
                            }
                            startActivity(ProjectSourceActivity.class, bundle);
                        } else if ("F".equals(sourceStatus)) {//信源不可用
                            ShelfDialogUtils.showShelfDialog(PublishAssetsDetailsActivity.this);
                        }
                    }else{
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
                case 21://收藏
                    // The collect result. Any non-empty reply counts as success and sets the flag
                    // and both collect icons to the filled image; the reply's text is not
                    // inspected.
                    String collectionStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionStr)) {
                        collection = true;
                        mIvCollect.setImageResource(R.mipmap.iv_collect);
                        mIvBottomCollect.setImageResource(R.mipmap.iv_collect);
                    }else{
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
                case 22://取消收藏
                    // The cancel result works like case 21 and switches both icons to the grey
                    // image.
                    String collectionCancleStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionCancleStr)) {
                        collection = false;
                        mIvCollect.setImageResource(R.mipmap.iv_collect_gray);
                        mIvBottomCollect.setImageResource(R.mipmap.iv_collect_gray);
                    }else{
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
                case 23://查询收藏状态
                    // The status query. Only the exact strings "true" and "false" change state.
                    // Any other value, or an empty reply, leaves the icons and the flag untouched
                    // and shows no toast.
                    String collectionStatus = (String) msg.obj;
                    if (!TextUtils.isEmpty(collectionStatus)) {
                        if ("false".equals(collectionStatus)) {
                            collection = false;
                            mIvCollect.setImageResource(R.mipmap.iv_collect_gray);
                            mIvBottomCollect.setImageResource(R.mipmap.iv_collect_gray);
                        }else if ("true".equals(collectionStatus)){
                            collection = true;
                            mIvCollect.setImageResource(R.mipmap.iv_collect);
                            mIvBottomCollect.setImageResource(R.mipmap.iv_collect);
                        }
                    }
                    break;
                case 24://留言
                    // The message result. The reply text itself is shown as the toast, then the
                    // message dialog is dismissed. An empty reply shows the error toast and keeps
                    // the dialog open.
                    PromptManager.closeProgressDialog();
                    String leaveMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(leaveMsg)){
                        PromptManager.showToast(getApplicationContext(), leaveMsg);
                        mLeaveDialogUtils.dismiss();
                    }else {
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
            }
        }
    };

    //获取详情数据
    private void getDetailsByPid() {
        // Requests details for mPid with class code C01 and system code "2"; the TreeMap keeps the
        // parameters ordered by key. No message is sent on failure, so onFailure must close the
        // progress dialog itself.
        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> map = new TreeMap<>();
        map.put("pid", mPid);
        map.put("projectClassifyCode", ASSETS);
        map.put("sysCode", "2");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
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
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.getDetailsByPid(PublishAssetsDetailsActivity.this, map,ASSETS);
    }

    //根据信源地址判断是否可用
    private void availableUrl(){
        // Builds the source check. The project URL and transaction id are added when details
        // exist, the user id and name from the "config" preferences only when logged in, and the
        // device IP address always.
        SharedPreferences params = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = params.getString("userId", "");
        String userName = params.getString("userName", "");

        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> map = new TreeMap<>();
        if (mData!=null){
            map.put("projectUrl", mData.getProjectUrl());//项目来源地址
            map.put("proTransId", mData.getProTransId());//项目主键ID
        }
        if (GlobalParams.LOGIN&&!"".equals(GlobalParams.USERID)){
            map.put("userId",userId);//用户id
            map.put("realName", userName);//用户名
        }
        map.put("ipAdd", IPAddressUtils.getIPAddress(this));
        impl.setmListener(new BaseEngine.HttpRequestListener() {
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
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.availableUrl(PublishAssetsDetailsActivity.this, map);
    }


    //收藏
    private void collect() {
        // Sends a favourite request with operType "1". The stored user id goes under the key
        // userName and the display name under realName. The project name is passed through
        // EncodeUtils.encodeProjectName and is left out if details have not loaded.
        SharedPreferences params = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = params.getString("userId", "");
        String userName = params.getString("userName", "");

        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> map = new TreeMap<>();
        map.put("userName", userId);//用户id
        map.put("realName", userName);//用户名
        map.put("projectId", mPid);//项目主键ID
        if (mData!=null){
            map.put("projectName",EncodeUtils.encodeProjectName(mData.getProjectName()));
        }
        map.put("operType", "1");//操作类型 1：收藏
        map.put("sysCode", "2");//系统编号
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // No progress dialog is shown for this request, so a failure only shows the toast.
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.collectionById(PublishAssetsDetailsActivity.this, map);
    }

    //取消收藏
    private void cancleCollect() {
        // Removes the favourite using only the user id, project id and system code. The reply is
        // handled in handler case 22.
        SharedPreferences params = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = params.getString("userId", "");
        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> map = new TreeMap<>();
        map.put("userName", userId);
        map.put("projectId", mPid);
        map.put("sysCode", "2");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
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
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.collectionCancleById(PublishAssetsDetailsActivity.this, map);
    }

    //查询收藏状态
    private void getProjectCollectStatus(){
        // Asks whether this user has favourited mPid; handler case 23 applies the answer. A
        // failure only shows a toast and leaves the icons as they were.
        SharedPreferences params = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = params.getString("userId", "");
        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> map = new TreeMap<>();
        map.put("userName", userId);
        map.put("projectId", mPid);
        map.put("sysCode", "2");
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.getProjectCollectionStatus(PublishAssetsDetailsActivity.this, map);
    }

    //留言
    private void leaveMsg(String leaveString){
        // Posts a message with operType "3". Both the typed text and the project name go through
        // EncodeUtils.encodeProjectName. The institution id and name are added only when they are
        // non-null, and all project fields are skipped until details have loaded.
        SharedPreferences params = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = params.getString("userId", "");
        String userName = params.getString("userName", "");

        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> map = new TreeMap<>();
        map.put("userName", userId);//用户id
        map.put("realName", userName);//用户名
        map.put("projectId", mPid);//项目主键ID
        if (mData!=null){
            map.put("projectName",EncodeUtils.encodeProjectName(mData.getProjectName()));
            if (mData.getTradInstitutionId()!=null) map.put("tradInstitutionId", mData.getTradInstitutionId());//机构编码
            if (mData.getTradInstitutionName()!=null) map.put("tradInstitutionName", mData.getTradInstitutionName());//挂牌机构名称
        }
        map.put("operType", "3");//操作类型 3：留言
        map.put("leaveWords", EncodeUtils.encodeProjectName(leaveString));//留言内容
        map.put("sysCode", "2");//系统编号
        impl.setmListener(new BaseEngine.HttpRequestListener() {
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
                PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
            }
        });
        impl.leaveMsg(this, map);
    }

    //分享
    private void share() {
        // Fills the share sheet from mData. The title and link both point at the share page, and
        // the text quotes the project name and price; for example, a price of "120" ends the text
        // with 披露价仅为120万元。. The SDK callbacks below hand their Toasts to the main looper, because
        // a Toast must be shown from a looper thread.
        OnekeyShare oks = new OnekeyShare();
        if (mData!=null){
            String shareImgUrl = "http://img.assets.example/"+mData.getImgUrl();
            // The query string is appended straight after SHARE_URL_C01, so that constant must
            // already end where a query can begin. For example, ids p1 and t1 with class C01 add
            // pid=p1&code=C01&tId=t1.
            String shareUrl = GlobalParams.SHARE_URL_C01 +"pid="+mData.getProTransId()+"&code="+mData.getProjectClassifyCode()+"&tId="+mData.getTradInstitutionId();
            String shareTitle = mData.getProjectName();
            String shareContent = "【"+mData.getProjectName()+"】项目，推荐给您。披露价仅为"+mData.getProjectPrice()+"万元。";

            oks.setTitle(shareTitle);  //分享标题
            oks.setTitleUrl(shareUrl);   //标题的超链接
            oks.setText(shareContent);//分享文本
            oks.setImageUrl(shareImgUrl);
            oks.setUrl(shareUrl);//分享链接
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                Message msg = new Message();
                // The message carries the platform, but the callback below ignores its contents
                // and only shows the success toast.
                msg.what = 0;
                msg.obj = platform;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }).sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The throwable's message is appended to the failure toast text.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "分享 失败"+throwable.getMessage(), Toast.LENGTH_SHORT).show();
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
        // 启动分享
        oks.show(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 matches the request made in onStart. The loop visits each permission's
        // result but takes no action for either outcome. Any other code is passed to the
        // superclass.
        switch (requestCode) {
            case 0: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // 表示用户授权
                        
                    }else {
                        // 表示用户拒绝授权
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
