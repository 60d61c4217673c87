/*
 * Connects NewReleaseFragment to its layout. The constructor looks up each view that the
 * fragment's fields name, casts it to the declared type and stores it in the field. It also gives
 * four of them click listeners that all forward to viewsOnClick. unbind undoes this: it sets every
 * field back to null and detaches the four listeners, and it can run only once. The fragment
 * obtains this binding through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.garvoro.dd.gcc.Fragment;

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
 * target is kept until unbind so the same instance can be cleared there.
 */
public class NewReleaseFragment_ViewBinding<T extends NewReleaseFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners; the fragment's
   * own fields are cleared separately.
   */
  private View imgBackView;

  private View releaseButtonView;

  private View equipTypeView;

  private View useDateView;

  /**
   * If an id is missing, or a view has a different type, the lookup or cast throws, and the quoted
   * field name appears in the message.
   */
  @UiThread
  public NewReleaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure points at either
    // one.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so a quick double tap on release reaches viewsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'viewsOnClick'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", Button.class);
    releaseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mTvEquipType = Utils.findRequiredViewAsType(source, R.id.tv_equip_type, "field 'mTvEquipType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_equip_type, "field 'mLlEquipType' and method 'viewsOnClick'");
    target.mLlEquipType = Utils.castView(view, R.id.ll_equip_type, "field 'mLlEquipType'", LinearLayout.class);
    equipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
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
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_use_date, "field 'mLlUseDate' and method 'viewsOnClick'");
    target.mLlUseDate = Utils.castView(view, R.id.ll_use_date, "field 'mLlUseDate'", LinearLayout.class);
    useDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    target.mEtProjectDuring = Utils.findRequiredViewAsType(source, R.id.et_project_during, "field 'mEtProjectDuring'", EditText.class);
    target.mLlProjectDuring = Utils.findRequiredViewAsType(source, R.id.ll_project_during, "field 'mLlProjectDuring'", LinearLayout.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mSv'", ScrollView.class);
    target.mTvUserDate = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'mTvUserDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment's view fields are null; getDataRes checks mTvEquipType for
    // this.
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
    target.mEtCompanyName = null;
    target.mLlUseDate = null;
    target.mEtProjectDuring = null;
    target.mLlProjectDuring = null;
    target.mEtDesc = null;
    target.mGrid = null;
    target.mSv = null;
    target.mTvUserDate = null;

    // Listeners are detached from the kept views so that those views no longer reference the
    // fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    releaseButtonView.setOnClickListener(null);
    releaseButtonView = null;
    equipTypeView.setOnClickListener(null);
    equipTypeView = null;
    useDateView.setOnClickListener(null);
    useDateView = null;

    // Clearing target is what makes any further unbind call throw.
    this.target = null;
  }
}
