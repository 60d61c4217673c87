/*
 * Connects the views of the worker order detail layout to the fields of a
 * WorkerOrderDetailFragment and routes clicks on six of them to its viewsOnClick method. The
 * constructor looks up each view by id, checks its type and assigns it to the fragment. For each
 * clickable view it also keeps the view in a private field so that unbind can later remove its
 * listener. unbind clears every field it set, detaches the listeners and nulls target. Calling
 * unbind a second time throws.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class WorkerOrderDetailFragment_ViewBinding<T extends WorkerOrderDetailFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views, so unbind can remove their listeners
   * even after the fragment's own fields are nulled.
   */
  private View viewBtnWorkOrderCancel;

  private View viewBtnWorkOrder;

  private View viewImgBack;

  private View viewIvPhone;

  private View viewIvMsg;

  private View viewLlRecord;

  /**
   * Runs on the UI thread against the fragment's inflated root view; every lookup is required, so
   * a layout missing any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public WorkerOrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method so the error message points at what needs the view.
    view = Utils.findRequiredView(source, R.id.btn_work_order_cancel, "field 'mBtnWorkOrderCancel' and method 'viewsOnClick'");
    // castView checks the found view against Button and fails with the field name if the layout
    // declares a different widget type.
    target.mBtnWorkOrderCancel = Utils.castView(view, R.id.btn_work_order_cancel, "field 'mBtnWorkOrderCancel'", Button.class);
    viewBtnWorkOrderCancel = view;
    // Every clickable view gets its own listener but all call the same viewsOnClick, so that
    // method has to tell the views apart from its argument; DebouncingOnClickListener filters
    // rapid repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_order, "field 'mBtnWorkOrder' and method 'viewsOnClick'");
    target.mBtnWorkOrder = Utils.castView(view, R.id.btn_work_order, "field 'mBtnWorkOrder'", Button.class);
    viewBtnWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // Views that only need a field and no listener use findRequiredViewAsType, which does the
    // lookup and the type check in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.person_img, "field 'mPersonImg'", ImageView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    target.mPersonRating = Utils.findRequiredViewAsType(source, R.id.person_rating, "field 'mPersonRating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'viewsOnClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'viewsOnClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mLlWorkerBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_worker_basic_info, "field 'mLlWorkerBasicInfo'", LinearLayout.class);
    target.mOrderProblemType = Utils.findRequiredViewAsType(source, R.id.order_problem_type, "field 'mOrderProblemType'", TextView.class);
    target.mOrderBudget = Utils.findRequiredViewAsType(source, R.id.order_budget, "field 'mOrderBudget'", TextView.class);
    target.mOrderProblem = Utils.findRequiredViewAsType(source, R.id.order_problem, "field 'mOrderProblem'", TextView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mBookTime = Utils.findRequiredViewAsType(source, R.id.book_time, "field 'mBookTime'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    target.mRvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'mRvStatus'", RecyclerView.class);
    target.mHintStatus = Utils.findRequiredViewAsType(source, R.id.hint_status, "field 'mHintStatus'", TextView.class);
    target.mIeaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'mIeaLlSinger'", LinearLayout.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    // The record row is a LinearLayout yet is wired like the buttons, so a tap anywhere on it
    // reaches viewsOnClick.
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'mLlRecord' and method 'viewsOnClick'");
    target.mLlRecord = Utils.castView(view, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mLlAudioProblem = Utils.findRequiredViewAsType(source, R.id.ll_audio_problem, "field 'mLlAudioProblem'", LinearLayout.class);
  }

  /**
   * Must be called once per binding, after which the fragment no longer holds any view from this
   * layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here, because target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the destroyed view hierarchy be freed while the fragment
    // itself lives on.
    target.mBtnWorkOrderCancel = null;
    target.mBtnWorkOrder = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mPersonImg = null;
    target.mTvMyName = null;
    target.mPersonRating = null;
    target.mIvPhone = null;
    target.mIvMsg = null;
    target.mLlWorkerBasicInfo = null;
    target.mOrderProblemType = null;
    target.mOrderBudget = null;
    target.mOrderProblem = null;
    target.mGrid = null;
    target.mBookTime = null;
    target.mOrderAddress = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;
    target.mScrollView1 = null;
    target.mRvStatus = null;
    target.mHintStatus = null;
    target.mIeaLlSinger = null;
    target.mTvVoiceTime = null;
    target.mLlRecord = null;
    target.mLlAudioProblem = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped, breaking the link from the views back to the fragment.
    viewBtnWorkOrderCancel.setOnClickListener(null);
    viewBtnWorkOrderCancel = null;
    viewBtnWorkOrder.setOnClickListener(null);
    viewBtnWorkOrder = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;

    // Marks this binding as cleared for the check above.
    this.target = null;
  }
}
