/*
 * Loads a company's departments and reports the chosen department's name and id. The constructor
 * posts the company id and an empty parentid to DeptManagerPresenter, and showDeptList passes the
 * result to showDepts, which sets the title and fills the list. An empty result is shown as a
 * single placeholder row, and a null result shows nothing. The window closes on a tap only when a
 * listener is set.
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
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择部门类型window
 */
public class ChooseDeptWindow extends BaseWindow implements DeptManagerContract.DeptManagerView{
    private itemClickListener listener;
    private Context context;

    private DeptManagerPresenter presenter;
    /**
     * Kept as given to the constructor and sent as "companyid".
     */
    private String companyId;

    public interface itemClickListener{
        /**
         * name is the shown label and type is the department id as text.
         */
        void onClick(String name,String type);
    }

    public void setListener(itemClickListener listener){
        this.listener = listener;
    }

    public ChooseDeptWindow(Context context,String companyId){
        super(context,R.layout.qy_demand_casetype_window);
        this.context = context;
        this.companyId = companyId;
        // The request is sent during construction, before the caller has a chance to set a
        // listener.
        loadDepts();
    }

    private void loadDepts(){
        presenter = new DeptManagerPresenter(context,this);
        HashMap<String,String> params = new HashMap<>();
        params.put("companyid", companyId);
        // parentid is always sent, set to an empty string.
        params.put("parentid",  "");

        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        presenter.deptList(body);
    }

    /**
     * departments is final for the click handler; row i shows departments.get(i).getName().
     */
    private void showDepts(final List<DeptModel> departments){
        TextView title = (TextView)parent.findViewById(R.id.window_title);
        title.setText("请选择部门");
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> deptRows = new ArrayList<>();
        List<String> types = new ArrayList<>();

        for (DeptModel deptModel : departments) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type",deptModel.getName());
            deptRows.add(map);
        }

        String[] from = {"type"};
        int[] to = {R.id.type_item};
        SimpleAdapter adapter = new SimpleAdapter(context, deptRows,R.layout.qy_casetype_item, from, to);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int index,
                                    long arg3) {
                if(listener != null){
                    // The numeric department id is turned into a String for the callback.
                    listener.onClick(departments.get(index).getName(),String.valueOf(departments.get(index).getDeptid()));
                    dismiss();
                }
            }
        });
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showDeptList(List<DeptModel> deptList) {
        // A null list is ignored, so the window stays empty with no placeholder.
        if(deptList != null) {
            if(deptList.size() == 0){
                // The placeholder is a fresh DeptModel with only a name, appended to the caller's
                // list. Tapping it reports that name and the model's default id like any other
                // row.
                DeptModel dept = new DeptModel();
                dept.setName("暂无部门");
                deptList.add(dept);
            }
            showDepts(deptList);
        }
    }

    @Override
    public void showMemberList(List<PmModel> list) {

    }

    @Override
    public void showDetail(DeptModel model) {

    }

    @Override
    public void showOrderid(double ordersid) {

    }
}
