/*
 * Assigns RecommendStoreActivity's title text, toolbar and recycler fields from the inflated
 * layout and clears them on unbind. No listeners are involved, so the binding keeps nothing
 * besides target.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class RecommendStoreActivity_ViewBinding<T extends RecommendStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces at bind time.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_provider_recommend_toolbar, "field 'toolbar'", Toolbar.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.provider_recommend_store_recycler, "field 'recommendRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.recommendRecycler = null;

    this.target = null;
  }
}
