/*
 * Shows one company's profile by adding a DemandCompanyMsgFragment for a company id, and lets the
 * user choose that company for an order. initData reads the "tag" extra to decide where companyId
 * comes from and whether the button row and the invitation button are shown; initFragments runs
 * after it because it needs that id. pleaseOnClick takes the company name from the message
 * fragment's first page, builds a JSON body whose fields depend on the tag, and sends it through
 * OrderDetailsPresenter after the user confirms in a BaseChooseWindow. Of the OrderDetailsView
 * callbacks, only showTip does anything: it closes the screen with result 1001. Back navigation
 * closes it with result 1000.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyInfoFragment;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyMsgFragment;
import com.garvoro.dd.qy.demand.model.BidderListModel;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.utils.FixedSpeedScroller;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 企业介绍;
 */

public class DemandCompanyIntroduce extends BaseActivity implements OrderDetailsContract.OrderDetailsView {
    @BindView(R.id.qy_demand_companyIntroduce_invitation)
    Button IntroduceInvitation;
    @BindView(R.id.qy_demand_companyIntroduce_nextCompany)
    TextView IntroduceNextCompany;
    @BindView(R.id.qy_demand_companyIntroduce_lastCompany)
    TextView IntroduceLastCompany;
    private MyViewPager viewPager;
    private FragmentManager fragmentManager;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Index of the page shown; lastOnClick and nextOnClick move it one step at a time.
     */
    private int currentPosition;
    /**
     * Upper bound for nextOnClick: the last valid position is pageCount - 1.
     */
    private int pageCount;
    private Bundle bundle;
    private OrderDetailsContract.OrderDetailsPresenter presenter;
    private String ordersId;
    private String companyId;
    private BidderListModel bidderModel;
    /**
     * Set in pleaseOnClick and read when the user confirms, so the confirmation listener sends the
     * action chosen at click time.
     */
    private String actionType;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Stays true unless the intent carries an explicit "showbtn" extra.
     */
    private boolean showButton = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_company_introduce);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);

        initData();
        initFragments();
        initToolbar();
    }

    private void initData() {
        presenter = new OrderDetailsPresenter(this, this);
        // "bottomList" hides the button row and takes the id from a TendersCompanyModel;
        // "orderDetails" hides the row and takes the "companyid" extra; "tendersList" keeps the
        // row and takes that extra. Any other tag reads a BidderListModel and keeps it in
        // bidderModel, which pleaseOnClick needs for bid_id. A missing tag throws
        // NullPointerException.
        if (getIntent().getStringExtra("tag").equals("bottomList")) {
            llBtn.setVisibility(View.GONE);
            companyId = ((TendersCompanyModel) getIntent().getSerializableExtra("model")).getCompanyid();
        } else if (getIntent().getStringExtra("tag").equals("orderDetails")) {
            llBtn.setVisibility(View.GONE);
            companyId = getIntent().getStringExtra("companyid");
        } else if (getIntent().getStringExtra("tag").equals("tendersList")) {
            companyId = getIntent().getStringExtra("companyid");
        } else {
            bidderModel = (BidderListModel) getIntent().getSerializableExtra("model");
            companyId = bidderModel.getService_id();
        }
        // Only an explicit "showbtn" extra replaces the default value of showButton.
        if (getIntent().hasExtra("showbtn")) {
            showButton = getIntent().getBooleanExtra("showbtn",true);
        }

        if (showButton) IntroduceInvitation.setVisibility(View.VISIBLE);
        else IntroduceInvitation.setVisibility(View.GONE);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // pleaseOnClick later finds this fragment through its container id, qy_demand_companyMsg.
        transaction.add(R.id.qy_demand_companyMsg, DemandCompanyMsgFragment.newInstance(companyId));
        transaction.commit();
    }

    /**
     * Reads the list stored in bundle under "companyid", casts the element at the given position
     * to BidderListModel and returns its service id. A position outside the list throws.
     */
    public String getCompanyId(int position) {
        BidderListModel model = (BidderListModel) (((List) bundle.getSerializable("companyid")).get(position));
        String companyId = model.getService_id();
        LogUtil.e("dev", position + "");
        return companyId;
    }

    /**
     * 设置工具栏返回按钮
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 1000 is sent for toolbar or system back, and 1001 only after a successful
                // selection; DemandCompanyCertification refreshes only on 1001.
                setResult(1000);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(1000);
        super.onBackPressed();
    }

    @OnClick(R.id.qy_demand_companyIntroduce_invitation)
    public void pleaseOnClick() {
        // Goes from the container to the message fragment, then uses its pager's page 0 (taken as
        // a DemandCompanyInfoFragment) to read the company name shown in the dialog.
        DemandCompanyMsgFragment companyMsgFragment = (DemandCompanyMsgFragment) fragmentManager.findFragmentById(R.id.qy_demand_companyMsg);
        DemandCompanyInfoFragment fragment = (DemandCompanyInfoFragment) companyMsgFragment.viewPager.getAdapter().instantiateItem(companyMsgFragment.viewPager, 0);
        String service_name = fragment.getCompanyName();

        // The order id is read when the button is clicked, not when the screen starts.
        ordersId = getIntent().getStringExtra("ordersid");
        BaseChooseWindow window = new BaseChooseWindow(this, "您选定的服务商为", service_name);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", ordersId);
        final RequestBody body;
        // For "tendersList" the body is {ordersid, service_company_id, service_name} with action
        // "orderYqqy". Any other tag sends {ordersid, bid_id} with "orderSelectService", taking
        // bid_id from bidderModel.
        if (getIntent().getStringExtra("tag").equals("tendersList")) {
            actionType = "orderYqqy";
            map.put("service_company_id", companyId);
            map.put("service_name", service_name);
            String json = new Gson().toJson(map);
            LogUtil.e("json", json);
            // The body is built before the dialog opens and is final so the listener can capture
            // it; nothing is sent until the user confirms.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else {
            actionType = "orderSelectService";
            map.put("bid_id", bidderModel.getBid_id());
            String json = new Gson().toJson(map);
            LogUtil.e("json", json);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }


        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // The presenter answers through showTip, which shows a toast and closes the screen
                // with result 1001.
                presenter.sureBidder(actionType, body);
            }
        });
        window.show();
    }


    @OnClick(R.id.qy_demand_companyIntroduce_lastCompany)
    public void lastOnClick() {
        // At the first position a toast is shown and the pager does not move.
        if (currentPosition == 0) {
            CommonUtil.showToast(MainApp.getContext(), "前面没有了");
        } else {
            resetScroller();
            viewPager.setCurrentItem(currentPosition - 1);
            currentPosition--;
            LogUtil.e("position", "" + currentPosition);
        }
    }

    @OnClick(R.id.qy_demand_companyIntroduce_nextCompany)
    public void nextOnClick() {
        // With pageCount 3, valid positions are 0 to 2; at position 2 this shows a toast instead
        // of moving.
        if (currentPosition >= (pageCount - 1)) {
            CommonUtil.showToast(MainApp.getContext(), "后面没有了");
        } else {
            resetScroller();
            viewPager.setCurrentItem(currentPosition + 1);
            // currentPosition is updated after the page change, so it holds the new index only
            // once this branch has finished.
            pagerAdapter.notifyDataSetChanged();
            currentPosition++;
            LogUtil.e("position", "" + currentPosition);
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller, so the
     * page change triggered next takes 500 ms. If the field is not found or cannot be accessed,
     * the error is only printed and the pager keeps its current scroller.
     */
    private void resetScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(viewPager.getContext());
            mScroller.set(viewPager, fixedSpeedScroller);
            // The duration is set after installation; this is the same instance, so the pager uses
            // it.
            fixedSpeedScroller.setmDuration(500);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {

    }

    @Override
    public void onFaild(String failedMsg) {

    }

    @Override
    public void LoadComplete(boolean isNowLoad) {

    }

    @Override
    public void showOrderDetails(OrderDetailsModel orderDetailModel) {

    }

    @Override
    public void showBidder(MyBidderModel myBidderModel) {

    }

    @Override
    public void showTip(String content, String demandorder_id) {
        // The presenter's message is shown, then result 1001 tells the caller a company was chosen
        // before this screen closes.
        CommonUtil.showToast(MainApp.getContext(), content);
        setResult(1001);
        finish();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void qyBidResult(Object object) {

    }

    @Override
    public void acceptResult(String msg) {

    }

    @Override
    public void revokeResult(String msg) {

    }
}
