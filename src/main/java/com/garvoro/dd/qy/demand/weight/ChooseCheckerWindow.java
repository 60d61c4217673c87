/*
 * Fetches the people who can be picked for a given order and reports the chosen person's user id
 * and name. The constructor posts a JSON body holding the order id to CheckSavePresenter, and the
 * presenter's checkMemberList callback hands the list to showCheckMembers, which fills the
 * ListView. A row position indexes the members list directly. Unlike several sibling windows, a
 * tap closes the window even when no listener is set.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Contract.act.CheckSave;
import com.garvoro.dd.qy.provider.Presenter.act.CheckSavePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择执行人window
 */

public class ChooseCheckerWindow extends BaseWindow implements CheckSave.MView{

    private CheckItemListener listener;
    private Context context;
    private CheckSavePresenter presenter;
    private PreferenceOpenHelper preferences;
    /**
     * Final, because it is fixed per window and only used to build the request.
     */
    private final String orderId;


    public interface CheckItemListener{
        void checkOnClick(String userid,String fullName);
    }

    public void setListener(CheckItemListener listener){
        this.listener = listener;
    }

    public ChooseCheckerWindow(Context context,String orderId){
        super(context,R.layout.qy_demand_casetype_window);
        this.context = context;
        this.orderId = orderId;
        loadCheckMembers();
    }

    /**
     * Runs in the constructor, so the request is already in flight before the caller can set a
     * listener.
     */
    private void loadCheckMembers(){
        presenter = new CheckSavePresenter(context,this);
        preferences = new PreferenceOpenHelper(context, "user");
        HashMap<String,String> params = new HashMap<>();
        // The server key is "ordersid"; the value goes in unchanged, including null.
        params.put("ordersid", orderId);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        presenter.getCheckMemberList(body);

    }

    /**
     * members is final so the click handler can read it; row i shows members.get(i).
     */
    private void showCheckMembers(final List<MembersModel> members){
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> checkMemberList = new ArrayList<Map<String,String>>();

        for (MembersModel membersModel : members) {
            Map<String, String> map = new HashMap<String, String>();
            // The map key "role" must match the from array below, or the rows would render empty.
            map.put("role",membersModel.getUser_name());
            checkMemberList.add(map);
        }

        String[] from = {"role"};
        int[] to = {R.id.type_item};
        SimpleAdapter adapter = new SimpleAdapter(context, checkMemberList,R.layout.qy_casetype_item, from, to);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int index,
                                    long arg3) {
                if(listener != null){
                    // Id and name both come from the same member object at the tapped position.
                    listener.checkOnClick(members.get(index).getUserid(),members.get(index).getUser_name());
                }
                // Runs whether or not a listener was called.
                dismiss();
            }
        });
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void complete(Object o) {

    }

    @Override
    public void uploadResult(String fullPath, Object o) {

    }

    @Override
    public void checkSaveResult(Object o) {

    }

    /**
     * The presenter's result for getCheckMemberList; it is passed straight to the list builder.
     */
    @Override
    public void checkMemberList(List<MembersModel> list) {
        showCheckMembers(list);
    }
}
