/*
 * Shows the sign-out version of the in-office clock-in screen: it stamps the time, takes one
 * location fix, sends it to the presenter for the sign rules, and stores the SignModel it receives
 * in showDetail. A tap posts either an off-day body or a workday body whose sign_type is fixed at
 * "9", with no time-window or range checks. When the presenter calls showTip, the sign button is
 * swapped for the success panel and the message appears as a toast. As on the sign-in screen,
 * signClick needs showDetail to have stored signModel first.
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
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.base.Utils.GDLocationUtil;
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
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalSignOutFragment extends BaseFragment implements ClockInContract
        .ClockInView {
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
    @BindView(R.id.ll_sign_success)
    LinearLayout llSignSuccess;
    private ClockInPresenter presenter;
    /**
     * Coordinates stay at "0" until the location callback replaces them.
     */
    private String longitude = "0";
    private String latitude = "0";
    private SignModel signModel;

    /**
     * Same MenuActivity launch as the sign-in screen but with tag "clockinsignout"; request code
     * 1090 is shared with that screen, so a caller cannot tell the two apart by code.
     */
    public static void gotoSign(Activity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.putExtra("tag", "clockinsignout");
        activity.startActivityForResult(intent, 1090);
    }

    @Override
    public int setResId() {
        return R.layout.qy_internal_sign_out;
    }

    @Override
    public void initView(View view) {
        // Binding comes first because initData and the location callback both write to bound
        // TextViews.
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
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The time displayed here is the text later copied into the success panel.
        signTime.setText(sdf.format(calendar.getTime()));

        presenter = new ClockInPresenter(getActivity(), this);

        //启动一次定位
        GDLocationUtil.init(getActivity());
        // The rule request waits for the first location fix, so it carries real coordinates rather
        // than the "0" defaults.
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
     * timeid and rulerid still come from signModel, so this needs showDetail to have run.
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

        // Unlike the sign-in screen, sign_type is not read from the model; it is always the string
        // "9".
        params.put("sign_type", "9");

        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        presenter.sign(requestBody);
    }

    /**
     * Off-day body: identity and position only, with no timeid, rulerid or sign_type keys.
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
     * Sends the user id and coordinates to signBeforeInfo; showDetail is where this class stores
     * the resulting SignModel.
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
     * Only the workday flag is checked. A non-workday calls submitSignOffDay; every other case
     * calls submitSign, with no time-window or range prompt.
     */
    @OnClick(R.id.rl_sign)
    public void signClick() {
        if (!signModel.isIsWorkday()) {
            submitSignOffDay();
            return;
        }
        submitSign();
    }

    /**
     * Here msg is shown as a toast, and there is no late or early row, since this screen keeps no
     * isLate state.
     */
    @Override
    public void showTip(String msg) {
        llSignSuccess.setVisibility(View.VISIBLE);
        rlSign.setVisibility(View.GONE);
        signSuccessTime.setText(signTime.getText().toString());
        ToastUtil.tip(msg);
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
     * Stores the model for signClick and submitSign and toggles the empty-rule panel. Only the
     * off-day case changes the button text and hides the tip; on workdays both keep whatever text
     * the layout gives them.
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
        }

        if (!signModel.isWorkday()) {
            signInOrOut.setText("打卡");
            signTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCheckSignList(List<SignModel> data, boolean isLoadMore) {

    }

}
