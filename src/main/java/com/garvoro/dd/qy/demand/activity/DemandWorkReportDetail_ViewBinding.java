/*
 * Connects the report-detail layout to DemandWorkReportDetail. The constructor finds the toolbar,
 * the title, five text fields, the recipient RecyclerView, the edited notice and the author-only
 * bar, and stores them on the target. It then hooks the delete and edit views to reportDel and
 * reportEditor. Those two views are kept only in this class, not on the target, so that unbind can
 * detach their listeners. unbind nulls every field it set and throws if run a second time.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandWorkReportDetail_ViewBinding<T extends DemandWorkReportDetail> implements Unbinder {
  protected T target;

  private View reportDelView;

  private View reportEditorView;

  @UiThread
  public DemandWorkReportDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field name, if the layout has no view with that id
    // or the view has the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyReportDetailToolbar = Utils.findRequiredViewAsType(source, R.id.qy_reportDetail_toolbar, "field 'qyReportDetailToolbar'", Toolbar.class);
    target.detailReportTime = Utils.findRequiredViewAsType(source, R.id.detail_reportTime, "field 'detailReportTime'", TextView.class);
    target.detailTodyTask = Utils.findRequiredViewAsType(source, R.id.detail_todyTask, "field 'detailTodyTask'", TextView.class);
    target.detailFinishWork = Utils.findRequiredViewAsType(source, R.id.detail_finishWork, "field 'detailFinishWork'", TextView.class);
    target.detailNoFinishWork = Utils.findRequiredViewAsType(source, R.id.detail_noFinishWork, "field 'detailNoFinishWork'", TextView.class);
    target.detailNeedHelpWork = Utils.findRequiredViewAsType(source, R.id.detail_needHelpWork, "field 'detailNeedHelpWork'", TextView.class);
    target.addRecivePeople = Utils.findRequiredViewAsType(source, R.id.detail_recivePeople, "field 'addRecivePeople'", RecyclerView.class);
    target.editorMsg = Utils.findRequiredViewAsType(source, R.id.report_editor_msg, "field 'editorMsg'", TextView.class);
    target.ll_dispose = Utils.findRequiredViewAsType(source, R.id.ll_dispose, "field 'll_dispose'", LinearLayout.class);
    // Method-only binding: the view is found but assigned to no target field, so the message names
    // only the method.
    view = Utils.findRequiredView(source, R.id.report_del, "method 'reportDel'");
    reportDelView = view;
    // Debouncing keeps a quick double tap from opening two delete confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_editor, "method 'reportEditor'");
    reportEditorView = view;
    // Likewise keeps one double tap from opening the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportEditor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.qyReportDetailToolbar = null;
    target.detailReportTime = null;
    target.detailTodyTask = null;
    target.detailFinishWork = null;
    target.detailNoFinishWork = null;
    target.detailNeedHelpWork = null;
    target.addRecivePeople = null;
    target.editorMsg = null;
    target.ll_dispose = null;

    // Clearing the listeners drops their reference to the target, which they hold through the
    // final constructor parameter.
    reportDelView.setOnClickListener(null);
    reportDelView = null;
    reportEditorView.setOnClickListener(null);
    reportEditorView = null;

    this.target = null;
  }
}
