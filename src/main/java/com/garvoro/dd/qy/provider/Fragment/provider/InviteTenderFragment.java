/*
 * Shows a paged, pull-to-refresh list of orders fetched through InviteTenderPresenter, and shows
 * the results of accept and reject actions as dialogs. onCreateView binds the views and runs
 * initViews, which builds the presenter, the refresh listeners and the row adapter; initDatas then
 * requests page one. The presenter answers through success or fail, and success appends rows via
 * updateViews. Pull-down restarts at page one, while pull-up requests the next page using the
 * pageNum and serviceUserId left by the last initDatas.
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
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Adapter.homepage.InviteTenderLvAdapter;
import com.garvoro.dd.qy.provider.Contract.provider.InviteTender;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.provider.InviteTenderPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选标页面
 */
public class InviteTenderFragment extends Fragment implements InviteTender.MView {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before that call.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.emptyView)
    TextView emptyView;

    /**
     * The adapter is built over this list; success later points the field at each response list.
     */
    private ArrayList<OrderDetailsModel> orderList;
    private InviteTenderLvAdapter adapter;
    private View rootView;

    /**
     * Shared by every initDatas call, so its three entries are overwritten rather than rebuilt.
     * loadMoreData builds its own map instead.
     */
    private Map<String, Object> params = new HashMap<>();

    private InviteTenderPresenter presenter;

    /**
     * Set by initDatas from the stored qy_role and reused by loadMoreData, so paging needs at
     * least one earlier initDatas.
     */
    private String serviceUserId;

    /**
     * Reset to 1 by initDatas and pre-incremented by loadMoreData, so the first pull-up after a
     * reload requests page 2.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * True from construction until the first success or fail. onResume checks it, so a resume
     * before any response sends no second page-one request.
     */
    private boolean loading = true;
    Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.frag_provider_invitetender, container, false);
        ButterKnife.bind(this, rootView);
        context = rootView.getContext();
        // initViews must run first, because initDatas does nothing while adapter is null and it
        // calls the presenter that initViews creates.
        initViews(rootView);
        initDatas();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化界面数据
     */
    public void initDatas() {
        // Only runs once the adapter exists. It clears the rows, resets paging and requests page
        // one. Role "1" queries by company id; any other role, or a missing one read as "",
        // queries by user id.
        if (adapter != null) {
            if (!adapter.isEmpty()) {
                adapter.clear();
            }

            pageNum = 1;
            PreferenceOpenHelper helper = new PreferenceOpenHelper(getActivity(), "user");
            String type = helper.getString("qy_role", "");
            serviceUserId = type.equals("1") ? CommonUtil.getQy_company_id() : CommonUtil.getUserId();
            params.put("service_user_id", serviceUserId);
            params.put("page_num", 1);
            params.put("page_size", 10);
            presenter.getDatas(params);
        }
    }

    private void initViews(View rootView) {

        presenter = new InviteTenderPresenter(context, this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(rootView.getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(rootView.getContext())
                .setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down clears the rows and reloads page one, then closes the spinner right after the
        // request is sent. If the adapter is null, the spinner is not finished here.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.clear();
                    initDatas();
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
        // Pull-up requests the next page and closes the footer straight away.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (adapter != null) {
                    loadMoreData();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
        // An existing list is kept, so a recreated view reuses the list object the fragment
        // already holds.
        if (orderList == null) {
            orderList = new ArrayList<>();
        }

        adapter = new InviteTenderLvAdapter(orderList, R.layout.frag_provider_invitetender_item, context) {
            @Override
            public void bindView(ViewHolder viewHolder, Object obj) {
                bindModel(viewHolder, (OrderDetailsModel) obj);
            }

            private void bindModel(ViewHolder holder, final OrderDetailsModel model) {
                holder.setText(R.id.title, CommonUtil.getSubString(model.getProject_name(), 15));
                holder.setText(R.id.price, "￥ " + model.getOrders_total());
                holder.setText(R.id.time, model.getCreatetm());
                holder.setText(R.id.type, model.getOrder_type_name());
                holder.setText(R.id.company, model.getCompany());
                holder.setText(R.id.address, model.getCom_address());
                holder.setText(R.id.margin, "保证金 ￥" + model.getEnsure_price());

                // Status "02" together with is_internal "1" shows the fixed dispatching text.
                // Every other combination shows the server's status name. Either equals call
                // throws if its field is null.
                if (model.getOrder_status().equals("02")) {
                    if (model.getIs_internal().equals("1")) {
                        holder.setText(R.id.status, "派单中");
                    } else {
                        holder.setText(R.id.status, model.getOrder_status_name());
                    }
                } else {
                    holder.setText(R.id.status, model.getOrder_status_name());
                }

                // The internal badge is visible only when is_internal equals "1".
                if (model.getIs_internal().equals("1")) {
                    holder.getView(R.id.qy_demand_isInternal).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.qy_demand_isInternal).setVisibility(View.GONE);
                }
            }
        };
        adapter.setPresenter(presenter);
        listview.setEmptyView(emptyView);
        listview.setAdapter(adapter);
    }

    /**
     * Sends a fresh map with the next page number; each returned page is appended through success.
     */
    public void loadMoreData() {
        if (adapter != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("service_user_id", serviceUserId);
            params.put("page_num", ++pageNum);
            params.put("page_size", pageSize);
            presenter.getDatas(params);
        }
    }

    /**
     * Appends the orderList field. success assigns the response to that field just before calling
     * here, so on that path it is the same list as the argument.
     */
    public void updateViews(ArrayList<OrderDetailsModel> orderModels) {
        if (adapter != null) {
            adapter.addList(orderList);
        }
    }

    /**
     * Casts the response to a list of orders without checking, so any other payload type throws
     * ClassCastException. It then clears loading.
     */
    @Override
    public void success(Object obj) {
        orderList = (ArrayList<OrderDetailsModel>) ((ResultModel) obj).getResponse();
        updateViews(orderList);
        loading = false;
    }

    @Override
    public void fail(String code) {
        CommonUtil.showDialog(context, code);
        loading = false;
    }

    @Override
    public void complete(Object obj) {
    }

    /**
     * Code "000" selects the confirm-success text and any other code selects the retry text. A
     * null code throws.
     */
    @Override
    public void acceptResult(String code) {
        String message = code.equals("000") ? "确认成功，请到我的工单查看" : "确认失败，请重试";
        CommonUtil.showDialog(context, message);
    }

    @Override
    public void rejectResult(String code) {
        String message = code.equals("000") ? "拒绝成功，请到我的工单查看" : "拒绝失败，请重试";
        CommonUtil.showDialog(context, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * After the first response has arrived, each resume reloads page one. A resume while the
     * initial request is still pending is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loading)
            initDatas();
    }

}
