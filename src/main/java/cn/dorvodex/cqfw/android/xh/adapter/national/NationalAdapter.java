/*
 * Binds a list of NationalData to RecyclerView rows that show a name and a total, and reports row
 * clicks to one optional listener. Each inflated row gets the adapter itself as its click handler.
 * Binding stores the row's position in its tag, and onClick reads it back to call onItemClick. The
 * list is kept by reference, so the caller changes it and then notifies the adapter.
 */
package cn.dorvodex.cqfw.android.xh.adapter.national;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.home.NationalData;

import java.util.List;

/**
 * 国资挂牌统计适配器: one row per industry or project type, with its listed count.
 */
public class NationalAdapter extends RecyclerView.Adapter<NationalAdapter.CustomViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<NationalData> nationalList;
    /**
     * Null until setOnItemClickListener is called; clicks before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public NationalAdapter(Context context, List<NationalData> list) {
        mContext = context;
        nationalList = list;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the layout params from the
        // XML and lets RecyclerView attach the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_national, parent, false);
        view.setOnClickListener(this);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        NationalData data = nationalList.get(position);
        holder.mTvName.setText(data.getD_NAME());
        holder.mTvTotal.setText(data.getTOTAL());
        //位置存在tag里,点击时取出
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return nationalList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is an Integer set in onBindViewHolder and unboxed here, so a row bound at
            // position 4 reports 4.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvTotal;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_national_name);
            mTvTotal = (TextView) itemView.findViewById(R.id.tv_national_total);
        }
    }

    /**
     * 条目点击; the details screens' tab bars (DetailsBarAdapter) use it too
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
