/*
 * Binds a list of strings to RecyclerView rows, each showing a name and a logo picked by row
 * position rather than by the string itself. Every inflated row shares the adapter as its click
 * listener. onBindViewHolder stores the bound position as the row's tag, and onClick reads that
 * tag back and forwards it to whatever listener setOnItemClickListener registered. A row must be
 * bound before a click can reach the listener, since the tag is only set there.
 */
package cn.dorvodex.cqfw.android.xh.adapter.capital;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;

import java.util.List;

/**
 * 资本市场服务适配器
 */

public class CapitalServiceAdapter extends RecyclerView.Adapter<CapitalServiceAdapter.CustomViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> capitalList;

    /**
     * Stays null until setOnItemClickListener is called; clicks arriving before then are dropped
     * by the check in onClick.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public CapitalServiceAdapter(Context context, List<String> list) {
        mContext = context;
        capitalList = list;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.item_capital_service);
        // The click listener is attached once per inflated view, not once per bind, so the
        // position has to come from the tag rather than being captured here.
        v.setOnClickListener(this);
        return new CustomViewHolder(v);
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Logos follow list index only: indexes 0 through 4 each get a fixed image, and any index
        // past 4 falls through the switch without setting one.
        switch (position) {
            case 0:
                holder.mIvCapitalServiceLogo.setImageResource(R.mipmap.iv_capital_organ);
                break;
            case 1:
                holder.mIvCapitalServiceLogo.setImageResource(R.mipmap.iv_capital_invest);
                break;
            case 2:
                holder.mIvCapitalServiceLogo.setImageResource(R.mipmap.iv_capital_market_service);
                break;
            case 3:
                holder.mIvCapitalServiceLogo.setImageResource(R.mipmap.iv_capital_director);
                break;
            case 4:
                holder.mIvCapitalServiceLogo.setImageResource(R.mipmap.iv_capital_expert);
                break;
        }
        holder.mTvCapitalServiceName.setText(capitalList.get(position));
        // Rebinding a recycled holder overwrites this tag, so onClick reports the position of the
        // most recent bind.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return capitalList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvCapitalServiceLogo;
        TextView mTvCapitalServiceName;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mIvCapitalServiceLogo = (ImageView) itemView.findViewById(R.id.iv_capital_service_logo);
            mTvCapitalServiceName = (TextView) itemView.findViewById(R.id.tv_capital_service_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
