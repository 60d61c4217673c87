/*
 * Butter Knife view binding for MyActiveFragment: ButterKnife.bind finds this class by its name.
 * The constructor looks up each view by id, casts it, and writes it into the fragment's
 * package-visible fields. It also routes clicks on the back image, the release button and the
 * right menu to viewsOnClick. unbind undoes all of this once and nulls the target.
 */
package com.garvoro.dd.circle.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class MyActiveFragment_ViewBinding<T extends MyActiveFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewImgBack;

  private View viewGoRelease;

  private View viewRightMenu;

  @UiThread
  public MyActiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a posted re-enable
    // runs on the main thread, so a double tap calls viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_release, "field 'mBtnGoRelease' and method 'viewsOnClick'");
    target.mBtnGoRelease = Utils.castView(view, R.id.btn_go_release, "field 'mBtnGoRelease'", Button.class);
    viewGoRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mRlNoActive = Utils.findRequiredViewAsType(source, R.id.rl_no_active, "field 'mRlNoActive'", RelativeLayout.class);
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'mXvList'", XRecyclerView.class);
    target.mRlMyActive = Utils.findRequiredViewAsType(source, R.id.rl_my_active, "field 'mRlMyActive'", LinearLayout.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'mTvRightMenu' and method 'viewsOnClick'");
    target.mTvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'mTvRightMenu'", TextView.class);
    viewRightMenu = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtnGoRelease = null;
    target.mRlNoActive = null;
    target.mXvList = null;
    target.mRlMyActive = null;
    target.mMenu = null;
    target.mTvRightMenu = null;

    // Each listener is removed before the reference is dropped, so the detached view no longer
    // calls into the fragment.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewGoRelease.setOnClickListener(null);
    viewGoRelease = null;
    viewRightMenu.setOnClickListener(null);
    viewRightMenu = null;

    this.target = null;
  }
}
