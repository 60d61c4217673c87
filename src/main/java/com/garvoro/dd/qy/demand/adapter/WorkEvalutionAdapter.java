/*
 * Adapter for TenderEvalutionModel rows whose layout id and optional header view are chosen by the
 * caller.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;

import java.util.List;

public class WorkEvalutionAdapter extends RecyclerAdapter<TenderEvalutionModel> {
    /**
     * Passes every argument unchanged to RecyclerAdapter.
     */
    public WorkEvalutionAdapter(Context context, int item_evalution_list, List<TenderEvalutionModel> content, @Nullable View headerView) {
        super(context, item_evalution_list, content, headerView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, TenderEvalutionModel model, int position) {

    }

}
