/*
 * Lists one company's report submissions for a chosen day in a four-column grid, with two check
 * boxes that narrow the grid to entries whose submit_status is "0" or "1". initView binds the
 * views, creates both lists and the box listeners, wraps visibleList in a DynamicReportAdapter,
 * then requests today's data. Each request posts companyid and selectedDate as JSON to
 * reportSubmitCnt, and showReport appends the result to both lists. The filters work from
 * sourceList with no new request. Unchecking a filter or picking a new day empties both lists and
 * fetches again.
 */
package com.garvoro.dd.qy.demand.fragment.internaldynamic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.DynamicReportAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.DynamicContract;
import com.garvoro.dd.qy.demand.model.DynamicDailySignModel;
import com.garvoro.dd.qy.demand.model.DynamicReportModel;
import com.garvoro.dd.qy.demand.model.DynamicSignModel;
import com.garvoro.dd.qy.demand.presenter.DynamicPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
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

public class DemandDynamicReport extends BaseFragment implements DynamicContract.DynamicView {
    @BindView(R.id.dynamicReportList)
    RecyclerView recyclerView;

    @BindView(R.id.date)
    TextView dateTv;

    @BindView(R.id.chooseDate)
    ImageView chooseDate;

    @BindView(R.id.noCommit)
    CheckBox noCommit;

    @BindView(R.id.haveCommit)
    CheckBox haveCommit;

    private List<DynamicReportModel> visibleList;//显示的数据
    private List<DynamicReportModel> sourceList;//请求回来的原始数据
    private DynamicReportAdapter adapter;
    private DynamicPresenter presenter;
    /**
     * The day sent with every request; it starts as today in yyyy-MM-dd form and changes only in
     * chooseDate.
     */
    private String selectedDate;

    @Override
    public int setResId() {
        return R.layout.qy_frag_dynamic_report;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        initRecyclerView();
        requestSubmitCount();
    }

    private void initData() {
        presenter = new DynamicPresenter(getActivity(), this);
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dateTv.setText(selectedDate);
        visibleList = new ArrayList<>();
        sourceList = new ArrayList<>();
        noCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking rebuilds visibleList from the "0" entries in sourceList. Unchecking
                // empties both lists and fetches the day again instead of restoring sourceList.
                if (noCommit.isChecked()) {
                    visibleList.clear();
                    visibleList.addAll(filterNotCommitted());
                    adapter.notifyDataSetChanged();
                } else {
                    visibleList.clear();
                    sourceList.clear();
                    requestSubmitCount();
                }

                // Unchecking the other box keeps at most one filter active. setChecked does not
                // fire that box's click listener, so no extra filter or reload runs.
                haveCommit.setChecked(false);
            }
        });

        haveCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haveCommit.isChecked()) {
                    visibleList.clear();
                    visibleList.addAll(filterCommitted());
                    adapter.notifyDataSetChanged();
                } else {
                    visibleList.clear();
                    sourceList.clear();
                    requestSubmitCount();
                }
                noCommit.setChecked(false);
            }
        });
    }

    /**
     * The body carries companyid and selectedDate. showReport only appends, so callers clear both
     * lists before sending.
     */
    private void requestSubmitCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyid", CommonUtil.getQy_company_id());
        params.put("date", selectedDate);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.reportSubmitCnt(body);
    }

    private void initRecyclerView() {
        // Four cells per row; the adapter gets the visibleList object itself, so that list is
        // cleared and refilled in place rather than replaced.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        adapter = new DynamicReportAdapter(getActivity(), visibleList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @return 获取未提交的, submit_status:0 表示未提交, 1表示已提交
     */
    private List<DynamicReportModel> filterNotCommitted() {
        // A new list is built so that sourceList stays complete for the other filter. A null
        // submit_status matches neither filter.
        List<DynamicReportModel> temp = new ArrayList<>();
        for (DynamicReportModel reportModel : sourceList) {
            if ("0".equals(reportModel.getSubmit_status())) {
                temp.add(reportModel);
            }
        }

        return temp;
    }

    /**
     * Keeps the entries whose submit_status is "1", reading from sourceList so that switching from
     * the other filter works without a request.
     */
    private List<DynamicReportModel> filterCommitted() {
        List<DynamicReportModel> temp = new ArrayList<>();
        for (DynamicReportModel reportModel : sourceList) {
            if ("1".equals(reportModel.getSubmit_status())) {
                temp.add(reportModel);
            }
        }

        return temp;
    }

    @OnClick(R.id.chooseDate)
    public void chooseDate() {
        // The picker opens on the device's current date, not on selectedDate.
        Calendar indexYear = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSelectLisener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so the first month arrives as 0 and becomes 1
                // before the text is parsed.
                month += 1;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");
                Date date = null;
                try {
                    date = format.parse(year + "-" + month + "-" + day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dateTv.setText(format.format(date));
                selectedDate = format.format(date);
                // Resets both filters and empties both lists so the new day's response replaces
                // the old entries.
                noCommit.setChecked(false);
                haveCommit.setChecked(false);
                visibleList.clear();
                sourceList.clear();
                requestSubmitCount();
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, mDateSelectLisener, indexYear.get(Calendar.YEAR), indexYear.get(Calendar.MONTH), indexYear.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void showReport(List<DynamicReportModel> list) {
        // Appends without applying a filter. Every request path leaves both boxes unchecked and
        // both lists empty first, so the unfiltered result matches the boxes.
        visibleList.addAll(list);
        sourceList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only showReport fills this fragment; the other contract callbacks are left empty.
     */
    @Override
    public void showSign(List<DynamicSignModel> list) {

    }

    @Override
    public void showDailySign(List<DynamicDailySignModel> list) {

    }
}
