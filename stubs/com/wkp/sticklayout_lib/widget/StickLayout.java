// Stand-in for the wkp StickLayout library: a vertical scroll view whose children are stacked in
// order; the child tagged "stick" (android:tag="stick") stays pinned at the top once scrolled past.
// The app's OnScrollChangeListener hears, on every scroll, which child now sits at the top below
// the pinned one (view and index) with the scroll positions. canScrollToEndViewTop(true) adds room
// below the last child so that it too can scroll up to the top.
package com.wkp.sticklayout_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Puts every child into one inner vertical LinearLayout, so the ScrollView itself keeps a single
 * child. After each layout and scroll, pinStickView moves the pinned child down by the distance
 * scrolled past its top; at scrollY 300 with its top at 200, that is 100. Its drawing position is
 * moved to last, so it covers the children passing under it. The extra room at the end is bottom
 * padding on the container, and the view is measured again only when that padding changes.
 */
public class StickLayout extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(StickLayout stickLayout, View view, int index, int scrollX, int scrollY,
                            int oldScrollX, int oldScrollY);
    }

    private final LinearLayout container;
    private View stickView;
    private boolean toEndViewTop;
    private OnScrollChangeListener listener;

    public StickLayout(Context context) {
        this(context, null);
    }

    public StickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context) {
            {
                setChildrenDrawingOrderEnabled(true);
            }

            @Override
            protected int getChildDrawingOrder(int childCount, int drawingPosition) {
                // The pinned child is drawn (and touched) above the ones scrolling under it.
                int stick = stickView == null ? -1 : indexOfChild(stickView);
                if (stick < 0) {
                    return drawingPosition;
                }
                if (drawingPosition == childCount - 1) {
                    return stick;
                }
                return drawingPosition < stick ? drawingPosition : drawingPosition + 1;
            }
        };
        container.setOrientation(LinearLayout.VERTICAL);
        super.addView(container, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void canScrollToEndViewTop(boolean canScroll) {
        toEndViewTop = canScroll;
        requestLayout();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child) {
        addView(child, -1, child.getLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, child.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        LinearLayout.LayoutParams lp;
        if (params instanceof MarginLayoutParams) {
            lp = new LinearLayout.LayoutParams((MarginLayoutParams) params);
        } else if (params != null) {
            lp = new LinearLayout.LayoutParams(params);
        } else {
            lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        container.addView(child, index, lp);
        if ("stick".equals(child.getTag())) {
            stickView = child;
        }
    }

    private int stickHeight() {
        return stickView == null ? 0 : stickView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!toEndViewTop || container.getChildCount() == 0) {
            return;
        }
        View last = container.getChildAt(container.getChildCount() - 1);
        int room = Math.max(0, getMeasuredHeight() - stickHeight() - last.getMeasuredHeight());
        if (container.getPaddingBottom() != room) {
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(),
                    container.getPaddingRight(), room);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        pinStickView();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pinStickView();
        if (listener == null || container.getChildCount() == 0) {
            return;
        }
        int index = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTop() <= t + stickHeight()) {
                index = i;
            }
        }
        listener.onScrollChange(this, container.getChildAt(index), index, l, t, oldl, oldt);
    }

    private void pinStickView() {
        if (stickView != null) {
            stickView.setTranslationY(Math.max(0, getScrollY() - stickView.getTop()));
        }
    }
}
