/*
 * Shows a grid of TendersCompanyModel items filtered by a type string. getType creates the
 * fragment with the type stored both on a field and in its arguments. initView creates the
 * presenter, takes the type from the arguments when the field is empty, and sends it as a JSON
 * body. The presenter's result arrives in showBottomList, which builds a four-column grid with a
 * fresh adapter.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.adapter.BottomListAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.BottomListContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.BottomListPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BottomListFragment extends BaseFragment implements BottomListContract.BottomListView {
    private BottomListContract.BottomListPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * Set by getType, and null after the system recreates the fragment through its no-arg
     * constructor, which is why initView falls back to the arguments.
     */
    public String filter;

    @Override
    public int setResId() {
        return R.layout.qy_demand_bottom_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.bottom_tender_recycler);




        // 请求数据
        presenter = new BottomListPresenter(getActivity(), this);

        if (filter == null && getArguments() != null) {
            filter = getArguments().getString("filter_type");
        }

        requestBottomList(filter);

        LogUtil.e("size", "" + getActivity().getLocalClassName());
    }

    private void requestBottomList(String filter_type) {
        // Builds a one-key JSON object such as {"filter_type":"x"} and posts it as UTF-8 JSON
        // through the presenter.
        HashMap<String, String> params = new HashMap<>();
        params.put("filter_type", filter_type);
        String bodyJson = new Gson().toJson(params);
        LogUtil.e("json", bodyJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        presenter.getBottomList(body);
    }

    @Override
    public void onSuccessful(BaseResultModel data) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoad) {

    }

    @Override
    public void showBottomList(List<TendersCompanyModel> model) {

        // Reads the first element, so the list is expected to hold at least one item.
        LogUtil.e("list", "" + model.size() + model.get(0).getShort_name());
        // Each call sets a new layout manager and a new adapter, replacing any earlier list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        BottomListAdapter adapter = new BottomListAdapter(getActivity(), model);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The type is kept in a plain field and also in fragment arguments, so it survives recreation.
     */
    public static BottomListFragment getType(String type) {
        BottomListFragment fragment = new BottomListFragment();
        fragment.filter = type;
        Bundle args = new Bundle();
        args.putString("filter_type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
