/*
 * Shows, for a chosen day, one company's records, each carrying a list of worklog entries with
 * sign-in and sign-out values. Two check boxes narrow the list to entries that are missing one of
 * these values or that have both. initView binds the views, creates the lists and listeners, wraps
 * visibleList in a DynamicSignAdapter, then requests today. Each request posts companyid and
 * selectedDate to ordersWorklogCnt, and showSign appends the result to both lists. The filters
 * rebuild visibleList from sourceList, while unchecking a filter or picking a date empties both
 * lists and fetches again.
 */
package com.garvoro.dd.qy.demand.fragment.internaldynamic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garvoro.dd.qy.demand.adapter.DynamicSignAdapter;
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

public class DemandDynamicSign extends BaseFragment implements DynamicContract.DynamicView {
    @BindView(R.id.dynamicSignList)
    RecyclerView recyclerView;

    @BindView(R.id.date)
    TextView dateTv;

    @BindView(R.id.chooseDate)
    ImageView chooseDate;

    @BindView(R.id.noCommit)
    CheckBox noCommit;

    @BindView(R.id.haveCommit)
    CheckBox haveCommit;

    private DynamicPresenter presenter;
    private List<DynamicSignModel> visibleList;//显示的数据
    private List<DynamicSignModel> sourceList;//请求回来的原始数据
    private DynamicSignAdapter adapter;
    /**
     * The day sent with every request; it starts as today in yyyy-MM-dd form and changes only in
     * chooseDate.
     */
    private String selectedDate;

    @Override
    public int setResId() {
        return R.layout.qy_frag_dynamic_sign;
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
        visibleList = new ArrayList<>();
        sourceList = new ArrayList<>();
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dateTv.setText(selectedDate);
        noCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking shows only records that still have an incomplete worklog entry.
                // Unchecking does not restore sourceList; it empties both lists and reloads the
                // day.
                if (noCommit.isChecked()) {
                    visibleList.clear();
                    visibleList.addAll(filterNotCommitted());
                    adapter.notifyDataSetChanged();
                } else {
                    visibleList.clear();
                    sourceList.clear();
                    requestSubmitCount();
                }

                // Keeps at most one filter active. setChecked does not fire the other box's click
                // listener, so no second filter or reload runs.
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
     * Sends companyid and selectedDate as JSON to ordersWorklogCnt. showSign appends, so callers
     * empty both lists first.
     */
    private void requestSubmitCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyid", CommonUtil.getQy_company_id());
        params.put("date", selectedDate);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.ordersWorklogCnt(body);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the visibleList object itself; the listeners clear and refill that same
        // list and then call notifyDataSetChanged.
        adapter = new DynamicSignAdapter(getActivity(), visibleList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @return 只保留缺少签到或签退的记录
     */
    private List<DynamicSignModel> filterNotCommitted() {
        List<DynamicSignModel> temp = new ArrayList<>();
        for (DynamicSignModel signModel : sourceList) {
            // Filters per worklog entry, not per record. Take a record with three entries, one of
            // them lacking sign_out: this method yields a record holding only that entry, and
            // filterCommitted yields one holding the other two.
            List<DynamicSignModel.WorklogBean> worklogBeanList = new ArrayList<>();
            for (DynamicSignModel.WorklogBean worklogBean : signModel.getWorklog()) {
                if (worklogBean.getSign_in() == null || worklogBean.getSign_out() == null)
                    worklogBeanList.add(worklogBean);
            }

            // Records with no matching entries are dropped entirely, so the count of rows can
            // shrink.
            if (worklogBeanList.size() > 0) {
                // A JSON round trip through Gson creates a new record, so setWorklog changes only
                // the copy and the record in sourceList keeps its full worklog for later
                // filtering.
                DynamicSignModel copy = new Gson().fromJson(new Gson().toJson(signModel), DynamicSignModel.class);
                copy.setWorklog(worklogBeanList);
                temp.add(copy);
            }
        }

        return temp;
    }

    /**
     * @return 只保留签到和签退都有的记录
     */
    private List<DynamicSignModel> filterCommitted() {
        List<DynamicSignModel> temp = new ArrayList<>();
        for (DynamicSignModel signModel : sourceList) {
            // An entry counts as complete only when both sign_in and sign_out are non-null. An
            // entry missing either value goes to filterNotCommitted, so every entry lands in
            // exactly one of the two filters.
            List<DynamicSignModel.WorklogBean> worklogBeanList = new ArrayList<>();
            for (DynamicSignModel.WorklogBean worklogBean : signModel.getWorklog()) {
                if (worklogBean.getSign_in() != null && worklogBean.getSign_out() != null)
                    worklogBeanList.add(worklogBean);
            }

            if (worklogBeanList.size() > 0) {
                // The copy protects sourceList in the same way as in filterNotCommitted: only the
                // copy's worklog is cut down to the complete entries.
                DynamicSignModel copy = new Gson().fromJson(new Gson().toJson(signModel), DynamicSignModel.class);
                copy.setWorklog(worklogBeanList);
                temp.add(copy);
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
                // DatePicker months are zero-based, so March arrives as 2 and becomes 3. The parse
                // accepts single-digit parts, and format pads them, so month 3 and day 5 become 03
                // and 05.
                month += 1;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format.parse(year + "-" + month + "-" + day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dateTv.setText(format.format(date));
                selectedDate = format.format(date);
                // Resets both filters and empties both lists so the new day's records replace the
                // old ones.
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

    }

    @Override
    public void showSign(List<DynamicSignModel> list) {
        // Appends without applying a filter. Every request path first leaves both boxes unchecked
        // and both lists empty, so the unfiltered result matches the boxes.
        visibleList.addAll(list);
        sourceList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only showSign fills this fragment; the report and daily sign callbacks are left empty.
     */
    @Override
    public void showDailySign(List<DynamicDailySignModel> list) {

    }
}
