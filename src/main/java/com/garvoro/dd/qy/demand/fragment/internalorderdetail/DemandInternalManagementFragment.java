/*
 * Shows the management tab of an internal order detail screen: a row of shortcut tiles plus a list
 * of forms fetched through the presenter. initView binds the views, reads the order id and the
 * host activity, builds the list, and only then asks the presenter for the forms, which arrive in
 * showViewList. The four transaction tiles open DemandTransactionManager with filter index 0 to 3.
 * The other tiles open work-log, analysis or MenuActivity screens using data held by the host
 * DemandInternalOrderDetail. The host is read through its public projectName and model fields.
 */
package com.garvoro.dd.qy.demand.fragment.internalorderdetail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderAnalysis;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandTransactionManager;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.garvoro.dd.qy.demand.adapter.SwListViewAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Activity.WorkLogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalManagementFragment extends BaseFragment implements TransactionManagerContract.TransactionManagerView {
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.waitApprove)
    LinearLayout waitApprove;
    @BindView(R.id.myInitiate)
    LinearLayout myInitiate;
    @BindView(R.id.copyMy)
    LinearLayout copyMy;
    @BindView(R.id.workSign)
    LinearLayout workSign;
    @BindView(R.id.statisticalAnalysis)
    LinearLayout statisticalAnalysis;
    /**
     * Shows swList; each row click goes to openMenuActivity with that row's form id and name.
     */
    @BindView(R.id.swViewList)
    RecyclerView recyclerView;
    private SwListViewAdapter adapter;
    /**
     * Read once in initData from the host intent extra "ordersid"; may be null if the extra is
     * absent, and is then forwarded as null.
     */
    private String ordersId;
    /**
     * Handed to the adapter in initRecyclerView, so showViewList mutates this same instance
     * instead of replacing it.
     */
    private List<SwListModel> swList = new ArrayList<>();
    private PreferenceOpenHelper preferenceHelper;
    /**
     * The host activity seen through its concrete type, so the tiles can read its projectName and
     * model fields.
     */
    private DemandInternalOrderDetail orderDetail;
    /**
     * Form id that checkApply sends to MenuActivity; no form name goes with it.
     */
    private String applyFormId = "5";
    private TransactionManagerPresenter presenter;

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_internal_management;
    }

    @Override
    public void initView(View view) {
        // Must run first: initData touches statisticalAnalysis, and that view is null until the
        // binding assigns it.
        ButterKnife.bind(this, view);
        initData();
        initRecyclerView();
        // Runs last because it needs the presenter created in initData, and the adapter must
        // already exist for the result that reaches showViewList.
        loadSwFormList();
    }


    private void initData() {
        ordersId = getActivity().getIntent().getStringExtra("ordersid");
        // Throws ClassCastException if this fragment is hosted by any other activity.
        orderDetail = (DemandInternalOrderDetail) getActivity();
        presenter = new TransactionManagerPresenter(getActivity(), this);
        preferenceHelper = new PreferenceOpenHelper(getActivity(), "user");
        // Only the stored role value "10" hides the analysis tile; a missing role reads as "" and
        // leaves it visible.
        if ("10".equals(preferenceHelper.getString("role", ""))) {
            statisticalAnalysis.setVisibility(View.GONE);
        }
    }

    private void loadSwFormList() {
        Map<String, String> params = new HashMap<>();
        // The request body becomes a JSON object such as {"kind":"2","companyid":"…"}; Gson writes
        // the HashMap's entries in whatever order the map iterates.
        params.put("kind", "2");
        params.put("companyid", CommonUtils.getQy_company_id());
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        // Sent as UTF-8 JSON; the presenter's swFormList handles the call and the response.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.swFormList(body);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new SwListViewAdapter(getActivity(),swList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The row gives its form id and name; the fragment's own ordersId is always sent.
        adapter.setListener(new SwListViewAdapter.ItemListener() {
            @Override
            public void OnClick(String formid, String formName) {
                openMenuActivity(formid, formName);
            }
        });
    }

    /**
     * Shared by list rows and checkApply; formName is null when called from checkApply, and the
     * "tag" extra is always "other_apply".
     */
    private void openMenuActivity(String formid, String formName) {
        Intent it = new Intent(getActivity(), MenuActivity.class);
        it.putExtra("formid", formid);
        it.putExtra("formName", formName);
        it.putExtra("ordersid", ordersId);
        it.putExtra("tag", "other_apply");
        startActivity(it);
    }


    /**
     * The int passed to gotoTransactionManager is the list filter: 0 here, then 1, 2 and 3 for the
     * next three tiles; the trailing "" is the same for all four.
     */
    @OnClick(R.id.all)
    public void all() {
        DemandTransactionManager.gotoTransactionManager(getActivity(), ordersId, 0, "");
    }

    @OnClick(R.id.waitApprove)
    public void waitApprove() {
        DemandTransactionManager.gotoTransactionManager(getActivity(), ordersId, 1, "");
    }

    @OnClick(R.id.myInitiate)
    public void myInitiate() {
        DemandTransactionManager.gotoTransactionManager(getActivity(), ordersId, 2, "");
    }

    @OnClick(R.id.copyMy)
    public void copyMy() {
        DemandTransactionManager.gotoTransactionManager(getActivity(), ordersId, 3, "");
    }

    @OnClick(R.id.checkApply)
    public void checkApply() {
        // Opens MenuActivity for the fixed form id in applyFormId rather than for a row from the
        // list.
        openMenuActivity(applyFormId, null);
    }

    @OnClick(R.id.workSign)
    public void workSign() {
        Intent it = new Intent(getActivity(), WorkLogActivity.class);
        // Takes the order id directly from the host intent again; it is the same extra that
        // initData stored in ordersId.
        it.putExtra("ordersid", getActivity().getIntent().getStringExtra("ordersid"));
        it.putExtra("project_name", orderDetail.projectName);
        startActivity(it);
    }

    @OnClick(R.id.statisticalAnalysis)
    public void statisticalAnalysis() {
        // Does nothing until the host has a model loaded, so taps before then are dropped
        // silently.
        if (orderDetail.model != null) {
            DemandInternalOrderAnalysis.startInternalAnalysis(getActivity(), orderDetail.model);
        }
    }

    @OnClick(R.id.allWorkSign)
    public void allWorkSign() {
        // The host's loaded model supplies the service, date, project and membership extras;
        // without it the tap is ignored.
        OrderDetailsModel model = orderDetail.model;
        if (model == null) {
            return;
        }
        Gson gson = new Gson();
        // A second copy of the order is parsed from the host's "model" extra JSON; Gson returns
        // null for a null string, and in that case "position" is left out.
        OrderDetailsModel userModel = gson.fromJson(orderDetail.getIntent().getStringExtra("model"), OrderDetailsModel.class);
        Intent it = new Intent(MainApp.getContext(), DemandWorkLog.class);
        it.putExtra("work_service_tender", model.getService_name());
        it.putExtra("work_sing_date", model.getUpdatetm());
        it.putExtra("ordersid", ordersId);
        it.putExtra("project_name", model.getProject_name());
        it.putExtra("isprovider", orderDetail.getIntent().getBooleanExtra("isprovider", false));
        it.putExtra("is_internal", model.getIs_internal());
        it.putExtra("ismember", model.getHaveMember());
        if (userModel != null) {
            it.putExtra("position", userModel.getPosition());
        }
        startActivity(it);
    }

    /**
     * showList, showDetail, showEmpty and showMsg are contract callbacks with empty bodies; only
     * showViewList changes the screen.
     */
    @Override
    public void showList(List<InternalTransactionModel> models, boolean isLoadMore) {
    }

    @Override
    public void showDetail(Object model) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showViewList(List<SwListModel> models) {
        // Replaces the contents in place, so a second response replaces the rows rather than
        // adding to them; a null list would throw at addAll.
        swList.clear();
        swList.addAll(models);
        adapter.notifyDataSetChanged();
    }
}
