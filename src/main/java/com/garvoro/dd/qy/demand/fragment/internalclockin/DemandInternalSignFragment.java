/*
 * Shows the in-office clock-in screen: it stamps the current time, asks the location helper for
 * one fix, sends that position to the presenter to fetch the sign rules, and renders the SignModel
 * it receives in showDetail. A tap on the sign area then checks the stored model in a fixed order
 * (workday, time window, range). Depending on those checks it posts a sign request, shows a
 * warning dialog, or asks for confirmation first. After signing, the presenter calls showTip,
 * which swaps the button for the success panel and uses isLate, set earlier in showDetail, to
 * decide whether the make-up-punch row appears. signModel is assigned only in showDetail, so
 * signClick depends on that callback having run first.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalSignFragment extends BaseFragment implements ClockInContract.ClockInView {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.internalSignToolbar)
    Toolbar internalSignToolbar;
    @BindView(R.id.sign_time)
    TextView signTime;
    @BindView(R.id.now_address)
    TextView nowAddress;
    @BindView(R.id.rl_sign)
    LinearLayout rlSign;
    @BindView(R.id.ll_sign)
    LinearLayout ll_Sign;
    @BindView(R.id.emptyRuler)
    LinearLayout emptyRuler;
    @BindView(R.id.signInOrOut)
    TextView signInOrOut;
    @BindView(R.id.signTip)
    TextView signTip;
    @BindView(R.id.signMsg)
    TextView signMsg;
    @BindView(R.id.signTime)
    TextView signSuccessTime;
    @BindView(R.id.buka)
    TextView buka;
    @BindView(R.id.ll_sign_success)
    LinearLayout llSignSuccess;
    @BindView(R.id.ll_buka)
    LinearLayout ll_buka;
    @BindView(R.id.outTip)
    TextView outTip;
    @BindView(R.id.roleName)
    TextView roleName;
    private ClockInPresenter presenter;
    /**
     * Position strings start as "0" and are replaced only when the location callback fires; every
     * request body sends them as they stand.
     */
    private String longitude = "0";
    private String latitude = "0";
    private SignModel signModel;
    /**
     * Set in showDetail by comparing the rule's start or end time with the current HH:mm time;
     * read by showTip to show or hide ll_buka.
     */
    private boolean isLate;

    /**
     * Opens MenuActivity for a result with tag "clockinsign" and request code 1090, so the
     * caller's onActivityResult receives the outcome.
     */
    public static void gotoSign(Activity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.putExtra("tag", "clockinsign");
        activity.startActivityForResult(intent, 1090);
    }

    @Override
    public int setResId() {
        return R.layout.qy_internal_sign;
    }

    @Override
    public void initView(View view) {
        // Views must be bound before initData runs, because it writes signTime and the location
        // callback writes nowAddress.
        ButterKnife.bind(this, view);
        initData();
        initToolbar();
    }

    private void initToolbar() {
        internalSignToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initData() {
        // The displayed time is taken once, when the screen opens, and showTip later copies this
        // same text into the success panel.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        signTime.setText(sdf.format(calendar.getTime()));

        // The presenter is created before the location request so that requestSignBeforeInfo,
        // called from the callback, has a presenter to use.
        presenter = new ClockInPresenter(getActivity(), this);

        //启动一次定位
        GDLocationUtil.init(getActivity());
        // Rules are requested only after a fix arrives, so the server sees real coordinates
        // instead of the "0" defaults; if the callback never fires, no rule request is made.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                nowAddress.setText(location.getAddress());
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                requestSignBeforeInfo();
            }
        });
    }

    /**
     * Builds the workday sign body from the user, the company, the coordinates and the resolved
     * address text. It adds timeid, rulerid and sign_type from the SignModel stored in showDetail,
     * serialises the map to a JSON object with Gson, and posts it through presenter.sign.
     */
    private void submitSign() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", CommonUtils.getUserId());
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("sign_lat", latitude);
        params.put("sign_lng", longitude);
        params.put("sign_address", nowAddress.getText().toString());
        params.put("timeid", signModel.getTimeid());
        params.put("rulerid", signModel.getRulerid());
        params.put("sign_type", signModel.getInOrOut());

        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        presenter.sign(requestBody);
    }

    /**
     * Off-day body: the same user, company and position fields, but with no timeid, rulerid or
     * sign_type keys, so the request carries no schedule data.
     */
    private void submitSignOffDay() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", CommonUtils.getUserId());
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("sign_lat", latitude);
        params.put("sign_lng", longitude);
        params.put("sign_address", nowAddress.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        presenter.sign(requestBody);
    }

    /**
     * Sends the user id and the current coordinates to presenter.signBeforeInfo; showDetail is
     * where this class stores the SignModel it gets back.
     */
    private void requestSignBeforeInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", CommonUtils.getUserId());
        params.put("sign_lat", latitude);
        params.put("sign_lng", longitude);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        presenter.signBeforeInfo(requestBody);
    }

    /**
     * Checks run in a fixed order. A non-workday posts at once, skipping the time and range
     * checks. Outside the allowed time, only a dialog shows and nothing is sent. Out of range, the
     * user is asked to confirm. Otherwise submitSign runs. For example, with inOrOut 1 and
     * allowTime "08:30", a tap outside the window passes isIn true and shows the message to sign
     * after 08:30.
     */
    @OnClick(R.id.rl_sign)
    public void signClick() {
        if (!signModel.isIsWorkday()) {
            submitSignOffDay();
            return;
        }
        if (!signModel.isInLimit()) {
            showTimeDialog(signModel.getInOrOut() != 0, signModel.getAllowTime());
            return;
        }
        if (!signModel.isIsRange()) {
            showOutOfRangeDialog();
            return;
        }
        submitSign();
    }

    /**
     * Opens the generic apply form in MenuActivity with form id "25" and the title for a make-up
     * clock-in request.
     */
    @OnClick(R.id.buka)
    public void buka() {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("tag", "other_apply");
        intent.putExtra("formid", "25");
        intent.putExtra("formName", "补卡申请");
        startActivity(intent);
    }

    /**
     * The dialog's confirm button still calls submitSign, so being out of range warns the user but
     * does not stop the sign.
     */
    private void showOutOfRangeDialog() {
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(), "提示", "您不在打开范围内");
        baseChooseWindow.setSureTitle("继续打卡");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                submitSign();
            }
        });
        baseChooseWindow.show();
    }

    /**
     * isIn true builds a message naming the time after which signing is allowed; false ignores
     * time and says the signing time has passed.
     */
    private void showTimeDialog(boolean isIn, String time) {
        String msg = isIn ? "不在打卡时间范围内，请在" + time + "后进行打卡!" : "已超过打卡时间，不允许打卡!";
        new BaseChooseWindow(getActivity(), "提示", msg).show();
    }

    /**
     * msg is not used here. Success is shown by swapping the sign button for the success panel and
     * copying the time displayed when the screen opened. The make-up row is visible only when
     * isLate is true.
     */
    @Override
    public void showTip(String msg) {
        llSignSuccess.setVisibility(View.VISIBLE);
        rlSign.setVisibility(View.GONE);
        signSuccessTime.setText(signTime.getText().toString());
        if (isLate) {
            ll_buka.setVisibility(View.VISIBLE);
        } else {
            ll_buka.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks from ClockInContract.ClockInView that this screen does not use are left empty.
     */
    @Override
    public void showRulerList(List<ClockInRulerModel> data) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> data) {

    }

    @Override
    public void showMembersList(List<PmModel> data) {

    }

    @Override
    public void showDateList(List<String> data) {

    }

    @Override
    public void showMySignList(List<MySignListModel> data) {

    }

    /**
     * Casts the presenter's object to SignModel and stores it for signClick and submitSign. A
     * model without a rule hides the sign area behind the empty-rule panel. On workdays, inOrOut 1
     * is treated as signing in against startTm and any other value as signing out against endTm.
     */
    @Override
    public void showDetail(Object m) {
        signModel = (SignModel) m;
        if (!signModel.isHasRuler()) {
            emptyRuler.setVisibility(View.VISIBLE);
            ll_Sign.setVisibility(View.GONE);
        } else {
            ll_Sign.setVisibility(View.VISIBLE);
            emptyRuler.setVisibility(View.GONE);
            roleName.setText("规则:" + signModel.getName());
        }

        if (!signModel.isWorkday()) {
            signInOrOut.setText("打卡");
            signTip.setVisibility(View.GONE);
        } else {
            // One HH:mm formatter is used both to format now and to parse the rule time inside
            // CompareTime; on a ParseException, isLate keeps its previous value.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String nowTime = sdf.format(new Date());
            if (signModel.getInOrOut() == 1) {
                signInOrOut.setText("上班打卡");
                signTip.setText("请在" + signModel.getStartTm() + "之前打卡");
                signTip.setVisibility(View.VISIBLE);
                signMsg.setText("上班打卡成功");
                try {
                    isLate = CommonUtil.CompareTime(signModel.getStartTm(), nowTime, sdf);
                    outTip.setText("迟到");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                signInOrOut.setText("下班打卡");
                signTip.setText("请在" + signModel.getEndTm() + "之后打卡");
                signTip.setVisibility(View.VISIBLE);
                signMsg.setText("下班打卡成功");
                try {
                    // The sign-out result is negated relative to the sign-in branch, so isLate is
                    // computed by the opposite comparison against endTm.
                    isLate = !CommonUtil.CompareTime(signModel.getEndTm(), nowTime, sdf);
                    outTip.setText("早退");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void showCheckSignList(List<SignModel> data, boolean isLoadMore) {

    }

}
