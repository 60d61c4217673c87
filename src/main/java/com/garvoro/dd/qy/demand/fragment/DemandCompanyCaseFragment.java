/*
 * Shows a company's cases in a two-column grid. setCompanyId has to be called before initView,
 * since otherwise no request is sent. loadCaseList posts company_id with page_size 1000 and
 * page_num 1 through a new CompanyCasePresenter, which reports back through showList or showTip.
 * showList swaps in the new list and rebuilds the adapter. Tapping a case opens the detail screen
 * for a result, and result code 1001 starts refresh.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.activity.DemandCaseDetails;
import com.garvoro.dd.qy.demand.adapter.CompanyCaseAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.CompanyCaseContract;
import com.garvoro.dd.qy.demand.model.CompanyCaseModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCasePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCompanyCaseFragment extends BaseFragment implements CompanyCaseContract.CompanyCaseView {
    @BindView(R.id.case_empty)
    TextView caseEmpty;
    private String companyId;
    RecyclerView recyclerView;
    private List<CompanyCaseModel> caseList;
    private CompanyCaseAdapter caseAdapter;
    Unbinder unbinder;
    @Override
    public int setResId() {
        return R.layout.qy_demand_company_case;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.qy_demand_companyCaseRecycler);
        caseList = new ArrayList<>();
        // With no company id set, the grid stays empty and no request is made.
        if (companyId != null) {
            loadCaseList();
        }
    }



    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    private void loadCaseList(){
        Map<String,Object> map = new HashMap<>();
        // A new presenter is created on every load, including each refresh.
        CompanyCasePresenter presenter = new CompanyCasePresenter(getActivity(),this);
        map.put("company_id", companyId);

        map.put("page_size", 1000);
        map.put("page_num",1);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getCompanyCaseList(body);
    }

    private void initAdapter(){
        // Rebuilt on each non-empty result, using the list field that showList has just replaced,
        // so refresh clears the same list the adapter shows.
        caseAdapter = new CompanyCaseAdapter(getActivity(), R.layout.qy_demand_frag_company_case_item, caseList, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(caseAdapter);
        caseAdapter.setListener(new CompanyCaseAdapter.ItemOnClickListener() {
            @Override
            public void onClick(String casedId) {
                Intent intent = new Intent(getActivity(), DemandCaseDetails.class);
                intent.putExtra("case_id", casedId);
                // onActivityResult checks only the result code, so request code 2569 is not
                // compared there.
                startActivityForResult(intent, 2569);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that returns 1001 causes the case list to be cleared and loaded again.
        if (resultCode == 1001) {
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showTip(String tip) {
        ToastUtil.tip(tip);
    }

    @Override
    public void showList(List<CompanyCaseModel> caseModels) {
        if (caseModels == null || caseModels.size() == 0) {
            // caseEmpty is null once the view has been unbound, so a late empty result changes
            // nothing; an existing grid is left as it is.
            if (caseEmpty != null)
                caseEmpty.setVisibility(View.VISIBLE);
            return;
        }
        caseList = caseModels;
        initAdapter();

    }

    @Override
    public void showView(CompanyCaseModel demandCaseDetailsModel) {

    }

    @Override
    public void delImg(boolean success, int position) {

    }
    public void refresh() {
        // Before the first non-empty result there is no adapter, so refresh only sends the request
        // again.
        if (caseAdapter != null) {
            caseList.clear();
            caseAdapter.notifyDataSetChanged();
        }
       loadCaseList();
    }
}
