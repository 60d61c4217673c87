/*
 * Connects the views of the worker verification layout to the fields of a WorkerProveFragment. The
 * constructor requires each view by id, checks its type and assigns it. Only the back image gets a
 * click listener, which forwards to viewsOnClick. unbind nulls those fields, removes that listener
 * and marks the binding cleared; a second call throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class WorkerProveFragment_ViewBinding<T extends WorkerProveFragment> implements Unbinder {
  /**
   * The bound fragment, set to null by unbind and checked there to reject a repeated call.
   */
  protected T target;

  /**
   * Held so unbind can remove the back image's listener after the fragment's field has been
   * cleared.
   */
  private View viewImgBack;

  @UiThread
  public WorkerProveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if img_back is missing from source; the description names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The listener filters rapid repeat taps, so a double tap on back reaches viewsOnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // The remaining views get no listener, so a single required lookup with a type check is
    // enough.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mTvIdNumber'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", RelativeLayout.class);
    target.mTvProve = Utils.findRequiredViewAsType(source, R.id.tv_prove, "field 'mTvProve'", TextView.class);
    target.mTvProveDesc = Utils.findRequiredViewAsType(source, R.id.tv_prove_desc, "field 'mTvProveDesc'", TextView.class);
    target.mViewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'mViewpager2'", ViewPager.class);
    target.mLlPic2 = Utils.findRequiredViewAsType(source, R.id.ll_pic2, "field 'mLlPic2'", RelativeLayout.class);
    target.mSv2 = Utils.findRequiredViewAsType(source, R.id.sv2, "field 'mSv2'", ScrollView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'mTvWorkArea'", TextView.class);
    target.mTvWorkSkill = Utils.findRequiredViewAsType(source, R.id.tv_work_skill, "field 'mTvWorkSkill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from running on a binding already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRealName = null;
    target.mTvIdNumber = null;
    target.mViewpager = null;
    target.mLlPic = null;
    target.mTvProve = null;
    target.mTvProveDesc = null;
    target.mViewpager2 = null;
    target.mLlPic2 = null;
    target.mSv2 = null;
    target.mTvWorkTime = null;
    target.mTvWorkArea = null;
    target.mTvWorkSkill = null;

    // The listener holds a reference to target, so it is detached before the view reference is
    // dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
