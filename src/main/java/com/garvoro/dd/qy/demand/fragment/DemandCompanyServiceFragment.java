/*
 * Shows a company's service projects in a two-column grid. initView sends the request with the
 * stored company id and at once sets up an adapter on the still-empty list. The presenter then
 * calls showList, which either reveals the empty view or builds a new adapter around the returned
 * list. setCompanyId has to run before the view is created, as DemandCompanyMsgFragment does when
 * it builds its pages.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.adapter.ServiceProjectAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.ServiceProjectContract;
import com.garvoro.dd.qy.demand.model.ServiceProjectModel;
import com.garvoro.dd.qy.demand.presenter.ServiceProjectPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCompanyServiceFragment extends BaseFragment implements ServiceProjectContract.ServiceProjectView {
    TextView emptyView;
    RecyclerView recyclerView;
    /**
     * Sent as service_id in the request body.
     */
    private String companyId;

    private List<ServiceProjectModel> services = new ArrayList<>();
    @Override
    public int setResId() {
        return R.layout.qy_demand_company_service;
    }

    @Override
    public void initView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.qy_demand_companyServiceRecycler);
        emptyView = (TextView) root.findViewById(R.id.service_empty);
        // The request goes out first. setupAdapter then shows the empty services list until
        // showList builds another adapter with the results.
        requestServices();
        setupAdapter();
    }

    private void requestServices() {
        ServiceProjectPresenter presenter = new ServiceProjectPresenter(getActivity(),this);

        Map<String, String> param = new HashMap<>();
        param.put("service_id",companyId);
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getServiceProjectList(requestBody);
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    private void setupAdapter() {
        // Each call builds a new adapter around whatever list services holds at that moment.
        ServiceProjectAdapter adapter = new ServiceProjectAdapter(getActivity(),R.layout.qy_demand_frag_company_service_item,services,null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccessful(BaseResultModel resultModel) {

    }

    @Override
    public void onFaild(String error) {

    }

    @Override
    public void LoadComplete(boolean dismiss) {

    }

    @Override
    public void showList(List<ServiceProjectModel> model) {
        // An empty reply only shows the empty view and leaves any earlier list in place.
        if (model.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            // The returned list replaces the field before a new adapter is built on it.
            services = model;
            setupAdapter();
        }
    }

    @Override
    public void showDetails(ServiceProjectModel model) {

    }
}
