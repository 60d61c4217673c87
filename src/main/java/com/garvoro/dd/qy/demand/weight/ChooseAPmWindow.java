/*
 * Shows a two-row list of 上午 and 下午 and reports the tapped row as the matching AM/PM marker of the
 * default locale, then closes. The constructor builds the list at once; the listener is read only
 * when a row is tapped, so it may be set afterwards.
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

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择上午/下午: the picked half of the day is reported as the device locale's AM/PM marker, so
 * that a "yyyy-MM-dd a" date format parses it.
 */
public class ChooseAPmWindow extends BaseWindow {

    private SureBackListener listener;
    private Context context;

    public interface SureBackListener {
        void sureBack(String dateValue);
    }

    public void setListener(SureBackListener listener) {
        this.listener = listener;
    }

    public ChooseAPmWindow(Context context) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context = context;
        showHalves();
    }

    private void showHalves() {
        ((TextView) parent.findViewById(R.id.window_title)).setText("请选择");
        ListView listView = (ListView) parent.findViewById(R.id.typeList);
        // getAmPmStrings gives AM then PM, so index 0 and 1 line up with the rows; in an English
        // locale a tap on 下午 reports "PM", in a Chinese one "下午".
        final String[] markers = new DateFormatSymbols().getAmPmStrings();
        final List<Map<String, String>> halves = new ArrayList<>();
        // This order must match the marker array, since the tapped index picks the marker.
        for (String half : new String[]{"上午", "下午"}) {
            Map<String, String> map = new HashMap<>();
            map.put("type", half);
            halves.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, halves, R.layout.qy_casetype_item,
                new String[]{"type"}, new int[]{R.id.type_item});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                if (listener != null) {
                    listener.sureBack(markers[index]);
                }
                // Closes even when no listener is set, so the tap is then lost.
                dismiss();
            }
        });
    }
}
