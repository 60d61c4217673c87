/*
 * Connects CircleDetailFragment's layout to its fields. The constructor finds each required view
 * by id, casts it into the fragment and routes clicks on the back and comment views to
 * viewsOnClick. unbind undoes all of this and can run only once; after it, the fragment's bound
 * fields are null.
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

public class CircleDetailFragment_ViewBinding<T extends CircleDetailFragment> implements Unbinder {
  protected T target;

  private View backView;
  private View commentView;

  @UiThread
  public CircleDetailFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    // findRequiredView throws if the id is absent and uses the description text in the error.
    View       backClick = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    fragment.mImgBack = Utils.castView(backClick, R.id.img_back, "field 'mImgBack'", ImageView.class);
    this.backView = backClick;
    // The debouncing listener drops a repeat click that comes before the previous one has cleared,
    // so a fast double tap calls viewsOnClick once.
    backClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.viewsOnClick(clicked);
      }
    });
    fragment.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

    fragment.mRxCircleDetail = Utils.findRequiredViewAsType(source, R.id.rx_circle_detail, "field 'mRxCircleDetail'", XRecyclerView
        .class);
    View commentClick = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'mDoComment' and method 'viewsOnClick'");
    fragment.mDoComment = Utils.castView(commentClick, R.id.detail_page_do_comment, "field 'mDoComment'", TextView.class);
    this.commentView = commentClick;
    commentClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.viewsOnClick(clicked);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;

    target.mRxCircleDetail = null;
    target.mDoComment = null;

    // Listeners and view references are dropped so that the binding no longer reaches the fragment
    // or its views.
    backView.setOnClickListener(null);
    backView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
