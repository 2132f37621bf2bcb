/*
 * Shows a scrollable list of project records in two row layouts, one for projects still open for
 * sign-up and one for finished deals, chosen for each item from its business status code.
 * RecyclerView asks getItemViewType for the layout type. onCreateViewHolder then inflates the
 * matching layout and wraps its child views in a holder, and onBindViewHolder fills that holder
 * from the ProjectData at the same position. Every row root uses the adapter as its click listener
 * and carries its bound position as a tag, so onClick can pass the view and position to the one
 * registered OnItemClickListener. The adapter keeps the list reference it was given and reads from
 * it on every call.
 */
package cn.dorvodex.cqfw.android.xh.adapter.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.project.ProjectData;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 项目列表的适配器
 */
public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Only used to get the application context for Glide image loads; inflation takes its context
     * from the parent view instead.
     */
    private Context mContext;
    // 项目列表
    private List<ProjectData> projectList;

    // 正在出售项目列表
    private static final int TYPE_PUBLISH = 0;
    // 已成交项目列表
    private static final int TYPE_DEAL = 1;

    // 设置监听
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The list is stored as given, not copied, so the caller's later changes to it show up once
     * the caller notifies the adapter.
     */
    public ProjectAdapter(Context context, List<ProjectData> projectList) {
        this.mContext = context;
        this.projectList = projectList;
    }

    @Override
    public int getItemViewType(int position) {
        // Must yield one of the two type constants, since onCreateViewHolder throws on any other
        // value.
        return checkPublish(projectList.get(position).getBusinessStatus());
    }

    /**
     * 根据交易状态选择使用哪种类型的布局
     *
     * @param businessStauts 交易状态
     * @return 布局类型
     */
    private int checkPublish(String businessStauts) {
        // Because && binds tighter than ||, this reads as (not A01..A04) or A06 or A07. For
        // example, "A03" fails the first group and matches neither of the others, so it gets
        // TYPE_PUBLISH. "A05", an unknown code or null passes the first group and gets TYPE_DEAL.
        if (!"A01".equals(businessStauts) && !"A02".equals(businessStauts) && !"A03".equals(businessStauts)
                && !"A04".equals(businessStauts) || "A06".equals(businessStauts) || "A07".equals(businessStauts)) {
            return TYPE_DEAL;
        } else {
            return TYPE_PUBLISH;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        switch (viewType) {
            case TYPE_PUBLISH:
                view = inflate(parent, R.layout.item_project_publish);
                // Each row root gets this adapter as its click listener, and onClick relies on the
                // position tag set during binding.
                view.setOnClickListener(this);
                holder = new PublishProjectHolder(view);
                break;
            case TYPE_DEAL:
                view = inflate(parent, R.layout.item_project_deal);
                view.setOnClickListener(this);
                holder = new DealProjectHolder(view);
                break;
            // Not reached while checkPublish returns only the two constants.
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return holder;
    }

    /**
     * Inflate视图
     *
     * @param parent   父布局
     * @param layoutId inflate的item布局xml文件
     * @return View
     */
    private View inflate(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the item, decides which binder runs, so it always matches the
        // layout inflated for that view type.
        if (holder instanceof DealProjectHolder) {
            onBindDealHolder((DealProjectHolder) holder, position);
            // The tag is the position at bind time, which onClick reads back; it is replaced each
            // time the row is rebound.
            holder.itemView.setTag(position);
        } else if (holder instanceof PublishProjectHolder) {
            onBindPublishHolder((PublishProjectHolder) holder, position);
            holder.itemView.setTag(position);
        }
    }

    /**
     * 当布局为DealProjectHolder时，显示已完结的项目
     *
     * @param holder   DealProjectHolder
     * @param position 位置
     */
    private void onBindDealHolder(DealProjectHolder holder, int position) {
        // The deal row shows the image, name, trade value, trade day, institution, zone and a
        // status label.
        ProjectData mProject = projectList.get(position);

        if ("C02".equals(mProject.getProjectClassifyCode())) {
            // A load still pending for the recycled row would overwrite the logo.
            Glide.clear(holder.mIvImg);
            holder.mIvImg.setImageResource(R.mipmap.iv_logo);
        } else {
            // Any classify code other than C02 loads a remote image whose address is a fixed host
            // prefix plus the item's image path.
            String imageUrl = "http://img.projectimages.example/" + mProject.getImgUrl();
            // Using the application context ties the request to the application rather than to the
            // screen that shows the list.
            Glide.with(mContext.getApplicationContext()).load(imageUrl).into(holder.mIvImg);
        }

        holder.mTvDealTitle.setText(mProject.getProjectName());

        // TextUtils.isEmpty covers both null and "", and either one shows the negotiable-price
        // text instead of an amount in ten-thousand yuan.
        if (!TextUtils.isEmpty(mProject.getTradeValue())) {
            holder.mTvDealPrice.setText(mProject.getTradeValue() + "万元");
        } else {
            holder.mTvDealPrice.setText("面议");
        }

        // Keeps only the text before the first space, dropping any time-of-day part; a value with
        // no space is shown whole.
        String date = mProject.getTradeDate().split(" ")[0];
        holder.mTvDealTime.setText(date);
        holder.mTvDealOrgan.setText(mProject.getTradInstitutionName());

        // The location icon is shown only when the zone name is neither "" nor null;
        // "".equals(null) is false, so the null case reaches the second test.
        if (!"".equals(mProject.getZoneName()) && mProject.getZoneName() != null) {
            holder.mIvDealLocation.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDealLocation.setVisibility(View.GONE);
        }

        holder.mTvDealCity.setText(mProject.getZoneName());

        // Maps status codes to labels: A01 is ready to sign up, A02 and A03 are signing up, A04 is
        // sign-up closed, and A05 to A08 plus A10 are ended.
        if ("A01".equals(mProject.getBusinessStatus())) {
            holder.mTvDealStatus.setText("准备报名");
        } else if ("A02".equals(mProject.getBusinessStatus()) || "A03".equals(mProject.getBusinessStatus())) {
            holder.mTvDealStatus.setText("正在报名");
        } else if ("A04".equals(mProject.getBusinessStatus())) {
            holder.mTvDealStatus.setText("报名结束");
        } else if ("A05".equals(mProject.getBusinessStatus()) || "A06".equals(mProject.getBusinessStatus())
                || "A07".equals(mProject.getBusinessStatus()) || "A08".equals(mProject.getBusinessStatus())
                || "A10".equals(mProject.getBusinessStatus())) {
            holder.mTvDealStatus.setText("  已结束  ");
        }
    }

    /**
     * 当布局为PublishProjectHolder时，显示正在出售的项目
     *
     * @param holder   PublishProjectHolder
     * @param position 位置
     */
    private void onBindPublishHolder(PublishProjectHolder holder, int position) {
        // Same steps as the deal row, except that the price, its label and the date range depend
        // on the classify code.
        ProjectData mProject = projectList.get(position);

        if ("C02".equals(mProject.getProjectClassifyCode())) {
            // A load still pending for the recycled row would overwrite the logo.
            Glide.clear(holder.mIvImg);
            holder.mIvImg.setImageResource(R.mipmap.iv_logo);
        } else {
            String imageUrl = "http://img.projectimages.example/" + mProject.getImgUrl();
            Glide.with(mContext.getApplicationContext()).load(imageUrl).into(holder.mIvImg);
        }

        holder.mTvPublishTitle.setText(mProject.getProjectName());

        // C01 and C02 show the disclosed price and the disclosure period, while C03 shows the
        // planned fund-raising amount and the publish date.
        if ("C01".equals(mProject.getProjectClassifyCode()) || "C02".equals(mProject.getProjectClassifyCode())) {

            holder.mTvPublishPriceTitle.setText("披露价格：");
            holder.mTvPublishTimeTitle.setText("披露时间：");

            if (!TextUtils.isEmpty(mProject.getProjectPrice())) {
                holder.mTvPublishPrice.setText(mProject.getProjectPrice() + "万元");
            } else {
                holder.mTvPublishPrice.setText("面议");
            }

            // Both dates go through String.valueOf because the formatter takes a string; the
            // result reads as "publish day / expire day".
            holder.mTvPublishTime.setText(DateUtils.dateFormatYMD(String.valueOf(mProject.getPublishDate()))
                    + " / " + DateUtils.dateFormatYMD(String.valueOf(mProject.getExpireDate())));

        } else if ("C03".equals(mProject.getProjectClassifyCode())) {

            holder.mTvPublishPriceTitle.setText("拟募集资金：");
            holder.mTvPublishTimeTitle.setText("发布日期：");

            // C03 takes its amount from proPriceExplain rather than projectPrice, with the same
            // ten-thousand-yuan suffix and negotiable fallback.
            if (!TextUtils.isEmpty(mProject.getProPriceExplain())) {
                holder.mTvPublishPrice.setText(mProject.getProPriceExplain() + "万元");
            } else {
                holder.mTvPublishPrice.setText("面议");
            }

            holder.mTvPublishTime.setText(DateUtils.dateFormatYMD(String.valueOf(mProject.getPublishDate()))
                    + " / " + DateUtils.dateFormatYMD(String.valueOf(mProject.getExpireDate())));
        }

        // The institution, zone and status steps below match the deal row exactly, applied to this
        // layout's own views.
        holder.mTvPublishOrgan.setText(mProject.getTradInstitutionName());

        if (!"".equals(mProject.getZoneName()) && mProject.getZoneName() != null) {
            holder.mIvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLocation.setVisibility(View.GONE);
        }

        holder.mTvPublishCity.setText(mProject.getZoneName());

        if ("A01".equals(mProject.getBusinessStatus())) {
            holder.mTvPublishStatus.setText("准备报名");
        } else if ("A02".equals(mProject.getBusinessStatus()) || "A03".equals(mProject.getBusinessStatus())) {
            holder.mTvPublishStatus.setText("正在报名");
        } else if ("A04".equals(mProject.getBusinessStatus())) {
            holder.mTvPublishStatus.setText("报名结束");
        } else if ("A05".equals(mProject.getBusinessStatus()) || "A06".equals(mProject.getBusinessStatus())
                || "A07".equals(mProject.getBusinessStatus()) || "A08".equals(mProject.getBusinessStatus())
                || "A10".equals(mProject.getBusinessStatus())) {
            holder.mTvPublishStatus.setText("  已结束  ");
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag was set from an int position, so it comes back as an Integer that the cast
            // unboxes; clicks do nothing while no listener is set.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only one listener is kept, so a later call replaces it, and passing null stops
        // forwarding.
        mOnItemClickListener = listener;
    }

    /**
     * 获取项目个数
     *
     * @return 项目个数
     */
    @Override
    public int getItemCount() {
        return projectList.size();
    }

    /**
     * 正在发布的项目的ViewHolder
     */
    class PublishProjectHolder extends RecyclerView.ViewHolder {

        /**
         * Child views are looked up once per inflated row in the constructor, so binding doesn't
         * repeat findViewById.
         */
        ImageView mIvImg;
        TextView mTvPublishTitle;
        TextView mTvPublishPriceTitle;
        TextView mTvPublishPrice;
        TextView mTvPublishTimeTitle;
        TextView mTvPublishTime;
        TextView mTvPublishOrgan;
        ImageView mIvLocation;
        TextView mTvPublishCity;
        TextView mTvPublishStatus;

        public PublishProjectHolder(View view) {
            super(view);

            mIvImg = (ImageView) view.findViewById(R.id.iv_img);
            mTvPublishTitle = (TextView) view.findViewById(R.id.tv_publish_title);
            mTvPublishPriceTitle = (TextView) view.findViewById(R.id.tv_publish_price_title);
            mTvPublishPrice = (TextView) view.findViewById(R.id.tv_publish_price);
            mTvPublishTimeTitle = (TextView) view.findViewById(R.id.tv_publish_time_title);
            mTvPublishTime = (TextView) view.findViewById(R.id.tv_publish_time);
            mTvPublishOrgan = (TextView) view.findViewById(R.id.tv_publish_organ);
            mIvLocation = (ImageView) view.findViewById(R.id.iv_location);
            mTvPublishCity = (TextView) view.findViewById(R.id.tv_publish_city);
            mTvPublishStatus = (TextView) view.findViewById(R.id.tv_publish_status);
        }

    }

    /**
     * 完成交易的项目的ViewHolder
     */
    class DealProjectHolder extends RecyclerView.ViewHolder {

        ImageView mIvImg;
        TextView mTvDealTitle;
        TextView mTvDealPrice;
        TextView mTvDealTime;
        TextView mTvDealOrgan;
        ImageView mIvDealLocation;
        TextView mTvDealCity;
        TextView mTvDealStatus;

        public DealProjectHolder(View view) {
            super(view);

            // Both layouts use the iv_img id for the project image, which is why both binders
            // handle the image the same way.
            mIvImg = (ImageView) view.findViewById(R.id.iv_img);
            mTvDealTitle = (TextView) view.findViewById(R.id.tv_deal_title);
            mTvDealPrice = (TextView) view.findViewById(R.id.tv_deal_price);
            mTvDealTime = (TextView) view.findViewById(R.id.tv_deal_time);
            mTvDealOrgan = (TextView) view.findViewById(R.id.tv_deal_organ);
            mIvDealLocation = (ImageView) view.findViewById(R.id.iv_deal_location);
            mTvDealCity = (TextView) view.findViewById(R.id.tv_deal_city);
            mTvDealStatus = (TextView) view.findViewById(R.id.tv_deal_status);
        }

    }

    /**
     * 项目列表条目点击事件监听接口
     */
    public interface OnItemClickListener {
        /**
         * 列表某一条目点击事件
         *
         * @param view     事件对应的View
         * @param position 条目位置
         */
        void onItemClick(View view, int position);

    }

}
