/*
 * Shows a paged, pull-to-refresh list of projects under three tabs, and keeps a set of filter
 * strings that is sent with every list request. The filters come from the ScreenActivity result in
 * onActivityResult and from the two setIconIndex entry points, which clear old filters and stage
 * new ones without fetching. getProjects builds the parameter map from those fields plus the tab's
 * status value and page numbers. Its listener posts each success to the handler, which replaces
 * the list on page 1 or appends on later pages. pageIndex and totalPage are shared by refresh,
 * load-more, the handler and the failure callback, and a failed later page steps pageIndex back.
 * Tapping a row opens a publish or deal detail screen chosen from the row's classify code and
 * business status.
 */
package cn.dorvodex.cqfw.android.xh.activity.home.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.activity.project.DealAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.ScreenActivity;
import cn.dorvodex.cqfw.android.xh.adapter.project.ProjectAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanData_1;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanData_2;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanDateData;
import cn.dorvodex.cqfw.android.xh.domain.project.ProjectData;
import cn.dorvodex.cqfw.android.xh.domain.project.ProjectMsg;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenTagData;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenTagMsg;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.EncodeUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One instance listens to the tab and filter views, the swipe layout's refresh and load-more
 * gestures, and the adapter's row clicks; all of these are wired in setListener.
 */
public class ProjectFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, ProjectAdapter.OnItemClickListener {

    /**
     * Set in onAttach and used for dialogs, toasts, intents and colors; it is ready when
     * onCreateView runs, because onAttach comes first.
     */
    private Context mContext;
    private LinearLayout mLlScreen;
    private LinearLayout mLlFormalPublish;
    private TextView mTvFormalPublish;
    private LinearLayout mLlTrailerPublish;
    private TextView mTvTrailerPublish;
    private LinearLayout mLlDeal;
    private TextView mTvDeal;
    /**
     * The cursor's own width is the step per tab in scrollCursor.
     */
    private LinearLayout mLlCursor;
    /**
     * Current x offset of the cursor in pixels; each animation starts here and ends at nowIndex
     * times the cursor width, and that end becomes the next start.
     */
    private float fromX;
    /**
     * Tab labels in tab order, so a list index equals the nowIndex value when scrollCursor colors
     * them.
     */
    private List<TextView> tabTextList;
    /**
     * Selected tab, 0, 1 or 2. It picks the status value in getBusinessStatusByIndex and which
     * date filter getProjects sends, and it decides whether the handler shows the hint view.
     */
    private int nowIndex = 0;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private ProjectAdapter mProjectAdapter;

    //用来保存筛选条件
    private ScreenTagMsg mScreenTagMsg;

    /**
     * Filter values read by getProjects. Each starts as an empty string and is reset to empty by
     * clearFliter. Each is set from tags in onActivityResult or directly by setIconIndex.
     */
    private String filter_projectName = "";
    private String filter_isGz = "";
    private String filter_projectClassifyCode = "";
    private String filter_projectType = "";
    private String filter_industryCode = "";
    private String filter_industryCodeTwo = "";
    private String filter_zone = "";
    private String filter_tradInstitutionId = "";
    private String filter_projectPrice = "";
    private String filter_publishDate = "";
    private String filter_tradeDate = "";


    /**
     * Rows shown by the recycler view; handed to the adapter in initView and changed only by the
     * handler, which clears it for page 1 and appends for later pages before notifying the
     * adapter.
     */
    private List<ProjectData> projectList = new ArrayList<>();


    /**
     * pageIndex is the page last asked for, starting at 1; pageSize stays 20; totalPage comes from
     * the last successful response and bounds onLoadMore.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPage = 1;

    /**
     * 是否点击了搜索
     */
    private boolean search = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_project, null);

        // Order matters: initView creates the views and adapter that initData and setListener use,
        // and getData runs last because a load needs the adapter and swipe layout.
        initView(view);

        initData();

        setListener();

        getData();

        return view;
    }

    /**
     * Runs on create and each time the fragment is shown again. With the search flag false it
     * reloads page 1 behind a progress dialog. The flag is set by setIconIndex("search"); it is
     * cleared here before the filter screen opens, so the screen opens once per request, and the
     * load waits for onActivityResult.
     */
    private void getData() {
        if (search) {
            search = false;
            //这里需要由Activity返回给我们筛选的数据才可以请求
            Intent intent = new Intent(mContext, ScreenActivity.class);
            // Request code 1 is the only one onActivityResult accepts.
            startActivityForResult(intent, 1);
        } else {
            pageIndex = 1;
            PromptManager.showProgressDialog(mContext, "加载中");
            getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
        }

    }

    private void initData() {
        //初始化tab列表
        tabTextList = new ArrayList<>();
        // Order must match nowIndex: formal publish at 0, trailer publish at 1, deal at 2.
        tabTextList.add(mTvFormalPublish);
        tabTextList.add(mTvTrailerPublish);
        tabTextList.add(mTvDeal);
    }

    private void setListener() {
        mLlScreen.setOnClickListener(this);
        mLlFormalPublish.setOnClickListener(this);
        mLlTrailerPublish.setOnClickListener(this);
        mLlDeal.setOnClickListener(this);
        mProjectAdapter.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    private void initView(View view) {
        mLlScreen = (LinearLayout) view.findViewById(R.id.ll_screen);
        mLlFormalPublish = (LinearLayout) view.findViewById(R.id.ll_formal_publish);
        mLlTrailerPublish = (LinearLayout) view.findViewById(R.id.ll_trailer_publish);
        mLlDeal = (LinearLayout) view.findViewById(R.id.ll_deal);
        mLlCursor = (LinearLayout) view.findViewById(R.id.ll_cursor);
        mTvFormalPublish = (TextView) view.findViewById(R.id.tv_formal_publish);
        mTvTrailerPublish = (TextView) view.findViewById(R.id.tv_trailer_publish);
        mTvDeal = (TextView) view.findViewById(R.id.tv_deal);
        // Shown or hidden by the handler after each successful load.
        mTvYplHint = (TextView) view.findViewById(R.id.tv_ypl_hint);

        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets projectList at creation; later changes reach the screen through
        // notifyDataSetChanged in the handler.
        mProjectAdapter = new ProjectAdapter(mContext, projectList);
        recyclerView.setAdapter(mProjectAdapter);

    }

    private TextView mTvYplHint;
    /**
     * The filter button opens ScreenActivity with the current choices. Each tab button selects its
     * tab, moves the cursor and reloads page 1 with that tab's status value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_screen:
                Bundle bundle = new Bundle();
                // With a saved set, from ScreenActivity or setIconIndex, a new message is sent
                // holding only the tags whose code is non-empty; the saved message is left
                // unchanged, and only the tag list is copied into the new one.
                if (mScreenTagMsg != null) {
                    ScreenTagMsg msg = new ScreenTagMsg();
                    // 过滤条件都封装在这个msg中，这个msg是点击筛选后到筛选页面获得的，要把上一次的情况显示出来，
                    //显示出来其实就是把数据给传送到相应的页面。
                    List<ScreenTagData> mTagVals_New = new ArrayList<>();
                    msg.setTagVals(mTagVals_New);

                    List<ScreenTagData> tagVals = mScreenTagMsg.getTagVals();
                    for (int i = 0; i < tagVals.size(); i++) {
                        ScreenTagData screenTagData = tagVals.get(i);
                        if (!"".equals(screenTagData.getTagCode())) {
                            mTagVals_New.add(screenTagData);
                        }
                    }

                    bundle.putSerializable("tag", msg);
                } else {
                    // Without a saved set, one preset classify tag is built when
                    // filter_projectClassifyCode is C02, C01 or C03, which setIconIndex(String)
                    // can store. Its business type is chosen so onActivityResult maps it back to
                    // the same classify code: 01 and 11 hit branches that take the tag code, and
                    // empty falls to the final else. Any other value sends an empty list.
                    ScreenTagMsg msg = new ScreenTagMsg();
                    List<ScreenTagData> mTagVals = new ArrayList<>();
                    if ("C02".equals(filter_projectClassifyCode)) {
                        ScreenTagData data;
                        data = new ScreenTagData();
                        data.setSortType("1");
                        data.setBusinessType("01");
                        data.setTagName("产股权");
                        data.setTagCode(filter_projectClassifyCode);
                        mTagVals.add(data);
                    } else if ("C01".equals(filter_projectClassifyCode)) {
                        ScreenTagData data;
                        data = new ScreenTagData();
                        data.setSortType("1");
                        data.setBusinessType("11");
                        data.setTagName("企业资产");
                        data.setTagCode(filter_projectClassifyCode);
                        mTagVals.add(data);
                    } else if ("C03".equals(filter_projectClassifyCode)) {
                        ScreenTagData data;
                        data = new ScreenTagData();
                        data.setSortType("1");
                        data.setBusinessType("");
                        data.setTagName("增资扩股");
                        data.setTagCode(filter_projectClassifyCode);
                        mTagVals.add(data);
                    }
                    msg.setTagVals(mTagVals);
                    bundle.putSerializable("tag", msg);
                }
                Intent intent = new Intent(mContext, ScreenActivity.class);
                intent.putExtra("bundle", bundle);
                // The result comes back to onActivityResult under request code 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_formal_publish:
                // Each tab case repeats these steps; pageIndex is reset before the request so the
                // handler replaces the rows rather than appending.
                nowIndex = 0;
                scrollCursor();
                pageIndex = 1;
                PromptManager.showProgressDialog(mContext, "加载中");
                getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
                break;
            case R.id.ll_trailer_publish:
                nowIndex = 1;
                scrollCursor();
                pageIndex = 1;
                PromptManager.showProgressDialog(mContext, "加载中");
                getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
                break;
            case R.id.ll_deal:
                nowIndex = 2;
                scrollCursor();
                pageIndex = 1;
                PromptManager.showProgressDialog(mContext, "加载中");
                getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
                break;
        }
    }

    /**
     * Only result code 2 for request 1 is handled. The filters are rebuilt from the returned tags,
     * then page 1 is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // The returned message becomes the saved set, so the next filter-button tap shows
            // these choices again.
            mScreenTagMsg = (ScreenTagMsg) data.getSerializableExtra("tag");
            if (mScreenTagMsg != null) {
                filter_projectName = mScreenTagMsg.getSearchStr();
                List<ScreenTagData> tagVals = mScreenTagMsg.getTagVals();
                // An empty tag list clears every filter except the search string, which was just
                // taken from the message.
                if (tagVals.size() == 0) {
                    filter_isGz = "";
                    filter_projectClassifyCode = "";
                    filter_projectType = "";
                    filter_industryCode = "";
                    filter_industryCodeTwo = "";
                    filter_zone = "";
                    filter_tradInstitutionId = "";
                    filter_projectPrice = "";
                    filter_publishDate = "";
                    filter_tradeDate = "";
                } else {
                    // With tags present, only fields whose sort type appears are written, and
                    // fields of absent sort types keep earlier values. Each sort type must be a
                    // decimal string, since Integer.parseInt throws NumberFormatException
                    // otherwise. Numbers outside 0 to 5 are skipped.
                    for (int i = 0; i < tagVals.size(); i++) {
                        ScreenTagData screenTagData = tagVals.get(i);
                        int sortType = Integer.parseInt(screenTagData.getSortType());
                        switch (sortType) {
                            case 0://国资
                                filter_isGz = screenTagData.getTagCode();
                                break;
                            case 1://项目类型
                                // Business type decides which tag codes fill the classify and
                                // industry fields; every branch rewrites all four classification
                                // fields, clearing the ones it does not fill.
                                String businessType = screenTagData.getBusinessType();
                                if ("01".equals(businessType) || "21".equals(businessType)) {
                                    filter_projectClassifyCode = screenTagData.getTagCode();
                                    filter_projectType = "";
                                    filter_industryCode = "";
                                    filter_industryCodeTwo = "";
                                } else if ("02".equals(businessType) || "22".equals(businessType)) {
                                    filter_projectClassifyCode = screenTagData.getTagCodeOne_CGQ();
                                    filter_projectType = "";
                                    filter_industryCode = screenTagData.getTagCode();
                                    filter_industryCodeTwo = "";
                                } else if ("03".equals(businessType) || "23".equals(businessType)) {
                                    filter_projectClassifyCode = screenTagData.getTagCodeOne_CGQ();
                                    filter_projectType = "";
                                    filter_industryCode = screenTagData.getTagCodeTwo_CGQ();
                                    filter_industryCodeTwo = screenTagData.getTagCode();
                                } else if ("11".equals(businessType)) {
                                    filter_projectClassifyCode = screenTagData.getTagCode();
                                    filter_projectType = "";
                                    filter_industryCode = "";
                                    filter_industryCodeTwo = "";
                                } else if ("12".equals(businessType)) {
                                    filter_projectClassifyCode = screenTagData.getTagCodeOne_SWZC();
                                    filter_projectType = screenTagData.getTagCode();
                                    filter_industryCode = "";
                                    filter_industryCodeTwo = "";
                                } else {
                                    filter_projectClassifyCode = screenTagData.getTagCode();
                                    filter_projectType = "";
                                    filter_industryCode = "";
                                    filter_industryCodeTwo = "";
                                }

                                break;
                            case 2://地区
                                filter_zone = screenTagData.getTagCode();
                                break;
                            case 3://交易机构
                                filter_tradInstitutionId = screenTagData.getTagCode();
                                break;
                            case 4://项目价格
                                filter_projectPrice = screenTagData.getTagCode();
                                break;
                            case 5://时间
                                // One time tag fills both date fields; getProjects sends only the
                                // one that matches the current tab.
                                filter_publishDate = screenTagData.getTagCode();
                                filter_tradeDate = screenTagData.getTagCode();
                                break;
                        }
                    }
                }

            }
            // Runs for every accepted result, even when the extra was missing and the filters
            // stayed as they were.
            pageIndex = 1;
            PromptManager.showProgressDialog(mContext, "加载中");
            getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
        }
    }

    /**
     * Slides the cursor from fromX to nowIndex times its width and recolors the labels. Example:
     * with a 120 px cursor, going from tab 0 to tab 2 animates x from 0 to 240 and stores 240.
     * Before layout getWidth returns 0, so every target is then 0.
     */
    private void scrollCursor() {
        TranslateAnimation anim;
        anim = new TranslateAnimation(fromX, nowIndex * mLlCursor.getWidth(), 0, 0);
        anim.setFillAfter(true);// True:图片停在动画结束位置
        anim.setDuration(50);
        // Stored before the animation starts, so the next call begins from this end point.
        fromX = nowIndex * mLlCursor.getWidth();
        mLlCursor.startAnimation(anim);
        for (int i = 0; i < tabTextList.size(); i++) {
            tabTextList.get(i).setTextColor(i == nowIndex ?
                    ContextCompat.getColor(mContext, R.color.bar_bg) :
                    ContextCompat.getColor(mContext, R.color.project_sortbar_text_gray));
        }
    }


    /**
     * The detail screen depends on the row's classify code (C01, C02 or C03) and on checkPublish:
     * a publish screen when it returns true, a deal screen otherwise. A null row or any other
     * classify code opens nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        //这里判断，进入哪个页面
        ProjectData data = projectList.get(position);
        if (data != null) {
            if ("C01".equals(data.getProjectClassifyCode())) {
                //C01->资产
                if (checkPublish(data.getBusinessStatus())) {
                    startActivity(PublishAssetsDetailsActivity.class, data.getProTransId());
                } else {
                    startActivity(DealAssetsDetailsActivity.class, data.getProTransId());
                }
            } else if ("C02".equals(data.getProjectClassifyCode())) {
                //C02->产股权
                if (checkPublish(data.getBusinessStatus())) {
                    startActivity(PublishPropertyDetailsActivity.class, data.getProTransId());
                } else {
                    startActivity(DealPropertyDetailsActivity.class, data.getProTransId());
                }
            } else if ("C03".equals(data.getProjectClassifyCode())) {
                //C03->增资扩股
                if (checkPublish(data.getBusinessStatus())) {
                    startActivity(PublishStockDetailsActivity.class, data.getProTransId());
                } else {
                    startActivity(DealStockDetailsActivity.class, data.getProTransId());
                }
            }
        }
    }

    /**
     * Passes the project id as "pid" inside a Bundle stored under the extra "bundle", so detail
     * screens read it in two steps. It launches through mContext, not the fragment, so no result
     * returns here.
     */
    private void startActivity(Class<?> clazz, String pid) {
        Intent intent = new Intent(mContext, clazz);
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * Returns true only for A01 through A04; A06, A07, null and every other value give false.
     */
    private boolean checkPublish(String businessStatus) {
        boolean res = false;
        if ("A01".equals(businessStatus) ||
                "A02".equals(businessStatus) ||
                "A03".equals(businessStatus) ||
                "A04".equals(businessStatus)) {
            res = true;
        } else if ("A06".equals(businessStatus)) {
            res = false;
        } else if ("A07".equals(businessStatus)) {
            res = false;
        }
        return res;
    }

    /**
     * Reloads page 1 without the progress dialog, since the swipe layout shows its own indicator;
     * the handler stops it with setRefreshing(false).
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    /**
     * pageIndex is raised first and then checked against totalPage. Example: with totalPage 3 and
     * pageIndex 2, a pull asks for page 3. A further pull makes pageIndex 4, which is over 3, so a
     * toast shows and the indicator stops without a request.
     */
    @Override
    public void onLoadMore() {
        pageIndex += 1;
        if (pageIndex <= totalPage) {
            getProjects(String.valueOf(pageIndex), String.valueOf(pageSize));
        } else {
            PromptManager.showToast(mContext, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * When the fragment is shown again, the cursor is moved to nowIndex and getData applies what
     * setIconIndex staged while it was hidden: either a reload or, after setIconIndex("search"),
     * the filter screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            scrollCursor();
            getData();
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the fragment. The request listener posts results here instead of touching views
     * itself.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what 6 is handled; a message carrying any other request code is dropped, and
            // the progress dialog stays open.
            switch (msg.what) {
                case 6:
                    PromptManager.closeProgressDialog();
                    //也有可能是资产-意向摞。到底是不是，客户端要判断一下。
                    if (nowIndex == 1 && "C01".equals(filter_projectClassifyCode)) {
                        // The hint shows only for tab 1 combined with classify code C01 and is
                        // hidden in every other case.
                        mTvYplHint.setVisibility(View.VISIBLE);
                    } else {
                        mTvYplHint.setVisibility(View.GONE);
                    }

                    ProjectMsg info = (ProjectMsg) msg.obj;
                    if (info != null) {
                        // totalPage must be a decimal string; it is refreshed on every successful
                        // page.
                        totalPage = Integer.parseInt(info.getTotalPage());
                        // pageIndex picks replace or append. Page 1 replaces the rows and stops
                        // the refresh indicator. Later pages append, stop the load-more indicator
                        // and scroll 100 px so the new rows come into view.
                        if (pageIndex == 1) {//获取成功,刷新
                            List<ProjectData> data = info.getData();
                            projectList.clear();
                            projectList.addAll(data);
                            mProjectAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);
                        } else if (pageIndex >= 2) {//分页,加载
                            List<ProjectData> data = info.getData();
                            projectList.addAll(data);
                            mProjectAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadingMore(false);
                            recyclerView.smoothScrollBy(0, 100);
                        }
                    } else {
                        // A null result is handled like a failure: both indicators stop, and a
                        // page above 1 is stepped back so the next pull asks for it again.
                        PromptManager.showToast(mContext, "服务器异常,请稍后再试");
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 设置一级分类，设置之前要先把所有的筛选条件置空，然后再进行操作
     *
     * @param filter_projectClassifyCode 为search时打开筛选页面，否则作为一级分类
     */
    public void setIconIndex(String filter_projectClassifyCode) {
        //清空筛选条件
        clearFliter();

        // Only the filters change here; no request is sent until getData runs on the next create
        // or show.
        if ("search".equals(filter_projectClassifyCode)) {
            search = true;
        } else {
            this.filter_projectClassifyCode = filter_projectClassifyCode;
        }
    }

    /**
     * 直接设置一些参数
     */
    public void setIconIndex(int indexNational, NationalChuanData_1 chuanData_1, NationalChuanData_2 chuanData_2, NationalChuanDateData filterDay) {
        //先清空筛选条件
        clearFliter();
        //设置好参数
        //设置国资   尽量使用原来的筛选字段
        filter_isGz = "T";
        //设置正式挂牌
        nowIndex = 0;

        // Each case sets the filter fields directly and also builds mScreenTagMsg with the same
        // choices as tags: sort type 0 for filter_isGz T, sort type 1 for the classification and
        // sort type 5 for the date. The filter screen then shows them, and onActivityResult maps
        // them back. An indexNational outside 0 to 2 leaves only filter_isGz and nowIndex set; the
        // three data arguments must be non-null for cases 0 to 2.
        switch (indexNational) {
            case 0://产股权
                filter_projectClassifyCode = chuanData_1.getCode();
                filter_industryCode = chuanData_2.getCode();
                filter_publishDate = filterDay.getCode();
                filter_tradeDate = filterDay.getCode();
                //设置成点击筛选完成后返回的结果
                mScreenTagMsg = new ScreenTagMsg();
                List<ScreenTagData> mTagVals = new ArrayList<>();

                ScreenTagData proClassifyData = new ScreenTagData();
                proClassifyData.setSortType("0");
                proClassifyData.setBusinessType("");
                proClassifyData.setTagName("国资");
                proClassifyData.setTagCode("T");
                ScreenTagData serClassifyData = new ScreenTagData();
                serClassifyData.setSortType("1");
                serClassifyData.setBusinessType("02");
                serClassifyData.setTagNameOne_CGQ(chuanData_1.getName());
                serClassifyData.setTagCodeOne_CGQ(chuanData_1.getCode());
                serClassifyData.setTagName(chuanData_2.getName());
                serClassifyData.setTagCode(chuanData_2.getCode());
                ScreenTagData dateData = new ScreenTagData();
                dateData.setSortType("5");
                dateData.setBusinessType("");
                dateData.setTagName(filterDay.getName());
                dateData.setTagCode(filterDay.getCode());

                mTagVals.add(proClassifyData);
                mTagVals.add(serClassifyData);
                mTagVals.add(dateData);

                mScreenTagMsg.setTagVals(mTagVals);
                break;
            case 1://企业资产
                filter_projectClassifyCode = chuanData_1.getCode();
                filter_projectType = chuanData_2.getCode();
                filter_publishDate = filterDay.getCode();
                filter_tradeDate = filterDay.getCode();
                //设置成点击筛选完成后返回的结果
                mScreenTagMsg = new ScreenTagMsg();
                // Business type 12 with the first-level code in TagCodeOne_SWZC matches the 12
                // branch, which sets filter_projectType; the list order is the T tag, the
                // classification, then the date.
                List<ScreenTagData> mTagVals_QYZC = new ArrayList<>();
                ScreenTagData data_QYZC = new ScreenTagData();

                ScreenTagData proClassifyData_QYZC = new ScreenTagData();//保存项目分类
                proClassifyData_QYZC.setSortType("0");
                proClassifyData_QYZC.setBusinessType("");
                proClassifyData_QYZC.setTagName("国资");
                proClassifyData_QYZC.setTagCode("T");

                data_QYZC.setSortType("1");
                data_QYZC.setBusinessType("12");
                data_QYZC.setTagNameOne_SWZC(chuanData_1.getName());
                data_QYZC.setTagCodeOne_SWZC(chuanData_1.getCode());
                data_QYZC.setTagName(chuanData_2.getName());
                data_QYZC.setTagCode(chuanData_2.getCode());
                ScreenTagData dateData_QYZC = new ScreenTagData();
                dateData_QYZC.setSortType("5");
                dateData_QYZC.setBusinessType("");
                dateData_QYZC.setTagName(filterDay.getName());
                dateData_QYZC.setTagCode(filterDay.getCode());
                mTagVals_QYZC.add(proClassifyData_QYZC);
                mTagVals_QYZC.add(data_QYZC);
                mTagVals_QYZC.add(dateData_QYZC);
                mScreenTagMsg.setTagVals(mTagVals_QYZC);
                break;
            case 2://增资扩股
                filter_projectClassifyCode = chuanData_1.getCode();
                filter_industryCode = chuanData_2.getCode();
                filter_publishDate = filterDay.getCode();
                filter_tradeDate = filterDay.getCode();

                mScreenTagMsg = new ScreenTagMsg();
                List<ScreenTagData> mTagVals_ZZKG = new ArrayList<>();
                ScreenTagData proClassifyData_ZZKG = new ScreenTagData();
                proClassifyData_ZZKG.setSortType("0");
                proClassifyData_ZZKG.setBusinessType("");
                proClassifyData_ZZKG.setTagName("国资");
                proClassifyData_ZZKG.setTagCode("T");
                // This tag carries only the first-level code; chuanData_2's code is kept only in
                // filter_industryCode.
                ScreenTagData data_ZZKG = new ScreenTagData();
                data_ZZKG.setSortType("1");
                data_ZZKG.setBusinessType("");
                data_ZZKG.setTagName(chuanData_1.getName());
                data_ZZKG.setTagCode(chuanData_1.getCode());
                ScreenTagData dateData_ZZKG = new ScreenTagData();
                dateData_ZZKG.setSortType("5");
                dateData_ZZKG.setBusinessType("");
                dateData_ZZKG.setTagName(filterDay.getName());
                dateData_ZZKG.setTagCode(filterDay.getCode());

                mTagVals_ZZKG.add(proClassifyData_ZZKG);
                mTagVals_ZZKG.add(data_ZZKG);
                mTagVals_ZZKG.add(dateData_ZZKG);

                mScreenTagMsg.setTagVals(mTagVals_ZZKG);

                break;
        }
    }

    /**
     * 清空查询条件
     */
    private void clearFliter() {
        // Resets the saved tag set, the search flag and every filter field, including the search
        // string; nowIndex and the paging fields are left as they are.
        mScreenTagMsg = null;
        search = false;
        filter_projectName = "";
        filter_isGz = "";
        filter_projectClassifyCode = "";
        filter_projectType = "";
        filter_industryCode = "";
        filter_industryCodeTwo = "";
        filter_zone = "";
        filter_tradInstitutionId = "";
        filter_projectPrice = "";
        filter_publishDate = "";
        filter_tradeDate = "";
    }

    /**
     * Uses a new engine and listener per call; the TreeMap keeps keys in sorted order. Every
     * filter field is sent even when empty, except that only one date field goes out:
     * filter_publishDate for tabs 0 and 1, filter_tradeDate for tab 2, and neither for any other
     * index.
     */
    private void getProjects(String pageIndex, String pageSize) {
        ProjectEngineImpl impl = new ProjectEngineImpl();
        Map<String, String> params = new TreeMap<>();
        // Only the project name goes through EncodeUtils.encodeProjectName; the other values are
        // sent as stored.
        params.put("filter_projectName", EncodeUtils.encodeProjectName(filter_projectName));
        params.put("filter_isGz", filter_isGz);
        params.put("filter_projectClassifyCode", filter_projectClassifyCode);
        params.put("filter_projectType", filter_projectType);
        params.put("filter_industryCode", filter_industryCode);
        params.put("filter_industryCodeTwo", filter_industryCodeTwo);
        params.put("filter_businessStatus", getBusinessStatusByIndex());
        params.put("filter_zone", filter_zone);
        params.put("filter_tradInstitutionId", filter_tradInstitutionId);
        params.put("filter_projectPrice", filter_projectPrice);
        if (nowIndex == 0 || nowIndex == 1) {
            params.put("filter_publishDate", filter_publishDate);
        } else if (nowIndex == 2) {
            params.put("filter_tradeDate", filter_tradeDate);
        }
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("sysCode", "2");

        // onSuccess does no UI work: it wraps the result and the engine's request code in a
        // Message for the handler, whose case 6 makes the update.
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
                // The pageIndex parameter shadows the field here, so the field is read through
                // ProjectFragment.this; page 1 gets the server-error toast and later pages a
                // load-failed toast.
                if (ProjectFragment.this.pageIndex == 1) {
                    PromptManager.showToast(mContext, "服务器异常,请稍后再试");
                } else {
                    PromptManager.showToastTest(mContext, "加载失败");
                    // The failed page is asked for again on the next pull.
                    ProjectFragment.this.pageIndex--;
                }
                // The dialog and both indicators are closed whichever action started the request.
                PromptManager.closeProgressDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        impl.getProjects(mContext, params);
    }

    /*
     * 根据当前tab返回项目状态筛选值
     */
    private String getBusinessStatusByIndex() {
        // Maps nowIndex to the status value sent with each request; an index outside 0 to 2 yields
        // an empty string.
        String filter_businessStatus = "";
        switch (nowIndex) {
            case 0:
                filter_businessStatus = "GPZ";
                break;
            case 1:
                filter_businessStatus = "A01";
                break;
            case 2:
                filter_businessStatus = "XMCJ";
                break;
        }
        return filter_businessStatus;
    }

}
