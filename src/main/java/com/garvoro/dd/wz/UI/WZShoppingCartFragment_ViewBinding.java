/*
 * Connects a WZShoppingCartFragment to its layout by id. pay_record is both stored in payRecord
 * and wired to payRecordOnClick; img_back is wired to img_back without being stored; viewpager,
 * dynamic_pager_indicator and header fill vpager, dynamicPagerIndicator and toolbar. Both clicks
 * go through DebouncingOnClickListener. unbind clears the four fields, detaches both listeners and
 * nulls target, so a second call throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZShoppingCartFragment_ViewBinding<T extends WZShoppingCartFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View payRecordView;

  private View imgBackView;

  @UiThread
  public WZShoppingCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_record, "field 'payRecord' and method 'payRecordOnClick'");
    // castView fails with the given text if the view found is not a TextView.
    target.payRecord = Utils.castView(view, R.id.pay_record, "field 'payRecord'", TextView.class);
    payRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payRecordOnClick();
      }
    });
    // Each of these lookups fails if the id is missing or the view has a different type.
    target.vpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpager'", ViewPager.class);
    target.dynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'dynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.header, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.toolbar = null;

    // Detaching the listeners stops them from calling into a fragment whose views are gone.
    payRecordView.setOnClickListener(null);
    payRecordView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
