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

/**
 * Binds the fragment's fields by id and sends clicks on chooseDate to target.chooseDate(). Every
 * view is required, so a layout without one of these ids fails at bind time.
 */
public class DemandDynamicReport_ViewBinding<T extends DemandDynamicReport> implements Unbinder {
  protected T target;

  private View viewChooseDate;

  @UiThread
  public DemandDynamicReport_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chooseDate, "field 'chooseDate' and method 'chooseDate'");
    target.chooseDate = Utils.castView(view, R.id.chooseDate, "field 'chooseDate'", ImageView.class);
    viewChooseDate = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens only one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
    target.noCommit = Utils.findRequiredViewAsType(source, R.id.noCommit, "field 'noCommit'", CheckBox.class);
    target.haveCommit = Utils.findRequiredViewAsType(source, R.id.haveCommit, "field 'haveCommit'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicReportList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.chooseDate = null;
    target.noCommit = null;
    target.haveCommit = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    viewChooseDate.setOnClickListener(null);
    viewChooseDate = null;

    this.target = null;
  }
}
