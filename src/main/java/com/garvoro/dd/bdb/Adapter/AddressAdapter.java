/*
 * Binds each saved user address to a list row that shows the address name and its detail text, for
 * a list that only offers addresses to pick.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.bdb.Model.UserAddressModel;

import java.util.List;

public class AddressAdapter extends CommonAdapter<UserAddressModel> {

    /**
     * @param context  上下文
     * @param datas    数据源
     * @param layoutID 布局
     */
    public AddressAdapter(Context context, List<UserAddressModel> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, final UserAddressModel model, int position) {
        holder.setText(R.id.tv_poi_name, model.getAddress_name());
        holder.setText(R.id.tv_address, model.getAddress_detail());
        // The row layout carries a delete icon, and this list hides it on every bind, so no row
        // here offers deletion.
        holder.getView(R.id.item_iv_delete).setVisibility(View.GONE);

    }

}
