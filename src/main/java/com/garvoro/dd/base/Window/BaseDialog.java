/*
 * A Dialog base that tells subclasses, through onTouchOutside, when a touch lands outside the
 * dialog's window. The event is then still passed on to Dialog's normal handling.
 */
package com.garvoro.dd.base.Window;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * The super call runs whatever the outside check finds, so the dialog's own outside-cancel
     * behaviour still applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchOutside(this.getContext(), event)) {
            onTouchOutside();
        }
        return super.onTouchEvent(event);
    }

    /**
     * judge whether the touch is outside the area of this dialog.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The scaled touch slop widens the accepted area on every side; with slop 8, a touch at x
        // = width + 5 still counts as inside, and x = width + 9 counts as outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * when touch event onTouch the outside of this dialog.
     */
    protected abstract void onTouchOutside();
}
