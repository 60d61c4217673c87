/*
 * Lists the user's bid orders in a paged, pull-to-refresh ListView fed by MineBidPresenter.
 * onCreateView binds the views, initViews sets up the refresh listeners and row adapter, and
 * initData creates the presenter if needed and requests page one. success appends each page whose
 * result code is "000". Pull-down clears the rows and repeats initData; pull-up asks for the next
 * page with the serviceUserId and pageNum that initData last set.
 */
package com.garvoro.dd.qy.provider.Fragment.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Adapter.common.ListViewAdapter;
import com.garvoro.dd.qy.provider.Contract.provider.MineBid;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.provider.MineBidPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的标单页面
 */

public class MineBidFragment extends Fragment implements MineBid.MView {
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.emptyView)
    TextView emptyView;
    /**
     * Taken from getContext in initViews and used for the refresh header, the footer and the
     * presenter.
     */
    private Context context;
    /**
     * Created lazily by initData, so loadMoreData depends on initData having run first.
     */
    private MineBidPresenter presenter;
    private ArrayList<OrderDetailsModel> orderList;
    private ListViewAdapter<OrderDetailsModel> adapter;
    /**
     * Reset to 1 by initData and pre-incremented on pull-up, so after a reload the first pull-up
     * requests page 2.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String serviceUserId;

    private PreferenceOpenHelper prefs;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_provider_minebid, container, false);
        ButterKnife.bind(this, view);
        // The order matters: initViews builds the context and adapter that initData and success
        // use.
        initViews();
        initData();
        return view;
    }

    public void initViews() {
        prefs = new PreferenceOpenHelper(getActivity(), "user");
        context = getContext();
        orderList = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Pull-down finishes the spinner even when no adapter exists. Otherwise it clears the
        // rows, reloads page one, and finishes right after the request is sent.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(adapter == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    adapter.clear();
                    initData();
                    smartRefreshLayout.finishRefresh();
                }
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if(adapter != null){
                    loadMoreData();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
        adapter = new ListViewAdapter<OrderDetailsModel>(getActivity(), orderList, R.layout.frag_provider_minebid_item) {
            @Override
            public void bindView(ViewHolder holder, OrderDetailsModel model) {
                bindModel(holder, model);
            }

            private void bindModel(ViewHolder holder, OrderDetailsModel model) {
                // Internal orders ("1") show the dispatching text for status "02" and external
                // orders show the tendering text. Any other status shows the ended text. A null
                // flag or status throws.
                if(model.getIs_internal().equals("1")) {
                    holder.setText(R.id.status, model.getOrder_status().equals("02")?"派单中":"已结束");
                } else {
                    holder.setText(R.id.status, model.getOrder_status().equals("02")?"招标中":"已结束");
                }
                holder.setText(R.id.price, "￥ " + model.getOrders_total());
                holder.setText(R.id.title, CommonUtil.getSubString(model.getProject_name(), 15));
                holder.setText(R.id.time, model.getCreatetm());
                holder.setText(R.id.type, model.getOrder_type_name());
                holder.setText(R.id.company, model.getCompany());
                holder.setText(R.id.address, model.getCom_address());
                holder.setText(R.id.margin, "保证金 ￥" + model.getEnsure_price());

                // The badge is visible only for internal orders.
                if (model.getIs_internal().equals("1")) {
                    holder.getView(R.id.qy_demand_isInternal).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.qy_demand_isInternal).setVisibility(View.GONE);
                }
            }
        };
        listview.setEmptyView(emptyView);
        listview.setAdapter(adapter);
    }

    /**
     * Role "1" in the prefs queries by company id; anything else, including a missing role read as
     * "", queries by user id. Each call starts again at page 1 with a new params map.
     */
    public void initData() {
        if(presenter == null) {
            presenter = new MineBidPresenter(context, this);
        }
        pageNum = 1;
        PreferenceOpenHelper helper = new PreferenceOpenHelper(getActivity(), "user");
        String type = helper.getString("qy_role", "");
        LogUtil.e("type===",helper.getString("qy_role", ""));

        serviceUserId = (type.equals("1") ? CommonUtil.getQy_company_id() : CommonUtil.getUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("service_user_id", serviceUserId);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        presenter.getData(params);
    }

    /**
     * Does nothing until the adapter exists. The presenter must also already exist from initData.
     */
    public void loadMoreData() {
        if(adapter != null){
            Map<String, Object> params = new HashMap<>();
            params.put("service_user_id", serviceUserId);
            params.put("page_num", ++pageNum);
            params.put("page_size", pageSize);
            presenter.getData(params);
        }
    }

    /**
     * Ignores null results and any code other than "000". Accepted pages are appended, not swapped
     * in, so a reload relies on the adapter being cleared first. getCode must not return null.
     */
    @Override
    public void success(Object obj) {
        if(orderList == null) {
            orderList = new ArrayList<>();
        }
        ResultModel mineBid = (ResultModel) obj;
        if(mineBid != null && mineBid.getCode().equals("000")) {
            orderList = (ArrayList<OrderDetailsModel>) mineBid.getResponse();
            if(adapter != null)
                adapter.addList(orderList);
        }
    }

    /**
     * An error only shows a toast, and pageNum keeps its incremented value.
     */
    @Override
    public void fail(String error) {
        ToastUtil.tip(error);
    }

    @Override
    public void complete(Object obj) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
