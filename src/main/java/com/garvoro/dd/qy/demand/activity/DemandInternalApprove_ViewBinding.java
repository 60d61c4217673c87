/*
 * Connects DemandInternalApprove's annotated fields to views found by id in the source view.
 * Clicks on the commit button go to commitOnClick and clicks on the next-approver row go to
 * chooseNext. unbind undoes all of this and drops the target, so a second call to unbind throws.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalApprove_ViewBinding<T extends DemandInternalApprove> implements Unbinder {
  protected T target;

  private View commitButtonView;

  private View chooseNextView;

  @UiThread
  public DemandInternalApprove_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.qyDemandCheckApplyEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_checkApply_edit, "field 'qyDemandCheckApplyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_checkApply_commitBtn, "field 'qyDemandCheckApplyCommitBtn' and method 'commitOnClick'");
    target.qyDemandCheckApplyCommitBtn = Utils.castView(view, R.id.qy_demand_checkApply_commitBtn, "field 'qyDemandCheckApplyCommitBtn'", Button.class);
    // The view is kept so unbind can remove its click listener later.
    commitButtonView = view;
    // The debouncing listener drops a click that arrives right after another one is handled, which
    // guards against double submission from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitOnClick();
      }
    });
    target.qyRadiaoPass = Utils.findRequiredViewAsType(source, R.id.qy_radiao_pass, "field 'qyRadiaoPass'", CheckBox.class);
    target.qyRadiaoRefuse = Utils.findRequiredViewAsType(source, R.id.qy_radiao_refuse, "field 'qyRadiaoRefuse'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.qy_checK_chooseNext, "field 'qyChecKChooseNext' and method 'chooseNext'");
    target.qyChecKChooseNext = Utils.castView(view, R.id.qy_checK_chooseNext, "field 'qyChecKChooseNext'", LinearLayout.class);
    chooseNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyDemandCheckApplyEdit = null;
    target.qyDemandCheckApplyCommitBtn = null;
    target.qyRadiaoPass = null;
    target.qyRadiaoRefuse = null;
    target.qyChecKChooseNext = null;

    // Removing the listeners releases the anonymous classes that hold the target.
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
    chooseNextView.setOnClickListener(null);
    chooseNextView = null;

    this.target = null;
  }
}
