/*
 * Binds the five views of NewMainActivity's layout into its fields by id and clears them again on
 * unbind. findRequiredViewAsType throws when an id is absent or the view has another type, so the
 * layout must contain all five views with matching classes. unbind works once only.
 */
package com.garvoro.dd.bdb.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class NewMainActivity_ViewBinding<T extends NewMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flNewMainFragment = Utils.findRequiredViewAsType(source, R.id.fl_newMain_fragment, "field 'flNewMainFragment'", FrameLayout.class);
    target.chbNewMain = Utils.findRequiredViewAsType(source, R.id.chb_new_main, "field 'chbNewMain'", CheckBox.class);
    target.chbNewBtn2 = Utils.findRequiredViewAsType(source, R.id.chb_new_btn2, "field 'chbNewBtn2'", CheckBox.class);
    target.chbNewBtn3 = Utils.findRequiredViewAsType(source, R.id.chb_new_btn3, "field 'chbNewBtn3'", CheckBox.class);
    target.llChb = Utils.findRequiredViewAsType(source, R.id.ll_chb, "field 'llChb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flNewMainFragment = null;
    target.chbNewMain = null;
    target.chbNewBtn2 = null;
    target.chbNewBtn3 = null;
    target.llChb = null;

    // Clearing target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
