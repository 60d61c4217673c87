/*
 * Edits one clock-in time rule: working weekdays, one or more start/end shifts, late and
 * early-leave allowances, sign-in and sign-out windows, and whether sign-out is required. With no
 * timeModel set, the screen starts blank with a single empty shift row; with one set, fillDetail
 * prefills every field and the delete action is shown. Picker windows store the chosen dictionary
 * key in a field and show its label. On commit, those fields and the shift list are packed into a
 * Gson JSON string and returned to the host activity with result code 1001, which then finishes;
 * delete returns the same code with a "del" extra.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.content.Intent;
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
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.activity.ChooseWeeksActivity;
import com.garvoro.dd.qy.demand.adapter.ClockInTimeFrameAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.ClockInContract;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.presenter.ClockInPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseClockInCommonWindow;
import com.garvoro.dd.qy.demand.weight.switchButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandClockInTimeAddFragment extends BaseFragment implements ClockInContract.ClockInView {
    @BindView(R.id.qy_clockin_add_time_toolbar)
    Toolbar qyClockinAddTimeToolbar;
    @BindView(R.id.weekMsg)
    TextView weekMsg;
    @BindView(R.id.ll_workDayChoose)
    LinearLayout llWorkDayChoose;
    @BindView(R.id.timeforWorkList)
    RecyclerView timeforWorkList;
    @BindView(R.id.ll_addTime)
    LinearLayout llAddTime;
    @BindView(R.id.canlateMinute_msg)
    TextView canlateMinuteMsg;
    @BindView(R.id.ll_canlateMinute)
    LinearLayout llCanlateMinute;
    @BindView(R.id.earlyLeaveMinute_msg)
    TextView earlyLeaveMinuteMsg;
    @BindView(R.id.ll_earlyLeaveMinute)
    LinearLayout llEarlyLeaveMinute;
    @BindView(R.id.signInTimeArea_msg)
    TextView signInTimeAreaMsg;
    @BindView(R.id.ll_signInTimeArea)
    LinearLayout llSignInTimeArea;
    @BindView(R.id.signOutTimeArea_msg)
    TextView signOutTimeAreaMsg;
    @BindView(R.id.ll_signOutTimeArea)
    LinearLayout llSignOutTimeArea;
    @BindView(R.id.needSignOutSwitchBtn)
    switchButtonView needSignOutSwitchBtn;
    @BindView(R.id.ll_needSignOut)
    LinearLayout llNeedSignOut;
    @BindView(R.id.timeCommitBtn)
    TextView timeCommitBtn;
    @BindView(R.id.delTime)
    TextView delTime;
    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;

    private ClockInPresenter presenter;
    private ClockInTimeFrameAdapter timeAdapter;
    /**
     * Existing rule to show and edit; it must be set through setTimeModel before initView runs, or
     * the screen opens in add mode.
     */
    private ClockInTimeModel timeModel;

    /**
     * Weekday values sent on commit; replaced by the weeks picker result or by fillDetail.
     */
    private List<String> weeks;
    /**
     * Same list object the adapter renders, so fillDetail changes it in place and then notifies
     * the adapter.
     */
    private List<ClockInTimeModel.TimeBean> timeBeans;

    private String clockInId;

    //班次集合
    private List<ClockInTimeModel.TimeBean> times;

    /**
     * The next four fields hold dictionary keys, not the labels shown on screen, and each stays
     * null until a picker or fillDetail sets it.
     */
    private String delayTime;
    private String earlyTime;
    private String inTimeLimit;
    private String outTimeLimit;
    /**
     * "1" pairs with the switch being off and "0" with it on; the default "1" matches a switch
     * that starts closed.
     */
    private String outMustSign = "1";
    /**
     * Only read and reset in showTip; while true, the next tip skips updating the host's key.
     */
    private boolean ignoreNextTip;

    public void setTimeModel(ClockInTimeModel timeModel) {
        this.timeModel = timeModel;
    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_clockin_time_add;
    }

    /**
     * Order matters: binding must happen before any view field is used, and initTimeList must
     * create timeBeans and timeAdapter before fillDetail refills them.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initData();
        initTimeList();
        initToolbar();

        if (timeModel != null) {
            toolbarTitle.setText("打卡时间详情");
            fillDetail(timeModel);
            delTime.setVisibility(View.VISIBLE);
        } else {
            delTime.setVisibility(View.GONE);
            toolbarTitle.setText("添加打卡时间");
        }

    }

    private void initData() {
        times = new ArrayList<>();
        presenter = new ClockInPresenter(getActivity(), this);
        clockInId = getActivity().getIntent().getStringExtra("id");
        weeks = new ArrayList<>();
        // Each toggle both moves the switch and records the flag, so the widget and outMustSign
        // stay in agreement.
        needSignOutSwitchBtn.setOnStateChangedListener(new switchButtonView.OnStateChangedListener() {
            @Override
            public void toggleToOn(switchButtonView view) {
                view.setOpened(true);
                outMustSign = "0";
            }

            @Override
            public void toggleToOff(switchButtonView view) {
                view.setOpened(false);
                outMustSign = "1";
            }
        });
    }

    private void initToolbar() {
        // Back navigation pops this fragment when it sits on the back stack and otherwise closes
        // the whole activity.
        qyClockinAddTimeToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    private void initTimeList() {
        timeBeans = new ArrayList<>();
        // Seeds one blank shift so a new rule opens with a single row to fill in.
        timeBeans.add(new ClockInTimeModel.TimeBean());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        timeAdapter = new ClockInTimeFrameAdapter(getActivity(), timeBeans);
        timeforWorkList.setLayoutManager(manager);
        timeforWorkList.setAdapter(timeAdapter);
        // Nested scrolling is turned off so the list scrolls with the surrounding page rather than
        // on its own.
        timeforWorkList.setNestedScrollingEnabled(false);
    }

    /**
     * 提交时提交数据
     */
    private void submitTimes() {
        // Keys match the rule fields; unset picker values go in as null and timeModel is null in
        // add mode.
        Map<String, Object> map = new HashMap<>();
        map.put("timeModel", timeModel);
        map.put("weeks", weeks);
        map.put("times", times);
        map.put("delay_tm", delayTime);
        map.put("early_tm", earlyTime);
        map.put("intime_limit", inTimeLimit);
        map.put("outtime_limit", outTimeLimit);
        map.put("out_mustsign", outMustSign);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);

        // The result is written onto the activity's own launch intent, so extras already on it
        // travel back with the new ones.
        Intent intent = getActivity().getIntent();
        // "weeks" carries the displayed weekday text, while the structured weekday list is inside
        // the JSON under "days".
        intent.putExtra("weeks", weekMsg.getText().toString());
        intent.putExtra("days", json);
        getActivity().setResult(1001, intent);
        getActivity().finish();



    }

    @OnClick(R.id.ll_addTime)
    public void ll_addTime() {
        timeAdapter.addCount();
    }

    @OnClick(R.id.timeCommitBtn)
    public void timeCommitBtn() {
        // Validation runs over the adapter's current rows; the first row whose start or end is an
        // empty string shows a tip and stops the commit, so nothing is returned until every shift
        // is complete.
        times.clear();
        times = timeAdapter.getDatas();
        for (ClockInTimeModel.TimeBean timeBean : times) {
            if (timeBean.getStart_tm().isEmpty() || timeBean.getEnd_tm().isEmpty()) {
                ToastUtil.tip("请填写上下班时间段");
                return;
            }
        }
        submitTimes();
    }

    @OnClick(R.id.ll_workDayChoose)
    public void ll_workDayChoose() {
        Intent intent = new Intent(getActivity(), ChooseWeeksActivity.class);
        // Passes any weekday list the host supplied on to the picker so it can open with those
        // days selected.
        if (getActivity().getIntent().hasExtra("weeks")) {
            intent.putExtra("weeks", getActivity().getIntent().getStringArrayListExtra("weeks"));
        }
        // 2589 is the request code that onActivityResult checks for this picker.
        startActivityForResult(intent, 2589);
    }

    @OnClick(R.id.ll_canlateMinute)
    public void ll_canlateMinute() {
        // The late and early-leave pickers both load the same SIGN_DELAY_TIME dictionary; the
        // callback gives the key k to store and the label v to display.
        ChooseClockInCommonWindow commonWindow = new ChooseClockInCommonWindow(getActivity(), "SIGN_DELAY_TIME");
        commonWindow.setDicListener(new ChooseClockInCommonWindow.itemClickListener2() {
            @Override
            public void onClick(String k, String v) {
                canlateMinuteMsg.setText(v);
                delayTime = k;
            }
        });
        commonWindow.show();
    }

    @OnClick(R.id.ll_earlyLeaveMinute)
    public void ll_earlyLeaveMinute() {
        ChooseClockInCommonWindow commonWindow = new ChooseClockInCommonWindow(getActivity(), "SIGN_DELAY_TIME");
        commonWindow.setDicListener(new ChooseClockInCommonWindow.itemClickListener2() {
            @Override
            public void onClick(String k, String v) {
                earlyLeaveMinuteMsg.setText(v);
                earlyTime = k;
            }
        });
        commonWindow.show();
    }

    @OnClick(R.id.ll_signInTimeArea)
    public void ll_signInTimeArea() {
        ChooseClockInCommonWindow commonWindow = new ChooseClockInCommonWindow(getActivity(), "SIGN_INTIME_LIMIT");
        commonWindow.setDicListener(new ChooseClockInCommonWindow.itemClickListener2() {
            @Override
            public void onClick(String k, String v) {
                signInTimeAreaMsg.setText(v);
                inTimeLimit = k;
            }
        });
        commonWindow.show();
    }

    @OnClick(R.id.ll_signOutTimeArea)
    public void ll_signOutTimeArea() {
        ChooseClockInCommonWindow commonWindow = new ChooseClockInCommonWindow(getActivity(), "SIGN_OUTTIME_LIMIT");
        commonWindow.setDicListener(new ChooseClockInCommonWindow.itemClickListener2() {
            @Override
            public void onClick(String k, String v) {
                signOutTimeAreaMsg.setText(v);
                outTimeLimit = k;
            }
        });
        commonWindow.show();
    }

    @OnClick(R.id.delTime)
    public void delTime() {
        // Confirmation window; only its confirm callback returns the "del" result, and cancelling
        // changes nothing.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "删除打卡时间", "确定要删除该打卡时间吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Intent intent = getActivity().getIntent();
                intent.putExtra("del", "del");
                getActivity().setResult(1001, intent);
                getActivity().finish();
            }
        });
        window.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 result from the weekday picker is handled; "weeks" is the display text and
        // "model" the list stored for submit.
        if (requestCode == 2589 && resultCode == 1001) {
            weekMsg.setText(data.getStringExtra("weeks"));
            weeks = data.getStringArrayListExtra("model");
            ((MenuActivity) getActivity()).setKey(data.getStringExtra("weeks"));
        }
    }

    @Override
    public void showTip(String tip) {
        // Every tip ends the screen with the same "del" result as a confirmed delete, whether or
        // not the host's key is refreshed first.
        ToastUtil.tip(tip);
        if (ignoreNextTip) {
            ignoreNextTip = false;
        } else {
            ((MenuActivity) getActivity()).setKey(weekMsg.getText().toString());
        }
        Intent intent = getActivity().getIntent();
        intent.putExtra("del", "del");
        getActivity().setResult(1001, intent);
        getActivity().finish();
    }

    @Override
    public void showRulerList(List<ClockInRulerModel> rulerModel) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> timeModel) {

    }

    @Override
    public void showMembersList(List<PmModel> pmModel) {

    }

    @Override
    public void showDateList(List<String> dateList) {

    }

    @Override
    public void showMySignList(List<MySignListModel> signModelList) {

    }

    /**
     * The presenter's detail object is cast to ClockInTimeModel and goes through the same prefill
     * path as setTimeModel.
     */
    @Override
    public void showDetail(Object detail) {
        fillDetail((ClockInTimeModel) detail);
    }

    @Override
    public void showCheckSignList(List<SignModel> checkSignList, boolean isLoadMore) {

    }

    private void fillDetail(final ClockInTimeModel detail) {
        // Joins the weekdays with commas: for ["Mon","Tue","Wed"] the loop builds "Mon", then
        // "Mon,Tue", then "Mon,Tue,Wed". An empty list leaves weeksMsg null.
        String weeksMsg = null;
        for (String week : detail.getWeeks()) {
            if (weeksMsg!=null) {
                week = weeksMsg+","+week;
            }
            weeksMsg = week;
        }
        weekMsg.setText(weeksMsg);
        weeks = detail.getWeeks();
        timeBeans.clear();
        timeBeans.addAll(detail.getTimes());
        timeAdapter.notifyDataSetChanged();

        if (detail.getDelay_tm() != null) {
            // The dictionary window is never shown; it only loads SIGN_DELAY_TIME so the callback
            // can turn the stored key into its label. The key is stored right away, while the
            // label appears once the dictionary arrives.
            new ChooseClockInCommonWindow(getActivity(), "SIGN_DELAY_TIME").setGetDicListener(new ChooseClockInCommonWindow.getDicListener() {
                @Override
                public void getDic(Map<String,String> dic) {
                    canlateMinuteMsg.setText(dic.get(detail.getDelay_tm()));
                }
            });
            delayTime = detail.getDelay_tm();
        }
        if (detail.getEarly_tm() != null) {
            // Early leave looks its key up in the same SIGN_DELAY_TIME dictionary as the late
            // allowance.
            new ChooseClockInCommonWindow(getActivity(), "SIGN_DELAY_TIME").setGetDicListener(new ChooseClockInCommonWindow.getDicListener() {
                @Override
                public void getDic(Map<String,String> dic) {
                    earlyLeaveMinuteMsg.setText(dic.get(detail.getEarly_tm()));
                }
            });
            earlyTime = detail.getEarly_tm();
        }
        if (detail.getIntime_limit() != null) {
            new ChooseClockInCommonWindow(getActivity(), "SIGN_INTIME_LIMIT").setGetDicListener(new ChooseClockInCommonWindow.getDicListener() {
                @Override
                public void getDic(Map<String,String> dic) {
                    signInTimeAreaMsg.setText(dic.get(detail.getIntime_limit()));
                }
            });
            inTimeLimit = detail.getIntime_limit();
        }
        if (detail.getOuttime_limit() != null) {
            new ChooseClockInCommonWindow(getActivity(), "SIGN_OUTTIME_LIMIT").setGetDicListener(new ChooseClockInCommonWindow.getDicListener() {
                @Override
                public void getDic(Map<String,String> dic) {
                    signOutTimeAreaMsg.setText(dic.get(detail.getOuttime_limit()));
                }
            });
            outTimeLimit = detail.getOuttime_limit();
        }
        // Mirrors the switch listener: "1" closes the switch and any other value opens it, and the
        // raw value is kept so a commit sends back what was loaded.
        if (detail.getOut_mustsign() != null) {
            if (detail.getOut_mustsign().equals("1")) {
                needSignOutSwitchBtn.setOpened(false);
            } else {
                needSignOutSwitchBtn.setOpened(true);
            }
            outMustSign = detail.getOut_mustsign();
        }
    }
}
