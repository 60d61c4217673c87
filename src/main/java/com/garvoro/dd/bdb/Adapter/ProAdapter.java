/*
 * Shows category entries as white-text labels, each paired with an icon chosen by its row position
 * from a fixed table.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;

import java.util.List;

/**
 * 选择类别adapter
 */

public class ProAdapter extends CommonAdapter<String> {

    /**
     * Indexed by row position, so the data list may hold at most five entries; a sixth row would
     * throw ArrayIndexOutOfBoundsException.
     */
    private Integer[] imageIds = {
            R.mipmap.nav_light,
            R.mipmap.nav_ele,
            R.mipmap.nav_ele2,
            R.mipmap.nav_switch,
            R.mipmap.nav_project,
    };
    public ProAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView tvWorkName = (TextView) holder.getView(R.id.item_worker_name);
        tvWorkName.setTextColor(Color.WHITE);
        tvWorkName.setText(s);
        holder.setImageResource(R.id.item_worker_img,imageIds[position]);
    }
}
