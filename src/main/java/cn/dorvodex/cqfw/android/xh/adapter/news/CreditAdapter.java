/*
 * Shows a list of CreditMsg entries, one row per entry with its company name and credit level, and
 * reports row taps to an optional listener. Each created row view gets this adapter as its click
 * listener. Binding stores the row's position in the view's tag, and onClick reads that tag back
 * to tell the listener which row was tapped. The listener can be set at any time through
 * setOnItemClickListener.
 */
package cn.dorvodex.cqfw.android.xh.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.news.CreditMsg;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.CustomViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<CreditMsg> creditList;
    private OnItemClickListener mOnItemClickListener = null;

    public CreditAdapter(Context mContext, List<CreditMsg> creditList) {
        this.mContext = mContext;
        this.creditList = creditList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.item_news_credit);
        // One listener object serves every row; the tapped row is identified by the view's tag,
        // not by the listener.
        view.setOnClickListener(this);
        return new CustomViewHolder(view);
    }

    private View inflate(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself;
        // passing the parent still lets its layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        CreditMsg creditMsg = creditList.get(position);
        holder.mTvOrgan.setText(creditMsg.getCompanyName());
        holder.mTvCredit.setText(creditMsg.getCreditLevel());
        // Rewritten on every bind, so a recycled view reports the position it currently shows
        // rather than the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return creditList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrgan;
        TextView mTvCredit;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTvOrgan = (TextView) itemView.findViewById(R.id.tv_organ);
            mTvCredit = (TextView) itemView.findViewById(R.id.tv_credit);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
