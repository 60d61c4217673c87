/*
 * Screen for writing a new daily work report, or for viewing and editing an existing one. onCreate
 * reads an optional serialized WorkReportModel from the "model" extra. Without one it fills in
 * today's date and an editable receiver grid; with one it copies the model into the fields and
 * shows its members read-only. Receivers chosen in ChooseReciveWindow come back through
 * onActivityResult into selectedReceivers, a list the adapter shares. The submit button validates
 * the input and sends a JSON body to presenter.addReport or presenter.updateReport, and the
 * presenter's showTip callback closes the screen with result 1001.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.RecivePeopleAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.presenter.WorkReportPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandAddWorkReport extends BaseActivity implements WorkReportContract.WorkReportView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_addReport_toolbar)
    Toolbar qyAddReportToolbar;
    @BindView(R.id.report_date)
    TextView reportDate;
    @BindView(R.id.add_todyTask)
    EditText addTodyTask;
    @BindView(R.id.add_finishWork)
    EditText addFinishWork;
    @BindView(R.id.add_noFinishWork)
    EditText addNoFinishWork;
    @BindView(R.id.add_needHelpWork)
    EditText addNeedHelpWork;
    @BindView(R.id.add_recivePeople)
    RecyclerView addRecivePeople;
    @BindView(R.id.qy_workReport_add)
    Button qyWorkReportAdd;
    private WorkReportPresenter presenter;
    /**
     * Same list instance the adapter receives in setupNewReport, so it is changed in place with
     * clear/addAll and then notified, never reassigned.
     */
    private List<PmModel> selectedReceivers;
    /**
     * User ids taken from selectedReceivers just before a new report is submitted and sent as the
     * "members" array.
     */
    private List<String> memberIds;
    private String currentDate;
    /**
     * Null means a new report; addOnClick branches on this between the add and update requests.
     */
    private WorkReportModel report;
    private RecivePeopleAdapter receiveAdapter;

    //修改或者查看日报，传递日报实例,不传为新建并且修改
    public static void gotoAddWorkReport(Activity context, @Nullable WorkReportModel model) {
        Intent intent = new Intent(context, DemandAddWorkReport.class);
        intent.putExtra("model", model);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static final int REQUEST_CODE = 123;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_add_workreport);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Bound fields stay null until this runs, so it must come after setContentView and before
        // initToolbar or any view access.
        ButterKnife.bind(this);

        initToolbar();

        report = (WorkReportModel) getIntent().getSerializableExtra("model");
        selectedReceivers = new ArrayList<>();
        memberIds = new ArrayList<>();
        presenter = new WorkReportPresenter(this, this);

        if (report == null) {
            setupNewReport();
        } else {
            showReport(report);
        }
    }

    /**
     * The title becomes the report owner's name plus "的日报". The receiver grid gets the model's
     * members, sized to their count and not editable, and the RecyclerView is disabled. The text
     * fields stay editable, so submitUpdatedReport sends whatever the user changed.
     */
    private void showReport(WorkReportModel report) {
        tvToolbarTitle.setText(report.getName() + "的日报");
        reportDate.setText(report.getReport_date());
        addTodyTask.setText(report.getTask_content());
        addFinishWork.setText(report.getFinish_desc());
        addNoFinishWork.setText(report.getUnfinish_desc());
        addNeedHelpWork.setText(report.getNeed_desc());
        setupReceiveList(report.getMembers(), report.getMembers().size(), false);
        addRecivePeople.setFocusable(false);
        addRecivePeople.setEnabled(false);
    }

    /**
     * Today's date is formatted with a four-digit year and two-digit month and day. The grid
     * starts empty with a capacity of 9 entries and can be edited.
     */
    private void setupNewReport() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = formatter.format(new Date());
        reportDate.setText(formatter.format(new Date()));
        setupReceiveList(selectedReceivers, 9, true);
    }

    /**
     * Builds a four-column grid and a new adapter, and keeps the adapter in receiveAdapter because
     * onActivityResult notifies it later. The adapter's add callback opens the picker with tag
     * false and kind "2" under request code 2020, which onActivityResult matches.
     */
    private void setupReceiveList(List<PmModel> receivers, int size, boolean canEdit) {
        //初始化接收人列表
        GridLayoutManager gridLayout = new GridLayoutManager(this, 4);
        addRecivePeople.setLayoutManager(gridLayout);
        receiveAdapter = new RecivePeopleAdapter(this, receivers, size, canEdit);
        addRecivePeople.setAdapter(receiveAdapter);
        receiveAdapter.setListener(new RecivePeopleAdapter.OnItemListener() {
            @Override
            public void addClick() {//选择接收人
                Intent intent = new Intent(DemandAddWorkReport.this, ChooseReciveWindow.class);
                intent.putExtra("tag", false);
                intent.putExtra("kind", "2");
                startActivityForResult(intent, 2020);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results with result code 1001 are handled, and data is then read without a
        // null check.
        if (requestCode == 2020 && resultCode == 1001) {
            //获取选择的接收人员
            List<PmModel> deleteList = (List<PmModel>) data.getSerializableExtra("model");

            //验证是否包括自己
            for (PmModel p : deleteList) {
                if (CommonUtils.getUserId().equals(p.getUserid())) {
                    ToastUtil.tip("不能选择自己!");
                    return;
                }
            }

            // The pick is combined with the current selection through CommonUtils.getDiffrentList.
            // The result replaces the list contents in place, so the adapter, which holds the same
            // list, sees the change.
            List<PmModel> result = CommonUtils.getDiffrentList(selectedReceivers, deleteList);
            selectedReceivers.clear();
            selectedReceivers.addAll(result);
            receiveAdapter.notifyDataSetChanged();

        }
    }

    private void initToolbar() {
        qyAddReportToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Sends the four text fields, the date as shown in reportDate, memberIds and the company id as
     * UTF-8 JSON. It relies on addOnClick having refilled memberIds first.
     */
    private void submitNewReport(){
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtil.getUserId());
        map.put("task_content", addTodyTask.getText().toString());
        map.put("finish_desc", addFinishWork.getText().toString());
        map.put("unfinish_desc", addNoFinishWork.getText().toString());
        map.put("need_desc", addNeedHelpWork.getText().toString());
        map.put("report_date", reportDate.getText().toString());
        map.put("members", memberIds);
        map.put("companyid", CommonUtils.getQy_company_id());
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.addReport(body);
    }

    @OnClick({R.id.qy_workReport_add})
    public void addOnClick() {
        if (addFinishWork.getText().toString().isEmpty()) {
            ToastUtil.tip("请填写今日完成工作状况！");
            return;
        }

        if(report==null){
            if (selectedReceivers.size() == 0) {
                ToastUtil.tip("请选择接收人！");
                return;
            } else {
                memberIds.clear();
                for (PmModel p : selectedReceivers) {
                    memberIds.add(p.getUserid());
                }
            }
        }


        if (report == null) {
            submitNewReport();
        } else {
            submitUpdatedReport();
        }

    }

    /**
     * Sends the same text and date fields as submitNewReport plus reportid, with no members and no
     * company id.
     */
    private void submitUpdatedReport(){
        Map<String,Object> map = new HashMap<>();
        map.put("userid", CommonUtil.getUserId());
        map.put("task_content", addTodyTask.getText().toString());
        map.put("finish_desc", addFinishWork.getText().toString());
        map.put("unfinish_desc", addNoFinishWork.getText().toString());
        map.put("need_desc", addNeedHelpWork.getText().toString());
        map.put("report_date", reportDate.getText().toString());
        map.put("reportid",report.getReportid());
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.updateReport(body);
    }

    @OnClick({R.id.chooseDate})
    public void chooseDate() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Date date = null;
                int mm = month + 1;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-mm-dd");
                try {
                    date = simpleDateFormat.parse(year + "-" + mm + "-" + dayOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                reportDate.setText(simpleDateFormat.format(date));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    //============================实现结果回调=======================================
    @Override
    public void showList(boolean isLoadMore, List<WorkReportModel> list) {

    }

    /**
     * Used as the success callback for add and update: it shows the message, sets result 1001 for
     * the caller and closes. The other view callbacks are left empty because this screen shows no
     * lists.
     */
    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        setResult(1001);
        finish();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showReciveList(List<PmModel> list) {

    }

    @Override
    public void showDetail(WorkReportModel model) {

    }
}
