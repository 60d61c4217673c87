/*
 * Adapter over a list of strings built on the project's RecyclerAdapter. It passes the context,
 * layout id, data and an optional header view to the base class, and convert writes nothing into
 * the holder.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

public class WzHdListAdpater extends RecyclerAdapter<String>{
    public WzHdListAdpater(Context context, int layoutId, List<String> data, @Nullable View headView) {
        super(context,layoutId,data,headView);
    }

    @Override
    public void convert(RecyclerViewHolder holder,final   String item, int position) {

    }
}
