/*
 * Connects RequestPayoutActivity to its layout. The constructor looks up four views into the
 * activity's fields and attaches click listeners that call request_whole_money, back and
 * request_submit. It keeps each clicked view so that unbind can detach its listener, and unbind
 * then clears the fields, the listeners and the target.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class RequestPayoutActivity_ViewBinding<T extends RequestPayoutActivity> implements Unbinder {
  protected T target;

  private View requestWholeMoneyView;

  private View backView;

  private View requestSubmitView;

  @UiThread
  public RequestPayoutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time instead of later.
    target.payable = Utils.findRequiredViewAsType(source, R.id.payable, "field 'payable'", TextView.class);
    target.request_money = Utils.findRequiredViewAsType(source, R.id.request_money, "field 'request_money'", EditText.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    target.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request_whole_money, "method 'request_whole_money'");
    requestWholeMoneyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.request_whole_money();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_submit, "method 'request_submit'");
    requestSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.request_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payable = null;
    target.request_money = null;
    target.reason = null;
    target.project_name = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through them.
    requestWholeMoneyView.setOnClickListener(null);
    requestWholeMoneyView = null;
    backView.setOnClickListener(null);
    backView = null;
    requestSubmitView.setOnClickListener(null);
    requestSubmitView = null;

    this.target = null;
  }
}
