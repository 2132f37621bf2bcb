/*
 * Lists the entries of one message thread in a ListView and picks one of two row layouts per
 * entry. An operType of "4" uses the reply layout, which shows time and text. Every other value,
 * null included, uses the message layout, which shows time, user name and text. getViewTypeCount
 * reports two types, so the ListView only hands back a recycled view to a row of the same type.
 * That is what lets getView cast the recycled view's tag to the matching holder. Creation times
 * are formatted with DateUtils.dateFormatYMD before display.
 */
package cn.dorvodex.cqfw.android.xh.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.user.LeaveData;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;

import java.util.List;

public class LeaveItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read without a null check by getCount, getItem and getView, so it must be non-null.
     */
    private List<LeaveData> leaveItemList;

    private static final int TYPE_LEAVE = 0x00;
    private static final int TYPE_REPLY = 0x01;
    /**
     * Must be greater than every value getItemViewType returns (0 and 1), since ListView uses
     * those values as indexes into its recycle bins.
     */
    private final int VIEW_TYPE = 0x02;

    public LeaveItemAdapter(Context context, List<LeaveData> data){
        this.mContext = context;
        this.leaveItemList = data;
    }

    @Override
    public int getCount() {
        return leaveItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return leaveItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "3" gives 0 and "4" gives 1, while "5" or null falls through to 0, the same
        // result as "3".
        if("3".equals(leaveItemList.get(position).getOperType())) {
            return TYPE_LEAVE;
        }else if("4".equals(leaveItemList.get(position).getOperType())) {
            return TYPE_REPLY;
        }else {
            return TYPE_LEAVE;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same type the ListView used when choosing convertView, so a recycled view here
        // was built by the same branch.
        int type = getItemViewType(position);

        if(type == TYPE_LEAVE) {
            LeaveHolder leaveHolder;
            if (convertView == null) {
                leaveHolder = new LeaveHolder();
                // Inflated without a parent, then tagged with its holder so that later calls on a
                // recycled view skip the lookups.
                convertView = View.inflate(mContext, R.layout.item_leave, null);
                leaveHolder.mTvLeaveTime = (TextView) convertView.findViewById(R.id.tv_leave_time);
                leaveHolder.mTvLeaveUsername = (TextView) convertView.findViewById(R.id.tv_leave_username);
                leaveHolder.mTvLeave = (TextView) convertView.findViewById(R.id.tv_leave);

                convertView.setTag(leaveHolder);
            } else {
                // The cast holds because views of this type are only ever tagged with a
                // LeaveHolder in the branch above.
                leaveHolder = (LeaveHolder) convertView.getTag();
            }
            // Text is set on both new and recycled views, so values left from an earlier row are
            // always overwritten.
            LeaveData leaveData = leaveItemList.get(position);
            leaveHolder.mTvLeaveTime.setText(DateUtils.dateFormatYMD(leaveData.getCreateTime()));
            leaveHolder.mTvLeaveUsername.setText(leaveData.getRealName());
            leaveHolder.mTvLeave.setText(leaveData.getLeaveWords());

        }else if(TYPE_REPLY == type) {
            ReplyHolder replyHolder;
            if (convertView == null) {
                replyHolder = new ReplyHolder();
                convertView = View.inflate(mContext, R.layout.item_reply, null);
                replyHolder.mTvReplyTime = (TextView) convertView.findViewById(R.id.tv_reply_time);
                replyHolder.mTvReply = (TextView) convertView.findViewById(R.id.tv_reply);
                convertView.setTag(replyHolder);
            } else {
                replyHolder = (ReplyHolder) convertView.getTag();
            }
            // Reply rows set only time and text; no user name is shown.
            LeaveData leaveData = leaveItemList.get(position);
            replyHolder.mTvReplyTime.setText(DateUtils.dateFormatYMD(leaveData.getCreateTime()));
            replyHolder.mTvReply.setText(leaveData.getLeaveWords());
        }

        return convertView;
    }

    /**
     * Caches the message layout's views, stored as the row view's tag.
     */
    static class LeaveHolder {
        TextView mTvLeaveTime;
        TextView mTvLeaveUsername;
        TextView mTvLeave;
    }

    /**
     * Caches the reply layout's views, stored as the row view's tag.
     */
    static class ReplyHolder {
        TextView mTvReplyTime;
        TextView mTvReply;
    }
}
