/*
 * Lists the request forms a company offers and opens the chosen one. initView binds the views,
 * builds the list and its adapter, creates the presenter, and then requests forms of kind "1" for
 * the user's company. showViewList refills the list from the response. A tap swaps the container's
 * content for a DemandOtherApplyFragment carrying the form id and name, added to the back stack.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.SwListViewAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandOtherApplyChooseFragment extends BaseFragment implements TransactionManagerContract.TransactionManagerView {
    @BindView(R.id.qy_internal_otherApply_toolbar)
    Toolbar toolbar;
    @BindView(R.id.swList)
    RecyclerView swList;
    private TransactionManagerPresenter presenter;
    /**
     * The same list object is passed to the adapter and never reassigned; showViewList changes its
     * contents in place.
     */
    private List<SwListModel> swItems = new ArrayList<>();
    private SwListViewAdapter adapter;

    @Override
    public int setResId() {
        return R.layout.qy_internal_other_apply_choose;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation returns to the previous fragment when the back stack has one,
                // and closes the activity only when it is empty.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }

            }
        });
        // The adapter is created before the request is sent, so showViewList always has an adapter
        // to notify.
        setupList();
        presenter = new TransactionManagerPresenter(getActivity(), this);
        loadFormList();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SwListViewAdapter(getActivity(), swItems);
        swList.setLayoutManager(layoutManager);
        swList.setAdapter(adapter);
        adapter.setListener(new SwListViewAdapter.ItemListener() {
            @Override
            public void OnClick(String formid, String formName) {
                openApplyForm(formid, formName);
            }
        });
    }

    private void loadFormList() {
        HashMap<String, Object> params = new HashMap<>();
        // The JSON body has a fixed kind of "1" and the company id from CommonUtils.
        params.put("kind", "1");
        params.put("companyid", CommonUtils.getQy_company_id());
        String body = new Gson().toJson(params);
        LogUtil.e("json", body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        presenter.swFormList(requestBody);
    }

    private void openApplyForm(String formid, String formName) {
        DemandOtherApplyFragment apply = new DemandOtherApplyFragment();
        Bundle formBundle = new Bundle();
        formBundle.putString("formid", formid);
        formBundle.putString("formName", formName);
        apply.setArguments(formBundle);
        // Added to the back stack with the form name as tag, so the toolbar handler above can pop
        // back to this list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_menu, apply, formName).addToBackStack(null).commit();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showList(List<InternalTransactionModel> list, boolean isLoadMore) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(Object object) {

    }

    @Override
    public void showViewList(List<SwListModel> modelList) {
        // Clearing first makes each response replace the list rather than add to it; an empty
        // response empties the list.
        swItems.clear();
        swItems.addAll(modelList);
        adapter.notifyDataSetChanged();
    }
}
