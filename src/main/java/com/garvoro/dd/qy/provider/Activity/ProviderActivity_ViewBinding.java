/*
 * Binds ProviderActivity's views into its fields and routes taps on the message icon, back arrow
 * and menu icon to btn_mes, backOnClick and menuOnClick, using ButterKnife's Unbinder. The
 * constructor fills 14 fields from the inflated layout, and unbind later clears them. Only the
 * three clickable views are also kept here, so that unbind can detach their listeners. The
 * constructor needs the layout already inflated, and unbind may run only once.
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

public class ProviderActivity_ViewBinding<T extends ProviderActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * msgView, backView and menuView hold the three clickable views so unbind can remove their
   * listeners. The other views are only assigned to fields and need no handle here.
   */
  private View msgView;

  private View backView;

  private View menuView;

  @UiThread
  public ProviderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks iv_my_msg, and the message
    // names both the field and the method. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_my_msg, "field 'msg' and method 'btn_mes'");
    target.msg = Utils.castView(view, R.id.iv_my_msg, "field 'msg'", ImageView.class);
    msgView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // doClick, which calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_mes();
      }
    });
    // Views without a listener are looked up and type-checked in one step. A missing id or a wrong
    // widget type fails here at bind time rather than later in the activity.
    target.ivMyRight = Utils.findRequiredViewAsType(source, R.id.iv_my_right, "field 'ivMyRight'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.qyProviderViewpager = Utils.findRequiredViewAsType(source, R.id.qy_provider_viewpager, "field 'qyProviderViewpager'", FrameLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", CheckBox.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", CheckBox.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", CheckBox.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", CheckBox.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backOnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'menuOnClick'");
    target.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // A repeated unbind stops here because the last step of unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references into the view tree.
    target.msg = null;
    target.ivMyRight = null;
    target.toolbar = null;
    target.qyProviderViewpager = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.navView = null;
    target.drawer = null;
    target.ivBack = null;
    target.ivNav = null;
    target.llBottom = null;
    target.tvToolbarTitle = null;

    // Each anonymous listener captures target, so clearing them stops the views from keeping the
    // activity reachable.
    msgView.setOnClickListener(null);
    msgView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    this.target = null;
  }
}
