/*
 * Connects SettingFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each required id in the source view, casts it to the field's
 * type and stores it on the target. The seven clickable views are also kept in private fields and
 * given a listener that forwards to viewsOnClick. unbind reverses all of this and may be called
 * only once per instance.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are nulled.
   */
  private View viewImgBack;

  private View viewMsg;

  private View viewClearCache;

  private View viewAbout;

  private View viewUpdate;

  private View viewLogout;

  private View viewFeedback;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the layout, and the
    // message names the field and method from this description string.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    // castView checks the view's class; a view of another type also fails, with the same
    // description.
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so the switch in viewsOnClick can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no extra field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_msg, "field 'mMsg' and method 'viewsOnClick'");
    target.mMsg = Utils.castView(view, R.id.rlayout_msg, "field 'mMsg'", RelativeLayout.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mCachesize = Utils.findRequiredViewAsType(source, R.id.cachesize, "field 'mCachesize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_setting_clear_cache, "field 'mClear' and method 'viewsOnClick'");
    target.mClear = Utils.castView(view, R.id.rlayout_setting_clear_cache, "field 'mClear'", RelativeLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_about, "field 'mAbout' and method 'viewsOnClick'");
    target.mAbout = Utils.castView(view, R.id.rlayout_about, "field 'mAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_update, "field 'mUpdate' and method 'viewsOnClick'");
    target.mUpdate = Utils.castView(view, R.id.rlayout_update, "field 'mUpdate'", RelativeLayout.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogout' and method 'viewsOnClick'");
    target.mLogout = Utils.castView(view, R.id.tv_logout, "field 'mLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_feedback, "field 'rlayoutFeedback' and method 'viewsOnClick'");
    target.rlayoutFeedback = Utils.castView(view, R.id.rlayout_feedback, "field 'rlayoutFeedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.appVersionNum = Utils.findRequiredViewAsType(source, R.id.app_version_num, "field 'appVersionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mMsg = null;
    target.mCachesize = null;
    target.mClear = null;
    target.mAbout = null;
    target.mUpdate = null;
    target.mLogout = null;
    target.rlayoutFeedback = null;
    target.appVersionNum = null;

    // Each listener is cleared so the view no longer holds the fragment through its anonymous
    // listener.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    // Cleared last, which marks this binding as used.
    this.target = null;
  }
}
