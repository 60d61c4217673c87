/*
 * Lists recommended stores in a three-column grid and opens a store page on tap. onCreate binds
 * the views and asks WZCheckPricePresenter for recommendations. The answer comes back through
 * getStoreRecomResult, which builds the adapter. That is the only CheckPriceView callback that
 * acts; the rest are empty, so other results and failures leave the grid unchanged.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Adapter.WZStoreRecomAdapter;
import com.garvoro.dd.wz.Contract.WZCheckPriceContract;
import com.garvoro.dd.wz.Model.WZParamModel;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZCheckPricePresenter;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreActivity extends BaseActivity implements WZCheckPriceContract.CheckPriceView {

    @BindView(R.id.qy_provider_recommend_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.provider_recommend_store_recycler)
    RecyclerView recommendRecycler;
    private WZStoreRecomAdapter adapter;
    private WZCheckPricePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_provider_recommend_store);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // The request goes out before the toolbar listener is set. The grid stays empty until the
        // result callback runs.
        loadData();
        initToolbar();
    }

    private void loadData() {
        presenter = new WZCheckPricePresenter(this, this);
        presenter.getStoreRecom();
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
     * Uses plain startActivity, so this screen returns no result to its caller.
     */
    public static void starAction(Activity form) {
        Intent to = new Intent(form, RecommendStoreActivity.class);
        form.startActivity(to);
    }

    @Override
    public void success(Object model) {

    }

    @Override
    public void fail(String result) {

    }

    @Override
    public void complete(Object complete) {

    }

    @Override
    public void getProductResult(Object result) {

    }

    @Override
    public void getCategoryResult(Object result) {

    }

    @Override
    public void getStoreRecomResult(Object result) {
        // The result is taken to be a ResultModel whose response is an ArrayList of WZSeller. Each
        // call replaces the adapter with a new one over that list.
        showStores((ArrayList<WZSeller>) ((ResultModel) result).getResponse());
    }

    @Override
    public void getStoreNearbyResult(Object result) {

    }

    @Override
    public void getAnnouncementResult(Object result) {

    }

    @Override
    public void getBannerLisrt(List<WZParamModel> banners) {

    }

    /**
     * sellers is final so the click listener can index into the same list the adapter shows. For
     * example, pos 2 opens the third seller's store.
     */
    private void showStores(final List<WZSeller> sellers) {
        adapter = new WZStoreRecomAdapter(this, sellers);
        adapter.setOnItemClickListener(new WZStoreRecomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(RecommendStoreActivity.this, WZStoreActivity.class);
                // Only the seller's user_id is passed on, under the key "user_id".
                intent.putExtra("user_id", sellers.get(pos).getUser_id());
                startActivity(intent);
            }
        });
        // A span count of 3 puts three stores in each row. For example, seven sellers fill two
        // full rows and put one store on a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recommendRecycler.setLayoutManager(gridLayoutManager);
        recommendRecycler.setAdapter(adapter);
    }
}
