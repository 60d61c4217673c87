/*
 * Binds CheckPriceFragment's views for ButterKnife: the constructor finds each required view in
 * the inflated layout, assigns it to the fragment field, and attaches debounced click listeners
 * that call search_bar, iv_back and iv_nav. unbind reverses this, nulling the fields and listeners
 * so that a second call fails.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.ToolBarForScrollView;

public class CheckPriceFragment_ViewBinding<T extends CheckPriceFragment> implements Unbinder {
  protected T target;

  private View searchBarView;

  private View backView;

  private View navView;

  @UiThread
  public CheckPriceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ToolBarForScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // search_bar is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar' and method 'search_bar'");
    target.search_bar = Utils.castView(view, R.id.search_bar, "field 'search_bar'", RelativeLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_bar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "method 'iv_nav'");
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_nav();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.scrollView = null;
    target.toolbar = null;
    target.search_bar = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    backView.setOnClickListener(null);
    backView = null;
    navView.setOnClickListener(null);
    navView = null;

    this.target = null;
  }
}
