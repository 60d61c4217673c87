/*
 * Connects a MyClassFragment to its inflated layout. The constructor finds each view by id in the
 * source view, casts it to the field's type and stores it on the target. The back image and the
 * four row layouts also send their clicks to the fragment's viewsOnClick. Views that carry a
 * listener are kept in private fields so that unbind can remove the listeners and null every
 * field. A binding can be cleared only once, because a second unbind finds target null and throws.
 */
package com.garvoro.dd.train.Fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyClassFragment_ViewBinding<T extends MyClassFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; the null test at the start of unbind
   * depends on this field alone.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View imgBackView;

  private View buyView;

  private View collectionView;

  private View historyView;

  private View myView;

  @UiThread
  public MyClassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and not findRequiredViewAsType because the same view must be cast and
    // also given a listener. The description string names the field and method in the error
    // ButterKnife raises when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap calls viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // These three views have no click handler, so no View field keeps them.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMainScore = Utils.findRequiredViewAsType(source, R.id.tv_main_score, "field 'mTvMainScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_buy, "field 'mRlayoutBuy' and method 'viewsOnClick'");
    target.mRlayoutBuy = Utils.castView(view, R.id.rlayout_buy, "field 'mRlayoutBuy'", RelativeLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_collection, "field 'mRlayoutCollection' and method 'viewsOnClick'");
    target.mRlayoutCollection = Utils.castView(view, R.id.rlayout_collection, "field 'mRlayoutCollection'", RelativeLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_history, "field 'mRlayoutHistory' and method 'viewsOnClick'");
    target.mRlayoutHistory = Utils.castView(view, R.id.rlayout_history, "field 'mRlayoutHistory'", RelativeLayout.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_my, "field 'mRlayoutMy' and method 'viewsOnClick'");
    target.mRlayoutMy = Utils.castView(view, R.id.rlayout_my, "field 'mRlayoutMy'", RelativeLayout.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: after the first call target is null, so the second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvMainScore = null;
    target.mRlayoutBuy = null;
    target.mRlayoutCollection = null;
    target.mRlayoutHistory = null;
    target.mRlayoutMy = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    myView.setOnClickListener(null);
    myView = null;

    // Done last so that a later unbind trips the guard above.
    this.target = null;
  }
}
