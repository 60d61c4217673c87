/*
 * Shows a check-in screen: on opening it prints the current time and asks the location helper for
 * a fix, then fills in the address and keeps the longitude and latitude as text. The activity acts
 * as the view for TransactionManagerPresenter. Of those view callbacks, only showMsg does
 * anything: it shows the message as a toast and closes the screen. gotoSign opens the screen from
 * another activity for a result.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DemandInternalSign extends BaseActivity implements TransactionManagerContract.TransactionManagerView {

    @BindView(R.id.internalSignToolbar)
    Toolbar internalSignToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.sign_time)
    TextView signTime;
    @BindView(R.id.now_address)
    TextView nowAddress;
    @BindView(R.id.rl_sign)
    LinearLayout rlSign;
    private TransactionManagerPresenter presenter;
    private String longitude;
    private String latitude;

    public static void gotoSign(Activity context) {
        Intent intent = new Intent(context, DemandInternalSign.class);
        // The caller receives the outcome in onActivityResult under request code 1090.
        context.startActivityForResult(intent, 1090);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_internal_sign);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding comes before initLocationAndTime because that method writes into signTime and
        // nowAddress.
        ButterKnife.bind(this);
        initLocationAndTime();
        initToolbar();
    }

    private void initToolbar() {
        internalSignToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLocationAndTime() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The time is formatted once in 24-hour HH:mm:ss form, for example 14:05:09, and is not
        // refreshed while the screen stays open.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        signTime.setText(format.format(calendar.getTime()));
        // The helper is set up with this context before a location is requested.
        GDLocationUtil.init(this);
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation loc) {
                nowAddress.setText(loc.getAddress());
                // Coordinates are turned into strings by concatenation, so 116.39 becomes
                // "116.39"; both fields stay null until the callback fires.
                longitude = loc.getLongitude() + "";
                latitude = loc.getLatitude() + "";
            }
        });
        presenter = new TransactionManagerPresenter(this, this);
    }

    @Override
    public void showList(List<InternalTransactionModel> list, boolean isLoadMore) {

    }

    @Override
    public void showMsg(String msg) {
        // Any message from the presenter ends the screen right after the toast.
        ToastUtil.tip(msg);
        finish();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(Object detail) {

    }

    @Override
    public void showViewList(List<SwListModel> view) {

    }
}
