// Stand-in for the SmartRefreshLayout library (1.0.x API): called when the content is pulled up
// past the footer at its end and released.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
