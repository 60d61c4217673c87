/*
 * Lets the user sign in with the current time and place. initView shows the local time as
 * HH:mm:ss, creates the presenter and starts a location lookup. The lookup's callback fills the
 * address text and the latitude and longitude strings. Tapping rl_sign sends the user, company,
 * coordinates, address text and a fixed sign type as JSON to ClockInPresenter.sign. showTip is the
 * only view callback with a body: it hides the sign button, shows the success panel stamped with
 * the time captured at start-up, and shows the message as a toast.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.garvoro.dd.R;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 日常签到
 */

public class DemandDailySignFragment extends BaseFragment implements ClockInContract.ClockInView {

    @BindView(R.id.sign_time)
    TextView signTime;
    @BindView(R.id.now_address)
    TextView nowAddress;
    /**
     * Both start as "0" and are overwritten only by the location callback, so a tap before that
     * callback sends "0" for both.
     */
    private String longitude = "0";
    private String latitude = "0";
    private ClockInPresenter presenter;
    @BindView(R.id.rl_sign)
    LinearLayout rlSign;
    @BindView(R.id.ll_sign)
    LinearLayout ll_Sign;
    @BindView(R.id.signInOrOut)
    TextView signInOrOut;
    @BindView(R.id.signMsg)
    TextView signMsg;
    @BindView(R.id.signTime)
    TextView signSuccessTime;
    @BindView(R.id.ll_sign_success)
    LinearLayout llSignSuccess;

    @Override
    public int setResId() {
        return R.layout.qy_frag_daily_sign;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        initSignTimeAndLocation();
    }

    private void initSignTimeAndLocation() {
        // The time is read once, when the view is built; showTip later copies this same text
        // rather than reading the clock again.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Uses a 24-hour pattern, e.g. 14:05:09.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        signTime.setText(format.format(c.getTime()));

        presenter = new ClockInPresenter(getActivity(), this);
        GDLocationUtil.init(getActivity());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // The callback writes the fields that submitSign reads, so a submit sends whatever
                // the latest result left there.
                nowAddress.setText(aMapLocation.getAddress());
                longitude = String.valueOf(aMapLocation.getLongitude());
                latitude = String.valueOf(aMapLocation.getLatitude());
            }
        });
    }

    /**
     * 提交签到
     */
    private void submitSign() {
        HashMap map = new HashMap();
        map.put("userid", CommonUtils.getUserId());
        map.put("companyid", CommonUtils.getQy_company_id());
        map.put("sign_lat", latitude);
        map.put("sign_lng", longitude);
        // The address is taken from the TextView, so it is the text the location callback last
        // wrote, or the layout's text if no result has come yet.
        map.put("sign_address", nowAddress.getText().toString());
        map.put("sign_type", "8");
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.sign(requestBody);
    }

    /**
     * Each tap submits again; the button only disappears once showTip runs.
     */
    @OnClick(R.id.rl_sign)
    public void signClick() {
        submitSign();
    }


    @Override
    public void showRulerList(List<ClockInRulerModel> models) {

    }

    @Override
    public void showDaysList(List<ClockInTimeModel> models) {

    }

    @Override
    public void showMembersList(List<PmModel> models) {

    }

    @Override
    public void showTip(String tip) {
        // Shows the success panel, hides the sign button, then copies the start-up time into the
        // success panel's time view.
        llSignSuccess.setVisibility(View.VISIBLE);
        rlSign.setVisibility(View.GONE);
        signSuccessTime.setText(signTime.getText().toString());
        ToastUtil.tip(tip);
    }

    @Override
    public void showDateList(List<String> dates) {

    }

    @Override
    public void showMySignList(List<MySignListModel> models) {

    }

    @Override
    public void showDetail(Object o) {

    }

    @Override
    public void showCheckSignList(List<SignModel> models, boolean isLoadMore) {

    }
}
