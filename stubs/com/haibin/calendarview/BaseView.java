// Stand-in for the haibin CalendarView library: what month and week views share - the grid of
// days, the sizes and paints that the app's subclasses draw with, and a tap on a day reported to
// the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    /**
     * The text colours here, and the 15sp text size set in the constructor, are fixed in this
     * stub, while the library takes them from the CalendarView's layout attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xff333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xffcccccc);
    protected Paint mSchemeTextPaint = textPaint(0xff333333);
    protected Paint mSelectTextPaint = textPaint(0xffffffff);
    protected Paint mCurDayTextPaint = textPaint(0xffe53935);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The days shown, row by row from Sunday to Saturday. */
    final List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(textSize);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff2196f3);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Called before the days are drawn, once the item sizes are known. */
    protected void onPreviewHook() {
    }

    void measureItems() {
        mItemWidth = getWidth() / 7;
        mItemHeight = mCalendarView.itemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    boolean hasScheme(Calendar calendar) {
        Calendar scheme = mCalendarView.scheme(calendar);
        if (scheme != null) {
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return scheme != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                measureItems();
                if (mItemWidth > 0 && mItemHeight > 0 && Math.abs(event.getX() - downX) < mItemWidth / 2f
                        && Math.abs(event.getY() - downY) < mItemHeight / 2f) {
                    int column = Math.min(6, (int) (event.getX() / mItemWidth));
                    int index = (int) (event.getY() / mItemHeight) * 7 + column;
                    if (index >= 0 && index < mItems.size()) {
                        performClick();
                        mCalendarView.onDayClick(mItems.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
