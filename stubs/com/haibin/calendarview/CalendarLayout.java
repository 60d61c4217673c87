// Stand-in for the haibin CalendarView library's CalendarLayout: a vertical layout holding a
// CalendarView and the content below it; dragging the content up folds the month into the selected
// week, dragging down while the content is at its top (CalendarScrollView.isScrollToTop for content
// that implements it) unfolds the month again.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private final int touchSlop;
    private float downY;
    private boolean switched;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = getChildAt(getChildCount() - 1);
        if (content instanceof CalendarScrollView) {
            return ((CalendarScrollView) content).isScrollToTop();
        }
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        CalendarView calendar = calendarView();
        if (calendar == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                switched = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!switched && dy < -touchSlop && !calendar.isWeekMode()) {
                    calendar.showWeek(true);
                    switched = true;
                } else if (!switched && dy > touchSlop && calendar.isWeekMode() && contentAtTop()) {
                    calendar.showWeek(false);
                    switched = true;
                }
                break;
            default:
                break;
        }
        return switched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The rest of a drag that folded or unfolded the calendar is used up here.
        return switched || super.onTouchEvent(ev);
    }
}
