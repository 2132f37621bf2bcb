package cn.dorvodex.cqfw.android.xh.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在ScrollView中的RecyclerView用: with wrap_content height the RecyclerView is measured with
 * every row laid out, so the outer ScrollView does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
