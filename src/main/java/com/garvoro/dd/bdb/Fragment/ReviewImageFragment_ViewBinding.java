/*
 * Binds ReviewImageFragment's HackyViewPager field from the layout, failing if the id is missing.
 * unbind clears the field and throws when it is called a second time.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.HackyViewPager;

/**
 * Holds the target until unbind. There are no click listeners to remove, only the pager field.
 */
public class ReviewImageFragment_ViewBinding<T extends ReviewImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReviewImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
