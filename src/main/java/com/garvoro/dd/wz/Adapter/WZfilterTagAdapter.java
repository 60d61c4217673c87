/*
 * Adapter for filter tags built on the project's RecyclerAdapter. The constructor passes the
 * context, row layout id, data and an optional header view to the base class, and convert writes
 * nothing from the model into the holder.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;

import java.util.List;

public class WZfilterTagAdapter extends RecyclerAdapter<WZProductListFilterModel>{

        public WZfilterTagAdapter(Context context, int layoutId, List<WZProductListFilterModel> data, @Nullable View headView) {
            super(context,layoutId,data,headView);
        }

        @Override
        public void convert(RecyclerViewHolder holder,final   WZProductListFilterModel model, int position) {

        }
    }
