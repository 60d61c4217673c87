/*
 * Shows the payment-application list for one order and lets a supplier add an application or
 * confirm a payment from a row. onCreate binds the views and then calls initViews, which builds
 * the shared moneyList and the presenter and sends the first list request. The presenter answers
 * through showList, onFaild or showTip. Each later reload goes through refreshList: a local
 * broadcast, a child screen returning 1001, or any tip. refreshList empties moneyList before
 * asking again, because showList appends to it and attaches a new adapter each time.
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
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.adapter.ApplyMoneyAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.ApplyMoneyContract;
import com.garvoro.dd.qy.demand.model.ApplyMoneyModel;
import com.garvoro.dd.qy.demand.presenter.ApplyMoneyPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Activity.RequestPayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 付款申请列表
 */

public class DemandApplyMoney extends BaseActivity implements ApplyMoneyContract.ApplyMoneyView {

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    /**
     * Empty-state panel. It is shown only when the failure message equals the no_msg string, and
     * showList hides it again.
     */
    @BindView(R.id.qy_applyMoney_empty)
    LinearLayout qyApplyMoneyEmpty;
    /**
     * Only initViews makes this button visible, and only for suppliers.
     */
    @BindView(R.id.qy_provider_add)
    Button qyProviderAdd;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Looked up with findViewById in initViews rather than bound, so it is null until initViews
     * runs.
     */
    XRecyclerView recyclerView;


    /**
     * adapter
     */
    private ApplyMoneyAdapter adapter;
    /**
     * Backing list handed to every adapter that setupAdapter creates; showList appends to it and
     * refreshList clears it.
     */
    private List<ApplyMoneyModel> moneyList;

    private boolean initializing = true;
    /**
     * presenter
     */
    private ApplyMoneyContract.ApplyMoneyPresenter presenter;
    /**
     * common data
     */
    private boolean isProvider = false;//是否供货商
    //订单id
    private String ordersId;

    /**
     * Stays true for non-suppliers. For a supplier it becomes false when the status extra is "08",
     * and the add button then shows a tip instead of opening the payout screen.
     */
    private boolean canAddApply = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_applymoney);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initViews();
        initToolbar();
        initBroadcast();//广播
    }

    private void initViews() {
        if (getIntent().getBooleanExtra("isprovider", false)) {
            qyProviderAdd.setVisibility(View.VISIBLE);
            isProvider = true;
            // A missing status extra gives null, and !"08".equals(null) is true, so adding stays
            // allowed.
            canAddApply = !"08".equals(getIntent().getStringExtra("SERVICE_ORDERS_STATUS"));//8.订单完成
        }
        recyclerView = (XRecyclerView) findViewById(R.id.qy_demand_applyMoney_recycler);
        moneyList = new ArrayList<>();
        // The presenter must exist before loadApplyMoneyList, which calls it at once.
        presenter = new ApplyMoneyPresenter(this, this);
        loadApplyMoneyList();
        initializing = false;
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 广播
     */
    //局部应用内广播管理器
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    private void initBroadcast() {
        // Registered on the application context's local manager; onDestroy unregisters this same
        // receiver.
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The adapter stays null until the first showList, so broadcasts that arrive
                // before any list has loaded are ignored.
                if (adapter != null) {
                    refreshList();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * 获取付款申请列表
     */
    private void loadApplyMoneyList() {
        HashMap<String, String> map = new HashMap<>();
        // The order id is re-read from the intent on every load. If the extra is missing the value
        // is null, and Gson leaves that key out of the JSON.
        ordersId = getIntent().getStringExtra("ordersid");
        map.put("ordersid", ordersId);
        // Asks for up to 100 rows in one page. setupAdapter turns paging off, so no later page is
        // ever requested.
        map.put("page_size", "100");//单页100个
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getApplyMoneyList(body);
    }

    @Override
    public void onSuccessful(BaseResultModel model) {

    }

    @Override
    public void onFaild(String msg) {
        // The no_msg string stands for an empty result, so it shows the empty panel instead of a
        // toast. Any other message is toasted and logged.
        if (msg.equals(getResources().getString(R.string.no_msg))) {
            qyApplyMoneyEmpty.setVisibility(View.VISIBLE);
        } else {
            CommonUtil.showToast(MainApp.getContext(), msg);
            LogUtil.e("error", msg);
        }
    }

    @Override
    public void LoadComplete(boolean isNextPage) {

    }

    @Override
    public void showList(List<ApplyMoneyModel> mList) {
        // Appends rather than replaces, so a reload is correct only after refreshList has cleared
        // the list.
        qyApplyMoneyEmpty.setVisibility(View.GONE);
        moneyList.addAll(mList);
        setupAdapter();
    }

    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        // Every tip triggers a full reload of the list.
        refreshList();
    }

    /**
     * 设置adapter
     */
    private void setupAdapter() {
        adapter = new ApplyMoneyAdapter(this, R.layout.qy_demand_applymoney_item, moneyList, isProvider, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off, so reloads come only from refreshList.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // A row's pay tap reports its apply id here, and submitPay sends it to presenter.surePay.
        adapter.setPayListener(new ApplyMoneyAdapter.payCallBack() {
            @Override
            public void payCallBack(String applyId) {
                submitPay(applyId);
            }
        });
    }


    private void submitPay(String applyId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyid", applyId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.surePay(body);
    }

    @OnClick(R.id.qy_provider_add)
    public void addAcceptOnClick() {
        if (canAddApply) {
            Intent intent = new Intent(DemandApplyMoney.this, RequestPayoutActivity.class);
            // Passes the order JSON from this screen's "model" extra to the payout screen; 1023 is
            // the request code.
            intent.putExtra("QyOrdersModel", getIntent().getStringExtra("model"));
            startActivityForResult(intent, 1023);
        } else {
            ToastUtil.tip("该订单已完成，无法添加申请！");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: any child that returns 1001 triggers a reload, whatever
        // the request code.
        if (resultCode == 1001) {
            refreshList();
        }
    }

    private void refreshList() {
        // Both are null before the first showList. In that case there is nothing to clear, but the
        // load still runs.
        if (moneyList != null && adapter != null) {
            moneyList.clear();
            adapter.notifyDataSetChanged();
        }
        loadApplyMoneyList();
    }

}
