/*
 * Connects WorkerBookFragment's view fields to a layout and sends clicks on four of those views to
 * viewsOnClick. The constructor finds each view by id and fails if a view is missing or has the
 * wrong type. It keeps the four clickable views so that unbind can later detach their listeners.
 * unbind nulls every bound field on the fragment, removes the listeners and clears target, so
 * calling it twice throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * Holds the fragment being bound in target from the constructor until unbind, and nulls it there
 * so a second unbind can be detected.
 */
public class WorkerBookFragment_ViewBinding<T extends WorkerBookFragment> implements Unbinder {
  protected T target;

  /**
   * References kept only so that unbind can remove the click listeners; they are null once unbind
   * has run.
   */
  private View imgBackView;

  private View workAddressView;

  private View commitView;

  private View workerTimeView;

  @UiThread
  public WorkerBookFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is first found as a plain View, then cast for the field, and then stored
    // for unbind. This shared sequence repeats for the commit, back, address and time views.
    view = Utils.findRequiredView(source, R.id.btn_my_commit, "field 'mBtnMyCommit' and method 'viewsOnClick'");
    target.mBtnMyCommit = Utils.castView(view, R.id.btn_my_commit, "field 'mBtnMyCommit'", Button.class);
    commitView = view;
    // Debouncing filters out rapid repeated clicks, so a double tap does not open two address
    // searches or time windows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step, and nothing is kept for
    // unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtxtName = Utils.findRequiredViewAsType(source, R.id.etxt_name, "field 'mEtxtName'", EditText.class);
    target.mEtxtMobile = Utils.findRequiredViewAsType(source, R.id.etxt_mobile, "field 'mEtxtMobile'", EditText.class);
    target.mTxAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'mTxAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_address, "field 'mLlWorkAddress' and method 'viewsOnClick'");
    target.mLlWorkAddress = Utils.castView(view, R.id.ll_work_address, "field 'mLlWorkAddress'", LinearLayout.class);
    workAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_worker_time, "field 'mLlWorkerTime' and method 'viewsOnClick'");
    target.mLlWorkerTime = Utils.castView(view, R.id.ll_worker_time, "field 'mLlWorkerTime'", LinearLayout.class);
    workerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    target.mRlWorkerBook = Utils.findRequiredViewAsType(source, R.id.rl_worker_book, "field 'mRlWorkerBook'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the fragment is set to null, so fragment callbacks that run after this
    // must check the field before using it.
    target.mBtnMyCommit = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mEtxtName = null;
    target.mEtxtMobile = null;
    target.mTxAddress = null;
    target.mLlWorkAddress = null;
    target.mTvTime = null;
    target.mLlWorkerTime = null;
    target.mScrollView1 = null;
    target.mRlWorkerBook = null;

    // Removing each listener stops the views from reaching the fragment through their click
    // callbacks after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    workAddressView.setOnClickListener(null);
    workAddressView = null;
    workerTimeView.setOnClickListener(null);
    workerTimeView = null;

    this.target = null;
  }
}
