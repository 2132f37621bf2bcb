/*
 * Feeds a GridView with one cell per ClassifyData, showing its name. getView reuses the recycled
 * convertView when one is given. It keeps the TextView lookup in a ViewHolder stored as the view's
 * tag, so findViewById runs only for newly inflated cells.
 */
package cn.dorvodex.cqfw.android.xh.adapter.project;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.project.ClassifyData;

import java.util.List;

/**
 * 项目筛选界面每一行中GridView的适配器，一格显示一个分类名
 */
public class ScreenClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClassifyData> classifyList;

    public ScreenClassifyAdapter(Context mContext, List<ClassifyData> classifyList) {
        this.mContext = mContext;
        this.classifyList = classifyList;
    }

    @Override
    public int getCount() {
        return classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return classifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There is no stable id, so the position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With no parent, the root's XML layout params are not applied, and the GridView gives
            // the cell its own.
            convertView = View.inflate(mContext, R.layout.project_item_screen_grid, null);
            holder.mTvClassifyName = (TextView) convertView.findViewById(R.id.tv_classify_name);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the ViewHolder that was put in its tag when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvClassifyName.setText(classifyList.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvClassifyName;
    }
}
