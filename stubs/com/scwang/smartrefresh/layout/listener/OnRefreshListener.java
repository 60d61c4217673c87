// Stand-in for the SmartRefreshLayout library (1.0.x API): called when the content is pulled down
// past the header and released.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
