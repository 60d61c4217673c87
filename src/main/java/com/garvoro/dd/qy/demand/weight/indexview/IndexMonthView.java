/*
 * Draws each day cell of a month grid for the calendar view: a filled circle behind the selected
 * day, a small dot near the bottom of days that carry a scheme, and the day number in a paint
 * picked from the day's state. The constructor converts the dp sizes to pixels once. onPreviewHook
 * recomputes the selection radius from the base class's cell size, and the drawing methods read it
 * later.
 */
package com.garvoro.dd.qy.demand.weight.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {

    private int selectRadius;

    private Paint schemePaint = new Paint();
    private int schemeBottomMargin;
    private int schemeGap;
    private int schemeWidth;


    public IndexMonthView(Context context) {
        super(context);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setColor(-13421773);
        schemePaint.setFakeBoldText(true);

        schemeBottomMargin=dpToPx(getContext(),4);
        schemeGap=dpToPx(getContext(),2);
        schemeWidth=dpToPx(getContext(),8);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 100 by 80 px cell gives 80 / 5 = 16, then 16 * 2 = 32 px,
        // so the circle is 64 px across and fits the shorter side.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, selectRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Each day's own scheme colour replaces the constructor colour, so the colour of the
        // previous dot never carries over.
        schemePaint.setColor(calendar.getSchemeColor());
        int left=x+mItemWidth/2-schemeWidth/2;
        int right=x+mItemWidth/2+schemeWidth/2;
        // The dot band sits schemeBottomMargin above the cell bottom and is schemeGap tall. At
        // density 2 in a 100 px cell, top is y+84 and bottom is y+88, so the dot centre lands at
        // y+86.
        int top=y+mItemHeight-2*schemeGap-schemeBottomMargin;
        int bottom=y+mItemHeight-schemeGap-schemeBottomMargin;
        int center = ((right - left) / 2) + left;
        int radius = (bottom - top) / 2;
        // The radius passed here is a fixed 5 px, not a dp value. The computed radius only places
        // the centre.
        canvas.drawCircle(center,radius + top,5,schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y -  mItemHeight / 6;

        // Selection wins over scheme. Among unselected days, today's paint wins over the month
        // paints, and days outside the shown month use mOtherMonthTextPaint in both branches.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
    private static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel: 4 dp at density
        // 2.75 is 11.0 + 0.5 = 11.5, which becomes 11.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
