/*
 * Popup with a caller-supplied title and fixed string options; a tap reports the option's index
 * and text to the listener and closes the window. Options are shown in array order, so the
 * reported index is the index into the options array passed to the constructor.
 */
package com.garvoro.dd.wz.Util;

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

public class ChooseDistributionWindow extends BaseWindow {

    public ChooseDistributionWindow(Context context, String title, String[] options) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context = context;
        this.options = options;
        this.title = title;
        initView();
    }

    private Context context;
    private String[] options;
    private String title;

    private itemClickListener listener;

    public void setListener(itemClickListener listener) {
        this.listener = listener;
    }


    private void initView() {
        ListView listView = parent.findViewById(R.id.typeList);
        TextView textView = parent.findViewById(R.id.window_title);
        List<Map<String, String>> types = new ArrayList<>();
        textView.setText(title);
        // Each option gets one single-key map, because SimpleAdapter binds rows from maps; the
        // "type" key must match the from array below.
        for (String option : options) {
            Map<String, String> typeMap = new HashMap<>();
            typeMap.put("type", option);
            types.add(typeMap);
        }
        String[] from = new String[]{"type"};
        int[] to = new int[]{R.id.type_item};
        SimpleAdapter serverTypeAdapter = new SimpleAdapter(context, types,
                R.layout.qy_casetype_item, from, to);
        listView.setAdapter(serverTypeAdapter);
        // 为ListView组件设置项事件监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps are ignored and the window stays open.
                if (listener != null) {
                    // Example: options {"A","B"} tapped at position 1 report (1, "B").
                    listener.onClick(position, types.get(position).get("type"));
                    dismiss();
                }
            }
        });
    }

    public static interface itemClickListener {
        public void onClick(int index, String value);
    }
}
