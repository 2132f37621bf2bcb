/*
 * Shows one RecyclerView row per LeaveProjectData, with the project name as the title. Each row
 * also holds a NoScrollListView, which gets a new LeaveItemAdapter over that project's getOprs()
 * entries. Row clicks follow the same path as in the collect list: this adapter is the click
 * listener of every row. The bound position is kept in the row view's tag, and onClick forwards it
 * to the listener registered with setOnItemClickListener.
 */
package cn.dorvodex.cqfw.android.xh.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.user.LeaveProjectData;
import cn.dorvodex.cqfw.android.xh.ui.NoScrollListView;

import java.util.List;

/**
 * @ClassName: LeaveAdapter
 * @Description：我的留言
 */

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.CustomViewHolder> implements View.OnClickListener {

    /**
     * Passed on to each nested LeaveItemAdapter, which uses it to inflate the entry layouts.
     */
    private Context mContext;
    /**
     * Read without a null check by getItemCount and onBindViewHolder, so it must be non-null.
     */
    private List<LeaveProjectData> leaveList;

    public LeaveAdapter(Context context, List<LeaveProjectData> data) {
        this.mContext = context;
        this.leaveList = data;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflate(parent, R.layout.item_leave_project);
        inflate.setOnClickListener(this);
        return new CustomViewHolder(inflate);
    }

    private View inflate(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        LeaveProjectData leaveProjectData = leaveList.get(position);
        holder.mTvLeaveTitle.setText(leaveProjectData.getProjectName());

            // A new nested adapter is built on every bind, so a recycled row shows the current
            // project's entries and not those of the row it last held.
            LeaveItemAdapter leaveItemAdapter = new LeaveItemAdapter(mContext, leaveProjectData.getOprs());
            holder.mNlvLeave.setAdapter(leaveItemAdapter);
            // The nested list is made non-clickable, unpressed and disabled, which leaves taps to
            // the row itself and its onClick handler.
            holder.mNlvLeave.setClickable(false);
            holder.mNlvLeave.setPressed(false);
            holder.mNlvLeave.setEnabled(false);

        // onClick reads this back as an Integer to report which row was tapped.
        holder.itemView.setTag(position);
    }

    /**
     * Looks up the title, the status and the nested list views once per inflated row.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLeaveTitle;
        TextView mTvLeaveStatus;

        TextView mTvLeaveUsername;
        TextView mTvLeave;
        TextView mTvLeaveTime;
        TextView mTvReply;
        TextView mTvReplyTime;


        NoScrollListView mNlvLeave;

        public CustomViewHolder(View itemView) {
            super(itemView);

            mTvLeaveTitle = (TextView) itemView.findViewById(R.id.tv_leave_title);
            mTvLeaveStatus = (TextView) itemView.findViewById(R.id.tv_leave_status);

            mNlvLeave = (NoScrollListView) itemView.findViewById(R.id.nlv_leave);
        }
    }

    @Override
    public int getItemCount() {
        return leaveList.size();
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private LeaveAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(LeaveAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
