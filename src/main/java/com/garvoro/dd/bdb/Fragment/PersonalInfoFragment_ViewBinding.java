/*
 * Connects PersonalInfoFragment's annotated fields to views in an inflated layout and routes their
 * clicks. The constructor looks up each required view by id, casts it and stores it in the
 * target's field; seven of them (back, avatar, username, phone, address, training and save) also
 * get a debouncing listener that forwards to viewsOnClick, and are kept in private fields. unbind
 * nulls every target field, removes those listeners and drops the target, so a second call throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoFragment_ViewBinding<T extends PersonalInfoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * The view fields exist only so unbind can remove the listeners it set.
   */
  private View viewImgBack;

  private View viewSaveInfo;

  private View viewImgIcon;

  private View viewUsername;

  private View viewBindPhone;

  private View viewAddress;

  private View viewTraining;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'viewsOnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'viewsOnClick'");
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
    viewImgIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_username, "field 'rlayoutUsername' and method 'viewsOnClick'");
    target.rlayoutUsername = Utils.castView(view, R.id.rlayout_username, "field 'rlayoutUsername'", RelativeLayout.class);
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // The phone and address rows get listeners too, so their clicks also reach viewsOnClick.
    view = Utils.findRequiredView(source, R.id.rlayout_bind_phone, "field 'rlayoutBindPhone' and method 'viewsOnClick'");
    target.rlayoutBindPhone = Utils.castView(view, R.id.rlayout_bind_phone, "field 'rlayoutBindPhone'", RelativeLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_address, "field 'rlayoutAddress' and method 'viewsOnClick'");
    target.rlayoutAddress = Utils.castView(view, R.id.rlayout_address, "field 'rlayoutAddress'", RelativeLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // rlayoutWorkerProve is bound as a field only and gets no listener.
    target.rlayoutWorkerProve = Utils.findRequiredViewAsType(source, R.id.rlayout_worker_prove, "field 'rlayoutWorkerProve'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayout_training, "field 'rlayoutTraining' and method 'viewsOnClick'");
    target.rlayoutTraining = Utils.castView(view, R.id.rlayout_training, "field 'rlayoutTraining'", RelativeLayout.class);
    viewTraining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_info, "field 'mTvSaveInfo' and method 'viewsOnClick'");
    target.mTvSaveInfo = Utils.castView(view, R.id.tv_save_info, "field 'mTvSaveInfo'", TextView.class);
    viewSaveInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment release its views once its view hierarchy is destroyed.
    target.imgBack = null;
    target.mTvTitle = null;
    target.mImgIcon = null;
    target.tvMyName = null;
    target.rlayoutUsername = null;
    target.mTvMobile = null;
    target.rlayoutBindPhone = null;
    target.mTvAddress = null;
    target.rlayoutAddress = null;
    target.rlayoutWorkerProve = null;
    target.rlayoutTraining = null;
    target.mTvSaveInfo = null;
    target.llPersonal = null;

    // Removing each listener stops the views from holding the fragment through the anonymous
    // listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgIcon.setOnClickListener(null);
    viewImgIcon = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewTraining.setOnClickListener(null);
    viewTraining = null;
    viewSaveInfo.setOnClickListener(null);
    viewSaveInfo = null;

    this.target = null;
  }
}
