// Stand-in for the SmartRefreshLayout library (1.0.x API): how the footer shows while pulled:
// Translate slides it in at full size, Scale grows it with the pulled distance.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
