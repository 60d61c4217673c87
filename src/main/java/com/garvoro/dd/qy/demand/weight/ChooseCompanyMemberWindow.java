/*
 * Loads a list of people tied to a company and reports the chosen person's user id and name. The
 * constructor reads the stored user id, posts it with the company id to BindApprovePresenter under
 * the action name "companyPmList", and onSuccessful turns the response into rows. A row position
 * indexes the companies list, and each entry's name is shown. A tap closes the window whether or
 * not a listener is set.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.contract.BindApproveContract;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.presenter.BindApprovePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择公司成员窗口
 */

public class ChooseCompanyMemberWindow extends BaseWindow implements BindApproveContract.BindApproveVieww {
    private KindItemListener listener;
    private Context context;

    private BindApproveContract.BindApprovePresenter presenter;
    private PreferenceOpenHelper preferences;
    /**
     * Set once in the constructor and only read to build the request.
     */
    private final String companyId;

    public interface KindItemListener{
        /**
         * Receives the user id and name taken from the same list entry.
         */
        void kindOnClick(String userid,String fillName);
    }

    public void setListener(KindItemListener listener){
        this.listener = listener;
    }

    public ChooseCompanyMemberWindow(Context context,String companyId){
        super(context,R.layout.qy_demand_casetype_window);
        this.context = context;
        this.companyId = companyId;
        loadBindCompanies();
    }

    private void loadBindCompanies(){
        presenter = new BindApprovePresenter(context,this);
        // Opens the preferences file named "user", where the current user's id is read from.
        preferences = new PreferenceOpenHelper(context, "user");
        HashMap<String,String> params = new HashMap<>();
        params.put("companyid", companyId);
        // The value falls back to "0" when no userId is stored.
        params.put("user_id", preferences.getString("userId","0"));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        // The first argument selects which server list the presenter fetches.
        presenter.getBindCompanyList("companyPmList",body);

    }

    private void showCompanies(final List<BindCompanyModel> companies){
        ListView listView = (ListView)parent.findViewById(R.id.typeList);
        List<Map<String,String>> companyRows = new ArrayList<Map<String,String>>();

        for (BindCompanyModel bindCompanyModel : companies) {
            Map<String, String> map = new HashMap<String, String>();
            // Uses the key "role" to match the from array below, which binds it to R.id.type_item.
            map.put("role",bindCompanyModel.getName());
            companyRows.add(map);
        }

        String[] from = {"role"};
        int[] to = {R.id.type_item};
        SimpleAdapter adapter = new SimpleAdapter(context, companyRows,R.layout.qy_casetype_item, from, to);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int index,
                                    long arg3) {
                if(listener != null){
                    // Each BindCompanyModel supplies both the user id and the shown name, so the
                    // two values always belong to the same row.
                    listener.kindOnClick(companies.get(index).getUserid(),companies.get(index).getName());
                }
                // Outside the listener check, so the window closes even without a listener.
                dismiss();
            }
        });
    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {
        // The payload of the generic result model is cast to the list type this window shows.
        showCompanies((List<BindCompanyModel>)baseResultModel.getResponse());
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isShowTrsButton) {

    }

    @Override
    public void showTip(String msg) {

    }
}
