/*
 * Shows a list of JCContentMsg news items, one row per item, with the title and short title taken
 * from each item's extension data, and forwards row taps to an optional listener. Every created
 * row view shares this adapter as its click listener. Binding writes the row position into the
 * view's tag, and onClick casts that tag back to an int for the listener. setOnItemClickListener
 * can replace or clear the listener at any time.
 */
package cn.dorvodex.cqfw.android.xh.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentExtData;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.CustomViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<JCContentMsg> newsList;
    private OnItemClickListener mOnItemClickListener = null;

    public NewsAdapter(Context mContext, List<JCContentMsg> newsList) {
        this.mContext = mContext;
        this.newsList = newsList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.item_news);
        // A single listener object handles taps for all rows; the tapped row is recovered from the
        // view's tag.
        view.setOnClickListener(this);
        return new CustomViewHolder(view);
    }

    private View inflate(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        JCContentMsg jcContentMsg = newsList.get(position);
        // Each item must carry extension data, since its getters are called with no null check.
        JCContentExtData jcContentExt = jcContentMsg.getJcContentExt();
        holder.mTvNewsTitle.setText(jcContentExt.getTitle());
        holder.mTvNewsContent.setText(jcContentExt.getShortTitle());
        // Refreshed on each bind so a reused view reports the position it now shows; onClick's
        // cast expects an Integer here.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onClick(View v) {
        // A null listener makes taps do nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvNewsTitle;
        TextView mTvNewsContent;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
            mTvNewsContent = (TextView) itemView.findViewById(R.id.tv_news_content);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
