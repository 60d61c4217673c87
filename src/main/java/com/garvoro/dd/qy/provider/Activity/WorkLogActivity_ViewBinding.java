/*
 * Binds the work-log screen's views and click handlers onto a WorkLogActivity, and releases them
 * again. The constructor looks up each required view by id in the source view and writes it into
 * the activity's fields. It also attaches debounced click listeners that forward clicks to the
 * activity's methods. Later, unbind nulls those same fields, detaches the listeners and clears
 * target, so it can run only once per binding.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class WorkLogActivity_ViewBinding<T extends WorkLogActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value here marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Kept apart from target.submit because unbind nulls that field before it removes this view's
   * listener.
   */
  private View viewSubmit;

  private View viewStatusBar;

  private View viewImgBack;

  @UiThread
  public WorkLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.log_value = Utils.findRequiredViewAsType(source, R.id.log_value, "field 'log_value'", EditText.class);
    target.status_result = Utils.findRequiredViewAsType(source, R.id.status_result, "field 'status_result'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location, "field 'location_tv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.videoRecord = Utils.findRequiredViewAsType(source, R.id.worlLog_recordVideo, "field 'videoRecord'", RecyclerView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.images_recyclerview, "field 'imagesRecycler'", RecyclerView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    // The submit view is both stored in the activity and given a listener, so it is looked up once
    // and then cast to Button; the message names both uses.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.workSign = Utils.findRequiredViewAsType(source, R.id.workSign, "field 'workSign'", CheckBox.class);
    target.workSignOff = Utils.findRequiredViewAsType(source, R.id.workSignOff, "field 'workSignOff'", CheckBox.class);
    // The status bar is only clicked, never stored in the activity, so viewStatusBar is the only
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.status_bar, "method 'onStatusSelect'");
    viewStatusBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back' and method 'img_back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
        target.img_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, a second call throws here rather than reaching the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.log_value = null;
    target.status_result = null;
    target.location_tv = null;
    target.title = null;
    target.videoRecord = null;
    target.imagesRecycler = null;
    target.mGrid = null;
    target.submit = null;
    target.workSign = null;
    target.workSignOff = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // referring to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewStatusBar.setOnClickListener(null);
    viewStatusBar = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
