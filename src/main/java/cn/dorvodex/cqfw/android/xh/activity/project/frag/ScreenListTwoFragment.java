/*
 * Shows the second level of an industry filter opened from ScreenListFragment and reports the
 * final choice through that class's listener. Its arguments carry the kind (index_two), the
 * first-level row and the row clicked there. onCreateView reads them, builds the view, then
 * requests the sub-entries for the clicked row's id. The result comes back through handler as code
 * 9 and is appended to mList behind a 全部 row. A click reports code 1 or 2 for kind 0, or 8 or 9
 * for kind 1, and closes the drawer, while the header icon pops back to the first level.
 */
package cn.dorvodex.cqfw.android.xh.activity.project.frag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.adapter.project.ScreenListAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.PropertySortOneData;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenListData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.DisplayUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScreenListTwoFragment extends BaseFragment implements ScreenListAdapter.OnItemClickListener {

    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    private ImageView mIvScreenRight;
    private TextView mTvScreenlistName;
    private RecyclerView mRvList;
    private List<ScreenListData> mList = new ArrayList<>();
    /**
     * Defaults to 0 when absent. Only kinds 0 and 1 have click handling; any other kind ignores
     * clicks.
     */
    private int index_two = 0;
    private ScreenListAdapter mAdapter;
    /**
     * The first-level row (object_1) and the row clicked there (object_2). The second one supplies
     * the title and the dataType sent to the server.
     */
    private ScreenListData screenListData_1, screenListData_2;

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
            index_two = bundle.getInt("index_two");
            screenListData_1 = (ScreenListData) bundle.getSerializable("object_1");
            screenListData_2 = (ScreenListData) bundle.getSerializable("object_2");
        }
        initView(view);
        setListener();
        getPropertySortDataTwo();
        return view;
    }

    private void initView(View view) {
        // These are the activity's drawer views, so closing after a choice dismisses the whole
        // drawer, not just this level.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);

        mIvScreenRight = (ImageView) view.findViewById(R.id.iv_screen_right);
        mTvScreenlistName = (TextView) view.findViewById(R.id.tv_screenlist_name);

        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ScreenListAdapter(mContext, mList);
        mAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mAdapter);

        // 按 720x1280 基准缩放标题字号
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        // Example: a 1080x2340 screen gives ratios 1.5 and about 1.83. The smaller one, 1.5, wins,
        // so textSize is round(1.5×26) = 39 px before px2sp. Taking the smaller ratio keeps the
        // title from growing past what the narrower side allows.
        float ratioWidth = mScreenWidth / 720f;
        float ratioHeight = mScreenHeight / 1280f;
        float ratioMetrics;
        if (ratioWidth < ratioHeight) {
            ratioMetrics = ratioWidth;
        } else {
            ratioMetrics = ratioHeight;
        }
        int textSize = Math.round(ratioMetrics * 26);
        mTvScreenlistName.setTextSize(DisplayUtils.px2sp(mContext, textSize));
        // Without object_2 the title keeps the layout's text.
        if (screenListData_2 != null) {
            mTvScreenlistName.setText(screenListData_2.getName());
        }
    }

    private void setListener() {
        mIvScreenRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the transaction that showNext added, which restores ScreenListFragment and
                // makes it reload its list.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both kinds send the clicked row as o_3 only when it is not the 全部 row. For 全部 they send
        // code 1 or 8, with o_3 null and o_2 still naming the first-level row.
        ScreenListData screenListData_3 = mList.get(position);
        String name = screenListData_3.getName();
        switch (index_two) {
            case 0: //行业分类二级
                if ("全部".equals(name)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(1,screenListData_1,screenListData_2,null);
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(2,screenListData_1,screenListData_2,screenListData_3);
                    }
                }
                mDrawerLayout.closeDrawer(mDrawerContent);

                break;
            case 1://行业分类二级
                if ("全部".equals(name)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(8,screenListData_1,screenListData_2,null);
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickFilter(9,screenListData_1,screenListData_2,screenListData_3);
                    }
                }
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
        }

    }

    /**
     * 产权类型第二级数据
     */
    private void getPropertySortDataTwo() {
        ProjectEngineImpl projectEngineImpl = new ProjectEngineImpl();
        // The map holds only dataType, taken from the clicked first-level row's id. Without that
        // row the request goes out with an empty map.
        Map<String, String> map = new TreeMap<>();
        if (screenListData_2 != null)
            map.put("dataType", screenListData_2.getId());
        // A failure shows the server-error toast, and the list stays empty.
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
        projectEngineImpl.getPropertySortDataTwo(mContext, map);
    }
    /**
     * Handles only code 9, read as a List<PropertySortOneData>. A null result or any other code
     * leaves the list unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    List<PropertySortOneData> propertySortOneDataList = (List<PropertySortOneData>) msg.obj;
                    if (propertySortOneDataList != null) {
                        addPropertySortOneList(propertySortOneDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private void addPropertySortOneList(List<PropertySortOneData> propertySortOneDataList) {
        // The 全部 row with an empty id comes first and is matched by name in onItemClick. The rest
        // follow the order received.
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
     * Set by showNext from the first level's listener. When it is null, choices are dropped, but
     * the drawer still closes.
     */
    private ScreenListFragment.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(ScreenListFragment.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
