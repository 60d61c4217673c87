package stubs.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.indexview.IndexMonthView;
import com.garvoro.dd.qy.demand.weight.indexview.IndexWeekView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest {

    @Test
    public void theAppsMonthViewDrawsAndATappedDayReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.month_view, IndexMonthView.class.getName())
                .addAttribute(R.attr.week_view, IndexWeekView.class.getName())
                .build();
        CalendarView calendarView = new CalendarView(activity, attrs);
        CalendarLayout layout = new CalendarLayout(activity);
        layout.addView(calendarView);
        layout.addView(new TextView(activity));
        activity.setContentView(layout);
        final List<String> selected = new ArrayList<>();
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selected.add(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + isClick);
            }
        });
        Calendar marked = new Calendar();
        marked.setYear(calendarView.getCurYear());
        marked.setMonth(calendarView.getCurMonth());
        marked.setDay(15);
        marked.setSchemeColor(0xff13acf0);
        calendarView.setSchemeDate(Collections.singletonMap(marked.toString(), marked));
        shadowOf(getMainLooper()).idle();

        ViewPager months = (ViewPager) calendarView.getChildAt(1);
        View page = shownPage(months);
        assertTrue(page instanceof IndexMonthView);
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));

        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + 14;
        float cellWidth = page.getWidth() / 7f;
        float cellHeight = page.getHeight() / 6f;
        tap(page, (cell % 7 + 0.5f) * cellWidth, (cell / 7 + 0.5f) * cellHeight);
        String month = calendarView.getCurYear() + "-" + calendarView.getCurMonth();
        assertEquals(Collections.singletonList(month + "-15 true"), selected);

        months.setCurrentItem(months.getCurrentItem() + 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, selected.size());
        assertTrue(selected.get(1).endsWith("-1 false"));

        Gestures.drag(layout, 50, 300, 100);
        ViewPager weeks = (ViewPager) calendarView.getChildAt(2);
        assertTrue(shownPage(weeks) instanceof IndexWeekView);
    }

    @Test
    public void lunarDatesFollowTheChineseCalendar() {
        assertEquals("正月", day(2024, 2, 10).getLunar());
        assertEquals("初五", day(2024, 2, 14).getLunar());
        assertEquals("廿二", day(2024, 3, 2).getLunar());
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        return calendar;
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
