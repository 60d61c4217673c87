/*
 * Binds WzHdListFragment's seven view fields by id and sends clicks on img_back and tv_right_menu
 * to the same method, viewsOnClick, passing the clicked view so the fragment can switch on its id.
 * Views that get a click handler are looked up with findRequiredView, kept in a field here and
 * cast into the fragment field; the rest use findRequiredViewAsType. unbind nulls all seven
 * fields, removes both listeners and clears target, so a second call throws.
 */
package com.garvoro.dd.wz.UI;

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

public class WzHdListFragment_ViewBinding<T extends WzHdListFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View imgBackView;

  private View rightMenuView;

  @UiThread
  public WzHdListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap does not run viewsOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, because viewsOnClick chooses its action from the view's id.
        target.viewsOnClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'mTvRightMenu' and method 'viewsOnClick'");
    target.mTvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'mTvRightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mRlNoMsg = Utils.findRequiredViewAsType(source, R.id.rl_no_msg, "field 'mRlNoMsg'", RelativeLayout.class);
    target.mXvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'mXvList'", XRecyclerView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRightMenu = null;
    target.mTvMsg = null;
    target.mRlNoMsg = null;
    target.mXvList = null;
    target.mRlMsg = null;

    // Listeners are removed from the stored views, because the fragment fields were already set to
    // null above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;

    this.target = null;
  }
}
