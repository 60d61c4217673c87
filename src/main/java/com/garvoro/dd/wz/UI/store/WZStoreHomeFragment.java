/*
 * Store home page: a 12-column grid showing banner images and a paged product list, both backed by
 * lists shared with WZMainProductsAdapter. initView wires the grid, creates WZStorePresenter and
 * sends the first requests. The presenter replies through getActiveImgsResult, getProductsResult
 * and complete. Scrolling to the last item while idle triggers a delayed load-more, guarded by
 * loadingMore until the presenter reports completion or an empty page arrives. setUser_id must be
 * called before the view is created, because the first requests read userId.
 */
package com.garvoro.dd.wz.UI.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.RecyclerViewSpacesItemDecoration;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Adapter.WZMainProductsAdapter;
import com.garvoro.dd.wz.Contract.WZStoreContract;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZStorePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WZStoreHomeFragment extends Fragment implements WZStoreContract.StoreView {
    @BindView(R.id.rv_store)
    RecyclerView mRvStore;

    Unbinder unbinder;
    /**
     * True from the moment a load-more is scheduled until complete(true) or an empty page clears
     * it, so repeated idle scrolls at the bottom do not stack requests.
     */
    boolean loadingMore = false;

    /**
     * Updated on every scroll from the grid's last visible position, and compared with the
     * adapter's item count when scrolling stops.
     */
    private int lastVisiblePosition;
    private WZMainProductsAdapter productsAdapter;
    private WZStorePresenter presenter;
    private Context context;
    private int pageNum = 1;
    private List<MediaModel> banners = new ArrayList<>();
    private List<WZProductsModel> products = new ArrayList<>();
    private int selectedIndex = 0;
    private String userId;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wz_fragment_store_homepage, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView(){
        int spanCount = 12;

        GridLayoutManager layoutManager = new GridLayoutManager(MainApp.getContext(),spanCount);

        mRvStore.setLayoutManager(layoutManager);
        // banners and products are the adapter's own data, so results update them in place and
        // then notify the adapter.
        productsAdapter = new WZMainProductsAdapter(MainApp.getContext(), banners, products);
        mRvStore.setAdapter(productsAdapter);

        // initData must run before sendResuest, which returns early while presenter is null.
        initData();

        sendResuest();

        //设置滚动加载更多
        mRvStore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more starts only when scrolling has stopped with the adapter's last
                // position showing; with 23 items, for example, that means lastVisiblePosition is
                // 22.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == productsAdapter.getItemCount() &&
                        !loadingMore) {
                    loadingMore = true;

                    productsAdapter.changeState(WZMainProductsAdapter.STATE_LOADING);
                    // The request is sent 2000 ms after the loading state is shown, on a Handler
                    // tied to the thread that creates it, here the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreProducts();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //最后可见view的位置
                lastVisiblePosition =
                        ((GridLayoutManager) layoutManager).findLastVisibleItemPosition() ;
            }
        });

        productsAdapter.setOnItemClickListener(new WZMainProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MainApp.getContext(), WZProductDetailsActivity.class);
                // position is used directly as an index into products.
                intent.putExtra("productid",products.get(position).getProducts_id());
                startActivity(intent);
            }
        });

        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", 10);
        map.put("right_decoration", 10);
        // Passes 10 for the bottom and right spacing keys to the item decoration.
        mRvStore.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
    }

    public void initData(){
        context = getContext();
        presenter = new WZStorePresenter(context, this);
    }

    //加载更多数据
    private void loadMoreProducts() {
        // Asks for the page after pageNum, so the first load-more after sendResuest asks for page 2
        // with 10 items. getProductsResult bumps pageNum once that page arrives.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page_num",pageNum + 1);
        paramsMap.put("page_size", 10);
        paramsMap.put("user_id",userId);
        presenter.getProductData(paramsMap, true);
    }


    //发送获取最新
    public void sendResuest(){

        // Calls made before initData has created the presenter do nothing.
        if (presenter == null){
            return;
        }

        //重新加载轮播图
        Map<String, Object> paramsMap1 = new HashMap<>();
        paramsMap1.put("user_id",userId);
        presenter.getHdImgs(paramsMap1);

        // A fresh request restarts paging at page 1 with 10 products, and false tells the
        // presenter to replace rather than append.
        pageNum = 1;
        Map<String, Object> paramsMap2 = new HashMap<>();
        paramsMap2.put("page_num",pageNum);
        paramsMap2.put("page_size", 10);
        paramsMap2.put("user_id",userId);
        presenter.getProductData(paramsMap2, false);
    }

    public void setUser_id(String userId){
        this.userId=userId;
    }


    @Override
    public void success(Object result) {

    }

    @Override
    public void fail(String value) {

    }

    @Override
    public void complete(Object result) {
        //重置加载更多标识
        if ((Boolean)result){
            loadingMore = false;
            productsAdapter.changeState(WZMainProductsAdapter.STATE_DONE);
        }
    }

    @Override
    public void getStoreDetail(Object result) {

    }

    @Override
    public void getProductsResult(Object result, boolean isLoadMore) {
        // result must be a ResultModel whose response is a product list. With isLoadMore false the
        // list is replaced, with true it is appended.
        List<WZProductsModel> data = (List<WZProductsModel>)((ResultModel) result).getResponse();
        if (!isLoadMore){
            products.clear();
        }else {
            // pageNum advances on every load-more reply, so after page 2 arrives the next request
            // asks for page 3.
            pageNum++;
        }
        // An empty or null page also clears loadingMore and the loading footer here, since no more
        // items were added.
        if (data ==null || data.size() ==0){
            loadingMore = false;
            productsAdapter.changeState(WZMainProductsAdapter.STATE_DONE);
        }else {
            products.addAll(data);
        }
        productsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomePageResult(Object result) {

    }

    @Override
    public void getActiveImgsResult(List<MediaModel> list) {
        // A null banner list keeps the current banners.
        if (list != null ){
            banners.clear();
            banners.addAll(list);
            productsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getIntroResult(Object result) {

    }

    @Override
    public void getContractResult(Object result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
