/*
 * Shows trading organisations in a two-column grid with pull-to-refresh and load-more paging.
 * initLayout shows a progress dialog and fetches page 1; each fetch posts its result through a
 * Handler, which replaces the list on page 1 or appends on later pages and stops the matching
 * spinner. The page counter is shared state: refresh resets it, load-more advances it, and a
 * failed or null reply moves it back. Tapping an item opens its details with code and name in a
 * Bundle.
 */
package cn.dorvodex.cqfw.android.xh.activity.capital;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.adapter.capital.OrganAdapter;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganData;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganMsg;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.CapitalEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrganActivity extends BaseActivity implements OrganAdapter.OnItemClickListener,OnRefreshListener,OnLoadMoreListener{

    private SwipeToLoadLayout mStllOrgan;
    private RecyclerView mRvOrgan;
    private OrganAdapter mAdapter;
    /**
     * Backing list owned by this activity and handed to the adapter, so changes here need
     * notifyDataSetChanged to show.
     */
    private List<CapitalOrganData> organList = new ArrayList<>();
    /**
     * Page last requested, starting at 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Total page count from the latest reply; starts at 1 so load-more requests nothing until the
     * first reply arrives.
     */
    private int pages = 1;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_organ);

        initView();

        PromptManager.showProgressDialog(this,"加载中");
        getOrganData(String.valueOf(page),String.valueOf(pageSize));
    }

    private void initView(){
        mStllOrgan = (SwipeToLoadLayout) findViewById(R.id.stll_organ);
        // swipe_target is the id the SwipeToLoadLayout library expects for its content view.
        mRvOrgan = (RecyclerView) findViewById(R.id.swipe_target);
        mRvOrgan.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter = new OrganAdapter(this,organList);

        mRvOrgan.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mTvTitle.setText("交易机构");
        mAdapter.setOnItemClickListener(this);
        mStllOrgan.setOnRefreshListener(this);
        mStllOrgan.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        CapitalOrganData capitalOrganData = organList.get(position);
        Bundle bundle = new Bundle();
        // dValue becomes instCode and dName becomes instName, the keys OrganDetailsActivity reads
        // back.
        bundle.putString("instCode",capitalOrganData.getdValue());
        bundle.putString("instName",capitalOrganData.getdName());

        startActivity(OrganDetailsActivity.class,bundle);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getOrganData(String.valueOf(page),String.valueOf(pageSize));
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the check, so with pages 3 and page 3 a pull sets page to 4,
        // shows the no-more toast and requests nothing; only onRefresh brings it back to 1.
        page++;
        if(page<=pages){
            getOrganData(String.valueOf(page),String.valueOf(pageSize));
        }else{
            PromptManager.showToast(getApplicationContext(),"没有更多数据了");
            mStllOrgan.setLoadingMore(false);
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only request code 32 is handled; replies with any other code are dropped, leaving
            // the dialog and spinners as they are.
            switch (msg.what) {
                // 交易机构列表请求成功
                case 32:

                    PromptManager.closeProgressDialog();
                    CapitalOrganMsg info = (CapitalOrganMsg) msg.obj;
                    if (info != null) {
                        // A non-numeric total page would throw here before the list is touched.
                        pages = Integer.parseInt(info.getTotalPage());
                        // Page 1 replaces the whole list, so a refresh discards pages loaded
                        // earlier; later pages append in order.
                        if (page == 1) {
                            List<CapitalOrganData> data = info.getData();
                            organList.clear();
                            organList.addAll(data);
                            mAdapter.notifyDataSetChanged();
                            mStllOrgan.setRefreshing(false);
                        } else if (page >= 2) {
                            List<CapitalOrganData> data = info.getData();
                            organList.addAll(data);
                            mAdapter.notifyDataSetChanged();
                            mStllOrgan.setLoadingMore(false);
                        }

                    } else {
                        PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        mStllOrgan.setRefreshing(false);
                        mStllOrgan.setLoadingMore(false);
                        // A failed load-more goes back a page, so the next pull asks for it again.
                        if (page > 1) {
                            page--;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * The parameters shadow the page and pageSize fields, which is why the failure callback names
     * OrganActivity.this.page. A new engine and TreeMap are made per call, so parameters go out
     * sorted by key.
     */
    private void getOrganData(String page,String pageSize) {
        CapitalEngineImpl impl = new CapitalEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("page",page);
        params.put("pageSize",pageSize);

        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                // Success is handed to the Handler so list and view updates run on the thread that
                // created it, the main thread.
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                mStllOrgan.setRefreshing(false);
                mStllOrgan.setLoadingMore(false);
                // Same rollback as a null reply: if page 3 fails, page returns to 2 and the next
                // pull asks for 3 again.
                if (OrganActivity.this.page > 1) {
                    OrganActivity.this.page--;
                }
            }
        });
        impl.getCapitalOrganData(this, params);
    }
}
