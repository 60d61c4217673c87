/*
 * Shows a paged list of the company's notices inside the DemandNoticeRelease host. initView sets
 * up the XRecyclerView and loads page 1. Pull-to-refresh sets pageNum back to 1 and load-more
 * increments it; each request sends companyid, page_size and page_num through NoticePresenter, and
 * the reply comes back as showList or showEmpty. A row tap or the add button opens
 * DemandNoticeAddFragment through release.showFragment. When this fragment is shown again, it
 * refreshes if the host's refresh flag is set.
 */
package com.garvoro.dd.qy.demand.fragment.internalnotice;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.garvoro.dd.qy.demand.adapter.NoticeListAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NoticeContract;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.presenter.NoticePresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandNoticeListFragment extends BaseFragment implements XRecyclerView.LoadingListener, NoticeContract.NoticeView {

    @BindView(R.id.emptyView)
    LinearLayout empty;
    @BindView(R.id.noticeList)
    XRecyclerView noticeList;
    @BindView(R.id.qy_notice_add)
    FloatingActionButton qyNoticeAdd;
    private NoticeListAdapter adapter;
    /**
     * pageSize is also the threshold for detecting the last page; pageNum is the page of the
     * latest request.
     */
    private int pageSize = 10, pageNum = 1;
    private NoticePresenter presenter;
    private List<NoticeModel> notices;
    private DemandNoticeRelease release;
    /**
     * Set only in showList, from the size of the latest page.
     */
    private boolean hasNoMore;
    private PreferenceOpenHelper preferences;
    private String role;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        release = (DemandNoticeRelease) context;
    }

    @Override
    public int setResId() {
        return R.layout.qy_frag_notice_list;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        presenter = new NoticePresenter(getActivity(), this);
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        notices = new ArrayList<>();
        role = preferences.getString("role", "");
        setupList();
        loadNotices(false);
        // The add button is visible only when the stored role is "5".
        if ("5".equals(role))
            qyNoticeAdd.setVisibility(View.VISIBLE);
        else
            qyNoticeAdd.setVisibility(View.GONE);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            release.tvToolbarTitle.setText("公告列表");
            // The detail screen's showTip sets this flag before going back.
            if (release.refresh)
                onRefresh();
        }
    }

    private void loadNotices(boolean isLoadMore) {
        Map map = new HashMap();
        map.put("companyid", CommonUtils.getQy_company_id());
        // For example, the first page sends page_size 10 and page_num 1 together with the company
        // id.
        map.put("page_size", pageSize);
        map.put("page_num", pageNum);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.noticeList(body, isLoadMore);
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new NoticeListAdapter(getActivity(), notices);
        noticeList.setLoadingListener(this);
        noticeList.setLayoutManager(manager);
        noticeList.setAdapter(adapter);
        noticeList.setPullRefreshEnabled(true);
        noticeList.setLoadingMoreEnabled(true);
        noticeList.setRefreshProgressStyle(8);
        noticeList.setLoadingMoreProgressStyle(2);
        noticeList.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));
        adapter.setListener(new NoticeListAdapter.ItemOnClickListener() {
            @Override
            public void onClick(String noticeId) {
                // A row passes its own id, so the detail screen opens in detail mode; the add
                // button passes null for create mode.
                DemandNoticeAddFragment fragment = DemandNoticeAddFragment.newIntanse(noticeId);
                release.showFragment(release.firstFragment, fragment, "addFragment");
            }
        });
    }

    @OnClick(R.id.qy_notice_add)
    public void addNotice() {
        DemandNoticeAddFragment fragment = DemandNoticeAddFragment.newIntanse(null);
        release.showFragment(release.firstFragment, fragment, "addFragment");
    }

    @Override
    public void showList(List<NoticeModel> notice, boolean isLoadMore) {
        // A short page is treated as the last: with pageSize 10, a reply of 7 items turns
        // load-more off, while exactly 10 leaves it on, and the next page may then come back
        // empty.
        hasNoMore = notice.size() < pageSize;
        noticeList.setNoMore(hasNoMore);
        // A refresh replaces the whole list; load-more appends to it.
        if (!isLoadMore) {
            notices.clear();
            noticeList.refreshComplete();
        } else {
            noticeList.loadMoreComplete();
        }
        if (notice != null)
            notices.addAll(notice);
        adapter.notifyDataSetChanged();
        // The empty view shows only when the first page has no items.
        if (pageNum == 1 && notice.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // On a later page an empty reply only ends paging, and the loaded rows stay.
        if (pageNum == 1)
            empty.setVisibility(View.VISIBLE);
        else
            noticeList.setNoMore(true);
        noticeList.refreshComplete();
    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void showDetail(NoticeModel notice) {

    }

    @Override
    public void delImg(boolean success, int position) {

    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        loadNotices(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so showList and showEmpty see the page that was asked
        // for.
        pageNum++;
        loadNotices(true);
    }
}
