/*
 * Wires InternalManagerActivity's view fields and three click handlers to views found under a
 * given root view, and undoes that wiring in unbind. The constructor looks up each view by id,
 * casts it to the field's type and assigns it to the target. The three clickable views are also
 * kept in this object so that unbind can detach their listeners. unbind may run only once, after
 * the constructor: it nulls the target's fields, clears the listeners, then drops the target.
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

/**
 * T is bounded by the activity type, so a subclass of it can be bound by the same code.
 */
public class InternalManagerActivity_ViewBinding<T extends InternalManagerActivity> implements Unbinder {
  /**
   * Null after unbind, and used as the already-unbound marker.
   */
  protected T target;

  /**
   * This and the next two fields are held only so unbind can remove the listeners set on these
   * views.
   */
  private View msgClickView;

  private View backClickView;

  private View navClickView;

  @UiThread
  public InternalManagerActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    View view;
    // findRequiredView throws an exception naming this description if the id is missing from
    // source, so binding stops here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_my_msg, "field 'msg' and method 'btn_mes'");
    activity.msg = Utils.castView(view, R.id.iv_my_msg, "field 'msg'", ImageView.class);
    msgClickView = view;
    // The debouncing listener ignores a tap that follows another too quickly. It captures
    // activity, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.btn_mes();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, so a view of another class fails
    // here.
    activity.ivMyRight = Utils.findRequiredViewAsType(source, R.id.iv_my_right, "field 'ivMyRight'", CircleImageView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    activity.qyProviderViewpager = Utils.findRequiredViewAsType(source, R.id.qy_provider_viewpager, "field 'qyProviderViewpager'", FrameLayout.class);
    activity.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", CheckBox.class);
    activity.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", CheckBox.class);
    activity.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", CheckBox.class);
    activity.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", CheckBox.class);
    activity.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    activity.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // view is reused for each clickable view; each time, its value is stored in the matching field
    // before view is reassigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backOnClick'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'menuOnClick'");
    activity.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    navClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the target's references to the bound views.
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

    // The anonymous listeners hold the activity, so clearing them breaks the views' link back to
    // it.
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    navClickView.setOnClickListener(null);
    navClickView = null;

    // Cleared last, so the guard above trips only once all clearing has finished.
    this.target = null;
  }
}
