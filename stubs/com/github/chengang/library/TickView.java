// Stand-in for the chengang TickView library: a round check mark; toggle() to checked draws the
// ring and then the tick in a short animation and tells the added TickAnimatorListeners when the
// animation starts and ends; toggle() back clears it.
package com.github.chengang.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TickView extends View {

    public interface TickAnimatorListener {
        void onAnimationStart(TickView tickView);

        void onAnimationEnd(TickView tickView);
    }

    private final List<TickAnimatorListener> listeners = new ArrayList<>();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final int defaultSize;
    private boolean checked;
    private float progress;
    private ValueAnimator animator;

    public TickView(Context context) {
        this(context, null);
    }

    /**
     * The sizes, colours and the 800 ms animation length are fixed here, whereas the library reads
     * its colours, radius and animation speed from its own XML attributes.
     */
    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = (int) (64 * density);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(4 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(0xff4caf50);
    }

    public void addAnimatorListener(TickAnimatorListener listener) {
        listeners.add(listener);
    }

    public void toggle() {
        checked = !checked;
        if (animator != null) {
            animator.cancel();
        }
        if (!checked) {
            progress = 0;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (TickAnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(TickView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (TickAnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(TickView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float inset = ringPaint.getStrokeWidth();
        ring.set(inset, inset, size - inset, size - inset);
        ringPaint.setColor(checked ? 0xff4caf50 : 0xffcccccc);
        // First half of the animation sweeps the ring, the second half draws the tick.
        float sweep = checked ? Math.min(1f, progress * 2) * 360 : 360;
        canvas.drawArc(ring, -90, sweep, false, ringPaint);
        if (checked && progress > 0.5f) {
            float tick = (progress - 0.5f) * 2;
            float x1 = size * 0.28f, y1 = size * 0.52f;
            float x2 = size * 0.44f, y2 = size * 0.68f;
            float x3 = size * 0.74f, y3 = size * 0.36f;
            if (tick < 0.4f) {
                float t = tick / 0.4f;
                canvas.drawLine(x1, y1, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t, tickPaint);
            } else {
                float t = (tick - 0.4f) / 0.6f;
                canvas.drawLine(x1, y1, x2, y2, tickPaint);
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * t, y2 + (y3 - y2) * t, tickPaint);
            }
        }
    }
}
