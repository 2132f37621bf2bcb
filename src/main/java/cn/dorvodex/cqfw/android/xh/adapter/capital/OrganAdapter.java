/*
 * Shows CapitalOrganData entries as RecyclerView rows with a name and a logo decoded from the
 * entry's Base64 image string, falling back to the bundled app logo when that string is null or
 * empty. Click handling works through the row tag: onBindViewHolder stores the position, and
 * onClick passes it to the listener set by setOnItemClickListener, doing nothing if none is set.
 */
package cn.dorvodex.cqfw.android.xh.adapter.capital;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganData;

import java.util.List;

public class OrganAdapter extends RecyclerView.Adapter<OrganAdapter.CustomViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<CapitalOrganData> organList;

    private OnItemClickListener mOnItemClickListener = null;

    public OrganAdapter(Context context, List<CapitalOrganData> list) {
        mContext = context;
        organList = list;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.item_organ);
        v.setOnClickListener(this);
        return new CustomViewHolder(v);
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The image is decoded again on every bind, including when a recycled holder returns to a
        // row it showed before; nothing is cached.
        String imgstr = organList.get(position).getImgstr();
        // A null or empty string skips decoding and shows the app logo, as the layout does.
        if (imgstr != null && !TextUtils.isEmpty(imgstr)) {
            holder.mIvOrganLogo.setImageBitmap(base64ToBitmap(imgstr));
        } else {
            holder.mIvOrganLogo.setImageResource(R.mipmap.iv_logo);
        }

        holder.mTvOrganName.setText(organList.get(position).getdName());
        // Read back in onClick as the clicked row's position.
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
        return organList.size();
    }

    /**
     * Decodes the Base64 text with the DEFAULT flags, then lets BitmapFactory build an image from
     * the bytes. Bytes that are not a known image format give null, which setImageBitmap shows as
     * no image, while malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvOrganLogo;
        TextView mTvOrganName;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mIvOrganLogo = (ImageView) itemView.findViewById(R.id.iv_organ_logo);
            mTvOrganName = (TextView) itemView.findViewById(R.id.tv_organ_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
