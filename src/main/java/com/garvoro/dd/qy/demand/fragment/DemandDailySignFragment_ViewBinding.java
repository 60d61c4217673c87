/*
 * Wires DemandDailySignFragment's eight view fields and its click handler to the inflated layout.
 * The constructor looks up each id as a required view of the expected type. rl_sign is fetched
 * once, kept in rlSignView, cast into the rlSign field and given a debouncing listener that calls
 * signClick. unbind throws if it was already called, sets every field to null, removes the click
 * listener through the kept view and drops the target.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandDailySignFragment_ViewBinding<T extends DemandDailySignFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rlSign so that unbind can still reach the view to remove its listener
   * after the field is set to null.
   */
  private View rlSignView;

  @UiThread
  public DemandDailySignFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.signTime = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'signTime'", TextView.class);
    target.nowAddress = Utils.findRequiredViewAsType(source, R.id.now_address, "field 'nowAddress'", TextView.class);
    // The description names both the field and the method, so a missing id produces an error that
    // points at both.
    rlSignView = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'signClick'");
    target.rlSign = Utils.castView(rlSignView, R.id.rl_sign, "field 'rlSign'", LinearLayout.class);
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls signClick once.
    rlSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    target.ll_Sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_Sign'", LinearLayout.class);
    target.signInOrOut = Utils.findRequiredViewAsType(source, R.id.signInOrOut, "field 'signInOrOut'", TextView.class);
    target.signMsg = Utils.findRequiredViewAsType(source, R.id.signMsg, "field 'signMsg'", TextView.class);
    // The id signTime fills signSuccessTime, while sign_time fills signTime; these are two
    // different views.
    target.signSuccessTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'signSuccessTime'", TextView.class);
    target.llSignSuccess = Utils.findRequiredViewAsType(source, R.id.ll_sign_success, "field 'llSignSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signTime = null;
    target.nowAddress = null;
    target.rlSign = null;
    target.ll_Sign = null;
    target.signInOrOut = null;
    target.signMsg = null;
    target.signSuccessTime = null;
    target.llSignSuccess = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    rlSignView.setOnClickListener(null);
    rlSignView = null;

    this.target = null;
  }
}
