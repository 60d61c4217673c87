/*
 * Shows the list of clock-in time periods for an internal attendance rule and opens MenuActivity
 * tagged "clockinaddtime" to add a period or edit one. initView binds the views, then fills the
 * list from the hosting activity's "model" extra, builds the adapter over that list and sets up
 * back navigation. A row tap records its index and sends that model; the add row resets the index
 * to -1 and sends every weekday already used. When the editor returns result 1001, the period is
 * deleted, appended or replaced, and the full list plus a comma-joined weekday string are written
 * onto the activity's own intent, which is then set as the activity's result 1001.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.ClockInWorkTimeListAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.ClockInContract;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.presenter.ClockInPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内勤考勤的 活动时间列表
 * 内勤-考勤时间管理 -- 新增活动时间列表
 */

public class DemandClockInTimeListFragment extends BaseFragment implements ClockInContract.ClockInView {
    private ClockInPresenter presenter;  // model、view 沟通中介

    /**
     * Shared with workTimeAdapter by reference, so in-place changes followed by
     * notifyDataSetChanged show up in the list; the reference is replaced only in initData, before
     * the adapter exists.
     */
    private List<ClockInTimeModel> clockInTimes;

    private ClockInWorkTimeListAdapter workTimeAdapter;

//控件
    @BindView(R.id.tv_toolbar_title) // 标题
    TextView tvToolbarTitle;
    @BindView(R.id.qy_clockin_role_toolbar)  // 返回 按钮
    Toolbar qyClockinRoleToolbar;
    @BindView(R.id.clockinTimeList)
    RecyclerView clockinTimeList;
    @BindView(R.id.ll_addTime)
    LinearLayout ll_addTime;

    private List<String> selectedWeeks; // 已经选中的周列表
    private String recordId; // 记录id
    /**
     * -1 means the next editor result is a new period; any other value is the row to replace or
     * delete.
     */
    private int selectedIndex = -1; // 被选中时间列的index

    /***
     * 初始化资源
     */
    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_clockin_time_list;
    }

    /***
     * 初始化视图
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // initData must run before initRecyclerView because the adapter is built over the
        // clockInTimes reference that initData may replace.
        initData();
        initRecyclerView();
        initToolbar();
    }


    /***
     * 初始化数据
     */
    private void initData() {
        presenter = new ClockInPresenter(getActivity(), this);
        if (clockInTimes == null) {
            clockInTimes = new ArrayList<>();
        }

        // The record id is only passed on unchanged to the editor page.
        recordId = getActivity().getIntent().getStringExtra("id");
        selectedWeeks = new ArrayList<>();

        // Replaces the freshly created empty list with the periods passed by the launching
        // activity.
        if(getActivity().getIntent().hasExtra("model")){
            clockInTimes = (List<ClockInTimeModel>) getActivity().getIntent().getSerializableExtra("model");
        }
    }

    /***
     * 初始化工具条
     */
    private void initToolbar() {
        // Back navigation pops this fragment's back-stack entry if there is one, otherwise closes
        // the whole activity.
        qyClockinRoleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /***
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        workTimeAdapter = new ClockInWorkTimeListAdapter(getActivity(), clockInTimes);
        clockinTimeList.setLayoutManager(layoutManager);
        clockinTimeList.setAdapter(workTimeAdapter);

        // selectedIndex is set before the editor opens so onActivityResult knows which row the
        // result belongs to.
        workTimeAdapter.setListener(new ClockInWorkTimeListAdapter.ItemClickListener() {
            @Override
            public void onClick(int index, ClockInTimeModel selectedModel) {
                selectedIndex = index;
                openAddTimePage(selectedModel);
            }
        });
    }



    /***
     * 打开编辑或 添加考勤信息页面
     */
    private void openAddTimePage(@Nullable ClockInTimeModel selectedModel) {
        // Editing sends the tapped model as "model"; adding sends the taken weekdays as "weeks";
        // selectedWeeks is created in initData, so the add path always carries it.
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "clockinaddtime");
        intent.putExtra("id", recordId);
        if(selectedModel != null){
            intent.putExtra("model", selectedModel);
        } else if(selectedWeeks != null){
            intent.putExtra("weeks", (Serializable) selectedWeeks);
        }

        // Request code 0x0A03 is 2563; onActivityResult does not check it and reacts to the result
        // code alone.
        startActivityForResult(intent, 0x00000A03);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(clockInTimes == null){
            clockInTimes = new ArrayList<>();
        }
        // Only result code 1001 changes the list; any other result, such as backing out of the
        // editor, leaves list and activity result untouched.
        if(resultCode == 1001){
            // Results are written onto the activity's launch intent, so repeated edits update the
            // same intent and the activity's result always carries the latest list.
            Intent intent = getActivity().getIntent();
            // The delete path requires selectedIndex to come from a row tap, since it removes that
            // position.
            if(data.hasExtra("del")){
                clockInTimes.remove(selectedIndex);
                workTimeAdapter.notifyDataSetChanged();
                selectedIndex = -1;
                // "clockintime" is rebuilt from the first remaining period only: weeks
                // ["1","3","5"] give "1", then "1,3", then "1,3,5". If no period remains, the old
                // value on the intent is kept.
                if (clockInTimes.size() >= 1) {
                    String weeks = null;
                    for (String st : clockInTimes.get(0).getWeeks()) {
                        if (weeks != null) {
                            st = weeks + "," + st;
                        }
                        weeks = st;
                    }
                    intent.putExtra("clockintime", weeks);
                }

            } else{
                // On add or edit, the editor's "weeks" string is passed through unchanged.
                intent.putExtra("clockintime", data.getStringExtra("weeks"));

                // The edited period comes back as JSON under "days"; its first TimeBean's start
                // and end are copied onto the model's own start_tm and end_tm, which requires at
                // least one time entry.
                String daysJson = data.getStringExtra("days");
                Gson gson = new Gson();
                ClockInTimeModel reformDays = gson.fromJson(daysJson, ClockInTimeModel.class);

                ClockInTimeModel.TimeBean time = reformDays.getTimes().get(0);
                reformDays.setStart_tm(time.getStart_tm());
                reformDays.setEnd_tm(time.getEnd_tm());

                // A new period is appended and the RecyclerView is rebuilt with a fresh adapter;
                // an edit replaces the row in place and only notifies the existing adapter.
                if (selectedIndex == -1) {
                    clockInTimes.add(reformDays);
                    initRecyclerView();
                } else {
                    clockInTimes.set(selectedIndex, reformDays);
                    workTimeAdapter.notifyDataSetChanged();
                }

            }

            // The whole list, not just the changed period, goes back to the caller as "days".
            intent.putExtra("days", (Serializable) clockInTimes);

            getActivity().setResult(1001, intent);
        }
    }


    /***
     * 展示提示信息
     * @param tipMsg -- 提示信息
     */
    @Override
    public void showTip(String tipMsg) {

    }

    /***
     * 设置规则列表
     * @param rulerList -- 规则列表
     */
    @Override
    public void showRulerList(List<ClockInRulerModel> rulerList) {

    }

    /***
     * 设置活动时间列表
     * @param daysList -- 活动时间列表
     */
    @Override
    public void showDaysList(List<ClockInTimeModel> daysList) {
        // An empty presenter result leaves the current list as it is; otherwise the contents are
        // replaced in place so the adapter keeps the same list.
        if(daysList.isEmpty()){
            return;
        }

        clockInTimes.clear();
        clockInTimes.addAll(daysList);

        workTimeAdapter.notifyDataSetChanged();
    }

    /***
     * 设置负责人视图
     * @param membersList -- 负责人列表
     */
    @Override
    public void showMembersList(List<PmModel> membersList) {

    }

    /**
     * Empty: this screen ignores date lists from the presenter, as it does tips, rules, members
     * and sign lists.
     */
    @Override
    public void showDateList(List<String> list) {

    }

    /***
     * 点击添加考勤时间
     */
    @OnClick(R.id.ll_addTime)
    public void addTime() {
        // Resetting the index makes the next editor result an append rather than a replace.
        selectedIndex = -1;
        // Gathers the weekdays of every existing period, duplicates included, to send as "weeks";
        // the list is cleared first so repeated taps don't pile up.
        selectedWeeks.clear();
        if (clockInTimes != null && clockInTimes.size() > 0) {
            for (ClockInTimeModel model : clockInTimes) {
                List<String> weeks = model.getWeeks();

                selectedWeeks.addAll(weeks);
            }
        }

        openAddTimePage(null);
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

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
