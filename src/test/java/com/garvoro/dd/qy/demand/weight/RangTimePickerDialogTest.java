/*
 * Drives the clock-in time form of MenuActivity under Robolectric. The test seeds a staff account,
 * opens the time list, adds a time, and then works the two time pickers through the dialogs they
 * show. It sets a start of 09:30 and checks that the end picker opens at hour 10 and will not go
 * earlier. It then sets 18:00 and reads both fields back as text. pick and picker both act on
 * whatever dialog ShadowDialog reports as shown last, so each must be called right after the click
 * that opens that dialog.
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TimePicker;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A clock-in time of a rule: the end time can't be set before the hour after the start. */
@RunWith(RobolectricTestRunner.class)
public class RangTimePickerDialogTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void theEndTimeSnapsBackBelowTheHourAfterTheStart() { // the rest of the form: fragment.ClockInTimesTest
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        MenuActivity times = start(MenuActivity.class, new Intent().putExtra("tag", "clockintime").putExtra("id", ""));
        click(times, R.id.ll_addTime);
        // The form screen is started from the intent that the add click opened, which
        // opened(times) returns.
        MenuActivity time = start(MenuActivity.class, opened(times));

        click(time, R.id.gotoWorkTimeEdit);
        pick(9, 30);
        click(time, R.id.afterWorkTimeEdit);
        TimePicker end = picker();
        // With the start at 9:30, the end picker begins at the hour after it, which is 10.
        assertEquals(10, end.getHour());
        end.setHour(8);
        // Asking for 8, which is before the start, leaves the hour at 10.
        assertEquals(10, end.getHour());
        pick(18, 0);
        assertEquals("09:30", text(time, R.id.gotoWorkTimeEdit));
        assertEquals("18:00", text(time, R.id.afterWorkTimeEdit));
    }

    /** Turns the time picker shown last to the time and presses OK. */
    private static void pick(int hour, int minute) {
        // picker() is looked up again for each setter, and both calls reach the same latest
        // dialog.
        picker().setHour(hour);
        picker().setMinute(minute);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the OK listener has updated the form's text before
        // the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TimePicker picker() {
        // The picker is a platform view, so its id is resolved by name in the android package
        // rather than taken from the app's R.
        return (TimePicker) ShadowDialog.getLatestDialog().findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"));
    }
}
