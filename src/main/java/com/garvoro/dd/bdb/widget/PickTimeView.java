/*
 * Three NumberPicker wheels side by side that pick either a calendar date (year, month, day) or a
 * slot in the next 30 days (day, hour, minute). setViewType fills the wheel ranges from the
 * current time and stores that time in today; getSelectedTime builds a millisecond time from today
 * and the wheel values. Every wheel change passes through onValueChange. In date mode it first
 * fits the day wheel to the chosen month's length, and then it reports getSelectedTime to the
 * listener.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 时间选择滚轮。类型 1 选日期（年、月、日），类型 2 选时间（今天起 30 天内的日期、时、分）。
 * 每次滚动都把选中的时间（毫秒）回调给监听者。
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public static final int TYPE_PICK_DATE = 1;
    public static final int TYPE_PICK_TIME = 2;
    private static final int DAYS_AHEAD = 30;

    private NumberPicker firstPicker;
    private NumberPicker secondPicker;
    private NumberPicker thirdPicker;
    private int viewType;
    /**
     * The reference time is taken by setViewType and is not refreshed while the view is in use, so
     * in time mode the first wheel counts days from this moment.
     */
    private Calendar today;
    private onSelectedChangeListener listener;

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstPicker = addPicker(context);
        secondPicker = addPicker(context);
        thirdPicker = addPicker(context);
        setViewType(TYPE_PICK_DATE);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so tapping a wheel does not open
        // the keyboard for typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Zero width with weight 1 gives each wheel an equal third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    public void setViewType(int type) {
        viewType = type;
        today = Calendar.getInstance();
        if (type == TYPE_PICK_TIME) {
            String[] days = new String[DAYS_AHEAD];
            Calendar day = (Calendar) today.clone();
            for (int i = 0; i < DAYS_AHEAD; i++) {
                // These are labels only: the wheel value stays the day offset 0 to 29, and label 0
                // is today's month and day.
                days[i] = DateFormat.format("MM-dd", day).toString();
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            setRange(firstPicker, 0, DAYS_AHEAD - 1, 0, days);
            setRange(secondPicker, 0, 23, today.get(Calendar.HOUR_OF_DAY), null);
            setRange(thirdPicker, 0, 59, today.get(Calendar.MINUTE), null);
        } else {
            int year = today.get(Calendar.YEAR);
            // Years run 50 either side of the current one, so for a current year Y the range is
            // Y-50 to Y+50, which is 101 values.
            setRange(firstPicker, year - 50, year + 50, year, null);
            // The month wheel is 1-based, while Calendar.MONTH is 0-based.
            setRange(secondPicker, 1, 12, today.get(Calendar.MONTH) + 1, null);
            // The day range starts at the current month's length; onValueChange changes it when
            // the year or month moves.
            setRange(thirdPicker, 1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    private void setRange(NumberPicker picker, int min, int max, int value, String[] labels) {
        // Old labels go first, so they are never paired with the new range, and the new labels are
        // set only once min and max match their length.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }

    /**
     * 当前选中的时间（毫秒）。
     */
    public long getSelectedTime() {
        // Starts from today. In time mode, a day offset of 3 with wheels at 14 and 30 gives 14:30
        // three days after today, with seconds and milliseconds at zero.
        Calendar selected = (Calendar) today.clone();
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (viewType == TYPE_PICK_TIME) {
            selected.add(Calendar.DAY_OF_MONTH, firstPicker.getValue());
            selected.set(Calendar.HOUR_OF_DAY, secondPicker.getValue());
            selected.set(Calendar.MINUTE, thirdPicker.getValue());
        } else {
            // The day is set to 1 at midnight first so that a short month cannot roll over. The
            // day wheel is then clamped, so 31 with February gives February's last day.
            selected.set(firstPicker.getValue(), secondPicker.getValue() - 1, 1, 0, 0);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(thirdPicker.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return selected.getTimeInMillis();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only a year or month change alters the month's length, so a change on the day wheel
        // needs no rework.
        if (viewType == TYPE_PICK_DATE && picker != thirdPicker) {
            Calendar month = Calendar.getInstance();
            // Day 1 keeps the calendar from rolling into the next month when today's day exceeds
            // the chosen month's length, for example the 31st with April.
            month.set(firstPicker.getValue(), secondPicker.getValue() - 1, 1);
            int day = thirdPicker.getValue();
            int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            // For example, day 31 with the month moved to April gives a max of 30, and the wheel
            // lands on 30.
            setRange(thirdPicker, 1, maxDay, Math.min(day, maxDay), null);
        }
        if (listener != null) {
            listener.onSelected(this, getSelectedTime());
        }
    }
}
