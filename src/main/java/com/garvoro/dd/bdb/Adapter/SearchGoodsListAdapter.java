/*
 * Binds a list of Integer items into rows of the given layout; convert sets nothing, so each row
 * appears exactly as its layout inflates.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

public class SearchGoodsListAdapter extends RecyclerAdapter<Integer> {

    public SearchGoodsListAdapter(Context context, int layoutId, List<Integer> datas, @Nullable View header) {
        super(context, layoutId, datas, header);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Integer integer, int position) {

    }
}
