/*
 * Binds seven view fields of MyWalletFragment and sends clicks on back, cash-out and see-more to
 * one viewsOnClick method. viewsOnClick tells the three apart by comparing the clicked view with
 * these bound fields. The three clickable views are also kept here, so unbind can clear their
 * listeners before nulling every field and the target.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.ScrollDisabledListView;

public class MyWalletFragment_ViewBinding<T extends MyWalletFragment> implements Unbinder {
  protected T target;

  private View backView;

  private View cashoutView;

  private View seeMoreView;

  @UiThread
  public MyWalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description names the field and the method
    // for that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the same object stored in mImgBack, so the identity checks in
        // viewsOnClick match it.
        target.viewsOnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'mTvMyMoney'", TextView.class);
    // The local view is reused for each clickable view, so each one is saved to its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.btn_cashout, "field 'mBtnCashout' and method 'viewsOnClick'");
    target.mBtnCashout = Utils.castView(view, R.id.btn_cashout, "field 'mBtnCashout'", Button.class);
    cashoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_more, "field 'mSeeMore' and method 'viewsOnClick'");
    target.mSeeMore = Utils.castView(view, R.id.see_more, "field 'mSeeMore'", TextView.class);
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Finds and casts in one step; views without click handlers need no stored reference.
    target.mLvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'mLvDetail'", ScrollDisabledListView.class);
    target.mRlIfEmpty = Utils.findRequiredViewAsType(source, R.id.rl_if_empty, "field 'mRlIfEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvMyMoney = null;
    target.mBtnCashout = null;
    target.mSeeMore = null;
    target.mLvDetail = null;
    target.mRlIfEmpty = null;

    // Removing each listener drops its anonymous class's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    cashoutView.setOnClickListener(null);
    cashoutView = null;
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;

    // A null target marks the bindings as cleared, so the check above fails on any further call.
    this.target = null;
  }
}
