/*
 * Shows a list of names, each with a checkbox, and tracks which rows are checked in a map keyed by
 * row position. The map comes from the caller and is kept in a static field, so all instances
 * share it and the caller's map sees each toggle. The constructor resets every existing position
 * to false.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class WorkerChooseAdapter  extends CommonAdapter<String> {

    /**
     * Static, so constructing a new adapter replaces the map for all instances, and the static
     * getter lets other classes read selections without holding the adapter.
     */
    private static HashMap<Integer, Boolean> isSelected;
    public WorkerChooseAdapter(Context context, List<String> datas, int layoutId, HashMap<Integer,Boolean> selectionMap) {
        super(context, datas, layoutId);
        isSelected = selectionMap;
        initSelection() ;//初始化数据
    }
    /*初始化isSelected的数据*/

    private void initSelection() {
        // Entries are created only for positions present at construction time.
        for (int i = 0; i < mDatas.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        WorkerChooseAdapter.isSelected = isSelected;
    }

    @Override
    public void convert(ViewHolder holder, String model, final int position) {
        holder.setText(R.id.tv_device_name, model);
        final CheckBox mCheckBox = (CheckBox) holder.getView(R.id.checkBox1);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_layout_up);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the stored flag and redraws the list, which
                // resets the checkbox below from the map; setIsSelected only stores the same map
                // again.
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
//设置CheckBox的选中状态
        mCheckBox.setChecked(getIsSelected().get(position));
    }


}
