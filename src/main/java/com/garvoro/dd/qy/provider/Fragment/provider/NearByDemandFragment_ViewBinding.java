/*
 * Binds and releases NearByDemandFragment's refresh layout, list and empty-state text, looked up
 * by id in its root view. tagView is not handled here, because the fragment takes it from its list
 * header.
 */
package com.garvoro.dd.qy.provider.Fragment.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvoro.dd.R;

public class NearByDemandFragment_ViewBinding<T extends NearByDemandFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type, so the layout must define all three ids.
   */
  @UiThread
  public NearByDemandFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
  }

  /**
   * Clears the bound fields and the target. Calling it a second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.listview = null;
    target.emptyView = null;

    this.target = null;
  }
}
