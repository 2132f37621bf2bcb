/*
 * Supplies ConvenientBanner pages. createView inflates one image item and keeps it, and UpdateUI
 * later loads the data string into that item with Glide, so createView must run first on the same
 * holder.
 */
package cn.dorvodex.cqfw.android.xh.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.dorvodex.cqfw.android.xh.R;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 首页轮播的Holder
 * 加载图片
 */
public class HomeBannerHolder implements Holder<String> {
    private View view;
    private Context mContext;

    @Override
    public View createView(Context context) {
        view = View.inflate(context, R.layout.item_home_banner, null);
        mContext = context;
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageView mIvBanner = (ImageView) view.findViewById(R.id.iv_banner);
        // Glide is given the application context, so the load follows the app's lifecycle rather
        // than the context passed in.
        Glide.with(mContext.getApplicationContext())
                .load(data)
                .into(mIvBanner);
    }
}
