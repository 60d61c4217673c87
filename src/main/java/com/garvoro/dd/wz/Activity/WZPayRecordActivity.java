/*
 * Lists the stored user's payment records in a paged list with pull-to-refresh. onCreate binds the
 * views. Then initData creates the presenter, the "user" preference store and the backing list
 * before initRecyclerView builds the adapter over that list and calls refresh(), which loads page
 * 1 through onRefresh. Each page request goes from loadPayList to the presenter. The answer comes
 * back through getWZOrderResult (rows) and LoadComplete (stop the spinner), both carrying the same
 * loadMore flag. pageNum is the state these calls share: it is reset to 1 on refresh and advanced
 * only when a load-more result arrives.
 */
package com.garvoro.dd.wz.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Adapter.PayRecordAdapter;
import com.garvoro.dd.wz.Contract.WZOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZOrderListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZPayRecordActivity extends BaseActivity implements XRecyclerView.LoadingListener, WZOrderListContract.WZOrderView {
    @BindView(R.id.wz_pay_record_toolbar)
    Toolbar wzPayRecordToolbar;
    @BindView(R.id.wz_pay_record_empty)
    TextView wzPayRecordEmpty;
    @BindView(R.id.wz_pay_record_recycler)
    XRecyclerView wzPayRecordRecycler;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private PayRecordAdapter payRecordAdapter;
    private PreferenceOpenHelper preferenceHelper;
    private List<WZOrdersModel> orders;
    private WZOrderListContract.WZOrderListPresenter orderListPresenter;
    /**
     * Page the list has reached: set to 1 when a refresh starts and raised by one each time a
     * load-more result comes back.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request, sent as page_size.
     */
    private int pageSize = 20;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, WZPayRecordActivity.class));
    }


    /**
     * Sends one page request. The fields go into a string map, so every value is a string in the
     * JSON; page 2 is sent as page_num "2" and page_size "20". A user id missing from the
     * preferences is sent as an empty string. loadMore passes through to the reply, where it
     * decides between append and replace and which spinner stops.
     */
    private void loadPayList(int pagenum, boolean loadMore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page_num", String.valueOf(pagenum));
        map.put("page_size", String.valueOf(pageSize));
        map.put("user_id", preferenceHelper.getString("userId", ""));
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        orderListPresenter.getPayMentList(body, loadMore);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_act_pay_record);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding must happen before initData, since initRecyclerView uses the bound recycler.
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }


    private void initData() {
        orderListPresenter = new WZOrderListPresenter(this, this);
        preferenceHelper = new PreferenceOpenHelper(this, "user");
        // The adapter is built over this same list object, so getWZOrderResult changes rows by
        // editing it in place and then notifying.
        orders = new ArrayList<WZOrdersModel>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wzPayRecordRecycler.setLayoutManager(layoutManager);
        wzPayRecordRecycler.setRefreshProgressStyle(25);
        wzPayRecordRecycler.setLoadingMoreProgressStyle(25);
        wzPayRecordRecycler.setLoadingListener(this);
        payRecordAdapter = new PayRecordAdapter(this, R.layout.item_pay_record, orders, null);
        wzPayRecordRecycler.setAdapter(payRecordAdapter);
        wzPayRecordRecycler.setPullRefreshEnabled(true);
        wzPayRecordRecycler.setLoadingMoreEnabled(true);
        View headView = getLayoutInflater().inflate(R.layout.head_pay_record, null);
        headView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wzPayRecordRecycler.addHeaderView(headView);
        // Comes last, after the listener and pull refresh are set, and starts the first load of
        // page 1 through onRefresh.
        wzPayRecordRecycler.refresh();
    }

    private void initToolbar() {
        wzPayRecordToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Left empty; rows reach this screen through getWZOrderResult.
     */
    @Override
    public void onSuccessful(List<WZOrdersModel> datas) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean loadMore) {
        // The binding's unbind sets this field to null, so a reply arriving after that is ignored
        // here.
        if(wzPayRecordRecycler==null)
            return;
        // Stops whichever spinner belongs to the request that just finished.
        if (loadMore)
            wzPayRecordRecycler.loadMoreComplete();
        else
            wzPayRecordRecycler.refreshComplete();
    }

    @Override
    public void getWZOrderResult(List<WZOrdersModel> datas, boolean loadMore) {
        // A refresh replaces the list. A load-more keeps it and moves pageNum on, even when the
        // page comes back empty.
        if(!loadMore){
            orders.clear();
        }else{
            pageNum++;
        }
        // Null or empty data switches off further load-more, on a refresh as well, so an empty
        // first page also ends paging.
        if(datas!=null&&datas.size()!=0){
            orders.addAll(datas);
        }else{
            if(wzPayRecordRecycler!=null){
                wzPayRecordRecycler.setNoMore(true);
            }
        }
        payRecordAdapter.notifyDataSetChanged();
    }


    @Override
    public void updateRes(String res) {
    }

    @Override
    public void deliverRes(String res) {
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        //下拉刷新的时候加载第一页
        loadPayList(pageNum, false);
    }

    @Override
    public void onLoadMore() {
        //上拉刷新，加载对应页的订单
        // Asks for the page after pageNum; getWZOrderResult advances the counter once that page
        // arrives. After a refresh (pageNum 1), the first load-more asks for page 2.
        loadPayList(pageNum + 1, true);
    }

}
