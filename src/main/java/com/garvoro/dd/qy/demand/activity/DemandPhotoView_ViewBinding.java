/*
 * Binds the image pager of DemandPhotoView into the target's field. unbind() nulls it and clears
 * the target; a second call throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

public class DemandPhotoView_ViewBinding<T extends DemandPhotoView> implements Unbinder {
  protected T target;

  @UiThread
  public DemandPhotoView_ViewBinding(T target, View source) {
    this.target = target;

    target.qyDemandPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.qy_demand_photoViewPager, "field 'qyDemandPhotoViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyDemandPhotoViewPager = null;

    this.target = null;
  }
}
