/*
 * Shows a month calendar for one order and three counters from a list of InternalOrderCntModel. It
 * colours each day between a begin date and an end date by whether that day appears in a sign
 * list. The caller passes the counters and the order id through setDatas before the view is built,
 * and both are saved and restored across recreation. initView binds the views, wires the header
 * and year-picker listeners, fills the counters, then requests the sign days. The presenter
 * returns them through getWorkSignDays, which hands them to markSignDays to build the calendar's
 * scheme map.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.InternalCntContract;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;
import com.garvoro.dd.qy.demand.presenter.InternalOrderCntPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CalendarViewFragment extends BaseFragment implements InternalCntContract.InternalCntView {

    /**
     * Header text that shows the month and day, or only the year while the year picker is open.
     */
    TextView monthDayText;
    TextView yearText;
    TextView lunarText;
    TextView currentDayText;
    CalendarView calendarView;

    Toolbar toolbar;

    /**
     * The year the picker opens on; it starts at today's year and follows each selected date.
     */
    private int currentYear;

    /**
     * Three name and value pairs, filled from the first three entries of orderCntList.
     */
    TextView statName1,statName2,statName3,statValue1,statValue2,statValue3;

    private ArrayList<InternalOrderCntModel> orderCntList;
    private String orderId;

    /**
     * Must be called before the view is created, because initView reads the list and the id
     * directly.
     */
    public void setDatas(ArrayList<InternalOrderCntModel> orderCntList, String orderId) {
        this.orderCntList = orderCntList;
        this.orderId = orderId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when setDatas has not run, which is the case after the system rebuilds the
        // fragment from saved state.
        if (savedInstanceState != null && orderCntList == null) {
            orderCntList = (ArrayList<InternalOrderCntModel>) savedInstanceState.getSerializable("orderCntList");
            orderId = savedInstanceState.getString("orderId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads back.
        outState.putSerializable("orderCntList", orderCntList);
        outState.putString("orderId", orderId);
    }

    @Override
    public int setResId() {
        return R.layout.qy_frag_calendarview_worklog;
    }

    @Override
    public void initView(View view) {
        // Binding comes first because every later step uses the view fields.
        findId(view);
        setupToolbar();

        // Opens the year picker on currentYear and hides the year and lunar lines, leaving only
        // the year in the header.
        monthDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.showYearSelectLayout(currentYear);
                lunarText.setVisibility(View.GONE);
                yearText.setVisibility(View.GONE);
                monthDayText.setText(String.valueOf(currentYear));
            }
        });
        // Closes the year picker if it is open and scrolls back to today.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.closeYearSelectLayout();
                calendarView.scrollToCurrent(true);
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                lunarText.setVisibility(View.VISIBLE);
                yearText.setVisibility(View.VISIBLE);
                monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                yearText.setText(String.valueOf(calendar.getYear()));
                lunarText.setText(calendar.getLunar());
                currentYear = calendar.getYear();
            }
        });
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                monthDayText.setText(String.valueOf(year));
            }
        });
        // The initial header shows today, with a fixed label in place of the lunar text until a
        // date is selected.
        yearText.setText(String.valueOf(calendarView.getCurYear()));
        currentYear = calendarView.getCurYear();
        monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        lunarText.setText("今日");
        currentDayText.setText(String.valueOf(calendarView.getCurDay()));

        //展示统计结果
        showStatistics();

        //获取有记工数据的日期列表，并标记出来
        requestWorkSignDays();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();   /*退出*/
            }
        });
    }

    /**
     * Created in requestWorkSignDays; its result comes back through getWorkSignDays.
     */
    private InternalOrderCntPresenter presenter;
    private void requestWorkSignDays() {
        presenter = new InternalOrderCntPresenter(getActivity(), this);

        // Posts the order id under the key ordersid as UTF-8 JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put("ordersid", orderId);
        String bodyJson = new Gson().toJson(params);
        LogUtil.e("json", bodyJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        presenter.getWorkSignDays(body);
    }

    private void findId(View view) {
        monthDayText = (TextView) view.findViewById(R.id.tv_month_day);
        yearText = (TextView) view.findViewById(R.id.tv_year);
        lunarText = (TextView) view.findViewById(R.id.tv_lunar);
        currentDayText = (TextView) view.findViewById(R.id.tv_current_day);
        calendarView = (CalendarView) view.findViewById(R.id.qy_worklog_calendarView);
        statName1=(TextView)view.findViewById(R.id.qd_name_1);
        statName2=(TextView)view.findViewById(R.id.qd_name_2);
        statName3=(TextView)view.findViewById(R.id.qd_name_3);
        statValue1=(TextView)view.findViewById(R.id.qd_value_1);
        statValue2=(TextView)view.findViewById(R.id.qd_value_2);
        statValue3=(TextView)view.findViewById(R.id.qd_value_3);

        toolbar = (Toolbar)view.findViewById(R.id.qy_demand_calendarView_toolbar);
    }

    private void showStatistics() {
        // Expects at least three entries. Each value is cast to int, which truncates any fraction,
        // and is followed by a day suffix.
        statName1.setText(orderCntList.get(0).getName());
        statValue1.setText((int)orderCntList.get(0).getValue()+"天");

        statName2.setText(orderCntList.get(1).getName());
        statValue2.setText((int)orderCntList.get(1).getValue()+"天");

        statName3.setText(orderCntList.get(2).getName());
        statValue3.setText((int)orderCntList.get(2).getValue()+"天");
    }

    private void markSignDays(WorkSignDayModel data) throws ParseException {
        //标记出有记工天数的天
        String end=data.getEnd();
        //没有结束日期时以今天为结束日期
        if(end==null){
            // Month and day are not zero-padded. The yyyy-MM-dd parser in getDataList still reads
            // them, since numeric fields accept fewer digits than the pattern shows.
            String date=calendarView.getCurYear()+"-"+calendarView.getCurMonth()+"-"+calendarView.getCurDay();
            end=date;
        }
        //开始到结束之间的全部日期
        List<Date> allDate=getDataList(data.getBegin(),end);
        LogUtil.e("signWork",allDate.size()+"");
        List<Date>notSignDate=new ArrayList<>();
        List<Date>isSignDate=new ArrayList<>();
        // Each sign string is parsed with the same pattern as begin and end. Sign dates that fall
        // outside the range stay in isSignDate and are still marked.
        List<String>signList=data.getQd_list();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            for(String signDate : signList){
                Date sign_date = dateFormat.parse(signDate);
                isSignDate.add(sign_date);
            }
            // removeAll compares with Date.equals, so a range day is dropped only when its instant
            // exactly matches a parsed sign date. What remains becomes the unsigned set.
            allDate.removeAll(isSignDate);
            notSignDate.addAll(allDate);
            LogUtil.e("signWork",notSignDate.size()+" "+isSignDate.size());
        // Keyed by toString() of a scheme calendar built for the same day. A later put with the
        // same key replaces the earlier colour, so an unsigned entry would win over a signed one.
        Map<String, Calendar> map = new HashMap<>();
        for(Date date : isSignDate){
            // Fields are read in the fixed GMT+08:00 zone, and MONTH is zero-based, hence the +1.
            java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            calendar.setTime(date);
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH)+1;
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            // The colour argument separates signed days from unsigned ones; the second loop passes
            // the other value.
            map.put(createSchemeCalendar(year,month,day,0xff13acf0).toString(), createSchemeCalendar(year,month,day,0xff13acf0));
        }
        for(Date date : notSignDate){
            java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            calendar.setTime(date);
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH)+1;
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            map.put(createSchemeCalendar(year,month,day,0xffc7c7cd).toString(), createSchemeCalendar(year,month,day,0xffc7c7cd));
        }
            // Replaces the calendar's scheme map with one entry per day in the range, plus any
            // sign days outside it.
            calendarView.setSchemeDate(map);
    }

    /**
     * Parses both strings as yyyy-MM-dd and delegates the day range to CommonUtils. A malformed
     * string throws ParseException to the caller.
     */
    public List<Date> getDataList(String start, String end) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = simpleDateFormat.parse(start);
        Date endDate = simpleDateFormat.parse(end);
        return CommonUtils.getDatesBetweenTwoDate(startDate, endDate);
    }

    /**
     * Builds a library calendar for one day, carrying only the given colour int as its scheme.
     */
    private com.haibin.calendarview.Calendar createSchemeCalendar(int year, int month, int day,
                                                                  int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    @Override
    public void onSuccessful(BaseResultModel data) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoad) {

    }

    @Override
    public void getInternaOrderCntModel(InternalOrderCntModel data) {

    }

    @Override
    public void getOrderModel(List<OrderDetailsModel> data) {

    }

    @Override
    public void getInternalOrderAnalysis(List<InternalOrderCntModel> data) {

    }

    @Override
    public void getWorkSignDays(WorkSignDayModel data) throws ParseException {
        markSignDays(data);
    }
}
