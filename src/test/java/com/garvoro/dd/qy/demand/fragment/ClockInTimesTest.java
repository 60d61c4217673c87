/*
 * Tests a clock-in rule's work-time screens, opened as MenuActivity with tag "clockintime" for the
 * list and through its add button for the entry screen. Setup logs in an admin. The screens are
 * then chained by starting each one from the intent the previous one opened and passing results
 * back with receiveResult. Some tests start the list from a prebuilt ClockInTimeModel in the
 * "model" extra instead of creating one through the entry screen. The time helpers open a field's
 * TimePickerDialog, set it and confirm it. The tests check the list's serialized "days" result and
 * its summary strings.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.ChooseWeeksActivity;
import com.garvoro.dd.qy.demand.activity.DemandAddClockinRole;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A clock-in rule's work times (MenuActivity "clockintime" and "clockinaddtime", from the rule editor). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ClockInTimesTest {
    @Rule public final Backend backend = new Backend();

    /**
     * Each test starts with the admin logged in; its records live only in this test's backend.
     */
    @Before
    public void adminLoggedIn() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
    }

    /**
     * Searches the whole window, so it suits screens where the time field appears once.
     */
    private static void pickTime(MenuActivity add, int field, int hour, int minute) {
        pickTimeIn(add.getWindow().getDecorView(), field, hour, minute);
    }

    /**
     * Scoped to a single row so that recycler rows, which repeat the same view ids, can each get
     * their own time. The click must open a TimePickerDialog as the latest dialog, or the cast
     * fails.
     */
    private static void pickTimeIn(View row, int field, int hour, int minute) {
        row.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.later(10);
    }

    @Test
    public void addsAWorkTimeToTheRule() {
        // An empty id makes this a new rule.
        DemandAddClockinRole rule = start(DemandAddClockinRole.class, new Intent().putExtra("id", ""));
        click(rule, R.id.ll_signTimeChoose);
        Intent timesIntent = opened(rule);
        MenuActivity times = start(MenuActivity.class, timesIntent);
        click(times, R.id.ll_addTime);
        Intent addIntent = opened(times);
        MenuActivity add = start(MenuActivity.class, addIntent);
        // The add mode shows this title; opening an existing time shows "打卡时间详情" instead.
        assertEquals("添加打卡时间", text(add, R.id.tv_toolbar_title));

        // With no weekdays or times chosen, the commit is refused with a toast.
        click(add, R.id.timeCommitBtn);
        assertEquals("请填写上下班时间段", toast());
        click(add, R.id.ll_workDayChoose);
        Intent weeksIntent = opened(add);
        ChooseWeeksActivity weeks = start(ChooseWeeksActivity.class, weeksIntent);
        tap(weeks, "星期一");
        tap(weeks, "星期二");
        click(weeks, R.id.weeksSureChoose);
        // The weekday chooser's result is passed back by hand, as the framework would do.
        shadowOf(add).receiveResult(weeksIntent, shadowOf(weeks).getResultCode(), shadowOf(weeks).getResultIntent());
        pickTime(add, R.id.gotoWorkTimeEdit, 8, 30);
        pickTime(add, R.id.afterWorkTimeEdit, 17, 30);
        // The late-minute options appear asynchronously, so the test polls for one before tapping
        // it.
        click(add, R.id.ll_canlateMinute);
        assertTrue(waitFor(() -> shows(add, "10分钟")));
        tap(add, "10分钟");
        assertEquals("10分钟", text(add, R.id.canlateMinute_msg));
        click(add, R.id.timeCommitBtn);

        // Checked without polling, so the entry screen finishes right in the commit click when the
        // input is valid.
        assertTrue(add.isFinishing());
        shadowOf(times).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(Screen.dump(times), waitFor(() -> shows(times, "星期一,星期二") && shows(times, "08:30-17:30")));
        // 1001 is the list's result code. The label "10分钟" is stored as delay_tm "delay10". The
        // list shows "星期一,星期二" while the summary extra reads "星期一至星期二".
        assertEquals(1001, shadowOf(times).getResultCode());
        List<ClockInTimeModel> days = (List<ClockInTimeModel>) shadowOf(times).getResultIntent().getSerializableExtra("days");
        assertEquals("delay10", days.get(0).getDelay_tm());
        assertEquals("08:30", days.get(0).getStart_tm());
        assertEquals("星期一至星期二", shadowOf(times).getResultIntent().getStringExtra("clockintime"));

    }

    @Test
    public void twoRangesDeletedOneAfterTheOtherAreGone() {
        DemandAddClockinRole rule = start(DemandAddClockinRole.class, new Intent().putExtra("id", ""));
        click(rule, R.id.ll_signTimeChoose);
        MenuActivity times = start(MenuActivity.class, opened(rule));
        click(times, R.id.ll_addTime);
        MenuActivity add = start(MenuActivity.class, opened(times));
        // The entry screen starts with one time row; two more add clicks give the three rows the
        // loop fills.
        RecyclerView list = add.findViewById(R.id.timeforWorkList);
        click(add, R.id.ll_addTime);
        click(add, R.id.ll_addTime);
        // Waits so the recycler lays out the new rows before getChildAt reads them.
        Fixture.later(1000);
        // One start-end hour pair per row: 8–12, 13–17 and 18–20, all at minute 0.
        int[][] ranges = {{8, 12}, {13, 17}, {18, 20}};
        for (int i = 0; i < 3; i++) {
            pickTimeIn(list.getChildAt(i), R.id.gotoWorkTimeEdit, ranges[i][0], 0);
            pickTimeIn(list.getChildAt(i), R.id.afterWorkTimeEdit, ranges[i][1], 0);
        }
        // Deletes the middle row (13–17); afterwards index 1 holds the 18–20 row.
        list.getChildAt(1).findViewById(R.id.timeFrameDel).performClick();
        Fixture.later(1000);
        assertEquals(2, list.getChildCount());
        // Deleting index 1 again removes 18–20, leaving only the 08:00 range.
        list.getChildAt(1).findViewById(R.id.timeFrameDel).performClick();
        Fixture.later(1000);
        click(add, R.id.timeCommitBtn);

        assertTrue(add.isFinishing());
        // The entry screen returns "days" as a string, unlike the list, which returns a serialized
        // list.
        String days = shadowOf(add).getResultIntent().getStringExtra("days");
        assertTrue(days, days.contains("08:00") && !days.contains("13:00") && !days.contains("18:00"));
    }

    @Test
    public void showsAndDeletesAWorkTime() {
        // Built directly and passed as "model" so the list opens with one existing time and skips
        // the entry screen.
        ClockInTimeModel day = new ClockInTimeModel();
        day.setWeeks(new ArrayList<>(Arrays.asList("星期三")));
        ClockInTimeModel.TimeBean time = new ClockInTimeModel.TimeBean();
        time.setStart_tm("09:00");
        time.setEnd_tm("18:00");
        day.setTimes(new ArrayList<>(Arrays.asList(time)));
        // Stored as "delay30", and shown by the detail screen as "30分钟": the reverse of the
        // mapping in the add test.
        day.setDelay_tm("delay30");
        MenuActivity times = start(MenuActivity.class, new Intent().putExtra("tag", "clockintime").putExtra("id", "1")
                .putExtra("model", (Serializable) new ArrayList<>(Arrays.asList(day))));
        tap(times, "09:00-18:00");
        Intent detailIntent = opened(times);
        MenuActivity detail = start(MenuActivity.class, detailIntent);
        assertEquals("打卡时间详情", text(detail, R.id.tv_toolbar_title));
        assertTrue(waitFor(() -> "30分钟".equals(text(detail, R.id.canlateMinute_msg))));

        // Deleting asks for confirmation; tv_sure confirms it.
        click(detail, R.id.delTime);
        click(detail, R.id.tv_sure);
        shadowOf(times).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(waitFor(() -> !shows(times, "09:00-18:00")));
        // With its only time deleted, the list returns an empty "days" list.
        assertEquals(0, ((List<?>) shadowOf(times).getResultIntent().getSerializableExtra("days")).size());
    }

    /**
     * The same one-day model as above, but with a given out_mustsign value and no delay.
     */
    private static MenuActivity timesOf(ClockInTimeModel.TimeBean time, String outMustSign) {
        ClockInTimeModel day = new ClockInTimeModel();
        day.setWeeks(new ArrayList<>(Arrays.asList("星期三")));
        day.setTimes(new ArrayList<>(Arrays.asList(time)));
        day.setOut_mustsign(outMustSign);
        return start(MenuActivity.class, new Intent().putExtra("tag", "clockintime").putExtra("id", "1")
                .putExtra("model", (Serializable) new ArrayList<>(Arrays.asList(day))));
    }

    /** Opens the 09:00-18:00 work time of a rule and saves it unchanged. */
    private static MenuActivity savedUnchanged(String outMustSign) {
        ClockInTimeModel.TimeBean time = new ClockInTimeModel.TimeBean();
        time.setStart_tm("09:00");
        time.setEnd_tm("18:00");
        MenuActivity times = timesOf(time, outMustSign);
        tap(times, "09:00-18:00");
        Intent detailIntent = opened(times);
        MenuActivity detail = start(MenuActivity.class, detailIntent);
        // Commits the detail screen without touching any field.
        click(detail, R.id.timeCommitBtn);
        shadowOf(times).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        return times;
    }

    @Test
    public void savingAWorkTimeUnchangedKeepsItsSignOutSetting() {
        // A "0" out_mustsign survives an unchanged save.
        MenuActivity times = savedUnchanged("0");
        List<ClockInTimeModel> days = (List<ClockInTimeModel>) shadowOf(times).getResultIntent().getSerializableExtra("days");
        assertEquals("0", days.get(0).getOut_mustsign());
    }

    @Test
    public void addingAfterEditingAppendsTheNewWorkTime() {
        // Starts from a list already edited once, with "1" as the sign-out setting, then adds a
        // second time through the entry screen.
        MenuActivity times = savedUnchanged("1");
        click(times, R.id.ll_addTime);
        Intent addIntent = opened(times);
        MenuActivity add = start(MenuActivity.class, addIntent);
        click(add, R.id.ll_workDayChoose);
        Intent weeksIntent = opened(add);
        ChooseWeeksActivity weeks = start(ChooseWeeksActivity.class, weeksIntent);
        tap(weeks, "星期一");
        click(weeks, R.id.weeksSureChoose);
        shadowOf(add).receiveResult(weeksIntent, shadowOf(weeks).getResultCode(), shadowOf(weeks).getResultIntent());
        pickTime(add, R.id.gotoWorkTimeEdit, 8, 30);
        pickTime(add, R.id.afterWorkTimeEdit, 17, 30);
        click(add, R.id.timeCommitBtn);
        shadowOf(times).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(Screen.dump(times), waitFor(() -> shows(times, "09:00-18:00") && shows(times, "08:30-17:30")));
        // Two entries means the new time was appended after the edited one rather than replacing
        // it.
        assertEquals(2, ((List<?>) shadowOf(times).getResultIntent().getSerializableExtra("days")).size());
    }
}
