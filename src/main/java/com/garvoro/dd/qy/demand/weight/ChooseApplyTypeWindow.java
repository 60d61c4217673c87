/*
 * Shows a list of the company's form types fetched from the server and reports the id of the form
 * the user taps. The constructor sends the request at once, and the presenter later calls
 * showViewList, which builds the rows in showFormList. The forms of every SwListModel group are
 * flattened into one list in their original order, so a row position indexes both the shown names
 * and the form objects. A tap only reports and closes the window when a listener has been set.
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
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 创建工单选择事务类型Window window
 */
public class ChooseApplyTypeWindow extends BaseWindow implements TransactionManagerContract.TransactionManagerView{

    /**
     * Read at tap time, not at construction, so it can be set after the window is built and even
     * after the list has loaded.
     */
    private itemClickListener listener;
    private Context context;

    private TransactionManagerPresenter managerPresenter;

    public interface itemClickListener{
        void onClick(String type);
    }

    public void setListener(itemClickListener listener){
        this.listener = listener;
    }

    public ChooseApplyTypeWindow(Context context){
        super(context,R.layout.qy_demand_casetype_window);
        this.context = context;
        // The request starts inside the constructor, so the presenter callbacks can arrive any
        // time after construction.
        loadFormList();
    }

    private void loadFormList(){
        managerPresenter = new TransactionManagerPresenter(context,this);
        HashMap<String,String> params = new HashMap<>();
        // Request body is a JSON object with kind fixed to "2" plus the current company id.
        params.put("kind" , "2");
        params.put("companyid",CommonUtils.getQy_company_id());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , json);
        managerPresenter.swFormList(body);
    }

    /**
     * Called with the presenter's result; the title is set here, so it only appears once data has
     * arrived.
     */
    private void showFormList(List<SwListModel> swlist){
        TextView title = (TextView)parent.findViewById(R.id.window_title);
        title.setText("请选择事务类型");
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> typeList = new ArrayList<>();
        List<String> sortTypeList = new ArrayList<>();
        // Kept parallel to sortTypeList: entry i in forms is the form whose name is row i.
        final List<SwListModel.FormBean> forms = new ArrayList<>();

        // Example: groups with 2 and 3 forms give 5 rows, and rows 2 to 4 come from the second
        // group.
        for (SwListModel swListModel : swlist){
            for(SwListModel.FormBean form : swListModel.getForm()){
                forms.add(form);
                sortTypeList.add(form.getName());
            }
        }
        for (String type : sortTypeList) {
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
                    // The numeric form id is sent as text, and the window closes only in this
                    // branch.
                    listener.onClick(String.valueOf(forms.get(index).getFormid()));
                    dismiss();
                }
            }
        });
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showList(List<InternalTransactionModel> swList, boolean isLoadMore) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(Object dt) {

    }

    @Override
    public void showViewList(List<SwListModel> list) {
        showFormList(list);
    }
}
