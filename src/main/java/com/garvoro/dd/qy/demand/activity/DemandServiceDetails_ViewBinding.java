/*
 * Connects the four @BindView fields of DemandServiceDetails to their views in source by id, and
 * unbind sets them back to null. No click handlers are wired. A missing id or a wrong view type
 * makes the required lookup throw.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandServiceDetails_ViewBinding<T extends DemandServiceDetails> implements Unbinder {
  /**
   * Becomes null after unbind, which is what the guard there checks.
   */
  protected T target;

  @UiThread
  public DemandServiceDetails_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.demand_service_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.demand_service_content, "field 'content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.demand_serviceImgs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_serviceDetails_toolBar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;
    target.recyclerView = null;
    target.toolbar = null;

    this.target = null;
  }
}
