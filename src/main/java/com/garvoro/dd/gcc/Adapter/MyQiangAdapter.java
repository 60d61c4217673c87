/*
 * Binds RentModel rows in a RecyclerAdapter list with the device type, the price per shift, the
 * start time with its duration, and the company address.
 */
package com.garvoro.dd.gcc.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

public class MyQiangAdapter extends RecyclerAdapter<RentModel> {
    public MyQiangAdapter(Context context, int layoutId, List<RentModel> datas, @Nullable View headerView) {
        super(context, layoutId, datas, headerView);
    }


    @Override
    public void convert(RecyclerViewHolder holder, RentModel rentModel, int position) {
        holder.setText(R.id.tv_name,rentModel.getDevice_type_name());
        holder.setText(R.id.tv_price,rentModel.getAmount()+"元/台班");
        // The start time and duration form one line; a duration "2天" gives "使用日期：" + start +
        // "（2天）".
        holder.setText(R.id.item_time,"使用日期："+rentModel.getStart_time()+"（"+rentModel.getDuration()+"）");
        holder.setText(R.id.item_tv_pos,rentModel.getCompany_address());
    }
}
