/*
 * Shows a paged, pull-to-refresh list of progress reports for an order, optionally limited to one
 * schedule, and opens MenuActivity to add or open a report. The order and schedule ids come from
 * the host activity's intent. The checkbox sets currentScheduleId, and each refresh or load-more
 * sends it with the page number to NodePresenter.orderScheduleRpList. Results arrive in
 * showNodeRpList, which appends to the list shared with the adapter, shows the empty view or marks
 * the end. onRefresh resets the shared page, reportList and currentScheduleId-driven query, and
 * onLoadMore advances it.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.NodeRpAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NodeContract;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.presenter.NodePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalNodeRpListFragment extends BaseFragment implements XRecyclerView.LoadingListener
        ,NodeContract.NodeView {
    @BindView(R.id.title)
    TextView title;
    /**
     * currentScheduleId is the filter actually sent; it equals scheduleId while the checkbox is
     * checked and is null otherwise.
     */
    private String ordersId,scheduleId,currentScheduleId;
    private NodePresenter presenter;
    @BindView(R.id.nodeRpList_toolbar)
    Toolbar nodeRpListToolbar;
    /**
     * page starts at 1; pageSize is also the end-of-data threshold in showNodeRpList.
     */
    private int page=1,pageSize=10;
    private List<NodeReportModel> reportList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.nodeRpList)
    XRecyclerView nodeRpList;
    @BindView(R.id.addNodeRp)
    Button addNodeRp;
    @BindView(R.id.showCurChb)
    CheckBox showCurChb;
    private NodeRpAdapter adapter;
    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_noderp_list;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this,view);
        initData();
        initToolbar();

    }

    private void initData() {
        ordersId = getActivity().getIntent().getStringExtra("ordersid");
        scheduleId = getActivity().getIntent().getStringExtra("scheduleid");
        presenter = new NodePresenter(getActivity(),this);
        reportList=new ArrayList<>();
        // initList runs before the checkbox listener is set, because the listener's onRefresh
        // notifies the adapter.
        initList();
        showCurChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    currentScheduleId=scheduleId;
                }else {
                    currentScheduleId=null;
                }
                onRefresh();
            }
        });
        // Checking the box fires the listener, which sets the filter and performs the first load.
        // No other step in initView requests data, so this depends on the box starting unchecked.
        showCurChb.setChecked(true);
    }

    /**
     * The parameter hides the scheduleId field; callers pass currentScheduleId. With Gson's
     * default settings a null value is left out of the JSON, so an unchecked box sends only
     * ordersid, page_num and page_size.
     */
    private void loadReports(boolean isLoadmore,@Nullable String scheduleId){
        Map map=new HashMap();
        map.put("ordersid",ordersId);
        map.put("scheduleid",scheduleId);
        map.put("page_num",page);
        map.put("page_size",pageSize);
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleRpList(body,isLoadmore);
    }


    private void initToolbar() {
        nodeRpListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            getActivity().finish();

            }
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new NodeRpAdapter(getActivity(),reportList);
        // The fragment itself handles pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        nodeRpList.setLoadingListener(this);
        nodeRpList.setLayoutManager(manager);
        nodeRpList.setAdapter(adapter);
        nodeRpList.setPullRefreshEnabled(true);
        nodeRpList.setLoadingMoreEnabled(true);
        nodeRpList.setRefreshProgressStyle(8);
        nodeRpList.setLoadingMoreProgressStyle(2);
        nodeRpList.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));
        adapter.setListener(new NodeRpAdapter.ItemListener() {
            @Override
            public void onClick(String itemscheduleid) {
                Intent intent=new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("tag","addNodeRp");
                intent.putExtra("ordersid",ordersId);
                intent.putExtra("scheduleid",scheduleId);
                intent.putExtra("replyid",itemscheduleid);
                startActivityForResult(intent,2596);
            }
        });
    }

    @OnClick(R.id.addNodeRp)
    public void addNodeRp(){
        Intent intent=new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag","addNodeRp");
        intent.putExtra("ordersid",ordersId);
        intent.putExtra("scheduleid",scheduleId);
        // title, startTime and endTime are forwarded from the host intent;
        // DemandInternalAllNodeFragment's reportClick puts them there under the same keys.
        intent.putExtra("title",getActivity().getIntent().getStringExtra("title"));
        intent.putExtra("startTime",getActivity().getIntent().getStringExtra("startTime"));
        intent.putExtra("endTime",getActivity().getIntent().getStringExtra("endTime"));
        startActivityForResult(intent,2596);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; a 1001 result reloads from page 1.
        if (resultCode==1001){
            onRefresh();
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showDetail(Object object) {

    }

    @Override
    public void showNodeList(List<NodeModel> models, boolean loadmore) {

    }


    @Override
    public void showNodeRpList(List<NodeReportModel> models, boolean loadmore) {
        // Both indicators are stopped because this callback serves refresh and load-more alike.
        nodeRpList.refreshComplete();
        nodeRpList.loadMoreComplete();
        // An empty load-more page ends loading, while an empty first page shows the empty view. A
        // short page also ends it: with pageSize 10, a page of 7 sets no-more, but exactly 10
        // allows one more request, which then comes back empty.
        if (models.isEmpty()){
            if (loadmore){
                nodeRpList.setNoMore(true);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }else {
            emptyView.setVisibility(View.GONE);
            if (models.size()<pageSize){
                nodeRpList.setNoMore(true);
            }
            reportList.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the page and clearing the list must come before the request, because results
        // are appended.
        page=1;
        reportList.clear();
        adapter.notifyDataSetChanged();
        loadReports(false,currentScheduleId);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, for example from 1 to 2 on the first load-more.
        page++;
        loadReports(true,currentScheduleId);
    }
}
