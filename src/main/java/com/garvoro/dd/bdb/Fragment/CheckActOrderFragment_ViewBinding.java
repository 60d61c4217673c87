/*
 * Binds CheckActOrderFragment's ten view fields from the inflated layout and sends debounced
 * clicks on the back image and the commit button to the fragment's stepBack. It passes the clicked
 * view so that stepBack can switch on its id. unbind nulls the fields, detaches both listeners and
 * marks the binding as cleared.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class CheckActOrderFragment_ViewBinding<T extends CheckActOrderFragment> implements Unbinder {
  protected T target;

  /**
   * These two fields exist only so that unbind can reach the clickable views after target's fields
   * are nulled.
   */
  private View viewImgBack;

  private View viewBtnCommit;

  @UiThread
  public CheckActOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or of another class; the description names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Repeat taps that arrive before the debouncing listener re-enables clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvActOrderId = Utils.findRequiredViewAsType(source, R.id.tv_act_order_id, "field 'mTvActOrderId'", TextView.class);
    target.mTvActType = Utils.findRequiredViewAsType(source, R.id.tv_act_type, "field 'mTvActType'", TextView.class);
    target.mTvActStatus = Utils.findRequiredViewAsType(source, R.id.tv_act_status, "field 'mTvActStatus'", TextView.class);
    target.mTvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'mTvWorkArea'", TextView.class);
    target.mTvActAddress = Utils.findRequiredViewAsType(source, R.id.tv_act_address, "field 'mTvActAddress'", TextView.class);
    target.mLlActAddress = Utils.findRequiredViewAsType(source, R.id.ll_act_address, "field 'mLlActAddress'", LinearLayout.class);
    target.mTvActPhone = Utils.findRequiredViewAsType(source, R.id.tv_act_phone, "field 'mTvActPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'stepBack'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail with a clear message instead of running on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvActOrderId = null;
    target.mTvActType = null;
    target.mTvActStatus = null;
    target.mTvWorkArea = null;
    target.mTvActAddress = null;
    target.mLlActAddress = null;
    target.mTvActPhone = null;
    target.mBtnCommit = null;

    // Listeners are cleared after the fields are nulled, because the view references are kept here
    // and not in target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
