/*
 * Shows a paged list of credit items in a RecyclerView inside a SwipeToLoadLayout, and opens
 * CreditDetailsActivity for a tapped item. onCreateView builds the views, resets paging and
 * requests page 1; pull-to-refresh goes back to page 1, and load-more asks for the next page while
 * it does not exceed pages. Each request reports through an engine listener: success is forwarded
 * as a Message to handler, which replaces or extends creditList, and failure undoes the page
 * advance. creditList is the one list object the adapter reads, so each change to it is followed
 * by notifyDataSetChanged.
 */
package cn.dorvodex.cqfw.android.xh.activity.news.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.CreditDetailsActivity;
import cn.dorvodex.cqfw.android.xh.adapter.news.CreditAdapter;
import cn.dorvodex.cqfw.android.xh.domain.news.CreditData;
import cn.dorvodex.cqfw.android.xh.domain.news.CreditMsg;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.NewsEngineImpl;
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
 * 信用资讯 （业界动态，法制建设，征信服务，地方信用）
 */
public class CreditFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener,CreditAdapter.OnItemClickListener{

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private CreditAdapter mAdapter;
    private Context mContext;
    /**
     * Handed to CreditAdapter by reference in initView, so the fragment fills and clears this list
     * and the adapter shows whatever it holds after a notify.
     */
    private List<CreditMsg> creditList = new ArrayList<CreditMsg>();
    /**
     * Page most recently requested, starting at 1; handleMessage reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Total page count from the latest non-null reply; until one arrives it is 1, so the first
     * load-more stops at once.
     */
    private int pages = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 获取Fragment所在的活动
        mContext = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root returns the layout's own root view without attaching it to
        // container.
        View view = inflater.inflate(R.layout.frag_news, null);
        // initView has to run before setListener, because it creates mAdapter and finds
        // swipeToLoadLayout, which setListener registers on; both use mContext, set earlier in
        // onAttach.
        initView(view);
        setListener();
        // Empties the list and rewinds page to 1 whenever the view is rebuilt, so the first
        // request below asks for page 1 into an empty list.
        clearBufferData();
        PromptManager.showProgressDialog(mContext,"加载中");
        getCreditData(String.valueOf(page),String.valueOf(pageSize));
        return view;
    }

    /**
     * 清除缓存数据
     */
    private void clearBufferData() {
        creditList.clear();
        page = 1;
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initView(View view) {
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CreditAdapter(mContext,creditList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes creditList directly, which works because the adapter shows this same
        // list in the same order.
        CreditMsg creditMsg = creditList.get(position);
        Intent intent = new Intent(mContext, CreditDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The item travels as a Serializable inside a nested Bundle stored under the extra key
        // bundle, so the receiving activity has to unwrap both levels with these keys.
        bundle.putSerializable("creditDetails", creditMsg);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Only page needs rewinding; the page-1 branch in handleMessage clears the old items when
        // the reply arrives.
        page = 1;
        getCreditData(String.valueOf(page),String.valueOf(pageSize));
    }


    @Override
    public void onLoadMore() {
        // page is advanced before the check: with pages 3 and page 3 it becomes 4, which exceeds
        // 3, so no request is sent and the loading footer is closed.
        page++;
        if (page <= pages){
            getCreditData(String.valueOf(page), String.valueOf(pageSize));
        }else{
            PromptManager.showToast(mContext,"没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 获取信用数据
     */
    private void getCreditData(String page,String pageSize) {
        // A fresh engine and listener per call, so each reply reaches the listener set for its own
        // request.
        NewsEngineImpl engine = new NewsEngineImpl();
        // TreeMap keeps the parameters sorted by key: name, page, pageSize.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("name","");
        params.put("page",page);
        params.put("pageSize",pageSize);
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
                // The outer class name is needed because the String parameter page shadows the int
                // field here.
                if (CreditFragment.this.page == 1){
                    PromptManager.showToast(mContext,"服务器异常,请稍后再试");
                }else{
                    PromptManager.showToastTest(mContext,"加载失败");
                    // The failed page is asked for again on the next pull.
                    CreditFragment.this.page--;
                }
                // Both indicators are stopped because the failure may belong to either a refresh
                // or a load-more.
                PromptManager.closeProgressDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        engine.getCreditsData(mContext, params);

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 27 are acted on; any other request code falls to default
            // and leaves the dialog and indicators unchanged.
            switch (msg.what){
                // 信用数据返回
                case 27:
                    PromptManager.closeProgressDialog();
                    CreditData data = (CreditData) msg.obj;
                    if (data != null){
                        // Every non-null reply updates pages, so onLoadMore compares against the
                        // latest total.
                        pages = data.getPages();
                        // Page 1 replaces the list, which is also how a refresh discards old
                        // items; later pages append after what is already shown.
                        if (page == 1) {
                            List<CreditMsg> back = data.getCreditList();
                            creditList.clear();
                            creditList.addAll(back);
                            mAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);
                        } else if (page >= 2) {
                            List<CreditMsg> back = data.getCreditList();
                            creditList.addAll(back);
                            mAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }else{
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // A null payload rolls page back the same way a network failure does, for
                        // example from 3 to 2, while page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
