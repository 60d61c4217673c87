/*
 * Shows one dictionary entry per list item, using only its device type name, for choosing a rental
 * type.
 */
package com.garvoro.dd.gcc.Adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

/**
 * 设备租赁类型
 */

public class GccTypeAdapter extends CommonAdapter<DictModel> {
    /**
     * This takes the data list before the layout id, an order that differs from the
     * RecyclerAdapter subclasses here.
     */
    public GccTypeAdapter(Context context, List<DictModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DictModel dictModel, int position) {
        holder.setText(R.id.tv_item_type,dictModel.getDevice_type_name());
    }
}
