/*
 * Connects the publish activity's views when it is constructed. Each required view is found by id
 * and cast into its activity field, and each clickable one gets a debouncing listener that calls
 * the matching activity method. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind then clears the activity fields and the target, and it throws if called
 * twice.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Binds the two tab buttons, the pager and the submit button, and routes the clicks on them and on
 * the back arrow.
 */
public class WZProductPublishActivity_ViewBinding<T extends WZProductPublishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener, since the back arrow has no activity field.
   */
  private View imgBackView;

  private View baseBtnView;

  private View additionBtnView;

  private View submitView;

  @UiThread
  public WZProductPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast, because the same instance is stored
    // in the field and is also given the click listener.
    view = Utils.findRequiredView(source, R.id.base_btn, "field 'base_btn' and method 'setBase_btn'");
    target.base_btn = Utils.castView(view, R.id.base_btn, "field 'base_btn'", TextView.class);
    baseBtnView = view;
    // DebouncingOnClickListener drops a quick repeat tap, so a double tap calls setBase_btn only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBase_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.addition_btn, "field 'addition_btn' and method 'setAddition_btn'");
    target.addition_btn = Utils.castView(view, R.id.addition_btn, "field 'addition_btn'", TextView.class);
    additionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddition_btn();
      }
    });
    target.vpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'sureBtn' and method 'submit'");
    target.sureBtn = Utils.castView(view, R.id.submit, "field 'sureBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.base_btn = null;
    target.addition_btn = null;
    target.vpager = null;
    target.sureBtn = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    baseBtnView.setOnClickListener(null);
    baseBtnView = null;
    additionBtnView.setOnClickListener(null);
    additionBtnView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
