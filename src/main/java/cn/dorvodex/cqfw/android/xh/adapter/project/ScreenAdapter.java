/*
 * Drives a filter screen's ListView whose rows are either a classify group, with a title above a
 * non-scrolling grid of choices, or a single institution entry. The row type comes straight from
 * each ScreenMsg. getView builds or reuses a view for that type, binds the title, and wires
 * clicks. Clicks from either kind of row go to one OnItemClickListener as a pair of positions: the
 * outer row and the choice inside it.
 */
package cn.dorvodex.cqfw.android.xh.adapter.project;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenMsg;
import cn.dorvodex.cqfw.android.xh.ui.NoScrollGridView;

import java.util.List;

/**
 * 项目筛选界面ListView的适配器
 */
public class ScreenAdapter extends BaseAdapter {

    /**
     * Used to inflate row layouts and handed to each nested grid adapter.
     */
    private Context mContext;
    private List<ScreenMsg> screenList;

    // ListView中ViewType种类
    private final int VIEW_TYPE = 2;

    // 项目类型
    private static final int TYPE_CLASSIFY = 0;
    // 发布机构
    private static final int TYPE_ORGAN = 1;

    // 设置监听
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The list is kept by reference, so the caller's later changes appear on the next refresh.
     */
    public ScreenAdapter(Context mContext, List<ScreenMsg> screenList) {
        this.mContext = mContext;
        this.screenList = screenList;
    }

    @Override
    public int getCount() {
        return screenList.size();
    }

    @Override
    public Object getItem(int position) {
        return screenList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires types from 0 to getViewTypeCount() minus 1, so every ScreenMsg type
        // must be 0 or 1 here.
        return screenList.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ClassifyHolder mClassifyHolder;
        int viewType = getItemViewType(position);

        if (viewType == TYPE_CLASSIFY) {

            // A recycled classify row carries its ClassifyHolder as a tag, which avoids repeating
            // the view lookups.
            if (convertView == null) {
                mClassifyHolder = new ClassifyHolder();
                convertView = View.inflate(mContext, R.layout.item_screen_classify, null);
                mClassifyHolder.mTvClassifyTitle = (TextView) convertView.findViewById(R.id.tv_classify_title);
                mClassifyHolder.mNgvScreenClassify = (NoScrollGridView) convertView.findViewById(R.id.ngv_screen_classify);
                convertView.setTag(mClassifyHolder);
            } else {
                mClassifyHolder = (ClassifyHolder) convertView.getTag();
            }

            ScreenMsg screenMsg = screenList.get(position);
            mClassifyHolder.mTvClassifyTitle.setText(screenMsg.getTitle());

            // A new grid adapter and click listener are set on every call, so a recycled row
            // always shows this item's choices and reports this row's position.
            ScreenClassifyAdapter mClassifyAdapter = new ScreenClassifyAdapter(mContext, screenMsg.getClassifyList());
            mClassifyHolder.mNgvScreenClassify.setAdapter(mClassifyAdapter);
            mClassifyHolder.mNgvScreenClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int classifyPos, long id) {
                    if (mOnItemClickListener != null) {
                        // position is the outer row and classifyPos is the tapped grid cell;
                        // together they identify the chosen filter value.
                        mOnItemClickListener.onItemClick(view, position, classifyPos);
                    }
                }
            });

        } else if (TYPE_ORGAN == viewType) {

            // Institution rows inflate a new view on each call and ignore convertView, so no
            // holder is kept for them.
            convertView = View.inflate(mContext, R.layout.item_screen_organ, null);
            TextView mTvOrgan = (TextView) convertView.findViewById(R.id.tv_organ);

            ScreenMsg organMsg = screenList.get(position);
            mTvOrgan.setText(organMsg.getTitle());

            RelativeLayout mRlOrgan = (RelativeLayout) convertView.findViewById(R.id.rl_organ);
            mRlOrgan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Institution rows have no inner choices, so 0 is passed as the classify
                        // position.
                        mOnItemClickListener.onItemClick(v, position, 0);
                    }
                }
            });

        }

        // For any type other than 0 or 1, convertView is returned exactly as received.
        return convertView;
    }

    /**
     * 项目类型ViewHolder
     */
    static class ClassifyHolder {
        TextView mTvClassifyTitle;
        NoScrollGridView mNgvScreenClassify;
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only one listener is held, so a later call replaces it, and null turns forwarding off.
        mOnItemClickListener = listener;
    }

    /**
     * 项目筛选界面ListView条目监听
     */
    public interface OnItemClickListener {
        /**
         * 列表某一条目点击事件
         *
         * @param view          事件对应的View
         * @param position      条目位置
         * @param classifyPoint 每一项有多个分类的分类位置
         */
        void onItemClick(View view, int position, int classifyPoint);
    }

}
