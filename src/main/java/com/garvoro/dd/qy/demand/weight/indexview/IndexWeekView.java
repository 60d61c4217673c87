/*
 * Draws the day cells of a single week row with the same selection circle, scheme dot and
 * day-number rules as the month grid. The base class passes only a horizontal offset x, so every
 * vertical position is measured from the row top at 0. The scheme dot keeps the colour set in the
 * constructor, and days outside the current month are drawn with mCurMonthTextPaint rather than an
 * other-month paint.
 */
package com.garvoro.dd.qy.demand.weight.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class IndexWeekView extends WeekView {
    private int selectRadius;

    private Paint schemePaint = new Paint();
    private int schemeBottomMargin;
    private int schemeGap;
    private int schemeWidth;


    public IndexWeekView(Context context) {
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
        // Same rule as the month grid: a 100 by 80 px cell gives 80 / 5 * 2 = 32 px.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        // With no y offset, the circle centre is half the cell height down from the row top.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int left=x+mItemWidth/2-schemeWidth/2;
        int right=x+mItemWidth/2+schemeWidth/2;
        // Measured from the row top: at density 2 and a 100 px row, top is 84 and bottom is 88,
        // which puts the dot centre at 86.
        int top=mItemHeight-2*schemeGap-schemeBottomMargin;
        int bottom=mItemHeight-schemeGap-schemeBottomMargin;
        int center = ((right - left) / 2) + left;
        int radius = (bottom - top) / 2;
        // The 5 px radius is raw pixels. The paint colour is never changed per day here, so every
        // dot uses the colour from the constructor.
        canvas.drawCircle(center,radius + top,5,schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = -mItemHeight / 6;

        // Only the paint changes between branches. The text is always the day number at
        // mTextBaseLine, centred horizontally on cx.
        if (isSelected) {
           canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mCurMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
