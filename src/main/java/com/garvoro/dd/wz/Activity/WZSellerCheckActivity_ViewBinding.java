/*
 * Wires WZSellerCheckActivity's annotated fields and click handlers. The constructor looks up each
 * id in source, assigns the matching fields, and attaches debouncing click listeners that call the
 * activity's methods. Views that carry a listener are kept in private fields so unbind can detach
 * them and then drop every reference.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZSellerCheckActivity_ViewBinding<T extends WZSellerCheckActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View sellerAreaView;

  private View btnCommitView;

  private View selectLogoView;

  private View selectLicenseView;

  @UiThread
  public WZSellerCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.select_logo, "field 'select_logo' and method 'imgClick'");
    target.select_logo = Utils.castView(view, R.id.select_logo, "field 'select_logo'", ImageView.class);
    selectLogoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Logo and licence share imgClick, which tells them apart by v's id.
        target.imgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_license, "field 'select_license' and method 'imgClick'");
    target.select_license = Utils.castView(view, R.id.select_license, "field 'select_license'", ImageView.class);
    selectLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClick(v);
      }
    });
    // Plain EditTexts only need a typed lookup and get no listener.
    target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", EditText.class);
    target.seller_description = Utils.findRequiredViewAsType(source, R.id.seller_description, "field 'seller_description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.seller_area, "field 'seller_area' and method 'areaOnClick'");
    target.seller_area = Utils.castView(view, R.id.seller_area, "field 'seller_area'", TextView.class);
    sellerAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.areaOnClick();
      }
    });
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // img_back and btn_commit are bound for clicks only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select_logo = null;
    target.select_license = null;
    target.seller_name = null;
    target.seller_description = null;
    target.seller_area = null;
    target.person = null;
    target.phone = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    selectLogoView.setOnClickListener(null);
    selectLogoView = null;
    selectLicenseView.setOnClickListener(null);
    selectLicenseView = null;
    sellerAreaView.setOnClickListener(null);
    sellerAreaView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
