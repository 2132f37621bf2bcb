// Stand-in for android-pickers' SinglePicker (cn.addapp.pickers.picker), which no registry here
// serves. Written from the app's UserInfoActivity: one wheel over the items (shown by toString);
// 确定 hands the picked index and item to the OnItemPickListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {

    private final T[] items;
    private int itemWidth;
    private int selectedIndex;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    /** The wheel's width, in dp. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    View makeCenterView() {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        wheel = createWheel();
        setItems(wheel, labels, selectedIndex);
        return row(itemWidth, wheel);
    }

    @Override
    void onSubmit() {
        if (listener != null && items.length > 0) {
            int index = wheel.getValue();
            listener.onItemPicked(index, items[index]);
        }
    }
}
