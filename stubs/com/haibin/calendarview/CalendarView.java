// Stand-in for the haibin CalendarView library's CalendarView: a row of weekday names over a pager
// of months (or, once CalendarLayout folds it, a pager of weeks), each page drawn by the app's
// MonthView / WeekView subclass named in the layout (app:month_view / app:week_view, class names);
// a tap on a day selects it and tells the app's OnCalendarSelectListener, turning a page selects a
// day in it, and the year layout pages years (OnYearChangeListener) with a grid of months to jump to.
// Days in the scheme map given by the app (keys are Calendar.toString()) are drawn with their mark.
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Only the years 1900 to 2099 are paged here, and this range is fixed. The library lets layout
     * attributes set its minimum and maximum year and month.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    /**
     * In this stub the week always starts on Sunday, while the library can start it on Sunday,
     * Monday or Saturday, as the layout chooses.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final ViewPager monthPager;
    private final ViewPager weekPager;
    private final ViewPager yearPager;
    private final LinearLayout weekBar;
    private final int itemHeight;
    /** Epoch day of the Sunday that starts the first week. */
    private final long firstSunday;
    private final Calendar today;
    private Calendar selected;
    private String monthViewClass;
    private String weekViewClass;
    private boolean weekMode;
    private Map<String, Calendar> schemes = Collections.emptyMap();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only month_view and week_view are read from the layout here. The library also reads its
        // colours, sizes and ranges from layout attributes.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    monthViewClass = attrs.getAttributeValue(i);
                } else if ("week_view".equals(attrs.getAttributeName(i))) {
                    weekViewClass = attrs.getAttributeValue(i);
                }
            }
        }
        // The row height is fixed at 52dp here, while the library reads it from a layout
        // attribute.
        itemHeight = (int) (52 * getResources().getDisplayMetrics().density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH), 0);
        today.setCurrentDay(true);
        selected = today;
        long first = epochDay(MIN_YEAR, 1, 1);
        firstSunday = first - weekday(first);

        weekBar = new LinearLayout(context);
        for (String name : WEEKDAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xff666666);
            weekBar.addView(label, new LayoutParams(0, itemHeight / 2, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthPager = pager((MAX_YEAR - MIN_YEAR + 1) * 12, 6 * itemHeight, PAGE_MONTH);
        weekPager = pager((int) ((epochDay(MAX_YEAR, 12, 31) - firstSunday) / 7 + 1), itemHeight, PAGE_WEEK);
        yearPager = pager(MAX_YEAR - MIN_YEAR + 1, 6 * itemHeight, PAGE_YEAR);
        weekPager.setVisibility(GONE);
        yearPager.setVisibility(GONE);
        monthPager.setCurrentItem(monthIndex(today), false);
        weekPager.setCurrentItem(weekIndex(today), false);
    }

    private static final int PAGE_MONTH = 0;
    private static final int PAGE_WEEK = 1;
    private static final int PAGE_YEAR = 2;

    private ViewPager pager(final int count, int height, final int kind) {
        final ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = kind == PAGE_MONTH ? monthPage(position) : kind == PAGE_WEEK ? weekPage(position)
                        : yearPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageTurned(kind, position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return pager;
    }

    private View monthPage(int position) {
        BaseView view = newView(monthViewClass, MonthView.class);
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        long first = epochDay(year, month, 1);
        long start = first - weekday(first);
        long end = epochDay(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 1);
        int rows = (int) ((end - start + 6) / 7);
        for (int i = 0; i < rows * 7; i++) {
            view.mItems.add(day(start + i, month));
        }
        return view;
    }

    private View weekPage(int position) {
        BaseView view = newView(weekViewClass, WeekView.class);
        for (int i = 0; i < 7; i++) {
            view.mItems.add(day(firstSunday + position * 7L + i, 0));
        }
        return view;
    }

    private View yearPage(int position) {
        final int year = MIN_YEAR + position;
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        for (int month = 1; month <= 12; month++) {
            TextView cell = new TextView(getContext());
            cell.setText(month + "月");
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(year == today.getYear() && month == today.getMonth() ? 0xffe53935 : 0xff333333);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = 0;
            final int chosenMonth = month;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeYearSelectLayout();
                    select(year == today.getYear() && chosenMonth == today.getMonth() ? today
                            : day(year, chosenMonth, 1, chosenMonth), false);
                }
            });
            grid.addView(cell, lp);
        }
        return grid;
    }

    private BaseView newView(String className, Class<? extends BaseView> fallback) {
        BaseView view;
        try {
            Class<?> type = className == null ? fallback : Class.forName(className);
            view = (BaseView) type.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create calendar view " + className, e);
        }
        view.mCalendarView = this;
        return view;
    }

    private void onPageTurned(int kind, int position) {
        if (kind == PAGE_YEAR) {
            if (yearChangeListener != null) {
                yearChangeListener.onYearChange(MIN_YEAR + position);
            }
        } else if (kind == PAGE_MONTH && !weekMode && monthIndex(selected) != position) {
            int year = MIN_YEAR + position / 12;
            int month = position % 12 + 1;
            select(year == today.getYear() && month == today.getMonth() ? today : day(year, month, 1, month), false);
        } else if (kind == PAGE_WEEK && weekMode && weekIndex(selected) != position) {
            long sameWeekday = firstSunday + position * 7L + weekday(epochDay(selected));
            select(day(sameWeekday, 0), false);
        }
    }

    /** Selects the day, turns the pages to it and tells the app. */
    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        monthPager.setCurrentItem(monthIndex(calendar), false);
        weekPager.setCurrentItem(weekIndex(calendar), false);
        redraw();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    void onDayClick(Calendar calendar) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    boolean isSelected(Calendar calendar) {
        return selected.sameDay(calendar);
    }

    Calendar scheme(Calendar calendar) {
        return schemes.get(calendar.toString());
    }

    int itemHeight() {
        return itemHeight;
    }

    /** Shows one week (the selected day's) instead of the month; CalendarLayout folds and unfolds it. */
    void showWeek(boolean week) {
        weekMode = week;
        weekPager.setCurrentItem(weekIndex(selected), false);
        monthPager.setCurrentItem(monthIndex(selected), false);
        weekPager.setVisibility(week ? VISIBLE : GONE);
        monthPager.setVisibility(week ? GONE : VISIBLE);
    }

    boolean isWeekMode() {
        return weekMode;
    }

    private void redraw() {
        for (ViewPager pager : new ViewPager[]{monthPager, weekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? Collections.<String, Calendar>emptyMap() : schemeDates;
        redraw();
    }

    public void showYearSelectLayout(int year) {
        yearPager.setCurrentItem(Math.max(0, Math.min(MAX_YEAR, year) - MIN_YEAR), false);
        yearPager.setVisibility(VISIBLE);
        weekBar.setVisibility(GONE);
        monthPager.setVisibility(GONE);
        weekPager.setVisibility(GONE);
    }

    public void closeYearSelectLayout() {
        yearPager.setVisibility(GONE);
        weekBar.setVisibility(VISIBLE);
        showWeek(weekMode);
    }

    /**
     * smoothScroll is ignored, so the pages jump to today at once. The library animates the scroll
     * when the argument is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        select(today, false);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    private int monthIndex(Calendar calendar) {
        return (calendar.getYear() - MIN_YEAR) * 12 + calendar.getMonth() - 1;
    }

    private int weekIndex(Calendar calendar) {
        return (int) ((epochDay(calendar) - firstSunday) / 7);
    }

    private Calendar day(long epochDay, int shownMonth) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(epochDay * DAY_MILLIS);
        return day(utc.get(java.util.Calendar.YEAR), utc.get(java.util.Calendar.MONTH) + 1,
                utc.get(java.util.Calendar.DAY_OF_MONTH), shownMonth);
    }

    /** A day of the grid; shownMonth 0 (week rows) counts every day as in the month shown. */
    private Calendar day(int year, int month, int dayOfMonth, int shownMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        calendar.setCurrentMonth(shownMonth == 0 || shownMonth == month);
        calendar.setCurrentDay(today != null && today.sameDay(calendar));
        return calendar;
    }

    private static long epochDay(Calendar calendar) {
        return epochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private static long epochDay(int year, int month, int dayOfMonth) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, dayOfMonth);
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    /** 0 for Sunday to 6 for Saturday. */
    private static int weekday(long epochDay) {
        // 1970-01-01 was a Thursday.
        return (int) (((epochDay + 4) % 7 + 7) % 7);
    }
}
