// Stand-in for the SmartRefreshLayout library (1.0.x API): the classic refresh header, a row of
// text telling the pull state above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        showState(STATE_PULL);
    }

    public void showState(int state) {
        setText(state == STATE_RELEASE ? "释放立即刷新" : state == STATE_REFRESHING ? "正在刷新..." : "下拉可以刷新");
    }
}
