/*
 * Linear layout manager with a switch that can turn vertical scrolling off; while the switch is
 * on, the superclass decides as usual.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ScrollLinearlayoutManager extends LinearLayoutManager {

    /**
     * Starts as true, so scrolling works until setmCanVerticalScroll(false) is called.
     */
    private boolean canVerticalScroll = true;

    public ScrollLinearlayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return canVerticalScroll ? super.canScrollVertically() : false;
    }


    public void setmCanVerticalScroll(boolean mCanVerticalScroll) {
        this.canVerticalScroll = mCanVerticalScroll;
    }
}
