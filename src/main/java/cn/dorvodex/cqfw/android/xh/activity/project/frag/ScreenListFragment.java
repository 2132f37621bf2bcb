/*
 * Shows one filter list inside the activity's drawer and reports the user's choice through
 * OnItemClickListener. The "index" argument picks the source in getInitData. For 1 and 3 the rows
 * come from string arrays. For 0, 2 and 4 a server request runs, its result is posted to the
 * shared handler, and handleMessage appends it to mList behind a leading 全部 row. onItemClick maps
 * the same index and the clicked row to a filter code, except that for 0 and 4 a row other than 全部
 * opens ScreenListTwoFragment through showNext, which hands it the same listener.
 */
package cn.dorvodex.cqfw.android.xh.activity.project.frag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.adapter.project.ScreenListAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.OrganData;
import cn.dorvodex.cqfw.android.xh.domain.project.PropertySortOneData;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenListData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class ScreenListFragment extends BaseFragment implements ScreenListAdapter.OnItemClickListener {

    /**
     * Set in onAttach and used as the context for the adapter, the layout manager, the engine
     * requests and the toasts.
     */
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    private ImageView mIvScreenRight;
    private TextView mTvScreenlistName;
    private RecyclerView mRvList;
    /**
     * Mutated in place and never reassigned, because this instance is the one passed to the
     * adapter. Every loader appends to it and then calls notifyDataSetChanged.
     */
    private List<ScreenListData> mList = new ArrayList<>();
    /**
     * Chooses both the list that is loaded and how a click is reported. It stays 1 only when no
     * arguments bundle is set, since bundle.getInt returns 0 for a missing key.
     */
    private int mIndex = 1;
    private ScreenListAdapter mAdapter;
    /**
     * The first-level row passed in as "object". It is forwarded as o_1 for indexes 0, 1 and 4,
     * and handed on to the second level by showNext. It is null when absent.
     */
    private ScreenListData mScreenListData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_screen_list, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIndex = bundle.getInt("index");
            mScreenListData = (ScreenListData) bundle.getSerializable("object");
        }
        initView(view);
        setListener();
        // The fragment instance outlives its view when level two pops back, so the rows are
        // cleared before they are loaded again.
        mList.clear();
        getInitData();
        return view;
    }

    private void initView(View view) {
        // The drawer views come from the activity, not from this fragment's layout, so the host
        // activity must contain drawer_layout and drawer_content. Every click that ends a choice
        // closes that drawer.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);

        mIvScreenRight = (ImageView) view.findViewById(R.id.iv_screen_right);
        mTvScreenlistName = (TextView) view.findViewById(R.id.tv_screenlist_name);

        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ScreenListAdapter(mContext, mList);
        mAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mAdapter);
    }

    private void setListener() {
        // At this level the right-hand icon dismisses the whole drawer; in ScreenListTwoFragment
        // the same icon pops back to this level instead.
        mIvScreenRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(mDrawerContent);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Codes by index: 0 gives 0 or opens the second level; 1 gives 3 or 4; 2 gives 5; 3 gives
        // 6; 4 gives 7 or opens the second level. Any other index does nothing and leaves the
        // drawer open.
        switch (mIndex) {
            case 0: //行业分类

                ScreenListData item = mList.get(position);
                String itemName = item.getName();
                // A row named exactly 全部 reports code 0 with no row. Other rows stay inside the
                // drawer and open the second level with kind 0.
                if ("全部".equals(itemName)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(0, mScreenListData, null, null);
                    }
                    mDrawerLayout.closeDrawer(mDrawerContent);
                } else {
                    showNext(0, mScreenListData, item);
                }

                break;
            case 1: //资产分类，只有列表

                item = mList.get(position);
                itemName = item.getName();
                // These rows come from a string array, so this branch matches only if the array
                // holds an entry named exactly 全部.
                if ("全部".equals(itemName)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(3, mScreenListData, null, null);
                    }
                    mDrawerLayout.closeDrawer(mDrawerContent);
                } else {
                    if (mOnItemClickListener != null) {
                        // Here the clicked row is sent as o_2 next to the incoming
                        // mScreenListData.
                        mOnItemClickListener.onItemClickFilter(4, mScreenListData, mList.get(position), null);
                    }
                    mDrawerLayout.closeDrawer(mDrawerContent);
                }

                break;
            case 2:
                if (mOnItemClickListener != null) {
                    // For 2 and 3 the clicked row itself goes in o_1 and mScreenListData is not
                    // sent. The leading exchange row, whose name is not plain 全部, is reported like
                    // any other row, with its empty id.
                    mOnItemClickListener.onItemClickFilter(5, mList.get(position), null, null);
                }
                mDrawerLayout.closeDrawer(mDrawerContent);

                break;

            case 3:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickFilter(6, mList.get(position), null, null);
                }
                mDrawerLayout.closeDrawer(mDrawerContent);

                break;

            case 4: //行业分类

                // Behaves like index 0, but with code 7 and second-level kind 1, which
                // ScreenListTwoFragment turns into codes 8 and 9.
                item = mList.get(position);
                itemName = item.getName();
                if ("全部".equals(itemName)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(7, mScreenListData, null, null);
                    }
                    mDrawerLayout.closeDrawer(mDrawerContent);
                } else {
                    showNext(1, mScreenListData, item);
                }

                break;

        }

    }

    /**
     * 显示第2级菜单
     */
    private void showNext(int index_two, ScreenListData o_1, ScreenListData o_2) {
        // Builds the second level from the kind, the first-level row o_1 and the clicked row o_2,
        // and passes mOnItemClickListener so the final choice reaches the same receiver. A later
        // setOnItemClickListener here does not reach a second level that is already created.
        ScreenListTwoFragment screenListTwoFragment = new ScreenListTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index_two", index_two);
        bundle.putSerializable("object_1", o_1);
        bundle.putSerializable("object_2", o_2);
        screenListTwoFragment.setArguments(bundle);
        screenListTwoFragment.setOnItemClickListener(mOnItemClickListener);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_screen_right_in, R.anim.anim_screen_left_out, R.anim.anim_screen_left_in, R.anim.anim_screen_right_out);
        // Replacing drawer_content and adding to the back stack lets popBackStack in the second
        // level bring this fragment back, which rebuilds its view through onCreateView.
        // commitAllowingStateLoss still commits after the activity state is saved, at the risk of
        // the change being lost on restore.
        fragmentTransaction.replace(R.id.drawer_content, screenListTwoFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void getInitData() {
        // Sets the title and starts the load for the index. An unmatched value leaves the layout's
        // title and an empty list.
        switch (mIndex) {
            case 0:
                mTvScreenlistName.setText("行业分类");
                getPropertySortData();
                break;
            case 1:
                mTvScreenlistName.setText("资产类别");
                getAssetClassify();
                break;
            case 2:
                mTvScreenlistName.setText("交易所");
                getOrgan();
                break;
            case 3:
                mTvScreenlistName.setText("地     区");
                getZone();
                break;
            case 4:
                mTvScreenlistName.setText("行业分类");
                getPropertySortData();
                break;

        }
    }

    /**
     * 地区
     */
    private void getZone() {
        // Each entry is "name:id". Text after a second colon is dropped, so "a:b:c" gives name a
        // and id b. An entry without a colon gets id "". Rows are appended to mList, which
        // onCreateView has cleared.
        String[] screenZone = getResources().getStringArray(R.array.screen_zone);
        for (int i = 0; i < screenZone.length; i++) {
            ScreenListData screenListData = new ScreenListData();
            String[] screenPro_2 = screenZone[i].split(":");
            if (screenPro_2.length >= 2) {
                screenListData.setName(screenPro_2[0]);
                screenListData.setId(screenPro_2[1]);
            } else if (screenPro_2.length == 1) {
                screenListData.setName(screenPro_2[0]);
                screenListData.setId("");
            }

            mList.add(screenListData);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 资产类型
     */
    private void getAssetClassify() {
        // Entries are parsed the same way as in getZone. In both methods an entry that is exactly
        // ":" splits to an empty array, so a row with no name or id set is still added.
        String[] screenProClassify = getResources().getStringArray(R.array.screenlist_asset_classify);
        for (int i = 0; i < screenProClassify.length; i++) {
            ScreenListData screenListData = new ScreenListData();
            String[] screenPro_2 = screenProClassify[i].split(":");
            if (screenPro_2.length >= 2) {
                screenListData.setName(screenPro_2[0]);
                screenListData.setId(screenPro_2[1]);
            } else if (screenPro_2.length == 1) {
                screenListData.setName(screenPro_2[0]);
                screenListData.setId("");
            }

            mList.add(screenListData);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 交易所
     */
    private void getOrgan() {
        // A failed request shows the server-error toast and leaves the list empty.
        ProjectEngineImpl projectEngineImpl = new ProjectEngineImpl();
        projectEngineImpl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object o, int RequestCode) {
                // The result is handed to handler with the request code as what, so mList is only
                // changed in handleMessage.
                Message msg = Message.obtain();
                msg.what = RequestCode;
                msg.obj = o;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(mContext, "服务器异常,请稍后再试");
            }
        });
        // Sends null parameters. The result arrives after onCreateView has returned, so the list
        // shows empty until then.
        projectEngineImpl.getOrgan(mContext, null);
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment. It reads code 7 as a List<OrganData> and code 8 as a
     * List<PropertySortOneData>, and ignores other codes and null results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    List<OrganData> organDataList = (List<OrganData>) msg.obj;
                    if (organDataList != null) {
                        addOrganList(organDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 8:
                    List<PropertySortOneData> propertySortOneDataList = (List<PropertySortOneData>) msg.obj;
                    if (propertySortOneDataList != null) {
                        addPropertySortOneList(propertySortOneDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private void addOrganList(List<OrganData> organDataList) {
        // A leading row with an empty id comes first. Index 2 reports it through code 5 like any
        // exchange row.
        ScreenListData screenListData = new ScreenListData();
        screenListData.setName("全部(交易所按首字母拼音顺序排列)");
        screenListData.setId("");
        mList.add(screenListData);
        // Each OrganData becomes a row with the institution id and name, kept in the order
        // received.
        for (int i = 0; i < organDataList.size(); i++) {
            OrganData organData = organDataList.get(i);
            ScreenListData screenListData_2 = new ScreenListData();
            screenListData_2.setId(organData.getTradInstitutionId());
            screenListData_2.setName(organData.getTradInstitutionName());

            mList.add(screenListData_2);
        }
    }

    /**
     * 产权类型数据
     */
    private void getPropertySortData() {
        // Used for both index 0 and index 4, so both show the same list; only the click codes
        // differ.
        ProjectEngineImpl projectEngineImpl = new ProjectEngineImpl();
        projectEngineImpl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object o, int RequestCode) {
                Message msg = Message.obtain();
                msg.what = RequestCode;
                msg.obj = o;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.showToast(mContext, "服务器异常,请稍后再试");
            }
        });
        projectEngineImpl.getPropertySortData(mContext, null);
    }

    private void addPropertySortOneList(List<PropertySortOneData> propertySortOneDataList) {
        // This 全部 row with an empty id is the one onItemClick compares names against for indexes 0
        // and 4.
        ScreenListData screenListData = new ScreenListData();
        screenListData.setName("全部");
        screenListData.setId("");
        mList.add(screenListData);
        for (int i = 0; i < propertySortOneDataList.size(); i++) {
            PropertySortOneData propertySortOneData = propertySortOneDataList.get(i);
            ScreenListData screenListData_2 = new ScreenListData();
            screenListData_2.setId(propertySortOneData.getIndustryCode());
            screenListData_2.setName(propertySortOneData.getIndustryName());

            mList.add(screenListData_2);
        }
    }

    /**
     * Receives every final filter choice. When it is null, choices are dropped, but the drawer
     * still closes where onItemClick closes it.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * index is the filter code picked in onItemClick here or in ScreenListTwoFragment, from 0
         * to 9. o_1 to o_3 hold the rows along the chosen path, with null where a slot is unused.
         */
        void onItemClickFilter(int index, ScreenListData o_1, ScreenListData o_2, ScreenListData o_3);
    }

}
