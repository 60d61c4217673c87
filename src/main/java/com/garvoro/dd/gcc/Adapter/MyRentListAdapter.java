/*
 * Sets the text of each row from a RentModel: the device type name, the amount plus "元/台班", the
 * usage date line, and the company address.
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

/**
 * 设备租赁 -- 我的租赁item
 */

public class MyRentListAdapter extends RecyclerAdapter<RentModel>{
    public MyRentListAdapter(Context mContext, int itemLayoutId, List<RentModel> datas, @Nullable View headerView) {
        super(mContext, itemLayoutId, datas, headerView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RentModel rentModel, int position) {
        holder.setText(R.id.tv_name,rentModel.getDevice_type_name());
        holder.setText(R.id.tv_price,rentModel.getAmount()+"元/台班");
        // The duration follows the start time inside full-width brackets; a duration of "7天" gives
        // "使用日期：" + start + "（7天）".
        holder.setText(R.id.item_time,"使用日期："+rentModel.getStart_time()+"（"+rentModel.getDuration()+"）");
        holder.setText(R.id.item_tv_pos,rentModel.getCompany_address());
    }
}
