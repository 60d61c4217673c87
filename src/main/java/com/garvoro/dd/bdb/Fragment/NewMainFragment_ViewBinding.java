/*
 * Wires the main fragment's layout to its fields and click handlers, and undoes that wiring on
 * request. The constructor looks up each required view in the given root by ID and stores it in
 * the fragment's fields. Clickable views also get debounced listeners that call the fragment's
 * handler methods, and those views are kept in this object's own fields. unbind() must follow the
 * constructor and run only once: it clears the fragment's fields, detaches each listener and drops
 * the stored views, then clears target so a second call throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;
import com.youth.banner.Banner;

/**
 * Generic over the fragment type, so a subclass of NewMainFragment is bound with the same lookups;
 * target is the fragment being filled in and stays non-null from construction until unbind() ends.
 */
public class NewMainFragment_ViewBinding<T extends NewMainFragment> implements Unbinder {
  protected T target;

  /**
   * Each view* field holds a view that was given a click listener, so unbind() can remove that
   * listener; views bound only as fields, such as the banners or the toolbar, have no entry here.
   */
  private View viewTvFamily;

  private View viewTvCom;

  private View viewTvStore;

  private View viewTvManager;

  private View viewFindEle;

  private View viewFindCompany;

  private View viewFindEquip;

  private View viewFindWorker;

  private View viewIvManager;

  private View viewLlBanner3;

  private View viewTvAnswer;

  private View viewMoreMsg;

  /**
   * viewSp1 to viewSp4 and viewMoreMsg hold views that have a click handler but no matching field
   * on the fragment, so these references are the only way unbind() can reach them.
   */
  private View viewSp1;

  private View viewSp2;

  private View viewSp3;

  private View viewSp4;

  /**
   * Must run on the UI thread after source's hierarchy holds every ID used below; a missing ID or
   * a view of the wrong class makes the lookup throw, and the quoted description names the field
   * or method in that error.
   */
  @UiThread
  public NewMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is looked up once, cast into the fragment field,
    // saved for unbind(), then given its listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'banner'", Banner.class);
    target.newBanner = Utils.findRequiredViewAsType(source, R.id.new_banner, "field 'newBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_family, "field 'mTvFamily' and method 'tv_family'");
    target.mTvFamily = Utils.castView(view, R.id.tv_family, "field 'mTvFamily'", TextView.class);
    viewTvFamily = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before the main
    // thread has re-enabled clicks, so a quick double tap calls tv_family() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_family();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com, "field 'mTvCom' and method 'tv_com'");
    target.mTvCom = Utils.castView(view, R.id.tv_com, "field 'mTvCom'", TextView.class);
    viewTvCom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_com();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'tv_store'");
    target.mTvStore = Utils.castView(view, R.id.tv_store, "field 'mTvStore'", TextView.class);
    viewTvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_store();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'mTvManager' and method 'tv_manager'");
    target.mTvManager = Utils.castView(view, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    viewTvManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_manager();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_ele, "field 'mFindEle' and method 'find_ele'");
    target.mFindEle = Utils.castView(view, R.id.find_ele, "field 'mFindEle'", TextView.class);
    viewFindEle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.find_ele();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_company, "field 'mFindCompany' and method 'find_company'");
    target.mFindCompany = Utils.castView(view, R.id.find_company, "field 'mFindCompany'", TextView.class);
    viewFindCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.find_company();
      }
    });
    // find_store is bound as a field only and gets no click listener, unlike the other find_*
    // views around it.
    target.mFindStore = Utils.findRequiredViewAsType(source, R.id.find_store, "field 'mFindStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_equip, "field 'mFindEquip' and method 'find_equip'");
    target.mFindEquip = Utils.castView(view, R.id.find_equip, "field 'mFindEquip'", TextView.class);
    viewFindEquip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.find_equip();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_worker, "field 'mFindWorker' and method 'find_worker'");
    target.mFindWorker = Utils.castView(view, R.id.find_worker, "field 'mFindWorker'", TextView.class);
    viewFindWorker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.find_worker();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banner_manager, "field 'mIvManager' and method 'iv_manager'");
    target.mIvManager = Utils.castView(view, R.id.rl_banner_manager, "field 'mIvManager'", RelativeLayout.class);
    viewIvManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_manager();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.pLv = Utils.findRequiredViewAsType(source, R.id.parent_lv, "field 'pLv'", ListView.class);
    target.cLv = Utils.findRequiredViewAsType(source, R.id.child_lv, "field 'cLv'", TagTextView.class);
    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.dlRecycler, "field 'mXrvList'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav'", NavigationView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.toolbarScrollView, "field 'scrollView'", ToolBarForScrollView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.iv_my_msg, "field 'msg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_banner3, "field 'll_banner3' and method 'll_banner3'");
    target.ll_banner3 = Utils.castView(view, R.id.ll_banner3, "field 'll_banner3'", LinearLayout.class);
    viewLlBanner3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_banner3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer' and method 'findAnswer'");
    target.mTvAnswer = Utils.castView(view, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    viewTvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.findAnswer();
      }
    });
    // moreMsg and the sp views are looked up with findRequiredView alone because the fragment has
    // no field for them; only the click is wired.
    view = Utils.findRequiredView(source, R.id.moreMsg, "method 'moreMsg'");
    viewMoreMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moreMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.sp1, "method 'spCompany'");
    viewSp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four sp views call the same spCompany handler and pass the clicked view, so any
        // difference in handling among them has to come from that argument.
        target.spCompany(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp2, "method 'spCompany'");
    viewSp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spCompany(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp3, "method 'spCompany'");
    viewSp3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spCompany(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp4, "method 'spCompany'");
    viewSp4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spCompany(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets target to null at
   * its end; an override must call this one, as CallSuper marks.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment lives on, and later code sees null instead of stale views.
    target.banner = null;
    target.newBanner = null;
    target.mTvFamily = null;
    target.mTvCom = null;
    target.mTvStore = null;
    target.mTvManager = null;
    target.mFindEle = null;
    target.mFindCompany = null;
    target.mFindStore = null;
    target.mFindEquip = null;
    target.mFindWorker = null;
    target.mIvManager = null;
    target.mToolbar = null;
    target.companyName = null;
    target.pLv = null;
    target.cLv = null;
    target.mXrvList = null;
    target.drawer = null;
    target.nav = null;
    target.scrollView = null;
    target.msg = null;
    target.ll_banner3 = null;
    target.mTvAnswer = null;

    // Removing each listener breaks the link from the views back to the fragment, since every
    // anonymous listener captures target.
    viewTvFamily.setOnClickListener(null);
    viewTvFamily = null;
    viewTvCom.setOnClickListener(null);
    viewTvCom = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewTvManager.setOnClickListener(null);
    viewTvManager = null;
    viewFindEle.setOnClickListener(null);
    viewFindEle = null;
    viewFindCompany.setOnClickListener(null);
    viewFindCompany = null;
    viewFindEquip.setOnClickListener(null);
    viewFindEquip = null;
    viewFindWorker.setOnClickListener(null);
    viewFindWorker = null;
    viewIvManager.setOnClickListener(null);
    viewIvManager = null;
    viewLlBanner3.setOnClickListener(null);
    viewLlBanner3 = null;
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewMoreMsg.setOnClickListener(null);
    viewMoreMsg = null;
    viewSp1.setOnClickListener(null);
    viewSp1 = null;
    viewSp2.setOnClickListener(null);
    viewSp2 = null;
    viewSp3.setOnClickListener(null);
    viewSp3 = null;
    viewSp4.setOnClickListener(null);
    viewSp4 = null;

    // Cleared last so the check at the top of this method fails on any repeated call.
    this.target = null;
  }
}
