// Stand-in for the gxz StickyNavLayout library: a vertical layout of three children - a top view, a
// navigation bar and the content (a ViewPager) sized to fill the layout below the bar. Dragging up
// scrolls the top view away until the bar sticks at the top, dragging down with the content at its
// top brings it back; the app's onStickStateChangeListener hears the stuck state and how far the
// top view has scrolled.
package com.gxz.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class StickyNavLayout extends LinearLayout {

    public interface onStickStateChangeListener {
        void isStick(boolean isStick);

        void scrollPercent(float percent);
    }

    private final int touchSlop;
    private onStickStateChangeListener listener;
    private int topHeight;
    private boolean stuck;
    private boolean startStuck;
    private boolean dragging;
    private float lastY;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** true starts with the bar stuck at the top (top view scrolled away), false with the top view shown. */
    public void setIsStickNav(boolean isStickNav) {
        startStuck = isStickNav;
        scrollTo(0, isStickNav ? topHeight : 0);
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() < 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View top = getChildAt(0);
        View nav = getChildAt(1);
        measureChild(top, widthMeasureSpec, unspecified);
        measureChild(nav, widthMeasureSpec, unspecified);
        getChildAt(2).getLayoutParams().height = Math.max(0, height - nav.getMeasuredHeight());
        int total = top.getMeasuredHeight() + nav.getMeasuredHeight() + getChildAt(2).getLayoutParams().height;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(total, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
        topHeight = top.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (startStuck && getScrollY() != topHeight) {
            scrollTo(0, topHeight);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int scroll = Math.max(0, Math.min(topHeight, y));
        super.scrollTo(0, scroll);
        boolean nowStuck = topHeight > 0 && scroll == topHeight;
        if (listener != null) {
            listener.scrollPercent(topHeight == 0 ? 0 : scroll / (float) topHeight);
            if (nowStuck != stuck) {
                listener.isStick(nowStuck);
            }
        }
        stuck = nowStuck;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop
                        && ((dy < 0 && getScrollY() < topHeight)
                        || (dy > 0 && getScrollY() > 0 && !canScrollUp(getChildAt(2))))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /** Whether a list shown inside the content (the pager's current page) can still scroll up. */
    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
