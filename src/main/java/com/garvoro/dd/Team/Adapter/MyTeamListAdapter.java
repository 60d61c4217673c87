/*
 * Binds TeamModel items as team rows showing team name, price per person-day, founding year,
 * member count and company address; the item_info block is shown and the date line hidden.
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

public class MyTeamListAdapter extends RecyclerAdapter<TeamModel> {

    /**
     * @param context    上下文
     * @param layoutId   item布局资源
     * @param data       数据
     */
    public MyTeamListAdapter(Context context, int layoutId, List<TeamModel> data, @Nullable View headerView) {
        super(context, layoutId, data, headerView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, TeamModel item, int position) {
        // Visibility is set on every bind instead of left to the layout, so reused rows always
        // show the info block and never the date line.
        holder.getView(R.id.item_info).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_time).setVisibility(View.GONE);
        holder.setText(R.id.tv_name, item.getTeam_name());
        holder.setText(R.id.tv_price, item.getAmount()+"元/人天");
        // The leading empty string forces string concatenation, so getYear's value becomes text
        // before "年成立" is appended.
        holder.setText(R.id.tv_buy_year, ""+item.getYear() + "年成立");
        holder.setText(R.id.tv_brand, item.getNum()+"人");
        holder.setText(R.id.item_tv_pos,item.getCompany_address());
    }
}
