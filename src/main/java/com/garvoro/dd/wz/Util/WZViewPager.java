/*
 * A ViewPager subclass that adds no behaviour; both constructors pass the context and the optional
 * XML attributes straight to ViewPager.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class WZViewPager extends ViewPager {
    public WZViewPager(@NonNull Context context) {
        super(context);
    }

    public WZViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
