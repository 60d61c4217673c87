/*
 * Shows one paged, pull-to-refresh list of work reports, with the kind of list chosen by the type
 * argument. The first load starts when LazyLoadFragment calls loadData as the page becomes
 * visible. After that, pull-to-refresh and scrolling to the end set pageNum before loadList builds
 * the request and calls one of three presenter methods. Results come back through showList, which
 * replaces or extends reportList, or through showEmpty. Tapping an item opens the detail screen,
 * and a 1001 result from that screen makes the parent fragment refresh every page.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.activity.DemandWorkReportDetail;
import com.garvoro.dd.qy.demand.adapter.WorkReportListAdapter;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.presenter.WorkReportPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandWorkReportListFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener, WorkReportContract.WorkReportView {

    /**
     * Stays ALLLIST (0) when no arguments were set.
     */
    private int listType;

    private WorkReportPresenter presenter;
    /**
     * A page counter starting at 1 that loadList reads; onRefresh resets it and onLoadMore
     * advances it before each request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<WorkReportModel> reportList;
    private WorkReportListAdapter adapter;
    private boolean noMore;

    public static final int ALLLIST = 0;
    public static final int NOREAD = 1;
    public static final int MYLIST = 2;


    XRecyclerView recyclerView;
    LinearLayout emptyView;

    /**
     * The type travels in the fragment's arguments, which the framework restores when it
     * re-creates the fragment.
     */
    public static DemandWorkReportListFragment newIntanse(int type) {
        DemandWorkReportListFragment fragment = new DemandWorkReportListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_work_report;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            listType = getArguments().getInt("type");
        }
        // The views are looked up by id here rather than bound, so this class has no binding
        // object to unbind.
        recyclerView = (XRecyclerView) view.findViewById(R.id.workReportList);
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
        // Order matters: reportList must exist before initList passes it to the adapter, which
        // then shows every later change made to that list.
        initData();
        initList();
    }

    @Override
    public void loadData() {
        loadList(false);
    }

    private void initData() {
        reportList = new ArrayList<WorkReportModel>();
        presenter = new WorkReportPresenter(getActivity(), this);
    }



    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new WorkReportListAdapter(getActivity(), reportList);
        recyclerView.setLoadingListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(8);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));

        // The adapter hands back the tapped report's id, which goes to the detail screen as
        // reportid.
        adapter.setListener(new WorkReportListAdapter.ItemOnClickListener() {
            @Override
            public void onClick(String id) {
                Intent intent = new Intent(getActivity(),DemandWorkReportDetail.class);
                intent.putExtra("reportid",id);
                startActivityForResult(intent,2013);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 triggers a reload, and it goes through the parent so the unread count
        // and all three pages refresh together. This relies on the parent being a
        // DemandWorkReportFragment.
        if(resultCode==1001){
            ((DemandWorkReportFragment)getParentFragment()).refresh();
        }
    }

    /**
     * loadMore does not change the request body, because pageNum selects the page. For example,
     * the third load-more after a refresh sends page_num 4 with page_size 10. The flag only tells
     * the presenter which kind of result to report back.
     */
    private void loadList(boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", CommonUtils.getUserId());
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A listType outside the three constants sends no request.
        if (listType == ALLLIST) {
            presenter.getReportMyAllList(body, loadMore);
        } else if (listType == NOREAD) {
            presenter.getNoReadList(body, loadMore);
        } else if (listType == MYLIST) {
            presenter.getReportMyList(body, loadMore);
        }
    }

    @Override
    public void showList(boolean isLoadMore, List<WorkReportModel> list) {
        emptyView.setVisibility(View.GONE);
        // A short page ends paging: with pageSize 10, a page of 7 items sets noMore, while a full
        // page of 10 leaves load-more enabled.
        noMore = list.size() < pageSize;
        recyclerView.setNoMore(noMore);
        // A first-page result replaces the list, and a load-more result is appended to it.
        if (!isLoadMore) {
            reportList.clear();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (list != null) {
            reportList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTip(String count) {
    }

    @Override
    public void showDetail(WorkReportModel info) {

    }

    @Override
    public void showEmpty() {
        // The empty view appears only for the first page. Later empty pages finish load-more
        // and mark the list as having no more items.
        if (pageNum == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }
        // Runs in both branches, so a pull-to-refresh spinner stops either way.
        recyclerView.refreshComplete();
    }

    @Override
    public void showReciveList(List<PmModel> list) {

    }

    @Override
    public void onRefresh() {
        // Reset before loadList, which reads pageNum when it builds the request.
        pageNum = 1;
        loadList(false);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadList(true);
    }
}
