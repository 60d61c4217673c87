/*
 * Lists transactions for one order, status and form id in a pull-to-refresh, load-more
 * RecyclerView. initView re-reads the three values from the arguments, builds the presenter and
 * adapter, and requests the first page at once. Each request sends a JSON body to
 * TransactionManagerPresenter.swList, which answers through showList or showEmpty. Here pageNum
 * counts pages already shown: a load-more asks for pageNum + 1, and showList advances pageNum only
 * when that page arrives. The loadingMore field records the kind of the last request for
 * showEmpty.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.TransactionManagerListAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandTransactionManagerListFragment extends BaseFragment implements XRecyclerView.LoadingListener, TransactionManagerContract.TransactionManagerView {

    private TransactionManagerPresenter presenter;
    @BindView(R.id.transactionManagerListRecycler)
    public XRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    LinearLayout empty;
    private TransactionManagerListAdapter adapter;
    private List<InternalTransactionModel> transactionList;

    private boolean noMore;
    /**
     * Only onRefresh and onLoadMore set this. It is false from creation, so the request made in
     * initView counts as a refresh for showEmpty.
     */
    private boolean loadingMore;

    /**
     * A page shorter than 15 rows marks the end of the list in showList.
     */
    private int pageSize = 15;
    private int pageNum = 1;
    public String type;
    private String status;
    private String orderId;

    /**
     * The values go into both the fields and the arguments. initView overwrites the fields with
     * the same values from the arguments, and after re-creation only the arguments remain.
     */
    public static DemandTransactionManagerListFragment newIntance(String orderId, String status, String type) {
        DemandTransactionManagerListFragment DemandTransactionManagerListFragment = new DemandTransactionManagerListFragment();
        DemandTransactionManagerListFragment.status = status;
        DemandTransactionManagerListFragment.type = type;
        DemandTransactionManagerListFragment.orderId = orderId;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("status", status);
        args.putString("type", type);
        DemandTransactionManagerListFragment.setArguments(args);
        return DemandTransactionManagerListFragment;
    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_transaction_manager_list;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            status = getArguments().getString("status");
            type = getArguments().getString("type");
        }
        // initData must run before initRecycler, which passes transactionList to the adapter. The
        // request comes last so that the presenter exists when requestList calls it.
        initData();
        initRecycler();
        requestList(false);

    }

    private void initData() {
        transactionList = new ArrayList<>();
        presenter = new TransactionManagerPresenter(getActivity(), this);

    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TransactionManagerListAdapter(getActivity(), transactionList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(8);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));

    }

    private void requestList(boolean loadingMore) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ordersid", orderId);
        paramsMap.put("status", status);
        // The fragment's type argument is sent as the form id.
        paramsMap.put("formid", type);
        paramsMap.put("userid", CommonUtils.getUserId());
        // After pages 1 and 2 are shown, pageNum is 2, so a load-more asks for page 3. If that
        // page never arrives, pageNum stays 2 and the next load-more asks for page 3 again.
        paramsMap.put("page_num", loadingMore ? pageNum + 1 : pageNum);
        paramsMap.put("page_size", pageSize);

        String strEntity = new Gson().toJson(paramsMap);
        LogUtil.e("json", strEntity);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.swList(body, loadingMore);
    }

    /**
     * showMsg, showDetail and showViewList belong to the view contract and do nothing in this
     * fragment.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showList(List<InternalTransactionModel> posts, boolean loadingMore) {
        empty.setVisibility(View.GONE);
        noMore = posts.size() < pageSize;
        recyclerView.setNoMore(noMore);
        //如果是下拉刷新，先清空列表
        if (!loadingMore) {
            transactionList.clear();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
            pageNum++;
        }
        if (posts != null) {
            transactionList.addAll(posts);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // An empty load-more page only stops the footer spinner and keeps the current rows. An
        // empty first page or refresh empties the list and shows the empty view.
        if (loadingMore) {
            recyclerView.loadMoreComplete();
        } else {
            transactionList.clear();
            adapter.notifyDataSetChanged();
            empty.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting both pageNum and loadingMore before the request makes showList and showEmpty
        // treat the answer as page 1.
        pageNum = 1;
        loadingMore = false;
        requestList(false);
    }

    @Override
    public void onLoadMore() {
        // requestList asks for the page after pageNum; showList advances pageNum once it arrives.
        loadingMore = true;
        requestList(true);
    }

    @Override
    public void showDetail(Object detail) {

    }

    @Override
    public void showViewList(List<SwListModel> swListModelList) {

    }

}
