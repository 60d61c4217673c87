/*
 * Binds WZAddressDetailFragment's views for ButterKnife: the constructor assigns eight required
 * views to fragment fields and attaches five debounced click listeners. The three region text
 * views serve as both fields and click targets, while img_back and add_btn are click-only. unbind
 * nulls every field and listener, then clears target so that a second call throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WZAddressDetailFragment_ViewBinding<T extends WZAddressDetailFragment> implements Unbinder {
  protected T target;

  private View provinceView;

  private View cityView;

  private View areaView;

  private View backView;

  private View addButtonView;

  /**
   * Must run on the UI thread after the layout is inflated, because every lookup is required and
   * fails if the id is absent.
   */
  @UiThread
  public WZAddressDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.detailReceiverName = Utils.findRequiredViewAsType(source, R.id.detail_receiver_name, "field 'detailReceiverName'", EditText.class);
    target.detailReceiverPhone = Utils.findRequiredViewAsType(source, R.id.detail_receiver_phone, "field 'detailReceiverPhone'", EditText.class);
    target.detailReceiverAddress = Utils.findRequiredViewAsType(source, R.id.detail_receiver_address, "field 'detailReceiverAddress'", EditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    // The province, city and area views are looked up once, stored as fields, and also kept here
    // so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.wz_province, "field 'wzProvince' and method 'chooseProvince'");
    target.wzProvince = Utils.castView(view, R.id.wz_province, "field 'wzProvince'", TextView.class);
    provinceView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens only one region
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.wz_city, "field 'wzCity' and method 'chooseCity'");
    target.wzCity = Utils.castView(view, R.id.wz_city, "field 'wzCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wz_area, "field 'wzArea' and method 'chooseArea'");
    target.wzArea = Utils.castView(view, R.id.wz_area, "field 'wzArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseArea();
      }
    });
    // img_back and add_btn have no fragment field; they are kept only so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Taps on add_btn reach createAddress, which does the validation and the create or update.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'createAddress'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment detect a destroyed view, as getWZAddressDetail does.
    target.detailReceiverName = null;
    target.detailReceiverPhone = null;
    target.detailReceiverAddress = null;
    target.titleView = null;
    target.wzProvince = null;
    target.wzCity = null;
    target.llCity = null;
    target.wzArea = null;

    // Detaching each listener stops the views from holding the fragment after unbinding.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    backView.setOnClickListener(null);
    backView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    this.target = null;
  }
}
