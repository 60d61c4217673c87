/*
 * Connects WorkLogListActivity's list view field and its back and add-log click handlers to views
 * found in the source view, and undoes this in unbind. The two clicked views are kept in fields so
 * unbind can remove their listeners. unbind clears target last, so a second call throws
 * IllegalStateException.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WorkLogListActivity_ViewBinding<T extends WorkLogListActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewAddLog;

  @UiThread
  public WorkLogListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // The debounced listener forwards a click to the activity's back method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_log, "method 'addLog'");
    viewAddLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addLog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field lets the activity drop its reference to the list view once unbound.
    target.listView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewAddLog.setOnClickListener(null);
    viewAddLog = null;

    this.target = null;
  }
}
