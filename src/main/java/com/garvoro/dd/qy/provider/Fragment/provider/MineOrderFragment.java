/*
 * Lists the user's work orders in a paged, pull-to-refresh ListView backed by MineOrderPresenter,
 * and shows a dialog for a good checkSaveResult. onCreateView binds the views and runs initViews,
 * which creates the presenter, the refresh listeners and the adapter. Data is first requested from
 * onResume, so every return to the fragment reloads page one. initDatas maps the stored role to a
 * service type and id, loadMoreData reuses them for later pages, and success appends each page.
 */
package com.garvoro.dd.qy.provider.Fragment.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Adapter.homepage.MineOrderAdapter;
import com.garvoro.dd.qy.provider.Contract.provider.MineOrder;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.provider.MineOrderPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的工单页面
 */
public class MineOrderFragment extends Fragment implements MineOrder.MView {

    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.emptyView)
    TextView emptyView;

    /**
     * Taken from the inflated view before initViews, which needs it for the presenter and the
     * refresh header.
     */
    private Context context;

    private ArrayList<OrderDetailsModel> orderList;
    private MineOrderAdapter<OrderDetailsModel> adapter;

    private MineOrderPresenter presenter;
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Set by initDatas from the role. It keeps its previous value (null at first) when the role
     * matches none of the mapped values.
     */
    private String serviceType;

    /**
     * Follows the same rule as serviceType: only roles "8", "7", "6" and "10" set it.
     */
    private String serviceUserId;

    private PreferenceOpenHelper prefs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_provider_mineorder, container, false);
        context = view.getContext();
        // bind must come before initViews, which configures the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onCreateView fetches nothing, so this is the first request. It repeats on every resume and
     * clears the rows each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDatas();
    }

    public void initViews() {
        prefs = new PreferenceOpenHelper(getActivity(), "user");
        orderList = new ArrayList<>();
        presenter = new MineOrderPresenter(context, this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Pull-down clears the rows, reloads page one, and ends the spinner right after the
        // request is sent.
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

        // Pull-up asks for the next page with the same service type and id, and closes the footer
        // straight away.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (adapter != null) {
                    loadMoreData();
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
        // Rows pass the title through getSubString with 16 here. Internal orders also fill in the
        // position name.
        adapter = new MineOrderAdapter<OrderDetailsModel>(orderList, R.layout.frag_provider_mineorder_item, context) {
            @Override
            public void bindView(ViewHolder holder, OrderDetailsModel model) {
                bindModel(holder, model);
            }

            private void bindModel(ViewHolder viewHolder, final OrderDetailsModel model) {
                viewHolder.setText(R.id.price, "￥ " + model.getOrders_total());
                viewHolder.setText(R.id.title, CommonUtil.getSubString(model.getProject_name(), 16));
                viewHolder.setText(R.id.time, model.getCreatetm());
                viewHolder.setText(R.id.type, model.getOrder_type_name());
                viewHolder.setText(R.id.company, model.getCompany());
                viewHolder.setText(R.id.address, model.getCom_address());
                viewHolder.setText(R.id.margin, "保证金 ￥" + model.getEnsure_price());

                // Status "02" with is_internal "1" gets the fixed dispatching text; every other
                // case shows the server's status name.
                if (model.getOrder_status().equals("02")) {
                    if (model.getIs_internal().equals("1")) {
                        viewHolder.setText(R.id.status, "派单中");
                    } else {
                        viewHolder.setText(R.id.status, model.getOrder_status_name());
                    }
                } else {
                    viewHolder.setText(R.id.status, model.getOrder_status_name());
                }

                // The ll_internal block and its position text are shown only for internal orders
                // and hidden for all others.
                if (model.getIs_internal().equals("1")) {
                    viewHolder.getView(R.id.ll_internal).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.position, model.getPosition_name());
                } else {
                    viewHolder.getView(R.id.ll_internal).setVisibility(View.GONE);
                }
            }
        };
        listview.setEmptyView(emptyView);
        adapter.setPresenter(presenter);
        listview.setAdapter(adapter);
    }

    /**
     * 初始化界面数据
     */
    public void initDatas() {
        // map the stored role to the service type and the id to query with
        if (prefs.getString("role", "").equals("8")) {
            // Role "8" sends service_type "0" with the company id, and "7" sends "1" with the user
            // id. Both "6" and "10" send "2" with the user id.
            serviceType = "0";
            serviceUserId = CommonUtil.getQy_company_id();
        } else if (prefs.getString("role", "").equals("7")) {
            serviceType = "1";
            serviceUserId = CommonUtil.getUserId();
        } else if (prefs.getString("role", "").equals("6")) {
            serviceType = "2";
            serviceUserId = CommonUtil.getUserId();
        } else if (prefs.getString("role", "").equals("10")) {
            serviceType = "2";
            serviceUserId = CommonUtil.getUserId();
        }
        // The request is only sent once the adapter exists. Existing rows are cleared and paging
        // restarts at 1.
        if (adapter != null) {
            if (!adapter.isEmpty()) {
                adapter.clear();
            }
            pageNum = 1;
            Map<String, Object> params = new HashMap<>();
            params.put("service_user_id", serviceUserId);
            params.put("page_num", pageNum);
            params.put("page_size", pageSize);
            params.put("service_type", serviceType);
            presenter.getDatas(params);
        }
    }


    /**
     * Pre-increment: after initDatas sets pageNum to 1, the first call asks for page 2 and the
     * next for page 3.
     */
    public void loadMoreData() {
        if (adapter != null) {
            Map<String, Object> params = new HashMap<>();
            Log.e("service_user_id", String.valueOf(serviceUserId));
            params.put("service_user_id", serviceUserId);
            params.put("page_num", ++pageNum);
            params.put("page_size", pageSize);
            params.put("service_type", serviceType);
            presenter.getDatas(params);
        }
    }


    /**
     * Skips null results and otherwise appends the response list. The local orderList shadows the
     * field, so the field stays the list the adapter was built with.
     */
    @Override
    public void success(Object obj) {
        if (obj != null) {
            ArrayList<OrderDetailsModel> orderList = (ArrayList<OrderDetailsModel>) ((ResultModel) obj).getResponse();
            adapter.addList(orderList);
        }
    }

    @Override
    public void fail(String error) {
        ToastUtil.tip(error);
    }

    @Override
    public void complete(Object obj) {
    }

    /**
     * Shows the success dialog only when the code is "000"; any other code shows nothing.
     */
    @Override
    public void checkSaveResult(Object obj) {
        if (((ResultModel) obj).getCode().equals("000")) {
            CommonUtil.showDialog(context, "请求验收成功");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
