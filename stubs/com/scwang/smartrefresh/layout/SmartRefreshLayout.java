// Stand-in for the SmartRefreshLayout library (1.0.x API): holds the content view from the layout,
// shows the header when the content is pulled down at its top and the footer when it is pulled up
// at its end, and calls the app's OnRefreshListener / OnLoadmoreListener on release.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stub of the pull layout; header, content and footer jump straight to each new offset by
 * translation, with none of the library's rebound animations.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private final int touchSlop;
    private float downY;
    private int dragDirection;
    private int offset;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header);
    }

    public void setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.showState(ClassicsHeader.STATE_PULL);
        }
        // Returns to rest at once and skips any finished text; the library shows a finished state
        // for a moment and then animates back.
        moveTo(0);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.showState(ClassicsFooter.STATE_PULL);
        }
        moveTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The content fills the layout, as a match_parent child would.
        int mode = MeasureSpec.getMode(parentHeightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        child.measure(parentWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), mode));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (child == footer) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, width, child.getMeasuredHeight());
            }
        }
        moveTo(offset);
    }

    /** Shifts everything by the pulled distance: positive shows the header, negative the footer. */
    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(newOffset);
        }
        if (footer != null && footer.getSpinnerStyle() == SpinnerStyle.Scale) {
            int footerHeight = Math.max(1, footer.getHeight());
            footer.setPivotY(0);
            footer.setScaleY(Math.min(1f, Math.max(0f, -newOffset / (float) footerHeight)));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dragDirection == 0 && !refreshing && !loading && content != null && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && header != null && !content.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < 0 && footer != null && !content.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    return onInterceptTouchEvent(ev);
                }
                int pulled = (int) ((ev.getY() - downY) / 2);
                moveTo(dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                if (dragDirection > 0) {
                    header.showState(offset >= header.getHeight() ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
                } else {
                    footer.showState(-offset >= footer.getHeight() ? ClassicsFooter.STATE_RELEASE : ClassicsFooter.STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int direction = dragDirection;
        dragDirection = 0;
        if (direction > 0 && offset >= header.getHeight()) {
            refreshing = true;
            moveTo(header.getHeight());
            header.showState(ClassicsHeader.STATE_REFRESHING);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (direction < 0 && -offset >= footer.getHeight()) {
            loading = true;
            moveTo(-footer.getHeight());
            footer.showState(ClassicsFooter.STATE_LOADING);
            if (loadmoreListener != null) {
                loadmoreListener.onLoadmore(this);
            }
        } else {
            moveTo(0);
        }
    }
}
