/*
 * Fills each list item for a rent record with the contact name, the contact phone, the entry time
 * and the duration, adding a short Chinese label in front of the last two.
 */
package com.garvoro.dd.gcc.Adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.gcc.Model.RentModel;

import java.util.List;

public class LidListAdapter extends CommonAdapter<RentModel> {
    public LidListAdapter(Context context, List<RentModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RentModel rentModel, int position) {
        holder.setText(R.id.tv_order_name,rentModel.getContacts());
        holder.setText(R.id.item_tv_phone,rentModel.getContact_phone());
        holder.setText(R.id.item_tv_time,"进场时间："+rentModel.getStart_time());
        // No separator goes between the label and the value, so a duration of "5天" shows as
        // "工期5天".
        holder.setText(R.id.item_tv_during,"工期"+rentModel.getDuration());

    }
}
