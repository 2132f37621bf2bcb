/*
 * Shows a list of index rows and lets the user change the index name, the indicator and the time
 * range through drop-down popups. The title, the mode row and the time row each fill one option
 * list from a string array, show it in the shared ListView inside a new PopupWindow, and clear
 * that list when the popup closes. Because only the list of the open popup is non-empty,
 * onItemClick can tell which selector was used. The choice is stored in mStartSort, mStartMode or
 * mStartTime, and then updateData rebuilds the sample rows. setListener relies on views found in
 * initView, so initLayout must run first.
 */
package cn.dorvodex.cqfw.android.xh.activity.index;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.adapter.index.IndexAdapter;
import cn.dorvodex.cqfw.android.xh.domain.test.TestIndexInfo;
import cn.dorvodex.cqfw.android.xh.ui.DividerItemDecoration;
import cn.dorvodex.cqfw.android.xh.ui.FullyLinearLayoutManager;
import cn.dorvodex.cqfw.android.xh.utils.dialog.IndexCaptionDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 指数信息
 */
public class IndexActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private RecyclerView mRvIndex;
    private LinearLayout mInTop;
    private TextView mTvModeValue;
    private LinearLayout mLlIndexContains;
    private LinearLayout mLlIndexMode;
    private LinearLayout mLlIndexTime;
    private ListView mLV;
    /**
     * Replaced by a new window each time a selector is clicked; onItemClick dismisses whichever
     * window was created last.
     */
    private PopupWindow mPopupWin;
    /**
     * The three option lists below are each filled when their popup opens and cleared on dismiss,
     * so at most one of them is normally non-empty when an item is clicked.
     */
    private List<String> mDataModeList;
    private List<String> mDataTimeList;
    private List<String> mDataSortList;
    /**
     * The current selections; SimpleAdapter marks any option equal to one of them as selected.
     */
    private String mStartSort;
    private String mStartMode;
    private String mStartTime;
    /**
     * Row data for the RecyclerView; every change to it is followed by updateView so the adapter
     * redraws.
     */
    private List<TestIndexInfo> indexList = new ArrayList<>();
    private IndexAdapter mAdapter;
    /**
     * 说明
     */
    private ImageView mIvCaption;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_index);
        // Defaults are set before initView because initView shows mStartMode and createTestData
        // stamps each row with mStartTime.
        mStartSort = "产股权交易指数";
        mStartMode = "产股权交易增值指数";
        mStartTime = "今年以来";
        initView();
    }

    private void initView() {
        // One ListView serves all three popups; each click swaps its adapter and reattaches it to
        // a new PopupWindow.
        mLV = new ListView(this);
        mInTop = (LinearLayout) findViewById(R.id.in_top);
        mIvCaption = (ImageView) findViewById(R.id.iv_caption);
        mLlIndexContains = (LinearLayout) findViewById(R.id.ll_index_contains);
        mLlIndexMode = (LinearLayout) findViewById(R.id.ll_index_mode);
        mLlIndexTime = (LinearLayout) findViewById(R.id.ll_index_time);
        mTvModeValue = (TextView) findViewById(R.id.tv_mode_value);

        mTvModeValue.setText(mStartMode);

        mRvIndex = (RecyclerView) findViewById(R.id.rv_index);
        // Nested scrolling is off and a FullyLinearLayoutManager is used, so the list sizes to its
        // content inside the page layout.
        mRvIndex.setNestedScrollingEnabled(false);
        mRvIndex.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvIndex.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new IndexAdapter(this, indexList);
        mRvIndex.setAdapter(mAdapter);
        createTestData();
    }

    /**
     * Builds the three default rows (all enterprises, central, local state-owned); updateData
     * later retitles rows by position 0 to 2, so this order matters.
     */
    private void createTestData() {
        TestIndexInfo test1 = new TestIndexInfo();
        test1.setTitle("所有企业");
        test1.setTime(mStartTime);
        TestIndexInfo test2 = new TestIndexInfo();
        test2.setTitle("央企");
        test2.setTime(mStartTime);
        TestIndexInfo test3 = new TestIndexInfo();
        test3.setTitle("地方国企");
        test3.setTime(mStartTime);
        indexList.add(test1);
        indexList.add(test2);
        indexList.add(test3);
        updateView();
    }

    private void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        mTvTitle.setText(mStartSort);
        // The title, mode row, time row and caption icon all route to onClick below.
        mTvTitle.setOnClickListener(this);
        mLlIndexMode.setOnClickListener(this);
        mLlIndexTime.setOnClickListener(this);
        mIvCaption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_index_mode:
                initModeData();
                initViewState();
                SimpleAdapter modeAdapter = new SimpleAdapter(mDataModeList);
                mLV.setAdapter(modeAdapter);
                // The mode and time popups drop below the selector row container, while the title
                // popup drops below the top bar.
                createPopWindow(mLV,R.style.indexSortShow,mLlIndexContains);
                //监听弹窗被取消后
                mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mDataModeList != null)
                            mDataModeList.clear();
                    }
                });
                break;
            case R.id.ll_index_time:
                initTimeData();
                initViewState();
                SimpleAdapter timeAdapter = new SimpleAdapter(mDataTimeList);
                mLV.setAdapter(timeAdapter);
                createPopWindow(mLV,R.style.indexSortShow,mLlIndexContains);
                //监听弹窗被取消后
                mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mDataTimeList != null)
                            mDataTimeList.clear();
                    }
                });
                break;
            case R.id.tv_title:
                initSortData();
                initViewState();
                SimpleAdapter sortAdapter = new SimpleAdapter(mDataSortList);
                mLV.setAdapter(sortAdapter);
                createPopWindow(mLV,R.style.indexSortShow,mInTop);
                //监听弹窗被取消后
                mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mDataSortList != null)
                            mDataSortList.clear();
                    }
                });
                break;
            case R.id.iv_caption:
                IndexCaptionDialogUtils.showIndexCaptionDialog(this);
                break;
        }
    }

    /**
     * 初始化指数名称数据
     */
    private void initSortData() {
        mDataSortList = new ArrayList<>();
        String[] indexSorts = getResources().getStringArray(R.array.index_sort);
        Collections.addAll(mDataSortList, indexSorts);
    }

    /**
     * 初始化指标数据
     */
    private void initModeData() {
        // Options depend on the current index name, so the four names map to four mode arrays; the
        // list is rebuilt on every open.
        mDataModeList = new ArrayList<>();
        String[] indexModes = null;
        if ("产股权交易指数".equals(mStartSort)) {
            indexModes = getResources().getStringArray(R.array.index_mode_stock);
        } else if ("实物资产交易指数".equals(mStartSort)) {
            indexModes = getResources().getStringArray(R.array.index_mode_material);
        } else if ("企业融资服务指数".equals(mStartSort)) {
            indexModes = getResources().getStringArray(R.array.index_mode_capital);
        } else if ("金融资产交易指数".equals(mStartSort)) {
            indexModes = getResources().getStringArray(R.array.index_mode_assets);
        }
        Collections.addAll(mDataModeList, indexModes);
    }

    /**
     * 初始化时间数据
     */
    private void initTimeData() {
        mDataTimeList = new ArrayList<>();
        String[] indexTimes = getResources().getStringArray(R.array.index_time);
        Collections.addAll(mDataTimeList, indexTimes);
    }

    /**
     * 初始化ListView 的状态,不显示分割线
     **/
    private void initViewState() {
        // Removes the dividers and routes clicks back to this activity; this runs on every open,
        // although the ListView is the same instance each time.
        mLV.setDivider(null);
        mLV.setDividerHeight(0);
        mLV.setOnItemClickListener(this);
    }

    /**
     * 点击事件回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //产股权交易指数 企业融资指数 实物资产交易指数 金融资产交易指数
        if (mDataSortList != null && mDataSortList.size() > 0) {
            mStartSort = mDataSortList.get(position);
            mTvTitle.setText(mDataSortList.get(position));
            if ("产股权交易指数".equals(mStartSort)) {
                mStartMode = "产股权交易增值指数";
            }else if ("实物资产交易指数".equals(mStartSort)) {
                mStartMode = "实物资产交易增值指数";
            }else if ("企业融资服务指数".equals(mStartSort)) {
                mStartMode = "企业增资增值指数";
            }else if ("金融资产交易指数".equals(mStartSort)) {
                mStartMode = "金融资产交易增值指数";
            }
            mStartTime="今年以来";
            mTvModeValue.setText(mStartMode);
        }
        //增值指数
        if (mDataModeList != null && mDataModeList.size() > 0) {
            mStartMode = mDataModeList.get(position);
            mTvModeValue.setText(mDataModeList.get(position));
            mStartTime="今年以来";
        }
        //时间
        if (mDataTimeList != null && mDataTimeList.size() > 0) {
            mStartTime = mDataTimeList.get(position);
        }
        updateData();
        // Dismissing triggers the listener set in onClick, which clears the list just used, so the
        // next click sees only the newly opened list.
        if (mPopupWin.isShowing()) {
            mPopupWin.dismiss();
        }
    }

    private void updateData() {
        // The physical-asset index has five sub-index rows, which are rebuilt from scratch each
        // time it is selected.
        if ("实物资产交易指数".equals(mStartSort)) {
            indexList.clear();
            TestIndexInfo test1 = new TestIndexInfo();
            test1.setTitle("不动产及土地使用权交易指数");
            test1.setTime(mStartTime);
            TestIndexInfo test2 = new TestIndexInfo();
            test2.setTitle("交通运输设备交易指数");
            test2.setTime(mStartTime);
            TestIndexInfo test3 = new TestIndexInfo();
            test3.setTitle("机械设备交易指数");
            test3.setTime(mStartTime);
            TestIndexInfo test4 = new TestIndexInfo();
            test4.setTitle("在建工程交易指数");
            test4.setTime(mStartTime);
            TestIndexInfo test5 = new TestIndexInfo();
            test5.setTitle("低效无效处置指数");
            test5.setTime(mStartTime);
            indexList.add(test1);
            indexList.add(test2);
            indexList.add(test3);
            indexList.add(test4);
            indexList.add(test5);
        } else {
            // Every other index uses three rows. If five rows remain from the physical-asset
            // index, index 3 is removed twice, because after the first removal the old fifth row
            // shifts to index 3. That leaves rows 0 to 2.
            if (indexList.size() == 5) {
                indexList.remove(3);
                indexList.remove(3);

            }
            // The kept rows get their default titles back by position and the current time.
            for (int i = 0; i < indexList.size(); i++) {
                TestIndexInfo testIndexInfo = indexList.get(i);
                testIndexInfo.setTime(mStartTime);
                switch (i) {
                    case 0:
                        testIndexInfo.setTitle("所有企业");
                        break;
                    case 1:
                        testIndexInfo.setTitle("央企");
                        break;
                    case 2:
                        testIndexInfo.setTitle("地方国企");
                        break;
                }
            }

        }
        mTvModeValue.setText(mStartMode);
        updateView();
    }


    /**
     * 创建 popwindow 在指定的位置,不设置style
     *
     * @param contentView 要显示的View
     * @param anchor 弹窗所依附的View
     */
    private void createPopWindow(View contentView,int styleId, View anchor) {
        mPopupWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        mPopupWin.setOutsideTouchable(true);
        mPopupWin.setBackgroundDrawable(new BitmapDrawable());
        //设置焦点
        mPopupWin.setFocusable(true);
        mPopupWin.showAsDropDown(anchor,0, 2);//y轴偏移2像素
        //刷新状态
        mPopupWin.update();
    }

    /**
     * 适配器
     */
    public class SimpleAdapter extends BaseAdapter {
        private List<String> mDataList;

        public SimpleAdapter(List<String> list) {
            mDataList = list;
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
            // Ids are just positions, because the items are plain strings with no key of their
            // own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView passes one in, and inflates a new row only
            // when none is given.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_index_sel_popwindow, null);
            }
            TextView mTvContent = (TextView) convertView.findViewById(R.id.tv_item_pw);
            ImageView iv_mode_sel = (ImageView) convertView.findViewById(R.id.iv_mode_sel);
            // The check icon is hidden if no selection is set. Otherwise it shows when the option
            // equals the current index name, mode or time, so the current choice is marked in
            // whichever list is shown.
            if (TextUtils.isEmpty(mStartSort) && TextUtils.isEmpty(mStartMode) && TextUtils.isEmpty(mStartTime)) {
                iv_mode_sel.setVisibility(View.GONE);
            } else {
                if (mDataList.get(position).equals(mStartSort) || mDataList.get(position).equals(mStartMode) || mDataList.get(position).equals(mStartTime)) {
                    iv_mode_sel.setVisibility(View.VISIBLE);
                } else {
                    iv_mode_sel.setVisibility(View.GONE);
                }
            }
            mTvContent.setText(mDataList.get(position));
            return convertView;
        }
    }
}
