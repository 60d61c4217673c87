/*
 * Connects the views of a WaitOrderFragment layout to that fragment's fields and sends clicks on
 * nine of them to its viewsOnClick method. The constructor looks up each view in the given root
 * and casts it to the field's type. For each clickable view it also keeps the view in a private
 * field and installs a debouncing listener. unbind reverses this: it nulls the fragment's view
 * fields, detaches every listener and clears target, so it can succeed only once per binding
 * instance.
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

import com.garvoro.dd.R;

public class WaitOrderFragment_ViewBinding<T extends WaitOrderFragment> implements Unbinder {
  /**
   * The bound fragment. The constructor sets it and unbind nulls it; unbind treats a null value as
   * proof that it has already run.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. unbind nulls the
   * fragment's own fields first, so it cannot reach the views through them.
   */
  private View imgBackView;

  private View stillWaitingView;

  private View phoneView;

  private View msgView;

  private View moreView;

  private View infoView;

  private View checkView;

  private View cancelView;

  private View posView;

  /**
   * Must run on the main thread. A lookup throws IllegalStateException naming the field when the
   * id is absent from source, and castView throws the same when the view is of another class. A
   * layout lacking any of these 22 ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public WaitOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Its value is copied to a dedicated field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind sets the
    // listener to null. DebouncingOnClickListener drops a click that arrives before an earlier
    // click's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself as the argument, so viewsOnClick
        // must tell them apart by the view passed in.
        target.viewsOnClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener or private field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWorkerCount = Utils.findRequiredViewAsType(source, R.id.item_worker_count, "field 'mWorkerCount'", TextView.class);
    target.mSearching = Utils.findRequiredViewAsType(source, R.id.item_searching, "field 'mSearching'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_still_waiting, "field 'mRlStillWaiting' and method 'viewsOnClick'");
    target.mRlStillWaiting = Utils.castView(view, R.id.rl_still_waiting, "field 'mRlStillWaiting'", RelativeLayout.class);
    stillWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.person_img, "field 'mPersonImg'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mPersonName'", TextView.class);
    target.mPersonRating = Utils.findRequiredViewAsType(source, R.id.person_rating, "field 'mPersonRating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'viewsOnClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'viewsOnClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'viewsOnClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'mRlInfo' and method 'viewsOnClick'");
    target.mRlInfo = Utils.castView(view, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvProblem = Utils.findRequiredViewAsType(source, R.id.order_problem_type, "field 'mTvProblem'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.item_tv_pos, "field 'mTvPos'", TextView.class);
    target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.item_tv_budget, "field 'mTvBudget'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'viewsOnClick'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_cancel, "field 'mTvCancel' and method 'viewsOnClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_item_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pos, "field 'mIvPos' and method 'viewsOnClick'");
    target.mIvPos = Utils.castView(view, R.id.iv_pos, "field 'mIvPos'", ImageView.class);
    posView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. The fragment's fields are cleared first, then
   * listeners are detached through the private copies, and target is cleared last. A second call
   * finds target null and throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mWorkerCount = null;
    target.mSearching = null;
    target.mRlStillWaiting = null;
    target.mPersonImg = null;
    target.mPersonName = null;
    target.mPersonRating = null;
    target.mIvPhone = null;
    target.mIvMsg = null;
    target.mIvMore = null;
    target.mRlInfo = null;
    target.mTvProblem = null;
    target.mTvTime = null;
    target.mTvPos = null;
    target.mTvBudget = null;
    target.mTvMoney = null;
    target.mTvCheck = null;
    target.mTvStatus = null;
    target.mTvCancel = null;
    target.mOrderStatus = null;
    target.mIvPos = null;

    // Clearing the listener drops the reference from the view to the captured fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    stillWaitingView.setOnClickListener(null);
    stillWaitingView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    posView.setOnClickListener(null);
    posView = null;

    this.target = null;
  }
}
