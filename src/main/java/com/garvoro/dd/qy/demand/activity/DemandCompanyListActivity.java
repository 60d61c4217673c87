/*
 * Shows a vertical list of companies fetched through a presenter and opens a per-company screen
 * when a row is tapped. onCreate binds the views, then initData creates the backing list, the
 * presenter and the company id and registers the checkbox listener; initList builds the adapter
 * over that same list; requestEmployeeList then posts a JSON body. Results come back through
 * showCompanyList, which appends to the shared list and refreshes the adapter. Toggling the
 * checkbox switches hasEmp between "0" and "1", empties the list and sends the request again.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.adapter.CompanyListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WaitTodoContract;
import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.WaitTodoPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCompanyListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, WaitTodoContract.WaitTodoView {
    @BindView(R.id.qy_companyList_toolbar)
    Toolbar toolbar;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.companyList)
    RecyclerView companyList;

    @BindView(R.id.chb_peopleNum)
    CheckBox checkBox;

    /**
     * Handed to the adapter in initList and afterwards only changed in place through addAll and
     * clear, each followed by notifyDataSetChanged.
     */
    private List<CompanyModel> companyModels;
    private WaitTodoPresenter presenter;
    private CompanyListAdapter adapter;
    /**
     * Starts as "0"; onCheckedChanged sets "1" when the checkbox is checked and "0" when
     * unchecked, and requestEmployeeList sends the string unchanged.
     */
    private String hasEmp ="0" ;
    private String companyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_frag_company_list);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // initData must come first: initList builds the adapter around companyModels, and
        // requestEmployeeList uses presenter and companyId, all of which are null until initData
        // runs.
        initData();
        initToolbar();
        initList();
        requestEmployeeList();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        companyModels = new ArrayList<>();
        presenter = new WaitTodoPresenter(this,this);
        companyId = CommonUtils.getQy_company_id();

        // Registered after the presenter and companyId are set, because the callback immediately
        // sends a request through them.
        checkBox.setOnCheckedChangeListener(this);
    }




    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CompanyListAdapter(this,companyModels);
        companyList.setLayoutManager(manager);
        companyList.setAdapter(adapter);
        // A tapped row opens DemandPersonalInductionListActivity with tag "induction" plus that
        // row's company id and name as extras.
        adapter.setListener(new CompanyListAdapter.ItemListener() {
            @Override
            public void onClick(String companyid, String companyName) {
                Intent intent =new Intent(MainApp.getContext(),DemandPersonalInductionListActivity.class);
                intent.putExtra("tag","induction");
                intent.putExtra("company_id",companyid);
                intent.putExtra("companyName",companyName);

                startActivity(intent);
            }
        });
    }

    /**
     * Puts companyid and hasEmp into a map, serializes it with Gson, logs it, wraps it as a UTF-8
     * JSON body and hands it to the presenter. With the checkbox checked the body carries
     * "hasEmp":"1" next to the current company id.
     */
    private void requestEmployeeList() {
        Map<String, String> bodyContent = new HashMap<>();
        bodyContent.put("companyid", companyId);
        bodyContent.put("hasEmp", hasEmp);
        Gson gson = new Gson();
        String json = gson.toJson(bodyContent);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.employeeListBySw(body);
    }

    /**
     * showList, showTag, showMsg and showEmpty are required by WaitTodoView but left empty, so
     * those presenter callbacks change nothing on this screen.
     */
    @Override
    public void showList(List<WaitTodoModel> infoModels, boolean isLoadMore) {

    }

    @Override
    public void showTag(WaitTodoModel model) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Hides the empty view on every call and appends rather than replaces; a null list adds
     * nothing but the adapter is still refreshed.
     */
    @Override
    public void showCompanyList(List<CompanyModel> companyModels) {
        emptyView.setVisibility(View.GONE);
        if (companyModels != null)
            this.companyModels.addAll(companyModels);
        adapter.notifyDataSetChanged();

    }

    /**
     * Clearing before the new request matters because showCompanyList appends: without it, rows
     * for the old hasEmp value would stay mixed in with the new result. The immediate refresh
     * empties the screen while the request runs.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) hasEmp ="1";
        else hasEmp = "0";
        companyModels.clear();
        adapter.notifyDataSetChanged();
        requestEmployeeList();
    }
}
