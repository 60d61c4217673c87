/*
 * Connects WZProductPriceSetActivity's nine view fields to its layout by id and sends clicks on
 * four of them to addOnClick, sureOnClick, addColumn and resetOnClick. Each clickable view is
 * first found as a plain View and then cast to its field type. It is also kept in a field of its
 * own so that unbind can remove its listener. The listeners are DebouncingOnClickListener, which
 * drops further clicks until the first one has been handled, so a quick double tap does not run a
 * handler twice. unbind nulls the fields and listeners, and throws if called a second time.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZProductPriceSetActivity_ViewBinding<T extends WZProductPriceSetActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept only for unbind, where their listeners are removed.
   */
  private View addLineView;

  private View sureButtonView;

  private View addColumnView;

  private View resetButtonView;

  @UiThread
  public WZProductPriceSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.wzPriceSetToolbar = Utils.findRequiredViewAsType(source, R.id.wz_priceSet_toolbar, "field 'wzPriceSetToolbar'", Toolbar.class);
    // The description names both the field and the method and is used in the exception if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.wz_priceSet_addLine, "field 'wzCustomAddLine' and method 'addOnClick'");
    target.wzCustomAddLine = Utils.castView(view, R.id.wz_priceSet_addLine, "field 'wzCustomAddLine'", TextView.class);
    addLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    target.wzPriceSetRecycler = Utils.findRequiredViewAsType(source, R.id.wz_priceSetRecycler, "field 'wzPriceSetRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wz_priceSet_sureBtn, "field 'wzPriceSetSureBtn' and method 'sureOnClick'");
    target.wzPriceSetSureBtn = Utils.castView(view, R.id.wz_priceSet_sureBtn, "field 'wzPriceSetSureBtn'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureOnClick();
      }
    });
    // The two title fields get no listeners; the activity only reads and sets their text.
    target.wzPriceSet1 = Utils.findRequiredViewAsType(source, R.id.wz_priceSet_1, "field 'wzPriceSet1'", EditText.class);
    target.wzPriceSet2 = Utils.findRequiredViewAsType(source, R.id.wz_priceSet_2, "field 'wzPriceSet2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addColumn, "field 'addColumn' and method 'addColumn'");
    target.addColumn = Utils.castView(view, R.id.addColumn, "field 'addColumn'", ImageView.class);
    addColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addColumn();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_reset_sureBtn, "field 'wzResetSureBtn' and method 'resetOnClick'");
    target.wzResetSureBtn = Utils.castView(view, R.id.wz_reset_sureBtn, "field 'wzResetSureBtn'", Button.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.wzPriceSetToolbar = null;
    target.wzCustomAddLine = null;
    target.wzPriceSetRecycler = null;
    target.wzPriceSetSureBtn = null;
    target.wzPriceSet1 = null;
    target.wzPriceSet2 = null;
    target.addColumn = null;
    target.wzResetSureBtn = null;

    // Removing the listeners drops the views' hold on the target, whose methods the listeners
    // call.
    addLineView.setOnClickListener(null);
    addLineView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    addColumnView.setOnClickListener(null);
    addColumnView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;

    this.target = null;
  }
}
