/*
 * Shows the capital-market service entries as a three-column grid whose labels come from the
 * capital_service string array. initLayout builds the grid and adapter first, then fills the list,
 * and setListener attaches the click handler. Only the first entry opens a screen, the trading
 * organisation list; the next four show a coming-soon dialog that closes itself after one second.
 */
package cn.dorvodex.cqfw.android.xh.activity.capital;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.adapter.capital.CapitalServiceAdapter;
import cn.dorvodex.cqfw.android.xh.ui.GridDividerItemDecoration;
import cn.dorvodex.cqfw.android.xh.utils.ComingDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PeopertyCapitalServiceActivity extends BaseActivity implements CapitalServiceAdapter.OnItemClickListener{

    private RecyclerView mRvCapitalService;
    private CapitalServiceAdapter mAdapter;
    /**
     * Shared with the adapter; initData fills it in place rather than replacing it, so the adapter
     * keeps seeing the same list.
     */
    private List<String> capitalList = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_peoperty_capital_service);
        // initView must run first, because initData notifies the adapter it creates.
        initView();
        initData();
    }

    private void initData() {
        // Clearing first keeps labels from doubling if initData runs more than once.
        capitalList.clear();
        String[] capitalService = getResources().getStringArray(R.array.capital_service);
        Collections.addAll(capitalList,capitalService);
        mAdapter.notifyDataSetChanged();
    }

    private void initView(){
        mRvCapitalService = (RecyclerView) findViewById(R.id.rv_capital_service);
        mRvCapitalService.setLayoutManager(new GridLayoutManager(PeopertyCapitalServiceActivity.this,3));
        mRvCapitalService.addItemDecoration(new GridDividerItemDecoration(2, ContextCompat.getColor(getApplicationContext(), R.color.grid_divider_bg)));
        // The adapter gets the still-empty list; its items appear after initData calls
        // notifyDataSetChanged.
        mAdapter = new CapitalServiceAdapter(PeopertyCapitalServiceActivity.this,capitalList);
        mRvCapitalService.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mTvTitle.setText("产权交易资本市场服务专区");
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of the capital_service array: 0 opens OrganActivity through
        // the NEW_TASK overload, 1 to 4 show the same timed dialog, and any later position does
        // nothing.
        switch (position){
            case 0:
                //交易机构
                startActivity(OrganActivity.class);
                break;

            case 1:
                ComingDialogUtils.showComingDialog(this,"敬请关注");

                // The timer fires once after 1000 ms and closes the dialog on the main thread; the
                // subscription is neither kept nor cancelled.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<Long>() {
                       @Override
                       public void call(Long aLong) {
                           ComingDialogUtils.closeComingDialog();
                       }
                   });
                break;
            case 2:
                // Same one-second dialog and timer as position 1.
                ComingDialogUtils.showComingDialog(this,"敬请关注");

                Observable.timer(1000, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<Long>() {
                       @Override
                       public void call(Long aLong) {
                           ComingDialogUtils.closeComingDialog();
                       }
                   });
                break;
            case 3:
                // Same one-second dialog and timer as positions 1 and 2.
                ComingDialogUtils.showComingDialog(this,"敬请关注");

                Observable.timer(1000, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<Long>() {
                       @Override
                       public void call(Long aLong) {
                           ComingDialogUtils.closeComingDialog();
                       }
                   });
                break;
            case 4:
                // Last handled position; same dialog and timer as positions 1 to 3.
                ComingDialogUtils.showComingDialog(this,"敬请关注");

                Observable.timer(1000, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<Long>() {
                       @Override
                       public void call(Long aLong) {
                           ComingDialogUtils.closeComingDialog();
                       }
                   });
                break;
        }
    }
}
