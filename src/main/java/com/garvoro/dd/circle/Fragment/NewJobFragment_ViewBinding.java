/*
 * Connects NewJobFragment to its layout. The constructor looks up each required view by id, casts
 * it and assigns it to the fragment's matching field. It also gives the eight clickable views a
 * debounced listener that forwards to viewsOnClick. Those eight views are kept here as well, so
 * that unbind can detach their listeners. unbind nulls every field the constructor set and then
 * drops the target, so a second call throws. The fragment calls it from onDestroyView.
 */
package com.garvoro.dd.circle.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

/**
 * The type parameter lets this binding accept NewJobFragment or a subclass. target becomes null
 * after unbind.
 */
public class NewJobFragment_ViewBinding<T extends NewJobFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here, not only on the target, because unbind still needs them
   * after it has nulled the target's fields.
   */
  private View imgBackView;

  private View releaseView;

  private View addressView;

  private View salaryView;

  private View yearView;

  private View typeView;

  private View eduView;

  private View scaleView;

  /**
   * Runs on the UI thread. If an id is missing or has the wrong view type, Utils throws, and the
   * description string naming the field and method goes into the message.
   */
  @UiThread
  public NewJobFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views, lookup and cast are done separately so the raw view can be saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap on
    // release leads to only one viewsOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'viewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTxAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'mTxAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'viewsOnClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_salary, "field 'mLlSalary' and method 'viewsOnClick'");
    target.mLlSalary = Utils.castView(view, R.id.ll_salary, "field 'mLlSalary'", LinearLayout.class);
    salaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.mLlNewJob = Utils.findRequiredViewAsType(source, R.id.ll_new_job, "field 'mLlNewJob'", LinearLayout.class);
    target.mEtNewActive = Utils.findRequiredViewAsType(source, R.id.et_new_active, "field 'mEtNewActive'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    target.mEtJobName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'mEtJobName'", EditText.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'mLlYear' and method 'viewsOnClick'");
    target.mLlYear = Utils.castView(view, R.id.ll_year, "field 'mLlYear'", LinearLayout.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.mTxType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'mTxType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'viewsOnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edu, "field 'mLlEdu' and method 'viewsOnClick'");
    target.mLlEdu = Utils.castView(view, R.id.ll_edu, "field 'mLlEdu'", LinearLayout.class);
    eduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    target.mTxScale = Utils.findRequiredViewAsType(source, R.id.tx_scale, "field 'mTxScale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scale, "field 'mLlScale' and method 'viewsOnClick'");
    target.mLlScale = Utils.castView(view, R.id.ll_scale, "field 'mLlScale'", LinearLayout.class);
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the fragment's references to views that are being destroyed.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtnRelease = null;
    target.mEtCompanyName = null;
    target.mTxAddress = null;
    target.mLlAddress = null;
    target.mTvSalary = null;
    target.mLlSalary = null;
    target.mLlNewJob = null;
    target.mEtNewActive = null;
    target.mGrid = null;
    target.mScrollView1 = null;
    target.mEtJobName = null;
    target.mTvYear = null;
    target.mLlYear = null;
    target.mTxType = null;
    target.mLlType = null;
    target.mTvEdu = null;
    target.mLlEdu = null;
    target.mTxScale = null;
    target.mLlScale = null;

    // Listeners are removed before the references are dropped. This stops a late click from
    // reaching viewsOnClick on a fragment whose view fields are now null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    salaryView.setOnClickListener(null);
    salaryView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    eduView.setOnClickListener(null);
    eduView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;

    // Marks this binding as spent, so the null check above rejects any later unbind call.
    this.target = null;
  }
}
