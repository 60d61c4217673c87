/*
 * Shows one company's daily sign records for a chosen day in a vertical list, with two check boxes
 * that narrow the list to records whose submit_status is "0" or "1". initView binds the views,
 * creates both lists and the box listeners, wraps visibleList in the adapter, then requests
 * today's data. Each request posts companyid and selectedDate as JSON through DynamicPresenter,
 * and showDailySign appends the result to both sourceList and visibleList. The filters read
 * sourceList, so switching between them needs no new request. Unchecking a filter or picking a new
 * date empties both lists and fetches again.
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
import com.garvoro.dd.qy.demand.adapter.DynamicDailySignAdapter;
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

public class DemandDynamicDailySign extends BaseFragment implements DynamicContract.DynamicView {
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
    private List<DynamicDailySignModel> visibleList;//显示的数据
    private List<DynamicDailySignModel> sourceList;//请求回来的原始数据
    private DynamicDailySignAdapter adapter;
    /**
     * The day sent with every request, as yyyy-MM-dd text; it starts as today and changes only
     * when a date is picked in chooseDate.
     */
    private String selectedDate;

    @Override
    public int setResId() {
        return R.layout.qy_frag_dynamic_daily_sign;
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
                // Checking shows only the "0" records taken from sourceList. Unchecking does not
                // restore sourceList; it drops both lists and fetches the same day again.
                if (noCommit.isChecked()) {
                    visibleList.clear();
                    visibleList.addAll(filterNotCommitted());
                    adapter.notifyDataSetChanged();
                } else {
                    visibleList.clear();
                    sourceList.clear();
                    requestSubmitCount();
                }

                // Unchecks the other box so that at most one filter is active. setChecked does not
                // fire that box's click listener, so no second filter or reload runs.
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
     * Serializes companyid and selectedDate into a JSON body and hands it to signrcSubmitCnt.
     * showDailySign only appends, so every caller empties both lists first to keep old rows from
     * mixing with the new ones.
     */
    private void requestSubmitCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyid", CommonUtil.getQy_company_id());
        params.put("date", selectedDate);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.signrcSubmitCnt(body);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given the visibleList object itself, which is why the listeners and
        // callbacks clear and refill that same list in place before calling notifyDataSetChanged.
        adapter = new DynamicDailySignAdapter(getActivity(), visibleList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @return 获取未提交的, submit_status:0 表示未提交, 1表示已提交
     */
    private List<DynamicDailySignModel> filterNotCommitted() {
        // Builds a new list instead of removing from sourceList, which must stay whole so the
        // other filter can still be applied. A record with a null submit_status matches neither
        // filter.
        List<DynamicDailySignModel> temp = new ArrayList<>();
        for (DynamicDailySignModel signModel : sourceList) {
            if ("0".equals(signModel.getSubmit_status())) {
                temp.add(signModel);
            }
        }

        return temp;
    }

    /**
     * @return 获取已提交的, submit_status:0 表示未提交, 1表示已提交
     */
    private List<DynamicDailySignModel> filterCommitted() {
        List<DynamicDailySignModel> temp = new ArrayList<>();
        for (DynamicDailySignModel signModel : sourceList) {
            if ("1".equals(signModel.getSubmit_status())) {
                temp.add(signModel);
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
                // accepts single-digit month and day, and format pads them, so month 3 and day 5
                // come out as 03 and 05.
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
                // Resets both filters and empties both lists before fetching, so the new day's
                // response replaces the old rows instead of joining them.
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

    /**
     * Only showDailySign fills this fragment; the report and sign callbacks of the shared view
     * contract are left empty.
     */
    @Override
    public void showReport(List<DynamicReportModel> list) {

    }

    @Override
    public void showSign(List<DynamicSignModel> list) {

    }

    @Override
    public void showDailySign(List<DynamicDailySignModel> list) {
        // Appends to both lists without applying a filter. Every path that sends a request first
        // leaves both boxes unchecked and both lists empty, so the unfiltered result matches what
        // the boxes show.
        visibleList.addAll(list);
        sourceList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
