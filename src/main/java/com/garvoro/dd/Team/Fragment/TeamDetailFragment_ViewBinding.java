/*
 * Binds the views of the team detail layout into a TeamDetailFragment's fields and routes clicks
 * on the back image and the four buttons to the fragment's viewsOnClick. The constructor looks up
 * each view by id in the given source view, checks its type and stores it on the target. For the
 * five clickable views it also keeps the view here, so that unbind can detach their listeners.
 * unbind is meant to run once: it nulls every field it set, removes the five listeners and drops
 * the target, so a second call throws IllegalStateException.
 */
package com.garvoro.dd.Team.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

/**
 * The bound T extends TeamDetailFragment, so the same binder also fills those fields on a subclass
 * of the fragment.
 */
public class TeamDetailFragment_ViewBinding<T extends TeamDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here to mean the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.mImgBack because unbind nulls the target's fields before it removes the
   * listeners, and this reference is still needed at that point.
   */
  private View viewImgBack;

  private View viewBtnSure;

  private View viewBtnEdit;

  private View viewBtnOnline;

  private View viewBtnOffline;

  @UiThread
  public TeamDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; after each use it is copied into that view's private
    // field.
    View view;
    // The description string names both the field and the click method, so a missing view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs
    // on the main thread, so a quick double tap calls viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners pass the clicked view, so viewsOnClick has to tell the views apart by
        // the view itself or by its id.
        target.viewsOnClick(clicked);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'mTitleMenu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'viewsOnClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'viewsOnClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'mBtnOnline' and method 'viewsOnClick'");
    target.mBtnOnline = Utils.castView(view, R.id.btn_online, "field 'mBtnOnline'", Button.class);
    viewBtnOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_offline, "field 'mBtnOffline' and method 'viewsOnClick'");
    target.mBtnOffline = Utils.castView(view, R.id.btn_offline, "field 'mBtnOffline'", Button.class);
    viewBtnOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnClick(clicked);
      }
    });
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTitleTeamInfo = Utils.findRequiredViewAsType(source, R.id.title_team_info, "field 'mTitleTeamInfo'", TextView.class);
    target.mDeviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'mDeviceType'", TextView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mTvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'mTvDeviceNumber'", TextView.class);
    target.mDeviceNumber = Utils.findRequiredViewAsType(source, R.id.device_number, "field 'mDeviceNumber'", TextView.class);
    target.mDeviceBuy = Utils.findRequiredViewAsType(source, R.id.device_buy, "field 'mDeviceBuy'", TextView.class);
    target.mLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    target.mDeviceDesc = Utils.findRequiredViewAsType(source, R.id.device_desc, "field 'mDeviceDesc'", TextView.class);
    target.mDevicePrice = Utils.findRequiredViewAsType(source, R.id.device_price, "field 'mDevicePrice'", TextView.class);
    target.mBudget = Utils.findRequiredViewAsType(source, R.id.budget, "field 'mBudget'", TextView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'mProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddress'", TextView.class);
    target.mPersonTitle = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'mPersonTitle'", TextView.class);
    target.mProjectPerson = Utils.findRequiredViewAsType(source, R.id.project_person, "field 'mProjectPerson'", TextView.class);
    target.mProjectTel = Utils.findRequiredViewAsType(source, R.id.project_tel, "field 'mProjectTel'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mUseDate = Utils.findRequiredViewAsType(source, R.id.use_date, "field 'mUseDate'", TextView.class);
    target.mLlUseDate = Utils.findRequiredViewAsType(source, R.id.ll_use_date, "field 'mLlUseDate'", LinearLayout.class);
    target.mProjectDuring = Utils.findRequiredViewAsType(source, R.id.project_during, "field 'mProjectDuring'", TextView.class);
    target.mLlDuring = Utils.findRequiredViewAsType(source, R.id.ll_during, "field 'mLlDuring'", LinearLayout.class);
    target.mProjectDesc = Utils.findRequiredViewAsType(source, R.id.project_desc, "field 'mProjectDesc'", TextView.class);
    // CustomGridView is a project widget; the cast fails if the layout uses a different class for
    // this id.
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mLlTeamName = Utils.findRequiredViewAsType(source, R.id.ll_team_name, "field 'mLlTeamName'", LinearLayout.class);
    target.mLlTeamDesc = Utils.findRequiredViewAsType(source, R.id.ll_team_desc, "field 'mLlTeamDesc'", LinearLayout.class);
    target.mLlProjectDesc = Utils.findRequiredViewAsType(source, R.id.ll_project_desc, "field 'mLlProjectDesc'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one so the fields and listeners below are still
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading into a local first lets the null check and the clearing below work on one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTitleMenu = null;
    target.mBtnSure = null;
    target.mBtnEdit = null;
    target.mBtnOnline = null;
    target.mBtnOffline = null;
    target.mStatus = null;
    target.mTitleTeamInfo = null;
    target.mDeviceType = null;
    target.mDeviceName = null;
    target.mTvDeviceNumber = null;
    target.mDeviceNumber = null;
    target.mDeviceBuy = null;
    target.mLlBuy = null;
    target.mDeviceDesc = null;
    target.mDevicePrice = null;
    target.mBudget = null;
    target.mProjectName = null;
    target.mLlProjectName = null;
    target.mCompanyAddress = null;
    target.mPersonTitle = null;
    target.mProjectPerson = null;
    target.mProjectTel = null;
    target.mCompanyName = null;
    target.mUseDate = null;
    target.mLlUseDate = null;
    target.mProjectDuring = null;
    target.mLlDuring = null;
    target.mProjectDesc = null;
    target.mGrid = null;
    target.mSv = null;
    target.mLlTeamName = null;
    target.mLlTeamDesc = null;
    target.mLlProjectDesc = null;

    // Removing each anonymous listener also drops its captured reference to the target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnOnline.setOnClickListener(null);
    viewBtnOnline = null;
    viewBtnOffline.setOnClickListener(null);
    viewBtnOffline = null;

    // Cleared last; this null is what makes a later unbind call throw.
    this.target = null;
  }
}
