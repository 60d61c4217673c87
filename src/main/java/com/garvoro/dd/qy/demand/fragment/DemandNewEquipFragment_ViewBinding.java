/*
 * Connects DemandNewEquipFragment's annotated fields to views in the inflated layout and sends
 * clicks on four of them to viewsOnClick, then undoes all of that in unbind. The constructor looks
 * up each id in source, failing with the quoted field description if a view is missing or of the
 * wrong type. It keeps the four clickable views so their listeners can be removed later. unbind
 * may run only once: it nulls every field on the fragment, detaches the listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.fragment;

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
 * T lets the same binding serve the fragment type or a subclass of it.
 */
public class DemandNewEquipFragment_ViewBinding<T extends DemandNewEquipFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  private View imgBackView;

  private View btnReleaseView;

  private View llEquipTypeView;

  private View llUseDateView;

  @UiThread
  public DemandNewEquipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click source, so it is looked up once and then cast, rather
    // than looked up again as a type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops extra clicks that come in a quick burst, so a double tap on
    // release does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'viewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mTvEquipType = Utils.findRequiredViewAsType(source, R.id.tv_equip_type, "field 'mTvEquipType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_equip_type, "field 'mLlEquipType' and method 'viewsOnClick'");
    target.mLlEquipType = Utils.castView(view, R.id.ll_equip_type, "field 'mLlEquipType'", LinearLayout.class);
    llEquipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mEtJobName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'mEtJobName'", EditText.class);
    target.mLlEquipName = Utils.findRequiredViewAsType(source, R.id.ll_equip_name, "field 'mLlEquipName'", LinearLayout.class);
    target.mEtLogoName = Utils.findRequiredViewAsType(source, R.id.et_logo_name, "field 'mEtLogoName'", EditText.class);
    target.mLlEquipBrand = Utils.findRequiredViewAsType(source, R.id.ll_equip_brand, "field 'mLlEquipBrand'", LinearLayout.class);
    target.mTvEquipNumber = Utils.findRequiredViewAsType(source, R.id.tv_equip_number, "field 'mTvEquipNumber'", TextView.class);
    target.mEtLogoNumber = Utils.findRequiredViewAsType(source, R.id.et_logo_number, "field 'mEtLogoNumber'", EditText.class);
    target.mEtBuy = Utils.findRequiredViewAsType(source, R.id.et_buy, "field 'mEtBuy'", EditText.class);
    target.mLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'mEtBudget'", EditText.class);
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", EditText.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtProjectPerson = Utils.findRequiredViewAsType(source, R.id.et_project_person, "field 'mEtProjectPerson'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_use_date, "field 'mLlUseDate' and method 'viewsOnClick'");
    target.mLlUseDate = Utils.castView(view, R.id.ll_use_date, "field 'mLlUseDate'", LinearLayout.class);
    llUseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
    target.mEtProjectDuring = Utils.findRequiredViewAsType(source, R.id.et_project_during, "field 'mEtProjectDuring'", EditText.class);
    target.mLlProjectDuring = Utils.findRequiredViewAsType(source, R.id.ll_project_during, "field 'mLlProjectDuring'", LinearLayout.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mSv'", ScrollView.class);
    // tv_user_date is bound even though ll_use_date carries the click; the date window's callback
    // writes into this text view.
    target.mTvUserDate = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'mTvUserDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's null check in getDataRes sees unbound views and skips late
    // replies.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtnRelease = null;
    target.mTvEquipType = null;
    target.mLlEquipType = null;
    target.mEtJobName = null;
    target.mLlEquipName = null;
    target.mEtLogoName = null;
    target.mLlEquipBrand = null;
    target.mTvEquipNumber = null;
    target.mEtLogoNumber = null;
    target.mEtBuy = null;
    target.mLlBuy = null;
    target.mTvCost = null;
    target.mEtBudget = null;
    target.mEtProjectName = null;
    target.mLlProjectName = null;
    target.mEtAddress = null;
    target.mEtProjectPerson = null;
    target.mEtTel = null;
    target.mLlUseDate = null;
    target.mEtProjectDuring = null;
    target.mLlProjectDuring = null;
    target.mEtDesc = null;
    target.mGrid = null;
    target.mSv = null;
    target.mTvUserDate = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    llEquipTypeView.setOnClickListener(null);
    llEquipTypeView = null;
    llUseDateView.setOnClickListener(null);
    llUseDateView = null;

    // Clearing target is what makes a repeat call hit the guard above.
    this.target = null;
  }
}
