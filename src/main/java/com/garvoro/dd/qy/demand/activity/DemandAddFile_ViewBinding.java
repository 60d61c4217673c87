/*
 * Connects a DemandAddFile to its layout. The constructor finds seven views in source, assigns
 * them to the activity's fields, and wires the cancel text and choose button to cancelAddFile and
 * chooseFileOnClick. unbind nulls those fields and detaches both listeners, and it may be called
 * only once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandAddFile_ViewBinding<T extends DemandAddFile> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners even after the activity's fields are nulled.
   */
  private View viewAddFileCancel;

  private View viewChooseFileBtn;

  @UiThread
  public DemandAddFile_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView then checks that the view is a
    // TextView; the message names both the field and the method for either error.
    view = Utils.findRequiredView(source, R.id.add_file_cancel, "field 'addFileCancel' and method 'cancelAddFile'");
    target.addFileCancel = Utils.castView(view, R.id.add_file_cancel, "field 'addFileCancel'", TextView.class);
    viewAddFileCancel = view;
    // Debounced: after one tap, taps on any debounced view are ignored until a reset posted to the
    // main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAddFile();
      }
    });
    target.addFileToolbar = Utils.findRequiredViewAsType(source, R.id.add_file_toolbar, "field 'addFileToolbar'", Toolbar.class);
    target.addFileName = Utils.findRequiredViewAsType(source, R.id.add_file_name, "field 'addFileName'", TextView.class);
    target.addFilePercentage = Utils.findRequiredViewAsType(source, R.id.add_file_percentage, "field 'addFilePercentage'", TextView.class);
    target.addFileProgress = Utils.findRequiredViewAsType(source, R.id.add_file_progress, "field 'addFileProgress'", ProgressBar.class);
    target.llAddFile = Utils.findRequiredViewAsType(source, R.id.ll_add_file, "field 'llAddFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_file_btn, "field 'chooseFileBtn' and method 'chooseFileOnClick'");
    target.chooseFileBtn = Utils.castView(view, R.id.choose_file_btn, "field 'chooseFileBtn'", Button.class);
    viewChooseFileBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFileOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the fields and listeners were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addFileCancel = null;
    target.addFileToolbar = null;
    target.addFileName = null;
    target.addFilePercentage = null;
    target.addFileProgress = null;
    target.llAddFile = null;
    target.chooseFileBtn = null;

    viewAddFileCancel.setOnClickListener(null);
    viewAddFileCancel = null;
    viewChooseFileBtn.setOnClickListener(null);
    viewChooseFileBtn = null;

    // Clearing target last is what makes the guard above fire on a repeat call.
    this.target = null;
  }
}
