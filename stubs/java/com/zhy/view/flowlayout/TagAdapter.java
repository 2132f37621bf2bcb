// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout), which no registry here serves.
// Written from the app's ScreenActivity and ScreenActivity2: makes one view per item for a
// TagFlowLayout. The list (or array) is kept by reference, so after the caller changes it,
// notifyDataChanged re-reads it and the layout rebuilds every tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this.datas = Arrays.asList(datas);
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuildTags();
        }
    }
}
