/*
 * Time picker dialog that enforces an optional earliest and latest time by setting the picker back
 * to the last accepted time whenever a move goes out of range. Both constructors reach the
 * superclass's private mTimePicker through reflection and register the dialog as its change
 * listener, so onTimeChanged runs on each change. If that lookup fails, the exceptions are
 * swallowed without notice. setMin and setMax change the bounds, and the title is redrawn in the
 * short locale time format.
 */
package com.garvoro.dd.qy.demand.weight;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Calendar;

public class RangTimePickerDialog extends TimePickerDialog {
    /**
     * The defaults of -1 and 25 lie outside the hour range 0 to 23, so until setMin or setMax is
     * called every hour passes.
     */
    private int minHour = -1;
    private int minMinute = -1;
    private int maxHour = 25;
    private int maxMinute = 25;
    /**
     * Last accepted time. It starts at the constructor's values and is what the picker returns to
     * after a rejected move.
     */
    private int hour = 0;
    private int minute = 0;
    private Calendar calendar = Calendar.getInstance();
    private DateFormat timeFormat;

    public RangTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
                                boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
        this.hour = hourOfDay;
        this.minute = minute;
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        try {

            Class<?> superclass = getClass().getSuperclass();
            Field mTimePickerField = superclass.getDeclaredField("mTimePicker");
            mTimePickerField.setAccessible(true);
            TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
            mTimePicker.setOnTimeChangedListener(this);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {

        }

    }

    public RangTimePickerDialog(Context context, int theme, OnTimeSetListener listener,
                                int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme, listener, hourOfDay, minute, is24HourView);
        this.hour = hourOfDay;
        this.minute = minute;
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        try {

            Class<?> superclass = getClass().getSuperclass();
            Field mTimePickerField = superclass.getDeclaredField("mTimePicker");
            mTimePickerField.setAccessible(true);
            TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
            mTimePicker.setOnTimeChangedListener(this);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {

        }
    }

    public void setMin(int hour, int miniuate) {
        this.minHour = hour;
        this.minMinute = miniuate;
    }

    public void setMax(int hour, int miniuate) {
        this.maxHour = hour;
        this.maxMinute = miniuate;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        boolean validTime = true;
        boolean vaildMaxTime = true;
        // Compares the hour first and checks minutes only on the boundary hour; for example, with
        // a minimum of 9:30, a move to 9:15 fails while 10:05 passes.
        if (hourOfDay < minHour || hourOfDay == minHour && minute < minMinute)
            validTime = false;
        if (hourOfDay > maxHour || hourOfDay == maxHour && minute > maxMinute)
            vaildMaxTime = false;
        if (vaildMaxTime) {
            if (validTime) {
                this.hour = hourOfDay;
                this.minute = minute;
            }
        }
        // Pushes the stored time back in every case, so a rejected move is undone and the title
        // shows the accepted value.
        updateTime(this.hour, this.minute);
        updateTitle(view, this.hour, this.minute);
    }

    private void updateTitle(TimePicker view, int hourOfDay, int minuteOfHour) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        setTitle(timeFormat.format(calendar.getTime()));
    }

}
