/*
 * Drives the sign-in calendar screen in two ways: through the real path from an order's details to
 * its analysis and then to the calendar, and by launching MenuActivity directly with an intent
 * built by hand. Both tests seed the Backend through a Fixture (a company, a staff member, a
 * login, then records) before any screen starts, because the screens load their data from that
 * backend when they are created. The first test counts the day marks the calendar view carries.
 * The second checks that the counts survive an activity recreate.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderAnalysis;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An internal order's sign-in calendar (CalendarViewFragment), opened from the order's analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignCalendarTest {
    /**
     * Backend is a JUnit rule, so a fresh one is set up before each test and torn down after it;
     * every Fixture in this class writes its records into it.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void marksTheDaysSignedAndNotSignedSinceTheOrderBegan() {
        Fixture f = new Fixture(backend);
        String me = f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1").get("userid").getAsString();
        f.login("13900000001");
        // Dating the order on the first of the current month puts every day from the 1st through
        // today inside the order's span, whatever day the test runs.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        String begin = new SimpleDateFormat("yyyy-MM-dd").format(first.getTime());
        JsonObject order = f.record("orders", "ordersid", "project_name", "二号站检修", "orders_total", "20000", "allow_personal", "0", "order_type", "01", "is_internal", "1", "user_company_id", "1",
                "user_id", me, "service_type", "2", "service_name", "周经理", "order_status", "06", "order_status_name", "实施中",
                "createtm", begin + " 08:00:00");
        // The images array is attached to the returned object, not passed to f.record as one of
        // its key/value string pairs.
        order.add("imgs", new com.google.gson.JsonArray());
        // A single sign record on the begin date, so exactly one day can count as signed.
        f.record("signs", "signid", "ordersid", "1", "userid", me, "sign_date", begin, "createtm", begin + " 09:00:00");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "二号站检修")));
        click(details, R.id.qy_demand_orderDetails_orderAnalysisBtn);
        // Robolectric records a launched intent but doesn't create that activity, so the test
        // starts it by hand from the intent the click produced.
        DemandInternalOrderAnalysis analysis = start(DemandInternalOrderAnalysis.class, opened(details));
        assertTrue(waitFor(() -> shows(analysis, "签到天数")));
        tap(analysis, "签到天数");

        MenuActivity calendar = start(MenuActivity.class, opened(analysis));
        assertTrue(shows(calendar, "签到天数") && shows(calendar, "1天"));
        CalendarView view = calendar.findViewById(R.id.qy_worklog_calendarView);
        List<Integer> marks = new ArrayList<>();
        // The mark appears only after the backend has answered, so the check is retried; the same
        // marks list is handed to the helper on every try and is read by the counts below.
        assertTrue(waitFor(() -> MyAttendanceTest.marks(view, marks).contains(0xff13acf0)));
        // Worked example: run on the 15th, the 1st carries the signed mark and days 2 to 15 carry
        // the other mark, 14 = today - 1; run on the 1st, the expected count of other marks is 0.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(1, marks.stream().filter(c -> c == 0xff13acf0).count());
        assertEquals(today - 1, marks.stream().filter(c -> c == 0xffc7c7cd).count());
    }

    @Test
    public void theCountsStillShowAfterTheScreenIsRebuilt() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        f.record("orders", "ordersid", "project_name", "二号站检修", "is_internal", "1", "user_company_id", "1",
                "order_status", "06", "createtm", "2024-05-01 08:00:00");
        // Every count has value 1, so "1天" appears whichever count is rendered.
        ArrayList<InternalOrderCntModel> counts = new ArrayList<>();
        for (String name : new String[]{"签到天数", "未签到天数", "总天数"}) {
            InternalOrderCntModel count = new InternalOrderCntModel();
            count.setName(name);
            count.setValue(1);
            counts.add(count);
        }
        // The intent carries a tag, the counts list (serializable) under "model", and the order
        // id; no navigation is involved.
        Intent open = new Intent().putExtra("tag", "worklog_calendarView").putExtra("model", counts).putExtra("ordersid", "1");
        // setup() takes the activity through create, start and resume before the first assertion.
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class, open).setup();
        assertTrue(shows(screen.get(), "签到天数") && shows(screen.get(), "1天"));

        // recreate() destroys and rebuilds the activity the way a configuration change does, so
        // the labels must come back from saved state or from the intent.
        MenuActivity again = screen.recreate().get();

        assertTrue(shows(again, "签到天数") && shows(again, "未签到天数") && shows(again, "1天"));
    }
}
