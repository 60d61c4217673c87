/*
 * Lets the user pick a start and an end date and sends them, with the order id from the launching
 * intent, as a JSON body through NodePresenter. When the intent carries "scheduleid", the fragment
 * asks the presenter for that schedule's detail and hides the submit button. The dates can also be
 * filled in from "startTime" and "endTime" extras. Date labels are filled by ChooseDate, and
 * submission requires both labels to be non-empty. When the presenter reports through showTip, the
 * fragment shows the message, sets result 1001 on its activity and finishes it.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.app.DatePickerDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NodeContract;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.presenter.NodePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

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
 * 设置时间段
 */

public class DemandInternalSetMsgFragment extends BaseFragment implements NodeContract.NodeView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.addnode_toolbar)
    Toolbar addnodeToolbar;

    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.nodeAddCommit)
    Button nodeAddCommit;

    /**
     * Read from the "ordersid" intent extra and sent with every duration submission.
     */
    private String orderId;
    /**
     * Set only when the intent has "scheduleid"; it is the sole key sent by loadScheduleDetail.
     */
    private String scheduleId;
    private NodePresenter presenter;

    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_set_msg;
    }

    /**
     * Binding must run before initData, because initData writes to the bound labels and button.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        initToolbar();
    }


    private void initToolbar() {
        addnodeToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initData() {
        // The presenter is created first because loadScheduleDetail, called a few lines later,
        // sends its request through it.
        presenter = new NodePresenter(getActivity(), this);
        orderId = getActivity().getIntent().getStringExtra("ordersid");
        if (getActivity().getIntent().hasExtra("scheduleid")) {
            scheduleId = getActivity().getIntent().getStringExtra("scheduleid");
            loadScheduleDetail();
            // With a schedule id the screen has no submit action, so nodeAddCommit can never call
            // submitDuration.
            nodeAddCommit.setVisibility(View.GONE);
        }
        // Only the "startTime" extra is checked; endTime is set from its own extra in the same
        // branch, which gives null text if that extra is absent.
        if (getActivity().getIntent().hasExtra("startTime"))

        {
            startTime.setText(getActivity().getIntent().getStringExtra("startTime"));
            endTime.setText(getActivity().getIntent().getStringExtra("endTime"));
        }


    }

    /**
     * Sends the label text exactly as shown, normally "yyyy-MM-dd" strings from ChooseDate, or the
     * prefilled extras otherwise.
     */
    private void submitDuration() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersid", orderId);
        map.put("starttm", startTime.getText().toString());
        map.put("endtm", endTime.getText().toString());
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        // Both requests in this class post the map as a UTF-8 JSON body rather than form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleSetTotalDuration(body);
    }

    private void loadScheduleDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("scheduleid", scheduleId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleDetail(body);
    }

    @OnClick(R.id.startTime)
    public void startTime() {
        ChooseDate(startTime);
    }

    @OnClick(R.id.endTime)
    public void endTime() {
        // An end date can be chosen only after a start date exists; the two dates are not
        // compared, so the end may precede the start.
        if (startTime.getText().toString().isEmpty()) {
            ToastUtil.tip("请先选择开始时间");
        } else {
            ChooseDate(endTime);
        }
    }

    /**
     * Opens a date picker and writes the chosen day into the given label as a zero-padded
     * "yyyy-MM-dd" string; used by both the start and end labels.
     */
    public void ChooseDate(final TextView text) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The picker opens on today's date as seen in the GMT+08:00 zone, not the device zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        new DatePickerDialog(getActivity(), 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 0 becomes 1.
                month += 1;
                Date date = null;
                try {
                    // Parsing and reformatting pads the fields: month index 0 and day 7 give
                    // "-1-7", which comes back as "-01-07".
                    date = dateFormat.parse(year + "-" + month + "-" + dayOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                text.setText(dateFormat.format(date));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.nodeAddCommit)
    public void nodeAddCommit() {
        // Both labels must hold text; either empty shows the same incomplete-information tip.
        if (startTime.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
        } else if (endTime.getText().toString().isEmpty()) {
            ToastUtil.tip("信息不完整!");
        } else {
            submitDuration();
        }
    }

    /**
     * The remaining NodeView callbacks are left empty; this screen reacts only to showTip.
     */
    @Override
    public void showNodeList(List<NodeModel> templet, boolean is_alter) {

    }

    @Override
    public void showNodeRpList(List<NodeReportModel> list, boolean isLoadMore) {

    }

    @Override
    public void showDetail(Object detail) {

    }

    /**
     * Any tip from the presenter ends the screen with result 1001, so the caller learns that a
     * request completed.
     */
    @Override
    public void showTip(String string) {
        ToastUtil.tip(string);
        getActivity().setResult(1001);
        getActivity().finish();
    }

}
