// Stand-in for the SmartRefreshLayout library (1.0.x API): the classic load-more footer, a row of
// text telling the pull state below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView {
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;

    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        showState(STATE_PULL);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public void showState(int state) {
        setText(state == STATE_RELEASE ? "释放立即加载" : state == STATE_LOADING ? "正在加载..." : "上拉加载更多");
    }
}
