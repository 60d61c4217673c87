/*
 * Binds the fragment's drop-down menu view into its mDrop field when constructed and clears that
 * field on unbind; a second unbind throws because target is nulled at the end of the first.
 */
package com.garvoro.dd.Team.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.DropDownWindow;

public class TeamsFragment_ViewBinding<T extends TeamsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamsFragment_ViewBinding(T target, View source) {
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
