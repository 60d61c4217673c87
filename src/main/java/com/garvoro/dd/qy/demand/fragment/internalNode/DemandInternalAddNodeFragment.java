/*
 * Lets a user create, view, edit or delete a schedule node belonging to an order, with the mode
 * set by extras on the host activity's intent. initView binds the views, then initData picks add
 * or edit mode from the presence of "scheduleid" and locks the form for non-managers. Date pickers
 * fill the planned and actual date fields and recompute their day counts. The submit, edit and
 * delete handlers build JSON bodies from the form plus ordersId, scheduleId and status, and pass
 * them to NodePresenter. The presenter answers through showDetail, which fills the form, and
 * showTip, which closes the activity.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.app.DatePickerDialog;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NodeContract;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.presenter.NodePresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseNodeStatusWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the NodeView for NodePresenter; only showTip and showDetail do any work, and the two
 * list callbacks are left empty.
 */
public class DemandInternalAddNodeFragment extends BaseFragment implements NodeContract.NodeView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.addnode_toolbar)
    Toolbar addnodeToolbar;
    @BindView(R.id.nodeName)
    EditText nodeName;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.totalKey)
    TextView totalKey;
    @BindView(R.id.tolatTime)
    TextView tolatTime;
    @BindView(R.id.nodeAddCommit)
    Button nodeAddCommit;
    @BindView(R.id.ll_editor)
    LinearLayout ll_editor;
    @BindView(R.id.nodeStatus)
    TextView nodeStatus;
    @BindView(R.id.realStartTime)
    TextView realStartTime;
    @BindView(R.id.realEndTime)
    TextView realEndTime;
    @BindView(R.id.realTolatTime)
    TextView realTolatTime;
    @BindView(R.id.ll_realTime)
    LinearLayout llRealTime;

    /**
     * Created in initData with the host activity and this fragment as its view; every save,
     * update, delete and detail request goes through it.
     */
    private NodePresenter presenter;

    private String ordersId;
    private String scheduleId;
    /**
     * Planned dates as yyyy-MM-dd, set either by the picker or by fillNodeData; the planned
     * duration is computed only once both are non-null.
     */
    private String startDate;
    private String endDate;
    /**
     * Actual dates, set only through the picker, so the actual duration appears only after both
     * have been picked in this session.
     */
    private String realStartDate;
    private String realEndDate;
    /**
     * Holds "01", "02" or "03" after fillNodeData, or whatever key ChooseNodeStatusWindow reports;
     * save and update send it unchanged.
     */
    private String status = "01";        //保存节点的状态

    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_addnode;
    }

    @Override
    public void initView(View view) {
        // Binding must come first because initData and initToolbar both touch the bound views.
        ButterKnife.bind(this, view);
        initData();
        initToolbar();
    }

    private void initToolbar() {
        addnodeToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation closes the host activity without calling setResult, unlike showTip.
                getActivity().finish();
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        presenter = new NodePresenter(getActivity(), this);
        // ordersid is sent only by saveSchedule; edit mode identifies the node by scheduleid
        // instead.
        ordersId = getActivity().getIntent().getStringExtra("ordersid");

        // A scheduleid extra means edit mode: the detail request fills the form later through
        // showDetail, the add button is hidden and the edit/delete bar is shown.
        if (getActivity().getIntent().hasExtra("scheduleid")) {
            scheduleId = getActivity().getIntent().getStringExtra("scheduleid");
            loadScheduleDetail();
            nodeAddCommit.setVisibility(View.GONE);
            ll_editor.setVisibility(View.VISIBLE);
        }
        // 非管理员时禁止编辑
        boolean isManager = getActivity().getIntent().getBooleanExtra("isManager", false);

        // Runs after the edit-mode branch, so for a non-manager it overrides that branch and hides
        // both button areas, leaving the name, status and planned dates read-only.
        if (!isManager) {
            nodeAddCommit.setVisibility(View.GONE);
            ll_editor.setVisibility(View.GONE);
            nodeName.setFocusable(false);
            nodeStatus.setClickable(false);
            startTime.setClickable(false);
            endTime.setClickable(false);
        }
    }

    //新增节点
    private void saveSchedule() {
        // Dates are read from the displayed text, so they go out in the picker's yyyy-MM-dd form;
        // nodeAddCommit has already checked that the name and both planned dates are non-empty.
        Map map = new HashMap();
        map.put("ordersid", ordersId);
        map.put("userid", CommonUtils.getUserId());
        map.put("title", nodeName.getText().toString());
        map.put("starttm", startTime.getText().toString());
        map.put("endtm", endTime.getText().toString());
        map.put("status", status);

        String json = new Gson().toJson(map);

        LogUtil.e("json", json);

        // Every request in this class sends its map as a JSON body in UTF-8 this same way.
        RequestBody jsonBoy = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleSave(jsonBoy);

    }

    //删除节点
    private void deleteSchedule() {
        Map map = new HashMap();
        // Only the id is needed; this runs only after the user confirms the dialog in delBtn.
        map.put("scheduleid", scheduleId);

        String json = new Gson().toJson(map);

        LogUtil.e("json", json);

        RequestBody jsonBoy = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleDelete(jsonBoy);
    }

    //更新节点
    private void updateSchedule() {
        Map map = new HashMap();
        // Unlike saveSchedule, this identifies the node by scheduleid and also sends the actual
        // dates, which are empty strings if never picked.
        map.put("scheduleid", scheduleId);
        map.put("userid", CommonUtils.getUserId());
        map.put("title", nodeName.getText().toString());
        map.put("starttm", startTime.getText().toString());
        map.put("endtm", endTime.getText().toString());
        map.put("starttm_act", realStartTime.getText().toString());
        map.put("endtm_act", realEndTime.getText().toString());
        map.put("status", status);
        String json = new Gson().toJson(map);

        LogUtil.e("json", json);

        RequestBody jsonBoy = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleUpdate(jsonBoy);
    }

    //获取节点详情
    private void loadScheduleDetail() {
        Map map = new HashMap();
        map.put("scheduleid", scheduleId);
        String json = new Gson().toJson(map);

        LogUtil.e("json", json);

        RequestBody jsonBoy = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The reply arrives later through showDetail rather than as a return value.
        presenter.orderScheduleDetail(jsonBoy);
    }

    //填充数据
    private void fillNodeData(NodeModel model) {
        nodeName.setText(model.getTitle());
        // split(" ")[0] keeps only the text before the first space, so a date followed by a time
        // shows as the date alone.
        startTime.setText(model.getStarttm().split(" ")[0]);
        endTime.setText(model.getEndtm().split(" ")[0]);
        // The loaded duration comes from the model as is; it is recomputed only when a date is
        // picked again.
        tolatTime.setText(model.getDuration() + "天");
        // Seeding startDate and endDate lets a later pick of just one planned date recompute
        // tolatTime against the loaded other date.
        startDate = startTime.getText().toString();
        endDate = endTime.getText().toString();

        // A status code other than the three known ones leaves both status and its label as they
        // were.
        if ("01".equals(model.getStatus())) {
            status = "01";
            nodeStatus.setText("未开始");
        } else if ("02".equals(model.getStatus())) {
            status = "02";
            nodeStatus.setText("进行中");
        } else if ("03".equals(model.getStatus())) {
            status = "03";
            nodeStatus.setText("已完成");
        }

    }

    @OnClick(R.id.startTime)
    public void startTime() {
        ChooseDate(startTime, tolatTime, "startDate");
    }

    @OnClick(R.id.endTime)
    public void endTime() {

        // An end date can be picked only after a start date is shown, so the duration step has a
        // start to compare against.
        if (startTime.getText().toString().isEmpty()) {
            ToastUtil.tip("请先选择开始时间");
        } else {
            ChooseDate(endTime, tolatTime, "endDate");
        }
    }

    @OnClick(R.id.realStartTime)
    public void realStartTime() {
        ChooseDate(realStartTime, realTolatTime, "realStartDate");
    }

    @OnClick(R.id.realEndTime)
    public void realEndTime() {

        if (realStartTime.getText().toString().isEmpty()) {
            ToastUtil.tip("请先选择开始时间");
        } else {
            ChooseDate(realEndTime, realTolatTime, "realEndDate");
        }
    }


    //选择节点状态
    @OnClick(R.id.nodeStatus)
    public void nodeStatus() {

        ChooseNodeStatusWindow nodeStatusWindow = new ChooseNodeStatusWindow(getActivity());
        nodeStatusWindow.setListener(new ChooseNodeStatusWindow.ItemClickListener() {
            @Override
            public void onClick(String key, String value) {
                // The chosen key replaces status and is sent as is by save and update; the label
                // shows the window's value text.
                status = key;
                nodeStatus.setText(value);
            }
        });
        nodeStatusWindow.show();
    }

    //计算耗时，用开始、完成时间相减
    private String computeDuration(String startTime, String endTime, @Nullable TextView textView) throws ParseException {
        // Returns null when CommonUtil.CompareTime2 rejects the pair; in that case the just-picked
        // field, if given, is cleared back to its hint and a toast is shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String totalTime = null;
        if (CommonUtil.CompareTime2(startTime, endTime, simpleDateFormat)) {
            // 一天的毫秒数
            long millSecondOfDay = 24 * 60 * 60 * 1000;
            long millSecondDifference = simpleDateFormat.parse(endTime).getTime()
                    - simpleDateFormat.parse(startTime).getTime();
            // 换成天数
            long dayDifference = millSecondDifference / millSecondOfDay;
            // Both ends count: a start on the 3rd and an end on the 5th of a month differ by 2 ×
            // 86,400,000 ms, so dayDifference is 2 and the label reads 3天.
            totalTime = dayDifference + 1 + "天";
            LogUtil.e("totaltime", dayDifference + "天");
        } else {
            if (textView != null) {
                textView.setText(null);
                textView.setHint("请选择");
            }
            ToastUtil.tip("结束时间必须大于开始时间");
        }
        return totalTime;
    }


    /**
     * Opens a picker on today's date in GMT+08:00. dateType names which of the four date fields
     * the pick updates and, through its "real" prefix, which pair the duration is computed from
     * and shown in.
     */
    public void ChooseDate(final TextView textView, @Nullable final TextView duration, final String
            dateType) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months run from 0 to 11, so one is added before building the
                        // text.
                        month = month + 1;
                        Date date = null;
                        try {
                            // Unpadded parts such as a single-digit month still parse, and format
                            // below re-pads them to yyyy-MM-dd.
                            date = simpleDateFormat.parse(year + "-" + month + "-" + day);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        textView.setText(simpleDateFormat.format(date));

                        if (dateType.equals("startDate")) {
                            startDate = simpleDateFormat.format(date);
                        } else if (dateType.equals("endDate")) {
                            endDate = simpleDateFormat.format(date);
                        } else if (dateType.equals("realStartDate")) {
                            realStartDate = simpleDateFormat.format(date);
                        } else if (dateType.equals("realEndDate")) {
                            realEndDate = simpleDateFormat.format(date);
                        }
                        // Names starting with "real" select the actual pair and the others the
                        // planned pair, so each picker affects only its own duration.
                        String start = dateType.startsWith("real") ? realStartDate : startDate;
                        String end = dateType.startsWith("real") ? realEndDate : endDate;

                        // Nothing is computed until both ends of the pair exist; when
                        // computeDuration rejects the pair it returns null, which empties duration
                        // too.
                        if (start != null && end != null) {
                            try {
                                duration.setText(computeDuration(start, end, textView));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                // 设置初始日期
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    //保存节点
    @OnClick(R.id.nodeAddCommit)
    public void nodeAddCommit() {
        // Checks run in the order name, start, end, and the first empty one stops with the same
        // toast; status needs no check because it defaults to "01".
        if (nodeName.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
            return;
        }

        if (startTime.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
            return;
        }

        if (endTime.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
            return;
        }
        saveSchedule();
    }

    //编辑节点
    @OnClick(R.id.editBtn)
    public void editBtn() {
        // Same checks as nodeAddCommit; the actual dates are not required for an update.
        if (nodeName.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
            return;
        }

        if (startTime.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
            return;
        }

        if (endTime.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
            return;
        }
        updateSchedule();
    }

    //删除节点
    @OnClick(R.id.delBtn)
    public void delBtn() {
        // deleteSchedule runs only if the user confirms this dialog.
        BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "提示", "确定要" +
                "删除该节点吗？");

        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteSchedule();
            }
        });
        chooseWindow.show();
    }


    @Override
    public void showNodeList(List<NodeModel> sheduleList, boolean hasNext) {
    }

    @Override
    public void showNodeRpList(List<NodeReportModel> rpList, boolean isLoadMore) {
    }

    @Override
    public void showTip(String tip) {
        // Whatever tip the presenter reports, it is shown and the host activity closes with result
        // code 1001, so the caller can react to the change.
        ToastUtil.tip(tip);
        getActivity().setResult(1001);
        getActivity().finish();
    }

    @Override
    public void showDetail(Object obj) {

        // A null detail leaves the form empty; any other object is cast to NodeModel.
        if (obj != null) {
            fillNodeData((NodeModel) obj);
        }
    }

}
