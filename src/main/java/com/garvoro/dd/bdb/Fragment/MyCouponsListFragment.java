/*
 * Paged coupon list: it builds a JSON request for the current page, hands it to a
 * CouponsPresenter, and takes results back through getCouponsList. Pull-to-refresh resets to page
 * 1 and replaces the list. Load-more advances the page and appends. The adapter is built around
 * couponsList, which is cleared or appended in place, so the adapter's list and the displayed list
 * are the same object.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Adapter.MyCouponsAdapter;
import com.garvoro.dd.bdb.Contract.CouponsContract;
import com.garvoro.dd.bdb.Model.CouponsModel;
import com.garvoro.dd.bdb.Presenter.CouponsPresenter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCouponsListFragment extends BaseFragment implements XRecyclerView.LoadingListener, CouponsContract.CouponsView {
    public XRecyclerView myCouponsListRecycler;
    private List<CouponsModel> couponsList;
    private MyCouponsAdapter adapter;
    private CouponsContract.CouponsPresenter presenter;
    /**
     * Fixed page size of 10. pageNum is 1-based and changes only in onRefresh and onLoadMore.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    @Override
    public int setResId() {
        return R.layout.frag_my_coupons_list;
    }

    @Override
    public void initView(View view) {
        myCouponsListRecycler = (XRecyclerView) view.findViewById(R.id.my_coupons_list_recycler);
        // initData must run first, because initRecycler hands couponsList to the adapter and
        // loadCoupons uses the presenter.
        initData();
        initRecycler();
        // The initial load is a replace (false), so the first page clears the list rather than
        // appending to it.
        loadCoupons(false);
    }

    private void initData() {
        couponsList = new ArrayList<>();
        presenter = new CouponsPresenter(getActivity(), this);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myCouponsListRecycler.setLayoutManager(layoutManager);
        myCouponsListRecycler.setLoadingMoreEnabled(true);
        myCouponsListRecycler.setPullRefreshEnabled(true);
        myCouponsListRecycler.setLoadingListener(this);
        adapter = new MyCouponsAdapter(getActivity(), R.layout.item_my_coupons_list, couponsList, null);
        myCouponsListRecycler.setAdapter(adapter);
    }

    /**
     * Sends a body such as {"page_size":10,"page_num":1,"user_id":…} with numeric page values. Key
     * order in the JSON follows HashMap iteration, not insertion order. isLoadMore is passed
     * through so the presenter's callback knows whether to append.
     */
    private void loadCoupons(boolean isLoadMore) {

        Map<String,Object> params = new HashMap<>();
        params.put("page_size",pageSize);
        params.put("page_num",pageNum);
        params.put("user_id", CommonUtils.getUserId());
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        presenter.getCouponsList(requestBody, isLoadMore);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadCoupons(false);
    }

    @Override
    public void onLoadMore() {
        // pageNum is incremented before the request, so the first load-more asks for page 2 and
        // the second for page 3, whether or not the earlier page arrived.
        pageNum ++;
        loadCoupons(true);
    }

    @Override
    public void getCouponsList(List<CouponsModel> list, boolean isLoadMore) {
        // Refresh and the initial load replace the contents. Load-more keeps them and appends the
        // new page.
        if(!isLoadMore){
            couponsList.clear();
        }
        couponsList.addAll(list);
        adapter.notifyDataSetChanged();

        // Both indicators are stopped on every result, so it does not matter which gesture started
        // the request.
        myCouponsListRecycler.loadMoreComplete();
        myCouponsListRecycler.refreshComplete();
    }
}
