/*
 * Extends the support ViewPager so that touch paging can be switched off and the pager's internal
 * scroller can be replaced to set its duration. With scanScroll false, touches are neither
 * intercepted nor consumed, which leaves them to child views. Any nested ViewPager is treated as
 * able to scroll, so a drag inside an inner pager goes to it rather than to this one.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvoro.dd.qy.demand.utils.FixedSpeedScroller;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {

    private boolean scanScroll = true;//默认可以滑动

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    //设置是否拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean inTe = false;
        // Exceptions thrown by the superclass's interception are logged and swallowed, and the
        // event is then reported as not intercepted.
        try {
            if (scanScroll) {
                inTe = super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            LogUtil.e("error", "" + e);
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.e("error", "" + e);
        }
        return inTe;
    }

    //设置是否消费事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }


    public void setScrollerTime(int whichDuration) {
        Field mScroller = null;
        try {
            // Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller. If the
            // field is missing or inaccessible, the stack trace is printed and the existing
            // scroller stays in place.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
            mScroller.set(this, scroller);
            /*设置滑动的时间*/
            scroller.setmDuration(whichDuration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
