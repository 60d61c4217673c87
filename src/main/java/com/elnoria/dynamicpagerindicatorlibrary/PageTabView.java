/*
 * A LinearLayout that centers its content and holds a single TextView. Each constructor creates
 * that TextView, and callers style it through getTitleTextView.
 */
package com.elnoria.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageTabView extends LinearLayout {

    private TextView titleView;

    public PageTabView(Context context) {
        super(context);
        initPagerTabView(context);
    }

    public PageTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPagerTabView(context);
    }

    public PageTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPagerTabView(context);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * This is public, so a second call adds another TextView and points titleView at the new one.
     * Each constructor calls it exactly once.
     */
    public void initPagerTabView(Context context) {
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        addView(titleView);
    }
}
