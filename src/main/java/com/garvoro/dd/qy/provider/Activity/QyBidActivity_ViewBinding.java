/*
 * Binds QyBidActivity's seven annotated views into its fields. Clicks on all_amount,
 * add_bidder_file and yes go to allAmount, addBidFile and yesOnClick. The three clicked views are
 * also kept here so unbind can remove their listeners after nulling the fields. Construction needs
 * the inflated layout, and a missing id or wrong widget type throws at that point.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class QyBidActivity_ViewBinding<T extends QyBidActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, which is how a repeated unbind is caught.
   */
  protected T target;

  private View allAmountView;

  private View addBidFileView;

  private View yesView;

  @UiThread
  public QyBidActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qyBidderToolBar = Utils.findRequiredViewAsType(source, R.id.qy_bidder_toolBar, "field 'qyBidderToolBar'", Toolbar.class);
    target.qyDemandMoney = Utils.findRequiredViewAsType(source, R.id.qy_demandMoney, "field 'qyDemandMoney'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    // all_amount is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.all_amount, "field 'allAmount' and method 'allAmount'");
    target.allAmount = Utils.castView(view, R.id.all_amount, "field 'allAmount'", TextView.class);
    allAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAmount();
      }
    });
    target.uploadPriceFile = Utils.findRequiredViewAsType(source, R.id.upload_priceFile, "field 'uploadPriceFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_bidder_file, "field 'addBidFile' and method 'addBidFile'");
    target.addBidFile = Utils.castView(view, R.id.add_bidder_file, "field 'addBidFile'", TextView.class);
    addBidFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBidFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'yesOnClick'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", Button.class);
    yesView = view;
    // Taps on yes go through the debouncing listener, so rapid repeat taps are suppressed before
    // yesOnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no views once unbind returns.
    target.qyBidderToolBar = null;
    target.qyDemandMoney = null;
    target.amount = null;
    target.allAmount = null;
    target.uploadPriceFile = null;
    target.addBidFile = null;
    target.yes = null;

    // Each listener captured target, so detaching them stops the views from referencing the
    // activity.
    allAmountView.setOnClickListener(null);
    allAmountView = null;
    addBidFileView.setOnClickListener(null);
    addBidFileView = null;
    yesView.setOnClickListener(null);
    yesView = null;

    this.target = null;
  }
}
