/*
 * Backs a list with strings, one row each. setCheckItem moves the highlight and asks the list to
 * redraw, and getView colours the row whose position matches.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvoro.dd.R;

import java.util.List;

/**
 * 下拉筛选菜单的列表：每行一个选项，选中的一项用主题色显示。
 */
public class DropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Highlighted row, starting at 0; a position outside the list highlights no row.
     */
    private int checkItemPosition = 0;

    public DropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. The cast below needs the
            // route_inputs layout's root to be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.route_inputs, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(items.get(position));
        // The colour is set on every bind because a recycled row may still carry another
        // position's highlight.
        textView.setTextColor(context.getResources().getColor(position == checkItemPosition ? R.color.app_main2 : R.color.app_title_word));
        return convertView;
    }
}
