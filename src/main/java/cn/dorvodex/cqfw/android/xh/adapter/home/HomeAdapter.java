/*
 * Supplies BaseAdapter rows for RecommendProjectData entries, each showing an image, title, price
 * and date lines, trading institution, zone and a status label. getView builds every row from
 * scratch: it inflates a fresh layout, collects its views into a ViewHolder, then fills them from
 * the entry at that position. Labels and price text are chosen by project classify code, and the
 * status label by business status code. getItem and getItemId carry no data.
 */
package cn.dorvodex.cqfw.android.xh.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.home.RecommendProjectData;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 推荐项目适配器
 */

public class HomeAdapter extends BaseAdapter {
    private Context mContext;

    private List<RecommendProjectData> recommendList;

    private boolean mIsGridViewIdle = true;
    private boolean mCanGetBitmapFromNetWork = true;

    public HomeAdapter(Context context, List<RecommendProjectData> list) {
        mContext = context;
        recommendList = list;
    }

    @Override
    public int getCount() {
        return recommendList.size();
    }

    /**
     * Returns null for every position; the entry is reachable only by its position in the list
     * passed to the constructor.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and no holder is stored on the view, so every call inflates and
        // looks up views anew; the fresh layout also means no values from an earlier row carry
        // over.
        ViewHolder holder = new ViewHolder();
        View view = View.inflate(mContext, R.layout.item_project_publish, null);
        holder.mIvImg = (ImageView) view.findViewById(R.id.iv_img);
        holder.mTvPublishTitle = (TextView) view.findViewById(R.id.tv_publish_title);
        holder.mTvPublishPriceTitle = (TextView) view.findViewById(R.id.tv_publish_price_title);
        holder.mTvPublishPrice = (TextView) view.findViewById(R.id.tv_publish_price);
        holder.mTvPublishTimeTitle = (TextView) view.findViewById(R.id.tv_publish_time_title);
        holder.mTvPublishTime = (TextView) view.findViewById(R.id.tv_publish_time);
        holder.mTvPublishOrgan = (TextView) view.findViewById(R.id.tv_publish_organ);
        holder.mIvLocation = (ImageView) view.findViewById(R.id.iv_location);
        holder.mTvPublishCity = (TextView) view.findViewById(R.id.tv_publish_city);
        holder.mTvPublishStatus = (TextView) view.findViewById(R.id.tv_publish_status);

        RecommendProjectData recommend = recommendList.get(position);
        String projectClassifyCode = recommend.getProjectClassifyCode();
        // C02 projects always show the bundled logo, after cancelling a load still pending for the
        // reused view. Every other code loads the image from the network.
        if ("C02".equals(projectClassifyCode)) {
            Glide.clear(holder.mIvImg);
            holder.mIvImg.setImageResource(R.mipmap.iv_logo);
        } else {
            String imgUrl = "http://img.assets.example/" + recommend.getImgUrl();
            // Glide is given the application context, so the load is not tied to an activity's
            // lifecycle; the URL is the fixed host prefix followed by the entry's image path.
            Glide.with(mContext.getApplicationContext()).load(imgUrl).into(holder.mIvImg);
        }
        holder.mTvPublishTitle.setText(recommend.getProjectName());
        // C01 and C02 share the disclosure labels and read getProjectPrice: a price of "120" shows
        // "120万元", and an empty or null price shows "0万元". Classify codes other than C01, C02 and
        // C03 set neither labels nor price and dates, leaving the layout's own text.
        if ("C01".equals(recommend.getProjectClassifyCode())
                || "C02".equals(recommend.getProjectClassifyCode())) {
            holder.mTvPublishPriceTitle.setText("披露价格：");
            holder.mTvPublishTimeTitle.setText("披露时间：");
            if (!TextUtils.isEmpty(recommend.getProjectPrice())) {
                holder.mTvPublishPrice.setText(recommend.getProjectPrice() + "万元");
            } else {
                holder.mTvPublishPrice.setText("0万元");
            }
            // Each date value goes through String.valueOf before formatting, and the two results
            // are joined as publish / expire.
            holder.mTvPublishTime.setText(DateUtils.dateFormatYMD(String.valueOf(recommend.getPublishDate())) +
                    " / " + DateUtils.dateFormatYMD(String.valueOf(recommend.getExpireDate())));
        } else if ("C03".equals(recommend.getProjectClassifyCode())) {
            // C03 uses the fundraising labels and reads getProPriceExplain instead, showing 面议
            // when that value is empty or null.
            holder.mTvPublishPriceTitle.setText("拟募集资金：");
            holder.mTvPublishTimeTitle.setText("发布日期：");
            if (!TextUtils.isEmpty(recommend.getProPriceExplain())) {
                holder.mTvPublishPrice.setText(recommend.getProPriceExplain() + "万元");
            } else {
                holder.mTvPublishPrice.setText("面议");
            }
            holder.mTvPublishTime.setText(DateUtils.dateFormatYMD(String.valueOf(recommend.getPublishDate())) +
                    " / " + DateUtils.dateFormatYMD(String.valueOf(recommend.getExpireDate())));
        }
        holder.mTvPublishOrgan.setText(recommend.getTradInstitutionName());
        // A null zone name passes the first test, since "".equals(null) is false, and is then
        // caught by the null check, so the location icon shows only for a non-empty name.
        if (!"".equals(recommend.getZoneName()) && recommend.getZoneName() != null) {
            holder.mIvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLocation.setVisibility(View.GONE);
        }
        holder.mTvPublishCity.setText(recommend.getZoneName());

        // Status codes map to four labels: A01 preparing, A02 and A03 open, A04 registration
        // closed, and A05 to A08 plus A10 finished. A09 and any other code leave the layout's
        // text.
        if ("A01".equals(recommend.getBusinessStatus())) {
            //准备报名
            holder.mTvPublishStatus.setText("准备报名");
        } else if ("A02".equals(recommend.getBusinessStatus())
                || "A03".equals(recommend.getBusinessStatus())) {
            //正在报名
            holder.mTvPublishStatus.setText("正在报名");
        } else if ("A04".equals(recommend.getBusinessStatus())) {
            //报名结束
            holder.mTvPublishStatus.setText("报名结束");
        } else if ("A05".equals(recommend.getBusinessStatus())
                || "A06".equals(recommend.getBusinessStatus())
                || "A07".equals(recommend.getBusinessStatus())
                || "A08".equals(recommend.getBusinessStatus())
                || "A10".equals(recommend.getBusinessStatus())) {
            //已结束
            holder.mTvPublishStatus.setText("  已结束  ");
        }
        return view;
    }

    /**
     * Only groups the view lookups within one getView call; it is never attached to the row for
     * reuse.
     */
    class ViewHolder {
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
    }
}
