// Stand-in for the hedgehog RatingBar library: a row of five stars filled up to the rating (part
// stars for fractions); while clickable, a tap on the n-th star sets the rating to n and tells the
// app's OnRatingChangeListener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    /**
     * This stub always shows five stars, drawn as paths in fixed grey and amber. The library takes
     * the star count, the empty, filled and half star drawables, and their size and padding from
     * layout attributes.
     */
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultSize;
    private float star;
    private boolean clickable = true;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        emptyPaint.setColor(0xffdddddd);
        fillPaint.setColor(0xffffa000);
    }

    public void setStar(float rating) {
        star = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int gap() {
        return starSize() / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : defaultSize;
        setMeasuredDimension(
                resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * (size / 4) + getPaddingLeft() + getPaddingRight(),
                        widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(starPath, emptyPaint);
            float filled = Math.max(0, Math.min(1, star - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * filled, getPaddingTop() + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inside the square at (left, top) with side size. */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 2 + point * Math.PI / 5;
            float radius = point % 2 == 0 ? size / 2 : size / 5;
            float x = cx - (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize() + gap())) + 1;
            setStar(Math.max(1, Math.min(STAR_COUNT, touched)));
            performClick();
            if (listener != null) {
                listener.onRatingChange(star);
            }
        }
        return true;
    }
}
