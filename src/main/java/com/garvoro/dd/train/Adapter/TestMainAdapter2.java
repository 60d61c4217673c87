/*
 * Adapter over a list of Integers whose convert sets no views, so each row appears exactly as its
 * layout was inflated, whatever the item value is.
 */
package com.garvoro.dd.train.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

public class TestMainAdapter2 extends RecyclerAdapter<Integer> {
    public TestMainAdapter2(Context context, int layoutId, List<Integer> data, @Nullable View emptyView) {
        super(context, layoutId, data, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Integer item, int position) {

    }
}
