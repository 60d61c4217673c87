/*
 * Shows a fixed four-entry list of payment choices and reports the tapped one. Unlike the
 * dictionary windows it makes no request: the constructor fills the list at once from a local
 * array. A tap sends the row position and its label to the listener.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePayWayWindow extends BaseWindow{
    private Context context;
    private itemClickListener listener;


    public ChoosePayWayWindow(Context context) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context=context;
        showPayWays();
    }

    public void setListener(itemClickListener listener) {
        this.listener = listener;
    }

    public interface itemClickListener{
        /**
         * id is the row position, 0 to 3, following the order of the array in showPayWays; it is
         * not a server id.
         */
        void onClick(int id,String name);
    }

    private void showPayWays(){
        TextView titleView=(TextView)parent.findViewById(R.id.window_title);
        titleView.setText("请选择");
        ListView listView=(ListView)parent.findViewById(R.id.typeList);
        final List<Map<String,String >>payWays=new ArrayList<>();
        // Labels are shown in this order, and their indexes are the ids passed to the listener.
        String []pays={"支票","现金","转账","商票"};
        for(String pay : pays){
            Map<String ,String> map=new HashMap<>();
            map.put("type",pay);
            payWays.add(map);
        }
        String[] from=new String[]{"type"};
        int[] to=new int[]{R.id.type_item};
        SimpleAdapter adapter=new SimpleAdapter(context,payWays,R
                .layout.qy_casetype_item,from,to);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal sits inside the listener check, so a tap with no listener set leaves
                // the window open.
                if(listener!=null){
                    listener.onClick(position,payWays.get(position).get("type"));
                    dismiss();
                }
            }
        });
    }
}
