/*
 * Shows DictModel entries in a checkable list and keeps each row's selection in a map keyed by
 * position. The map is static, so all adapter instances and every caller of getIsSelected share
 * it. Tapping a row's upper layout flips that row's entry and refreshes the list, and convert then
 * redraws each checkbox from the map.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.HashMap;
import java.util.List;

public class WorkerTypeAdapter extends CommonAdapter<DictModel> {
    private static HashMap<Integer, Boolean> isSelected;

    public WorkerTypeAdapter(Context context, List<DictModel> datas, int layoutId, HashMap<Integer, Boolean> isSelected) {
        super(context, datas, layoutId);
        WorkerTypeAdapter.isSelected = isSelected;
        // Sets positions 0 to size-1 to false, overwriting whatever the caller passed in, so a new
        // adapter starts with nothing selected.
        initSelected();
    }

    private void initSelected() {
        for (int i = 0; i < mDatas.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        WorkerTypeAdapter.isSelected = isSelected;
    }

    @Override
    public void convert(ViewHolder holder, DictModel dictModel, final int position) {
        holder.setText(R.id.tv_device_name, dictModel.getDict());
        final CheckBox cb = holder.getView(R.id.checkBox1);

        //点击上层布局切换该项的选中状态
        LinearLayout linearUp = holder.getView(R.id.linear_layout_up);
        linearUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored Boolean is unboxed here, so each bound position needs an entry;
                // initSelected adds entries only for the list size at construction.
                if (isSelected.get(position)) {
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                }
                notifyDataSetChanged();
            }
        });
        // The checkbox has no listener of its own, so its state changes only through the layout
        // click above.
        cb.setChecked(getIsSelected().get(position));
    }
}
