/*
 * Nested scroll view that, as it scrolls, reports a fade value and a reached-bottom event to one
 * listener, and serves a calendar layout as its scroll view.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarLayout;

public class ToolBarForScrollView extends NestedScrollView implements CalendarLayout.CalendarScrollView {

    private TranslucentListener translucentListener;

    public void setListener(TranslucentListener translucentListener) {
        this.translucentListener = translucentListener;
    }

    public ToolBarForScrollView(@NonNull Context context) {
        super(context);
    }

    public ToolBarForScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarForScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 屏幕高度
        float scrollY = getContext().getResources().getDisplayMetrics().heightPixels;
        float realScrolledY = getScrollY();
        // 计算后透明度
        float alpha = 1f - realScrolledY / (scrollY / 3);
        // 设置透明度
        if (translucentListener != null) {
            // The value passed equals the scrolled distance divided by a third of the screen
            // height (held in scrollY) and has no upper clamp; for example, a 1920-pixel screen
            // gives 0.5 at 320 and 2.0 at 1280.
            translucentListener.onTranslucent(1 - alpha);
        }

        // Load more fires only when the scroll position exactly equals the first child's height
        // minus this view's height, that is, at the very bottom; this view needs a child.
        if (realScrolledY == getChildAt(0).getMeasuredHeight() - getMeasuredHeight()) {
            if (translucentListener != null)
                translucentListener.onLoadMore();
        }
    }

    @Override
    public boolean isScrollToTop() {
        // Reports false to CalendarLayout whatever the scroll position.
        return false;
    }

    public interface TranslucentListener {
        void onTranslucent(float alpha);

        void onLoadMore();
    }
}
