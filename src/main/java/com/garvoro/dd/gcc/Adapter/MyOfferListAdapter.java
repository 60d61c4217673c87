/*
 * Binds rows for the user's offers, showing the device info block and hiding the usage date. Each
 * row shows the type, the price per shift, the purchase year, the brand and the address.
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

public class MyOfferListAdapter extends RecyclerAdapter<RentModel> {
    public MyOfferListAdapter(Context context, int layoutId, List<RentModel> datas, @Nullable View headerView) {
        super(context, layoutId, datas, headerView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RentModel rentModel, int position) {
        // Visibility is set on each bind so a reused holder always has the info block shown and
        // the date line hidden.
        holder.getView(R.id.item_info).setVisibility(View.VISIBLE);
        holder.getView(R.id.item_time).setVisibility(View.GONE);
        holder.setText(R.id.tv_name, rentModel.getDevice_type_name());
        holder.setText(R.id.tv_price, String.valueOf(rentModel.getAmount()) + "元/台班");
        // The year is joined straight to the suffix; for example, a year value of 2015 shows as
        // "2015年购买".
        holder.setText(R.id.tv_buy_year, rentModel.getDevice_year() + "年购买");
        holder.setText(R.id.tv_brand, rentModel.getDevice_brand());
        holder.setText(R.id.item_tv_pos, rentModel.getCompany_address());
    }
}
