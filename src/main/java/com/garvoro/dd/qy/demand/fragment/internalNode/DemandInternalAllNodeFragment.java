/*
 * Shows a project's schedule summary and its list of nodes for one order, and sends each user
 * action to MenuActivity. initView reads the order id from the host activity's intent, builds the
 * list, then asks NodePresenter for the node list and the order schedule. The answers come back
 * through the NodeContract.NodeView callbacks: showNodeList appends rows, and showDetail fills the
 * two animated progress bars. bindSchedule also uses the service user id to decide whether the
 * editing controls stay visible and what isManager is passed on. When a launched screen returns
 * result code 1001, refresh clears the list and repeats both requests.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.NodeAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NodeContract;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.presenter.NodePresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalAllNodeFragment extends BaseFragment implements NodeContract.NodeView {

    /**
     * Fields bound by id must stay non-private, because DemandInternalAllNodeFragment_ViewBinding
     * assigns them directly from the same package.
     */
    @BindView(R.id.nodeMsg)
    TextView nodeMsg;
    @BindView(R.id.nodeProgress)
    ProgressBar nodeProgress;
    @BindView(R.id.projectTimeMsg)
    TextView projectTimeMsg;
    @BindView(R.id.projectTimeProgress)
    ProgressBar projectTimeProgress;
    @BindView(R.id.nodeList)
    RecyclerView nodeList;
    @BindView(R.id.addNode)
    Button addNode;
    @BindView(R.id.ll_projectMsg)
    LinearLayout ll_projectMsg;
    @BindView(R.id.ll_noMsg)
    LinearLayout ll_noMsg;
    @BindView(R.id.gotoSet)
    TextView gotoset;
    @BindView(R.id.datePercent)
    TextView datePercent;
    @BindView(R.id.nodePercent)
    TextView nodePercent;
    /**
     * Order id taken from the host activity's "ordersid" extra; every request and every launched
     * screen carries it.
     */
    private String ordersId;
    private NodePresenter presenter;
    /**
     * Backing list shared with NodeAdapter; it is changed in place, so the adapter sees changes
     * only after notifyDataSetChanged.
     */
    private List<NodeModel> nodeModels;
    private NodeAdapter adapter;
    /**
     * Last schedule passed to bindSchedule; gotoset reads its dates, and it stays null until
     * showDetail first runs.
     */
    private NodeModel currentNode;
    /**
     * Starts true and is set false only in bindSchedule, so a node opened before the schedule
     * arrives is launched with true.
     */
    private boolean isManager=true;
    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_allnode;
    }

    @Override
    public void initView(View view) {
        // Binding must happen before initList, which uses nodeList.
        ButterKnife.bind(this, view);
        ordersId = getActivity().getIntent().getStringExtra("ordersid");
        presenter = new NodePresenter(getActivity(), this);
        nodeModels = new ArrayList<>();
        // The list and adapter are created before the requests so that showNodeList has an adapter
        // to notify.
        initList();
        getNodeList();
        getOrders();

    }

    /**
     * Sends the JSON body {"ordersid": id} to presenter.orderScheduleGetOrders; of this view's
     * callbacks, showDetail is the one that takes a NodeModel schedule.
     */
    private void getOrders() {
        Map map=new HashMap();
        map.put("ordersid",ordersId);
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleGetOrders(body);
    }

    /**
     * Uses the same single-field body and passes false as the load-more flag; showNodeList appends
     * whatever arrives, so refresh clears the list first.
     */
    public void getNodeList(){
        Map map=new HashMap();
        map.put("ordersid",ordersId);
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleList(body, false);
    }

    public void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        nodeList.setLayoutManager(manager);
        adapter = new NodeAdapter(getActivity(), nodeModels);
        nodeList.setAdapter(adapter);
        nodeList.setNestedScrollingEnabled(false);
        adapter.setListener(new NodeAdapter.itemClickListener() {
            @Override
            public void itemClick(String id) {
                Intent intent=new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("tag","nodeAdd");
                intent.putExtra("ordersid",ordersId);
                intent.putExtra("scheduleid",id);
                intent.putExtra("isManager",isManager);
                startActivityForResult(intent,3656);
            }

            @Override
            public void reportClick(String scheduleid,String title, String startTime, String endTime ) {
                Intent i=new Intent(getActivity(), MenuActivity.class);
                i.putExtra("tag","nodeRpList");
                i.putExtra("ordersid",ordersId);
                i.putExtra("scheduleid",scheduleid);
                i.putExtra("title",title);
                i.putExtra("startTime",startTime);
                i.putExtra("endTime",endTime);
                startActivityForResult(i,3656);
            }
        });
    }

    /*
    * 绑定项目计划数据
    * */
    private void bindSchedule(NodeModel model){
        // A null start time means no schedule has been set, so the no-schedule panel is shown and
        // neither bar animates. With dates, each percentage uses integer division: 5 days elapsed
        // of 20 gives 5*100/20 = 25, and 3 finished of 7 nodes gives 300/7 = 42.
        currentNode=model;
        if (model.getSchedule_starttm()!=null){
            projectTimeMsg.setVisibility(View.VISIBLE);
            ll_noMsg.setVisibility(View.GONE);
            projectTimeMsg.setText("工期："+model.getSchedule_starttm()+ " 至 "+
                    model.getSchedule_endtm()+"   共"+model.getSchedule_duration()+"天");
            int duration = model.getSchedule_duration();
            int curdate_cnt = model.getCurdate_cnt();
            // A zero duration skips the animation and so avoids division by zero; the bar and the
            // percent text then keep their layout values.
            if (duration!=0) {
                int value = curdate_cnt * 100 / duration;
                animateProgress(projectTimeProgress, value);
                animateText(datePercent,value);
            }
            nodeMsg.setText("节点共"+model.getNode_total_cnt()+"个,已完成"+model.getNode_finish_cnt()+"个");
            int total_cnt = model.getNode_total_cnt();
            int node_finish_cnt = model.getNode_finish_cnt();
            if (total_cnt!=0) {
                int value = node_finish_cnt * 100 / total_cnt;
                animateProgress(nodeProgress, value);
                animateText(nodePercent,value);
            }
        }else {
            ll_noMsg.setVisibility(View.VISIBLE);
            projectTimeMsg.setVisibility(View.GONE);
        }
        // Any user other than the order's service user loses the set and add buttons, and
        // isManager becomes false for later node launches.
        if (!CommonUtils.getUserId().equals(model.getService_user_id())){
            gotoset.setVisibility(View.GONE);
            addNode.setVisibility(View.GONE);
            isManager=false;
        }

    }

    /*
    *动画实现进度条
    * */
    private void animateProgress(final ProgressBar progressBar, int finalV){
        // Runs from 0 to finalV over 1500 ms and sets the bar on every frame, so each refresh
        // replays the fill from empty.
        ValueAnimator animator=ValueAnimator.ofInt(0, finalV).setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value= (int)animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        animator.start();
    }

    /**
     * 进度文字动态增加
     * */
    private void animateText(final TextView textView , int finalValue){
        // Counts the label up from 0 over the same 1500 ms as animateProgress, so the number and
        // the bar finish together, for example at "25%".
        ValueAnimator animator=ValueAnimator.ofInt(0, finalValue).setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value= (int)animation.getAnimatedValue();
               textView.setText(value+"%");
            }
        });
        animator.start();
    }

    @OnClick(R.id.addNode)
    public void addNode(){
        // Creates a new node; unlike itemClick, it sends no scheduleid.
        Intent intent=new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag","nodeAdd");
        intent.putExtra("ordersid",ordersId);
        intent.putExtra("isManager",isManager);
        startActivityForResult(intent,3669);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 1001 result from any of the request codes used
        // here triggers a refresh.
        if (resultCode==1001){
            refresh();
        }
    }

    @OnClick(R.id.gotoSet)
    public void gotoset(){
        Intent intent=new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag","setMsg");
        intent.putExtra("ordersid",ordersId);
        // Dates are forwarded only after a schedule with a start time has been bound; otherwise
        // the screen opens with just the order id.
        if (currentNode!=null && currentNode.getSchedule_starttm()!=null){
            intent.putExtra("startTime",currentNode.getSchedule_starttm());
            intent.putExtra("endTime",currentNode.getSchedule_endtm());
        }
        startActivityForResult(intent,2693);

    }

    public void refresh(){
        // Clearing first is required because showNodeList appends; without it, the reloaded nodes
        // would follow the old ones.
        nodeModels.clear();
        adapter.notifyDataSetChanged();
        getNodeList();
        getOrders();
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showDetail(Object object) {
       // Casts to NodeModel; any other object throws ClassCastException.
       bindSchedule((NodeModel) object);

    }

    @Override
    public void showNodeList(List<NodeModel> models, boolean loadmore) {
        // Appends regardless of loadmore; refresh is what empties the list before a reload.
        nodeModels.addAll(models);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showNodeRpList(List<NodeReportModel> models, boolean loadmore) {

    }
}
