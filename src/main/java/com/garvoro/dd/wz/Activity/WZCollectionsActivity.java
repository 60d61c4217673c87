/*
 * Lists the user's favourites a page at a time through WZCollectionPresenter and an XRecyclerView.
 * Pulling to refresh resets pageNum to 1 and loading more raises it, and both go through
 * loadCollections, which posts the user id, page number and page size as a JSON body. The
 * presenter answers in showList and says whether the page replaces or extends the shared
 * collections list. Removing a favourite posts the user and product ids, and the tip that comes
 * back triggers a full refresh. The base-view callbacks at the end do nothing.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Adapter.WZCollectionAdapter;
import com.garvoro.dd.wz.Contract.WZCollectionContract;
import com.garvoro.dd.wz.Model.WZCollectionModel;
import com.garvoro.dd.wz.Presenter.WZCollectionPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user's favourite products, a page at a time. A row opens the product (request 3099, which
 * reloads the list when the product's favourite state changed); its button removes it.
 */
public class WZCollectionsActivity extends BaseActivity implements WZCollectionContract.WZCollectionView, XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private TextView emptyView;
    private WZCollectionAdapter adapter;
    /**
     * Passed to the adapter when it is created; showList only clears this one list object and adds
     * to it, and never reassigns it.
     */
    private List<WZCollectionModel> collections = new ArrayList<>();
    private WZCollectionPresenter presenter;
    /**
     * A 1-based page number, reset to 1 on refresh and raised by one before each load-more
     * request: after a refresh, two load-mores ask for pages 2 and 3.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_collections);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.wz_collection_empty);
        recyclerView = (XRecyclerView) findViewById(R.id.wz_collection_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        adapter = new WZCollectionAdapter(this, R.layout.wz_item_collection, collections, null);
        adapter.setListener(new WZCollectionAdapter.btnListener() {
            @Override
            public void removeBtnOnClick(String productID, int position) {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getUserId());
                params.put("products_id", productID);
                // The presenter is assigned further down in onCreate, before any page can load, so
                // it is already set by the time a row with this button exists.
                presenter.removeCollection(toBody(params));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Created before the refresh call below, which starts the first page load through the
        // loading listener that uses this presenter.
        presenter = new WZCollectionPresenter(this, this);
        recyclerView.refresh();
    }

    private void loadCollections(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", CommonUtil.getUserId());
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        presenter.getCollectionsList(toBody(params), isRefresh);
    }

    /**
     * Gson turns the map into a JSON object of string values, with page numbers sent as text such
     * as "2". The result is logged and wrapped as a UTF-8 JSON request body.
     */
    private RequestBody toBody(Map<String, String> params) {
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1 and tells showList to replace the rows.
        pageNum = 1;
        loadCollections(true);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so this call asks for the page after the
        // last one loaded.
        pageNum++;
        loadCollections(false);
    }

    @Override
    public void showList(List<WZCollectionModel> records, boolean isRefresh) {
        // A refresh result clears the old rows and ends the pull indicator; a load-more result
        // ends the footer indicator instead.
        if (isRefresh) {
            collections.clear();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // A null or empty page marks the end, so further load-more is turned off; a page with rows
        // is appended.
        if (records == null || records.isEmpty()) {
            recyclerView.setNoMore(true);
        } else {
            collections.addAll(records);
        }
        // The empty view follows the whole list, not this page: an empty second page after 20 rows
        // keeps it hidden.
        emptyView.setVisibility(collections.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports a removal; the list is loaded again so it shows what remains.
     */
    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        recyclerView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the list as it is.
        if (requestCode == 3099 && resultCode == 1001) {
            recyclerView.refresh();
        }
    }

    /**
     * The generic base-view callbacks are empty here, because results arrive through showList and
     * showTip.
     */
    @Override
    public void onSuccessful(Object result) {
    }

    @Override
    public void onFaild(String msg) {
    }

    @Override
    public void LoadComplete(boolean loadMore) {
    }
}
