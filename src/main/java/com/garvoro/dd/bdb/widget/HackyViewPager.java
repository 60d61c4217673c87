/*
 * A ViewPager whose touch interception swallows an IllegalArgumentException from the base class
 * and declines to intercept.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片查看用的 ViewPager：缩放手势中途抛出的 IllegalArgumentException 不再让应用崩溃。
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child view, so the gesture goes on instead
            // of crashing the app.
            return false;
        }
    }
}
