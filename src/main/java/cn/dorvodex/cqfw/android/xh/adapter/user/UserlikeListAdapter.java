/*
 * Lists UserLikeData items in a RecyclerView and forwards row clicks to one optional listener.
 * Each row shows a name with a selected or unselected marker and text color. The row's look is
 * taken from getSelect at each bind, so a change to an item's select flag shows only after the
 * item is rebound, for example after notifyItemChanged or notifyDataSetChanged. Clicks reach
 * onClick on the adapter, which reads the bound position from the row's tag.
 */
package cn.dorvodex.cqfw.android.xh.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.user.UserLikeData;

import java.util.List;

/**
 * @ClassName: UserlikeListAdapter
 * @Description：投资偏好列表, 选中的项显示选中标记
 */

public class UserlikeListAdapter extends RecyclerView.Adapter<UserlikeListAdapter.CustomViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<UserLikeData> likeList;

    public UserlikeListAdapter(Context context, List<UserLikeData> data) {
        this.mContext = context;
        this.likeList = data;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.user_item_like, parent, false);
        // The adapter is the click handler for every row it creates, so one listener field serves
        // all rows.
        inflate.setOnClickListener(this);
        return new CustomViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        UserLikeData userLikeData = likeList.get(position);
        holder.mTvName.setText(userLikeData.getName());
        // 选中: 蓝色标记和文字, 未选中: 灰色标记
        if (userLikeData.getSelect()) {
            holder.mIvSelect.setImageResource(R.mipmap.user_like_select);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
        } else {
            holder.mIvSelect.setImageResource(R.mipmap.user_like_normal);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        }
        // onClick 从 tag 取回位置
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return likeList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        ImageView mIvSelect;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.user_tv_like_name);
            mIvSelect = (ImageView) itemView.findViewById(R.id.user_iv_like_select);
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag holds the Integer set at bind; with no listener set, clicks do nothing.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private UserlikeListAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(UserlikeListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
