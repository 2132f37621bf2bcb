/*
 * Shows a paged, pull-to-refresh list of channel 457 content items and opens a detail screen when
 * an item is tapped. Building the view starts the first page load behind a progress dialog.
 * Refresh resets `page` to 1, and load-more advances it until it passes the page count the server
 * last reported. Each successful response is posted to a Handler under code 12, which replaces the
 * list for page 1 and appends for later pages. Failures and null results step `page` back, so the
 * same page is requested again.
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
import cn.dorvodex.cqfw.android.xh.activity.news.NewsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.adapter.news.NewsAdapter;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;
import cn.dorvodex.cqfw.android.xh.domain.news.NewsData;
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

public class NoticeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NewsAdapter.OnItemClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private NewsAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it is cleared and filled in place and then
     * notified, never reassigned.
     */
    private List<JCContentMsg> newsList = new ArrayList<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * `page` is 1-based. `pages` starts at 1, so a load-more before any response raises `page` to
     * 2, fails the check and only stops the spinner.
     */
    private int page = 1;
    private int pageSize = 10;
    private int pages = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_news, null);
        initView(view);
        setListener();
        // Resets `page` to 1 before the first request, so a recreated view starts from an empty
        // list and the first page.
        clearBufferData();
        PromptManager.showProgressDialog(mContext, "加载中");
        getNoticeData(String.valueOf(page), String.valueOf(pageSize));
        return view;
    }

    private void clearBufferData() {
        newsList.clear();
        page = 1;
    }

    private void initView(View view) {
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewsAdapter(mContext, newsList);
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        JCContentMsg jcContentMsg = newsList.get(position);
        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
        // The item travels inside a nested Bundle stored under the "bundle" extra, so the detail
        // screen has to unwrap that Bundle before reading "data".
        Bundle bundle=new Bundle();
        bundle.putSerializable("data", jcContentMsg);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNoticeData(String.valueOf(page), String.valueOf(pageSize));
    }

    @Override
    public void onLoadMore() {
        // `page` is raised before the check. For example, with pages=3 and page=3 it becomes 4,
        // fails `4 <= 3`, and no request is made.
        page++;
        if (page <= pages) {
            getNoticeData(String.valueOf(page), String.valueOf(pageSize));
        } else {
            PromptManager.showToast(mContext, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * These parameters shadow the fields, which is why the callbacks below use
     * `NoticeFragment.this.page` to reach the field.
     */
    private void getNoticeData(String page, String pageSize) {
        NewsEngineImpl industryEngine = new NewsEngineImpl();
        Map<String, String> map = new TreeMap<>();
        map.put("channelId", "457");
        map.put("page", page);
        map.put("pageSize", pageSize);
        industryEngine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                // Success only forwards the result, so all list and indicator updates happen in
                // handleMessage. The `what` value is the request code 12 passed below.
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = object;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                // A first-page failure is reported as a server error. A later-page failure undoes
                // the increment from onLoadMore.
                if (NoticeFragment.this.page == 1) {
                    PromptManager.showToast(mContext, "服务器异常,请稍后再试");
                }else{
                    PromptManager.showToastTest(mContext, "加载失败");
                    // The failed page is asked for again on the next pull.
                    NoticeFragment.this.page--;
                }
                PromptManager.closeProgressDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        // The 12 here is the request code echoed back in onSuccess and matched by the handler's
        // case.
        industryEngine.getIndustryData(mContext, "http://api.example/app/channel/457/contents", map, 12);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 12:
                    PromptManager.closeProgressDialog();
                    NewsData newsData = (NewsData) msg.obj;
                    if(newsData != null){
                        // Every response overwrites `pages`, so the load-more limit follows the
                        // most recent count.
                        pages = newsData.getPages();
                        // `page` is read when the message is handled: page 1 replaces the whole
                        // list, while 2 and above append to the rows already shown.
                        if(page == 1){
                            List<JCContentMsg> newsDataList = newsData.getNewsList();
                            newsList.clear();
                            newsList.addAll(newsDataList);
                            mAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);
                        } else if (page >= 2) {
                            List<JCContentMsg> newsDataList = newsData.getNewsList();
                            newsList.addAll(newsDataList);
                            mAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    } else {
                        // The progress dialog was already closed above. A null result only stops
                        // both indicators and steps back a load-more page so it can be retried.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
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
