/*
 * Binds a fragment's layout views to fields on the target fragment and routes clicks from ten of
 * those views to one handler, then undoes both on unbind. The constructor finds each view by id
 * under the given root, casts it to the field's widget type and stores it on the target. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener that
 * calls target.viewsOnClick. unbind must follow the constructor and runs once: it nulls the
 * target's fields, detaches every listener, then clears target, so a second call throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * The target's bound fields must be visible from this package, since they are assigned directly
 * here.
 */
public class UserMainFragment_ViewBinding<T extends UserMainFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, so unbind can still remove its listener after the
   * target's fields have been nulled.
   */
  private View viewCommitOrder;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewLlOrderDetail;

  private View viewLlWorkerInfo;

  private View viewTvMsg;

  private View viewTvPhone;

  private View viewTvShare;

  private View viewTvMore;

  private View viewLlSearching1;

  @UiThread
  public UserMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a click listener.
    View view;
    // Lookup and cast are separate here so the one View instance can go to the field, the private
    // reference and the listener; castView throws if commit_order is not a Button.
    view = Utils.findRequiredView(source, R.id.commit_order, "field 'mCommitOrder' and method 'viewsOnClick'");
    target.mCommitOrder = Utils.castView(view, R.id.commit_order, "field 'mCommitOrder'", Button.class);
    viewCommitOrder = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been released,
    // so a fast double tap reaches viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this handler, so viewsOnClick must branch on v's id to tell
        // them apart.
        target.viewsOnClick(v);
      }
    });
    // Views with no click handler use the combined find-and-cast call and keep no private
    // reference.
    target.mCommitLater = Utils.findRequiredViewAsType(source, R.id.commit_later, "field 'mCommitLater'", Button.class);
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
    target.mLlSearching = Utils.findRequiredViewAsType(source, R.id.ll_searching, "field 'mLlSearching'", LinearLayout.class);
    target.mFlUserMain = Utils.findRequiredViewAsType(source, R.id.fl_user_main, "field 'mFlUserMain'", FrameLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'viewsOnClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'viewsOnClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'mTvProblem'", TextView.class);
    target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'mTvBudget'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    // The whole order-detail row is clickable, not just one of the text views inside it.
    view = Utils.findRequiredView(source, R.id.ll_order_detail, "field 'mLlOrderDetail' and method 'viewsOnClick'");
    target.mLlOrderDetail = Utils.castView(view, R.id.ll_order_detail, "field 'mLlOrderDetail'", LinearLayout.class);
    viewLlOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mIvSearching = Utils.findRequiredViewAsType(source, R.id.iv_searching, "field 'mIvSearching'", ImageView.class);
    target.mImgWorkerIcon = Utils.findRequiredViewAsType(source, R.id.img_worker_icon, "field 'mImgWorkerIcon'", ImageView.class);
    target.mTvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'mTvWorkerName'", TextView.class);
    target.mRbWorkerScore = Utils.findRequiredViewAsType(source, R.id.rb_worker_score, "field 'mRbWorkerScore'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_info, "field 'mLlWorkerInfo' and method 'viewsOnClick'");
    // The layout element with id ll_worker_info must be a RelativeLayout or a subclass of it,
    // otherwise castView throws.
    target.mLlWorkerInfo = Utils.castView(view, R.id.ll_worker_info, "field 'mLlWorkerInfo'", RelativeLayout.class);
    viewLlWorkerInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg' and method 'viewsOnClick'");
    target.mTvMsg = Utils.castView(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'viewsOnClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'viewsOnClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'viewsOnClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // ll_searching1 gets a listener, while ll_searching above is only bound as a field.
    view = Utils.findRequiredView(source, R.id.ll_searching1, "field 'mLlSearching1' and method 'viewsOnClick'");
    target.mLlSearching1 = Utils.castView(view, R.id.ll_searching1, "field 'mLlSearching1'", LinearLayout.class);
    viewLlSearching1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the null check and the field writes work on the same reference.
    T target = this.target;
    // Calling unbind twice, or after the bindings were cleared, fails fast instead of acting on
    // already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view hierarchy is
    // destroyed.
    target.mCommitOrder = null;
    target.mCommitLater = null;
    target.mLlMenu = null;
    target.mLlSearching = null;
    target.mFlUserMain = null;
    target.mViewFlipper = null;
    target.mIvLeft = null;
    target.mTvChooseTime = null;
    target.mIvRight = null;
    target.mTvProblem = null;
    target.mTvBudget = null;
    target.mTvCost = null;
    target.mTvPos = null;
    target.mLlOrderDetail = null;
    target.mIvSearching = null;
    target.mImgWorkerIcon = null;
    target.mTvWorkerName = null;
    target.mRbWorkerScore = null;
    target.mLlWorkerInfo = null;
    target.mTvMsg = null;
    target.mTvPhone = null;
    target.mTvShare = null;
    target.mTvMore = null;
    target.mLlSearching1 = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the fragment; the private references are used because the target's fields are
    // already null.
    viewCommitOrder.setOnClickListener(null);
    viewCommitOrder = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewLlOrderDetail.setOnClickListener(null);
    viewLlOrderDetail = null;
    viewLlWorkerInfo.setOnClickListener(null);
    viewLlWorkerInfo = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewLlSearching1.setOnClickListener(null);
    viewLlSearching1 = null;

    // Cleared last, so the guard above rejects any later call to unbind.
    this.target = null;
  }
}
