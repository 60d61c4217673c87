/*
 * Shows one paged list of project summaries for a time range chosen by kind, loading pages of ten
 * through PmPresenter, which calls back into showList or showEmpty. initView creates the list and
 * the presenter, wires up the recycler, and then requests page one. Pull-to-refresh resets to page
 * one and replaces the list; load-more advances the page and appends.
 */
package com.garvoro.dd.qy.provider.Fragment.internal;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Adapter.ProjectOverviewListAdapter;
import com.garvoro.dd.qy.provider.Contract.PmContract;
import com.garvoro.dd.qy.provider.Model.ProjectOverviewModel;
import com.garvoro.dd.qy.provider.Presenter.PmPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandProjectOverviewListFragment extends BaseFragment implements
        XRecyclerView.LoadingListener, PmContract.PmView {
    @BindView(R.id.emptyView)
    LinearLayout empty;
    @BindView(R.id.projectOverviewRecycler)
    XRecyclerView projectOverviewRecycler;
    private List<ProjectOverviewModel> projectList;
    private ProjectOverviewListAdapter adapter;
    /**
     * Defaults to the same value as TODY; newIntanse overwrites it before the view is built.
     */
    private String kind = "1";
    public static final String TODY = "1";
    public static final String YESTERTODY = "2";
    public static final String WEEK = "3";
    private int pageSize = 10;
    /**
     * One-based page index sent to the server; onRefresh resets it and onLoadMore advances it.
     */
    private int pageNum = 1;
    private boolean noMore;
    private PmPresenter presenter;

    public static DemandProjectOverviewListFragment newIntanse(String kind) {
        DemandProjectOverviewListFragment fragment = new DemandProjectOverviewListFragment();
        fragment.kind = kind;
        return fragment;
    }

    @Override
    public int setResId() {
        return R.layout.qy_project_overview_list;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // initData must run first, because the adapter in setupRecycler wraps projectList and
        // loadProjects needs the presenter.
        initData();
        setupRecycler();
        loadProjects(false);
    }

    private void initData() {
        projectList = new ArrayList<>();
        presenter = new PmPresenter(getActivity(), this);
    }

    /**
     * Sends JSON with the user id, kind, page size and current page number. loadMore is passed to
     * the presenter and returns in showList, so the result can be appended instead of replacing
     * the list.
     */
    private void loadProjects(boolean loadMore) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userid", CommonUtils.getUserId());
        maps.put("kind", kind);
        maps.put("page_size", pageSize);
        maps.put("page_num", pageNum);
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderPmProject(requestBody, loadMore);
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ProjectOverviewListAdapter(getActivity(), projectList);
        projectOverviewRecycler.setLayoutManager(linearLayoutManager);
        projectOverviewRecycler.setAdapter(adapter);
        projectOverviewRecycler.setLoadingListener(this);
        projectOverviewRecycler.setRefreshProgressStyle(8);
        projectOverviewRecycler.setLoadingMoreProgressStyle(2);
        projectOverviewRecycler.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadProjects(false);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadProjects(true);
    }

    @Override
    public void showList(List<ProjectOverviewModel> models, boolean loadMore) {
        empty.setVisibility(View.GONE);
        // A short page marks the end: with pageSize 10, a reply of 7 items sets noMore and the
        // footer shows the no-more hint, while exactly 10 keeps loading enabled.
        noMore = models.size() < pageSize;
        projectOverviewRecycler.setNoMore(noMore);
        // A first load or a refresh replaces the list and stops the refresh spinner; a load-more
        // appends and stops the footer spinner.
        if (!loadMore) {
            projectList.clear();
            projectOverviewRecycler.refreshComplete();
        } else {
            projectOverviewRecycler.loadMoreComplete();
        }
        if (models != null) {
            projectList.addAll(models);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Shows the empty view only when nothing is loaded yet, so an empty load-more reply leaves
        // the existing items visible.
        if (projectList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        }
    }
}
