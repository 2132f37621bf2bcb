/*
 * Renders TestDetailsBar items as RecyclerView rows showing each item's text, with a background
 * color chosen by its select flag. Clicks follow the tag pattern: the bound position is stored on
 * the row, and onClick forwards it to a listener typed as NationalAdapter.OnItemClickListener,
 * which is the type setOnItemClickListener accepts.
 */
package cn.dorvodex.cqfw.android.xh.adapter.details;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.adapter.national.NationalAdapter;
import cn.dorvodex.cqfw.android.xh.domain.test.TestDetailsBar;

import java.util.List;

public class DetailsBarAdapter extends RecyclerView.Adapter<DetailsBarAdapter.CustomViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<TestDetailsBar> detailsBarList;

    /**
     * Null until set; typed as NationalAdapter's listener interface, not the OnItemClickListener
     * nested in this class.
     */
    private NationalAdapter.OnItemClickListener mOnItemClickListener = null;

    public DetailsBarAdapter(Context context, List<TestDetailsBar> list) {
        mContext = context;
        detailsBarList = list;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details_bar, parent, false);
        view.setOnClickListener(this);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        boolean select = detailsBarList.get(position).getSelect();
        holder.mTvDetailsBar.setText(detailsBarList.get(position).getText());
        // Both branches set a color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (select) {
            holder.mLlItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.details_bar_bg));
        } else {
            holder.mLlItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.details_bar_bg_gray));
        }
        // Tag read by onClick to report the position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickListener(NationalAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return detailsBarList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDetailsBar;
        LinearLayout mLlItem;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTvDetailsBar = (TextView) itemView.findViewById(R.id.tv_details_bar);
            mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
