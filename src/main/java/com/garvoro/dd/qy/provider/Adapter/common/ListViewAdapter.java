/*
 * Implements BaseAdapter over a caller-supplied list, inflating one layout per row and leaving the
 * filling of each row to the subclass's bindView. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. The holder caches child views by id, so each id is looked up
 * once per row. clear and addList change the list in place and then notify the attached list view.
 */
package com.garvoro.dd.qy.provider.Adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ListView adapter over one row layout. Subclasses fill a row in bindView; the list can be emptied
 * with clear() and extended page by page with addList().
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * This is the caller's own list object, and clear and addList modify it directly.
     */
    protected List<T> datas;
    protected int layoutId;

    public ListViewAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addList(List<? extends T> list) {
        // A null page adds nothing but still triggers a refresh.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent without attaching lets the row take its layout params from the
            // parent, while the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            // The holder rides on the recycled row, so reuse skips inflation and keeps the cached
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position));
        return convertView;
    }

    /**
     * Caches the row's views by id.
     */
    public static class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            // A missing id is stored as null and looked up again on the next call, because the
            // null check cannot tell cached from absent.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
