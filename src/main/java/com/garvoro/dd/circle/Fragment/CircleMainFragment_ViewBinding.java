/*
 * Connects a CircleMainFragment to its layout. The constructor looks up each required view by id,
 * stores it in the matching field and routes clicks on the search text to doSearch. unbind
 * reverses this and can run only once.
 */
package com.garvoro.dd.circle.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleMainFragment_ViewBinding<T extends CircleMainFragment> implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View searchView;

  @UiThread
  public CircleMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mStlMenu = Utils.findRequiredViewAsType(source, R.id.stl_menu, "field 'mStlMenu'", SlidingTabLayout.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpMenu'", ViewPager.class);
    target.mIvMyRight = Utils.findRequiredViewAsType(source, R.id.iv_my_right, "field 'mIvMyRight'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'doSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has finished
    // handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch();
      }
    });
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mVpMenu1 = Utils.findRequiredViewAsType(source, R.id.vp_menu1, "field 'mVpMenu1'", ViewPager.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStlMenu = null;
    target.mVpMenu = null;
    target.mIvMyRight = null;
    target.mTvSearch = null;
    target.mMain = null;
    target.mVpMenu1 = null;
    target.mAdd = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
