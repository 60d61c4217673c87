/*
 * Connects NewTeamFragment's annotated fields to the views of its inflated layout and routes
 * clicks on four of them to viewsOnClick. The constructor looks up each id in source, failing if a
 * view is missing or has the wrong type. It keeps the four clickable views so that unbind can
 * detach their listeners. unbind nulls every bound field of the target, clears those listeners and
 * drops the target, so a second call throws.
 */
package com.garvoro.dd.Team.Fragment;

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
 * T lets the binding accept NewTeamFragment or any subclass of it.
 */
public class NewTeamFragment_ViewBinding<T extends NewTeamFragment> implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated unbind.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View imgBackView;

  private View btnReleaseView;

  private View llUseDateView;

  private View llTypeView;

  @UiThread
  public NewTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed on the main thread, which keeps a quick double tap on the release button from
    // sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'viewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'viewsOnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTeamProName = Utils.findRequiredViewAsType(source, R.id.team_pro_name, "field 'mTeamProName'", TextView.class);
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", EditText.class);
    target.mTvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'mTvTeamNumber'", TextView.class);
    target.mEtTeamNumber = Utils.findRequiredViewAsType(source, R.id.et_team_number, "field 'mEtTeamNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_use_date, "field 'mLlUseDate' and method 'viewsOnClick'");
    target.mLlUseDate = Utils.castView(view, R.id.ll_use_date, "field 'mLlUseDate'", LinearLayout.class);
    llUseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mEtProjectDuring = Utils.findRequiredViewAsType(source, R.id.et_project_during, "field 'mEtProjectDuring'", EditText.class);
    target.mLlProjectDuring = Utils.findRequiredViewAsType(source, R.id.ll_project_during, "field 'mLlProjectDuring'", LinearLayout.class);
    target.mEtBuild = Utils.findRequiredViewAsType(source, R.id.et_build, "field 'mEtBuild'", EditText.class);
    target.mLlBuild = Utils.findRequiredViewAsType(source, R.id.ll_build, "field 'mLlBuild'", LinearLayout.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtExperience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mEtExperience'", EditText.class);
    target.mLlExperience = Utils.findRequiredViewAsType(source, R.id.ll_experience, "field 'mLlExperience'", LinearLayout.class);
    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'mEtBudget'", EditText.class);
    target.mEtProjectPerson = Utils.findRequiredViewAsType(source, R.id.et_project_person, "field 'mEtProjectPerson'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mSv'", ScrollView.class);
    target.mTvUserDate = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'mTvUserDate'", TextView.class);
    target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'mTvBudget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the null check and the clearing use the same reference.
    T target = this.target;
    // A second unbind, for example after onDestroyView has already run, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mBtnRelease = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mTeamProName = null;
    target.mTeamName = null;
    target.mTvTeamNumber = null;
    target.mEtTeamNumber = null;
    target.mLlUseDate = null;
    target.mEtProjectDuring = null;
    target.mLlProjectDuring = null;
    target.mEtBuild = null;
    target.mLlBuild = null;
    target.mEtAddress = null;
    target.mEtExperience = null;
    target.mLlExperience = null;
    target.mEtBudget = null;
    target.mEtProjectPerson = null;
    target.mEtTel = null;
    target.mEtCompanyName = null;
    target.mEtDesc = null;
    target.mGrid = null;
    target.mSv = null;
    target.mTvUserDate = null;
    target.mTvBudget = null;

    // The listeners capture target, so clearing them breaks the views' reference back to the
    // fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llUseDateView.setOnClickListener(null);
    llUseDateView = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
