/*
 * Connects a company fragment's layout to that fragment: it looks up its views by id, stores many
 * of them in the fragment's fields, and attaches click listeners that call the fragment's handler
 * methods. The constructor does all the binding at once from the fragment's root view. A later
 * unbind() reverses that work by nulling the fragment's view fields and detaching every listener.
 * Views that only need a click handler are kept solely in this class's private fields, so unbind()
 * can still reach them. The target reference doubles as the "still bound" flag that unbind()
 * checks.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.youth.banner.Banner;

/**
 * Generic over the fragment type, so a subclass of DemandCompanyFragment can be bound with the
 * same code; the bound views are written straight into the target's package-visible fields.
 */
public class DemandCompanyFragment_ViewBinding<T extends DemandCompanyFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(); a null value means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * Each private View field below holds a view that was given a click listener, kept only so
   * unbind() can remove that listener again.
   */
  private View viewBackTop;

  private View viewLoadMore;

  private View viewReleasProject;

  private View viewGetOrder;

  private View viewAcceptOrder;

  private View viewKong;

  private View viewUpdateCover;

  private View viewInternalCommunication;

  private View viewCompanyMyTodo;

  private View viewKong2;

  private View viewBeta;

  /**
   * From here on the views are bound for clicks only, and the fragment has no field for them, so
   * these private references are the only handle unbind() has.
   */
  private View viewSearchProject;

  private View viewCompanySign;

  private View viewCompanyNoticeRelease;

  private View viewDymanicManager;

  private View viewProjectAnalyze;

  private View viewCompanyCommonApply;

  private View viewSign;

  private View viewCommonApply;

  private View viewNoticeRelease;

  private View viewPersonalInduction;

  private View viewNormal1;

  private View viewNormal2;

  private View viewNormal3;

  private View viewPersonalInductionNormal;

  private View viewNav;

  private View viewBack;

  /**
   * Must run on the main thread, because it touches views and sets listeners. Every lookup throws
   * IllegalStateException if the id is missing from source, or if the view has the wrong type. The
   * quoted text names the field or method involved, so the error points at the broken binding.
   */
  @UiThread
  public DemandCompanyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the cast
    // field and the listener end up on the same view instance.
    View view;
    target.ll_menu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'll_menu2'", LinearLayout.class);
    // The view is found once and then cast separately, because the same instance must also be
    // stored in viewBackTop for unbinding.
    view = Utils.findRequiredView(source, R.id.backTop, "field 'backTop' and method 'backTop'");
    target.backTop = Utils.castView(view, R.id.backTop, "field 'backTop'", FloatingActionButton.class);
    viewBackTop = view;
    // The anonymous listener captures target, which is why the parameter is final. ButterKnife's
    // debouncing listener drops a click that arrives while another debounced click is still being
    // handled, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTop();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loadMore, "field 'loadMore' and method 'loadMore'");
    target.loadMore = Utils.castView(view, R.id.loadMore, "field 'loadMore'", TextView.class);
    viewLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadMore();
      }
    });
    target.ll_internalCompany = Utils.findRequiredViewAsType(source, R.id.ll_internalCompany, "field 'll_internalCompany'", LinearLayout.class);
    target.companyCover = Utils.findRequiredViewAsType(source, R.id.companyCover, "field 'companyCover'", ImageView.class);
    target.headBackground1 = Utils.findRequiredViewAsType(source, R.id.headBackground1, "field 'headBackground1'", ImageView.class);
    target.headBackground2 = Utils.findRequiredViewAsType(source, R.id.headBackground2, "field 'headBackground2'", ImageView.class);
    target.ll_internal_menu = Utils.findRequiredViewAsType(source, R.id.ll_internal_menu, "field 'll_internal_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.releasProject, "field 'releasProject' and method 'releasProject'");
    target.releasProject = Utils.castView(view, R.id.releasProject, "field 'releasProject'", LinearLayout.class);
    viewReleasProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releasProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.getOrder, "field 'getOrder' and method 'getOrder'");
    target.getOrder = Utils.castView(view, R.id.getOrder, "field 'getOrder'", LinearLayout.class);
    viewGetOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptOrder, "field 'acceptOrder' and method 'acceptOrder'");
    target.acceptOrder = Utils.castView(view, R.id.acceptOrder, "field 'acceptOrder'", LinearLayout.class);
    viewAcceptOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptOrder();
      }
    });
    // Clicks on kong and kong2 both go to equip(), so the fragment cannot tell from the call which
    // of the two was tapped.
    view = Utils.findRequiredView(source, R.id.kong, "field 'kong' and method 'equip'");
    target.kong = Utils.castView(view, R.id.kong, "field 'kong'", LinearLayout.class);
    viewKong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.equip();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateCover, "field 'updateCover' and method 'updateCover'");
    target.updateCover = Utils.castView(view, R.id.updateCover, "field 'updateCover'", TextView.class);
    viewUpdateCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCover();
      }
    });
    target.ll_administrator = Utils.findRequiredViewAsType(source, R.id.ll_administrator, "field 'll_administrator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_internalCommunication, "field 'll_internalCommunication' and method 'll_internalCommunication'");
    target.ll_internalCommunication = Utils.castView(view, R.id.ll_internalCommunication, "field 'll_internalCommunication'", LinearLayout.class);
    viewInternalCommunication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_internalCommunication();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyMyTodo, "field 'companyMyTodo' and method 'companyMyTodo'");
    target.companyMyTodo = Utils.castView(view, R.id.companyMyTodo, "field 'companyMyTodo'", LinearLayout.class);
    viewCompanyMyTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyMyTodo();
      }
    });
    target.ll_normalPerson = Utils.findRequiredViewAsType(source, R.id.ll_normalPerson, "field 'll_normalPerson'", LinearLayout.class);
    target.newBanner = Utils.findRequiredViewAsType(source, R.id.new_banner, "field 'newBanner'", Banner.class);
    // Second entry point into equip(), with its own field and its own listener reference.
    view = Utils.findRequiredView(source, R.id.kong2, "field 'kong2' and method 'equip'");
    target.kong2 = Utils.castView(view, R.id.kong2, "field 'kong2'", LinearLayout.class);
    viewKong2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.equip();
      }
    });
    view = Utils.findRequiredView(source, R.id.beta, "field 'beta' and method 'beta'");
    target.beta = Utils.castView(view, R.id.beta, "field 'beta'", ImageView.class);
    viewBeta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beta();
      }
    });
    // The description text says only "method" because no fragment field receives this view; only
    // the listener ties it to the fragment.
    view = Utils.findRequiredView(source, R.id.searchProject, "method 'searchProject'");
    viewSearchProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.companySign, "method 'companySign'");
    viewCompanySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companySign();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyNoticeRelease, "method 'companyNoticeRelease'");
    viewCompanyNoticeRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyNoticeRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.dymanicManager, "method 'dymanicManager'");
    viewDymanicManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dymanicManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.projectAnalyze, "method 'projectAnalyze'");
    viewProjectAnalyze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.projectAnalyze();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyCommonApply, "method 'companyCommonApply'");
    viewCompanyCommonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyCommonApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "method 'sign'");
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.commonApply, "method 'commonApply'");
    viewCommonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commonApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeRelease, "method 'noticeRelease'");
    viewNoticeRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noticeRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personalInduction, "method 'll_personalInduction'");
    viewPersonalInduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_personalInduction();
      }
    });
    // normal_1, normal_2 and normal_3 all call the parameterless normalClick(), so the clicked
    // view is not passed on to the fragment.
    view = Utils.findRequiredView(source, R.id.normal_1, "method 'normalClick'");
    viewNormal1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.normalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_2, "method 'normalClick'");
    viewNormal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.normalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_3, "method 'normalClick'");
    viewNormal3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.normalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personalInduction_normal, "method 'll_personalInduction_normal'");
    viewPersonalInductionNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_personalInduction_normal();
      }
    });
    // The iv_nav and iv_back views are bound for clicks only, like the block above, and call the
    // fragment methods of the same names.
    view = Utils.findRequiredView(source, R.id.iv_nav, "method 'iv_nav'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise fail later on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected even while
    // the fragment instance lives on.
    target.ll_menu2 = null;
    target.backTop = null;
    target.searchEdit = null;
    target.loadMore = null;
    target.ll_internalCompany = null;
    target.companyCover = null;
    target.headBackground1 = null;
    target.headBackground2 = null;
    target.ll_internal_menu = null;
    target.releasProject = null;
    target.getOrder = null;
    target.acceptOrder = null;
    target.kong = null;
    target.updateCover = null;
    target.ll_administrator = null;
    target.ll_internalCommunication = null;
    target.companyMyTodo = null;
    target.ll_normalPerson = null;
    target.newBanner = null;
    target.kong2 = null;
    target.beta = null;

    // Each listener holds the target, so it is removed before the private reference is dropped.
    // After the reference is nulled, this class could no longer reach that view to detach it.
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
    viewLoadMore.setOnClickListener(null);
    viewLoadMore = null;
    viewReleasProject.setOnClickListener(null);
    viewReleasProject = null;
    viewGetOrder.setOnClickListener(null);
    viewGetOrder = null;
    viewAcceptOrder.setOnClickListener(null);
    viewAcceptOrder = null;
    viewKong.setOnClickListener(null);
    viewKong = null;
    viewUpdateCover.setOnClickListener(null);
    viewUpdateCover = null;
    viewInternalCommunication.setOnClickListener(null);
    viewInternalCommunication = null;
    viewCompanyMyTodo.setOnClickListener(null);
    viewCompanyMyTodo = null;
    viewKong2.setOnClickListener(null);
    viewKong2 = null;
    viewBeta.setOnClickListener(null);
    viewBeta = null;
    viewSearchProject.setOnClickListener(null);
    viewSearchProject = null;
    viewCompanySign.setOnClickListener(null);
    viewCompanySign = null;
    viewCompanyNoticeRelease.setOnClickListener(null);
    viewCompanyNoticeRelease = null;
    viewDymanicManager.setOnClickListener(null);
    viewDymanicManager = null;
    viewProjectAnalyze.setOnClickListener(null);
    viewProjectAnalyze = null;
    viewCompanyCommonApply.setOnClickListener(null);
    viewCompanyCommonApply = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewCommonApply.setOnClickListener(null);
    viewCommonApply = null;
    viewNoticeRelease.setOnClickListener(null);
    viewNoticeRelease = null;
    viewPersonalInduction.setOnClickListener(null);
    viewPersonalInduction = null;
    viewNormal1.setOnClickListener(null);
    viewNormal1 = null;
    viewNormal2.setOnClickListener(null);
    viewNormal2 = null;
    viewNormal3.setOnClickListener(null);
    viewNormal3 = null;
    viewPersonalInductionNormal.setOnClickListener(null);
    viewPersonalInductionNormal = null;
    viewNav.setOnClickListener(null);
    viewNav = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last, so the null check at the top rejects any repeated call.
    this.target = null;
  }
}
