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

/**
 * Binds views from the target's layout into its fields and wires three debounced click handlers;
 * unbind() undoes all of it and may run only once.
 */
public class ManagerSecrondActivity_ViewBinding<T extends ManagerSecrondActivity> implements Unbinder {
  protected T target;

  private View msgView;

  private View backView;

  private View navToggleView;

  @UiThread
  public ManagerSecrondActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    View view;
    // One lookup serves both the field and the click handler, so the view is also kept in msgView
    // to detach its listener in unbind().
    view = Utils.findRequiredView(source, R.id.iv_my_msg, "field 'msg' and method 'btn_mes'");
    activity.msg = Utils.castView(view, R.id.iv_my_msg, "field 'msg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.btn_mes();
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    activity.ivMyRight = Utils.findRequiredViewAsType(source, R.id.iv_my_right, "field 'ivMyRight'", CircleImageView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    activity.qyProviderViewpager = Utils.findRequiredViewAsType(source, R.id.qy_provider_viewpager, "field 'qyProviderViewpager'", FrameLayout.class);
    activity.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", CheckBox.class);
    activity.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", CheckBox.class);
    activity.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", CheckBox.class);
    activity.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", CheckBox.class);
    activity.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    activity.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backOnClick'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'menuOnClick'");
    activity.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    navToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.menuOnClick();
      }
    });
    activity.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    activity.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed so these views stop holding the anonymous listeners, which hold the
    // activity.
    msgView.setOnClickListener(null);
    msgView = null;
    backView.setOnClickListener(null);
    backView = null;
    navToggleView.setOnClickListener(null);
    navToggleView = null;

    // Cleared last, because this null is what the guard above checks on a repeat call.
    this.target = null;
  }
}
