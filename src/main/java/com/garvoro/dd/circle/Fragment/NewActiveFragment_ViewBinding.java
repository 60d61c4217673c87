/*
 * Butter Knife view binding for NewActiveFragment, found by ButterKnife.bind through its class
 * name. The constructor fills the fragment's view fields from the layout by id and routes clicks
 * on the back image and the release button to viewsOnClick through debounced listeners. The grid,
 * scroll view, text box and bottom bar are only assigned. unbind clears the fields and listeners
 * and can run once.
 */
package com.garvoro.dd.circle.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class NewActiveFragment_ViewBinding<T extends NewActiveFragment> implements Unbinder {
  protected T target;

  private View viewImgBack;

  /**
   * Only the two clickable views are kept, so unbind can clear their listeners.
   */
  private View viewRelease;

  @UiThread
  public NewActiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debounce stops a fast double tap on release from sending the post twice through
    // viewsOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'viewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", LinearLayout.class);
    // The cast to CustomGridView fails with an exception if the layout's grid view has another
    // type.
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    target.mEtNewActive = Utils.findRequiredViewAsType(source, R.id.et_new_active, "field 'mEtNewActive'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, which shows onDestroyView ran more than once for one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtnRelease = null;
    target.mRlBottom = null;
    target.mGrid = null;
    target.mScrollView1 = null;
    target.mEtNewActive = null;

    // Listeners are removed so the views no longer hold a path back to the fragment.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;

    this.target = null;
  }
}
