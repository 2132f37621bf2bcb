/*
 * Binds a list of CollectProjectData records into RecyclerView rows, each showing an image, the
 * project name, the institution name and a status label derived from the record's business status
 * code. Rows are inflated in onCreateViewHolder, which registers the adapter itself as every row's
 * click listener. onBindViewHolder fills the views and stores the row's position in the item
 * view's tag. onClick reads that tag back and forwards it to the listener set through
 * setOnItemClickListener, and getItemCount reports the size of the list passed to the constructor.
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
import cn.dorvodex.cqfw.android.xh.domain.user.CollectProjectData;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @ClassName: CollectAdapter
 * @Description：我的收藏
 */

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CustomViewHolder> implements View.OnClickListener {

    /**
     * Used only to get the application context for Glide image loads.
     */
    private Context mContext;
    /**
     * Held by reference and read without a null check by getItemCount and onBindViewHolder, so it
     * must be non-null.
     */
    private List<CollectProjectData> collectList;

    public CollectAdapter(Context context, List<CollectProjectData> data) {
        this.mContext = context;
        this.collectList = data;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflate(parent, R.layout.item_collect_project);
        // One listener, this adapter, serves every row; rows are told apart only by the position
        // tag that onBindViewHolder sets.
        inflate.setOnClickListener(this);
        return new CustomViewHolder(inflate);
    }

    private View inflate(ViewGroup parent, int resource) {
        // Passing the parent with attachToRoot false lets the item layout's size parameters
        // resolve against the RecyclerView while leaving the attaching to the RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        CollectProjectData collectProjectData = collectList.get(position);

        // Classify code C02 always shows the bundled logo, after cancelling a load still pending
        // for the recycled row. Every other code, including null, loads a remote image.
        if ("C02".equals(collectProjectData.getProjectClassifyCode())) {
            Glide.clear(holder.mIvImg);
            holder.mIvImg.setImageResource(R.mipmap.iv_logo);
        } else {
            String imgUrl = "http://img.assets.example/" + collectProjectData.getImgUrl();
            // Loads the combined image address into the row's image view through the application
            // context.
            Glide.with(mContext.getApplicationContext()).load(imgUrl).into(holder.mIvImg);
        }
        holder.mTvProjectTitle.setText(collectProjectData.getProjectName());
        holder.mTvProjectOrgan.setText(collectProjectData.getTradInstitutionName());
        // A02/A03 share one label, and A05 to A08 plus A10 share another. Any other status,
        // including null, shows no label.
        if ("A01".equals(collectProjectData.getBusinessStatus())) {
            holder.mTvProjectStatus.setText("准备报名");
        } else if ("A02".equals(collectProjectData.getBusinessStatus()) || "A03".equals(collectProjectData.getBusinessStatus())) {
            holder.mTvProjectStatus.setText("正在报名");
        } else if ("A04".equals(collectProjectData.getBusinessStatus())) {
            holder.mTvProjectStatus.setText("报名结束");
        } else if ("A05".equals(collectProjectData.getBusinessStatus()) || "A06".equals(collectProjectData.getBusinessStatus()) || "A07".equals(collectProjectData.getBusinessStatus())
                || "A08".equals(collectProjectData.getBusinessStatus()) || "A10".equals(collectProjectData.getBusinessStatus())) {
            holder.mTvProjectStatus.setText("  已结束  ");
        } else {
            holder.mTvProjectStatus.setText("");
        }
        // Records the position at bind time; onClick casts this tag back to Integer, so no other
        // code may store a different object in it.
        holder.itemView.setTag(position);
    }

    /**
     * Looks up the four views once per inflated row, so binding does not repeat findViewById.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        TextView mTvProjectTitle;
        TextView mTvProjectOrgan;
        TextView mTvProjectStatus;

        public CustomViewHolder(View itemView) {
            super(itemView);

            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mTvProjectTitle = (TextView) itemView.findViewById(R.id.tv_project_title);
            mTvProjectStatus = (TextView) itemView.findViewById(R.id.tv_project_status);
            mTvProjectOrgan = (TextView) itemView.findViewById(R.id.tv_project_organ);
        }
    }

    @Override
    public int getItemCount() {
        return collectList.size();
    }


    /**
     * Clicks are dropped while no listener is set; otherwise the clicked row view and its bound
     * position are passed on.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * Null until setOnItemClickListener is called, and can be set back to null to stop forwarding
     * clicks.
     */
    private CollectAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(CollectAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the clicked row view and the position read from that row's tag.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
