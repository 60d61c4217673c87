/*
 * Injects WZFillOutInfoFragment's six views and routes clicks on the back image, the company row
 * and the submit button to its viewsOnClick. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type. unbind reverses every step and may run only once.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZFillOutInfoFragment_ViewBinding<T extends WZFillOutInfoFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewExpressCompany;

  private View viewSubmit;

  @UiThread
  public WZFillOutInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The view is kept here so unbind can remove its listener after the fragment's field is
    // cleared.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and viewsOnClick compares it against its fields.
        target.viewsOnClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_express_company, "field 'mRlExpressCompany' and method 'viewsOnClick'");
    target.mRlExpressCompany = Utils.castView(view, R.id.rl_express_company, "field 'mRlExpressCompany'", RelativeLayout.class);
    viewExpressCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mEtCourierNumber = Utils.findRequiredViewAsType(source, R.id.et_courier_number, "field 'mEtCourierNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'viewsOnClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvExpressCompany = null;
    target.mRlExpressCompany = null;
    target.mEtCourierNumber = null;
    target.mBtnSubmit = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewExpressCompany.setOnClickListener(null);
    viewExpressCompany = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // A null target marks the binding as cleared, so a second unbind throws.
    this.target = null;
  }
}
