/*
 * Shows a paged list of sign records for the current user in a pull-to-refresh XRecyclerView.
 * initView binds the views, creates signList and the presenter, gives the adapter that same list,
 * then asks for page 1. Refresh resets pageNum to 1 and load-more advances it. Each request sends
 * the user id, a fixed sign type and the page fields as JSON to ClockInPresenter.mySignList. Of
 * the ClockInView callbacks, only showCheckSignList has a body here: it replaces or appends rows
 * in signList and sets the list's no-more state.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.DailyCheckAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.ClockInContract;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.presenter.ClockInPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as both the XRecyclerView loading listener and the presenter's view, so paging events and
 * their results meet in the same fields.
 */
public class DemandDailyCheckFragment extends BaseFragment implements XRecyclerView.LoadingListener, ClockInContract.ClockInView {


    private ClockInPresenter presenter;
    @BindView(R.id.checkMySignList)
    XRecyclerView checkMySignList;

    private DailyCheckAdapter adapter;
    /**
     * Shared with DailyCheckAdapter and only changed in place after initData, so the adapter shows
     * each change once notifyDataSetChanged runs.
     */
    private List<SignModel> signList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Sent as page_size and also used to decide the end of paging: a page shorter than this ends
     * it.
     */
    private int pageSize = 15;
    /**
     * One-based page index: onRefresh sets it back to 1 and onLoadMore raises it before each
     * request.
     */
    private int pageNum = 1;
    private boolean noMore;

    @Override
    public int setResId() {
        return R.layout.qy_frag_daily_check;
    }

    @Override
    public void initView(View view) {
        // Binding comes first because setupRecyclerView and every later callback use the bound
        // views.
        ButterKnife.bind(this, view);
        // Must run before setupRecyclerView, which builds the adapter on signList and needs the
        // list to exist.
        initData();
        setupRecyclerView();
        // The first load asks for page 1 with isLoadMore false, so its rows replace the list.
        requestMySignList(false);
    }

    private void initData() {
        signList = new ArrayList<>();
        presenter = new ClockInPresenter(getActivity(), this);
    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(OrientationHelper.VERTICAL);
        checkMySignList.setLayoutManager(linearLayout);
        adapter = new DailyCheckAdapter(getActivity(), signList);
        checkMySignList.setAdapter(adapter);
        checkMySignList.setLoadingListener(this);
    }

    /**
     * isLoadMore is false when page 1 is requested (first load, pull refresh) and true on load
     * more.
     */
    private void requestMySignList(boolean isLoadMore) {
        // A raw map holds mixed value types, so Gson writes page_size and page_num as JSON
        // numbers, e.g. 15 and 1 on the first load.
        Map map = new HashMap();
        map.put("userid", CommonUtils.getUserId());
        map.put("sign_type", "8");
        map.put("page_size", pageSize);
        map.put("page_num", pageNum);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // isLoadMore is passed along so the result can be treated as a replacement or an append.
        presenter.mySignList(requestBody, isLoadMore);
    }

    @Override
    public void showRulerList(List<ClockInRulerModel> models) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> models) {

    }

    @Override
    public void showMembersList(List<PmModel> models) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showDateList(List<String> dates) {

    }

    @Override
    public void showMySignList(List<MySignListModel> models) {

    }

    @Override
    public void showDetail(Object o) {

    }

    @Override
    public void showCheckSignList(List<SignModel> models, boolean isLoadMore) {
        // An empty page ends paging; on a new first page it also clears the old rows and shows
        // the empty view.
        if (null == models || 0 == models.size()) {
            if (!isLoadMore) {
                signList.clear();
                adapter.notifyDataSetChanged();
                llEmpty.setVisibility(View.VISIBLE);
            }
            // An empty page sets noMore even on load-more; only a later full page sets it back to
            // false.
            noMore = true;
            checkMySignList.setNoMore(noMore);
            return;
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // isLoadMore false means a new first page: clear the old rows before adding.
        if (!isLoadMore) {
            signList.clear();
            adapter.notifyDataSetChanged();
        }
        signList.addAll(models);
        adapter.notifyDataSetChanged();

        // Example with pageSize 15: a page of 15 rows keeps paging open, while 9 rows sets noMore
        // so the list shows its end.
        if (models.size() < pageSize) {
            noMore = true;
        } else {
            noMore = false;
        }
        checkMySignList.setNoMore(noMore);
    }


    @Override
    public void onRefresh() {
        // Reset before the request so a refresh always reloads from the first page.
        pageNum = 1;
        requestMySignList(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the new number goes into the JSON; after page 1 the next
        // request sends page_num 2.
        pageNum++;
        requestMySignList(true);
    }

}
