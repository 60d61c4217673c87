/*
 * Finds the job-info fragment's views in the inflated layout and stores them in its fields. The
 * back image, the right menu text and the commit button are wired to the fragment's single
 * viewsOnClick handler through debounced click listeners. unbind later reverses all of this. The
 * constructor needs a layout that already holds every listed id, because ButterKnife's required
 * lookups throw when a view is missing. unbind may run only once.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WorkerJobInfoFragment_ViewBinding<T extends WorkerJobInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still reach them
   * to detach their listeners after the target's references are nulled.
   */
  private View imgBackView;

  private View rightMenuView;

  private View commitView;

  @UiThread
  public WorkerJobInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // View is also needed to attach the click listener below.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'mTvRightMenu' and method 'viewsOnClick'");
    target.mTvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'mTvRightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'mTvWorkArea'", TextView.class);
    target.mTvWorkSkill = Utils.findRequiredViewAsType(source, R.id.tv_work_skill, "field 'mTvWorkSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'viewsOnClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of dereferencing the view
    // fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRightMenu = null;
    target.mTvWorkTime = null;
    target.mTvWorkArea = null;
    target.mTvWorkSkill = null;
    target.mBtnCommit = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reach the fragment through its click handler.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
