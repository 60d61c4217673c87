/*
 * Lists AMap point-of-interest results for picking a location and marks one row as selected with a
 * check icon. The host supplies results through setData and moves the mark with
 * setSelectedPosition. Neither call refreshes the list, so the host must call notifyDataSetChanged
 * afterwards. Rows recycle through SearchItemHolder, which caches its three views and fills them
 * for each position from the adapter's current list.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 设置位置
 */

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> poiItems;
    /**
     * Starts at 0, so the first result is checked until the host picks another.
     */
    private int selectedPosition = 0;
    public SearchResultAdapter(Context context){
        this.context = context;
        this.poiItems = new ArrayList<>();
    }
    public void setData(List<PoiItem> poiItems){
        // Keeps the given list reference itself, so later changes the caller makes to that list
        // show up on the next refresh.
        this.poiItems = poiItems;
    }
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }
    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemHolder holder;
        if(convertView == null){
            // Inflated against parent without attaching, so the row keeps its XML layout params.
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_search_result,parent,false);
            holder = new SearchItemHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (SearchItemHolder)convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    class SearchItemHolder{
        TextView titleView;
        TextView subtitleView;
        ImageView checkView;
        public SearchItemHolder(View itemView){
            titleView = (TextView)itemView.findViewById(R.id.text_title);
            subtitleView = (TextView)itemView.findViewById(R.id.text_title_sub);
            checkView = (ImageView)itemView.findViewById(R.id.image_check);
        }

        public void bind(int position){
            // A position past the current list is skipped, leaving the row's earlier content in
            // place.
            if(position < poiItems.size()){
                PoiItem poiItem = poiItems.get(position);
                titleView.setText(poiItem.getTitle());
                subtitleView.setText(poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());
                // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned across
                // checked and unchecked rows.
                checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                // Only a first entry whose id is "regeo" hides its subtitle; any other position or
                // id shows it.
                subtitleView.setVisibility(position == 0&&poiItem.getPoiId().equals("regeo")?View.GONE:View.VISIBLE);
            }
        }
    }
}
