/*
 * Draws one cell of a horizontal timeline. The adapter code first calls getTimeLineViewType with
 * the row position and the row count, then passes the result to initLine, which decides which
 * connector halves get drawn. setMarker supplies the drawable for the centre. onDraw then lays out
 * the marker and the lines from the current width and height on every pass.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a horizontal timeline: a marker in the middle with a line to the left edge (except
 * on the first step) and to the right edge (except on the last). The step kind is a LineType.
 */
public class TimelineView extends View {

    private Drawable mMarker;
    private boolean mStartLine = true;
    private boolean mEndLine = true;
    private Paint mLinePaint;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
        mLinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The single-item case is checked first, so a one-row list gets ONLYONE rather than BEGIN. For
     * 5 rows, position 0 gives BEGIN, position 4 gives END and positions 1 to 3 give NORMAL.
     */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.BEGIN;
        } else if (position == total - 1) {
            return LineType.END;
        }
        return LineType.NORMAL;
    }

    public void initLine(int viewType) {
        // BEGIN and ONLYONE drop the left half. END and ONLYONE drop the right half. NORMAL keeps
        // both halves.
        mStartLine = viewType != LineType.BEGIN && viewType != LineType.ONLYONE;
        mEndLine = viewType != LineType.END && viewType != LineType.ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The marker is a square of at most 16dp that shrinks to the view's smaller side. For
        // example, width 100px, height 30px and density 2 give size min(30, 32) = 30, left = 35
        // and top = 0.
        int size = Math.min(Math.min(width, height), (int) (16 * getResources().getDisplayMetrics().density));
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        float centerY = height / 2f;
        if (mStartLine) {
            // The lines stop at the marker's edges rather than running under it.
            canvas.drawLine(0, centerY, left, centerY, mLinePaint);
        }
        if (mEndLine) {
            canvas.drawLine(left + size, centerY, width, centerY, mLinePaint);
        }
        if (mMarker != null) {
            mMarker.setBounds(left, top, left + size, top + size);
            mMarker.draw(canvas);
        }
    }
}
