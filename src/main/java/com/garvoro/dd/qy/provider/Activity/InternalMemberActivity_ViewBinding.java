/*
 * Binds the views of an InternalMemberActivity-typed target to its layout and wires three image
 * buttons to handler methods on it, in ButterKnife's Unbinder form. The constructor looks up every
 * required view under the source view, casts each one to its field's type and stores it on the
 * target. The three clickable views are also kept here so that their listeners can be removed
 * later. unbind reverses all of this once: it nulls the target's fields, detaches the listeners
 * and drops the target, so a second call throws.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InternalMemberActivity_ViewBinding<T extends InternalMemberActivity> implements Unbinder {
  /**
   * Held until unbind clears it; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener installed on the message icon.
   */
  private View viewMsg;

  private View viewBack;

  private View viewNav;

  @UiThread
  public InternalMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout and puts the quoted description
    // in the error message, so a layout missing any of these ids fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_my_msg, "field 'msg' and method 'btn_mes'");
    target.msg = Utils.castView(view, R.id.iv_my_msg, "field 'msg'", ImageView.class);
    viewMsg = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls btn_mes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_mes();
      }
    });
    target.ivMyRight = Utils.findRequiredViewAsType(source, R.id.iv_my_right, "field 'ivMyRight'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.qyProviderViewpager = Utils.findRequiredViewAsType(source, R.id.qy_provider_viewpager, "field 'qyProviderViewpager'", FrameLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", CheckBox.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", CheckBox.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", CheckBox.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backOnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'menuOnClick'");
    target.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuOnClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.msg = null;
    target.ivMyRight = null;
    target.toolbar = null;
    target.qyProviderViewpager = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.navView = null;
    target.drawer = null;
    target.ivBack = null;
    target.ivNav = null;
    target.llBottom = null;
    target.tvToolbarTitle = null;

    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNav.setOnClickListener(null);
    viewNav = null;

    this.target = null;
  }
}
