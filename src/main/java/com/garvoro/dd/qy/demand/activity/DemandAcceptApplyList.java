/*
 * Shows a paged list of accept applications for the order in the "ordersid" extra, loaded through
 * AcceptApplyPresenter into an XRecyclerView with pull-to-refresh and load-more. requestList posts
 * the current page as JSON, and the presenter answers through showList or onFaild, which rebuild
 * or extend acceptList and close the loading indicator. The flags canLoad, loadingMore, firstPage
 * and noMore carry paging state between these calls, and canLoad blocks a second request while one
 * is pending. A local broadcast or a 1001 result from a child screen reloads the list, and a 1001
 * result also makes back navigation report 1001 instead of 1000.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.adapter.AcceptApplyAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.AcceptApplyContract;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.presenter.AcceptApplyPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Activity.CheckSaveActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//查询申请接单情况
public class DemandAcceptApplyList extends BaseActivity
        implements XRecyclerView.LoadingListener, AcceptApplyContract.AcceptApplyView {
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    private AcceptApplyContract.AcceptApplyPresenter presenter;
    @BindView(R.id.qy_provider_add)
    Button qyProviderAdd;
    @BindView(R.id.qy_accept_empty)
    LinearLayout qyAcceptEmpty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    XRecyclerView recyclerView;
    private AcceptApplyAdapter adapter;
    /**
     * pageNum counts from 1; pageSize also decides when the last page is reached and where
     * appended rows start.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private List<AcceptApplyModel> acceptList;
    private boolean noMore;
    private boolean loadingMore;
    private boolean firstPage = true;//第一页
    /**
     * Cleared when a refresh or load-more starts and set again when a response arrives.
     */
    private boolean canLoad = true;//能否加载
    private boolean isProvider = false;
    private boolean canAddApply = true;

    //广播变量
    private LocalBroadcastManager broadcastManager;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    private String ordersId;
    /**
     * Set once a child screen returns 1001, so onBackPressed tells the caller that the data
     * changed.
     */
    private boolean resultChanged;
    private boolean isMember;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_acceptapply);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding must happen before initData, which touches qyProviderAdd.
        ButterKnife.bind(this);
        initData();
        initToolbar();
        initBroadcast();
    }

    private void initData() {
        isProvider = getIntent().getBooleanExtra("isprovider", false);
        // Only presence matters here, so any non-null "ismember" value counts.
        isMember = getIntent().getStringExtra("ismember") != null;
        if (isProvider || isMember) {
            qyProviderAdd.setVisibility(View.VISIBLE);
            // If SERVICE_ORDERS_STATUS is "08", the button stays visible but addApplyOnClick only
            // shows a toast.
            canAddApply = !"08".equals(getIntent().getStringExtra("SERVICE_ORDERS_STATUS"));
        }
        recyclerView = (XRecyclerView) findViewById(R.id.qy_demand_accept_recycler);
        acceptList = new ArrayList<>();
        presenter = new AcceptApplyPresenter(this, this);
        requestList();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    //初始化广播接收
    private void initBroadcast() {
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refresh is skipped until the first response has built the adapter and attached
                // the loading listener.
                if (adapter != null) {
                    recyclerView.refresh();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is an inner object registered with the application-wide manager, so it must
        // be removed here or it keeps this activity referenced.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(1001);
        } else {
            setResult(1000);
        }
        super.onBackPressed();
    }

    private void requestList() {
        // ordersId is read again on every request, and addApplyOnClick forwards this value.
        ordersId = getIntent().getStringExtra("ordersid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", ordersId);
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getAcceptList(body, false);
    }

    @Override
    public void onSuccessful(BaseResultModel model) {

    }

    @Override
    public void onFaild(String msg) {
        canLoad = true;
        // A "no message" reply means no rows: on the first page the empty view appears, and
        // otherwise only the spinner stops.
        if (msg.equals(getResources().getString(R.string.no_msg))) {
            if (firstPage) {
                qyAcceptEmpty.setVisibility(View.VISIBLE);
            } else if (loadingMore) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        } else {
            ToastUtil.tip(msg);
            if (loadingMore) {
                // A failed load-more rolls pageNum back so the same page is asked for again, e.g.
                // page 3 fails, pageNum returns to 2, and the next onLoadMore requests 3.
                pageNum -= 1;
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void LoadComplete(boolean sucess) {
    }

    @Override
    public void showList(List<AcceptApplyModel> dataList, boolean isRefresh) {
        qyAcceptEmpty.setVisibility(View.GONE);
        //判断最后一页
        if (dataList.size()<pageSize){
            noMore = true;
        }else {
            noMore = false;
        }
        // A refresh replaces the list and a load-more appends to it.
        if (!loadingMore) acceptList.clear();
        acceptList.addAll(dataList);
        updateAdapter();
        canLoad = true;
    }

    private void updateAdapter() {
        // The first response creates the adapter and sets up the list once; firstPage then stays
        // false, so later responses only notify.
        if (firstPage) {
            adapter = new AcceptApplyAdapter(this, R.layout.qy_demand_accept_item,
                    acceptList, isProvider, getIntent().getStringExtra("project_name"), null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setRefreshProgressStyle(8);
            recyclerView.setLoadingMoreProgressStyle(2);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultFootView().setLoadingHint(getResources().getString(R.string.qy_demand_loading));
            adapter.setListener(new AcceptApplyAdapter.OnItemClickListener() {
                @Override
                public void ItemOnClick(Intent intent) {
                    intent.putExtra("project_name", getIntent().getStringExtra("project_name"));
                    // Request code 1008 is used so that a 1001 result from the item screen reloads
                    // this list.
                    startActivityForResult(intent, 1008);
                }
            });
            firstPage = false;
        }else {
            recyclerView.setNoMore(noMore);
            if (loadingMore) {
                recyclerView.loadMoreComplete();
                // The appended rows start at (pageNum - 1) * pageSize, e.g. page 3 with size 5
                // inserts from index 10 to the end of acceptList.
                int start = (pageNum - 1) * pageSize;
                adapter.notifyItemRangeInserted(start, acceptList.size() - start);
            } else {
                recyclerView.refreshComplete();
                adapter.notifyDataSetChanged();
            }
            canLoad = true;
        }
    }

    @Override
    public void onRefresh() {
        LogUtil.e("canChange", canLoad + "");
        if (canLoad) {
            pageNum = 1;
            requestList();
            loadingMore = false;
            canLoad = false;
        }
    }

    @Override
    public void onLoadMore() {
        if (canLoad) {
            pageNum += 1;
            requestList();
            loadingMore = true;
            canLoad = false;
        } else {
            LogUtil.e("canChange", canLoad + "");
        }
    }

    //接收回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. The list is emptied first so old rows disappear, and
        // loadingMore is cleared so showList replaces rows rather than appending.
        if (resultCode == 1001) {
            //刷新列表
            LogUtil.e("result", "执行了----------");
            if (acceptList != null && adapter != null) {
                acceptList.clear();
                adapter.notifyDataSetChanged();
            }
            resultChanged = true;
            pageNum = 1;
            loadingMore = false;
            requestList();
        }
    }

    @OnClick(R.id.qy_provider_add)
    public void addApplyOnClick() {
        if (canAddApply) {
            Intent intent = new Intent(this, CheckSaveActivity.class);
            // ordersId was filled by the requestList call in initData, and the project name is
            // forwarded under the key "projectname".
            intent.putExtra("ordersid", ordersId);
            intent.putExtra("sp_user_id",getIntent().getStringExtra("sp_user_id"));
            if (getIntent().hasExtra("project_name"))
                intent.putExtra("projectname", getIntent().getStringExtra("project_name"));
            startActivityForResult(intent, 1008);
        }else {
            ToastUtil.tip("该订单已完成，无法添加申请");
        }
    }

}
