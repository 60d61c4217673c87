/*
 * Shows the dict text of each dictionary entry in its own row; no other part of the entry is
 * displayed.
 */
package com.garvoro.dd.circle.Adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

public class SalaryAdapter extends CommonAdapter<DictModel>{
    public SalaryAdapter(Context context, List<DictModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DictModel item, int position) {
        holder.setText(R.id.tv_item_type, item.getDict());
    }
}
