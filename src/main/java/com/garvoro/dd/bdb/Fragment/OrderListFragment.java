/*
 * Shows a paged, pull-to-refresh list of orders, either those of a regular user (type 0) or those
 * assigned to a worker (type 1), filtered by a kind string. getInstance stores type and kind as
 * arguments, and onCreateView reads them before setupList picks the matching adapter and starts
 * the first load. onRefresh and onLoadMore share pageNum and build the same JSON request body,
 * differing only in the page and the user-id key. The presenter answers through getData or
 * getWorkData, which replace or append rows, and through LoadComplete, which stops the spinner. A
 * local broadcast and a returning child screen both lead back to onRefresh.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.ServiceOrderAdapter;
import com.garvoro.dd.bdb.Adapter.WorkerOrderAdapter;
import com.garvoro.dd.bdb.Contract.ServiceListContract;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.ServiceListPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as both the list's loading listener and the presenter's view, so list gestures and network
 * answers meet in this class.
 */
public class OrderListFragment extends Fragment implements XRecyclerView.LoadingListener, ServiceListContract.IServiceListView {

    private View rootView;

    Unbinder binder;

    private ServiceListPresenter presenter;
    /**
     * Set to 1 by each refresh and raised by one before each load-more request; for example, a
     * refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    private int pageNum;
    private PreferenceOpenHelper preferenceHelper;
    private ServiceOrderAdapter serviceOrderAdapter;
    private WorkerOrderAdapter workerOrderAdapter;
    private int type;//0普通用户的订单 1师傅的订单

    @BindView(R.id.xv_list)
    XRecyclerView mXrvList;

    private LocalBroadcastManager broadcastManager;

    private IntentFilter intentFilter;

    private BroadcastReceiver receiver;
    /**
     * Backing list for the type 0 adapter. It is cleared or appended in place and then announced
     * with notifyDataSetChanged.
     */
    private List<ServiceOrderModel> serviceOrders = new ArrayList<>();

    /**
     * Backing list for the type 1 adapter, handled the same way in getWorkData.
     */
    private List<ServiceOrderModel> workerOrders = new ArrayList<>();
    private List<Integer> selectedIds = new ArrayList<>();

    private String kind;//订单种类
    private Fragment fragment = null;


    /**
     * Sent with every request, so each page asks for at most 10 orders.
     */
    private int pageSize = 10;

    /**
     * Passing values through arguments rather than fields lets them survive when the system
     * re-creates the fragment.
     */
    public static OrderListFragment getInstance(int type,String kind) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("kind", kind);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, container, false);
        // Binding has to happen before setupList, which reads mXrvList.
        binder = ButterKnife.bind(this, rootView);
        presenter = new ServiceListPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        Bundle args = getArguments();
        // Without arguments, type keeps its default of 0 and kind stays null.
        if (args != null) {
            type = args.getInt("type");
            kind = args.getString("kind");
        }
        setupList();
        initData();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with the application context here and unregistered in onDestroy, so the
        // receiver lives as long as the fragment rather than its view.
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the extra value workerRefreshOrder reloads the list; other broadcasts on
                // this action are ignored.
                if (intent.getStringExtra("receiver").equals("workerRefreshOrder")) {
                    onRefresh();
                }

            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    private void setupList() {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(mXrvList.getLayoutParams());
        marginLayoutParams.setMargins(0, 10, 0, 0);
        mXrvList.requestLayout();
        mXrvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        mXrvList.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXrvList.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        // type picks exactly one adapter; any value other than 0 or 1 leaves the list without an
        // adapter.
        if (type == 1) {
            workerOrderAdapter = new WorkerOrderAdapter(
                    MainApp.getContext(),
                    R.layout.item_user_service_order,
                    workerOrders,
                    null);
            workerOrderAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object item, final int position) {
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("tag", "order_detail");
                    intent.putExtra("orderid",workerOrders.get(position).getOrdersid());
                    // The detail screen receives type as a String here, while the assess screen
                    // below receives it as an int.
                    intent.putExtra("type", String.valueOf(1));
                    // Request code 1001; onActivityResult refreshes when the returning screen sets
                    // result code 1001.
                    startActivityForResult(intent,1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object item, int i) {
                    return false;
                }
            });
            mXrvList.setAdapter(workerOrderAdapter);
        } else if (type == 0) {
            serviceOrderAdapter = new ServiceOrderAdapter(
                    MainApp.getContext(),
                    R.layout.item_user_service_order,
                    serviceOrders,
                    null);
            serviceOrderAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object item, final int position) {
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("tag", "order_detail");
                    intent.putExtra("orderid",serviceOrders.get(position).getOrdersid());
                    intent.putExtra("type", String.valueOf(0));
                    startActivityForResult(intent,1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object item, int i) {
                    return false;
                }
            });
            // Tapping the assess action of a user order opens the assess screen for that order id.
            serviceOrderAdapter.setListener(new ServiceOrderAdapter.AssessBackListener() {
                @Override
                public void AssessBack(String ordersId) {
                    Intent intent = new Intent(MainApp.getContext(),MenuActivity.class);
                    intent.putExtra("tag","order_assess");
                    intent.putExtra("type",0);
                    intent.putExtra("ordersId",ordersId);
                    startActivityForResult(intent,1001);
                }
            });
            mXrvList.setAdapter(serviceOrderAdapter);
        }
        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        // Starts the first load through the listener set just above, so it must come after
        // setLoadingListener.
        mXrvList.refresh();

    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mXrvList, which is why LoadComplete and the data callbacks check it for
        // null.
        binder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }


    @Override
    public void onRefresh() {
        // Every refresh restarts from the first page.
        pageNum = 1;
        if (type == 0) {
            HashMap<String,String> params = new HashMap<>();
            params.put("page_num", String.valueOf(pageNum));
            params.put("page_size", String.valueOf(pageSize));
            // Reads the user id saved in the user preferences, or an empty string when none is
            // stored.
            params.put("userid",preferenceHelper.getString("userId",""));
            params.put("kind",kind);
            // Gson turns the map into a flat JSON object whose values are all strings, such as "1"
            // for page_num and "10" for page_size.
            String json = new Gson().toJson(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // false marks this as a refresh rather than a load-more; the view callbacks take the
            // same kind of flag to choose between replacing and appending rows.
            presenter.getServiceList(requestBody, false);
        } else if (type == 1) {
            HashMap<String,String> params = new HashMap<>();
            params.put("page_num", String.valueOf(pageNum));
            params.put("page_size", String.valueOf(pageSize));
            // Worker orders are looked up by service_user_id instead of userid; the other fields
            // match the user request.
            params.put("service_user_id",preferenceHelper.getString("userId",""));
            params.put("kind",kind);
            String json = new Gson().toJson(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getWorkerList(requestBody, false);
        }
    }

    @Override
    public void onLoadMore() {
        if (type == 0) {
            // The page number is raised before the request is sent, so the request asks for the
            // next page.
            pageNum++;
            HashMap<String,String> params = new HashMap<>();
            params.put("page_num", String.valueOf(pageNum));
            params.put("page_size", String.valueOf(pageSize));
            params.put("userid",preferenceHelper.getString("userId",""));
            params.put("kind",kind);
            String json = new Gson().toJson(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getServiceList(requestBody, true);
        } else if (type == 1) {
            pageNum++;
            HashMap<String,String> params = new HashMap<>();
            params.put("page_num", String.valueOf(pageNum));
            params.put("page_size", String.valueOf(pageSize));
            params.put("service_user_id",preferenceHelper.getString("userId",""));
            params.put("kind",kind);
            String json = new Gson().toJson(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getWorkerList(requestBody, true);
        }
    }

    @Override
    public void onSuccessful(List<ServiceOrderModel> data) {

    }

    @Override
    public void onFaild(String msg) {
        // A failure is only logged; the list's spinner is stopped through LoadComplete, not here.
        LogUtil.v("aria",msg);
    }

    /**
     * Stops whichever spinner the finished request started.
     */
    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXrvList != null) {
            if (isLoadMore) {
                mXrvList.loadMoreComplete();
            } else {
                mXrvList.refreshComplete();
            }
        }
    }

    @Override
    public void getData(List<ServiceOrderModel> data, boolean isLoadMore) {
        // A refresh drops the old rows first, so an empty first page leaves the list empty.
        if (!isLoadMore) {
            serviceOrders.clear();
        }
        if (data == null || data.size() == 0) {
            if (mXrvList != null) {
                // An empty or null page tells the list there is nothing more to load.
                mXrvList.setNoMore(true);
            }
        } else {
            serviceOrders.addAll(data);
        }
        serviceOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWorkData(List<ServiceOrderModel> data, boolean isLoadMore) {
        // Same replace-or-append logic as getData, applied to the worker list and its adapter.
        if (!isLoadMore) {
            workerOrders.clear();
        }
        if (data == null || data.size() == 0) {
            if (mXrvList != null) {
                mXrvList.setNoMore(true);
            }
        } else {
            workerOrders.addAll(data);
        }
        workerOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen that returns 1001 reloads the list,
        // whatever the request code.
        if (resultCode == 1001) {
            onRefresh();
        }
    }
}
