/*
 * Shows a paged, pull-to-refresh list of products and opens a comment screen for the tapped one.
 * onCreate sets up the XRecyclerView and its loading listener and then calls refresh, which makes
 * the listener ask the presenter for page one. That request is the plain product list, or a
 * keyword search when the launching intent carried "key_word". The presenter answers through the
 * view callbacks: getWZProductResult replaces or extends the products list that the adapter
 * renders, and LoadComplete stops the indicator for the request type. pageNum is the shared page
 * cursor, reset on refresh and advanced on each load-more.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Adapter.WZProductAdapter;
import com.garvoro.dd.wz.Contract.WZProductListContract;
import com.garvoro.dd.wz.Model.WZProductAttributeModel;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductListPresenter;
import com.garvoro.dd.wz.UI.shoppingcart.WZSellerProductCommentFragemnt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZSellerProductsToCommentActivity extends BaseActivity implements WZProductListContract.WZProductView {
    public static final String PRODUCTLIST = "productlist";
    public static final String PRODUCTDETAIL = "productdetail";
    private Unbinder unbinder;
    private XRecyclerView recyclerView;
    private WZProductAdapter productAdapter;
    /**
     * Backing list shared by reference with productAdapter; the callbacks change this same
     * instance and then notify the adapter, so it must not be reassigned after the adapter is
     * built.
     */
    private ArrayList<WZProductsModel> products;
    private WZProductListPresenter presenter;
    private int startIndex = 0;
    /**
     * Page cursor and page size, sent as strings in every request; pageNum starts at 1.
     */
    private int pageNum = 1, pageSize = 10;
    private String keyword;
    private ImageView backButton;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // The presenter gets this activity as its view, so its results arrive through the callback
        // methods below.
        presenter = new WZProductListPresenter(this, this);
        setContentView(R.layout.wz_activity_seller_products_to_comment);
        //改变状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Extras may be absent, which leaves keyword null, and a null keyword selects plain
        // listing over search in both loading paths.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyword = extras.getString("key_word");
        }
        recyclerView = findViewById(R.id.wz_xv_list);
        backButton = findViewById(R.id.img_back);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so the next load-more resumes at page 2.
                pageNum = 1;
                if (keyword == null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page_num", String.valueOf(pageNum));
                    params.put("page_size", String.valueOf(pageSize));
                    // With the defaults the body is {"page_num":"1","page_size":"10"}, both values
                    // strings because the map is String to String; the false flag tells the result
                    // callback to clear the list first.
                    String postBody = new Gson().toJson(params);
                    LogUtil.i("productListPostBody", postBody);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                    presenter.getWZProductList(body, false);
                } else {
                    // Search passes the raw parameter map to getWZProductsBySearch rather than a
                    // JSON body.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page_num", String.valueOf(1));
                    params.put("page_size", String.valueOf(10));
                    params.put("keyword", keyword);
                    String postBody = new Gson().toJson(params);
                    LogUtil.i("productListPostBody", postBody);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                    presenter.getWZProductsBySearch(params, false);
                }
            }

            @Override
            public void onLoadMore() {
                // Example: after a refresh pageNum is 1, so the first load-more requests page_num
                // "2" and the next one "3"; only onRefresh sets it back.
                pageNum++;
                HashMap<String, String> params = new HashMap<>();
                params.put("page_num", String.valueOf(pageNum));
                params.put("page_size", String.valueOf(pageSize));
                // The body is serialized before keyword is added to params, so the list request
                // never carries keyword while the search map below does.
                String postBody = new Gson().toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                if (keyword == null) {
                    presenter.getWZProductList(body, true);
                } else {
                    params.put("keyword", keyword);
                    presenter.getWZProductsBySearch(params, true);
                }
            }
        });
        products = new ArrayList<>();
        productAdapter = new WZProductAdapter(this, R.layout.wz_item_products_list, products, null);
        productAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The position indexes the products list directly, which matches because the
                // adapter renders that same list.
                Intent intent = new Intent(WZSellerProductsToCommentActivity.this, WZSellerProductCommentFragemnt.class);

                // Uses the media path for the image extra when media is present and falls back to
                // the product's images value when it is null.
                if (products.get(position).getMedia() != null) {
                    intent.putExtra("p_img", products.get(position).getMedia().getPath());
                } else {
                    intent.putExtra("p_img", products.get(position).getImages());
                }
                intent.putExtra("p_name", products.get(position).getName());
                intent.putExtra("p_price", products.get(position).getPrice());
                intent.putExtra("p_id", products.get(position).getProducts_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(productAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Fires onRefresh through the loading listener, which sends the first request; it runs
        // after the adapter is attached so the result has somewhere to render.
        recyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding taken in onCreate.
        unbinder.unbind();
    }

    @Override
    public void getWZProductResult(List<WZProductsModel> models, boolean isLoadMore) {
        // A refresh result replaces the list and a load-more result appends to it.
        if (!isLoadMore) {
            products.clear();
        }
        // A null or empty page marks the end of data and stops further load-more; example: 10
        // items on page 1 and 0 on page 2 leaves 10 in the list with setNoMore(true), while an
        // empty refresh leaves the cleared list empty.
        if (models != null && models.size() != 0) {
            products.addAll(models);
            Log.i("info", models.toString());
        } else if (recyclerView != null) {
            recyclerView.setNoMore(true);
        }
        // Notified in every case, so a cleared list is also redrawn as empty.
        productAdapter.notifyDataSetChanged();
    }


    @Override
    public void getWZProductFilter(List<WZProductListFilterModel> models, boolean isLoadMore) {

    }

    @Override
    public void getMainFilter(List<WZProductAttributeModel> models) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // Stops the indicator that matches the finished request: loadMoreComplete for paging,
        // refreshComplete for pull-to-refresh.
        if (recyclerView != null) {
            if (isLoadMore) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void onSuccessful(List<WZProductsModel> models) {

    }

    @Override
    public void onFaild(String errorMsg) {

    }


}
