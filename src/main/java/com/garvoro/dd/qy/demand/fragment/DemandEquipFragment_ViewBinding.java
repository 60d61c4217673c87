/*
 * Wires DemandEquipFragment's five view fields and two click handlers to the inflated layout. The
 * constructor fetches img_back and add as required views, casts each into its field, keeps it in
 * its own member and attaches debouncing listeners that call stepBack and newEquip. The other
 * three ids are looked up directly by type. unbind throws on a second call, sets the target's
 * fields to null, removes both listeners through the kept views and drops the target.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.DropDownWindow;

public class DemandEquipFragment_ViewBinding<T extends DemandEquipFragment> implements Unbinder {
  protected T target;

  /**
   * imgBackView and addView are kept apart from the target's fields so that unbind can still reach
   * both views to remove their listeners.
   */
  private View imgBackView;

  private View addView;

  @UiThread
  public DemandEquipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View imgBack;
    View add;
    // A missing id makes the lookup throw with this description, which names both the field and
    // the click method.
    imgBack = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(imgBack, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = imgBack;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap finishes the activity only once.
    imgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'mMenu'", TextView.class);
    target.mDrop = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDrop'", DropDownWindow.class);
    add = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'newEquip'");
    target.add = Utils.castView(add, R.id.add, "field 'add'", FloatingActionButton.class);
    addView = add;
    // The same debouncing keeps a double tap from pushing two form fragments in one go.
    add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newEquip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mMenu = null;
    target.mDrop = null;
    target.add = null;

    // Listeners are removed before the references are dropped, so neither view keeps calling back
    // into the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
