/*
 * Binds the back image, title, empty-state layout, list and message layout of a MsgFragment's view
 * tree to its fields, and routes taps on the back image and the right-menu image to the fragment's
 * viewsOnClick. The constructor looks up each view by id and throws if one is missing or has the
 * wrong type. unbind reverses this and can run only once.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  /**
   * Raw references to the two clickable views, so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View viewImgBack;
  private View viewIvRightMenu;

  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener collapses rapid repeated taps into a single viewsOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlNoMsg = Utils.findRequiredViewAsType(source, R.id.rl_no_msg, "field 'mRlNoMsg'", RelativeLayout.class);
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'mXvList'", XRecyclerView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right_menu, "field 'mIvRightMenu' and method 'viewsOnClick'");
    target.mIvRightMenu = Utils.castView(view, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    viewIvRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null, because the last step of the first call clears
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRlNoMsg = null;
    target.mXvList = null;
    target.mRlMsg = null;
    target.mIvRightMenu = null;

    // Listeners are removed through the stored views rather than the target's fields, which were
    // nulled just above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvRightMenu.setOnClickListener(null);
    viewIvRightMenu = null;

    this.target = null;
  }
}
