/*
 * Shows a fixed, local list of ten case type labels and reports both the tapped position and its
 * label. No network request is made, so the list is filled in the constructor. The window closes
 * only when a listener is set at the time of the tap.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择案件类型界面
 */

public class ChooseCaseTypeWindow extends BaseWindow {

    private itemClickListener listener;
    private Context context;

    public interface itemClickListener{
        void onClick(int type, String item);
    }

    public void setListener(itemClickListener listener){
        this.listener = listener;
    }

    public ChooseCaseTypeWindow(Context context){
        super(context,R.layout.qy_demand_casetype_window);
        this.context = context;
        showCaseTypes();
    }

    /**
     * Each label becomes a one-entry map under the key "type", which SimpleAdapter binds to
     * R.id.type_item in qy_casetype_item.
     */
    private void showCaseTypes(){
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> caseTypeList = new ArrayList<Map<String,String>>();

        // The order of this array defines the index sent to the listener, for example the fifth
        // label gives index 4, so reordering it changes what callers receive.
        String[] arrTypes = {"设计预算","交接试验","预防性试验","电房运维","维修","新建业扩","抢修","充电桩","光伏发电","其他服务"};
        for (String type : arrTypes) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type",type);
            caseTypeList.add(map);
        }

        String[] from = {"type"};
        int[] to = {R.id.type_item};
        SimpleAdapter adapter = new SimpleAdapter(context, caseTypeList,R.layout.qy_casetype_item, from, to);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int index,
                                    long arg3) {
                if(listener != null){
                    // Index and label come from the same row, so they always match.
                    listener.onClick(index,caseTypeList.get(index).get("type"));
                    dismiss();
                }
            }
        });
    }
}
