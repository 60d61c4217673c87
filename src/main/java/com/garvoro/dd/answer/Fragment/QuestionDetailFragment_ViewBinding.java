/*
 * Binds QuestionDetailFragment's back button, title, comment trigger and answer list to its
 * fields, and sends clicks on the back button and the comment trigger to viewsOnClick. The two
 * clickable views are also kept here so unbind can remove their listeners. unbind clears every
 * field set by the constructor, and a second call throws because target is nulled last.
 */
package com.garvoro.dd.answer.Fragment;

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

public class QuestionDetailFragment_ViewBinding<T extends QuestionDetailFragment> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View commentView;

  @UiThread
  public QuestionDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the click method, so a missing
    // detail_page_do_comment view fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'mDoComment' and method 'viewsOnClick'");
    target.mDoComment = Utils.castView(view, R.id.detail_page_do_comment, "field 'mDoComment'", TextView.class);
    commentView = view;
    // Both listeners call the same viewsOnClick, which compares the passed view with mImgBack and
    // mDoComment to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // The list is bound by id and type only and gets no listener here.
    target.mRxCircleDetail = Utils.findRequiredViewAsType(source, R.id.rx_circle_detail, "field 'mRxCircleDetail'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mDoComment = null;
    target.mRxCircleDetail = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
