/*
 * Binds SearchAnswerFragment's views from its inflated layout, wires three of them to its onClick
 * handler, and undoes all of it in unbind. The constructor looks up each required view by id and
 * casts it into the fragment's field. For the keyword field, the back icon and the cancel text, it
 * also keeps the view privately and attaches a debounced click listener that forwards to
 * target.onClick. unbind nulls the fragment's fields, detaches those listeners and drops the
 * target, so it can succeed only once.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class SearchAnswerFragment_ViewBinding<T extends SearchAnswerFragment> implements Unbinder {
  protected T target;

  private View searchKeywordView;

  private View backView;

  private View cancelView;

  @UiThread
  public SearchAnswerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so that a lookup failure for this id
    // points to both.
    view = Utils.findRequiredView(source, R.id.et_search_keyword, "field 'etSearchKeyword' and method 'onClick'");
    target.etSearchKeyword = Utils.castView(view, R.id.et_search_keyword, "field 'etSearchKeyword'", TextView.class);
    // Kept so that unbind can still remove the listener after the fragment's field has been
    // cleared.
    searchKeywordView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a quick double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", RelativeLayout.class);
    target.mStlMenu = Utils.findRequiredViewAsType(source, R.id.stl_menu, "field 'mStlMenu'", SlidingTabLayout.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpMenu'", ViewPager.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchKeyword = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvCancel = null;
    target.mLlHistory = null;
    target.mStlMenu = null;
    target.mVpMenu = null;
    target.mLlResult = null;

    // Removing the listeners releases their hold on the fragment, which each anonymous listener
    // captured as target.
    searchKeywordView.setOnClickListener(null);
    searchKeywordView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
