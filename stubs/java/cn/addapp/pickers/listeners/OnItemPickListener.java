// Stand-in for android-pickers' OnItemPickListener (cn.addapp.pickers.listeners), which no
// registry here serves. Written from the app's UserInfoActivity: SinglePicker's submitted item.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
