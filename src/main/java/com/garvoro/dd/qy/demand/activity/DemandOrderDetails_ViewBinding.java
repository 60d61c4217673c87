/*
 * Wires the order details screen to its layout. The constructor looks up each view by id, stores
 * most of them in fields of the target, and gives the tappable ones a listener that calls a
 * handler on the target. Each view that gets a listener is also kept in a private field of this
 * binder, so unbind can detach it later. Construction must happen on the UI thread once the layout
 * is under source, and unbind is called once when the screen tears down its views. A view that is
 * missing or of the wrong type makes construction throw.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garvoro.dd.R;

/**
 * T is the details activity or a subclass; the binder writes its fields directly from this
 * package, so those fields cannot be private.
 */
public class DemandOrderDetails_ViewBinding<T extends DemandOrderDetails> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binder that has already been
   * unbound.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that got a click listener. Views that only fill a target
   * field need no such record.
   */
  private View viewQyDemandPhonecall;
  private View viewQyDemandOrderDetailsCancleOrderBtn;
  private View viewQyDemandOrderDetailsPayDespositBtn;
  private View viewQyDemandOrderDetailsSignContact;
  private View viewQyDemandOrderDetailsOrderAnalysisBtn;
  private View viewQyDemandOrderDetailsNearTenderBtn;
  private View viewQyDemandOrderDetailsImproveDemandBtn;
  private View viewQyDemandOrderDetailsHostingBtn;
  private View viewQyDemandBtn;
  private View viewQyDemandTenderCall;
  private View viewQyProviderBidNowBtn;
  private View viewQyProviderSignContractBtn;
  private View viewQyProviderAcceptInvitationBtn;
  private View viewQyProviderRefuseInvitationBtn;
  private View viewQyDemandOrderDetailsMemberManagerBtn;
  private View viewRevoke;
  private View viewProviderDownLoadFujian;
  /**
   * This view is looked up by the number in its name rather than through an R constant, and it
   * fills no target field.
   */
  private View view2131691475;
  /**
   * This view and the two after it have click handlers but no target field, so only this binder
   * refers to them.
   */
  private View viewQyDemandOrderDetailsServiceContractPhone;
  private View viewQyDemandOrderDetailsCopy;
  private View viewQyDemandOrderDetailsOrderAnalyzeBtn;

  /**
   * The first id that cannot be found aborts construction with an IllegalStateException. Fields
   * assigned before that point stay assigned, but no binder exists to unbind them.
   */
  @UiThread
  public DemandOrderDetails_ViewBinding(final T target, View source) {
    // Stored first so that unbind can reach the target. The listeners below capture the final
    // parameter instead.
    this.target = target;

    // Reused for every view that gets a listener. It holds the raw lookup until the cast, the
    // record and the listener are all set.
    View view;
    // findRequiredViewAsType finds and casts in one step. A missing view, or one of another class,
    // throws with the quoted field description in the message.
    target.qyDemandOrderDetailsRootview = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_rootview, "field 'qyDemandOrderDetailsRootview'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyDemandOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_title, "field 'qyDemandOrderDetailsTitle'", TextView.class);
    // RecyclerView and Toolbar here are the support library classes, so the layout must use those
    // or subclasses of them; platform versions would fail the type check. Nothing here sets
    // adapters or layout managers.
    target.orderStatusRecycler = Utils.findRequiredViewAsType(source, R.id.demand_order_status, "field 'orderStatusRecycler'", RecyclerView.class);
    target.qyDemandOrderDetailsCompanyName = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_companyName, "field 'qyDemandOrderDetailsCompanyName'", TextView.class);
    target.qyDemandOrderDetailsCompanyCard = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_companyCard, "field 'qyDemandOrderDetailsCompanyCard'", LinearLayout.class);
    target.qyDemandOrderDetailsTypeName = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_type, "field 'qyDemandOrderDetailsTypeName'", TextView.class);
    target.qyDemandOrderDetailsProjectName = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_projectName, "field 'qyDemandOrderDetailsProjectName'", TextView.class);
    target.qyDemandOrderDetailsMoneyNum = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_moneyNum, "field 'qyDemandOrderDetailsMoneyNum'", TextView.class);
    target.qyDemandOrderDetailsImagesRecycler = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_imagesRecycler, "field 'qyDemandOrderDetailsImagesRecycler'", RecyclerView.class);
    target.qyDemandOrderDetailsContact = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_contact, "field 'qyDemandOrderDetailsContact'", TextView.class);
    target.qyDemandOrderDetailsAddress = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_address, "field 'qyDemandOrderDetailsAddress'", TextView.class);
    target.qyDemandOrderDetailsDescribe = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_describe, "field 'qyDemandOrderDetailsDescribe'", TextView.class);
    // Views that are both a field and a tap target are found untyped first and cast afterwards, so
    // the same View object can be kept as the listener record.
    view = Utils.findRequiredView(source, R.id.qy_demand_phonecall, "field 'qyDemandContactPhoneCall' and method 'contactCallOnClick'");
    // castView throws if the found view is not an ImageView, naming this field.
    target.qyDemandContactPhoneCall = Utils.castView(view, R.id.qy_demand_phonecall, "field 'qyDemandContactPhoneCall'", ImageView.class);
    // The binder keeps its own reference rather than reading the target's field later, so unbind
    // still reaches the view even if the target has reassigned or nulled that field.
    viewQyDemandPhonecall = view;
    // ButterKnife's DebouncingOnClickListener drops taps that come in too quickly one after
    // another, so a fast double tap runs contactCallOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler reads the constructor's final target, so through this listener the view
        // keeps the activity reachable until unbind removes the listener.
        target.contactCallOnClick();
      }
    });
    target.qyDemandOrderDetailsOrderNum = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_orderNum, "field 'qyDemandOrderDetailsOrderNum'", TextView.class);
    target.qyDemandOrderDetailsOrderTime = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_orderTime, "field 'qyDemandOrderDetailsOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_cancleOrderBtn, "field 'qyDemandOrderDetailsCancleOrderBtn' and method 'cancelOnClick'");
    target.qyDemandOrderDetailsCancleOrderBtn = Utils.castView(view, R.id.qy_demand_orderDetails_cancleOrderBtn, "field 'qyDemandOrderDetailsCancleOrderBtn'", Button.class);
    viewQyDemandOrderDetailsCancleOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the tapped view; every other one takes no
        // arguments.
        target.cancelOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_payDespositBtn, "field 'qyDemandOrderDetailsPayDespositBtn' and method 'payOnClick'");
    target.qyDemandOrderDetailsPayDespositBtn = Utils.castView(view, R.id.qy_demand_orderDetails_payDespositBtn, "field 'qyDemandOrderDetailsPayDespositBtn'", Button.class);
    viewQyDemandOrderDetailsPayDespositBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOnClick();
      }
    });
    // signOnClick is bound here and again to qy_provider_signContractBtn, so both buttons run the
    // same code.
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_signContact, "field 'qyDemandOrderDetailsSignContact' and method 'signOnClick'");
    target.qyDemandOrderDetailsSignContact = Utils.castView(view, R.id.qy_demand_orderDetails_signContact, "field 'qyDemandOrderDetailsSignContact'", Button.class);
    viewQyDemandOrderDetailsSignContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_orderAnalysisBtn, "field 'qyDemandOrderDetailsOrderAnalysisBtn' and method 'orderAnalysisOnClick'");
    target.qyDemandOrderDetailsOrderAnalysisBtn = Utils.castView(view, R.id.qy_demand_orderDetails_orderAnalysisBtn, "field 'qyDemandOrderDetailsOrderAnalysisBtn'", Button.class);
    viewQyDemandOrderDetailsOrderAnalysisBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderAnalysisOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_nearTenderBtn, "field 'qyDemandOrderDetailsNearTenderBtn' and method 'nearTenderOnClick'");
    target.qyDemandOrderDetailsNearTenderBtn = Utils.castView(view, R.id.qy_demand_orderDetails_nearTenderBtn, "field 'qyDemandOrderDetailsNearTenderBtn'", Button.class);
    viewQyDemandOrderDetailsNearTenderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nearTenderOnClick();
      }
    });
    // Display-only views start here: they get fields but no listeners, so unbind only nulls them.
    target.qyDemandOrderDetailsParticipants = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_participants, "field 'qyDemandOrderDetailsParticipants'", RecyclerView.class);
    target.qyDemandOrderDetailsServiceContract = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_serviceContract, "field 'qyDemandOrderDetailsServiceContract'", TextView.class);
    target.qyDemandOrderDetailsTenderCompany = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_tenderCompany, "field 'qyDemandOrderDetailsTenderCompany'", TextView.class);
    target.qyDemandOrderDetailsTenders = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_tenders, "field 'qyDemandOrderDetailsTenders'", LinearLayout.class);
    target.qyDemandOrderCard = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderCard, "field 'qyDemandOrderCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_improveDemandBtn, "field 'qyDemandOrderDetailsImproveDemandBtn' and method 'improveOnClick'");
    target.qyDemandOrderDetailsImproveDemandBtn = Utils.castView(view, R.id.qy_demand_orderDetails_improveDemandBtn, "field 'qyDemandOrderDetailsImproveDemandBtn'", Button.class);
    viewQyDemandOrderDetailsImproveDemandBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.improveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_hostingBtn, "field 'qyDemandOrderDetailsHostingBtn' and method 'hostingOnClick'");
    target.qyDemandOrderDetailsHostingBtn = Utils.castView(view, R.id.qy_demand_orderDetails_hostingBtn, "field 'qyDemandOrderDetailsHostingBtn'", Button.class);
    viewQyDemandOrderDetailsHostingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hostingOnClick();
      }
    });
    // The view with id qy_demand_Btn calls evaluationClick, despite the field's generic name.
    view = Utils.findRequiredView(source, R.id.qy_demand_Btn, "field 'qyDemandBtn' and method 'evaluationClick'");
    target.qyDemandBtn = Utils.castView(view, R.id.qy_demand_Btn, "field 'qyDemandBtn'", Button.class);
    viewQyDemandBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluationClick();
      }
    });
    target.qyDemandServicecard = Utils.findRequiredViewAsType(source, R.id.qy_demand_servicecard, "field 'qyDemandServicecard'", LinearLayout.class);
    target.qyDemandServiceCompanyIcon = Utils.findRequiredViewAsType(source, R.id.qy_demand_serviceCompanyIcon, "field 'qyDemandServiceCompanyIcon'", ImageView.class);
    target.qyDemandOrderDetailsService = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_service, "field 'qyDemandOrderDetailsService'", TextView.class);
    target.qyServiceCompanyScore = Utils.findRequiredViewAsType(source, R.id.qy_serviceCompany_score, "field 'qyServiceCompanyScore'", TextView.class);
    // callPhone is bound here and again to the serviceContract_phone view further down, so both
    // taps end in the same method.
    view = Utils.findRequiredView(source, R.id.qy_demand_tenderCall, "field 'qyDemandTenderCall' and method 'callPhone'");
    target.qyDemandTenderCall = Utils.castView(view, R.id.qy_demand_tenderCall, "field 'qyDemandTenderCall'", ImageView.class);
    viewQyDemandTenderCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.qyDemandOrderDetailsHostingMoney = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_hostingMoney, "field 'qyDemandOrderDetailsHostingMoney'", TextView.class);
    target.llHostingMoney = Utils.findRequiredViewAsType(source, R.id.ll_hostingMoney, "field 'llHostingMoney'", LinearLayout.class);
    target.qyDemandOrderDetailsToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'qyDemandOrderDetailsToolBar'", Toolbar.class);
    // The field emptyTV is filled from id qy_demand_bidderEmpty. The field and id names differ,
    // and the id is what the layout must contain.
    target.emptyTV = Utils.findRequiredViewAsType(source, R.id.qy_demand_bidderEmpty, "field 'emptyTV'", TextView.class);
    target.qyProviderBidCard = Utils.findRequiredViewAsType(source, R.id.qy_provider_bidCard, "field 'qyProviderBidCard'", LinearLayout.class);
    target.qyProviderOfferPeople = Utils.findRequiredViewAsType(source, R.id.qy_provider_offerPeople, "field 'qyProviderOfferPeople'", TextView.class);
    target.qyProviderOffer = Utils.findRequiredViewAsType(source, R.id.qy_provider_offer, "field 'qyProviderOffer'", TextView.class);
    target.qyProviderTipCard = Utils.findRequiredViewAsType(source, R.id.qy_provider_tipCard, "field 'qyProviderTipCard'", LinearLayout.class);
    // Among the qy_provider buttons, bid, accept and refuse each call their own handler; the sign
    // button shares signOnClick.
    view = Utils.findRequiredView(source, R.id.qy_provider_bidNowBtn, "field 'qyProviderBidNowBtn' and method 'bidNowOnClick'");
    target.qyProviderBidNowBtn = Utils.castView(view, R.id.qy_provider_bidNowBtn, "field 'qyProviderBidNowBtn'", Button.class);
    viewQyProviderBidNowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bidNowOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_provider_signContractBtn, "field 'qyProviderSignContractBtn' and method 'signOnClick'");
    target.qyProviderSignContractBtn = Utils.castView(view, R.id.qy_provider_signContractBtn, "field 'qyProviderSignContractBtn'", Button.class);
    viewQyProviderSignContractBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_provider_acceptInvitationBtn, "field 'qyProviderAcceptInvitationBtn' and method 'acceptInvitationOnClick'");
    target.qyProviderAcceptInvitationBtn = Utils.castView(view, R.id.qy_provider_acceptInvitationBtn, "field 'qyProviderAcceptInvitationBtn'", Button.class);
    viewQyProviderAcceptInvitationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptInvitationOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_provider_refuseInvitationBtn, "field 'qyProviderRefuseInvitationBtn' and method 'refuseInvitationOnClick'");
    target.qyProviderRefuseInvitationBtn = Utils.castView(view, R.id.qy_provider_refuseInvitationBtn, "field 'qyProviderRefuseInvitationBtn'", Button.class);
    viewQyProviderRefuseInvitationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuseInvitationOnClick();
      }
    });
    // These containers and labels are held only for the target to fill, show or hide; none of them
    // gets a listener.
    target.qyProviderBidNum = Utils.findRequiredViewAsType(source, R.id.qy_provider_bidNum, "field 'qyProviderBidNum'", TextView.class);
    target.qyProviderBtnLl = Utils.findRequiredViewAsType(source, R.id.qy_provider_btn_ll, "field 'qyProviderBtnLl'", LinearLayout.class);
    target.qyProviderBidNumCard = Utils.findRequiredViewAsType(source, R.id.qy_provider_bidNumCard, "field 'qyProviderBidNumCard'", LinearLayout.class);
    target.qyDemandBtnLl = Utils.findRequiredViewAsType(source, R.id.qy_demand_btn_ll, "field 'qyDemandBtnLl'", LinearLayout.class);
    target.bidderSituation = Utils.findRequiredViewAsType(source, R.id.bidder_situation, "field 'bidderSituation'", TextView.class);
    target.llMyBidderStatus = Utils.findRequiredViewAsType(source, R.id.ll_myBidder_status, "field 'llMyBidderStatus'", LinearLayout.class);
    target.qyOrderDetailsTip = Utils.findRequiredViewAsType(source, R.id.qy_orderDetails_tip, "field 'qyOrderDetailsTip'", TextView.class);
    target.qyDetailsAttributeTitle1 = Utils.findRequiredViewAsType(source, R.id.qy_details_attribute_title1, "field 'qyDetailsAttributeTitle1'", TextView.class);
    target.qyDetailsAttribute1 = Utils.findRequiredViewAsType(source, R.id.qy_details_attribute1, "field 'qyDetailsAttribute1'", TextView.class);
    target.llAddView_1 = Utils.findRequiredViewAsType(source, R.id.ll_addView_1, "field 'llAddView_1'", LinearLayout.class);
    target.qyDetailsAttributeTitle2 = Utils.findRequiredViewAsType(source, R.id.qy_details_attribute_title2, "field 'qyDetailsAttributeTitle2'", TextView.class);
    target.qyDetailsAttribute2 = Utils.findRequiredViewAsType(source, R.id.qy_details_attribute2, "field 'qyDetailsAttribute2'", TextView.class);
    target.llAddView_2 = Utils.findRequiredViewAsType(source, R.id.ll_addView_2, "field 'llAddView_2'", LinearLayout.class);
    target.llAddView = Utils.findRequiredViewAsType(source, R.id.ll_addView, "field 'llAddView'", LinearLayout.class);
    target.llAttributes = Utils.findRequiredViewAsType(source, R.id.ll_attributes, "field 'llAttributes'", LinearLayout.class);
    target.tenderSituationText = Utils.findRequiredViewAsType(source, R.id.tenderSituation_text, "field 'tenderSituationText'", LinearLayout.class);
    target.roleTenderCard = Utils.findRequiredViewAsType(source, R.id.role_tenderCard, "field 'roleTenderCard'", LinearLayout.class);
    target.invivationLogo = Utils.findRequiredViewAsType(source, R.id.invivation_logo, "field 'invivationLogo'", ImageView.class);
    target.invivationName = Utils.findRequiredViewAsType(source, R.id.invivation_name, "field 'invivationName'", TextView.class);
    target.invitationTitle = Utils.findRequiredViewAsType(source, R.id.invitationTitle, "field 'invitationTitle'", TextView.class);
    target.llInvivation = Utils.findRequiredViewAsType(source, R.id.ll_invivation, "field 'llInvivation'", LinearLayout.class);
    target.tenderTitle = Utils.findRequiredViewAsType(source, R.id.tenderTitle, "field 'tenderTitle'", TextView.class);
    target.tenderPeopleTitle = Utils.findRequiredViewAsType(source, R.id.tenderPeopleTitle, "field 'tenderPeopleTitle'", TextView.class);
    // The field name memberManagerBtn differs from its id. The quoted description uses the field
    // name, so a lookup failure reports memberManagerBtn.
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_memberManagerBtn, "field 'memberManagerBtn' and method 'memberManagerOnClick'");
    target.memberManagerBtn = Utils.castView(view, R.id.qy_demand_orderDetails_memberManagerBtn, "field 'memberManagerBtn'", Button.class);
    viewQyDemandOrderDetailsMemberManagerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberManagerOnClick();
      }
    });
    target.qyDemandIsInternal = Utils.findRequiredViewAsType(source, R.id.qy_demand_isInternal, "field 'qyDemandIsInternal'", TextView.class);
    target.ll_lxr = Utils.findRequiredViewAsType(source, R.id.ll_lxr, "field 'll_lxr'", LinearLayout.class);
    // revoke is a TextView rather than a Button, yet it gets a click listener the same way, since
    // any View can take one.
    view = Utils.findRequiredView(source, R.id.revoke, "field 'revoke' and method 'revokeOrder'");
    target.revoke = Utils.castView(view, R.id.revoke, "field 'revoke'", TextView.class);
    viewRevoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revokeOrder();
      }
    });
    // orderNum is bound to a different id from qyDemandOrderDetailsOrderNum above, so the two
    // fields refer to separate views.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.qyOrderDetailsDrawlayout = Utils.findRequiredViewAsType(source, R.id.qy_orderDetails_drawlayout, "field 'qyOrderDetailsDrawlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.provider_downLoad_fujian, "field 'providerDownLoadFujian' and method 'setProviderDownLoadFujian'");
    target.providerDownLoadFujian = Utils.castView(view, R.id.provider_downLoad_fujian, "field 'providerDownLoadFujian'", ImageView.class);
    viewProviderDownLoadFujian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setProviderDownLoadFujian();
      }
    });
    // qyDemandTenderCallforDg gets a field but no listener, unlike qyDemandTenderCall, so this
    // binder wires no tap for it.
    target.qyDemandTenderCallforDg = Utils.findRequiredViewAsType(source, R.id.qy_demand_tenderCallforDg, "field 'qyDemandTenderCallforDg'", ImageView.class);
    target.bidPeople = Utils.findRequiredViewAsType(source, R.id.bidPeople, "field 'bidPeople'", TextView.class);
    target.roleLogo = Utils.findRequiredViewAsType(source, R.id.role_logo, "field 'roleLogo'", ImageView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
    target.roleScore = Utils.findRequiredViewAsType(source, R.id.role_score, "field 'roleScore'", TextView.class);
    target.companyTenderCard = Utils.findRequiredViewAsType(source, R.id.company_tenderCard, "field 'companyTenderCard'", LinearLayout.class);
    // Only the click is bound here, so the description names just the method, and the view is kept
    // in the binder's record alone.
    view = Utils.findRequiredView(source, 2131691475, "method 'projectProgrss'");
    view2131691475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.projectProgrss();
      }
    });
    // From here on, views are found without a cast because no target field holds them; the record
    // field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_serviceContract_phone, "method 'callPhone'");
    viewQyDemandOrderDetailsServiceContractPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_copy, "method 'copyNumOnClick'");
    viewQyDemandOrderDetailsCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyNumOnClick();
      }
    });
    // The ids are similar: orderAnalyzeBtn calls allBtnOnclick, while orderAnalysisBtn above calls
    // orderAnalysisOnClick.
    view = Utils.findRequiredView(source, R.id.qy_demand_orderDetails_orderAnalyzeBtn, "method 'allBtnOnclick'");
    viewQyDemandOrderDetailsOrderAnalyzeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allBtnOnclick();
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first it nulls every view field on the target, then it
   * detaches and drops each recorded listener view. A subclass overriding this must call it, or
   * these fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling it twice throws instead of doing nothing, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this pass the target's view fields are null, so target code that touches them must run
    // before unbind.
    target.qyDemandOrderDetailsRootview = null;
    target.tvToolbarTitle = null;
    target.qyDemandOrderDetailsTitle = null;
    target.orderStatusRecycler = null;
    target.qyDemandOrderDetailsCompanyName = null;
    target.qyDemandOrderDetailsCompanyCard = null;
    target.qyDemandOrderDetailsTypeName = null;
    target.qyDemandOrderDetailsProjectName = null;
    target.qyDemandOrderDetailsMoneyNum = null;
    target.qyDemandOrderDetailsImagesRecycler = null;
    target.qyDemandOrderDetailsContact = null;
    target.qyDemandOrderDetailsAddress = null;
    target.qyDemandOrderDetailsDescribe = null;
    // Fields are nulled in the same order the constructor set them, which makes a skipped one easy
    // to spot when a view is added or removed.
    target.qyDemandContactPhoneCall = null;
    target.qyDemandOrderDetailsOrderNum = null;
    target.qyDemandOrderDetailsOrderTime = null;
    target.qyDemandOrderDetailsCancleOrderBtn = null;
    target.qyDemandOrderDetailsPayDespositBtn = null;
    target.qyDemandOrderDetailsSignContact = null;
    target.qyDemandOrderDetailsOrderAnalysisBtn = null;
    target.qyDemandOrderDetailsNearTenderBtn = null;
    target.qyDemandOrderDetailsParticipants = null;
    target.qyDemandOrderDetailsServiceContract = null;
    target.qyDemandOrderDetailsTenderCompany = null;
    target.qyDemandOrderDetailsTenders = null;
    target.qyDemandOrderCard = null;
    target.qyDemandOrderDetailsImproveDemandBtn = null;
    target.qyDemandOrderDetailsHostingBtn = null;
    target.qyDemandBtn = null;
    target.qyDemandServicecard = null;
    target.qyDemandServiceCompanyIcon = null;
    target.qyDemandOrderDetailsService = null;
    target.qyServiceCompanyScore = null;
    target.qyDemandTenderCall = null;
    target.qyDemandOrderDetailsHostingMoney = null;
    target.llHostingMoney = null;
    target.qyDemandOrderDetailsToolBar = null;
    target.emptyTV = null;
    target.qyProviderBidCard = null;
    target.qyProviderOfferPeople = null;
    target.qyProviderOffer = null;
    target.qyProviderTipCard = null;
    target.qyProviderBidNowBtn = null;
    target.qyProviderSignContractBtn = null;
    target.qyProviderAcceptInvitationBtn = null;
    target.qyProviderRefuseInvitationBtn = null;
    target.qyProviderBidNum = null;
    target.qyProviderBtnLl = null;
    target.qyProviderBidNumCard = null;
    target.qyDemandBtnLl = null;
    target.bidderSituation = null;
    target.llMyBidderStatus = null;
    target.qyOrderDetailsTip = null;
    target.qyDetailsAttributeTitle1 = null;
    target.qyDetailsAttribute1 = null;
    target.llAddView_1 = null;
    target.qyDetailsAttributeTitle2 = null;
    target.qyDetailsAttribute2 = null;
    target.llAddView_2 = null;
    target.llAddView = null;
    target.llAttributes = null;
    target.tenderSituationText = null;
    target.roleTenderCard = null;
    target.invivationLogo = null;
    target.invivationName = null;
    target.invitationTitle = null;
    target.llInvivation = null;
    target.tenderTitle = null;
    target.tenderPeopleTitle = null;
    // A view with both a field and a listener is cleared in both passes: here for the target's
    // field, and below for its listener.
    target.memberManagerBtn = null;
    target.qyDemandIsInternal = null;
    target.ll_lxr = null;
    target.revoke = null;
    target.orderNum = null;
    target.qyOrderDetailsDrawlayout = null;
    target.providerDownLoadFujian = null;
    target.qyDemandTenderCallforDg = null;
    target.bidPeople = null;
    target.roleLogo = null;
    target.roleName = null;
    target.roleScore = null;
    target.companyTenderCard = null;

    // None of these records can be null here, since the constructor either set all 21 or threw.
    // Removing each listener breaks the link from the view back to the target that the anonymous
    // class captured.
    viewQyDemandPhonecall.setOnClickListener(null);
    viewQyDemandPhonecall = null;
    viewQyDemandOrderDetailsCancleOrderBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsCancleOrderBtn = null;
    viewQyDemandOrderDetailsPayDespositBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsPayDespositBtn = null;
    viewQyDemandOrderDetailsSignContact.setOnClickListener(null);
    viewQyDemandOrderDetailsSignContact = null;
    viewQyDemandOrderDetailsOrderAnalysisBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsOrderAnalysisBtn = null;
    viewQyDemandOrderDetailsNearTenderBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsNearTenderBtn = null;
    viewQyDemandOrderDetailsImproveDemandBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsImproveDemandBtn = null;
    viewQyDemandOrderDetailsHostingBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsHostingBtn = null;
    viewQyDemandBtn.setOnClickListener(null);
    viewQyDemandBtn = null;
    viewQyDemandTenderCall.setOnClickListener(null);
    viewQyDemandTenderCall = null;
    viewQyProviderBidNowBtn.setOnClickListener(null);
    viewQyProviderBidNowBtn = null;
    viewQyProviderSignContractBtn.setOnClickListener(null);
    viewQyProviderSignContractBtn = null;
    viewQyProviderAcceptInvitationBtn.setOnClickListener(null);
    viewQyProviderAcceptInvitationBtn = null;
    viewQyProviderRefuseInvitationBtn.setOnClickListener(null);
    viewQyProviderRefuseInvitationBtn = null;
    viewQyDemandOrderDetailsMemberManagerBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsMemberManagerBtn = null;
    viewRevoke.setOnClickListener(null);
    viewRevoke = null;
    viewProviderDownLoadFujian.setOnClickListener(null);
    viewProviderDownLoadFujian = null;
    // The view found by raw id is released just like the others, even though no target field named
    // it.
    view2131691475.setOnClickListener(null);
    view2131691475 = null;
    // The three views without target fields appear only in this pass.
    viewQyDemandOrderDetailsServiceContractPhone.setOnClickListener(null);
    viewQyDemandOrderDetailsServiceContractPhone = null;
    viewQyDemandOrderDetailsCopy.setOnClickListener(null);
    viewQyDemandOrderDetailsCopy = null;
    viewQyDemandOrderDetailsOrderAnalyzeBtn.setOnClickListener(null);
    viewQyDemandOrderDetailsOrderAnalyzeBtn = null;

    // Clearing target last is what makes a second unbind fail the check at the top.
    this.target = null;
  }
}
