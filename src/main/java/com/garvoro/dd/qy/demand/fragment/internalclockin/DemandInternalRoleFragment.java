/*
 * Lists the company's attendance rules and opens DemandAddClockinRole to edit one (passing its
 * "id") or to create one (passing no id). initView binds the views, creates the ClockInPresenter,
 * builds the adapter over an empty list and then requests the rules with a JSON body carrying the
 * company id. showRulerList replaces the list contents in place. Any result 1001 from the editor
 * triggers a full re-request rather than a local update.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.activity.DemandAddClockinRole;
import com.garvoro.dd.qy.demand.adapter.ClockinRoleListAdapter;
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
 * 内勤-考勤 规则管理
 */

public class DemandInternalRoleFragment extends BaseFragment implements ClockInContract.ClockInView {

    private ClockInPresenter presenter;  // model、view 沟通中介

    /**
     * Shared with roleAdapter by reference; it is cleared and refilled in place and never
     * reassigned after initRecyclerView.
     */
    private List<ClockInRulerModel> roles; // 角色数据

    private ClockinRoleListAdapter roleAdapter;

//控件
    @BindView(R.id.roleList)
    RecyclerView roleList;

    @BindView(R.id.ll_addRole)
    LinearLayout llAddRole;

    /***
     * 初始化资源文件
     */
    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_clockin_role;
    }

    /***
     * 初始化视图
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view); // 需要加上这个才能用@BindView

        // The presenter and the adapter are set up before the first request so the list and
        // adapter exist when rules are shown.
        initPresenter();
        initRecyclerView();
        requestRulerList();
    }

    /***
     * 请求rulerlist
     */
    private void requestRulerList() {
        // The body is a JSON object with the single key "companyid", serialized from this map by
        // Gson.
        Map<String, Object> param = new HashMap<>();
        param.put("companyid", CommonUtils.getQy_company_id());
        Gson gson = new Gson();
        String jsonStr = gson.toJson(param);
        // The request JSON is written to the log at error level before sending.
        LogUtil.e("json", jsonStr);

        // Sent as a UTF-8 JSON request body; the presenter performs the rule-list request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        presenter.rulerList(requestBody);
    }

    /***
     * 初始化presenter
     */
    private void initPresenter() {
        presenter = new ClockInPresenter(getActivity(), this);
    }

    /***
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        roles = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roleAdapter = new ClockinRoleListAdapter(getActivity(), roles);
        roleList.setLayoutManager(layoutManager);
        roleList.setAdapter(roleAdapter);
        // Nested scrolling is turned off so the list scrolls with its enclosing scroll container
        // instead of on its own.
        roleList.setNestedScrollingEnabled(false);

        // A row tap opens the editor with that rule's id; adding and editing share request code
        // 0x830 (2096), which onActivityResult does not distinguish.
        roleAdapter.setListener(new ClockinRoleListAdapter.ItemClickListener() {
            @Override
            public void onClick(String id) {
                Intent intent = new Intent(getActivity(), DemandAddClockinRole.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 0x00000830);
            }
        });
    }

    /***
     * 点击添加考勤组
     */
    @OnClick(R.id.ll_addRole)
    public void addRole() {
        // No "id" extra is passed, so the editor opens for a new rule.
        startActivityForResult(new Intent(getActivity(), DemandAddClockinRole.class), 0x00000830);
    }

    /***
     * 展示提示信息
     * @param tipMsg -- 提示信息
     */
    @Override
    public void showTip(String tipMsg) {

    }

    /***
     * 更新考勤规则列表
     * @param rulerList -- 规则列表
     */
    @Override
    public void showRulerList(List<ClockInRulerModel> rulerList) {
        // An empty response empties the list and returns early.
        if(rulerList.isEmpty()){
            roles.clear();
            roleAdapter.notifyDataSetChanged();
            return;
        }

        // Contents are swapped in place so the adapter, which holds the same list, sees the new
        // rules after notifyDataSetChanged.
        roles.clear();
        roles.addAll(rulerList);
        roleAdapter.notifyDataSetChanged();
    }

    /***
     * 设置活动时间列表
     * @param daysList -- 活动时间列表
     */
    @Override
    public void showDaysList(List<ClockInTimeModel> daysList) {

    }

    /***
     * 设置负责人视图
     * @param membersList -- 负责人列表
     */
    @Override
    public void showMembersList(List<PmModel> membersList) {

    }

    /**
     * Empty: this screen uses only rule lists from the presenter.
     */
    @Override
    public void showDateList(List<String> dateList) {

    }

    @Override
    public void showMySignList(List<MySignListModel> listData) {

    }

    @Override
    public void showDetail(Object detail) {

    }

    @Override
    public void showCheckSignList(List<SignModel> list, boolean isLoadMore) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1001 reloads the rules; any other result code leaves the current list as it
        // is.
        if(resultCode == 1001){
            requestRulerList();
        }
    }
}
