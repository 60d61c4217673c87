/*
 * A choice window that works in one of two modes, chosen by the runtime type of the constructor
 * argument. A String[] is shown at once and taps go to listener with the position and text. A
 * String is used as a dictionary kind: it is posted to GetKindPresenter, and onSuccessful passes
 * the entries to showDicts, which fills dictMap, shows the labels, routes taps to dicListener with
 * the entry's id and passes dictMap to getDicCallback. Any other argument, including null, leaves
 * the list empty with no request.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择通用类型window。
 * 参数可以接受一个String[]或一个String(字典kind)
 */

public class ChooseClockInCommonWindow extends BaseWindow implements GetKindContract.IGetKindView {
    private Context context;
    private itemClickListener listener;
    /**
     * Only used in dictionary mode; listener is only used in array mode.
     */
    private itemClickListener2 dicListener;
    private getDicListener getDicCallback;
    private GetKindPresenter presenter;
    private String kind;
    private String[] items;
    /**
     * Created only in dictionary mode and filled by showDicts, mapping dict id to label.
     */
    private Map<String,String> dictMap;


    public interface itemClickListener{
        void onClick(int type, String item);
    }

    public void setListener(itemClickListener listener){
        this.listener = listener;
    }

    public interface itemClickListener2{
        void onClick(String id, String item);
    }

    public void setDicListener(itemClickListener2 listener){
        this.dicListener = listener;
    }

    public interface getDicListener{
        void getDic(Map<String,String> dictMap);
    }

    public void setGetDicListener(getDicListener listener){
        this.getDicCallback = listener;
    }

    public ChooseClockInCommonWindow(Context context, Object item){
        super(context,R.layout.qy_demand_casetype_window);
        this.context = context;
        // String[] is tested first, and a plain String cannot match it, so exactly one branch or
        // neither runs.
        if(item instanceof String[]){
            items = (String[]) item;
            showItems();
        }else if(item instanceof String){
            kind = (String)item;
            dictMap = new HashMap<>();
            // Because the request starts here, a getDicListener set right after construction is
            // normally in place before the response arrives.
            loadKind();
        }

    }

    private void loadKind(){
         presenter = new GetKindPresenter(context,this);
        HashMap<String,String> params = new HashMap<>();
        params.put("kind", kind);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        presenter.getKind(body);
    }

    /**
     * The title is set to a generic prompt here, since the layout is shared with other windows.
     */
    private void showItems(){
        TextView title = (TextView)parent.findViewById(R.id.window_title);
        title.setText("请选择");
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> typeList = new ArrayList<>();

        for (String type : items) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type",type);
            typeList.add(map);
        }

        String[] from = {"type"};
        int[] to = {R.id.type_item};
        SimpleAdapter adapter = new SimpleAdapter(context, typeList,R.layout.qy_casetype_item, from, to);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int index,
                                    long arg3) {
                if(listener != null){
                    // The label is read back from the row map, so it matches what was shown.
                    listener.onClick(index,typeList.get(index).get("type"));
                    dismiss();
                }
            }
        });
    }



    /**
     * Row i shows dicts.get(i).getDict(), so one index serves both lists.
     */
    private void showDicts(final List<DictModel> dicts){
        TextView title = (TextView)parent.findViewById(R.id.window_title);
        title.setText("请选择");
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> typeList = new ArrayList<>();

        for (DictModel dictModel : dicts) {
            // A repeated dict id keeps only the later label in dictMap, but both entries still
            // appear as rows.
            dictMap.put(dictModel.getDictid(),dictModel.getDict());
            Map<String, String> map = new HashMap<String, String>();
            map.put("type",dictModel.getDict());
            typeList.add(map);
        }

        String[] from = {"type"};
        int[] to = {R.id.type_item};
        SimpleAdapter adapter = new SimpleAdapter(context, typeList,R.layout.qy_casetype_item, from, to);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int index,
                                    long arg3) {
                if(dicListener != null){
                    // Sends the id of the tapped entry together with its shown label.
                    dicListener.onClick(dicts.get(index).getDictid(),typeList.get(index).get("type"));
                    dismiss();
                }
            }
        });
        // Called after the list is built, with the same map instance the window keeps.
        if(getDicCallback != null){
            getDicCallback.getDic(dictMap);
        }
    }

    @Override
    public void onSuccessful(List<DictModel> dictModels) {
        showDicts(dictModels);
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isShowTrsButton) {

    }
}
