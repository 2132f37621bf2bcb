/*
 * Shows a nationwide list of project statistics, filtered by one of three project classes and by a
 * time window. The class is picked from a tab bar with an animated cursor, and the time window
 * from a drop-down popup list. The first view creation, every filter change, every tab tap and
 * every pull-to-refresh call getProjectsStatistics. That method builds request parameters from
 * nowIndex and mStartFilter and posts the engine's success result to handler, which refills
 * nationalSortList for NationalAdapter. Tapping a row whose TOTAL is not "0" hands the current
 * class, the row's name and code, and the time window to the registered NationalItemClickListener.
 */
package cn.dorvodex.cqfw.android.xh.activity.home.frag;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.adapter.national.NationalAdapter;
import cn.dorvodex.cqfw.android.xh.domain.home.NationalData;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanData_1;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanData_2;
import cn.dorvodex.cqfw.android.xh.domain.project.NationalChuanDateData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.ui.DividerItemDecoration;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 全国页
 */
public class NationalFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, NationalAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * Set in onAttach and used for inflating, resources and dialogs, so view setup must not run
     * before attach.
     */
    private Context mContext;
    private LinearLayout mLlFilter;
    private TextView mTvFilter;
    private ImageView mIvFilter;
    /**
     * Created once in initView and reused as the content of every popup that createPopWindow
     * builds.
     */
    private ListView mLV;
    /**
     * Replaced by a new PopupWindow each time the filter bar is tapped;
     * onItemClick(AdapterView...) dismisses it.
     */
    private PopupWindow mPopupWin;
    /**
     * Rebuilt from the national_filter string array each time the popup opens and cleared when it
     * is dismissed, so it is empty whenever the popup is not showing.
     */
    private List<String> mDataFilterList;
    /**
     * Holds the display label of the chosen window; getFilterDay and getFilterDayData map its four
     * known labels to the day counts 2, 7, 30 and 90.
     */
    private String mStartFilter;//时间筛选条件
    private LinearLayout mLlProperty;
    private LinearLayout mLlAssets;
    private LinearLayout mLlStock;
    private LinearLayout mLlCursor;
    private TextView mTvProperty;
    private TextView mTvAssets;
    private TextView mTvtock;
    /**
     * Tab labels in index order (mTvProperty, mTvAssets, mTvtock), matching nowIndex; scrollCursor
     * colors them by position.
     */
    private List<TextView> tabTextList;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRvNational;

    private NationalAdapter mAdapter;
    /**
     * Passed to NationalAdapter at construction; handler clears and refills this same instance
     * rather than assigning a new list, then notifies the adapter.
     */
    private List<NationalData> nationalSortList = new ArrayList<>();
    private RelativeLayout mRlNationalBar;
    /**
     * The animation keeps the cursor drawn at its end without moving its layout, so the next
     * animation must start from this stored offset.
     */
    private float fromX; //当前移动线条的X
    /**
     * Selected tab, 0 to 2; it drives the class code sent in requests and passed on row clicks.
     */
    private int nowIndex = 0;//当前索引

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_national, null);
        // Set before initView, which writes it into mTvFilter.
        mStartFilter = "2日内";
        initView(view);
        // Must follow initView, otherwise the list would hold null text views.
        initData();
        setListener();
        // handler or onFailure closes this dialog.
        PromptManager.showProgressDialog(mContext, "加载中");
        getProjectsStatistics();
        return view;
    }


    private void initData() {
        tabTextList = new ArrayList<>();
        tabTextList.add(mTvProperty);
        tabTextList.add(mTvAssets);
        tabTextList.add(mTvtock);
    }

    private void initView(View view) {
        mLV = new ListView(mContext);
        mRlNationalBar = ((RelativeLayout) view.findViewById(R.id.rl_national_bar));
        mLlFilter = ((LinearLayout) view.findViewById(R.id.ll_filter));
        mTvFilter = ((TextView) view.findViewById(R.id.tv_filter));
        mTvFilter.setText(mStartFilter);
        mIvFilter = ((ImageView) view.findViewById(R.id.iv_filter));
        mLlProperty = ((LinearLayout) view.findViewById(R.id.ll_property));
        mLlAssets = ((LinearLayout) view.findViewById(R.id.ll_assets));
        mLlStock = ((LinearLayout) view.findViewById(R.id.ll_stock));
        mLlCursor = ((LinearLayout) view.findViewById(R.id.ll_cursor));
        mTvProperty = ((TextView) view.findViewById(R.id.tv_property));
        mTvAssets = ((TextView) view.findViewById(R.id.tv_assets));
        mTvtock = ((TextView) view.findViewById(R.id.tv_stock));
        mSwipeToLoadLayout = ((SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout));
        mRvNational = ((RecyclerView) view.findViewById(R.id.swipe_target));
        mRvNational.setLayoutManager(new LinearLayoutManager(mContext));
        mRvNational.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mAdapter = new NationalAdapter(mContext, nationalSortList);
        mRvNational.setAdapter(mAdapter);
    }

    private void setListener() {
        mLlFilter.setOnClickListener(this);
        mLlProperty.setOnClickListener(this);
        mLlAssets.setOnClickListener(this);
        mLlStock.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
                // Highlights the filter bar while the popup is open; the dismiss listener below
                // restores the normal look.
                mTvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mIvFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_national_filter_select));
                mLlFilter.setBackgroundResource(R.drawable.national_filter_bg);
                initFilterData();
                initViewState();
                SimpleAdapter popupAdapter = new SimpleAdapter(mDataFilterList);
                mLV.setAdapter(popupAdapter);
                createPopWindow(mLV, R.style.indexSortShow, mRlNationalBar);
                mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //重置PopupWindow数据
                        if (mDataFilterList != null) {
                            mDataFilterList.clear();
                        }
                        mTvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.national_filter_text));
                        mIvFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_national_filter));
                        mLlFilter.setBackgroundResource(R.drawable.project_screen_bg);
                    }
                });
                break;
            case R.id.ll_property:
                // Each tab sets the index, moves the cursor and reloads data for the new class;
                // tapping the tab that is already selected still reloads.
                nowIndex = 0;
                scrollCursor();
                PromptManager.showProgressDialog(mContext, "加载中");
                getProjectsStatistics();
                break;
            case R.id.ll_assets:
                nowIndex = 1;
                scrollCursor();
                PromptManager.showProgressDialog(mContext, "加载中");
                getProjectsStatistics();
                break;
            case R.id.ll_stock:
                nowIndex = 2;
                scrollCursor();
                PromptManager.showProgressDialog(mContext, "加载中");
                getProjectsStatistics();
                break;
        }
    }

    /**
     * 滚动游标线
     */
    private void scrollCursor() {
        //游标动画
        TranslateAnimation anim = new TranslateAnimation(fromX, nowIndex * mLlCursor.getWidth(), 0, 0);
        // Keeps the cursor drawn at its end position after the animation finishes.
        anim.setFillAfter(true);
        anim.setDuration(50);
        // With a cursor 120 px wide, moving from tab 0 to tab 2 animates from 0 to 240 and stores
        // 240, so a later tap on tab 1 animates from 240 back to 120.
        fromX = nowIndex * mLlCursor.getWidth();
        mLlCursor.startAnimation(anim);
        //文字颜色的变化
        for (int i = 0; i < tabTextList.size(); i++) {
            // The selected label gets bar_bg and the others the gray sort-bar color.
            tabTextList.get(i).setTextColor(i == nowIndex ? ContextCompat.getColor(mContext, R.color.bar_bg) : ContextCompat.getColor(mContext, R.color.project_sortbar_text_gray));
        }
    }


    /**
     * 初始化筛选的数据
     */
    private void initFilterData() {
        mDataFilterList = new ArrayList<>();
        // The order of the string array becomes the row order of the popup.
        String[] indexTimes = getResources().getStringArray(R.array.national_filter);
        Collections.addAll(mDataFilterList, indexTimes);
    }

    private void initViewState() {
        mLV.setDivider(null);
        mLV.setDividerHeight(0);
        mLV.setOnItemClickListener(this);
    }

    /**
     * 开始跳转的监听
     */
    protected NationalItemClickListener mItemClickListener;

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setmListener(NationalItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 内部接口,用来点击的时候回传所选条目的数据
     */
    public interface NationalItemClickListener {
        void onNationalItemClick(int position, NationalChuanData_1 chuanData1, NationalChuanData_2 chuanData2, NationalChuanDateData chuanDateData);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows with a total of "0" do nothing, and nothing is sent when no listener is set.
        if (!"0".equals(nationalSortList.get(position).getTOTAL())) {
            if (mItemClickListener != null) {
                NationalChuanData_2 chuanData_2 = new NationalChuanData_2();
                chuanData_2.setName(nationalSortList.get(position).getD_NAME());
                chuanData_2.setCode(nationalSortList.get(position).getD_VALUE());
                // nowIndex is passed as position, so the receiver gets the tab index, not the row
                // index.
                mItemClickListener.onNationalItemClick(nowIndex, getChuanData_1(), chuanData_2, getFilterDayData());
            }
        }
    }

    private NationalChuanData_1 getChuanData_1() {
        NationalChuanData_1 chuanData_1 = new NationalChuanData_1();
        // Defaults to C02, so an index outside 0 to 2 behaves like tab 0, the same mapping as
        // getProjectClassifyCode.
        chuanData_1.setCode("C02");
        chuanData_1.setName("产股权");
        switch (nowIndex) {
            case 0:
                chuanData_1.setCode("C02");
                chuanData_1.setName("产股权");
                break;
            case 1:
                chuanData_1.setCode("C01");
                chuanData_1.setName("企业增资");
                break;
            case 2:
                chuanData_1.setCode("C03");
                chuanData_1.setName("增资扩股");
                break;
        }
        return chuanData_1;
    }

    private NationalChuanDateData getFilterDayData() {
        NationalChuanDateData data = new NationalChuanDateData();
        // The name is always set, but the code stays unset when mStartFilter matches none of the
        // four labels, whereas getFilterDay falls back to "2".
        data.setName(mStartFilter);
        if ("2日内".equals(mStartFilter)) {
            data.setCode("2");
        } else if ("近1周".equals(mStartFilter)) {
            data.setCode("7");
        } else if ("近1个月".equals(mStartFilter)) {
            data.setCode("30");
        } else if ("近3个月".equals(mStartFilter)) {
            data.setCode("90");
        }
        return data;
    }


    @Override
    public void onRefresh() {
        // No progress dialog is shown because the swipe layout has its own indicator, which
        // handler or onFailure stops.
        getProjectsStatistics();
    }

    /**
     * 内部PopupWindow的监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is read before dismissing, because the dismiss listener clears
        // mDataFilterList.
        if (mDataFilterList != null && mDataFilterList.size() > 0) {
            mStartFilter = mDataFilterList.get(position); // 得到文本中的数据
            mTvFilter.setText(mDataFilterList.get(position));
        }
        if (mPopupWin.isShowing()) {
            mPopupWin.dismiss();
        }
        PromptManager.showProgressDialog(mContext, "加载中");
        getProjectsStatistics();
    }

    /**
     * 创建并显示弹窗
     */
    private void createPopWindow(View contentView, int style, View anchor) {
        mPopupWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus a non-null background lets a tap outside the popup dismiss it;
        // focusable lets the popup take key input.
        mPopupWin.setOutsideTouchable(true);
        mPopupWin.setBackgroundDrawable(new BitmapDrawable());
        mPopupWin.setFocusable(true);
        //在anchor下方显示弹窗
        mPopupWin.showAsDropDown(anchor, 0, 2);
        //更新弹窗状态
        mPopupWin.update();
    }


    /**
     * Bound to the thread that constructs the fragment, so engine callbacks posted here run there
     * and can touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only code 2 is handled; results with any other request code are dropped without
                // closing the dialog.
                case 2:
                    PromptManager.closeProgressDialog();
                    mSwipeToLoadLayout.setRefreshing(false);
                    List<NationalData> list = ((List<NationalData>) msg.obj);
                    // A null result still closes the dialog and the refresh indicator but keeps
                    // the previous rows.
                    if (list != null) {
                        nationalSortList.clear();
                        nationalSortList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private void getProjectsStatistics() {
        ProjectEngineImpl impl = new ProjectEngineImpl();
        // TreeMap keeps the parameter keys in sorted order.
        Map<String, String> params = new TreeMap<>();
        // Requests every matching row in a single page, so there is no paging.
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        params.put("filter_businessStatus", "GPZ");
        params.put("sysCode", "2");
        params.put("filter_day", getFilterDay());
        params.put("filter_projectClassifyCode", getProjectClassifyCode());
        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                // Forwarded to handler rather than updating views inside the engine callback.
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failure closes the dialog, stops the refresh and shows a toast, leaving the
                // list as it was.
                PromptManager.closeProgressDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                PromptManager.showToast(mContext, "服务器异常,请稍后再试");
            }
        });
        impl.getProjectsStatistics(mContext, params);
    }

    /**
     * 获取指标
     */
    private String getProjectClassifyCode() {
        // An index outside 0 to 2 falls back to C02.
        String filter_projectClassifyCode = "C02";
        switch (nowIndex) {
            case 0:
                filter_projectClassifyCode = "C02";
                break;
            case 1:
                filter_projectClassifyCode = "C01";
                break;
            case 2:
                filter_projectClassifyCode = "C03";
                break;
        }
        return filter_projectClassifyCode;
    }

    private String getFilterDay() {
        // For example, "近1个月" gives "30", while any unknown label, null included, gives "2".
        return "2日内".equals(mStartFilter) ? "2" : "近1周".equals(mStartFilter) ? "7" : "近1个月".equals(mStartFilter) ? "30" : "近3个月".equals(mStartFilter) ? "90" : "2";
    }

    /**
     * 用于PopupWindow适配器的装配
     */
    public class SimpleAdapter extends BaseAdapter {

        /**
         * Holds the list passed in, not a copy, so clearing mDataFilterList also empties this
         * adapter's rows.
         */
        private List<String> mDataList;

        public SimpleAdapter(List<String> dataList) {
            this.mDataList = dataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so both branches below set the checkmark visibility explicitly.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_index_sel_popwindow, null);
            }
            TextView mTvContent = ((TextView) convertView.findViewById(R.id.tv_item_pw));
            ImageView iv_mode_sel = (ImageView) convertView.findViewById(R.id.iv_mode_sel);

            if (!TextUtils.isEmpty(mStartFilter)) {

                // Only the row equal to the current mStartFilter shows the checkmark.
                if (mDataList.get(position).equals(mStartFilter)) {
                    iv_mode_sel.setVisibility(View.VISIBLE);
                } else {
                    iv_mode_sel.setVisibility(View.GONE);
                }

            } else {
                iv_mode_sel.setVisibility(View.GONE);
            }

            mTvContent.setText(mDataList.get(position));
            return convertView;
        }
    }
}
