/*
 * Shows the current user's own clock-in records on a month calendar, driving a ClockInPresenter
 * with JSON request bodies and receiving the results through the ClockInView callbacks. initView
 * binds views, creates the presenter, lists and adapters, then asks for the ruler of the selected
 * date, the dates that have records in the selected month, and the field sign records of that
 * date. The ruler answer arrives in showDetail, which stores its id and only then requests the
 * sign list that needs it. Choosing a calendar day resets the selected date and month and repeats
 * the ruler and month requests.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.content.Intent;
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
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.MySignListAdapter;
import com.garvoro.dd.qy.demand.adapter.MySignOutListAdapter;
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
 * 我的打卡
 */

public class DemandMyClockInFragment extends BaseFragment implements ClockInContract.ClockInView {

    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.qy_my_sign_toolbar)
    Toolbar qyMySignToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.signRulerName)
    TextView signRulerName;
    @BindView(R.id.ll_signMsg)
    LinearLayout llSignMsg;
    @BindView(R.id.mySignList)
    RecyclerView mySignList;
    @BindView(R.id.qy_worklog_calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.emptyView)
    LinearLayout empty;
    @BindView(R.id.mySignOutList)
    RecyclerView mySignOutList;
    @BindView(R.id.ll_signOut)
    LinearLayout llSignOut;


    /**
     * Today as year-month-day without zero padding, read from the calendar in initData and used as
     * the first selected date.
     */
    private String todayDate;
    /**
     * Date sent with every per-day request; it starts as todayDate and changes on each calendar
     * selection.
     */
    private String selectedDate;

    /**
     * Year and two-digit month, for example month 3 becomes "03", sent as sign_date to fetch the
     * dates that have records.
     */
    private String selectedMonth;

    private ClockInPresenter presenter;

    private List<MySignListModel> signListData;
    private MySignListAdapter signListAdapter;

    private MySignOutListAdapter signOutListAdapter;
    private List<SignModel> signOutListData;

    /**
     * Ruler id from the last non-null showDetail result; it stays 0 until then, and
     * requestSignListByDate is only called after it has been set.
     */
    private int rulerId;


    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_my_clockin;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // The order matters: initData creates the presenter, the two lists and both date strings,
        // which the list setups and every request below use.
        initToolbar();
        initData();
        initSignList();
        initSignOutList();
        requestAvailableRuler();
        requestSignDateList();
        requestSignOutListByDate(selectedDate);
    }

    /**
     * Each request builds a map, serializes it with Gson into a UTF-8 JSON body and hands it to
     * the presenter. The answer to this one comes back through showDetail.
     */
    private void requestAvailableRuler() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("date", selectedDate);

        String json = new Gson().toJson(map);
        LogUtil.e("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        presenter.myAvailabelRuler(body);
    }

    /**
     * The answer arrives in showDateList, which marks those days on the calendar.
     */
    private void requestSignDateList() {//获得signDatelist
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("sign_date", selectedMonth);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        presenter.mySignDateList(body);
    }

    /**
     * The body includes rulerId, so this must follow showDetail; the answer fills the sign list
     * through showMySignList.
     */
    private void requestSignListByDate(String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("rulerid", rulerId);
        map.put("date", date);

        String json = new Gson().toJson(map);
        LogUtil.e("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        presenter.mySignListByDate(body);
    }

    /**
     * Needs no ruler, so initView can call it at once; the answer goes to showMySignOutList.
     */
    private void requestSignOutListByDate(String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("date", date);

        String json = new Gson().toJson(map);
        LogUtil.e("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        presenter.mySignListByDateOut(body);
    }

    private void initToolbar() {
        qyMySignToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the host activity rather than leaving only this
                // fragment.
                getActivity().finish();
            }
        });

    }

    private void initData() {

        signListData = new ArrayList<>();
        signOutListData = new ArrayList<>();

        presenter = new ClockInPresenter(getActivity(), this);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                tvToolbarTitle.setText(calendar.getYear() + "年"
                        + calendar.getMonth() + "月");

                // Month and day are not padded, so month 3, day 5 gives a string ending in -3-5,
                // while selectedMonth below pads the month to 03.
                selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                selectedMonth = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth());

                requestAvailableRuler();
                requestSignDateList();

            }
        });
        tvToolbarTitle.setText(calendarView.getCurYear() + "年"
                + +calendarView.getCurMonth() + "月");

        selectedMonth = calendarView.getCurYear() + "-" + String.format("%02d", calendarView.getCurMonth());
        todayDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        selectedDate = todayDate;

    }

    private void initSignList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        signListAdapter = new MySignListAdapter(getActivity(), signListData);
        mySignList.setLayoutManager(linearLayoutManager);
        mySignList.setAdapter(signListAdapter);
        mySignList.setNestedScrollingEnabled(false);
    }

    private void initSignOutList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        signOutListAdapter = new MySignOutListAdapter(getActivity(), signOutListData);
        mySignOutList.setLayoutManager(linearLayoutManager);
        mySignOutList.setAdapter(signOutListAdapter);
        mySignOutList.setNestedScrollingEnabled(false);

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showRulerList(List<ClockInRulerModel> rulerList) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> daysList) {

    }

    @Override
    public void showMembersList(List<PmModel> membersList) {

    }

    @Override
    public void showDateList(List<String> dateList) {
        markSchemeDates(dateList);
    }

    /**
     * Turns each date string into a calendar mark. It splits on "-", parses year, month and day as
     * integers, and keys the map by the Calendar's string form, so a repeated date just overwrites
     * its entry. A string with fewer than three parts or a non-numeric part throws. The finished
     * map replaces the calendar's scheme dates in one call.
     */
    private void markSchemeDates(List<String> dateList) {

        Map<String, Calendar> signCalendarMap = new HashMap<>();
        String[] strings;
        for (String str : dateList) {
            strings = str.split("-");
            int year = Integer.valueOf(strings[0]);
            int month = Integer.valueOf(strings[1]);
            int day = Integer.valueOf(strings[2]);

            // Two equal Calendar objects are built, one only to produce the key text.
            signCalendarMap.put(createCalendar(year, month, day, 0xffdf1356).toString(),
                    createCalendar(year, month, day, 0xffdf1356));
        }
        calendarView.setSchemeDate(signCalendarMap);
    }

    private Calendar createCalendar(int year, int month, int day, int color) {
        Calendar signCalendar = new Calendar();
        signCalendar.setYear(year);
        signCalendar.setMonth(month);
        signCalendar.setDay(day);
        signCalendar.setSchemeColor(color);
        return signCalendar;
    }

    @Override
    public void showMySignList(List<MySignListModel> signList) {
        // Clears and refills the same list the adapter holds, so the adapter shows the new rows
        // without being replaced.
        signListData.clear();
        signListData.addAll(signList);
        signListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(Object object) {
        // The object is cast to SignModel. Null means no ruler applies on the selected date, which
        // shows the empty view and hides the record area without any further request.
        SignModel signModel = (SignModel) object;
        if (signModel != null) {
            empty.setVisibility(View.GONE);
            llRecord.setVisibility(View.VISIBLE);
            rulerId = signModel.getRulerid();
            signRulerName.setText("打卡规则:" + signModel.getName());
            // Both per-day lists are requested only here, after rulerId is set; the sign-out list
            // is therefore requested a second time after the request in initView.
            requestSignListByDate(selectedDate);
            requestSignOutListByDate(selectedDate);
        } else {
            empty.setVisibility(View.VISIBLE);
            llRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCheckSignList(List<SignModel> signList, boolean isLoadMore) {

    }

    public void showMySignOutList(List<SignModel> signList) {
        // A null or empty answer hides the section and leaves the previous rows in the list
        // untouched.
        if (signList != null && signList.size() != 0) {
            llSignOut.setVisibility(View.VISIBLE);
            signOutListData.clear();
            signOutListData.addAll(signList);
            signOutListAdapter.notifyDataSetChanged();
        } else {
            llSignOut.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.disposeSignIn)
    public TextView disposeSignIn;
    /**
     * Opens MenuActivity with the tag, form id and form name extras for a missed clock-in
     * application.
     */
    @OnClick(R.id.disposeSignIn)
    public void disposeSignIn() {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "other_apply");
        intent.putExtra("formid", "25");
        intent.putExtra("formName", "补卡申请");
        startActivity(intent);
    }

}
