// Stand-in for SwipeToLoadLayout's OnRefreshListener (com.aspsine.swipetoloadlayout), which no
// registry here serves. Written from the app's callers: a pull down at the top asks for a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
