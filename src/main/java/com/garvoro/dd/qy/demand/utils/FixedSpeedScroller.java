/*
 * Scroller that makes every scroll take its own configured duration, 1500 ms unless setmDuration
 * changes it.
 */
package com.garvoro.dd.qy.demand.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private int duration = 1500; // 固定的滑动时长（毫秒），忽略调用方传入的时长

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is discarded, so speed depends only on distance over the
        // fixed time.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Applies to scrolls started after the call, not to one already running.
     */
    public void setmDuration(int time) {
        duration = time;
    }

    public int getmDuration() {
        return duration;
    }
}
