/*
 * Shows one name per ScreenListData in a RecyclerView and passes row clicks, with the clicked
 * position, to one optional listener. Each new row view gets this adapter as its click handler,
 * and onClick unboxes the position that onBindViewHolder left in the view's tag. The adapter keeps
 * the caller's list itself, not a copy, so getItemCount and binding always read its current
 * contents.
 */
package cn.dorvodex.cqfw.android.xh.adapter.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenListData;

import java.util.List;

/**
 * 筛选抽屉列表（行业、资产类别、交易所、地区）的适配器
 */
public class ScreenListAdapter extends RecyclerView.Adapter<ScreenListAdapter.ScreenListHolder>
        implements View.OnClickListener {

    private Context mContext;
    // 列表数据，由调用者持有并通知刷新
    private List<ScreenListData> mList;

    // 设置监听
    private OnItemClickListener mOnItemClickListener = null;

    public ScreenListAdapter(Context context, List<ScreenListData> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ScreenListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the item layout's XML size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.project_item_screen_list, parent, false);
        view.setOnClickListener(this);
        return new ScreenListHolder(view);
    }

    @Override
    public void onBindViewHolder(ScreenListHolder holder, int position) {
        holder.mTvName.setText(mList.get(position).getName());
        // 每次绑定都重设位置，复用的条目报告当前位置
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped. The tag is the Integer from the last bind,
        // so a row bound at position 2 reports 2.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ScreenListHolder extends RecyclerView.ViewHolder {

        TextView mTvName;

        public ScreenListHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_screen_list_name);
        }
    }

    /**
     * 列表条目点击事件监听接口
     */
    public interface OnItemClickListener {
        /**
         * @param view     事件对应的View
         * @param position 条目位置
         */
        void onItemClick(View view, int position);
    }
}
