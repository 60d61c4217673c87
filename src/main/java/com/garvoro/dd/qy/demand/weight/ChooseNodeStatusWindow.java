/*
 * Shows a pop-up list of dictionary entries of kind SCHEDULE_STATUS and reports the one the user
 * taps. The constructor sends the request through GetKindPresenter right away. The presenter
 * answers through onSuccessful, which fills the list. A row tap hands that entry's id and label to
 * the listener and closes the window. The listener is read only at tap time, so calling
 * setListener after construction still takes effect.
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

public class ChooseNodeStatusWindow extends BaseWindow implements GetKindContract.IGetKindView{

    private ItemClickListener listener;
    private GetKindPresenter presenter;
    /**
     * Fixed kind that is sent as the only field of the request body.
     */
    private String kind="SCHEDULE_STATUS";
    private Context context;

    public ChooseNodeStatusWindow(Context context) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context=context;
        loadKinds();
    }

    /**
     * Serialises a one-field map such as {"kind":"SCHEDULE_STATUS"} with Gson, logs it and posts
     * it as a UTF-8 JSON body; a fresh presenter is built on each call.
     */
    private void loadKinds(){
        presenter=new GetKindPresenter(context,this);
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("kind",kind);
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getKind(body);
    }

    /**
     * Each DictModel becomes a one-key map under "role" so SimpleAdapter can bind its label to
     * R.id.type_item; rows keep the list order, which lets the click handler use the clicked
     * position to index kinds.
     */
    private void showKinds(final List<DictModel> kinds){
        TextView titleView=(TextView)parent.findViewById(R.id.window_title);
        titleView.setText("请选择");
        ListView listView=(ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> list=new ArrayList<>();
        for(DictModel t:kinds){
            Map<String,String > map=new HashMap<>();
            map.put("role",t.getDict());
            list.add(map);
        }
        String[] from=new String[]{"role"};
        int[] to=new int[]{R.id.type_item};
        SimpleAdapter adapter=new SimpleAdapter(context,list,R
                .layout.qy_casetype_item,from,to);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes after any tap, with or without a listener.
                if(listener!=null){
                    listener.onClick(kinds.get(position).getDictid(),kinds.get(position).getDict());
                }
                dismiss();
            }
        });
    }


    @Override
    public void onSuccessful(List<DictModel> data) {
        showKinds(data);
    }

    /**
     * On failure nothing is rendered: neither the title nor the list adapter is set.
     */
    @Override
    public void onFaild(String msg) {

    }

    public void setListener(ItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public void LoadComplete(boolean isLoadSuccessful) {

    }

    /**
     * Callback that receives the dictionary id and the label of the chosen row.
     */
    public interface ItemClickListener{
        void onClick(String id,String name);
    }
}
