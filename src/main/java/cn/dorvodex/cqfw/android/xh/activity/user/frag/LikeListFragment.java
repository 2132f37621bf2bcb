/*
 * Drawer panel for viewing, and optionally editing, a user's preferred categories in one of three
 * groups chosen by the "index" argument. The current preferences arrive as a comma-separated code
 * string. Category rows come from the network for two groups and from a string-array resource for
 * the third. Each loaded row is marked selected if its code is in mLikeList, and matched codes are
 * removed from that list. In edit mode, Complete rebuilds a comma string from the leftover codes
 * plus the selected rows and passes it to the registered listener. Every button closes the drawer
 * held by the host activity.
 */
package cn.dorvodex.cqfw.android.xh.activity.user.frag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.adapter.user.UserlikeListAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.PropertySortOneData;
import cn.dorvodex.cqfw.android.xh.domain.user.UserLikeData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.ProjectEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for its own buttons and as the item listener for the adapter.
 */
public class LikeListFragment extends BaseFragment implements View.OnClickListener,UserlikeListAdapter.OnItemClickListener{

    /**
     * Looked up in the host activity's layout, not in this fragment's view; closing the drawer
     * dismisses this panel.
     */
    private FrameLayout mDrawerContent;
    private DrawerLayout mDrawerLayout;

    private ImageView mIvUserlikeRight;
    private TextView mTvUserlikeName;
    private RecyclerView mRvUserlikeList;
    private UserlikeListAdapter mAdapter;
    private LinearLayout mLlBottomLikeBar;
    private Button mBtnLikeCancel,mBtnLikeComplete;

    private Context mContext;
    /**
     * The adapter is given this same list instance, so appending rows only needs a notify call.
     */
    private List<UserLikeData> mList = new ArrayList<>();//喜好方向资源列表
    /**
     * Starts with every code from "like"; codes that match loaded rows are removed. Afterwards it
     * holds only codes outside this group, which are written back unchanged on Complete.
     */
    private List<String> mLikeList = new ArrayList<>();//已经选的喜好的方向列表
    /**
     * If arguments exist but lack "index", getInt returns 0.
     */
    private int mIndex = 0;//显示页面 0:产权   1：企业资产   2：增资扩股
    private String likeStr;
    /**
     * Defaults to 1 only without arguments; with arguments that lack "edit", getInt returns 0,
     * which makes the panel editable.
     */
    private int mEdit = 1;//是否可编辑1不可编辑，0：可编辑

    /**
     * Both result codes carry a list of first-level categories and are handled the same way.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 35:
                    List<PropertySortOneData> propertySortOneDataList_Z = (List<PropertySortOneData>)msg.obj;
                    if(propertySortOneDataList_Z != null){
                        addPropertySortOneList(propertySortOneDataList_Z);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 8:
                    List<PropertySortOneData> propertySortOneDataList = (List<PropertySortOneData>)msg.obj;
                    if(propertySortOneDataList != null){
                        addPropertySortOneList(propertySortOneDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Example: mLikeList is [A,B,C] and categories are [B,D]. Then B is added selected, D
     * unselected, and mLikeList becomes [A,C].
     */
    private void addPropertySortOneList(List<PropertySortOneData> propertySortOneDataList){
        for(int i=0;i<propertySortOneDataList.size();i++){
            UserLikeData userLikeData = new UserLikeData();
            PropertySortOneData propertySortOneData = propertySortOneDataList.get(i);
            String industryCode = propertySortOneData.getIndustryCode();
            userLikeData.setId(industryCode);
            userLikeData.setName(propertySortOneData.getIndustryName());
            boolean flag = false;
            int likeIndex = 0;
            for(int j=0;j<mLikeList.size();j++){
                String like = mLikeList.get(j);
                if(like.equals(industryCode)){
                    flag = true;
                    likeIndex = j;
                    break;
                }
            }
            if(flag){
                userLikeData.setSelect(true);
                // Only the first matching position is removed, so a code repeated in "like" keeps
                // its other copies.
                mLikeList.remove(likeIndex);
            }else {
                userLikeData.setSelect(false);
            }
            mList.add(userLikeData);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_like_list,null);
        Bundle bundle= getArguments();
        if(bundle != null){
            mIndex = bundle.getInt("index");
            likeStr = bundle.getString("like");
            mEdit = bundle.getInt("edit");
        }

        // Order matters: mLikeList must be filled and the adapter created before getInitData
        // appends and matches rows.
        initLike();
        initView(view);
        setListener();
        getInitData();
        return view;
    }

    private void initLike(){
        // "A,B" gives [A,B]; an empty string gives one empty code, which adds no text to the
        // output when appended.
        String [] split = likeStr.split(",");
        for(int i=0;i<split.length;i++){
            mLikeList.add(split[i]);
        }
    }

    private void initView(View view){
        // getActivity must return an activity whose layout has these ids, so this runs only while
        // attached.
        mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout)getActivity().findViewById(R.id.drawer_content);

        mIvUserlikeRight = (ImageView)view.findViewById(R.id.iv_userlike_right);
        mTvUserlikeName = (TextView)view.findViewById(R.id.tv_userlike_name);
        mRvUserlikeList = (RecyclerView)view.findViewById(R.id.rv_userlike_list);
        mRvUserlikeList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserlikeListAdapter(mContext,mList);
        mRvUserlikeList.setAdapter(mAdapter);
        mLlBottomLikeBar = (LinearLayout)view.findViewById(R.id.ll_bottom_like_bar);
        mBtnLikeCancel = (Button)view.findViewById(R.id.btn_like_cancel);
        mBtnLikeComplete = (Button)view.findViewById(R.id.btn_like_complete);
        // The bottom bar and row toggling exist only in edit mode (0).
        if(mEdit == 0){
            mLlBottomLikeBar.setVisibility(View.VISIBLE);
            mAdapter.setOnItemClickListener(this);
        }else {
            mLlBottomLikeBar.setVisibility(View.GONE);
        }
    }

    private void setListener(){
        mIvUserlikeRight.setOnClickListener(this);
        if(mEdit == 0){
            mBtnLikeCancel.setOnClickListener(this);
            mBtnLikeComplete.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_userlike_right:
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
            case R.id.btn_like_cancel:
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
            case R.id.btn_like_complete:
                if(mOnLikeCompleteClickListener != null){
                    StringBuilder stringBuilder = new StringBuilder();
                    // Leftover codes come first, then selected rows. Example: leftovers [A,C] and
                    // selected B give "A,C,B". The length check keeps a comma off the front.
                    for(String like :mLikeList){
                        if(stringBuilder.length() > 0){
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(like);
                    }
                    for(UserLikeData userLikeData : mList){
                        if(userLikeData.getSelect()){
                            if(stringBuilder.length() > 0){
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(userLikeData.getId());
                        }
                    }
                    PromptManager.out("===like===="+stringBuilder.toString());
                    // Without a listener the result is dropped, but the drawer still closes.
                    mOnLikeCompleteClickListener.onLikeCompleteClick(stringBuilder.toString());
                }
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        UserLikeData userLikeData = mList.get(position);
        // Reachable only in edit mode, because the item listener is registered only then.
        userLikeData.setSelect(!userLikeData.getSelect());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Any other index leaves the list empty and the title unchanged.
     */
    private void getInitData() {
        switch (mIndex) {
            case 0:
                mTvUserlikeName.setText("产股权");
                getPropertySortData();
                break;
            case 1:
                mTvUserlikeName.setText("企业资产");
                getAssetClassify();
                break;
            case 2:
                mTvUserlikeName.setText("增资扩股");
                getStockData();
                break;
        }
    }

    //获取企业资产分类
    private void getAssetClassify() {
        // Entries are "name:code"; a third part after another colon is ignored.
        String[] screenProClassify = getResources().getStringArray(R.array.userinfo_asset_classify);
        for (int i = 0; i < screenProClassify.length; i++) {
            UserLikeData userLikeData = new UserLikeData();
            String[] split = screenProClassify[i].split(":");
            if (split.length >= 2) {
                userLikeData.setName(split[0]);
                userLikeData.setId(split[1]);

                boolean flag = false;
                int likeIndex = 0;
                // The whole list is scanned without breaking, so the last matching position is the
                // one removed.
                for(int j=0;j<mLikeList.size();j++){
                    String like = mLikeList.get(j);
                    if(like.equals(userLikeData.getId())){
                        flag = true;
                        likeIndex = j;
                    }
                }
                if(flag){
                    userLikeData.setSelect(true);
                    mLikeList.remove(likeIndex);
                }else {
                    userLikeData.setSelect(false);
                }

            } else if (split.length == 1) {
                // An entry without a colon becomes a row with an empty id that starts unselected.
                userLikeData.setName(split[0]);
                userLikeData.setId("");
                userLikeData.setSelect(false);
            }
            mList.add(userLikeData);
        }
        // The list is filled synchronously here, so the adapter is notified at once.
        mAdapter.notifyDataSetChanged();
    }

    //获取产股权分类一级
    private void getPropertySortData() {
        ProjectEngineImpl engine = new ProjectEngineImpl();
        // Results arrive through the handler, which appends to mList.
        engine.setmListener(new BaseEngine.HttpRequestListener() {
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

        engine.getPropertySortData(mContext,null);
    }

    //获取增资扩股一级分类
    private void getStockData() {
        ProjectEngineImpl engine = new ProjectEngineImpl();
        engine.setmListener(new BaseEngine.HttpRequestListener() {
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

        engine.getPropertySortData_Z(mContext,null);
    }

    /**
     * Stays null until setOnLikeCompleteClickListener is called.
     */
    private LikeListFragment.OnLikeCompleteClickListener mOnLikeCompleteClickListener = null;

    public interface OnLikeCompleteClickListener{
        void onLikeCompleteClick(String likeText);
    }

    public void setOnLikeCompleteClickListener(OnLikeCompleteClickListener l){
        mOnLikeCompleteClickListener = l;
    }
}
