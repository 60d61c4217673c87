// Stand-in for the SmartRefreshLayout library (1.0.x API): the layout handed to the app's refresh
// and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
