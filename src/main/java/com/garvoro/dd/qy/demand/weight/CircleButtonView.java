/*
 * Draws a round button and turns a press held for LONG_PRESS_TIME milliseconds into a timed
 * recording session. onTouchEvent schedules longPressRunnable on ACTION_DOWN, and the runnable
 * calls startRecord. startRecord sets recording, stamps recordStart and runs a linear animator
 * from 0 to 360 degrees over MAX_TIME seconds; each animator update feeds progress to onDraw. A
 * release, a touch cancellation or the animator's end all lead to stopRecord, which clears the
 * state and, when a listener is set, reports one outcome. The recording flag is shared by touch
 * handling, the animator callbacks and drawing, and it decides whether a release ends anything.
 */
package com.garvoro.dd.qy.demand.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Hold-to-record button. Holding it starts a recording (onLongClick) and a progress ring that runs
 * for MAX_TIME seconds. Letting go ends the recording: before MIN_TIME seconds it is too short
 * (onNoMinRecord), otherwise finished (onRecordFinishedListener); sliding up off the button before
 * letting go cancels it (cancleRecord). Reaching MAX_TIME finishes it on its own.
 */
public class CircleButtonView extends View {

    /**
     * The animator runs for MAX_TIME * 1000 = 10000 ms to sweep the full 360 degrees, which is 36
     * degrees per second.
     */
    private static final int MAX_TIME = 10;
    /**
     * This is compared with whole seconds of elapsed time, so a 1.9 s recording truncates to 1 and
     * is reported as too short.
     */
    private static final int MIN_TIME = 2;
    /**
     * This is the delay in milliseconds between finger-down and the start of recording; a tap
     * released sooner never starts one.
     */
    private static final long LONG_PRESS_TIME = 500;

    private OnLongClickListener onLongClickListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();
    private ValueAnimator progressAnimator;
    /**
     * This is true from startRecord until stopRecord. Both the release path and the animator's end
     * callback check it, so a session is stopped only once.
     */
    private boolean recording;
    /**
     * This is recomputed on every move, so sliding back down onto the button before letting go
     * clears the cancel again.
     */
    private boolean cancelled;
    private long recordStart;
    /**
     * This is the sweep angle of the progress arc in degrees, from 0 to 360, written by the
     * animator and read by onDraw.
     */
    private float progress;

    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    public CircleButtonView(Context context) {
        this(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press starts uncancelled, whatever the previous gesture left behind.
                cancelled = false;
                postDelayed(longPressRunnable, LONG_PRESS_TIME);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touch y is relative to the view, so a negative value means the finger is above
                // the button's top edge.
                cancelled = event.getY() < 0;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the pending runnable here makes a press shorter than LONG_PRESS_TIME do
                // nothing at all.
                removeCallbacks(longPressRunnable);
                if (recording) {
                    // ACTION_CANCEL, where the gesture was taken away from the view, counts as a
                    // cancel even without an upward slide.
                    stopRecord(cancelled || event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        recording = true;
        // This is the wall-clock start that stopRecord subtracts from to get the recorded length.
        recordStart = System.currentTimeMillis();
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick();
        }
        progressAnimator = ValueAnimator.ofFloat(0, 360);
        progressAnimator.setDuration(MAX_TIME * 1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the 10-second sweep completes while the finger is still down, the recording
                // finishes as a normal, non-cancelled one.
                if (recording) {
                    stopRecord(false);
                }
            }
        });
        progressAnimator.start();
    }

    private void stopRecord(boolean cancel) {
        // The flag is cleared before cancel() because cancelling an animator also fires
        // onAnimationEnd. With recording already false, that callback skips a second stopRecord.
        recording = false;
        // Integer division truncates: 2999 ms gives 2, which meets MIN_TIME, while 1999 ms gives
        // 1, which goes to onNoMinRecord(1).
        int recordedTime = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progress = 0;
        invalidate();
        if (onLongClickListener == null) {
            return;
        }
        // A cancel takes priority over length, so a slide-away is never reported as too short or
        // finished.
        if (cancel) {
            onLongClickListener.cancleRecord();
        } else if (recordedTime < MIN_TIME) {
            onLongClickListener.onNoMinRecord(recordedTime);
        } else {
            onLongClickListener.onRecordFinishedListener();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the circle fits a non-square view. The ring is a
        // sixth of it, for example 60 px radius and a 10 px ring for a 120 px view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = radius / 6;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(recording ? Color.parseColor("#E53935") : Color.WHITE);
        // When idle, the inner disc leaves a ring-wide outer band showing. While recording, it
        // shrinks to half the radius.
        canvas.drawCircle(cx, cy, recording ? radius / 2 : radius - ring, paint);
        if (recording) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.parseColor("#4CD964"));
            // The rectangle is inset by half the stroke width because a stroke is centred on its
            // path. With radius 60 and ring 10, the arc path has radius 55 and the stroke covers
            // 50 to 60, flush with the outer circle.
            arcRect.set(cx - radius + ring / 2, cy - radius + ring / 2, cx + radius - ring / 2, cy + radius - ring / 2);
            // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise by
            // progress degrees.
            canvas.drawArc(arcRect, -90, progress, false, paint);
        }
    }

    public interface OnLongClickListener {
        void onLongClick();

        void onNoMinRecord(int currentTime);

        void onRecordFinishedListener();

        void cancleRecord();
    }
}
