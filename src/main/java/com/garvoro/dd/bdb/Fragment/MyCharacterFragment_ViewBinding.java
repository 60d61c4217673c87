/*
 * Binds a MyCharacterFragment's layout to its fields: a back image, a title, and nine role rows,
 * each a RelativeLayout paired with a CheckBox. The back image and all nine rows send their taps
 * to the fragment's single viewsOnClick, which must tell them apart by the clicked view. The
 * checkboxes get no listener here, so any change to their checked state has to come from code that
 * handles the row taps. The constructor throws if any required id is missing or has the wrong
 * type. unbind nulls all twenty fragment fields, detaches the ten listeners, and works only once.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class MyCharacterFragment_ViewBinding<T extends MyCharacterFragment> implements Unbinder {
  protected T target;

  /**
   * One stored reference per clickable view, ten in all, so unbind can remove each listener even
   * though the matching fragment field has already been cleared.
   */
  private View viewImgBack;
  private View viewRlNormalUser;
  private View viewRlWorker;
  private View viewRlPersonalStore;
  private View viewRlCompanyUser;
  private View viewRlWorkerCompany;
  private View viewRlCompanyStore;
  private View viewRlAdmin;
  private View viewRlProjectManager;
  private View viewRlOther;

  /**
   * Runs on the UI thread with the fragment and the root of its inflated layout. Every lookup goes
   * through source, so all ids must exist in that layout.
   */
  @UiThread
  public MyCharacterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message string names both the field and the method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'viewsOnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced so a quick double tap on back produces one viewsOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each role follows the same two steps: a typed lookup for the checkbox, then a row lookup
    // that is stored and given a click listener. Adding a role means adding a field here, one to
    // the nulling block and, if the row is clickable, a listener removal in unbind.
    target.cbsNormalUser = Utils.findRequiredViewAsType(source, R.id.cbs_normal_user, "field 'cbsNormalUser'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_normal_user, "field 'rlNormalUser' and method 'viewsOnClick'");
    target.rlNormalUser = Utils.castView(view, R.id.rl_normal_user, "field 'rlNormalUser'", RelativeLayout.class);
    viewRlNormalUser = view;
    // The row, not the checkbox, receives the tap, so viewsOnClick gets the RelativeLayout as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.cbsWorker = Utils.findRequiredViewAsType(source, R.id.cbs_worker, "field 'cbsWorker'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_worker, "field 'rlWorker' and method 'viewsOnClick'");
    target.rlWorker = Utils.castView(view, R.id.rl_worker, "field 'rlWorker'", RelativeLayout.class);
    viewRlWorker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Personal store pair, bound in the same way as the rows above.
    target.cbsPersonalStore = Utils.findRequiredViewAsType(source, R.id.cbs_personal_store, "field 'cbsPersonalStore'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_store, "field 'rlPersonalStore' and method 'viewsOnClick'");
    target.rlPersonalStore = Utils.castView(view, R.id.rl_personal_store, "field 'rlPersonalStore'", RelativeLayout.class);
    viewRlPersonalStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.cbsCompanyUser = Utils.findRequiredViewAsType(source, R.id.cbs_company_user, "field 'cbsCompanyUser'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_company_user, "field 'rlCompanyUser' and method 'viewsOnClick'");
    target.rlCompanyUser = Utils.castView(view, R.id.rl_company_user, "field 'rlCompanyUser'", RelativeLayout.class);
    viewRlCompanyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.cbsWorkerCompany = Utils.findRequiredViewAsType(source, R.id.cbs_worker_company, "field 'cbsWorkerCompany'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_worker_company, "field 'rlWorkerCompany' and method 'viewsOnClick'");
    target.rlWorkerCompany = Utils.castView(view, R.id.rl_worker_company, "field 'rlWorkerCompany'", RelativeLayout.class);
    viewRlWorkerCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Company store pair. Its row click also reaches viewsOnClick.
    target.cbsCompanyStore = Utils.findRequiredViewAsType(source, R.id.cbs_company_store, "field 'cbsCompanyStore'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_company_store, "field 'rlCompanyStore' and method 'viewsOnClick'");
    target.rlCompanyStore = Utils.castView(view, R.id.rl_company_store, "field 'rlCompanyStore'", RelativeLayout.class);
    viewRlCompanyStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.cbsAdmin = Utils.findRequiredViewAsType(source, R.id.cbs_admin, "field 'cbsAdmin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_admin, "field 'rlAdmin' and method 'viewsOnClick'");
    target.rlAdmin = Utils.castView(view, R.id.rl_admin, "field 'rlAdmin'", RelativeLayout.class);
    viewRlAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.cbsProjectManager = Utils.findRequiredViewAsType(source, R.id.cbs_project_manager, "field 'cbsProjectManager'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_project_manager, "field 'rlProjectManager' and method 'viewsOnClick'");
    target.rlProjectManager = Utils.castView(view, R.id.rl_project_manager, "field 'rlProjectManager'", RelativeLayout.class);
    viewRlProjectManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Last pair. After this the constructor has stored ten clickable views and set twenty fragment
    // fields.
    target.cbsOther = Utils.findRequiredViewAsType(source, R.id.cbs_other, "field 'cbsOther'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'rlOther' and method 'viewsOnClick'");
    target.rlOther = Utils.castView(view, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    viewRlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so any subclass that overrides unbind must call this version or the fields
   * and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the fragment no longer holds views from a destroyed layout. Code
    // that runs afterwards must expect these fields to be null.
    target.imgBack = null;
    target.tvTitle = null;
    target.cbsNormalUser = null;
    target.rlNormalUser = null;
    target.cbsWorker = null;
    target.rlWorker = null;
    target.cbsPersonalStore = null;
    target.rlPersonalStore = null;
    target.cbsCompanyUser = null;
    target.rlCompanyUser = null;
    target.cbsWorkerCompany = null;
    target.rlWorkerCompany = null;
    target.cbsCompanyStore = null;
    target.rlCompanyStore = null;
    target.cbsAdmin = null;
    target.rlAdmin = null;
    target.cbsProjectManager = null;
    target.rlProjectManager = null;
    target.cbsOther = null;
    target.rlOther = null;

    // Detaching each listener drops the anonymous class's reference to the fragment, so the view
    // tree no longer keeps it alive.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlNormalUser.setOnClickListener(null);
    viewRlNormalUser = null;
    viewRlWorker.setOnClickListener(null);
    viewRlWorker = null;
    viewRlPersonalStore.setOnClickListener(null);
    viewRlPersonalStore = null;
    viewRlCompanyUser.setOnClickListener(null);
    viewRlCompanyUser = null;
    viewRlWorkerCompany.setOnClickListener(null);
    viewRlWorkerCompany = null;
    viewRlCompanyStore.setOnClickListener(null);
    viewRlCompanyStore = null;
    viewRlAdmin.setOnClickListener(null);
    viewRlAdmin = null;
    viewRlProjectManager.setOnClickListener(null);
    viewRlProjectManager = null;
    viewRlOther.setOnClickListener(null);
    viewRlOther = null;

    // Cleared last. It is the flag the guard above checks.
    this.target = null;
  }
}
