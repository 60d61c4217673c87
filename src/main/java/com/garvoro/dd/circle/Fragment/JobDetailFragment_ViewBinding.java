/*
 * Connects JobDetailFragment's back button, title, list and comment button to views found in a
 * given root view, and sends clicks on the back and comment views to viewsOnClick. The constructor
 * does the lookups and sets the listeners. unbind reverses this and can run only once.
 */
package com.garvoro.dd.circle.Fragment;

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

public class JobDetailFragment_ViewBinding<T extends JobDetailFragment> implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind call throw.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View imgBackView;

  private View doCommentView;

  @UiThread
  public JobDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // A debouncing listener, so repeated taps in quick succession reach viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRxCircleDetail = Utils.findRequiredViewAsType(source, R.id.rx_circle_detail, "field 'mRxCircleDetail'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'mDoComment' and method 'viewsOnClick'");
    target.mDoComment = Utils.castView(view, R.id.detail_page_do_comment, "field 'mDoComment'", TextView.class);
    doCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what the fragment's null checks on mRxCircleDetail detect after its
    // view is destroyed.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRxCircleDetail = null;
    target.mDoComment = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    doCommentView.setOnClickListener(null);
    doCommentView = null;

    this.target = null;
  }
}
