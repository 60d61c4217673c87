/*
 * Wires a debounced click on the seller_phone view to WZStoreContractFragment.seller_phone; unbind
 * removes that listener and drops the references. The debouncing listener ignores extra clicks
 * that come in quick succession, so one tap opens the dialer once.
 */
package com.garvoro.dd.wz.UI.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZStoreContractFragment_ViewBinding<T extends WZStoreContractFragment> implements Unbinder {
  protected T target;

  private View sellerPhoneView;

  @UiThread
  public WZStoreContractFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.seller_phone, "method 'seller_phone'");
    sellerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seller_phone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener keeps the view from calling into a fragment that no longer has its
    // view.
    sellerPhoneView.setOnClickListener(null);
    sellerPhoneView = null;

    this.target = null;
  }
}
