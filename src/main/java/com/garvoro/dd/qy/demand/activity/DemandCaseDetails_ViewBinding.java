/*
 * Connects a DemandCaseDetails instance to its layout. It looks up each annotated view by id in
 * source and stores it in the matching field, failing if a view is missing or of the wrong type.
 * Clicks on case_editor and case_del are routed to caseEditor and caseDel through debouncing
 * listeners. unbind reverses all of this and may be called only once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

public class DemandCaseDetails_ViewBinding<T extends DemandCaseDetails> implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener, since the target has no field for this
   * view.
   */
  private View caseEditorView;

  private View caseDelView;

  @UiThread
  public DemandCaseDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.demand_case_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.demand_case_content, "field 'content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.demand_caseImgs_recycler, "field 'recyclerView'", PictureRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_caseDetails_toolBar, "field 'toolbar'", Toolbar.class);
    target.ll_caseOperator = Utils.findRequiredViewAsType(source, R.id.ll_caseOperator, "field 'll_caseOperator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.case_editor, "method 'caseEditor'");
    caseEditorView = view;
    // The debouncing listener drops a rapid repeat tap, so one tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.caseEditor();
      }
    });
    view = Utils.findRequiredView(source, R.id.case_del, "method 'caseDel'");
    caseDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.caseDel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of clearing fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.ll_caseOperator = null;

    // Removing the listeners drops their reference to the target, so the activity is not kept
    // alive through its views.
    caseEditorView.setOnClickListener(null);
    caseEditorView = null;
    caseDelView.setOnClickListener(null);
    caseDelView = null;

    this.target = null;
  }
}
