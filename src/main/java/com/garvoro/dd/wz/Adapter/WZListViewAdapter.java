/*
 * Backs a ListView of plain strings in which one row is highlighted. getView inflates the given
 * layout, puts the string into its name text view, and colours the row white if its position
 * equals selectedItem and blue_light otherwise. setDeftItem changes the selection and redraws
 * every row.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvoro.dd.R;

import java.util.List;

public class WZListViewAdapter extends BaseAdapter {
    private List<String> items;
    private int layoutResId;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setDeftItem is called; a value outside
     * the list highlights no row.
     */
    private int selectedItem;

    public WZListViewAdapter(Context context, List<String> items, int layoutResId) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    /** 设置默认选中的item  并将当前view更新**/
    public void setDeftItem(int deftItem) {
        this.selectedItem = deftItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        /** 每次都通过inflate创建新的布局 **/
        View itemView = LayoutInflater.from(context).inflate(layoutResId, null);

        ((TextView) itemView.findViewById(R.id.wz_category_lsit_name)).setText(items.get(position));
        //用来修改item选中时的样式
        if (selectedItem == position) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
        }
        return itemView;
    }
}
