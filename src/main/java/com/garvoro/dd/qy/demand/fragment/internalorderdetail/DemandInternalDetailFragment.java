/*
 * Shows one order's details to either the demand side or a service provider, using the order id
 * and flags from the host activity's launch intent. On start it asks OrderDetailsPresenter for the
 * details, and the presenter calls back showOrderDetails. bindOrderDetails then switches on the
 * Chinese status name to choose which cards, buttons and tips are visible, and it may start
 * follow-up requests for the bidder list, this provider's own bid or the member list. Those later
 * callbacks (onSuccessful, showBidder, showList) read the orderDetails field, so they depend on
 * the details being bound first. Button handlers open other screens or send JSON bodies through
 * the presenter, and onActivityResult or the presenter callbacks then reload the details. The host
 * must be a DemandInternalOrderDetail, because the fragment casts to it and writes the loaded
 * model and project name into it.
 */
package com.garvoro.dd.qy.demand.fragment.internalorderdetail;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garvoro.dd.qy.demand.activity.DemandAcceptApplyList;
import com.garvoro.dd.qy.demand.activity.DemandApplyMoney;
import com.garvoro.dd.qy.demand.activity.DemandBudget;
import com.garvoro.dd.qy.demand.activity.DemandCompanyIntroduce;
import com.garvoro.dd.qy.demand.activity.DemandEvaluation;
import com.garvoro.dd.qy.demand.activity.DemandHostingPay;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandPayDeposit;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.activity.DemandWaitTender;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.garvoro.dd.qy.demand.adapter.BidderListAdapter;
import com.garvoro.dd.qy.demand.adapter.CompanyCertificateAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.MembersManagerContract;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.model.BidderListModel;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.MembersManagerPresenter;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.garvoro.dd.qy.provider.Activity.QyBidActivity;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 需求端订单详情
 */

public class DemandInternalDetailFragment extends BaseFragment implements OrderDetailsContract.OrderDetailsView {
    /**
     * Views bound by ButterKnife in initView; they stay null until ButterKnife.bind has run, so
     * nothing below may touch them before that.
     */
    @BindView(R.id.qy_demand_orderDetails_type)
    TextView qyDemandOrderDetailsTypeName;
    @BindView(R.id.qy_demand_orderDetails_moneyNum)
    TextView qyDemandOrderDetailsMoneyNum;
    @BindView(R.id.qy_demand_orderDetails_companyName)
    TextView qyDemandOrderDetailsCompanyName;
    @BindView(R.id.qy_demand_orderDetails_service)
    TextView qyDemandOrderDetailsService;
    /**
     * Same view id that init looks up again into imagesRecycler; the image code uses that second
     * reference.
     */
    @BindView(R.id.qy_demand_orderDetails_imagesRecycler)
    RecyclerView qyDemandOrderDetailsImagesRecycler;
    @BindView(R.id.qy_demand_orderDetails_tenderCompany)
    TextView qyDemandOrderDetailsTenderCompany;
    @BindView(R.id.qy_demand_orderDetails_rootview)
    LinearLayout qyDemandOrderDetailsRootview;
    @BindView(R.id.qy_demand_orderDetails_hostingMoney)
    TextView qyDemandOrderDetailsHostingMoney;
    @BindView(R.id.qy_demand_orderDetails_contact)
    TextView qyDemandOrderDetailsContact;
    @BindView(R.id.qy_demand_orderDetails_address)
    TextView qyDemandOrderDetailsAddress;
    @BindView(R.id.qy_demand_orderDetails_describe)
    TextView qyDemandOrderDetailsDescribe;
    @BindView(R.id.qy_demand_orderDetails_orderNum)
    TextView qyDemandOrderDetailsOrderNum;
    @BindView(R.id.qy_demand_orderDetails_orderTime)
    TextView qyDemandOrderDetailsOrderTime;
    /**
     * Bidder list filled by initBiddList; showEmpty hides it and shows the empty text instead.
     */
    @BindView(R.id.qy_demand_orderDetails_participants)
    RecyclerView qyDemandOrderDetailsParticipants;
    @BindView(R.id.qy_demand_orderDetails_companyCard)
    LinearLayout qyDemandOrderDetailsCompanyCard;
    @BindView(R.id.qy_demand_orderDetails_title)
    TextView qyDemandOrderDetailsTitle;
    /**
     * Hosting button; every status branch except awaiting-hosting and
     * awaiting-contract-for-providers hides it.
     */
    @BindView(R.id.qy_demand_orderDetails_hostingBtn)
    Button qyDemandOrderDetailsHostingBtn;
    @BindView(R.id.qy_demand_orderDetails_nearTenderBtn)
    Button qyDemandOrderDetailsNearTenderBtn;
    @BindView(R.id.qy_demand_orderDetails_serviceContract)
    TextView qyDemandOrderDetailsServiceContract;
    @BindView(R.id.qy_demand_orderDetails_payDespositBtn)
    Button qyDemandOrderDetailsPayDespositBtn;
    @BindView(R.id.qy_demand_orderDetails_cancleOrderBtn)
    Button qyDemandOrderDetailsCancleOrderBtn;
    @BindView(R.id.qy_demand_serviceCompanyIcon)
    ImageView qyDemandServiceCompanyIcon;
    @BindView(R.id.qy_demand_servicecard)
    LinearLayout qyDemandServicecard;
    @BindView(R.id.qy_serviceCompany_score)
    TextView qyServiceCompanyScore;

    /**
     * Shown only for a completed order viewed from the demand side.
     */
    @BindView(R.id.qy_demand_orderDetails_evaluation)
    Button evaluationBtn;
    /**
     * Bidder list card; it is shown only on the demand side while tendering without a named
     * service, and later stages hide it.
     */
    @BindView(R.id.qy_demand_orderDetails_tenders)
    LinearLayout qyDemandOrderDetailsTenders;
    @BindView(R.id.qy_demand_orderDetails_signContact)
    Button qyDemandOrderDetailsSignContact;
    @BindView(R.id.qy_demand_orderDetails_improveDemandBtn)
    Button qyDemandOrderDetailsImproveDemandBtn;
    /**
     * Three dial icons: the contact icon is shown only to providers, and the demand side gets one
     * of the other two, chosen by service type.
     */
    @BindView(R.id.qy_demand_phonecall)
    ImageView qyDemandContactPhoneCall;
    @BindView(R.id.qy_demand_tenderCall)
    ImageView qyDemandTenderCall;
    @BindView(R.id.qy_demand_tenderCallforDg)
    ImageView qyDemandTenderCallforDg;
    /**
     * Tapping this reads myBidder's price file path, so a bid must have arrived through showBidder
     * first.
     */
    @BindView(R.id.provider_downLoad_fujian)
    ImageView providerDownLoadFujian;
    /**
     * Order card that the provider branches hide, leaving the provider layout in its place.
     */
    @BindView(R.id.qy_demand_orderCard)
    LinearLayout qyDemandOrderCard;
    @BindView(R.id.qy_provider_bidNum)
    TextView qyProviderBidNum;
    @BindView(R.id.qy_provider_offerPeople)
    TextView qyProviderOfferPeople;
    @BindView(R.id.qy_provider_offer)
    TextView qyProviderOffer;
    /**
     * Provider and demand button rows; each branch makes one visible and hides the other,
     * depending on isProvider.
     */
    @BindView(R.id.qy_provider_btn_ll)
    LinearLayout qyProviderBtnLl;
    @BindView(R.id.qy_demand_btn_ll)
    LinearLayout qyDemandBtnLl;
    /**
     * Card for this provider's own bid, made visible by showBidder and hidden again when the
     * provider's bid has won.
     */
    @BindView(R.id.qy_provider_bidCard)
    LinearLayout qyProviderBidCard;
    @BindView(R.id.qy_provider_bidNumCard)
    LinearLayout qyProviderBidNumCard;
    /**
     * Buttons of the inflated popup layout, which ButterKnife does not bind; initPopupButtons
     * looks each one up and wires it to dismiss popupWindow before running its action.
     */
    Button contractRecordBtn;
    Button applyRecordBtn;
    Button worklogBtn;
    Button acceptanceApplyBtn;
    /**
     * Popup layout inflated once in initPopupButtons; it holds the four record buttons.
     */
    private View popupView;
    /**
     * The current user's position among the order's members, or null. loadMemberList sets it when
     * its response arrives, and it is passed as the ismember extra to the work log and acceptance
     * screens.
     */
    private String memberPosition;
    /**
     * Each popup button dismisses this window before acting, so it must be set whenever one of
     * those buttons can be tapped.
     */
    private PopupWindow popupWindow;
    /**
     * Presenter for every order request. init creates it after reading the intent, so handlers
     * that use it assume init has run.
     */
    private OrderDetailsPresenter presenter;
    private Gson gson;
    private String orderId;
    private String serviceId;
    /**
     * Latest details from the server, replaced on each bindOrderDetails; nearly every handler and
     * callback reads it, so it is null until the first showOrderDetails.
     */
    private OrderDetailsModel orderDetails;
    /**
     * Provider-side model parsed from the intent's model JSON. It is null on the demand side or
     * when that extra is absent.
     */
    private OrderDetailsModel providerDetails;
    /**
     * Coarse progress marker: 0 at start, 2 while tendering, 4 from contract signing on, and 5
     * after any activity result other than 1000. bindOrderDetails tests 4 or 5 before filling the
     * service card, and showBidder tests 2.
     */
    private int stage = 0;
    /**
     * requestData compares its argument with detailsMode; detailsMode fetches details, and any
     * other value, such as bidderMode, fetches the bidder list.
     */
    private int detailsMode = 1;
    private int bidderMode = 2;
    /**
     * Becomes 1001 after an action that changes the order and 1000 when a launched screen returns
     * 1000.
     */
    private int resultFlag = 1000;
    /**
     * Read from the isprovider extra; it switches the layout between the provider's buttons and
     * the demand side's buttons.
     */
    private boolean isProvider = false;
    /**
     * Rows from the last bidder-list response; item clicks index into it, so it must be the same
     * list the adapter was built from.
     */
    private List<BidderListModel> bidderList;
    @BindView(R.id.bidder_situation)
    TextView bidderSituation;
    @BindView(R.id.bidPeople)
    TextView bidPeople;
    private String pendingMessage = null;
    private String pendingTitle = null;
    /**
     * Second reference to the images RecyclerView, taken in init; bindOrderDetails and
     * setupImageList use this one.
     */
    private RecyclerView imagesRecycler;
    @BindView(R.id.qy_demand_bidderEmpty)
    TextView emptyTV;
    @BindView(R.id.qy_orderDetails_drawlayout)
    LinearLayout qyOrderDetailsDrawlayout;

    @BindView(R.id.qy_orderDetails_tip)
    TextView qyOrderDetailsTip;
    @BindView(R.id.demand_order_status)
    RecyclerView orderStatusRecycler;
    /**
     * The preference set named user; submitBid reads the saved username and mobile from it.
     */
    private PreferenceOpenHelper preferences;
    /**
     * Step items for the horizontal progress bar. init creates the list empty, buildStatusList
     * fills it, and bindOrderDetails clears it before each rebuild.
     */
    private List<StatusModel> statusList;
    /**
     * Adapter recreated on every rebuild; bindOrderDetails checks it for null so the first bind
     * skips the clear.
     */
    private OrderStatusAdapter statusAdapter;
    /**
     * Int providertag from the intent, read only on the provider side; tags 2 and 3 make the
     * signing and in-progress states also fetch this provider's bid.
     */
    private int providerTag;
    /**
     * Accept and refuse buttons, shown together for providers when tendering with a named service
     * or when awaiting provider confirmation.
     */
    @BindView(R.id.qy_provider_acceptInvitationBtn)
    Button qyProviderAcceptInvitationBtn;
    @BindView(R.id.qy_provider_refuseInvitationBtn)
    Button qyProviderRefuseInvitationBtn;
    @BindView(R.id.qy_provider_bidNowBtn)
    Button qyProviderBidNowBtn;
    @BindView(R.id.qy_provider_signContractBtn)
    Button qyProviderSignContractBtn;
    @BindView(R.id.qy_provider_tipCard)
    LinearLayout qyProviderTipCard;
    /**
     * Invitation card with the invited service's logo and name, shown to the demand side when
     * tendering with a named service.
     */
    @BindView(R.id.ll_invivation)
    LinearLayout llInvivation;
    @BindView(R.id.projectStatus)
    TextView projectStatus;
    @BindView(R.id.projectStatusImage)
    ImageView projectStatusImage;
    @BindView(R.id.invivation_logo)
    ImageView invivationLogo;
    @BindView(R.id.invivation_name)
    TextView invivationName;
    @BindView(R.id.invitationTitle)
    TextView invitationTitle;
    /**
     * Hosting-money row, shown only after the awaiting-hosting stage and only when ensure_price is
     * non-null.
     */
    @BindView(R.id.ll_hostingMoney)
    LinearLayout llHostingMoney;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.orderNum)
    TextView orderNum;
    /**
     * Contact row of the company service card, hidden when service type is 1.
     */
    @BindView(R.id.ll_lxr)
    LinearLayout ll_lxr;
    @BindView(R.id.ll_attributes)
    LinearLayout llAttributes;
    /**
     * Attribute rows that bindOrderTypeAttributes only ever shows; order types with two attributes
     * also show the second row.
     */
    @BindView(R.id.ll_addView)
    LinearLayout llAddView;
    @BindView(R.id.ll_addView_1)
    LinearLayout llAddView_1;
    @BindView(R.id.ll_addView_2)
    LinearLayout llAddView_2;
    @BindView(R.id.qy_details_attribute1)
    TextView qyDetailsAttribute1;
    @BindView(R.id.qy_details_attribute2)
    TextView qyDetailsAttribute2;
    @BindView(R.id.qy_details_attribute_title1)
    TextView qyDetailsAttributeTitle1;
    @BindView(R.id.qy_details_attribute_title2)
    TextView qyDetailsAttributeTitle2;
    @BindView(R.id.ll_myBidder_status)
    LinearLayout llMyBidderStatus;
    @BindView(R.id.role_logo)
    ImageView roleLogo;
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.role_score)
    TextView roleScore;
    /**
     * Role card and company card for the assigned service; internal orders show the role card in
     * place of the company card.
     */
    @BindView(R.id.role_tenderCard)
    LinearLayout roleTenderCard;
    @BindView(R.id.company_tenderCard)
    LinearLayout companyTenderCard;
    @BindView(R.id.tenderPeopleTitle)
    TextView tenderPeopleTitle;
    @BindView(R.id.tenderSituation_text)
    LinearLayout tenderSituationText;
    @BindView(R.id.tenderTitle)
    TextView tenderTitle;
    /**
     * This provider's own bid from showBidder, or null when there is none; the download handler
     * reads its price file path.
     */
    private MyBidderModel myBidder;

    /**
     * Layout resource that the base fragment inflates for this page.
     */
    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_internal_detail;
    }

    @Override
    public void initView(View view) {
        // Binding must come before init, since init and every callback it leads to touch bound
        // views.
        ButterKnife.bind(this, view);
        init(view);
    }

    /**
     * Reads ordersid and isprovider from the host's intent; only providers also read id,
     * providertag and the optional model JSON. The Gson field and presenter are created before
     * requestData, which needs both, so this order must stay.
     */
    private void init(View view) {
        // Popup buttons are wired first, because they need no order data.
        initPopupButtons();
        statusList = new ArrayList<>();
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        imagesRecycler = (RecyclerView) view.findViewById(R.id.qy_demand_orderDetails_imagesRecycler);
        // This order id keys every request and every screen launched from here.
        orderId = getActivity().getIntent().getStringExtra("ordersid");
        isProvider = getActivity().getIntent().getBooleanExtra("isprovider", false);
        if (isProvider) {
            serviceId = getActivity().getIntent().getStringExtra("id");//具体的企业或者个人id,需求方则不需要
            providerTag = getActivity().getIntent().getIntExtra("providertag", 0);
            // The model extra is optional; without it providerDetails stays null, and acceptAction
            // reads it while the non-internal bid screen receives it.
            if (getActivity().getIntent().hasExtra("model")) {
                providerDetails = new Gson().fromJson(getActivity().getIntent().getStringExtra("model"), OrderDetailsModel.class);
            }

        }
        // The presenter reports back through the OrderDetailsView callbacks on this fragment.
        presenter = new OrderDetailsPresenter(getActivity(), this);
        gson = new Gson();
        // First load; showOrderDetails runs when the response arrives.
        requestData(detailsMode);


    }

    private void initPopupButtons() {
        // Inflated without a parent, so the view is only attached when a popup window shows it.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.qy_demand_btn_popuwindow, null);
        contractRecordBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_ContractRecord);
        applyRecordBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_applyRecordBtn);
        worklogBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_worklogBtn);
        acceptanceApplyBtn = (Button) popupView.findViewById(R.id.qy_demand_orderDetails_acceptanceAlppyBtn);
        //合同记录
        contractRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first so the popup is gone before the contract screen opens; the
                // other three buttons follow the same order.
                popupWindow.dismiss();
                startSignContract();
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

    /**
     * Opens the contract screen with only the order id, unlike signOnClick, which also passes a
     * sign tag, the service type and the provider flag.
     */
    private void startSignContract() {
        Intent intent = new Intent(getActivity(), DemandSignContract.class);
        intent.putExtra("ordersid", orderId);
        startActivity(intent);
    }

    /**
     * 获取订单详情或投标列表
     */
    private void requestData(int mode) {
        // Both modes send the same body, a JSON object holding only ordersid, such as
        // {"ordersid":"A1"}; the mode only picks which presenter call receives it.
        Map map = new HashMap();
        map.put("ordersid", orderId);
        String requestJson = gson.toJson(map);
        LogUtil.e("json", requestJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // Only an exact detailsMode fetches details, so any other value, not just bidderMode, asks
        // for the bidder list.
        if (mode == detailsMode) {
            presenter.getOrderDetails(body);
        } else {
            presenter.getBidderList(body);
        }

    }

    /**
     * 我的投标情况
     */
    private void requestMyBidder() {
        // Adds service_id, the provider's own id from the intent, to the order id; the reply comes
        // back through showBidder.
        Map map = new HashMap();
        map.put("ordersid", orderId);
        map.put("service_id", serviceId);
        String requestJson = gson.toJson(map);
        LogUtil.e("json-----", requestJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        presenter.getMyBidder(body);
    }

    /**
     * 指定项目经理提供服务
     *
     * @param bean
     */
    private void requestService(PmModel bean) {
        // Sends the chosen manager's userid and name as service_user_id and service_name together
        // with the order id, tagged orderYqPm; the reply leads to pleaseResult, which reloads.
        Map map = new HashMap();
        map.put("ordersid", orderId);
        map.put("service_user_id", bean.getUserid());
        map.put("service_name", bean.getName());
        String requestJson = gson.toJson(map);
        LogUtil.e("json-----", requestJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        presenter.pleaseService(body,"orderYqPm");
    }


    //指定以后
    public void pleaseResult(String action) {
        // Reload after a service is assigned; the action tag is not read.
        requestData(detailsMode);
    }

    /**
     * Success callback for the bidder-list request; the response is handed to initBiddList to
     * rebuild the list.
     */
    @Override
    public void onSuccessful(BaseResultModel result) {

        //刷新
        initBiddList(result);
    }

    @Override
    public void onFaild(String message) {
        // The message is toasted with the application context and logged; views keep their current
        // state.
        CommonUtil.showToast(MainApp.getContext(), message);
        LogUtil.e("error", message);
    }

    @Override
    public void LoadComplete(boolean success) {

    }

    /**
     * Binds the details first, then gives the same model to the host activity, which must be a
     * DemandInternalOrderDetail for the cast to hold.
     */
    @Override
    public void showOrderDetails(final OrderDetailsModel orderDetail) {//详情
        //获取订单详情
        bindOrderDetails(orderDetail);
        ((DemandInternalOrderDetail)getActivity()).model=orderDetail;

    }

    @Override
    public void showBidder(MyBidderModel bidder) {
        // Stores the bid. Null means no bid yet and shows tip 1. Otherwise it fills the bid card
        // and calls refreshStatusView with a signal, which hides the step bar and may rewrite the
        // title.
        myBidder = bidder;
        if (bidder == null) {
            showStatusTip(1);
        } else {
            // Only while tendering (stage 2) does tip 2, the pay-hosting tip, replace the default
            // tip.
            if (stage == 2) {
                showStatusTip(2);
            }
            // Service type 0 is labelled 我司投标情况 (our company's bid) and shows the contact person;
            // any other type is labelled 我的投标情况 (my bid) and shows the username.
            if (bidder.getService_type().equals("0")) {
                bidderSituation.setText("我司投标情况");
                qyProviderOfferPeople.setText(bidder.getService_lxr());
            } else {
                bidderSituation.setText("我的投标情况");
                qyProviderOfferPeople.setText(bidder.getUsername());
            }
            qyProviderBidCard.setVisibility(View.VISIBLE);
            // Reads orderDetails, so the details must be bound first; requestMyBidder is only
            // started from bindOrderDetails, which keeps that order.
            if (orderDetails.getIs_internal().equals("1")) {
                bidPeople.setText("抢单人");
            }
            qyProviderOffer.setText(bidder.getPrice());
            // A non-null signal takes the provider branch of refreshStatusView rather than
            // rebuilding the step bar.
            refreshStatusView("myBidder");
        }
    }

    @Override
    public void showTip(String message, @Nullable String finished) {
        // Shows and logs the message; a non-null finished value also sets resultFlag to 1001 and
        // closes the host activity.
        ToastUtil.tip(message);
        LogUtil.e("error", message);
        if (finished != null) {
            resultFlag = 1001;
            getActivity().finish();
        }
    }

    @Override
    public void showEmpty() {
        // An empty bidder list shows the empty text in place of the participants list.
        emptyTV.setVisibility(View.VISIBLE);
        qyDemandOrderDetailsParticipants.setVisibility(View.GONE);
    }

    @Override
    public void qyBidResult(Object result) {
        // The result is cast to ResultModel. Code 000 toasts success and reloads the details; any
        // other code only toasts 操作失败 (operation failed).
        ResultModel ret = (ResultModel) result;

        switch (ret.getCode()) {
            case "000":
                ToastUtil.tip("投标成功");
                requestData(detailsMode);
                break;
            default:
                ToastUtil.tip("操作失败");
                break;
        }
    }

    @Override
    public void acceptResult(String singal) {
        // Only the exact value refuse counts as a refusal; any other value, including null, is
        // toasted as accepted.
        if ("refuse".equals(singal)) {
            ToastUtil.tip("已拒绝");
        } else {
            ToastUtil.tip("已接受");
        }
        resultFlag = 1001;
        // Both outcomes record a change on the shared CommonUtils instance before the host
        // activity closes.
        CommonUtils.getInstance().setChange(true);
        getActivity().finish();

    }

    @Override
    public void revokeResult(String result) {
        // Invitation revoked; the reload lets the tendering branch redraw without the invited
        // service.
        ToastUtil.tip("撤销成功");
        requestData(detailsMode);
    }

    private void bindOrderDetails(final OrderDetailsModel orderDetail) {
        // Stores the model and then switches on the status name. An unknown name matches no case,
        // and only the common fields below are bound. There is no reset step, so visibility set by
        // an earlier load stays unless a later branch sets it again.
        orderDetails = orderDetail;

        // Case labels must match the server's Chinese status names exactly.
        switch (orderDetail.getOrder_status_name()) {
            //待托管
            case "待托管":
                // 待托管 (awaiting hosting): only the hosting tip is set.
                showStatusTip(0);
                break;

            case "招标中":
                // 招标中 (tendering): stage becomes 2, the provider and demand sides take separate
                // paths, and the shared labels are set after both.
                stage = 2;
                // Provider view: a non-null service_name shows accept, refuse and the tip card and
                // hides the bid button. Otherwise the bid button shows, and when bid_num is not 0
                // a count card shows as well.
                if (isProvider) {
                    //服务方
                    if (orderDetails.getService_name() != null) {
                        qyProviderAcceptInvitationBtn.setVisibility(View.VISIBLE);
                        qyProviderRefuseInvitationBtn.setVisibility(View.VISIBLE);
                        qyProviderBidNowBtn.setVisibility(View.GONE);
                        qyProviderTipCard.setVisibility(View.VISIBLE);
                    } else {
                        // For example, bid_num 3 on an internal order reads 已有3人抢单 (3 people have
                        // grabbed it), and on any other order 已有3家服务商投标 (3 providers have bid).
                        if (orderDetails.getBid_num() != 0) {
                            qyProviderBidNowBtn.setVisibility(View.VISIBLE);
                            qyProviderBidNumCard.setVisibility(View.VISIBLE);
                            if (orderDetails.getIs_internal().equals("1")) {
                                qyProviderBidNum.setText("已有" + orderDetails.getBid_num() + "人抢单");
                            } else {
                                qyProviderBidNum.setText("已有" + orderDetails.getBid_num() + "家服务商投标");
                            }

                        } else {
                            qyProviderBidNowBtn.setVisibility(View.VISIBLE);
                        }

                    }
                    // The provider layout replaces the demand buttons and order card; then this
                    // provider's own bid is fetched.
                    qyDemandBtnLl.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.VISIBLE);
                    qyDemandOrderCard.setVisibility(View.GONE);
                    requestMyBidder();
                } else {
                    // Demand view: the dispatch button shows by default and hosting hides.
                    qyDemandOrderDetailsNearTenderBtn.setVisibility(View.VISIBLE);
                    qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                    llInvivation.setVisibility(View.GONE);
                    // With a named service the demand side sees the invitation card and tip 3, and
                    // the bidder list and dispatch button hide; revoke is hidden unless the
                    // current user created the order.
                    if (orderDetails.getService_name() != null) {
                        showStatusTip(3);
                        qyDemandOrderDetailsTenders.setVisibility(View.GONE);
                        qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                        llInvivation.setVisibility(View.VISIBLE);

                        // The logo path is appended to a fixed server base path, and Glide loads a
                        // half-size thumbnail first.
                        Glide.with(this).load("http://api.example/BDBAPPServer/" + orderDetails.getLogo_path())
                                .thumbnail(0.5f).into(invivationLogo);

                        invivationName.setText(orderDetails.getService_name());
                        if (!CommonUtils.getUserId().equals(orderDetail.getUser_id())) {
                            revoke.setVisibility(View.GONE);
                        }

                    } else {
                        // Without a named service the tip depends on bid_num: 0 gives tip 4 and
                        // any other count gives tip 5. The bidder list is then requested, and its
                        // reply ends in onSuccessful.
                        if (orderDetail.getBid_num() == 0) {
                            showStatusTip(4);
                        } else {
                            showStatusTip(5);
                        }
                        qyDemandOrderDetailsTenders.setVisibility(View.VISIBLE);
                        llInvivation.setVisibility(View.GONE);
                        requestData(bidderMode);
                    }
                }

                // Internal orders relabel the bid button 立即抢单 (grab now).
                if (orderDetails.getIs_internal().equals("1")) {
                    qyProviderBidNowBtn.setText("立即抢单");
                }
                // The label reads 待派单 (awaiting dispatch); the check at the end of
                // bindOrderDetails compares this text to set the pager lock.
                projectStatusImage.setVisibility(View.GONE);
                projectStatus.setVisibility(View.VISIBLE);
                projectStatus.setText("待派单");
                projectStatus.setTextColor(getActivity().getResources().getColor(R.color.hostingMoneyColor));

                // Only the order's creator keeps the cancel and improve-demand buttons.
                if (!CommonUtils.getUserId().equals(orderDetail.getUser_id())) {
                    qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                }
                break;
            case "待签署合同":
                // 待签署合同 (awaiting contract): both sides reach stage 4. Providers get the sign
                // button, and tags 2 and 3 also fetch their own bid.
                if (isProvider) {
                    stage = 4;
                    qyDemandBtnLl.setVisibility(View.GONE);
                    qyDemandOrderCard.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.VISIBLE);
                    qyProviderSignContractBtn.setVisibility(View.VISIBLE);
                    if (providerTag == 3 || providerTag == 2) requestMyBidder();
                } else {
                    // The demand side keeps only the sign button among its actions and shows the
                    // service card; internal orders swap the company card for the role card.
                    stage = 4;
                    qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsTenders.setVisibility(View.GONE);
                    qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsSignContact.setVisibility(View.VISIBLE);
                    qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);

                    qyDemandServicecard.setVisibility(View.VISIBLE);
                    //内勤分案
                    if (orderDetails.getIs_internal().equals("1")) {
                        roleTenderCard.setVisibility(View.VISIBLE);
                        companyTenderCard.setVisibility(View.GONE);
                    }
                    // The improve button gets the main text colour and the demand button
                    // background here; its visibility is left as it is.
                    qyDemandOrderDetailsImproveDemandBtn.setTextColor(getResources().getColor(R.color.app_main2));
                    qyDemandOrderDetailsImproveDemandBtn.setBackground(getResources().getDrawable(R.drawable.qy_demand_buttonstyle));
                }
                break;
            case "待服务方确认":

                // 待服务方确认 (awaiting provider confirmation): providers get accept, refuse and the
                // tip card, and the demand side loses hosting, dispatch and improve. stage is
                // unchanged.
                if (isProvider) {
                    qyDemandBtnLl.setVisibility(View.GONE);
                    qyDemandOrderCard.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.VISIBLE);
                    qyProviderAcceptInvitationBtn.setVisibility(View.VISIBLE);
                    qyProviderRefuseInvitationBtn.setVisibility(View.VISIBLE);
                    qyProviderTipCard.setVisibility(View.VISIBLE);
                } else {
                    qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                    qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                }

                break;
            case "实施中":
                // 实施中 (in progress): provider tags 2 and 3 fetch their bid, and the hiding that
                // follows applies to both sides at stage 4.
                if (isProvider) {
                    qyDemandOrderCard.setVisibility(View.GONE);
                    if (providerTag == 3 || providerTag == 2) requestMyBidder();
                    if (orderDetails.getIs_internal().equals("1")) {
                    }
                }
                stage = 4;
                qyDemandOrderDetailsNearTenderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsSignContact.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsPayDespositBtn.setVisibility(View.GONE);
                qyProviderSignContractBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsTenders.setVisibility(View.GONE);
                qyDemandServicecard.setVisibility(View.VISIBLE);
                //内勤分案
                if (orderDetails.getIs_internal().equals("1")) {
                    roleTenderCard.setVisibility(View.VISIBLE);
                    companyTenderCard.setVisibility(View.GONE);
                }

                // The label shows 实施中 in the main colour, so the pager lock check at the end
                // passes true.
                projectStatusImage.setVisibility(View.GONE);
                projectStatus.setVisibility(View.VISIBLE);
                projectStatus.setText("实施中");
                projectStatus.setTextColor(getActivity().getResources().getColor(R.color.app_main2));
                break;

            case "待验收审核":
                // 待验收审核 (awaiting acceptance review): stage 4, with cancel, hosting and improve
                // hidden and the service card shown.
                stage = 4;
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                qyDemandServicecard.setVisibility(View.VISIBLE);

                //内勤分案
                if (orderDetails.getIs_internal().equals("1")) {
                    roleTenderCard.setVisibility(View.VISIBLE);
                    companyTenderCard.setVisibility(View.GONE);
                }
                break;

            case "已完成":
                // 已完成 (completed): the text label hides and the status image shows, and only the
                // demand side gets the evaluate button.
                stage = 4;
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                qyDemandServicecard.setVisibility(View.VISIBLE);

                //内勤分案
                if (orderDetails.getIs_internal().equals("1")) {
                    roleTenderCard.setVisibility(View.VISIBLE);
                    companyTenderCard.setVisibility(View.GONE);
                }
                projectStatus.setVisibility(View.GONE);
                projectStatusImage.setVisibility(View.VISIBLE);
                if (!isProvider) {
                    evaluationBtn.setVisibility(View.VISIBLE);
                }
                break;
            case "已取消":
                // 已取消 (cancelled): only cancel, hosting and improve are hidden, and stage is left
                // as it was.
                qyDemandOrderDetailsCancleOrderBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsHostingBtn.setVisibility(View.GONE);
                qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.GONE);
                break;
        }
        // After the switch, roles 5 and 6 always see the improve button unless the intent's
        // canscroll extra is false; this overrides any branch that hid it.
        if ((CommonUtils.getRole().equals("5") || CommonUtils.getRole().equals("6")) && getActivity().getIntent().getBooleanExtra("canscroll", true)) {
            qyDemandOrderDetailsImproveDemandBtn.setVisibility(View.VISIBLE);
        }

        // getImgs must not return null. An empty list hides the images row; otherwise each image
        // adds path as thumbnail and org_path as original, so both lists keep matching positions.
        List<MediaModel> images = orderDetail.getImgs();
        LogUtil.e("images", "" + images);
        if (!images.isEmpty()) {
            imagesRecycler.setVisibility(View.VISIBLE);
            List<String> imagesThumbnail = new ArrayList<>();
            ArrayList<String> imagesOriginal = new ArrayList<>();
            for (MediaModel img : images) {
                imagesThumbnail.add(img.getPath());
                imagesOriginal.add(img.getOrg_path());
            }
            setupImageList(imagesThumbnail, imagesOriginal);
        } else {
            imagesRecycler.setVisibility(View.GONE);
        }
        projectName.setText(orderDetail.getProject_name());
        qyDemandOrderDetailsCompanyName.setText(orderDetail.getCompany());

        LogUtil.e("status", orderDetail.getOrder_status_name());
        qyDemandOrderDetailsTitle.setText(orderDetail.getOrder_status_name());

        qyDemandOrderDetailsTypeName.setText(orderDetail.getOrder_type_name());
        // The total is shown with a yuan sign; for example, 5000 becomes ￥5000.
        qyDemandOrderDetailsMoneyNum.setText("￥" + orderDetail.getOrders_total());
        // Hosting money shows only once the order is past 待托管 and ensure_price is non-null.
        if (!orderDetail.getOrder_status_name().equals("待托管")) {
            if (orderDetail.getEnsure_price() != null) {
                LogUtil.e("ensure", "" + orderDetail.getEnsure_price());
                llHostingMoney.setVisibility(View.VISIBLE);
                qyDemandOrderDetailsHostingMoney.setText("￥" + orderDetail.getEnsure_price());
            }
        }
        qyDemandOrderDetailsContact.setText(orderDetail.getUsername());
        qyDemandOrderDetailsAddress.setText(orderDetail.getCom_address());
        qyDemandOrderDetailsDescribe.setText(orderDetail.getProblem());
        // Stages 4 and 5 fill the service card. Internal orders fill the role card; others fill
        // the company card with the name cut to 10 by getSubString, the contact and the score, and
        // service type 1 hides the contact row.
        if (stage == 4 || stage == 5) {
            if (orderDetails.getIs_internal().equals("1")) {
                Glide.with(this).load("http://api.example/BDBAPPServer/" + orderDetail.getLogo_path())
                        .thumbnail(0.5f).into(roleLogo);

                roleName.setText(orderDetail.getService_name());
                roleScore.setText(orderDetail.getReview_total());

            } else {
                Glide.with(this).load("http://api.example/BDBAPPServer/" + orderDetail.getLogo_path())
                        .thumbnail(0.5f).into(qyDemandServiceCompanyIcon);

                qyDemandOrderDetailsService.setText(CommonUtils.getSubString(orderDetail.getService_name(), 10));
                qyDemandOrderDetailsServiceContract.setText(orderDetail.getService_lxr());
                qyServiceCompanyScore.setText(orderDetail.getReview_total());
                if ("1".equals(orderDetail.getService_type())) {
                    ll_lxr.setVisibility(View.GONE);
                }

            }
            // A card tap opens the service's profile by service type: 0 opens the company intro
            // (code 1036), 2 opens the project-manager page (code 1056), and anything else opens
            // the worker page (code 1036).
            qyDemandServicecard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderDetails.getService_type().equals("0")) {
                        Intent intent = new Intent(getActivity(), DemandCompanyIntroduce.class);
                        intent.putExtra("tag", "orderDetails");
                        intent.putExtra("companyid", orderDetails.getService_user_id());
                        startActivityForResult(intent, 1036);
                    } else if (orderDetails.getService_type().equals("2")) {
                        Intent intent = new Intent(getActivity(), MenuActivity.class);
                        intent.putExtra("tag", "project_manager");
                        intent.putExtra("ordersid", orderId);
                        intent.putExtra("bid_id", "");
                        intent.putExtra("user_id", orderDetails.getService_user_id());
                        startActivityForResult(intent, 1056);
                    } else {
                        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                        intent.putExtra("tag", "worker_detail");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("workerId", orderDetails.getService_user_id());
                        startActivityForResult(intent, 1036);
                    }
                }
            });

        }
        // The order number is spaced by addSpace with a group of 4 and two spaces before display;
        // copyNumOnClick copies this spaced text.
        String orderNumText = orderDetail.getOrdersid();
        orderNumText = CommonUtils.addSpace(orderNumText, 4, "  ");
        qyDemandOrderDetailsOrderNum.setText(orderNumText);
        LogUtil.e("order", orderDetail.getOrdersid());
        qyDemandOrderDetailsOrderTime.setText(orderDetail.getCreatetm());

        //修改成内勤样式
        if (orderDetails.getIs_internal().equals("1")) {
            // Internal orders relabel the tender titles to 项目经理 (project manager), the dispatch
            // button to 人工派单 (manual dispatch) and the invitation title to 已邀请的项目经理 (invited
            // project manager).
            tenderTitle.setText("项目经理");
            tenderPeopleTitle.setText("项目经理");
            qyDemandOrderDetailsNearTenderBtn.setText("人工派单");
            invitationTitle.setText("已邀请的项目经理");
        }

        // Clears the old steps so a reload does not append a second set; on the first bind the
        // adapter is still null and the list is already empty.
        if(statusList!=null&&statusAdapter!=null){
            statusList.clear();
            statusAdapter.notifyDataSetChanged();
        }
        // A null signal rebuilds the step bar from the status just bound.
        refreshStatusView(null);
        bindOrderTypeAttributes();

        //加载成员
        if(stage==4&&orderDetails.getService_type().equals("2")){
            // Only stage 4 with service type 2 loads the member list, which supplies the current
            // user's position.
            loadMemberList();
        }

        // Providers get the icon that dials the order's contact. The demand side gets a service
        // dial icon, choosing the variant by service type 1.
        if (isProvider) {
            qyDemandContactPhoneCall.setVisibility(View.VISIBLE);
            qyDemandTenderCall.setVisibility(View.GONE);
            qyDemandTenderCallforDg.setVisibility(View.GONE);
        } else {
            qyDemandContactPhoneCall.setVisibility(View.GONE);
            if ("1".equals(orderDetail.getService_type())) {
                qyDemandTenderCallforDg.setVisibility(View.VISIBLE);
                qyDemandTenderCall.setVisibility(View.GONE);
            } else {
                qyDemandTenderCall.setVisibility(View.VISIBLE);
            }

        }
        // Writes the title cut to 15 characters, the project name and the model into the host.
        DemandInternalOrderDetail hostActivity=(DemandInternalOrderDetail)getActivity();

        hostActivity.tvToolbarTiappe.setText(CommonUtils.getSubString(orderDetail.getProject_name(), 15));
        hostActivity.projectName=orderDetail.getProject_name();
        // The pager lock set next follows the projectStatus text, so it depends on the branch that
        // last set that text: 待派单 passes false, and anything else passes true.
        hostActivity.model=orderDetail;
        //判断可否切换项目
        if("待派单".equals(projectStatus.getText().toString())){
            ((DemandInternalOrderDetail)getActivity()).setViewPagerCannotScroll(false);
        }else{
            ((DemandInternalOrderDetail)getActivity()).setViewPagerCannotScroll(true);
        }
    }


    private void bindOrderTypeAttributes() {

        // Fills up to two attribute rows from order_type: 04 and 06 show a business type, 02 and
        // 03 a device type, 05 and 07 voltage and fault type, and 09 layout and area. Other types
        // add nothing, and rows are only shown, never hidden.
        switch (orderDetails.getOrder_type()) {
            case "04":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("业务类型:");
                qyDetailsAttribute1.setText(orderDetails.getDfyw_type_name());
                break;
            case "06":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("业务类型:");
                qyDetailsAttribute1.setText(orderDetails.getXjyw_type_name());
                break;
            case "02":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("设备类型:");
                qyDetailsAttribute1.setText(orderDetails.getDevice_type_name());
                break;
            case "03":
                llAddView.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("设备类型:");
                qyDetailsAttribute1.setText(orderDetails.getDevice_type_name());
                break;
            case "07":
                //电压, 故障类型
                llAddView.setVisibility(View.VISIBLE);
                llAddView_2.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("电压:");
                qyDetailsAttribute1.setText(orderDetails.getDy_type_name());
                qyDetailsAttributeTitle2.setText("故障类型:");
                qyDetailsAttribute2.setText(orderDetails.getProblem_type_name());
                break;
            case "05":
                //电压, 故障类型
                llAddView.setVisibility(View.VISIBLE);
                llAddView_2.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("电压:");
                qyDetailsAttribute1.setText(orderDetails.getDy_type_name());
                qyDetailsAttributeTitle2.setText("故障类型:");
                qyDetailsAttribute2.setText(orderDetails.getProblem_type_name());
                break;
            case "09":
                //户型   安装面积
                llAddView.setVisibility(View.VISIBLE);
                llAddView_2.setVisibility(View.VISIBLE);
                qyDetailsAttributeTitle1.setText("户型:");
                qyDetailsAttribute1.setText(orderDetails.getHx_type_name());
                qyDetailsAttributeTitle2.setText("安装面积:");
                // The area gets m² appended; for example, 120 becomes 120m².
                qyDetailsAttribute2.setText(orderDetails.getArea() + "m²");
                break;
            default:
                break;
        }
    }

    private void showStatusTip(int stage) {
        // Maps a tip number to a string resource, with internal variants for 1, 4 and 5. Any other
        // number leaves tip null, which clears the text. The parameter hides the stage field.
        String tip = null;
        switch (stage) {
            //待托管
            case 0:
                tip = getResources().getString(R.string.tip_hostiong);
                break;

            case 1:
                if (orderDetails.getIs_internal().equals("1")) {
                    tip = getResources().getString(R.string.tip_providerInternal);
                } else {
                    tip = getResources().getString(R.string.tip_provider);
                }

                break;

            case 2:
                tip = getResources().getString(R.string.tip_payHostingMoney);
                break;

            case 3:
                tip = getResources().getString(R.string.tip_waitProvider);
                break;

            case 4:
                if (orderDetails.getIs_internal().equals("1")) {
                    tip = getResources().getString(R.string.tip_waitResponeInternal);
                } else {
                    tip = getResources().getString(R.string.tip_waitRespone);
                }
                break;

            case 5:
                if (orderDetails.getIs_internal().equals("1")) {
                    tip = getResources().getString(R.string.tip_chooseTenderInternal);
                } else {
                    tip = getResources().getString(R.string.tip_chooseTender);
                }
                break;
        }
        qyOrderDetailsTip.setText(tip);
    }

    private void refreshStatusView(String singal) {
        // A null signal rebuilds the step bar with a new adapter and a horizontal layout manager.
        // Any other signal is the provider bid view: it hides the bar and the tip, then rewrites
        // the title.
        if (singal == null) {
            buildStatusList();
            statusAdapter = new OrderStatusAdapter(getActivity(), R.layout.item_order_status, statusList, null);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            orderStatusRecycler.setLayoutManager(manager);
            orderStatusRecycler.setAdapter(statusAdapter);
        } else {
            orderStatusRecycler.setVisibility(View.GONE);
            qyOrderDetailsTip.setVisibility(View.GONE);

            // When a service is assigned and the raw status is not 02, the order reads as ended.
            // It is a win if service_user_id equals this provider's service id from the intent,
            // shown as 已结束（已中标）; otherwise it shows 已结束（未中标） and hides the provider buttons.
            if (orderDetails.getService_user_id() != null && !orderDetails.getOrder_status().equals("02")) {
                if (orderDetails.getService_user_id().equals(serviceId)) {
                    qyDemandOrderDetailsTitle.setText("已结束（已中标）");
                    qyProviderBidCard.setVisibility(View.GONE);
                    qyDemandServicecard.setVisibility(View.VISIBLE);
                } else {
                    qyDemandOrderDetailsTitle.setText("已结束（未中标）");
                    qyDemandServicecard.setVisibility(View.GONE);
                    qyProviderBtnLl.setVisibility(View.GONE);
                    qyProviderBidNowBtn.setVisibility(View.GONE);
                }
                qyProviderBidNumCard.setVisibility(View.GONE);
                qyDemandBtnLl.setVisibility(View.GONE);
                qyProviderBtnLl.setVisibility(View.GONE);
            }else{
                // Otherwise the title reads 派单中 (dispatching) for internal orders and 招标中
                // (tendering) for the rest.
                if (orderDetails.getIs_internal().equals("1")) {
                    qyDemandOrderDetailsTitle.setText("派单中");
                } else {
                    qyDemandOrderDetailsTitle.setText("招标中");
                }
            }

        }

    }

    private void buildStatusList() {
        // Appends one step per title from the string array. In the internal flow index 1 gets
        // status 6 and index 2 gets 8; in the other flow index 3 gets 6 and index 4 gets 8; every
        // other index gets i + 1.
        if (orderDetails.getIs_internal().equals("1")) {
            String[] array = getResources().getStringArray(R.array.status_qy_internal);
            for (int i = 0; i < array.length; i++) {
                StatusModel st = new StatusModel();
                st.setTitle(array[i]);
                if (i == 1) {
                    st.setStatus(6);
                } else if (i == 2) {
                    st.setStatus(8);
                } else {
                    st.setStatus(i + 1);
                }
                statusList.add(st);
            }

        } else {
            String[] array = getResources().getStringArray(R.array.status_qy);
            for (int i = 0; i < array.length; i++) {
                StatusModel st = new StatusModel();
                st.setTitle(array[i]);
                if (i == 3) {
                    st.setStatus(6);
                } else if (i == 4) {
                    st.setStatus(8);
                } else {
                    st.setStatus(i + 1);
                }
                statusList.add(st);
            }
        }

        for (int i = 0; i < statusList.size(); i++) {
            LogUtil.e("status", orderDetails.getOrder_status());
            // order_status must parse as an integer. For example, "06" gives 6, so in the
            // non-internal flow the steps with status 1, 2, 3 and 6 are marked reached (type 1)
            // and the step with status 8 is not.
            if (statusList.get(i).getStatus() <= Integer.valueOf(orderDetails.getOrder_status())) {
                statusList.get(i).setType(1);
            } else {
                statusList.get(i).setType(0);
            }
        }
    }

    private void setupImageList(List<String> imagesThumbnail, ArrayList<String> imagesOriginal) {
        // The adapter receives both lists, thumbnails for display and originals in matching order,
        // shown in a horizontal row.
        CompanyCertificateAdapter adapter = new CompanyCertificateAdapter(getActivity(), R.layout.qy_demand_company_baseinfo_item, imagesThumbnail, imagesOriginal, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesRecycler.setLayoutManager(manager);
        imagesRecycler.setAdapter(adapter);
    }

    public void initBiddList(BaseResultModel result) {
        // Retitles the page with the bidding string and casts the response to a list of
        // BidderListModel; the list shows vertically with nested scrolling off.
        qyDemandOrderDetailsTitle.setText(getResources().getString(R.string.bidding));
        bidderList = (List<BidderListModel>) result.getResponse();
        LogUtil.e("isInternal", orderDetails.getIs_internal());

        // The internal flag tells the adapter to use the internal layout variant for the rows.
        BidderListAdapter adapter = new BidderListAdapter(getActivity(), R.layout.qy_demand_tenderslist_item, bidderList, 1, orderDetails.getIs_internal().equals("1"), null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qyDemandOrderDetailsParticipants.setLayoutManager(layoutManager);
        qyDemandOrderDetailsParticipants.setAdapter(adapter);
        qyDemandOrderDetailsParticipants.setNestedScrollingEnabled(false);

        // Item taps open a profile by service type: 0 opens the company intro with the whole row
        // under code 1002, 2 opens the project-manager page, and anything else opens the worker
        // page, the last two with the bid id under code 1056.
        adapter.setListener(new BidderListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                //进入详情界面

                if (bidderList.get(position).getService_type().equals("0")) {
                    //企业详情
                    Intent intent = new Intent(MainApp.getContext(), DemandCompanyIntroduce.class);
                    intent.putExtra("tag", "orderDetail");
                    intent.putExtra("model", bidderList.get(position));
                    intent.putExtra("ordersid", orderId);
                    startActivityForResult(intent, 1002);
                } else if (bidderList.get(position).getService_type().equals("2")) {
                    //项目经理详情
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("tag", "project_manager");
                    intent.putExtra("ordersid", orderId);
                    intent.putExtra("bid_id", bidderList.get(position).getBid_id());
                    intent.putExtra("user_id", bidderList.get(position).getUser_id());
                    startActivityForResult(intent, 1056);
                } else {
                    //个人详情
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "worker_detail");
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("workerId", bidderList.get(position).getUser_id());
                    intent.putExtra("bid_id", bidderList.get(position).getBid_id());
                    startActivityForResult(intent, 1056);
                }
            }
        });
    }

    /**
     * 联系人电话点击事件
     */
    @OnClick(R.id.qy_demand_phonecall)
    public void contactCallOnClick() {
        // Dials the order creator's phone, asking for the call permission first when needed.
        dialWithPermission(orderDetails.getUser_phone());
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, and that case is treated as
        // denied. On grant, the number that asked for the permission is dialled.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startDialIntent(pendingDialPhone);
        }else{
            ToastUtil.tip("很遗憾你把电话权限禁用了");
        }
    }
    /**
     * The number waiting for the permission answer; onRequestPermissionsResult dials it when
     * permission is granted.
     */
    private String pendingDialPhone;

    private void dialWithPermission(String phoneNumber) {
        // From Android M, CALL_PHONE is checked at runtime. Without it the number is saved and a
        // request with code 233 is made; with it, and on older versions, the number is dialled at
        // once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
           if(ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
               pendingDialPhone = phoneNumber;
               requestPermissions(new String[]{Manifest.permission.CALL_PHONE},233);
           }else{
               startDialIntent(phoneNumber);
           }
        }else{
            startDialIntent(phoneNumber);
        }
    }
    private void startDialIntent(String phoneNumber){
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, and the new-task
        // flag is set on the intent.
        Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @OnClick(R.id.qy_demand_orderDetails_cancleOrderBtn)
    public void cancelOnClick(View view) {
        // Only asks for confirmation here; the cancel request is sent after the user agrees.
        openCancelDialog(orderId);
    }

    /**
     * 托管按钮点击事件
     */
    @OnClick(R.id.qy_demand_orderDetails_hostingBtn)
    public void hostingOnClick() {
        // On confirm, hosting is sent through a new DemandHostingPay instance, then the
        // tender-wait screen opens with code 1896, whose return sets the host's result to 1001 and
        // reloads.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "项目托管", "是否立即托管?");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                DemandHostingPay hostingPay = new DemandHostingPay();
                hostingPay.sendHosting(orderId);

                Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
                intent.putExtra("ordersid", orderId);
                intent.putExtra("allow_personal", orderDetails.getAllow_personal());
                intent.putExtra("is_internal", orderDetails.getIs_internal());
                startActivityForResult(intent, 1896);
            }
        });
        window.show();
    }

    /**
     * 完善需求按钮事件
     */
    @OnClick(R.id.qy_demand_orderDetails_improveDemandBtn)
    public void improveOnClick() {
        // Opens the budget editor with the whole model and an activity tag chosen from order_type;
        // a type not listed gets no tag. Its return, under code 50, reloads like any non-1000
        // result.
        Intent intent = new Intent(getActivity(), DemandBudget.class);
        intent.putExtra("where", "details");
        intent.putExtra("bean", orderDetails);
        switch (orderDetails.getOrder_type()) {
            case "01":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUDGET);
                break;
            case "05":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_MAINTENANCE);
                break;
            case "04":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_ELECTRICROOM);
                break;
            case "02":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_COMMISS);
                break;
            case "07":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_REPAIR);
                break;
            case "06":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUSINESSEXPANS);
                break;
            case "08":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_CHARGINGPILE);
                break;
            case "03":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_PREVENTIVE);
                break;
            case "09":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_PHOTOVOLTAICPOWER);
                break;
            case "99":
                intent.putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_OTHER);
                break;
        }
        startActivityForResult(intent, 50);
    }

    /**
     * 签约按钮事件
     */
    @OnClick({R.id.qy_demand_orderDetails_signContact, R.id.qy_provider_signContractBtn})
    public void signOnClick() {
        // Shared by the demand and provider sign buttons; providers pass the order's service type,
        // and the demand side always passes 0.
        Intent intent = new Intent(MainApp.getContext(), DemandSignContract.class);
        intent.putExtra("ordersid", orderId);
        intent.putExtra("tag", "sign");
        intent.putExtra("service_type", isProvider ? orderDetails.getService_type() : "0");
        intent.putExtra("isprovider", isProvider);
        startActivityForResult(intent, 1003);
    }

    /**
     * 支付保证金
     */
    public void payOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandPayDeposit.class);
        intent.putExtra("project_name", orderDetails.getProject_name());
        intent.putExtra("problem", orderDetails.getProblem());
        intent.putExtra("money", orderDetails.getOrders_total());
        intent.putExtra("ordersid", orderId);

        // The ensure price is cast to Double and unboxed, so it must hold a non-null Double when
        // this runs.
        intent.putExtra("ensure_price", ((Double) orderDetails.getEnsure_price()).doubleValue());
        LogUtil.e("ensure", "" + orderDetails.getEnsure_price());
        startActivityForResult(intent, 1016);
    }

    /**
     * 施工日志
     */
    public void worklogOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandWorkLog.class);
        // Passes the service name, the update time as the signing date, the member position and,
        // when providerDetails exists, the provider's position.
        intent.putExtra("work_service_tender", orderDetails.getService_name());
        intent.putExtra("work_sing_date", orderDetails.getUpdatetm());
        intent.putExtra("ordersid", orderId);
        intent.putExtra("project_name", orderDetails.getProject_name());
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("is_internal", orderDetails.getIs_internal());
        intent.putExtra("ismember", memberPosition);
        if(providerDetails!=null){
            intent.putExtra("position", providerDetails.getPosition());
        }
        startActivity(intent);
    }

    /**
     * 验收申请
     */
    public void acceptanceOnClick() {
        // Passes the raw status code, the member position and the creator's id. Its return, under
        // code 1007, shares that code with the service chooser.
        Intent intent = new Intent(MainApp.getContext(), DemandAcceptApplyList.class);
        intent.putExtra("ordersid", orderId);
        intent.putExtra("project_name", orderDetails.getProject_name());
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("SERVICE_ORDERS_STATUS", orderDetails.getOrder_status());
        intent.putExtra("ismember", memberPosition);//成员
        intent.putExtra("sp_user_id",orderDetails.getUser_id());
        startActivityForResult(intent, 1007);
    }

    /**
     * 申请货款
     */
    public void applyOnClick() {
        Intent intent = new Intent(MainApp.getContext(), DemandApplyMoney.class);
        intent.putExtra("ordersid", orderId);
        intent.putExtra("isprovider", isProvider);
        // Providers also forward the raw model JSON from their own launch intent.
        if (isProvider) {
            intent.putExtra("model", getActivity().getIntent().getStringExtra("model"));
        }
        startActivity(intent);
    }

    /**
     * 人工派单，选择服务方
     */
    @OnClick(R.id.qy_demand_orderDetails_nearTenderBtn)
    public void nearTenderOnClick() {
        // Opens the service chooser with kind 2; a 1001 result with data assigns the chosen
        // manager in onActivityResult.
        Intent intent = new Intent(getActivity(), ChooseReciveWindow.class);
        intent.putExtra("kind", "2");
        startActivityForResult(intent, 1007);
    }

    /**
     * 评价
     */
    @OnClick(R.id.qy_demand_orderDetails_evaluation)
    public void evaluationClick() {
        // Evaluation opens under code 2019, and its return reloads like any non-1000 result.
        Intent intent = new Intent(getActivity(), DemandEvaluation.class);
        intent.putExtra("ordersid", orderId);
        intent.putExtra("project_name", orderDetails.getProject_name());
        startActivityForResult(intent, 2019);
    }

    /**
     * 服务方电话
     */
    @OnClick({R.id.qy_demand_tenderCall, R.id.qy_demand_tenderCallforDg})
    public void callPhone() {
        // Both service dial icons call the service's phone.
        dialWithPermission(orderDetails.getService_phone());
    }

    /**
     * 服务方 立即抢单
     */
    @OnClick(R.id.qy_provider_bidNowBtn)
    public void bidNowOnClick() {

        // Internal orders confirm and then submit a grab directly. Other orders open the bid
        // screen with the total as text, the order id and providerDetails, and its 1001 result
        // closes the host.
        if ("1".equals(orderDetails.getIs_internal())) {
            BaseChooseWindow window = new BaseChooseWindow(getActivity(), "立即抢单", "您确定要抢单" + orderDetails.getProject_name() + "项目吗？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    submitBid();
                }
            });
            window.show();
        } else {
            QyBidActivity.starAction(getActivity(), orderDetails.getOrders_total() + "", orderId, providerDetails);
        }
    }

    /**
     * 内勤分案
     */
    private void submitBid() {
        // Grab request: the current user and company ids, the saved username and mobile (empty if
        // absent), service type 2 and the order total as the price; qyBidResult handles the reply.
        Map map = new HashMap();
        map.put("ordersid", orderId);
        map.put("user_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getUserId());
        map.put("service_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getQy_company_id());
        map.put("service_lxr", preferences.getString("username", ""));
        map.put("service_phone", preferences.getString("mobile", ""));
        map.put("service_type", "2");

        map.put("price", orderDetails.getOrders_total() + "");

        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        presenter.qyBid(body);
    }

    @OnClick(R.id.provider_downLoad_fujian)
    public void setProviderDownLoadFujian() {
        BaseChooseWindow window;
        // Without a price file only a notice is shown. Otherwise, on confirm, the local path built
        // from the file path plus its suffix is checked, and the download service starts with the
        // server URL and that path.
        if (myBidder.getPrice_file_path() != null) {
            window = new BaseChooseWindow(getActivity(), "下载提示", "确定下载价格附件吗？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    String path = resolveDownloadPath(myBidder.getPrice_file_path() + FileIntentUtil.getSuffix(myBidder.getPrice_file_path()));
                    if (path == null) {
                        ToastUtil.tip("文件路径无效");
                        return;
                    }
                    MyIntentService.startUpdateService(MainApp.getContext(), "intentservice.action.download_pdf", "http://api.example/BDBAPPServer/" + myBidder.getPrice_file_path(), path);
                    LogUtil.e("path", "http://api.example/BDBAPPServer/" + myBidder.getPrice_file_path());
                }
            });
        } else {
            window = new BaseChooseWindow(getActivity(), "提示", "该投标商没有上传价格附件！");
        }
        window.show();
    }

    private String resolveDownloadPath(String relativePath) {
        // Accepts a relative path only when it resolves inside external storage: the canonical
        // target must start with the canonical base plus a separator. For example, under base
        // /sdcard, a/b.pdf passes and ../b.pdf gives null, as does an IOException.
        File base = Environment.getExternalStorageDirectory();
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, relativePath).getCanonicalPath();
            if (!targetPath.startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // The returned path joins the base's plain path, not its canonical form, with the relative
        // path.
        return base.getPath() + "/" + relativePath;
    }

    /**
     * 服务方接受邀请
     */
    @OnClick(R.id.qy_provider_acceptInvitationBtn)
    public void acceptInvitationOnClick() {

        acceptAction();

    }

    @OnClick(R.id.qy_provider_refuseInvitationBtn)
    public void refuseInvitationOnClick() {
        refuseInvitation();
    }

    public void acceptAction(){

        // On confirm it sends ordersid, the current user id, and providerDetails' phone and
        // username, so providerDetails must be set; acceptResult then closes the host.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "接受邀请", "您是否接受" + orderDetails.getProject_name() + "项目的邀请，接受后无法取消，是否继续？");

        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                //进行点击后的操作
                Log.e("[acceptAction] model", orderDetails.toString());
                Map map = new HashMap();
                map.put("ordersid", orderDetails.getOrdersid());
                map.put("user_id", com.garvoro.dd.qy.provider.tools.common.CommonUtil.getUserId());
                map.put("service_phone", providerDetails.getUser_phone());
                map.put("service_lxr", providerDetails.getUsername());
                String json = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
                presenter.sendAccpet(body);  //接受邀请

            }
        });
        window.show();
    }

    private void refuseInvitation() {
        // A refusal sends only the order id; acceptResult with the refuse signal then closes the
        // host.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "拒绝邀请", "您是否拒绝" + orderDetails.getProject_name() + "项目的邀请，拒绝后无法取消，是否继续？");

        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Map map = new HashMap();
                map.put("ordersid", orderId);
                String json = new Gson().toJson(map);
                LogUtil.e("json", json);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.sendRefuse(body);
            }
        });
        window.show();

    }

    /**
     * 复制订单号
     */
    @OnClick(R.id.qy_demand_orderDetails_copyNumOrderBtn)
    public void copyNumOnClick() {
        // Copies the spaced number as displayed, not the raw order id.
        copyMsg(qyDemandOrderDetailsOrderNum.getText().toString());
    }

    /**
     * 复制信息到剪切板
     *
     * @param content 需要复制的内容
     */
    public void copyMsg(String content) {
        // Uses the clipboard manager's text-only setText, then confirms with a toast.
        ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(content);
        CommonUtil.showToast(MainApp.getContext(), "复制成功");
    }

    public void openCancelDialog(String ordersid) {
        // The cancel request carries only the given order id, and its reply comes through the
        // presenter callbacks.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "取消订单", "您确定要取消订单吗?");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Map map = new HashMap();
                map.put("ordersid", ordersid);

                String requestJson = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                presenter.cancelOrder(body);
            }
        });
        window.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 only sets resultFlag. Any other result moves stage to 5, either assigns a
        // chosen manager or reloads, and then sets resultFlag to 1001.
        if (resultCode == 1000) {
            resultFlag = 1000;
        } else {
            stage = 5;
            // A 1001 result for request 1007 from the service chooser carries the chosen PmModel
            // under "model". It is sent as the assigned service, and the reload then happens in
            // pleaseResult. Any other result, including the acceptance list's 1001 without data,
            // reloads the details directly.
            if (requestCode == 1007 && resultCode == 1001 && data != null) {
                //指定服务方提供服务

                PmModel model = (PmModel) data.getSerializableExtra("model");

                // The model extra must hold a PmModel; requestService's reply reloads through
                // pleaseResult.
                requestService(model);

            } else {
                //更新界面数据
                requestData(detailsMode);
            }

            resultFlag = 1001;
        }

        // These two checks run whatever the branch above did: a 1001 from the bid screen closes
        // the host, and request 1896 sets the host's result to 1001 and reloads.
        if (resultCode == 1001 && requestCode == QyBidActivity.REQUEST_CODE) {
            getActivity().finish();
        }

        if (requestCode == 1896) {
            getActivity().setResult(1001);
            requestData(detailsMode);
        }
    }

    /**
     * Revoke link for the invited service; bindOrderDetails hides it unless the current user
     * created the order.
     */
    @BindView(R.id.revoke)
    TextView revoke;

    @OnClick(R.id.revoke)
    public void revokeOrder() {
        // On confirm, sendRevoke posts the order id, and revokeResult reloads.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "提示", "确定要撤销邀请吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                sendRevoke();
            }
        });
        window.show();

    }

    private void sendRevoke() {
        Map map = new HashMap();
        map.put("ordersid", orderId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.revokeOrder(body);
    }



    private void loadMemberList() {
        // The member list is fetched with a separate presenter and an inline view. Only showList
        // acts: it stores the current user's position in memberPosition and on orderDetails. The
        // other callbacks do nothing.
        Map map = new HashMap();
        map.put("ordersid", orderId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        MembersManagerPresenter presenter = new MembersManagerPresenter(getActivity(), new MembersManagerContract.MembersManagerView() {
            @Override
            public void onSuccessful(BaseResultModel result) {
                handleResult(result);
            }

            @Override
            public void onFaild(String result) {}

            @Override
            public void LoadComplete(boolean complete) {}

            @Override
            public void showTip(String s) {
            }

            @Override
            public void showList(List<MembersModel> members) {
                //查看成员中是否包含自己
                memberPosition = haveMember(members);
                orderDetails.setHaveMember(memberPosition);
            }

            @Override
            public void showPmList(List<BindCompanyModel> models) {
            }

            public void handleResult(BaseResultModel result) {
            }
        });
        presenter.getMemberList(body);
    }
    //查看是否包含自己
    public String haveMember(List<MembersModel> members) {
        // Returns the position of the member whose userid matches the current user ignoring case,
        // or null when none does; the position is then read from the map under the current user's
        // exact id. With duplicate ids the map keeps the last position.
        String userId = CommonUtils.getUserId();
        List<String> ids = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        for (MembersModel b : members) {
            ids.add(b.getUserid());
            map.put(b.getUserid(), b.getPosition());
        }
        String position = null;
        for (String id : ids) {
            if (id.equalsIgnoreCase(userId)) {
                position = map.get(userId);
                break;
            }
        }
        return position;
    }
}
