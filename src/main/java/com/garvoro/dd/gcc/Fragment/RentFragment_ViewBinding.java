/*
 * Binds RentFragment.mDrop to the required dropDownMenu view and clears it on unbind. The target
 * is set to null after the first unbind, so a second unbind throws IllegalStateException.
 */
package com.garvoro.dd.gcc.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.DropDownWindow;

public class RentFragment_ViewBinding<T extends RentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDrop = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDrop'", DropDownWindow.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrop = null;

    this.target = null;
  }
}
