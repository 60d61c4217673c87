/*
 * Lists point-of-interest results from the AMap search service as name-plus-address rows for a
 * ListView, treating a null list as empty. Rows use the view-holder pattern. A new view is
 * inflated once with its two TextViews cached in its tag, and later calls reuse them.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.R;

import java.util.List;

public class RecomandAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> poiItems;
    public RecomandAdapter(Context context, List<PoiItem> poiItems){
        this.context = context;
        this.poiItems = poiItems;
    }
    @Override
    public int getCount() {
        // Null-safe, so the list can be attached before any results exist.
        return poiItems != null ? poiItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return poiItems != null ? poiItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        if(convertView == null){
            holder = new PoiViewHolder();
            // Inflated with a null parent, so the row's root layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inputtip,null);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.addressView = (TextView)convertView.findViewById(R.id.adress);
            convertView.setTag(holder);
        }
        else{
            holder = (PoiViewHolder)convertView.getTag();
        }
        if(poiItems != null){
            holder.nameView.setText(poiItems.get(position).getTitle());
            // City, district and snippet are joined with no separator. Concatenation always yields
            // a non-null string, so the address line hides only when all three parts are empty.
            String address = poiItems.get(position).getCityName()+poiItems.get(position).getAdName()+poiItems.get(position).getSnippet();
            if (address != null && !address.equals("")) {
                holder.addressView.setVisibility(View.VISIBLE);
                holder.addressView.setText(address);
            } else {
                holder.addressView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class PoiViewHolder {
        TextView nameView;
        TextView addressView;
    }
}
