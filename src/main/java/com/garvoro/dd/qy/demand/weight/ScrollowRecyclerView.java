/*
 * RecyclerView that measures its height to fit its whole content instead of the height its parent
 * offers.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollowRecyclerView extends RecyclerView {
    public ScrollowRecyclerView(Context context) {
        super(context);
    }

    public ScrollowRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollowRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the height spec with AT_MOST of a very large size. The value is shifted right
        // by two because MeasureSpec keeps the mode in the top two bits. The width spec is passed
        // through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
