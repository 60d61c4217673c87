/*
 * Lists products for the current user id in a pull-to-refresh, load-more XRecyclerView, and opens
 * a comment screen for a tapped product. onCreateView binds views and creates a
 * WZProductListPresenter with this fragment as its view. initList then sets up the adapter and
 * starts a first refresh. onRefresh and onLoadMore each post a JSON body of page number, page size
 * and user id through presenter.getStoreProductList. Results come back through getWZProductResult
 * and LoadComplete. The products list is shared: the adapter shows it, and getWZProductResult
 * replaces or extends it.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZProductCommentFragment extends Fragment implements XRecyclerView.LoadingListener, WZProductListContract.WZProductView{
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wz_xv_list)
    XRecyclerView mWzXvList;
    @BindView(R.id.header)
    RelativeLayout mHeader;

    /**
     * Created in onCreateView before initList, because the refresh started there leads to
     * onRefresh, which uses it.
     */
    private WZProductListPresenter presenter;
    private WZProductAdapter adapter;
    /**
     * Passed to the adapter; getWZProductResult clears or appends to this same list and then
     * notifies the adapter.
     */
    private List<WZProductsModel> products = new ArrayList<>();
    /**
     * pageNum is 1-based. onRefresh resets it to 1, and getWZProductResult increments it when a
     * load-more page arrives.
     */
    private int pageNum = 1;
    /**
     * Items requested per page, sent as page_size in both the refresh and the load-more request.
     */
    private int pageSize = 10;

    public WZProductCommentFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wz_activity_seller_products_to_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new WZProductListPresenter(MainApp.getContext(), this);
        initList();
        return view;
    }

    private void initList() {
        mHeader.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(MainApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mWzXvList.setLayoutManager(manager);
        mWzXvList.setRefreshProgressStyle(25);
        adapter = new WZProductAdapter(MainApp.getContext(),R.layout.wz_item_products_list,products,null);
        adapter.setType(1);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(MainApp.getContext(), WZSellerProductCommentFragemnt.class);
                // Uses the media path when the product has media and otherwise falls back to its
                // images value, so p_img is set either way.
                if (products.get(position).getMedia() != null) {
                    intent.putExtra("p_img", products.get(position).getMedia().getPath());
                }else{
                    intent.putExtra("p_img", products.get(position).getImages());
                }

                // The tapped product's name, price and id travel as extras keyed p_name, p_price
                // and p_id, next to p_img.
                intent.putExtra("p_name", products.get(position).getName());
                intent.putExtra("p_price", products.get(position).getPrice());
                intent.putExtra("p_id", products.get(position).getProducts_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mWzXvList.setAdapter(adapter);
        mWzXvList.setLoadingMoreEnabled(true);
        mWzXvList.setPullRefreshEnabled(true);
        // The listener must be set before refresh below, because refresh reports through it to
        // onRefresh, which sends the first request.
        mWzXvList.setLoadingListener(this);
        mWzXvList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * onSuccessful and onFaild do nothing here; list data for this screen arrives through
     * getWZProductResult.
     */
    @Override
    public void onSuccessful(List<WZProductsModel> list) {

    }

    @Override
    public void onFaild(String errorMsg) {

    }

    /**
     * Ends whichever spinner matches the request, load-more or pull-to-refresh. The null check
     * covers a call that arrives after onDestroyView has unbound the list.
     */
    @Override
    public void LoadComplete(boolean loadMore) {
        if (mWzXvList != null) {
            if (loadMore) {
                mWzXvList.loadMoreComplete();
            } else {
                mWzXvList.refreshComplete();
            }
        }
    }

    @Override
    public void getWZProductResult(List<WZProductsModel> list, boolean loadMore) {
        if (!loadMore) {
            products.clear();
        } else {
            this.pageNum ++;
        }
        // A null or empty result, from either a refresh or a load-more, marks the list as having
        // no more pages.
        if (list != null && list.size() != 0) {
            products.addAll(list);
            Log.i("info", list.toString());
        } else if (mWzXvList != null) {
            mWzXvList.setNoMore(true);
        }
        // Runs even when nothing was added, so a refresh that cleared the list shows it as empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getWZProductFilter(List<WZProductListFilterModel> list, boolean loadMore) {

    }

    @Override
    public void getMainFilter(List<WZProductAttributeModel> list) {

    }

    @Override
    public void onRefresh() {
        // Resets paging so that the next load-more asks for page 2; the false flag passed below
        // marks this request as a refresh rather than a load-more.
        this.pageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        map.put("user_id", CommonUtil.getUserId());
        // Gson turns the map into a JSON object whose values are all strings, such as page_num "1"
        // and page_size "10".
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getStoreProductList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, so the first load-more after a refresh asks for page 2.
        Map<String, String> map = new HashMap<>();
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        map.put("user_id", CommonUtil.getUserId());
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // pageNum is not changed here; it moves only when the page arrives in getWZProductResult,
        // so a second load-more before the reply asks for the same page again.
        presenter.getStoreProductList(body, true);
    }
}
