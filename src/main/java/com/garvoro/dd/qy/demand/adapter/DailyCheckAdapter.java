/*
 * Fills each daily check-in row with the creation time and sign address of a SignModel; it has no
 * click handling or state beyond the list given to the base RecyclerAdapter.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.SignModel;

import java.util.List;

public class DailyCheckAdapter extends RecyclerAdapter<SignModel> {


    public DailyCheckAdapter(Context context, List<SignModel> list) {
        super(context, R.layout.item_daily_check_list, list, null);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final SignModel model, int position) {
        holder.setText(R.id.check_time, model.getCreatetm());
        holder.setText(R.id.check_address, model.getSign_address());
    }
}
