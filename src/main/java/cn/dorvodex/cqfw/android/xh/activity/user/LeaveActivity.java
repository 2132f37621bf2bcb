/*
 * Lists, page by page, the project records that getLeaveListByUserId returns for the current user,
 * with pull-to-refresh, load-more and a tap that opens a detail screen. Each load path sets the
 * page field and sends the request; the success callback posts the reply to handler, which fills
 * leaveList in place and notifies mAdapter. The error paths stop both spinners and, past page 1,
 * step page back so the same page is fetched again.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.DealStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishAssetsDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishPropertyDetailsActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.PublishStockDetailsActivity;
import cn.dorvodex.cqfw.android.xh.adapter.user.LeaveAdapter;
import cn.dorvodex.cqfw.android.xh.domain.user.LeaveProjectData;
import cn.dorvodex.cqfw.android.xh.domain.user.LeaveProjectMsg;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.UserEngineImpl;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LeaveActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,LeaveAdapter.OnItemClickListener{
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private LeaveAdapter mAdapter;

    /**
     * Passed to LeaveAdapter as the same object; later loads only clear it or add to it, followed
     * by notifyDataSetChanged.
     */
    private List<LeaveProjectData> leaveList=new ArrayList<>();
    /**
     * page is the last page requested, pageSize is the fixed request size of 10, and pages is the
     * latest totalPage from the server, starting at 1 until a reply arrives.
     */
    private int page=1;
    private int pageSize=10;
    private int pages=1;

    private SharedPreferences mSp;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Acts only on request code 26 and branches on the field page, which still holds
                // the page that was requested.
                case 26:
                    PromptManager.closeProgressDialog();
                    LeaveProjectMsg leaveProjectMsg= (LeaveProjectMsg) msg.obj;
                    if(leaveProjectMsg!=null){
                        // Every reply resets the load-more bound. For example, totalPage "2" with
                        // pageSize 10 lets exactly one load-more request through.
                        pages=Integer.parseInt(leaveProjectMsg.getTotalPage());
                        // The first page replaces the list and ends the refresh spinner; any later
                        // page is appended and ends the load-more spinner.
                        if(page==1){
                            List<LeaveProjectData> list = leaveProjectMsg.getData();
                            leaveList.clear();
                            leaveList.addAll(list);

                            mAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);

                        }else if(page>=2){
                            List<LeaveProjectData> list = leaveProjectMsg.getData();
                            leaveList.addAll(list);

                            mAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }else {
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // A null reply on a later page undoes the increment from onLoadMore, so
                        // that page is retried on the next pull.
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

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_leave);
        // getUserId_2 reads from mSp, so it has to be assigned before the first request in
        // onStart.
        mSp=getSharedPreferences("config", Context.MODE_PRIVATE);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 each time the activity starts, so the list is rebuilt after
        // returning from a detail screen. The progress dialog is closed by the handler or by
        // onFailure.
        page=1;
        PromptManager.showProgressDialog(LeaveActivity.this,"加载中");
        getLeaveListByUserId(String.valueOf(page),String.valueOf(pageSize));
    }

    private void initView() {
        swipeToLoadLayout= (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new LeaveAdapter(LeaveActivity.this,leaveList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mTvTitle.setText("留言");

        mAdapter.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Picks the detail screen in two steps: the classify code C01, C02 or C03 chooses the
        // kind, and checkPublish chooses publish or deal. Codes outside those three open nothing,
        // and proTransId is passed under the key pid.
        LeaveProjectData data = leaveList.get(position);
        if(data!=null){
            if("C01".equals(data.getProjectClassifyCode())){
                if(checkPublish(data.getBusinessStatus())){
                    //资产项目发布详情
                    startActivity(PublishAssetsDetailsActivity.class,getCustomBundle(data.getProTransId()));
                }else {
                    //资产项目成交详情
                    startActivity(DealAssetsDetailsActivity.class,getCustomBundle(data.getProTransId()));
                }
            }else if("C02".equals(data.getProjectClassifyCode())){
                if(checkPublish(data.getBusinessStatus())){
                    //物业项目发布详情
                    startActivity(PublishPropertyDetailsActivity.class,getCustomBundle(data.getProTransId()));
                }else {
                    //物业项目成交详情
                    startActivity(DealPropertyDetailsActivity.class,getCustomBundle(data.getProTransId()));
                }
            }else if("C03".equals(data.getProjectClassifyCode())){
                if(checkPublish(data.getBusinessStatus())){
                    //产权项目发布详情
                    startActivity(PublishStockDetailsActivity.class,getCustomBundle(data.getProTransId()));
                }else {
                    //产权项目成交详情
                    startActivity(DealStockDetailsActivity.class,getCustomBundle(data.getProTransId()));
                }
            }
        }
    }
    private Bundle getCustomBundle(String pid){
        Bundle bundle=new Bundle();
        bundle.putString("pid",pid);
        return bundle;
    }

    /**
     * true:发布状态
     * false:成交状态
     * @param businessStatus
     * @return
     */
    private boolean checkPublish(String businessStatus){
        // True only for A01 to A04. A06, A07, unknown values and null all return false and so lead
        // to deal detail screens.
        if("A01".equals(businessStatus)||"A02".equals(businessStatus)||"A03".equals(businessStatus)||"A04".equals(businessStatus)){
            return true;
        }else if("A06".equals(businessStatus)){
            return false;
        }else if("A07".equals(businessStatus)){
            return false;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        page=1;
        getLeaveListByUserId(String.valueOf(page),String.valueOf(pageSize));
    }

    @Override
    public void onLoadMore() {
        // The increment comes before the bound check. With pages=2 and page 2 loaded, page becomes
        // 3, fails the check, and only shows the no-more toast and stops the spinner.
        page++;
        if(page<=pages){
            getLeaveListByUserId(String.valueOf(page),String.valueOf(pageSize));
        }else {
            PromptManager.showToast(getApplicationContext(),"没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /*接口*/

    private void getLeaveListByUserId(final String page, final String pageSize) {
        UserEngineImpl engine = new UserEngineImpl();
        // TreeMap orders the keys page, pageSize, userId.
        Map<String, String> map = new TreeMap<String, String>();//1.1加入参数
        map.put("userId",getUserId_2());
        map.put("page",page);
        map.put("pageSize",pageSize);
        engine.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                /** 这里有消息传递到主线程 */
                //加载数据
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = object;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                // Page 1 has no earlier page to fall back to, so it only shows the server-error
                // toast.
                if (LeaveActivity.this.page == 1) {
                    PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                } else {
                    PromptManager.showToastTest(getApplicationContext(), "加载失败");
                    // The failed page is asked for again on the next pull.
                    LeaveActivity.this.page--;
                }
                // The handler is not reached on a network error, so the progress dialog and both
                // spinners are closed here.
                PromptManager.closeProgressDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        engine.getLeaveListByUserId(this, map);
    }

    /**
     * Prefers the non-empty GlobalParams.USERID, and otherwise reads userId from the config
     * preferences, defaulting to an empty string.
     */
    private String getUserId_2(){
        if(!"".equals(GlobalParams.USERID)){
            return GlobalParams.USERID;
        }
        return mSp.getString("userId","");
    }
}
