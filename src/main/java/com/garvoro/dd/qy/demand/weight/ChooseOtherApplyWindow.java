/*
 * Shows a pop-up list of dictionary entries whose kind is chosen by the caller, and reports the
 * tapped entry. The constructor stores the kind and immediately requests the entries through
 * GetKindPresenter. onSuccessful keeps the returned list and renders it. A row tap passes that
 * entry's id and label to the listener before the window closes. The kind must be given to the
 * constructor, because nothing later triggers a reload.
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

public class ChooseOtherApplyWindow extends BaseWindow implements GetKindContract.IGetKindView{

    private itemClickListener listener;
    private Context context;
    private GetKindPresenter presenter;
    /**
     * Last list delivered by onSuccessful; it stays null until the presenter answers.
     */
    private List<DictModel> kinds;
    /**
     * Caller-supplied dictionary kind, sent as the request's only field.
     */
    private String kind;

    public ChooseOtherApplyWindow(Context context,String kind) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context=context;
        this.kind=kind;
        loadKinds();
    }

    /**
     * Builds a JSON body such as {"kind":"X"} from the stored kind and posts it; a new presenter
     * is made on every call.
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

    public void setListener(itemClickListener listener) {
        this.listener = listener;
    }



    /**
     * Maps each label under the key "role" for SimpleAdapter and keeps the list order, so a
     * clicked position indexes the same entry in kinds.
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
                // Dismissal follows the optional callback, whether or not a listener was set.
                if(listener!=null){
                    listener.onClick(kinds.get(position).getDictid(),kinds.get(position).getDict());
                }
                dismiss();
            }
        });
    }


    @Override
    public void onSuccessful(List<DictModel> data) {
        this.kinds=data;
        showKinds(data);
    }

    /**
     * On failure nothing is shown and kinds keeps its previous value.
     */
    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadSuccessful) {

    }

    /**
     * Receives the dictionary id and the label of the selected row.
     */
    public interface itemClickListener{
        void onClick(String id, String name);
    }
}
