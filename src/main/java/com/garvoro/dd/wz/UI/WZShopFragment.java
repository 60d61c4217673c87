/*
 * Shows a two-column grid of shop products for the user id passed in the fragment arguments, with
 * pull-to-refresh and load-more paging. Each load builds a JSON body of user_id, page_num and
 * page_size and hands it to the presenter together with a load-more flag. Results come back
 * through getWZProductResult, which refills or extends the shared products list, and through
 * LoadComplete, which stops the matching indicator. The page field is shared by both listeners and
 * decides which page is asked for next.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Adapter.WZProductAdapter;
import com.garvoro.dd.wz.Contract.WZProductListContract;
import com.garvoro.dd.wz.Model.WZProductAttributeModel;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZShopFragment extends Fragment implements WZProductListContract.WZProductView{

    private View rootView;
    private XRecyclerView recyclerView;
    private WZProductAdapter adapter;
    private Unbinder unbinder;
    /**
     * Backing list for the grid, given to the adapter; getWZProductResult clears it on a
     * first-page result and appends each non-empty page to its end.
     */
    private List<WZProductsModel> products;
    private WZProductListPresenter presenter;
    private int startIndex = 0;

    /**
     * Set back to 1 by onRefresh and raised by one before each load-more, so the first load-more
     * after a refresh asks for page 2.
     */
    private int page=1;//下拉刷新页码
    private int pageSize =10;//每页数目

    /**
     * Read from the "user_id" argument; it stays null when the fragment was created without
     * arguments.
     */
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.wz_fragment_shop,container,false);
        // Wires the img_back click to back(); the returned Unbinder is stored in unbinder.
        unbinder = ButterKnife.bind(this,rootView);
        // Created before the listeners and loadProducts run, since each of them calls it.
        presenter= new WZProductListPresenter(rootView.getContext(),this);
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }

        recyclerView = (XRecyclerView)rootView.findViewById(R.id.wz_xv_list);

        // Two columns, so a page of 10 products fills five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 and sending false makes the result replace the list
                // rather than add to it.
                page=1;

                Map<String,String> info=new HashMap<>()  ;
                info.put("user_id",userId);
                info.put("page_num",String.valueOf(page));
                info.put("page_size",String.valueOf(pageSize));

                Gson gson = new Gson();
                String json = gson.toJson(info);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                presenter.getWZShopProductList(requestBody,false);

            }

            @Override
            public void onLoadMore() {
                // Raised before the body is built, so after a refresh that loaded page 1 this asks
                // for page 2; true makes the result append.
                page++;
                Map<String,String> info=new HashMap<>();
                info.put("user_id",userId);
                info.put("page_num",String.valueOf(page));
                info.put("page_size",String.valueOf(pageSize));

                Gson gson = new Gson();
                String json = gson.toJson(info);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                presenter.getWZShopProductList(requestBody,true);
            }
        });

        products = new ArrayList<>();
        // Asks for the current page, which is still 1 here, as a first-page load.
        loadProducts();
        adapter = new WZProductAdapter(rootView.getContext(),R.layout.wz_item_shop,products,null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                ToastUtil.tip("你点击了"+position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
                recyclerView.setAdapter(adapter);

                recyclerView.setPullRefreshEnabled(true);
                recyclerView.setLoadingMoreEnabled(true);

               // Puts the list into its refresh state, which calls the loading listener's
               // onRefresh and so asks for page 1 again.
               recyclerView.refresh();

        return rootView;
    }

    /**
     * Builds the same body the listeners build from the current page and sends it as a first-page
     * load, so its result replaces the list.
     */
    private void loadProducts() {

        Map<String,String> info=new HashMap<>();
        info.put("user_id",userId);
        info.put("page_num",String.valueOf(page));
        info.put("page_size",String.valueOf(pageSize));


        Gson gson = new Gson();
        //转换成json,将map集合转换成json
        String json = gson.toJson(info);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getWZShopProductList(requestBody,false);

    }


    /**
     * Pops only when the activity's back stack has an entry, so on the root fragment the button
     * does nothing.
     */
    @OnClick(R.id.img_back)
    void back()
    {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Example: a refresh that returns 10 items clears the list and adds the 10; a later load-more
     * that returns 0 items leaves the list as it is and calls setNoMore(true), which stops further
     * load-more. A null or empty first-page result clears the list and also sets no-more.
     */
    @Override
    public void getWZProductResult(List<WZProductsModel> inshopProducts, boolean isLoadmore) {

        LogUtil.i("shopBean", String.valueOf(inshopProducts));
        if (!isLoadmore) {
            products.clear();
        }
        if (inshopProducts != null && inshopProducts.size() != 0) {

            products.addAll(inshopProducts);

            Log.i("info", inshopProducts.toString());

        }else{
            if(recyclerView!=null){
                recyclerView.setNoMore(true);
            }
        }

        // Runs in both branches, so a cleared list with no new items is still redrawn as empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getWZProductFilter(List<WZProductListFilterModel> productFilters, boolean isLoadMore) {

    }

    @Override
    public void getMainFilter(List<WZProductAttributeModel> attributeModels) {

    }

    @Override
    public void onSuccessful(List<WZProductsModel> inshopProducts) {

    }

    @Override
    public void onFaild(String msg) {

    }

    /**
     * Stops the indicator that matches the request kind; load-more and refresh each have their own
     * completion call.
     */
    @Override
    public void LoadComplete(boolean isLoadmore) {

        if(recyclerView!=null) {
            if (isLoadmore) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }

    }
}
