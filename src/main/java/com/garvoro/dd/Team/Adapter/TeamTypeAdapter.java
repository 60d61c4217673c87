/*
 * Lists DictModel entries through the shared CommonAdapter, filling tv_item_type with each entry's
 * team type name; unlike the RecyclerAdapter subclasses, it takes the layout id after the data
 * list.
 */
package com.garvoro.dd.Team.Adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

public class TeamTypeAdapter extends CommonAdapter<DictModel> {


    public TeamTypeAdapter(Context context, List<DictModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DictModel item, int position) {
        holder.setText(R.id.tv_item_type,item.getTeam_type_name());
    }


}
