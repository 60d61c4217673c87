/*
 * Binds WZShoppingCartActivity's pay record text, pager and indicator into its fields, and routes
 * taps on pay record and on the back image to payRecordOnClick and img_back. The two clickable
 * views are kept here so that unbind can remove their listeners. unbind nulls the three fields,
 * detaches both listeners and clears the target, and a second call throws.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZShoppingCartActivity_ViewBinding<T extends WZShoppingCartActivity> implements Unbinder {

  protected T target;

  private View viewPayRecord;

  private View viewImgBack;

  @UiThread
  public WZShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // pay_record is both a field and a click source, so one lookup serves both and the cast checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.pay_record, "field 'payRecord' and method 'payRecordOnClick'");
    target.payRecord = Utils.castView(view, R.id.pay_record, "field 'payRecord'", TextView.class);
    viewPayRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payRecordOnClick();
      }
    });
    target.vpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpager'", ViewPager.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'dynamicPagerIndicator'", DynamicPagerIndicator.class);
    // The back image has only a click method, so it is found but never cast or assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    viewImgBack = view;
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

    target.payRecord = null;
    target.vpager = null;
    target.dynamicPagerIndicator = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    viewPayRecord.setOnClickListener(null);
    viewPayRecord = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    this.target = null;
  }
}
