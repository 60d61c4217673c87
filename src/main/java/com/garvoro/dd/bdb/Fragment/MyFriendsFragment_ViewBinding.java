/*
 * Connects MyFriendsFragment's four annotated view fields to views in its inflated layout and
 * sends back-button clicks to stepBack. ButterKnife.bind creates it in onCreateView, and
 * onDestroyView calls unbind to clear the fields again.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class MyFriendsFragment_ViewBinding<T extends MyFriendsFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public MyFriendsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'stepBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so stepBack is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfoFriends = Utils.findRequiredViewAsType(source, R.id.tv_info_friends, "field 'tvInfoFriends'", TextView.class);
    target.xvList = Utils.findRequiredViewAsType(source, R.id.xv_list, "field 'xvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvInfoFriends = null;
    target.xvList = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
