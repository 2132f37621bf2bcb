/*
 * Builds the home screen: a scrolling banner, a running text of trade totals, a rotating headline
 * strip, category tiles and a list of recommended projects, all refreshable by pull-down.
 * onCreateView wires the views and listeners, then starts five network requests. Each engine
 * listener turns a successful result into a Message whose what is the request code and posts it to
 * the shared handler. The handler switches on that code, refills the lists held by the banner, the
 * headline strip and the project adapter in place, notifies them and stops the refresh spinner.
 * Taps either open an activity directly or pass a category code to the IconClickListener set by
 * the host.
 */
package cn.dorvodex.cqfw.android.xh.activity.home.frag;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.activity.capital.OrganActivity;
import cn.dorvodex.cqfw.android.xh.activity.news.NewsActivity;
import cn.dorvodex.cqfw.android.xh.activity.news.NewsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.adapter.home.HomeAdapter;
import cn.dorvodex.cqfw.android.xh.domain.home.ADEnity;
import cn.dorvodex.cqfw.android.xh.domain.home.BannerData;
import cn.dorvodex.cqfw.android.xh.domain.home.RecommendProjectData;
import cn.dorvodex.cqfw.android.xh.domain.home.TotalVolumeData;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;
import cn.dorvodex.cqfw.android.xh.domain.news.NewsData;
import cn.dorvodex.cqfw.android.xh.domain.user.AppVersionData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.AndCommonEngineImpl;
import cn.dorvodex.cqfw.android.xh.engine.impl.NewsEngineImpl;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.ui.AutoScrollTextView;
import cn.dorvodex.cqfw.android.xh.ui.GradationScrollView;
import cn.dorvodex.cqfw.android.xh.ui.NoScrollListView;
import cn.dorvodex.cqfw.android.xh.ui.TextViewAd;
import cn.dorvodex.cqfw.android.xh.utils.ComingDialogUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;
import cn.dorvodex.cqfw.android.xh.utils.VersionUtils;
import cn.dorvodex.cqfw.android.xh.utils.banner.HomeBannerHolder;
import cn.dorvodex.cqfw.android.xh.utils.dialog.BaseDialog;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.ui.VersionService;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：首页
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, GradationScrollView.ScrollViewListener, AdapterView.OnItemClickListener {

    /**
     * Stored in onAttach, which the fragment lifecycle runs before onCreateView; used to build the
     * adapter, start activities and show dialogs.
     */
    private Context mContext;
    /**
     * Receives codes from the search button and the three active tiles; while it is null those
     * taps do nothing.
     */
    protected IconClickListener mIconClickListener;
    private SwipeToLoadLayout swipeToLoadLayout;
    private GradationScrollView mSV;
    private ConvenientBanner mBanner;
    private AutoScrollTextView mTvRun;
    private RelativeLayout mRlProperty, mRlAssets, mRlStock, mRlCreditor, mRlRent;
    private TextViewAd mTvAd;
    private Button mBtnOrgan, mBtnNews;
    private HomeAdapter mAdapter;
    private NoScrollListView mLvProjectList;
    /**
     * Shared by reference with mAdapter; the handler replaces its contents in place rather than
     * assigning a new list, so the adapter keeps showing it.
     */
    private List<RecommendProjectData> homeList = new ArrayList<>();
    /**
     * Set once after the banner's first layout, and the scroll listener is registered only after
     * it is set.
     */
    private int height;//banner高度
    /**
     * Articles in the same order as mList, so an index reported by the headline strip picks the
     * matching article.
     */
    private List<JCContentMsg> newsList = new ArrayList<>();
    /**
     * Headline entries built from the article titles and handed to mTvAd.
     */
    private List<ADEnity> mList = new ArrayList<ADEnity>();

    private LinearLayout mLlSearch;
    private Button mBtnSearch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The requests start only after the views exist, because the handler writes their results
        // into these views.
        View view = inflater.inflate(R.layout.frag_home, null);
        initView(view);
        setListener();
        // The version check runs only here; onRefresh repeats the other four requests but not this
        // one.
        getAppVersion();
        getHomeBanner();
        getRecommendProjects();
        getTotalVolume();
        // First page, three items per page, of the news channel.
        getNoticeData(String.valueOf(1), String.valueOf(3));
        return view;
    }

    private void initView(View view) {
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mSV = (GradationScrollView) view.findViewById(R.id.swipe_target);
        mBanner = (ConvenientBanner) view.findViewById(R.id.banner);
        mTvRun = (AutoScrollTextView) view.findViewById(R.id.tv_run);
        // init is called before scrolling starts, and the handler calls it again after it replaces
        // the text.
        mTvRun.init(mContext);
        mTvRun.startScroll();
        mRlProperty = (RelativeLayout) view.findViewById(R.id.rl_property);
        mRlAssets = (RelativeLayout) view.findViewById(R.id.rl_assets);
        mRlStock = (RelativeLayout) view.findViewById(R.id.rl_stock);
        mRlCreditor = (RelativeLayout) view.findViewById(R.id.rl_creditor);
        mRlRent = (RelativeLayout) view.findViewById(R.id.rl_rent);
        // Headline strip setup; its entries arrive later from the news response.
        mTvAd = (TextViewAd) view.findViewById(R.id.tv_ad);
        mTvAd.setFrontColor(R.color.home_ad);
        mTvAd.setmDuration(1000);
        mTvAd.setmInterval(1000);
        mBtnOrgan = (Button) view.findViewById(R.id.btn_organ);
        mBtnNews = (Button) view.findViewById(R.id.btn_news);
        mLvProjectList = (NoScrollListView) view.findViewById(R.id.lv_project_list);
        // The adapter wraps homeList itself, so in-place changes followed by notifyDataSetChanged
        // update the rows.
        mAdapter = new HomeAdapter(mContext, homeList);
        mLvProjectList.setAdapter(mAdapter);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        mBtnSearch = (Button) view.findViewById(R.id.btn_search);
        setCoverAdView();
    }

    /**
     * Image URLs backing the banner pages; the banner holds this list, so the handler clears and
     * refills it instead of replacing it.
     */
    ArrayList<String> coverAdDataList = new ArrayList<>();

    /**
     * Binds the banner to coverAdDataList, which is still empty here, with HomeBannerHolder
     * creating each page, a two-image page indicator and automatic turning every 2000 ms.
     */
    private void setCoverAdView() {
        mBanner.setPages(new CBViewHolderCreator<HomeBannerHolder>() {
            @Override
            public HomeBannerHolder createHolder() {
                return new HomeBannerHolder();
            }
        }, coverAdDataList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).startTurning(2000).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    /**
     * Registers this fragment for refresh, tap and item-click events, and for scroll events once
     * the banner has been laid out.
     */
    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        mBtnSearch.setOnClickListener(this);
        mRlProperty.setOnClickListener(this);
        mRlAssets.setOnClickListener(this);
        mRlStock.setOnClickListener(this);
        mRlCreditor.setOnClickListener(this);
        mRlRent.setOnClickListener(this);
        mBtnOrgan.setOnClickListener(this);
        mBtnNews.setOnClickListener(this);
        mLvProjectList.setOnItemClickListener(this);
        ViewTreeObserver observer = mBanner.getViewTreeObserver();
        // The banner's height is only known after layout, so it is read in the first global-layout
        // pass.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the body runs once and not on every later
                // layout.
                mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mBanner.getHeight();
                // Registering here means onScrollChanged does not run before height holds the
                // banner height.
                mSV.setScrollViewListener(HomeFragment.this);
            }
        });

        // The strip reports the index of the tapped headline; the size check skips indices with no
        // article, for example a tap before the news response arrives.
        mTvAd.setOnClickLitener(new TextViewAd.onClickLitener() {
            @Override
            public void onClick(int index) {
                if (newsList.size() > index) {
                    JCContentMsg jcContentMsg = newsList.get(index);
                    Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The article goes inside a nested Bundle under the extra key bundle; the
                    // project launcher below uses the same nesting with the key pid.
                    bundle.putSerializable("data", jcContentMsg);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The organ and news buttons start activities directly. Search and the property, assets
        // and stock tiles pass a code to mIconClickListener. The creditor and rent tiles only show
        // a notice.
        switch (v.getId()) {
            case R.id.btn_organ://招商组织

                mContext.startActivity(new Intent(mContext, OrganActivity.class));
                break;
            case R.id.btn_news://新闻
                mContext.startActivity(new Intent(mContext, NewsActivity.class));
                break;
            case R.id.btn_search://搜索
                if (mIconClickListener != null) {
                    mIconClickListener.onIconClick("search");
                }
                break;
            case R.id.rl_property://房产资产
                if (mIconClickListener != null) {
                    // Tile codes match the classify codes that onItemClick checks: C01 assets, C02
                    // property, C03 stock.
                    mIconClickListener.onIconClick("C02");
                }
                break;
            case R.id.rl_assets://企业资产
                if (mIconClickListener != null) {
                    mIconClickListener.onIconClick("C01");
                }
                break;
            case R.id.rl_stock://股权资产
                if (mIconClickListener != null) {
                    mIconClickListener.onIconClick("C03");
                }
                break;
            case R.id.rl_creditor://债权资产
                // Shows the notice, then an RxJava timer closes it 1000 ms later, observed on the
                // main thread so the dialog is touched from the UI thread.
                ComingDialogUtils.showComingDialog(mContext, "敬请关注");
                Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ComingDialogUtils.closeComingDialog();
                    }
                });
                break;
            // Same timed notice as the creditor tile.
            case R.id.rl_rent:
                ComingDialogUtils.showComingDialog(mContext, "敬请关注");
                Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ComingDialogUtils.closeComingDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes homeList, the same list the adapter displays.
        RecommendProjectData data = homeList.get(position);
        if (data != null) {
            // The classify code picks the asset type, and checkPublish picks the listing screen or
            // the deal screen; codes other than C01, C02 and C03 open nothing. For example, C02
            // with status A03 opens PublishPropertyDetailsActivity, and C02 with A06 opens
            // DealPropertyDetailsActivity.
            if ("C01".equals(data.getProjectClassifyCode())) {
                if (checkPublish(data.getBusinessStatus())) {
                    startActivity(PublishAssetsDetailsActivity.class, data.getProTransId());
                } else {
                    startActivity(DealAssetsDetailsActivity.class, data.getProTransId());
                }
            } else if ("C02".equals(data.getProjectClassifyCode())) {
                if (checkPublish(data.getBusinessStatus())) {
                    startActivity(PublishPropertyDetailsActivity.class, data.getProTransId());
                } else {
                    startActivity(DealPropertyDetailsActivity.class, data.getProTransId());
                }
            } else if ("C03".equals(data.getProjectClassifyCode())) {
                if (checkPublish(data.getBusinessStatus())) {
                    startActivity(PublishStockDetailsActivity.class, data.getProTransId());
                } else {
                    startActivity(DealStockDetailsActivity.class, data.getProTransId());
                }
            }
        }
    }

    /**
     * Overload used by onItemClick: it puts the project transaction id under key pid in a Bundle
     * nested under the extra key bundle.
     */
    private void startActivity(Class<?> clazz, String pid) {
        Intent intent = new Intent(mContext, clazz);
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * Returns true only for A01 to A04. A06, A07, null and any other value, such as A05, give
     * false, so those statuses open the deal screen.
     */
    private boolean checkPublish(String businessStatus) {
        boolean isPublish = false;
        if ("A01".equals(businessStatus)) {
            isPublish = true;
        } else if ("A02".equals(businessStatus)) {
            isPublish = true;
        } else if ("A03".equals(businessStatus)) {
            isPublish = true;
        } else if ("A04".equals(businessStatus)) {
            isPublish = true;
        } else if ("A06".equals(businessStatus)) {
            isPublish = false;
        } else if ("A07".equals(businessStatus)) {
            isPublish = false;
        }
        return isPublish;
    }

    @Override
    public void onRefresh() {
        getHomeBanner();
        getRecommendProjects();
        getTotalVolume();
        getNoticeData(String.valueOf(1), String.valueOf(3));
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        // The title bar colour follows the scroll offset y: transparent at the top, fading in
        // across the banner height, opaque below it.
        if (y <= 0) {   //设置标题的背景颜色
            mLlSearch.setBackgroundColor(Color.argb(0, 20, 103, 179));
            mBtnSearch.setBackgroundResource(R.drawable.home_search_bg);
        } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Here 0 < y <= height, so height is positive. Example: height 400 and y 100 give
            // scale 0.25 and alpha 63.75, cast to 63; y 400 gives 255.
            float scale = (float) y / height;
            float alpha = (255 * scale);

            mLlSearch.setBackgroundColor(Color.argb((int) alpha, 20, 103, 179));
            mBtnSearch.setBackgroundResource(R.drawable.home_search_withbar_bg);
        } else {    //滑动到banner下面设置普通颜色
            // Reached past the banner, and also for every y > 0 when the banner height is 0.
            mLlSearch.setBackgroundColor(Color.argb(255, 20, 103, 179));
            mBtnSearch.setBackgroundResource(R.drawable.home_search_withbar_bg);
        }
    }


    /**
     * 获取app版本
     */
    private void getAppVersion() {
        // Sends the platform name. The handler closes the progress dialog and compares version
        // codes; a failure does nothing, so the check is silent when the request fails.
        AndCommonEngineImpl impl = new AndCommonEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("dPhone", "Android");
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
            }
        });
        impl.getAppVersion(mContext, params);
    }

    /**
     * 获取首页BANNER
     */
    private void getHomeBanner() {
        AndCommonEngineImpl impl = new AndCommonEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("type", "1414");//app首页banner广告Id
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
                // A failure only stops the spinner; the banner keeps its previous pages.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        impl.getHomeBanner(mContext, params);
    }

    /**
     * 获取交易汇总
     */
    private void getTotalVolume() {
        // Sends no parameters; the result fills the running text in the handler's case 0.
        ProjectEngineImpl projectEngine = new ProjectEngineImpl();
        projectEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        projectEngine.getTotalVolume(mContext, null);
    }

    /**
     * 获取推荐项目
     */
    private void getRecommendProjects() {
        ProjectEngineImpl projectEngine = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("sysCode", "2");//系统标识
        projectEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failure leaves the current project list shown.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        projectEngine.getRecommendProjects(mContext, params);
    }

    /**
     * 获取首页新闻资讯
     */
    private void getNoticeData(String page, String pageSize) {
        // Channel id 457 appears both in the URL path and in the parameters.
        String url = "http://api.example/app/channel/457/contents";

        NewsEngineImpl newsEngine = new NewsEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("channelId", "457");
        params.put("page", page);
        params.put("pageSize", pageSize);
        newsEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        // 12 is the request code, matching the handler's news case.
        newsEngine.getIndustryData(mContext, url, params, 12);
    }

    /**
     * Notification shown while the update downloads, with a ringtone, the small icon and the app's
     * update text.
     */
    private NotificationBuilder createCustomNotification() {
        NotificationBuilder builder = NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_launcher_small)
                .setTicker("下载中")
                .setContentTitle("下载中")
                .setContentText(getString(R.string.app_update_text));
        return builder;
    }

    /**
     * Replaces the library's default prompt with the dialog_update layout, putting the content set
     * in crateUIData into tv_update_msg.
     */
    private CustomVersionDialogListener createCustomVersionDialog() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.add_update_dialog, R.layout.dialog_update);
                TextView mTvUpdateMsg = (TextView) baseDialog.findViewById(R.id.tv_update_msg);
                mTvUpdateMsg.setText(versionBundle.getContent());
                return baseDialog;
            }
        };
    }

    /**
     * 当服务器返回版本信息之后，调用该方法，填充UI数据。
     */
    private UIData crateUIData(AppVersionData data) {
        // The title is fixed; the download address and the remark come from the server response,
        // and the remark becomes the dialog text.
        UIData uiData = UIData.create();
        uiData.setTitle("新版本升级");
        uiData.setDownloadUrl(data.getdAddress());
        uiData.setContent(data.getRemark());
        return uiData;
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the fragment; all view updates from the request callbacks pass through it. Each case
     * casts msg.obj to the type its request returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 31://首页banner
                    // Banner result: null keeps the current pages; otherwise the new URLs replace
                    // the old ones in place.
                    swipeToLoadLayout.setRefreshing(false);
                    List<BannerData> bannerList = (List<BannerData>) msg.obj;
                    if (bannerList != null) {
                        coverAdDataList.clear();
                        for (BannerData data : bannerList) {
                            coverAdDataList.add(data.getImage_url());
                        }
                        mBanner.notifyDataSetChanged();
                    }
                    break;
                case 0://交易汇总
                    swipeToLoadLayout.setRefreshing(false);
                    TotalVolumeData data = (TotalVolumeData) msg.obj;
                    // All three sections must be present, or the running text keeps its previous
                    // value; amounts are shown as received, followed by 亿元.
                    if (data != null && data.getCJ() != null && data.getGPZ() != null && data.getTOTAL() != null) {
                        mTvRun.setText("成交公示项目总数：" + data.getCJ().getCounts() + "宗          成交公示总金额：" + data.getCJ().getAmount()
                                + "亿元          挂牌项目总数：" + data.getGPZ().getCounts() + "宗          挂牌项目总金额：" + data.getGPZ().getAmount()
                                + "亿元          披露项目总数：" + data.getTOTAL().getCounts() + "宗          披露项目总金额：" + data.getTOTAL().getAmount() + "亿元");
                        // Re-initialised after the text changes, the same call initView makes
                        // before scrolling starts.
                        mTvRun.init(mContext);
                    }
                    break;
                case 34://版本更新
                    // Closes the progress dialog; then dValue, if it is non-empty, is parsed as an
                    // integer version code and compared with the installed one.
                    PromptManager.closeProgressDialog();
                    AppVersionData versionData = (AppVersionData) msg.obj;
                    if (versionData != null && versionData.getdValue() != null && !"".equals(versionData.getdValue())) {
                        int serviceVersion = Integer.parseInt(versionData.getdValue());//获取服务器版本
                        int localVersion = VersionUtils.getAppVersionCode(mContext);//获取本地版本
                        // For example, server 12 and local 11 start a download; an equal or lower
                        // server value does nothing.
                        if (serviceVersion > localVersion) {
                            // The builder is stored in the static VersionService.builder and
                            // configured there: no downloading or failure dialogs, the custom
                            // prompt and notification, and forced re-download, before
                            // excuteMission starts it.
                            VersionService.builder = AllenVersionChecker.getInstance().downloadOnly(crateUIData(versionData));
                            VersionService.builder.setShowDownloadingDialog(false);
                            VersionService.builder.setShowDownloadFailDialog(false);
                            VersionService.builder.setCustomVersionDialogListener(createCustomVersionDialog());
                            VersionService.builder.setNotificationBuilder(createCustomNotification());
                            VersionService.builder.setForceRedownload(true);
                            VersionService.builder.excuteMission(mContext);
                        }
                    }
                    break;
                case 12://新闻
                    swipeToLoadLayout.setRefreshing(false);
                    // Null keeps the old headlines; otherwise newsList and mList are rebuilt
                    // together in the same order, so strip indices map to articles.
                    NewsData newsData = (NewsData) msg.obj;
                    if (newsData != null) {
                        List<JCContentMsg> contentList = newsData.getNewsList();
                        newsList.clear();
                        newsList.addAll(contentList);
                        mList.clear();
                        for (int i = 0; i < contentList.size(); i++) {
                            JCContentMsg jcContentMsg = contentList.get(i);
                            // Only the title is used; the other two fields are empty strings.
                            ADEnity adEnity = new ADEnity(jcContentMsg.getJcContentExt().getTitle(), "", "");
                            mList.add(adEnity);
                        }
                        mTvAd.setmTexts(mList);
                    }
                    break;
                case 1://获取推荐项目
                    swipeToLoadLayout.setRefreshing(false);
                    List<RecommendProjectData> list = (List<RecommendProjectData>) msg.obj;
                    // Null keeps the current list; otherwise homeList is refilled in place and the
                    // adapter is notified.
                    if (list != null) {
                        homeList.clear();
                        homeList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Called by the host to receive the tile and search codes; onClick reads the field on each
     * tap, so it can be set at any time.
     */
    public void setmListener(IconClickListener iconClickListener) {
        this.mIconClickListener = iconClickListener;
    }

    /**
     * The argument is search or a project classify code: C01, C02 or C03.
     */
    public interface IconClickListener {
        void onIconClick(String projectTypeCode);
    }
}
