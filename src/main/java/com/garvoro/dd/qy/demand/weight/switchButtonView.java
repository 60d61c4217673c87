/*
 * Draws a pill-shaped on/off switch whose knob sits at the right end when opened and the left end
 * when closed. The click handler set in the constructor flips the state itself only when no
 * listener is set. With a listener, it passes the request on and changes nothing, so the view
 * updates only when setOpened is called. setOpened is the single writer of opened and always
 * redraws.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap asks the OnStateChangedListener to turn it on or off (the listener then
 * calls setOpened); with no listener the tap toggles it directly.
 */
public class switchButtonView extends View {

    private boolean opened;
    private OnStateChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public switchButtonView(Context context) {
        this(context, null);
    }

    public switchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the tap leaves opened untouched and asks for the opposite of
                // the current state.
                if (listener == null) {
                    setOpened(!opened);
                } else if (opened) {
                    listener.toggleToOff(switchButtonView.this);
                } else {
                    listener.toggleToOn(switchButtonView.this);
                }
            }
        });
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 x 28 dp, for example 150 x 84 px at density 3. resolveSize lets
        // an exact or at-most parent limit override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height gives the track round ends and sets the knob size. The knob is drawn 2
        // px smaller so a rim of track shows around it.
        float radius = height / 2;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(opened ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius from the chosen end: for a 150 x 84 px view that is x 42
        // when off and 108 when on.
        float centerX = opened ? getWidth() - radius : radius;
        canvas.drawCircle(centerX, radius, radius - 2, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(switchButtonView view);

        void toggleToOff(switchButtonView view);
    }
}
