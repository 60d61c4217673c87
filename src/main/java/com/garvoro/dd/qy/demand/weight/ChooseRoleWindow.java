/*
 * Shows a pop-up list of dictionary entries for a caller-given kind, with a title chosen by that
 * kind, and reports the picked entry. The constructor requests the entries through
 * GetKindPresenter. onSuccessful stores them and fills the list, and a tap hands the entry's id
 * and label to the listener before the window closes. getRoleId looks a label up in the same
 * stored list, so it only works after the entries have arrived.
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

public class ChooseRoleWindow extends BaseWindow implements GetKindContract.IGetKindView{

    private KindItemListener listener;
    private String kind;
    private Context context;
    private GetKindPresenter presenter;

    /**
     * Kinds that have their own title. Callers pass one of these as the kind; any other kind
     * leaves the title as the layout sets it.
     */
    public static final String QY_CHECK_TYPE="QY_CHECK_TYPE";
    public static final String QY_ROLE_POST="QY_ROLE_POST";
    public static final String QY_ROLE="QY_ROLE";

    /**
     * Entries from the last successful load, used by both the click handler and getRoleId; null
     * until then.
     */
    private List<DictModel> kinds;

    public ChooseRoleWindow(Context context,String kind) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context=context;
        this.kind=kind;
        loadKinds();
    }

    /**
     * Posts {"kind": kind} as UTF-8 JSON through a presenter built on each call.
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



    private void showKinds(final List<DictModel> kinds){
        TextView titleView=(TextView)parent.findViewById(R.id.window_title);
        ListView listView=(ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> list=new ArrayList<>();
        // The title is picked by exact string match on kind, e.g. QY_ROLE_POST gets its own
        // prompt; no branch matches other kinds, so their title text is left unchanged.
        if(kind.equals(QY_CHECK_TYPE)){
            titleView.setText("请选择申请事项");
        }else if(kind.equals(QY_ROLE_POST)){
            titleView.setText("请分配岗位");
        }else if(kind.equals(QY_ROLE)){
            titleView.setText("请选择角色");
        }


        // Labels go under the key "role" in list order, so a clicked position indexes the same
        // entry in kinds.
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
                if(listener!=null){
                    listener.kindOnClick(kinds.get(position).getDictid(),kinds.get(position).getDict());
                }
                // The window closes after any tap, with or without a listener.
                dismiss();
            }
        });
    }


    @Override
    public void onSuccessful(List<DictModel> data) {
        kinds=data;
        showKinds(data);
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadSuccessful) {

    }

    public void setListener(KindItemListener listener){
        this.listener=listener;
    }

    /**
     * Scans every entry and keeps the last one whose label equals role, so with duplicate labels
     * the later id wins; returns null when nothing matches. It needs kinds to be loaded and role
     * to be non-null, because role.equals is called on each entry.
     */
    public String getRoleId(String role){
        String Id=null;
        for(DictModel dictModel:kinds){
            if(role.equals(dictModel.getDict())){
                Id=dictModel.getDictid();
            }
        }
        return Id;
    }



    /**
     * Receives the selected entry's dictionary id and its label.
     */
    public interface KindItemListener{
        void kindOnClick(String id, String kind);
    }
}
