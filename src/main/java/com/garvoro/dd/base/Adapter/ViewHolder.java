/*
 * Inflates a row layout once, stores itself as that row's tag, and caches child views by id. get
 * either builds a holder for a fresh row or returns the holder already tagged on a recycled row,
 * so cached views survive recycling.
 */
package com.garvoro.dd.base.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for CommonAdapter (ListView, GridView). It is kept as the row view's tag, so a
 * recycled row reuses it together with its cached views.
 */
public class ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what get reads back when this row is recycled.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The recycled row's tag is cast to ViewHolder and reused as is, so layoutId is not
        // checked here.
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id not found in the row gives null; a cached null looks like a miss, so the row
            // is searched again on each call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast, so asking for the wrong view type fails with ClassCastException where
        // the caller assigns the result.
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Returns this, so calls can be chained; a missing id makes setText throw
     * NullPointerException.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
