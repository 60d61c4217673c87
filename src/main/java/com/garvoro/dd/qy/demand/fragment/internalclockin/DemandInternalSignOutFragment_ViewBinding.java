/*
 * Connects the sign-out fragment's fields to views found in its layout and routes clicks on the
 * sign row to its signClick method. The constructor looks up each view by id and fails fast if one
 * is missing. unbind reverses this: it nulls every field, detaches the click listener and marks
 * the binding cleared, so it may run only once.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalSignOutFragment_ViewBinding<T extends DemandInternalSignOutFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the sign row after the target's own rlSign
   * field has been nulled.
   */
  private View rlSignView;

  @UiThread
  public DemandInternalSignOutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.internalSignToolbar = Utils.findRequiredViewAsType(source, R.id.internalSignToolbar, "field 'internalSignToolbar'", Toolbar.class);
    target.signTime = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'signTime'", TextView.class);
    target.nowAddress = Utils.findRequiredViewAsType(source, R.id.now_address, "field 'nowAddress'", TextView.class);
    View view;
    // Looked up once as a plain View because it serves both the rlSign field and the click
    // handler; the description names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'signClick'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", LinearLayout.class);
    rlSignView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap calls signClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    target.ll_Sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_Sign'", LinearLayout.class);
    target.emptyRuler = Utils.findRequiredViewAsType(source, R.id.emptyRuler, "field 'emptyRuler'", LinearLayout.class);
    target.signInOrOut = Utils.findRequiredViewAsType(source, R.id.signInOrOut, "field 'signInOrOut'", TextView.class);
    target.signTip = Utils.findRequiredViewAsType(source, R.id.signTip, "field 'signTip'", TextView.class);
    target.signMsg = Utils.findRequiredViewAsType(source, R.id.signMsg, "field 'signMsg'", TextView.class);
    // Uses the signTime id, which is a different view from the sign_time one bound to the signTime
    // field above.
    target.signSuccessTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'signSuccessTime'", TextView.class);
    target.llSignSuccess = Utils.findRequiredViewAsType(source, R.id.ll_sign_success, "field 'llSignSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.internalSignToolbar = null;
    target.signTime = null;
    target.nowAddress = null;
    target.rlSign = null;
    target.ll_Sign = null;
    target.emptyRuler = null;
    target.signInOrOut = null;
    target.signTip = null;
    target.signMsg = null;
    target.signSuccessTime = null;
    target.llSignSuccess = null;

    // The anonymous listener holds the target, so it is detached before the references are
    // dropped.
    rlSignView.setOnClickListener(null);
    rlSignView = null;

    this.target = null;
  }
}
