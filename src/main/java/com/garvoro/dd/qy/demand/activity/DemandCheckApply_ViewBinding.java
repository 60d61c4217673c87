/*
 * Connects a DemandCheckApply instance to its layout. It looks up each annotated view by id,
 * checks its type and stores it in the target's field, failing on a missing view. The commit
 * button and the next-approver row are used both as fields and as click sources, calling
 * commitOnClick and chooseNext through debouncing listeners. unbind clears the fields and
 * listeners and throws if called twice.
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

public class DemandCheckApply_ViewBinding<T extends DemandCheckApply> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the commit listener even after the target's field is cleared.
   */
  private View commitBtnView;

  private View chooseNextView;

  @UiThread
  public DemandCheckApply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.qyDemandCheckApplyEdit = Utils.findRequiredViewAsType(source, R.id.qy_demand_checkApply_edit, "field 'qyDemandCheckApplyEdit'", EditText.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.qy_demand_checkApply_commitBtn, "field 'qyDemandCheckApplyCommitBtn' and method 'commitOnClick'");
    target.qyDemandCheckApplyCommitBtn = Utils.castView(view, R.id.qy_demand_checkApply_commitBtn, "field 'qyDemandCheckApplyCommitBtn'", Button.class);
    commitBtnView = view;
    // The debouncing listener drops a rapid second tap, so one tap starts one upload and submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitOnClick();
      }
    });
    target.qyRadiaoPass = Utils.findRequiredViewAsType(source, R.id.qy_radiao_pass, "field 'qyRadiaoPass'", CheckBox.class);
    target.qyRadiaoRefuse = Utils.findRequiredViewAsType(source, R.id.qy_radiao_refuse, "field 'qyRadiaoRefuse'", CheckBox.class);
    // A tap anywhere in the row layout opens the member chooser.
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
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.qyDemandCheckApplyEdit = null;
    target.qyDemandCheckApplyCommitBtn = null;
    target.qyRadiaoPass = null;
    target.qyRadiaoRefuse = null;
    target.qyChecKChooseNext = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    chooseNextView.setOnClickListener(null);
    chooseNextView = null;

    this.target = null;
  }
}
