/*
 * Filter screen with a TagFlowLayout of the fixed strings in mVals above a NoScrollListView backed
 * by ScreenAdapter over screenList. initLayout sets the layout, then initView binds the views and
 * the list adapter, then init runs with an empty body. Nothing shown here adds to screenList.
 * setListener sets the inherited title view and builds the tag adapter, which inflates one
 * item_screen_tag view per string. The tag click and selection callbacks change no state.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.adapter.project.ScreenAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenMsg;
import cn.dorvodex.cqfw.android.xh.ui.NoScrollListView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>Title: ScreenActivity2</p>
 * <p>Description: 筛选。listView中实现FlowLayout</p>
 */
public class ScreenActivity2 extends BaseActivity {

    private TagFlowLayout mFlowLayout;
    private NoScrollListView mNlvScreen;
    private TagAdapter<String> mAdapter;
    private ScreenAdapter mScreenAdapter;

    private List<ScreenMsg> screenList = new ArrayList<>();
    /**
     * Each string becomes one tag, shown in array order.
     */
    private String[] mVals = {"国资", "产股权", "信息传输、软件和信息技术服务业XXXXXX", "示例单位", "500万--1000万"};

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_screen);
        initView();
        init();
    }

    private void init() {

    }

    private void initView() {
        mFlowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        mNlvScreen = (NoScrollListView) findViewById(R.id.nlv_screen);

        mScreenAdapter = new ScreenAdapter(this, screenList);
        mNlvScreen.setAdapter(mScreenAdapter);
    }

    @Override
    public void setListener() {
        // mTvTitle is inherited from BaseActivity.
        mTvTitle.setText("筛  选");

        final LayoutInflater mInflater = LayoutInflater.from(this);

        mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Passing the flow layout as root with attachToRoot false applies its layout
                // params, and the FlowLayout adds the returned view itself.
                View itemView = mInflater.inflate(R.layout.item_screen_tag,
                        mFlowLayout, false);
                TextView mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
                mTvTag.setText(s);
                return itemView;
            }

        };
        mFlowLayout.setAdapter(mAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returns true for every tag; no state is changed here.
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

}
