/*
 * Connects a DemandDynamicSign instance to the views inside a given root view. The constructor
 * finds five views by id, casts each to its expected widget type and stores it in the target's
 * fields. It also sends taps on the date picker icon to target.chooseDate(). unbind() undoes this
 * once by clearing the fields and the click listener.
 */
package com.garvoro.dd.qy.demand.fragment.internaldynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandDynamicSign_ViewBinding<T extends DemandDynamicSign> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View chooseDateView;

  @UiThread
  public DemandDynamicSign_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.chooseDate, "field 'chooseDate' and method 'chooseDate'");
    target.chooseDate = Utils.castView(view, R.id.chooseDate, "field 'chooseDate'", ImageView.class);
    chooseDateView = view;
    // The debouncing listener drops rapid repeated taps, so chooseDate runs once for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
    target.noCommit = Utils.findRequiredViewAsType(source, R.id.noCommit, "field 'noCommit'", CheckBox.class);
    target.haveCommit = Utils.findRequiredViewAsType(source, R.id.haveCommit, "field 'haveCommit'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicSignList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.chooseDate = null;
    target.noCommit = null;
    target.haveCommit = null;
    target.recyclerView = null;

    // Removing the listener stops the retained view from calling into a fragment whose bindings
    // are gone.
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;

    this.target = null;
  }
}
