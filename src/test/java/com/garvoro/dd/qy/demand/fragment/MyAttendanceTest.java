/*
 * Exercises the personal attendance screens reached through MenuActivity tags under Robolectric.
 * The first test seeds an attendance rule and two sign records dated today. It then checks the
 * rule name, the field sign-in address, the normal clock-in line, the calendar's day marks and the
 * launch of the make-up form. The second test fills in and submits the make-up form and reads the
 * stored request back. The marks helper finds the month page of the calendar that is on screen and
 * records the colour of each small circle that page draws.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My attendance (MenuActivity "my_sign_list", from the clock-in home's menu): my rule, the days I signed, my field sign-ins, 补卡. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyAttendanceTest {
    /**
     * A new Backend for each test instance; each test builds its own Fixture on top of it.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void showsMyRuleMarksTheDaysISignedAndOpensTheMakeUpForm() {
        Fixture f = new Fixture(backend);
        String me = f.staff(f.company("华电工程"), "13900000002", "李小红", "10", "4").get("userid").getAsString();
        f.login("13900000002");
        // Both sign records use the current day so that they fall in the month the calendar opens
        // on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Fragments.attendanceRule("1", "早班", me);
        // Tied to rule 1 and time slot 1, this is the normal clock-in shown at 08:20:00. The
        // second record, type 9 with an address, is the field sign-in.
        f.record("signs", "signid", "userid", me, "rulerid", "1", "timeid", "1", "sign_type", "1", "islate", "0", "sign_date", today,
                "createtm", today + " 08:20:00");
        f.record("signs", "signid", "userid", me, "sign_type", "9", "sign_date", today, "sign_address", "江汉路66号",
                "createtm", today + " 14:00:00");
        MenuActivity mine = start(MenuActivity.class, new Intent().putExtra("tag", "my_sign_list"));
        assertTrue(Screen.dump(mine), waitFor(() -> shows(mine, "打卡规则:早班") && shows(mine, "江汉路66号")
                && shows(mine, "00:00") && shows(mine, "正常打卡(08:20:00)")));
        CalendarView calendar = mine.findViewById(R.id.qy_worklog_calendarView);
        List<Integer> marks = new ArrayList<>();
        // marks clears the list on every call, so each poll recounts from zero. Two sign records
        // on the same day must still give exactly one mark.
        assertTrue(waitFor(() -> marks(calendar, marks).size() == 1));
        // The single mark must be drawn in this ARGB colour.
        assertEquals(0xffdf1356, (int) marks.get(0));

        // The make-up button opens MenuActivity on the generic apply form with form id 25, which
        // the second test starts directly.
        click(mine, R.id.disposeSignIn);
        Intent makeUp = opened(mine);
        assertEquals("other_apply", makeUp.getStringExtra("tag"));
        assertEquals("25", makeUp.getStringExtra("formid"));
        assertEquals("补卡申请", makeUp.getStringExtra("formName"));
    }

    @Test
    public void sendsAMakeUpRequestForADay() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        f.staff(company, "13900000001", "周经理", "5", "1");
        String me = f.staff(company, "13900000002", "李小红", "10", "4").get("userid").getAsString();
        f.login("13900000002");
        MenuActivity form = start(MenuActivity.class, new Intent().putExtra("tag", "other_apply").putExtra("formid", "25").putExtra("formName", "补卡申请"));
        assertTrue(Screen.dump(form), waitFor(() -> shows(form, "补卡日期") && shows(form, "补卡原因")));
        // Clicking the date row's time field opens a DatePickerDialog; pressing its positive
        // button keeps the date it preselected.
        Fixture.row(form, "补卡日期").findViewById(R.id.singleTime).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) Fixture.row(form, "补卡原因").findViewById(R.id.applyValueEdit)).setText("外出检修忘记打卡");
        // The approver picker is not run by Robolectric, so its choice comes back by hand as a
        // result with request code 1001.
        click(form, R.id.qy_approver);
        shadowOf(form).receiveResult(opened(form), 1001, new Intent().putExtra("model", Fixture.person("1", "周经理")));
        click(form, R.id.checksave_submit);

        assertTrue(waitFor(form::isFinishing));
        JsonObject sent = f.find("sws", "formid", "25");
        assertEquals(me, sent.get("user_id").getAsString());
        assertEquals("补卡申请", sent.get("form_name").getAsString());
        // Field values are sent as a data array, and index 1 must hold the typed reason.
        assertEquals("外出检修忘记打卡", sent.getAsJsonArray("data").get(1).getAsJsonObject().get("value").getAsString());
    }

    /** The colours of the day marks the shown month draws. */
    static List<Integer> marks(CalendarView calendar, List<Integer> marks) {
        // Clearing first lets callers pass the same list on every waitFor poll without counts
        // piling up.
        marks.clear();
        // Child 1 of the CalendarView is taken to be the month ViewPager; the cast throws if the
        // view's layout differs.
        ViewPager months = (ViewPager) calendar.getChildAt(1);
        for (int i = 0; i < months.getChildCount(); i++) {
            View page = months.getChildAt(i);
            // The pager keeps neighbouring months as children. Only the page whose left edge
            // equals the pager's scroll offset is the one on screen.
            if (page.getLeft() != months.getScrollX()) continue;
            // Drawing into a throwaway bitmap through a Canvas subclass lets the test capture draw
            // calls instead of pixels; the overridden drawCircle draws nothing.
            page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawCircle(float cx, float cy, float radius, Paint paint) {
                    // Only circles whose radius is exactly 5 count as day marks, so other circles
                    // the page draws are ignored.
                    if (radius == 5) marks.add(paint.getColor());
                }
            });
        }
        return marks;
    }
}
