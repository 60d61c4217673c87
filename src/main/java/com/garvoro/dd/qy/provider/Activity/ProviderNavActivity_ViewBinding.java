/*
 * Wires the four clickable ids of ProviderNavActivity's layout to its handler methods and removes
 * those listeners on unbind. No view is stored into the activity. The binding keeps its own
 * reference to each clicked view so that unbind can detach it. The constructor must run after the
 * layout is inflated, and unbind may run only once.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class ProviderNavActivity_ViewBinding<T extends ProviderNavActivity> implements Unbinder {
  /**
   * Non-null while the listeners are attached. unbind clears it as its last step.
   */
  protected T target;

  private View homepageView;

  private View mineProjectView;

  private View logView;

  private View authenticationView;

  @UiThread
  public ProviderNavActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names only the method because this id is bound to a handler, not to a field.
    // That text is what appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.provider_homepage, "method 'provider_homepage'");
    homepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provider_homepage();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider_mineproject, "method 'provider_mineproject'");
    mineProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provider_mineproject();
      }
    });
    view = Utils.findRequiredView(source, R.id.provider_log, "method 'provider_log'");
    logView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provider_log();
      }
    });
    view = Utils.findRequiredView(source, R.id.authenrication, "method 'authenrication'");
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authenrication();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the previous call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching each listener drops its captured target, so the views no longer hold the activity.
    homepageView.setOnClickListener(null);
    homepageView = null;
    mineProjectView.setOnClickListener(null);
    mineProjectView = null;
    logView.setOnClickListener(null);
    logView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;

    this.target = null;
  }
}
