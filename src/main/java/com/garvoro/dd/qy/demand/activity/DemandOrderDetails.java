/*
 * Shows one order's details to either the order's owner (the demand side) or a provider, chosen by
 * the "isprovider" extra, and offers the actions that fit the order's current status. Creating the
 * page reads the extras and builds the presenter, then asks for the order details. The presenter
 * answers through showOrderDetails, which hands the order to bindOrderDetails. That method stores
 * it in orderModel, switches on the status name to set button visibility and the stage value, and
 * fills the text, image, timeline and attribute views. It can then start follow-up requests: the
 * bidder list (answered through onSuccessful and initBiddList), the provider's own bid
 * (showBidder) and the member list (loadMemberList). Most click handlers read orderModel, so they
 * assume the details have loaded. The resultCode field is handed back to the starting page on back
 * press, and onActivityResult reloads the order whenever a child page returns anything other than
 * 1000.
 */
package com.garvoro.dd.qy.demand.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.OrderStatusAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.StatusModel;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.qy.demand.adapter.BidderListAdapter;
import com.garvoro.dd.qy.demand.adapter.CompanyCertificateAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.MembersManagerContract;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.model.BidderListModel;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.presenter.MembersManagerPresenter;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Activity.QyBidActivity;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity is the view side of OrderDetailsContract. Views are bound by ButterKnife, and data
 * arrives through the presenter callbacks that follow onCreate, not through return values.
 */
public class DemandOrderDetails extends BaseActivity implements OrderDetailsContract.OrderDetailsView {
    @BindView(R.id.qy_demand_orderDetails_rootview)
    LinearLayout qyDemandOrderDetailsRootview;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_orderDetails_title)
    TextView qyDemandOrderDetailsTitle;
    @BindView(R.id.demand_order_status)
    RecyclerView orderStatusRecycler;
    @BindView(R.id.qy_demand_orderDetails_companyName)
    TextView qyDemandOrderDetailsCompanyName;
    @BindView(R.id.qy_demand_orderDetails_companyCard)
    LinearLayout qyDemandOrderDetailsCompanyCard;
    @BindView(R.id.qy_demand_orderDetails_type)
    TextView qyDemandOrderDetailsTypeName;
    @BindView(R.id.qy_demand_orderDetails_projectName)
    TextView qyDemandOrderDetailsProjectName;
    @BindView(R.id.qy_demand_orderDetails_moneyNum)
    TextView qyDemandOrderDetailsMoneyNum;
    @BindView(R.id.qy_demand_orderDetails_imagesRecycler)
    RecyclerView qyDemandOrderDetailsImagesRecycler;
    @BindView(R.id.qy_demand_orderDetails_contact)
    TextView qyDemandOrderDetailsContact;
    @BindView(R.id.qy_demand_orderDetails_address)
    TextView qyDemandOrderDetailsAddress;
    @BindView(R.id.qy_demand_orderDetails_describe)
    TextView qyDemandOrderDetailsDescribe;
    @BindView(R.id.qy_demand_phonecall)
    ImageView qyDemandContactPhoneCall;
    @BindView(R.id.qy_demand_orderDetails_orderNum)
    TextView qyDemandOrderDetailsOrderNum;
    @BindView(R.id.qy_demand_orderDetails_orderTime)
    TextView qyDemandOrderDetailsOrderTime;
    @BindView(R.id.qy_demand_orderDetails_cancleOrderBtn)
    Button qyDemandOrderDetailsCancleOrderBtn;
    @BindView(R.id.qy_demand_orderDetails_payDespositBtn)
    Button qyDemandOrderDetailsPayDespositBtn;
    @BindView(R.id.qy_demand_orderDetails_signContact)
    Button qyDemandOrderDetailsSignContact;
    @BindView(R.id.qy_demand_orderDetails_orderAnalysisBtn)
    Button qyDemandOrderDetailsOrderAnalysisBtn;
    @BindView(R.id.qy_demand_orderDetails_nearTenderBtn)
    Button qyDemandOrderDetailsNearTenderBtn;
    @BindView(R.id.qy_demand_orderDetails_participants)
    RecyclerView qyDemandOrderDetailsParticipants;
    @BindView(R.id.qy_demand_orderDetails_serviceContract)
    TextView qyDemandOrderDetailsServiceContract;
    @BindView(R.id.qy_demand_orderDetails_tenderCompany)
    TextView qyDemandOrderDetailsTenderCompany;
    @BindView(R.id.qy_demand_orderDetails_tenders)
    LinearLayout qyDemandOrderDetailsTenders;
    @BindView(R.id.qy_demand_orderCard)
    LinearLayout qyDemandOrderCard;
    @BindView(R.id.qy_demand_orderDetails_improveDemandBtn)
    Button qyDemandOrderDetailsImproveDemandBtn;

    @BindView(R.id.qy_demand_orderDetails_hostingBtn)
    Button qyDemandOrderDetailsHostingBtn;

    @BindView(R.id.qy_demand_Btn)
    Button qyDemandBtn;
    @BindView(R.id.qy_demand_servicecard)
    LinearLayout qyDemandServicecard;
    @BindView(R.id.qy_demand_serviceCompanyIcon)
    ImageView qyDemandServiceCompanyIcon;
    @BindView(R.id.qy_demand_orderDetails_service)
    TextView qyDemandOrderDetailsService;
    @BindView(R.id.qy_serviceCompany_score)
    TextView qyServiceCompanyScore;
    @BindView(R.id.qy_demand_tenderCall)
    ImageView qyDemandTenderCall;
    @BindView(R.id.qy_demand_orderDetails_hostingMoney)
    TextView qyDemandOrderDetailsHostingMoney;
    @BindView(R.id.ll_hostingMoney)
    LinearLayout llHostingMoney;

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar qyDemandOrderDetailsToolBar;

    @BindView(R.id.qy_demand_bidderEmpty)
    TextView emptyTV;

    @BindView(R.id.qy_provider_bidCard)
    LinearLayout qyProviderBidCard;
    @BindView(R.id.qy_provider_offerPeople)
    TextView qyProviderOfferPeople;
    @BindView(R.id.qy_provider_offer)
    TextView qyProviderOffer;
    @BindView(R.id.qy_provider_tipCard)
    LinearLayout qyProviderTipCard;

    @BindView(R.id.qy_provider_bidNowBtn)
    Button qyProviderBidNowBtn;
    @BindView(R.id.qy_provider_signContractBtn)
    Button qyProviderSignContractBtn;
    @BindView(R.id.qy_provider_acceptInvitationBtn)
    Button qyProviderAcceptInvitationBtn;
    @BindView(R.id.qy_provider_refuseInvitationBtn)
    Button qyProviderRefuseInvitationBtn;
    @BindView(R.id.qy_provider_bidNum)
    TextView qyProviderBidNum;

    @BindView(R.id.qy_provider_btn_ll)
    LinearLayout qyProviderBtnLl;
    @BindView(R.id.qy_provider_bidNumCard)
    LinearLayout qyProviderBidNumCard;
    @BindView(R.id.qy_demand_btn_ll)
    LinearLayout qyDemandBtnLl;
    @BindView(R.id.bidder_situation)
    TextView bidderSituation;

    @BindView(R.id.ll_myBidder_status)
    LinearLayout llMyBidderStatus;
    @BindView(R.id.qy_orderDetails_tip)
    TextView qyOrderDetailsTip;
    @BindView(R.id.qy_details_attribute_title1)
    TextView qyDetailsAttributeTitle1;
    @BindView(R.id.qy_details_attribute1)
    TextView qyDetailsAttribute1;
    @BindView(R.id.ll_addView_1)
    LinearLayout llAddView_1;
    @BindView(R.id.qy_details_attribute_title2)
    TextView qyDetailsAttributeTitle2;
    @BindView(R.id.qy_details_attribute2)
    TextView qyDetailsAttribute2;
    @BindView(R.id.ll_addView_2)
    LinearLayout llAddView_2;

    @BindView(R.id.ll_addView)
    LinearLayout llAddView;
    @BindView(R.id.ll_attributes)
    LinearLayout llAttributes;
    @BindView(R.id.tenderSituation_text)
    LinearLayout tenderSituationText;
    @BindView(R.id.role_tenderCard)
    LinearLayout roleTenderCard;

    @BindView(R.id.invivation_logo)
    ImageView invivationLogo;
    @BindView(R.id.invivation_name)
    TextView invivationName;
    @BindView(R.id.invitationTitle)
    TextView invitationTitle;

    @BindView(R.id.ll_invivation)
    LinearLayout llInvivation;
    @BindView(R.id.tenderTitle)
    TextView tenderTitle;
    @BindView(R.id.tenderPeopleTitle)
    TextView tenderPeopleTitle;

    @BindView(R.id.qy_demand_orderDetails_memberManagerBtn)
    Button memberManagerBtn;

    @BindView(R.id.qy_demand_isInternal)
    TextView qyDemandIsInternal;
    @BindView(R.id.ll_lxr)
    LinearLayout ll_lxr;

    @BindView(R.id.revoke)
    TextView revoke;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.qy_orderDetails_drawlayout)
    LinearLayout qyOrderDetailsDrawlayout;
    @BindView(R.id.provider_downLoad_fujian)
    ImageView providerDownLoadFujian;
    @BindView(R.id.qy_demand_tenderCallforDg)
    ImageView qyDemandTenderCallforDg;

    /**
     * Steps for the horizontal progress timeline. buildStatusList appends to this list, so
     * bindOrderDetails clears it before each rebuild.
     */
    private List<StatusModel> statusList;
    /**
     * Recreated by each setupOrderStatus(null) call. It is null until the first details load,
     * which is why the clear step checks it.
     */
    private OrderStatusAdapter orderStatusAdapter;
    /**
     * Sent as "ordersid" in every request body this page builds, and in most extras passed to
     * child pages.
     */
    private String ordersId;//当前订单ID
    /**
     * Read from the "id" extra only for providers. requestMyBidder sends it, and setupOrderStatus
     * compares it with the order's service_user_id to decide won or lost.
     */
    private String serviceId;//服务商公司ID
    /**
     * Set at the start of bindOrderDetails and replaced on every reload. Nearly every handler
     * dereferences it, so they assume at least one details response has arrived.
     */
    private OrderDetailsModel orderModel;//当前订单详情
    /**
     * Decoded from the "model" JSON extra for providers only. It stays null on the demand side, so
     * handlers that read it (acceptAction, worklogOnClick) depend on the caller's role.
     */
    private OrderDetailsModel passedModel;//服务商：传过来的订单信息
    /**
     * Filled asynchronously by loadMemberList. It is null until the member list returns, and stays
     * null if the current user is not a member.
     */
    private String memberPosition;//自己在项目成员中的职位

    /**
     * Selector values for loadOrder. Any value other than ORDERDETAILS takes the bidder-list
     * branch.
     */
    private int ORDERDETAILS = 1;
    private int BIDDERLIST = 2;
    /**
     * Built anew by each showAllBtnPopup call. The popup's own button listeners dismiss it, and
     * they can only be tapped while it is showing.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * bindOrderDetails sets 2 or 4 from the status, and onActivityResult sets 5 before reloading.
     * A value of 4 or 5 makes the service card fill in, and 4 together with service type "2"
     * starts the member lookup.
     */
    private int stage = 0;// 2：竞标阶段 4：签订合同及之后阶段 5：从其他页面返回后
    /**
     * Returned to the starting page by onBackPressed. It starts at 1000, and showTip with a key,
     * acceptResult or any child result other than 1000 switches it to 1001.
     */
    private int resultCode = 1000;
    /**
     * Kept as a field because the item click listener reads entries by position after initBiddList
     * returns.
     */
    private List<BidderListModel> bidderList;//投标人列表
    /**
     * Last result of requestMyBidder, possibly null. The price-attachment download reads it.
     */
    private MyBidderModel myBidder;//自己的投标信息
    private OrderDetailsContract.OrderDetailsPresenter presenter;
    private Gson gson;
    private PreferenceOpenHelper preferenceHelper;
    //服务商相关
    private int providerTag;
    private boolean isProvider = false;

    /**
     * Buttons inside the inflated popup view, wired once by initPopupWindow and reused by every
     * popup instance.
     */
    Button contractRecordBtn, worklogBtn, applyRecordBtn, acceptanceApplyBtn;
    private String extraText = null;
    private String extraText2 = null;
    private RecyclerView imagesRecycler;

    /**
     * Packs the arguments into extras and starts the page for a result with request code 1009, so
     * context must be an Activity or the cast fails. The model is sent as Gson JSON; a null model
     * becomes the text "null", which initData decodes back to null.
     */
    public static void startToDetails(Context context, boolean isProvider, String id, String ordersId,
                                      @Nullable OrderDetailsModel model, @Nullable int providerTag) {
        Intent intent = new Intent(context, DemandOrderDetails.class);
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("id", id);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("model", new Gson().toJson(model));
        intent.putExtra("providertag", providerTag);
        ((Activity) context).startActivityForResult(intent, 1009);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_order_details);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    /**
     * 初始化变量
     */
    private void initData() {
        // Inflates the popup before any data arrives so its buttons exist by the time the "all
        // buttons" action can be tapped.
        initPopupWindow();
        statusList = new ArrayList<>();
        // Preferences file "user" supplies the name and mobile number that submitBid sends as the
        // provider contact.
        preferenceHelper = new PreferenceOpenHelper(this, "user");
        // The same images RecyclerView that ButterKnife binds, looked up again by id. Only this
        // reference is used for the images.
        imagesRecycler = (RecyclerView) findViewById(R.id.qy_demand_orderDetails_imagesRecycler);
        ordersId = getIntent().getStringExtra("ordersid");
        isProvider = getIntent().getBooleanExtra("isprovider", false);
        // Provider-only extras. On the demand side serviceId, providerTag and passedModel keep
        // their defaults.
        if (isProvider) {
            serviceId = getIntent().getStringExtra("id");
            providerTag = getIntent().getIntExtra("providertag", 0);
            if (getIntent().hasExtra("model")) {
                passedModel = new Gson().fromJson(getIntent().getStringExtra("model"), OrderDetailsModel.class);
            }
        }
        presenter = new OrderDetailsPresenter(this, this);
        // gson must exist before loadOrder, which serializes its request map with this field.
        gson = new Gson();
        loadOrder(ORDERDETAILS);
    }

    /**
     * 初始化popupwindow
     */
    private void initPopupWindow() {
        // Inflated with a null parent because the view becomes the PopupWindow's content later, in
        // showAllBtnPopup.
        popupView = LayoutInflater.from(this).inflate(R.layout.qy_demand_btn_popuwindow, null);
        contractRecordBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_ContractRecord);
        applyRecordBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_applyRecordBtn);
        worklogBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_worklogBtn);
        acceptanceApplyBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_acceptanceAlppyBtn);

        // Each popup button dismisses the popup before opening the next page, so the popup is
        // closed when the user returns.
        contractRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                openContract();
            }
        });

        worklogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                worklogOnClick();
            }
        });

        applyRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                applyOnClick();
            }
        });

        acceptanceApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                acceptanceOnClick();
            }
        });
    }

    //合同查看
    private void openContract() {
        Intent intent = new Intent(this, DemandSignContract.class);
        intent.putExtra("ordersid", ordersId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both request types send the same JSON body, for example {"ordersid":"A1"}; type only chooses
     * the presenter endpoint. The answers come back through showOrderDetails or through
     * onSuccessful respectively.
     */
    private void loadOrder(int type) {
        LogUtil.e("json===", ordersId);
        Map<String, String> map = new HashMap<>();
        map.put("ordersid", ordersId);
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (type == ORDERDETAILS) {
            presenter.getOrderDetails(requestBody);
        } else {
            presenter.getBidderList(requestBody);
        }
    }

    /**
     * Adds "service_id" to the order id so the server can return this provider's own bid. The
     * answer, possibly null, arrives in showBidder.
     */
    private void requestMyBidder() {//服务：请求自己的投标信息
        LogUtil.e("json===", ordersId);
        Map<String, String> map = new HashMap<>();
        map.put("ordersid", ordersId);
        map.put("service_id", serviceId);
        String json = gson.toJson(map);
        LogUtil.e("json-----", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getMyBidder(requestBody);
    }

    /**
     * //初始化toolbar
     */
    private void initToolbar() {
        // Sends the toolbar arrow through onBackPressed so it returns the same result code as the
        // system back key.
        qyDemandOrderDetailsToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * //返回键
     */
    @Override
    public void onBackPressed() {
        // setResult must run before super.onBackPressed finishes the page, or the caller would not
        // receive resultCode.
        setResult(resultCode);
        LogUtil.e("need", resultCode + "");
        super.onBackPressed();
    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {
        initBiddList(baseResultModel);
    }

    @Override
    public void onFaild(String msg) {
        // Uses the application context so the toast still shows if the page is closing when the
        // error arrives.
        CommonUtil.showToast(MainApp.getContext(), msg);
        LogUtil.e("error", msg);
    }

    @Override
    public void LoadComplete(boolean flag) {
    }

    @Override
    public void showOrderDetails(OrderDetailsModel model) {
        bindOrderDetails(model);
    }

    /**
     * A null model means this provider has no bid yet, so only the tip is shown. Otherwise the bid
     * card replaces the bid-now button. Service type "0" is labelled as a company bid with its
     * contact name, and any other type as a personal bid with the username. Because
     * setupOrderStatus("myBidder") reads orderModel, this relies on requestMyBidder only being
     * called from bindOrderDetails.
     */
    @Override
    public void showBidder(MyBidderModel model) {
        myBidder = model;
        if (model == null) {
            showTipByStatus(1);
            return;
        }
        if (stage == 2) {
            showTipByStatus(2);
        }
        if (model.getService_type().equals("0")) {
            bidderSituation.setText("我司投标情况");
            qyProviderOfferPeople.setText(model.getService_lxr());
        } else {
            bidderSituation.setText("我的投标情况");
            qyProviderOfferPeople.setText(model.getUsername());
        }
        qyProviderBidNowBtn.setVisibility(View.GONE);
        qyProviderBidCard.setVisibility(View.VISIBLE);
        // Internal orders relabel the bidder caption for grab-style orders. bidPeople is a bound
        // field declared further down.
        if (orderModel.getIs_internal().equals("1")) {
            bidPeople.setText("抢单人");
        }
        qyProviderOffer.setText(model.getPrice());
        setupOrderStatus("myBidder");
    }

    @Override
    public void showTip(String msg,
                        @Nullable String key) {
        ToastUtil.tip(msg);
        LogUtil.e("error", msg);
        if (key != null) {
            resultCode = 1001;
            onBackPressed();
        }
    }

    @Override
    public void showEmpty() {
        emptyTV.setVisibility(View.VISIBLE);
        qyDemandOrderDetailsParticipants.setVisibility(View.GONE);
    }

    @Override
    public void qyBidResult(Object o) {
        ResultModel resultModel = (ResultModel) o;
        switch (resultModel.getCode()) {
            case "000":
                ToastUtil.tip("投标成功");
                loadOrder(ORDERDETAILS);
                break;
            default:
                ToastUtil.tip("操作失败");
                break;
        }
    }

    @Override
    public void acceptResult(String action) {
        if ("refuse".equals(action)) {
            ToastUtil.tip("已拒绝");
        } else {
            ToastUtil.tip("已接受");
        }
        resultCode = 1001;
        onBackPressed();
    }

    @Override
    public void revokeResult(String msg) {
        ToastUtil.tip("撤销成功");
        loadOrder(ORDERDETAILS);
    }

    /**
     * 绑定数据
     *
     * @param orderDetails
     */
    private void bindOrderDetails(OrderDetailsModel orderDetails) {
        // Stored first because showTipByStatus, setupOrderStatus, buildStatusList and
        // bindOrderAttributes all read orderModel rather than taking a parameter.
        orderModel = orderDetails;
        switch (orderDetails.getOrder_status_name()) {//订单状态
            // Pending hosting: only the improve-demand button is highlighted and the hosting tip
            // is shown. stage is left unchanged.
            case "待托管":
                qyDemandOrderDetailsImproveDemandBtn.setTextColor(getResources().getColor(R.color.white));
                qyDemandOrderDetailsImproveDemandBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                showTipByStatus(0);
                break;
            case "招标中":
                // Bidding stage. showBidder uses stage 2 to add the pay-hosting tip once the
                // provider's bid arrives.
                stage = 2;
                if (isProvider) {
                    // A non-null service_name during bidding means this provider was invited
                    // directly, so accept and refuse are offered. Otherwise the bid button
                    // appears, and the count card when bid_num is not 0.
                    if (orderModel.getService_name() != null) {
                        qyDemandBtnLl.setVisibility(View.GONE);
                        qyProviderBtnLl.setVisibility(View.VISIBLE);
                        qyProviderAcceptInvitationBtn.setVisibility(View.VISIBLE);
                        qyProviderRefuseInvitationBtn.setVisibility(View.VISIBLE);
                        qyProviderTipCard.setVisibility(View.VISIBLE);
                        qyProviderAcceptInvitationBtn.setTextColor(getResources().getColor(R.color.white));
                        qyProviderAcceptInvitationBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                    } else {
                        qyDemandBtnLl.setVisibility(View.GONE);
                        qyProviderBtnLl.setVisibility(View.VISIBLE);
                        qyProviderBidNowBtn.setVisibility(View.VISIBLE);
                        qyProviderBidNowBtn.setTextColor(getResources().getColor(R.color.white));
                        qyProviderBidNowBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                        // The count card only appears once someone has bid; for example bid_num 3
                        // shows the card, and 0 hides it.
                        qyProviderBidNumCard.setVisibility(orderModel.getBid_num() != 0 ? View.VISIBLE : View.GONE);
                        if (orderModel.getIs_internal().equals("1")) {
                            qyProviderBidNum.setText("已有" + orderModel.getBid_num() + "人抢单");
                        } else {
                            qyProviderBidNum.setText("已有" + orderModel.getBid_num() + "家服务商投标");
                        }
                    }
                    // Providers never see the owner's action card. requestMyBidder then decides
                    // between the bid card and the no-bid tip.
                    qyDemandOrderCard.setVisibility(View.GONE);
                    requestMyBidder();
                } else {
                    // Owner side during bidding: the button for choosing bidders is shown by
                    // default, and the branch below hides it again for a directly invited order.
                    qyDemandOrderDetailsNearTenderBtn.setVisibility(View.VISIBLE);
                    qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                    llInvivation.setVisibility(View.GONE);
                    qyDemandOrderDetailsImproveDemandBtn.setTextColor(getResources().getColor(R.color.white));
                    qyDemandOrderDetailsImproveDemandBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                    // A service name already set during bidding means the owner invited one
                    // provider. The invitation card with that provider's logo and name replaces
                    // the bidder list, and no bidder list is requested.
                    if (orderModel.getService_name() != null) {
                        showTipByStatus(3);
                        qyDemandOrderDetailsTenders.setVisibility(View.GONE);
                        qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                        llInvivation.setVisibility(View.VISIBLE);
                        Glide.with(this).load("http://www.app-host.example/AppServer/" + orderModel.getLogo_path()).thumbnail(0.5f).into(invivationLogo);
                        invivationName.setText(orderModel.getService_name());
                    } else {
                        // No bids yet gives the waiting tip (4); one or more gives the
                        // choose-a-bidder tip (5). The bidder list is loaded in both cases.
                        if (orderDetails.getBid_num() == 0) {
                            showTipByStatus(4);
                        } else {
                            showTipByStatus(5);
                        }
                        qyDemandOrderDetailsTenders.setVisibility(View.VISIBLE);
                        llInvivation.setVisibility(View.GONE);
                        loadOrder(BIDDERLIST);
                    }
                }
                // Renames the bid button for internal orders. This runs for both roles, though
                // only providers see the button.
                if (orderModel.getIs_internal().equals("1")) {
                    qyProviderBidNowBtn.setText("立即抢单");
                }
                break;
            case "待签署合同":
                // Stage 4 lets the service card fill in further down and allows the member lookup
                // for service type "2".
                stage = 4;
                if (isProvider) {
                    qyDemandBtnLl.setVisibility(View.GONE);
                    qyDemandOrderCard.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.VISIBLE);
                    qyProviderSignContractBtn.setVisibility(View.VISIBLE);
                    qyProviderSignContractBtn.setTextColor(getResources().getColor(R.color.white));
                    qyProviderSignContractBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                    // Only providers started with tag 2 or 3 fetch their own bid at this status.
                    if (providerTag == 3 || providerTag == 2) {
                        requestMyBidder();
                    }
                } else {
                    qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsTenders.setVisibility(View.GONE);
                    qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsSignContact.setVisibility(View.VISIBLE);
                    qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                    qyDemandServicecard.setVisibility(View.VISIBLE);
                    // Internal orders show the role card instead of the company card. Both cards
                    // are filled in the stage 4/5 block below.
                    if (orderModel.getIs_internal().equals("1")) {
                        roleTenderCard.setVisibility(View.VISIBLE);
                        companyTenderCard.setVisibility(View.GONE);
                    }
                    qyDemandOrderDetailsSignContact.setTextColor(getResources().getColor(R.color.white));
                    qyDemandOrderDetailsSignContact.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                    qyDemandOrderDetailsImproveDemandBtn.setTextColor(getResources().getColor(R.color.app_main2));
                    qyDemandOrderDetailsImproveDemandBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstyle));
                }
                break;
            // Awaiting the provider's confirmation: providers get accept and refuse, and the owner
            // gets a highlighted cancel button. stage is not changed here.
            case "待服务方确认":
                if (isProvider) {//未确认
                    qyDemandBtnLl.setVisibility(View.GONE);
                    qyDemandOrderCard.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.VISIBLE);
                    qyProviderAcceptInvitationBtn.setVisibility(View.VISIBLE);
                    qyProviderRefuseInvitationBtn.setVisibility(View.VISIBLE);
                    qyProviderTipCard.setVisibility(View.VISIBLE);
                    qyProviderAcceptInvitationBtn.setTextColor(getResources().getColor(R.color.white));
                    qyProviderAcceptInvitationBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                } else {
                    qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsCancleOrderBtn.setTextColor(getResources().getColor(R.color.white));
                    qyDemandOrderDetailsCancleOrderBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                }
                break;
            case "实施中":
                // The provider-specific part runs first and reads stage before it is overwritten
                // with 4 below, so stage 5 (set after returning from a child page) can still be
                // seen here.
                if (isProvider) {//显示按钮
                    qyDemandOrderCard.setVisibility(View.GONE);
                    qyDemandBtn.setVisibility(stage == 5 ? View.VISIBLE : View.GONE);
                    if (providerTag == 3 || providerTag == 2) {
                        requestMyBidder();
                    }
                    if (orderModel.getIs_internal().equals("1")) {
                        memberManagerBtn.setVisibility(View.VISIBLE);
                    }
                }
                // From here on the in-progress layout applies to both roles: analysis and the
                // all-actions button are shown, and every earlier-stage button is hidden.
                stage = 4;
                qyDemandOrderDetailsOrderAnalysisBtn.setVisibility(View.VISIBLE);
                qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsSignContact.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsPayDespositBtn.setVisibility(View.GONE);
                qyProviderSignContractBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsTenders.setVisibility(View.GONE);
                qyDemandBtn.setVisibility(View.VISIBLE);
                qyDemandServicecard.setVisibility(View.VISIBLE);
                if (orderModel.getIs_internal().equals("1")) {
                    roleTenderCard.setVisibility(View.VISIBLE);
                    companyTenderCard.setVisibility(View.GONE);
                }
                qyDemandBtn.setTextColor(getResources().getColor(R.color.white));
                qyDemandBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                break;
            // The review and completed statuses share one layout: the service card and the
            // all-actions button, with cancel, hosting and improve hidden.
            case "待验收审核":
            case "已完成":
                stage = 4;
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                qyDemandBtn.setVisibility(View.VISIBLE);
                qyDemandServicecard.setVisibility(View.VISIBLE);
                if (orderModel.getIs_internal().equals("1")) {
                    roleTenderCard.setVisibility(View.VISIBLE);
                    companyTenderCard.setVisibility(View.GONE);
                }
                qyDemandBtn.setTextColor(getResources().getColor(R.color.white));
                qyDemandBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstytle2));
                break;
            // Cancelled orders only lose the cancel, hosting and improve buttons. stage stays at
            // its previous value.
            case "已取消":
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                break;
        }
        // getImgs must not be null for isEmpty to run. Thumbnail and original paths are collected
        // at the same index, so position i in both lists refers to one image.
        List<MediaModel> images = orderDetails.getImgs();
        LogUtil.e("images", images + "");
        if (!images.isEmpty()) {
            imagesRecycler.setVisibility(View.VISIBLE);
            List<String> pathList = new ArrayList<>();
            ArrayList<String> originalPathList = new ArrayList<>();
            MediaModel mediaModel;
            for (int i = 0; i < images.size(); i++) {
                mediaModel = images.get(i);
                pathList.add(mediaModel.getPath());
                originalPathList.add(mediaModel.getOrg_path());
            }
            setupImages(pathList, originalPathList);
        } else {
            imagesRecycler.setVisibility(View.GONE);
        }

        qyDemandOrderDetailsCompanyName.setText(orderDetails.getCompany());

        LogUtil.e("status", orderDetails.getOrder_status_name());
        qyDemandOrderDetailsTitle.setText(orderDetails.getOrder_status_name());
        qyDemandOrderDetailsTypeName.setText(orderDetails.getOrder_type_name());
        qyDemandOrderDetailsProjectName.setText(orderDetails.getProject_name());
        qyDemandOrderDetailsMoneyNum.setText("￥" + orderDetails.getOrders_total());
        // The hosting amount is shown only after the pending-hosting status and only when an
        // ensure price exists. The row is never hidden again on reload.
        if (!orderDetails.getOrder_status_name().equals("待托管")) {
            if (orderDetails.getEnsure_price() != null) {
                LogUtil.e("ensure", orderDetails.getEnsure_price() + "");
                llHostingMoney.setVisibility(View.VISIBLE);
                qyDemandOrderDetailsHostingMoney.setText("￥" + orderDetails.getEnsure_price());
            }
        }

        qyDemandOrderDetailsContact.setText(orderDetails.getUsername());
        qyDemandOrderDetailsAddress.setText(orderDetails.getCom_address());
        qyDemandOrderDetailsDescribe.setText(orderDetails.getProblem());

        // Stage 4 or 5 means a service party is fixed. Internal orders fill the role card;
        // otherwise the company card gets the logo, a name cut to 10 by getSubString, the contact
        // and the score.
        if (stage == 4 || stage == 5) {
            if (orderModel.getIs_internal().equals("1")) {
                Glide.with(this).load("http://www.app-host.example/AppServer/" + orderDetails.getLogo_path()).thumbnail(0.5f).into(roleLogo);
                roleName.setText(orderDetails.getService_name());
                roleScore.setText(orderDetails.getReview_total());
            } else {
                Glide.with(this).load("http://www.app-host.example/AppServer/" + orderDetails.getLogo_path()).thumbnail(0.5f).into(qyDemandServiceCompanyIcon);
                qyDemandOrderDetailsService.setText(CommonUtils.getSubString(orderDetails.getService_name(), 10));
                qyDemandOrderDetailsServiceContract.setText(orderDetails.getService_lxr());
                qyServiceCompanyScore.setText(orderDetails.getReview_total());
                // Service type "1" hides the contact-person row on the company card.
                if ("1".equals(orderDetails.getService_type())) {
                    ll_lxr.setVisibility(View.GONE);
                }
            }

            // The card opens a page chosen by the service type: "0" opens the company introduction
            // (request 1036), "2" opens the project-manager page with an empty bid_id (1056), and
            // any other value opens the worker detail page (1036). Each result reloads the order
            // through onActivityResult unless the child returns 1000.
            qyDemandServicecard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderModel.getService_type().equals("0")) {
                        Intent intent = new Intent(DemandOrderDetails.this, DemandCompanyIntroduce.class);
                        intent.putExtra("tag", "orderDetails");
                        intent.putExtra("companyid", orderModel.getService_user_id());
                        startActivityForResult(intent, 1036);
                    } else if (orderModel.getService_type().equals("2")) {
                        Intent intent = new Intent(DemandOrderDetails.this, MenuActivity.class);
                        intent.putExtra("tag", "project_manager");
                        intent.putExtra("ordersid", ordersId);
                        intent.putExtra("bid_id", "");
                        intent.putExtra("user_id", orderModel.getService_user_id());
                        startActivityForResult(intent, 1056);
                    } else {
                        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                        intent.putExtra("tag", "worker_detail");
                        intent.putExtra("orderId", ordersId);
                        intent.putExtra("workerId", orderModel.getService_user_id());
                        startActivityForResult(intent, 1036);

                    }
                }
            });
        }

        // Passes the order id with group size 4 and a two-space separator. The copy button later
        // copies this spaced text, not the raw id.
        String orderNumAfterAdd = CommonUtils.addSpace(orderDetails.getOrdersid(), 4, "  ");
        qyDemandOrderDetailsOrderNum.setText(orderNumAfterAdd);
        LogUtil.e("order", orderDetails.getOrdersid());
        qyDemandOrderDetailsOrderTime.setText(orderDetails.getCreatetm());
        // Internal orders relabel the bidder captions and the choose-bidder button for project
        // managers and manual dispatch.
        if (orderModel.getIs_internal().equals("1")) {
            qyDemandIsInternal.setVisibility(View.VISIBLE);
            tenderTitle.setText("项目经理");
            tenderPeopleTitle.setText("项目经理");
            qyDemandOrderDetailsNearTenderBtn.setText("人工派单");
            invitationTitle.setText("已邀请的项目经理");
        }

        // buildStatusList appends to statusList, so without this clear each reload would append
        // another full set of steps. On the first load the adapter is still null and the step is
        // skipped.
        if (statusList != null && orderStatusAdapter != null) {
            statusList.clear();
            orderStatusAdapter.notifyDataSetChanged();
        }

        setupOrderStatus(null);
        bindOrderAttributes();
        // Only stage 4 orders served by service type "2" look up the members, which fills
        // memberPosition for the work log and acceptance pages.
        if (stage == 4) {
            if (orderModel.getService_type().equals("2")) {
                loadMemberList();
            }
        }
        // Providers get the call button for the order owner. The owner gets a call button for the
        // service side, with a separate icon when the service type is "1".
        if (isProvider) {
            qyDemandContactPhoneCall.setVisibility(View.VISIBLE);
            qyDemandTenderCall.setVisibility(View.GONE);
            qyDemandTenderCallforDg.setVisibility(View.GONE);
        } else {
            qyDemandContactPhoneCall.setVisibility(View.GONE);
            if ("1".equals(orderDetails.getService_type())) {
                qyDemandTenderCallforDg.setVisibility(View.VISIBLE);
                qyDemandTenderCall.setVisibility(View.GONE);
            } else {
                qyDemandTenderCall.setVisibility(View.VISIBLE);
            }
        }
    }

    //绑定订单属性（选型和手动添加）
    private void bindOrderAttributes() {
        switch (orderModel.getOrder_type()) {
            case "02":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("设备类型:");
                qyDetailsAttribute1.setText(orderModel.getDevice_type_name());
                break;
            case "03":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("设备类型:");
                qyDetailsAttribute1.setText(orderModel.getDevice_type_name());
                break;
            case "06":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("业务类型:");
                qyDetailsAttribute1.setText(orderModel.getXjyw_type_name());
                break;
            case "04":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("业务类型:");
                qyDetailsAttribute1.setText(orderModel.getDfyw_type_name());
                break;
            case "07":
                llAddView.setVisibility(View.VISIBLE);
                llAddView_2.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("电压:");
                qyDetailsAttribute1.setText(orderModel.getDy_type_name());
                qyDetailsAttributeTitle2.setText("故障类型:");
                qyDetailsAttribute2.setText(orderModel.getProblem_type_name());
                break;
            case "05":
                llAddView.setVisibility(View.VISIBLE);
                llAddView_2.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("电压:");
                qyDetailsAttribute1.setText(orderModel.getDy_type_name());
                qyDetailsAttributeTitle2.setText("故障类型:");
                qyDetailsAttribute2.setText(orderModel.getProblem_type_name());
                break;
            case "09":
                llAddView.setVisibility(View.VISIBLE);
                llAddView_2.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("户型:");
                qyDetailsAttribute1.setText(orderModel.getHx_type_name());
                qyDetailsAttributeTitle2.setText("安装面积:");
                qyDetailsAttribute2.setText(orderModel.getArea() + "m²");
                break;
        }
    }

    //提示文字
    private void showTipByStatus(int type) {
        String tipContent = null;
        switch (type) {
            case 0:
                tipContent = getResources().getString(R.string.tip_hostiong);
                break;
            case 1:
                tipContent = orderModel.getIs_internal().equals("1") ? getResources().getString(R.string.tip_providerInternal) : getResources().getString(R.string.tip_provider);
                break;
            case 2:
                tipContent = getResources().getString(R.string.tip_payHostingMoney);
                break;
            case 3:
                tipContent = getResources().getString(R.string.tip_waitProvider);
                break;
            case 4:
                tipContent = orderModel.getIs_internal().equals("1") ? getResources().getString(R.string.tip_waitResponeInternal) : getResources().getString(R.string.tip_waitRespone);
                break;
            case 5:
                tipContent = orderModel.getIs_internal().equals("1") ? getResources().getString(R.string.tip_chooseTenderInternal) : getResources().getString(R.string.tip_chooseTender);
                break;
        }
        qyOrderDetailsTip.setVisibility(View.VISIBLE);
        qyOrderDetailsTip.setText(tipContent);
    }

    //订单进程
    private void setupOrderStatus(String tag) {
        if (tag == null) {
            orderStatusRecycler.setVisibility(View.VISIBLE);
            buildStatusList();
            orderStatusAdapter = new OrderStatusAdapter(this, R.layout.item_order_status, statusList, null);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            orderStatusRecycler.setLayoutManager(manager);
            orderStatusRecycler.setAdapter(orderStatusAdapter);
        } else {//我的投标情况
            llMyBidderStatus.setVisibility(View.VISIBLE);
            orderStatusRecycler.setVisibility(View.GONE);
            qyOrderDetailsTip.setVisibility(View.GONE);
            // The bid is decided once a service user is set and the order's status code is not
            // "02". Example: with service_user_id "S9" and serviceId "S9" the title reads won and
            // the service card shows; with any other id it reads lost and the provider's buttons
            // are hidden.
            if (orderModel.getService_user_id() != null && !orderModel.getOrder_status().equals("02")) {
                if (orderModel.getService_user_id().equals(serviceId)) {
                    qyDemandOrderDetailsTitle.setText("已结束（已中标）");
                    qyProviderBidCard.setVisibility(View.GONE);
                    qyDemandServicecard.setVisibility(View.VISIBLE);
                    memberManagerBtn.setVisibility(orderModel.getIs_internal().equals("1") ? View.VISIBLE : View.GONE);
                } else {
                    qyDemandOrderDetailsTitle.setText("已结束（未中标）");
                    qyDemandServicecard.setVisibility(View.GONE);
                    memberManagerBtn.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.GONE);
                    qyDemandBtn.setVisibility(View.GONE);
                }
                qyProviderBidNumCard.setVisibility(View.GONE);
                qyDemandBtnLl.setVisibility(View.GONE);
                qyProviderBtnLl.setVisibility(View.GONE);
            } else if (orderModel.getIs_internal().equals("1")) {
                qyDemandOrderDetailsTitle.setText("派单中");
            } else {
                qyDemandOrderDetailsTitle.setText("招标中");
            }
        }
    }

    //构造进程数据
    private void buildStatusList() {
        if (orderModel.getIs_internal().equals("1")) {
            String[] titlestatues_qy = getResources().getStringArray(R.array.status_qy_internal);
            for (int i = 0; i < titlestatues_qy.length; i++) {
                StatusModel statusModel = new StatusModel();
                statusModel.setTitle(titlestatues_qy[i]);
                if (i == 1) {
                    statusModel.setStatus(6);
                } else if (i == 2) {
                    statusModel.setStatus(8);
                } else {
                    statusModel.setStatus(i + 1);
                }
                statusList.add(statusModel);
            }
        } else {
            String[] titlestatues_qy = getResources().getStringArray(R.array.status_qy);
            for (int i = 0; i < titlestatues_qy.length; i++) {
                StatusModel statusModel = new StatusModel();
                statusModel.setTitle(titlestatues_qy[i]);
                if (i == 3) {
                    statusModel.setStatus(6);
                } else if (i == 4) {
                    statusModel.setStatus(8);
                } else {
                    statusModel.setStatus(i + 1);
                }
                statusList.add(statusModel);
            }
        }

        for (int i = 0; i < statusList.size(); i++) {
            LogUtil.e("status", orderModel.getOrder_status());
            // order_status must parse as an integer or Integer.valueOf throws
            // NumberFormatException.
            if (statusList.get(i).getStatus() <= Integer.valueOf(orderModel.getOrder_status())) {
                statusList.get(i).setType(1);
            } else {
                statusList.get(i).setType(0);
            }
        }
    }

    //订单图片
    private void setupImages(List<String> certificateImages, ArrayList<String> originalImagePath) {
        CompanyCertificateAdapter certificateAdapter = new CompanyCertificateAdapter(this,
                R.layout.qy_demand_company_baseinfo_item, certificateImages, originalImagePath, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesRecycler.setLayoutManager(manager);
        imagesRecycler.setAdapter(certificateAdapter);
    }

    /**
     * Bound like the fields above even though it is declared here; showBidder relabels it for
     * internal orders.
     */
    @BindView(R.id.bidPeople)
    TextView bidPeople;

    /**
     * The response is cast unchecked to a bidder list, so it must hold BidderListModel items.
     * Nested scrolling is turned off so the list scrolls with the enclosing page instead of on its
     * own.
     */
    public void initBiddList(BaseResultModel baseResultModel) {
        qyDemandOrderDetailsTitle.setText(getResources().getString(R.string.bidding));
        bidderList = (List<BidderListModel>) baseResultModel.getResponse();
        LogUtil.e("isInternal", orderModel.getIs_internal());
        BidderListAdapter adapter = new BidderListAdapter(this, R.layout.qy_demand_tenderslist_item, bidderList,
                1, orderModel.getIs_internal().equals("1"), null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        qyDemandOrderDetailsParticipants.setLayoutManager(manager);
        qyDemandOrderDetailsParticipants.setAdapter(adapter);
        qyDemandOrderDetailsParticipants.setNestedScrollingEnabled(false);
        // The tapped bidder's service type picks the page: "0" opens the company introduction with
        // the whole bid model (which must be Serializable), "2" opens the project-manager page,
        // and any other value opens the worker detail page. Each starts for a result so
        // onActivityResult can reload.
        adapter.setListener(new BidderListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (bidderList.get(position).getService_type().equals("0")) {
                    Intent intent = new Intent(MainApp.getContext(), DemandCompanyIntroduce.class);
                    intent.putExtra("tag", "orderDetail");
                    intent.putExtra("model", (Serializable) bidderList.get(position));//拿竞标模型
                    intent.putExtra("ordersid", ordersId);
                    startActivityForResult(intent, 1002);
                } else if (bidderList.get(position).getService_type().equals("2")) {
                    Intent intent = new Intent(DemandOrderDetails.this, MenuActivity.class);
                    intent.putExtra("tag", "project_manager");
                    intent.putExtra("ordersid", ordersId);
                    intent.putExtra("bid_id", bidderList.get(position).getBid_id());
                    intent.putExtra("user_id", bidderList.get(position).getUser_id());
                    startActivityForResult(intent, 1056);
                } else {
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "worker_detail");
                    intent.putExtra("orderId", ordersId);
                    intent.putExtra("workerId", bidderList.get(position).getUser_id());
                    intent.putExtra("bid_id", bidderList.get(position).getBid_id());
                    startActivityForResult(intent, 1056);
                }
            }
        });
    }

    @OnClick(R.id.qy_demand_phonecall)
    public void contactCallOnClick() {
        dialWithPermission(orderModel.getUser_phone());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDialIntent(pendingDialPhone);
        } else {
            ToastUtil.tip("很遗憾你把电话权限禁用了");
        }
    }

    /**
     * Holds the number while the permission dialog is open, since onRequestPermissionsResult
     * receives no phone argument.
     */
    private String pendingDialPhone;

    /**
     * On API 23 and later, dialling waits for CALL_PHONE: if it is not granted, the number is
     * saved and the permission requested with code 233, and the dial happens in
     * onRequestPermissionsResult. Earlier versions, or a permission already granted, dial at once.
     */
    private void dialWithPermission(String phone) {
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 233;
            String[] permissions = {Manifest.permission.CALL_PHONE};
            //验证是否许可权限
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    pendingDialPhone = phone;
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);
                } else {
                    startDialIntent(phone);
                }
            }
        } else {
            startDialIntent(phone);
        }

    }

    /**
     * Opens the system dialer with the number filled in from a tel: URI; the user still places the
     * call. The new-task flag is set on the intent.
     */
    private void startDialIntent(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(2131691475)
    public void projectProgrss() {
        Intent intent = new Intent(this, DemandProjectProgress.class);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("project_name", orderModel.getProject_name());
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("work_sing_date", orderModel.getUpdatetm());
        intent.putExtra("work_service_tender", orderModel.getService_name());
        startActivity(intent);
    }

    @OnClick(R.id.qy_demand_orderDetails_cancleOrderBtn)
    public void cancelOnClick(View view) {
        openCancelDialog(ordersId);
    }

    @OnClick(R.id.qy_demand_orderDetails_hostingBtn)
    public void hostingOnClick() {//项目托管
        //前往托管弹窗
        BaseChooseWindow window = new BaseChooseWindow(this, "项目托管", "是否立即托管?");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                //发送托管
                DemandHostingPay pay = new DemandHostingPay();
                pay.sendHosting(ordersId);
                //前往下一页
                Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
                intent.putExtra("ordersid", ordersId);
                intent.putExtra("allow_personal", orderModel.getAllow_personal());
                intent.putExtra("is_internal", orderModel.getIs_internal());
                startActivityForResult(intent, 1896);
            }
        });
        window.show();
    }

    @OnClick(R.id.qy_demand_orderDetails_improveDemandBtn)
    public void improveOnClick() {//完善需求
        Intent intent;
        intent = new Intent(this, DemandBudget.class);
        intent.putExtra("where", "details");
        intent.putExtra("bean", orderModel);
        switch (orderModel.getOrder_type()) {
            case "01":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUDGET);
                break;
            case "04":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_ELECTRICROOM);
                break;
            case "09":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_PHOTOVOLTAICPOWER);
                break;
            case "02":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_COMMISS);
                break;
            case "07":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_REPAIR);
                break;
            case "05":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_MAINTENANCE);
                break;
            case "03":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_PREVENTIVE);
                break;
            case "08":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_CHARGINGPILE);
                break;
            case "06":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUSINESSEXPANS);
                break;
            case "99":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_OTHER);
                break;
        }
        startActivityForResult(intent, 50);
    }

    /**
     * 跳到合同签订
     */
    @OnClick({R.id.qy_demand_orderDetails_signContact, R.id.qy_provider_signContractBtn})
    public void signOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandSignContract.class);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("tag", "sign");
        intent.putExtra("service_type", isProvider ? orderModel.getService_type() : "0");
        intent.putExtra("isprovider", isProvider);
        startActivityForResult(intent, 1003);
    }

    /**
     * 支付定金
     */
    @OnClick(R.id.qy_demand_orderDetails_payDespositBtn)
    public void payOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandPayDeposit.class);
        intent.putExtra("project_name", orderModel.getProject_name());
        intent.putExtra("problem", orderModel.getProblem());
        intent.putExtra("money", orderModel.getOrders_total());
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("ensure_price", ((Double) orderModel.getEnsure_price()).doubleValue());
        LogUtil.e("ensure", orderModel.getEnsure_price() + "");
        startActivityForResult(intent, 1016);
    }

    //查看施工日志
    public void worklogOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandWorkLog.class);
        intent.putExtra("work_service_tender", orderModel.getService_name());
        intent.putExtra("work_sing_date", orderModel.getUpdatetm());
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("project_name", orderModel.getProject_name());
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("is_internal", orderModel.getIs_internal());
        intent.putExtra("ismember", memberPosition);
        if (passedModel != null) {
            intent.putExtra("position", passedModel.getPosition());
        }
        startActivity(intent);
    }

    //验收申请列表
    public void acceptanceOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandAcceptApplyList.class);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("project_name", orderModel.getProject_name());
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("SERVICE_ORDERS_STATUS", orderModel.getOrder_status());
        intent.putExtra("ismember", memberPosition);
        intent.putExtra("sp_user_id", orderModel.getUser_id());
        startActivityForResult(intent, 1007);
    }

    //付款申请
    public void applyOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandApplyMoney.class);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("isprovider", isProvider);
        if (isProvider) {
            intent.putExtra("model", getIntent().getStringExtra("model"));
        }
        startActivity(intent);
    }

    @OnClick(R.id.qy_demand_orderDetails_nearTenderBtn)
    public void nearTenderOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("project_name", orderModel.getProject_name());
        intent.putExtra("allow_personal", orderModel.getAllow_personal());
        intent.putExtra("is_internal", orderModel.getIs_internal());
        startActivityForResult(intent, 1007);
    }

    @OnClick(R.id.qy_demand_Btn)
    public void evaluationClick() {
        ToastUtil.tip("立即评价");
    }

    /**
     * Role card views used instead of the company card for internal orders, filled in the stage
     * 4/5 block of bindOrderDetails.
     */
    @BindView(R.id.role_logo)
    ImageView roleLogo;
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.role_score)
    TextView roleScore;
    @BindView(R.id.company_tenderCard)
    LinearLayout companyTenderCard;

    @OnClick({R.id.qy_demand_orderDetails_serviceContract_phone, R.id.qy_demand_tenderCall})
    public void callPhone() {
        dialWithPermission(orderModel.getService_phone());
    }

    @OnClick(R.id.qy_provider_bidNowBtn)
    public void bidNowOnClick() {
        if ("1".equals(orderModel.getIs_internal())) {
            BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "立即抢单", "您确定要抢单" + orderModel.getProject_name() + "项目吗？");
            baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    submitBid();
                }
            });
            baseChooseWindow.show();
        } else {
            QyBidActivity.starAction(this, orderModel.getOrders_total() + "", ordersId, passedModel);
        }
    }

    /**
     * Builds a bid as service type "2" at the order's full total, with the contact name and mobile
     * from the "user" preferences (empty when missing). The answer arrives in qyBidResult.
     */
    private void submitBid() {
        Map map = new HashMap();
        map.put("ordersid", ordersId);
        map.put("user_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getUserId());
        map.put("service_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getQy_company_id());
        map.put("service_lxr", preferenceHelper.getString("username", ""));
        map.put("service_phone", preferenceHelper.getString("mobile", ""));
        map.put("service_type", "2");
        map.put("price", orderModel.getOrders_total() + "");
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        presenter.qyBid(body);
    }

    @OnClick(R.id.provider_downLoad_fujian)
    public void setProviderDownLoadFujian() {
        BaseChooseWindow window;
        if (myBidder.getPrice_file_path() != null) {
            window = new BaseChooseWindow(this, "下载提示", "确定下载价格附件吗？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/"
                            + myBidder.getPrice_file_path() + FileIntentUtil.getSuffix(myBidder.getPrice_file_path());
                    MyIntentService.startUpdateService(MainApp.getContext(),
                            "intentservice.action.download_pdf", "http://www.app-host.example/AppServer/" + myBidder.getPrice_file_path(), path);
                    LogUtil.e("path", "http://www.app-host.example/AppServer/" + myBidder.getPrice_file_path());
                }
            });
        } else {
            window = new BaseChooseWindow(this, "提示", "该投标商没有上传价格附件！");
        }
        window.show();
    }

    @OnClick(R.id.qy_provider_acceptInvitationBtn)
    public void acceptInvitationOnClick() {
        acceptAction();
    }

    @OnClick(R.id.qy_provider_refuseInvitationBtn)
    public void refuseInvitationOnClick() {
        showRefuseDialog();
    }

    /**
     * 接受
     */
    public void acceptAction() {//接受邀请
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "接受邀请",
                "您是否接受" + orderModel.getProject_name() + "项目的邀请，接受后无法取消，是否继续？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Log.e("[acceptAction] model", orderModel.toString());
                Map<String, String> map = new HashMap<>();
                map.put("ordersid", orderModel.getOrdersid());
                map.put("user_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getUserId());
                map.put("service_phone", passedModel.getUser_phone());
                map.put("service_lxr", passedModel.getUsername());
                String json = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
                presenter.sendAccpet(body);
            }
        });
        baseChooseWindow.show();
    }

    /**
     * The refusal sends only the order id. Its answer also goes through acceptResult, where the
     * "refuse" action picks the message.
     */
    private void showRefuseDialog() {
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "拒绝邀请",
                "您是否拒绝" + orderModel.getProject_name() + "项目的邀请，拒绝后无法取消，是否继续？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Map<String, String> map = new HashMap<>();
                map.put("ordersid", ordersId);
                String json = new Gson().toJson(map);
                LogUtil.e("json", json);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.sendRefuse(body);
            }
        });
        baseChooseWindow.show();
    }

    @OnClick(R.id.qy_demand_orderDetails_copy)
    public void copyNumOnClick() {
        copyMsg(qyDemandOrderDetailsOrderNum.getText().toString());
    }

    public void copyMsg(String text) {
        // Uses the text-only ClipboardManager.setText, then confirms with a toast on the
        // application context.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        CommonUtil.showToast(MainApp.getContext(), "复制成功");
    }

    /**
     * ordersId is a parameter, shadowing the field, and is captured by the listener. The cancel
     * request is sent only after the user confirms.
     */
    public void openCancelDialog(final String ordersId) {
        BaseChooseWindow window = new BaseChooseWindow(DemandOrderDetails.this, "取消订单", "您确定要取消订单吗?");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Map<String, String> map = new HashMap<>();
                map.put("ordersid", ordersId);
                String json = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.cancelOrder(body);
            }
        });
        window.show();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            this.resultCode = 1000;
        } else {
            stage = 5;
            loadOrder(ORDERDETAILS);
            this.resultCode = 1001;
        }

        // A successful bid from QyBidActivity closes this page directly with finish, not through
        // onBackPressed.
        if (resultCode == 1001 && requestCode == QyBidActivity.REQUEST_CODE) {//抢单成功
            finish();
        }
        // Request 1896 comes from the hosting flow; it sets 1001 as this page's result at once and
        // reloads the order.
        if (requestCode == 1896) {
            setResult(1001);
            loadOrder(ORDERDETAILS);
        }
    }

    @OnClick(R.id.qy_demand_orderDetails_orderAnalyzeBtn)
    public void allBtnOnclick() {
        showAllBtnPopup();
    }

    @OnClick(R.id.qy_demand_orderDetails_memberManagerBtn)
    public void memberManagerOnClick() {
        DemandMembersManager.starAction(this, ordersId, passedModel);
    }

    @OnClick(R.id.qy_demand_orderDetails_orderAnalysisBtn)
    public void orderAnalysisOnClick() {
        DemandInternalOrderAnalysis.startInternalAnalysis(this, orderModel);
    }

    @OnClick(R.id.revoke)
    public void revokeOrder() {
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "提示", "确定要撤销邀请吗？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                requestRevoke();
            }
        });
        baseChooseWindow.show();
    }

    private void requestRevoke() {
        Map<String, String> revokeMap = new HashMap<>();
        revokeMap.put("ordersid", ordersId);
        String json = new Gson().toJson(revokeMap);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.revokeOrder(body);
    }

    /**
     * measure(0, 0) asks for the popup's natural size before it is attached, so it can be placed
     * above qyDemandBtn: a button at (100, 1500) with a popup 400 high gives x = 80 and y = 1090.
     * The background drawable together with outside-touchable lets a tap outside dismiss the
     * popup.
     */
    private void showAllBtnPopup() {
        // Internal orders hide the contract entry. It is not made visible again for later orders
        // on this page.
        if (orderModel.getIs_internal().equals("1")) {
            contractRecordBtn.setVisibility(View.GONE);
        }
        popupView.measure(0, 0);
        int pop_width = popupView.getMeasuredWidth();
        int pop_height = popupView.getMeasuredHeight();
        int[] location = new int[2];
        qyDemandBtn.getLocationOnScreen(location);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AllBtnAnimStyle);
        popupWindow.showAtLocation(qyDemandBtn, Gravity.NO_GRAVITY, location[0] - 20, location[1] - pop_height - 10);
        LogUtil.e("location", (location[0] + pop_width / 2) + " " + location[1] + " " + pop_width + " " + pop_height);
    }

    //查询项目成员，记录自己在成员中的职位
    private void loadMemberList() {
        Map<String, String> map = new HashMap<>();
        map.put("ordersid", ordersId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        MembersManagerPresenter memberPresenter = new MembersManagerPresenter(this, new MembersManagerContract.MembersManagerView() {
            @Override
            public void onSuccessful(BaseResultModel results) {
                handleResult(results);
            }

            @Override
            public void LoadComplete(boolean complete) {
            }

            @Override
            public void onFaild(String faild) {
            }

            @Override
            public void showTip(String msg) {
            }

            @Override
            public void showList(List<MembersModel> list) {
                // The position is also stored on the order object, so pages that receive
                // orderModel later carry it along.
                memberPosition = haveMember(list);
                orderModel.setHaveMember(memberPosition);
            }

            @Override
            public void showPmList(List<BindCompanyModel> list) {
            }

            public void handleResult(BaseResultModel model) {
            }
        });
        memberPresenter.getMemberList(body);
    }

    /**
     * Maps each member's user id to their position and returns the position of the current user,
     * or null when they are not listed. If the same user id appears twice, the later entry's
     * position wins. Example: members u1 as PM and u2 as worker, current user u2, returns worker.
     */
    public String haveMember(List<MembersModel> list) {
        String displayString = null;
        String userId = CommonUtils.getUserId();
        List<String> userIds = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        for (MembersModel model : list) {
            userIds.add(model.getUserid());
            map.put(model.getUserid(), model.getPosition());
        }
        for (String memberUserId : userIds) {
            if (memberUserId.equalsIgnoreCase(userId)) {
                displayString = map.get(userId);
                break;
            }
        }
        return displayString;
    }
}
