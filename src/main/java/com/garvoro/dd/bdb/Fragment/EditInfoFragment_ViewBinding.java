/*
 * Binds the views of EditInfoFragment's layout to its fields and routes clicks on five of them to
 * viewsOnClick. The constructor resolves each id inside the given root view and stores the view in
 * the fragment's field. It keeps its own references to every clickable view, so unbind can clear
 * the fragment's fields, detach those listeners and release the fragment. Unbind is allowed once
 * per binding.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class EditInfoFragment_ViewBinding<T extends EditInfoFragment> implements Unbinder {
  protected T target;

  /**
   * These five references exist only so that unbind can remove the click listeners after the
   * fragment's fields have been nulled.
   */
  private View imgBackView;

  private View areaView;

  private View dateView;

  private View skillView;

  private View commitView;

  /**
   * Every lookup is required. A missing id or a wrong view class throws, using the given
   * description to name the field. The back, area, date, skill and commit views all call the same
   * viewsOnClick, which tells them apart by identity.
   */
  @UiThread
  public EditInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts its re-enable
    // after the last accepted click. A quick double tap therefore reaches viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'viewsOnClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'viewsOnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill, "field 'mTvSkill' and method 'viewsOnClick'");
    target.mTvSkill = Utils.castView(view, R.id.tv_skill, "field 'mTvSkill'", TextView.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mLlEditInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_info, "field 'mLlEditInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'viewsOnClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Listeners are
   * removed so the views no longer hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvArea = null;
    target.mTvDate = null;
    target.mTvSkill = null;
    target.mLlEditInfo = null;
    target.mBtnCommit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    skillView.setOnClickListener(null);
    skillView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
