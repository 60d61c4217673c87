/*
 * Binds ProjectFragment's mDrop to the required DropDownWindow with id dropDownMenu in the source
 * view, and unbind sets that field and the stored target to null, throwing if the bindings were
 * already cleared.
 */
package com.garvoro.dd.Team.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.DropDownWindow;

public class ProjectFragment_ViewBinding<T extends ProjectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectFragment_ViewBinding(T target, View source) {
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
