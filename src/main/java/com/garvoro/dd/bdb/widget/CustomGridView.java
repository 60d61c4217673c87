/*
 * Makes a GridView report the full height of all its rows instead of a scrolling window, by
 * replacing the height spec before the normal measure pass runs.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * <p>文件描述：自定义重写GridView高度<p>
 */


public class CustomGridView extends GridView {
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public CustomGridView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a measure spec's size bits, and AT_MOST with that bound
        // lets GridView measure every row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
