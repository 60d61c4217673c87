/*
 * Looks up the drop-down menu view by id and stores it in EquipFragment.mDrop, throwing if the
 * layout lacks it. unbind clears that field, and a second unbind throws because target is already
 * null.
 */
package com.garvoro.dd.gcc.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.DropDownWindow;

public class EquipFragment_ViewBinding<T extends EquipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EquipFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDrop = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDrop'", DropDownWindow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrop = null;

    this.target = null;
  }
}
