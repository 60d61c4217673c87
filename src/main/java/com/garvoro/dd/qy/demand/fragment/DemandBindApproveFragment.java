/*
 * Shows a vertical list of company binding records for the list type passed in the arguments.
 * initView reads that type, creates the preference helper and presenter, sends the request and
 * then attaches an adapter to an empty list. When the presenter calls onSuccessful, the fetched
 * list replaces the field and setupList builds a fresh adapter over it. showTip and refresh both
 * empty the shown list and send the same request again, built from company and user ids stored in
 * the "user" preferences.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandBindCompanyCheck;
import com.garvoro.dd.qy.demand.adapter.BindApproveAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.BindApproveContract;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.presenter.BindApprovePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandBindApproveFragment extends BaseFragment implements BindApproveContract.BindApproveVieww {
    @BindView(R.id.qy_demand_emptyView)
    TextView qyDemandEmptyView;
    private boolean initialLoad = true;
    /**
     * Sent to the presenter to choose which list to fetch, and passed to the adapter, where
     * "companyPmCheckList" turns its boolean flag off.
     */
    private String listType;
    private List<BindCompanyModel> bindCompanyList;
    private BindApproveAdapter adapter;
    RecyclerView recyclerView;
    Unbinder unbinder;
    private PreferenceOpenHelper preferenceHelper;
    private BindApproveContract.BindApprovePresenter presenter;

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_bind_approve;
    }

    @Override
    public void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.qy_demand_bindApprove_recyclerView);

        // The Bundle survives fragment recreation while the field set in newIntance does not, so
        // the type is read back from the arguments here.
        if (getArguments() != null) {
            listType = getArguments().getString("listType");
        }
        bindCompanyList = new ArrayList<>();
        preferenceHelper = new PreferenceOpenHelper(getActivity(), "user");
        presenter = new BindApprovePresenter(getActivity(), this);
        // The request goes out before any adapter exists; when results reach onSuccessful,
        // setupList runs a second time with the fetched list.
        loadBindCompanies();
        setupList();
    }

    public static DemandBindApproveFragment newIntance(String listType) {
        DemandBindApproveFragment fragment = new DemandBindApproveFragment();
        // Writes the type to both the field and the Bundle, so it is available before and after
        // recreation.
        fragment.listType = listType;
        Bundle args = new Bundle();
        args.putString("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadBindCompanies() {
        Map<String, Object> map = new HashMap<>();
        // Missing preferences fall back to "0" for both ids rather than leaving the keys out.
        map.put("companyid", preferenceHelper.getString("companyid", "0"));
        map.put("user_id", preferenceHelper.getString("userId", "0"));
        // Only page_size is sent, as 1000, with no page number field.
        map.put("page_size", 1000);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
       presenter.getBindCompanyList(listType, body);

    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The flag is true for every listType except "companyPmCheckList"; listType must be
        // non-null here because equals is called on it.
        adapter = new BindApproveAdapter(getActivity(), !listType.equals("companyPmCheckList"), R.layout.qy_demand_bind_approve_item, bindCompanyList, null);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BindApproveAdapter.OnItemClick() {
            @Override
            public void OnClick(int position) {
                // Reads from the current bindCompanyList field, which onSuccessful replaces before
                // building the matching adapter, so the position indexes the list that is shown.
                DemandBindCompanyCheck.starAction(getActivity(), bindCompanyList.get(position).getUserid(), bindCompanyList.get(position).getEmpid());
            }
        });

        initialLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds qyDemandEmptyView onto the view created by the base class; onDestroyView releases
        // the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void LoadComplete(boolean complete) {

    }

    @Override
    public void onSuccessful(BaseResultModel baseEntity) {
        // After unbind the bound view is null, so a result that arrives after the view is
        // destroyed is dropped here.
        if (qyDemandEmptyView == null) {
            return;
        }
        // The response is cast unchecked and is expected to be a list of BindCompanyModel.
        bindCompanyList = (List<BindCompanyModel>) baseEntity.getResponse();
        if (bindCompanyList == null || bindCompanyList.size() == 0) {
            // With an empty result only the empty view is shown; the adapter set up earlier is not
            // rebuilt.
            qyDemandEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        qyDemandEmptyView.setVisibility(View.GONE);
        setupList();
    }

    @Override
    public void onFaild(String err) {
        ToastUtil.tip(err);
    }

    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        // The null checks cover a call that arrives before initView has created the list and
        // adapter.
        if (bindCompanyList != null && adapter != null) {
            bindCompanyList.clear();
            adapter.notifyDataSetChanged();
        }
        loadBindCompanies();
    }

    /**
     * Public entry for the host to clear the list and fetch it again, the same steps that showTip
     * takes after its toast.
     */
    public void refresh(){
        if (bindCompanyList != null && adapter != null) {
            bindCompanyList.clear();
            adapter.notifyDataSetChanged();
        }
        loadBindCompanies();
    }

}
