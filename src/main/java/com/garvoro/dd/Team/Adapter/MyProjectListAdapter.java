/*
 * Fills each row of a RecyclerView list of TeamModel items with a project's name, price per
 * person-day, headcount, start time with duration, and company address. The optional header view
 * goes unchanged to the shared RecyclerAdapter base.
 */
package com.garvoro.dd.Team.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

public class MyProjectListAdapter extends RecyclerAdapter<TeamModel> {


    /**
     * @param context    上下文
     * @param layoutId   item布局资源
     * @param data       数据
     */
    public MyProjectListAdapter(Context context, int layoutId, List<TeamModel> data, @Nullable View headerView) {
        super(context, layoutId, data, headerView);
    }


    @Override
    public void convert(RecyclerViewHolder holder, TeamModel item, int position) {
        // Set on every bind, so the headcount line is visible whatever state the row layout or a
        // reused row had.
        holder.getView(R.id.item_number).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_name, item.getProject_name());
        holder.setText(R.id.tv_price, item.getAmount()+"元/人天");
        holder.setText(R.id.item_number,"需要人数："+item.getNum()+"人");
        // Shows the start time followed by the duration in full-width parentheses after the
        // usage-date label.
        holder.setText(R.id.item_time,"使用日期："+ item.getStart_time()+"（"+item.getDuration()+"）");
        holder.setText(R.id.item_tv_pos, item.getCompany_address());
    }
}
