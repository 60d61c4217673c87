/*
 * Wires a work-log layout into a DemandWorkLog instance. The constructor resolves the title,
 * toolbar, empty-state views, root container and two buttons from the source view and assigns them
 * to the target's fields. Debounced taps on the supervise button go to superviserOnClick, and taps
 * on the add button go to addWorkOnClick. unbind clears every field and both listeners and marks
 * the binding spent, so it may run once per constructed binding.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandWorkLog_ViewBinding<T extends DemandWorkLog> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the supervise button's listener after the target's field
   * has been nulled.
   */
  private View superviseBtnView;

  private View providerAddView;

  @UiThread
  public DemandWorkLog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    // The view is looked up once with findRequiredView and then cast with castView, so the same
    // view serves both the field and the click handler. A view of the wrong type fails with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.worklog_commit_SuperviseBtn, "field 'worklogCommitSuperviseBtn' and method 'superviserOnClick'");
    target.worklogCommitSuperviseBtn = Utils.castView(view, R.id.worklog_commit_SuperviseBtn, "field 'worklogCommitSuperviseBtn'", Button.class);
    superviseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superviserOnClick();
      }
    });
    target.worklogEmpty = Utils.findRequiredViewAsType(source, R.id.worklog_empty, "field 'worklogEmpty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.worklogRootview = Utils.findRequiredViewAsType(source, R.id.worklog_rootview, "field 'worklogRootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qy_provider_add, "field 'qyProviderAdd' and method 'addWorkOnClick'");
    target.qyProviderAdd = Utils.castView(view, R.id.qy_provider_add, "field 'qyProviderAdd'", Button.class);
    providerAddView = view;
    // Debounced like the supervise button: a repeated tap arriving before the first is handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWorkOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.worklogCommitSuperviseBtn = null;
    target.worklogEmpty = null;
    target.tv_empty = null;
    target.worklogRootview = null;
    target.qyProviderAdd = null;

    // The target's fields are already null at this point, so the listeners are removed through the
    // saved views.
    superviseBtnView.setOnClickListener(null);
    superviseBtnView = null;
    providerAddView.setOnClickListener(null);
    providerAddView = null;

    this.target = null;
  }
}
