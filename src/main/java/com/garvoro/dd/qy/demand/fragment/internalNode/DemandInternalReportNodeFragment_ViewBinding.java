/*
 * Connects the report fragment's fields to views found under a root view and routes clicks on the
 * commit, delete, start and end views to the fragment's handlers. The constructor does all lookups
 * at once; unbind nulls the fields, removes the listeners and may be called only once.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class DemandInternalReportNodeFragment_ViewBinding<T extends DemandInternalReportNodeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewEndTime;

  private View viewStartTime;

  private View viewNodeReportCommit;

  private View viewDelNodeRp;

  @UiThread
  public DemandInternalReportNodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addnodeToolbar = Utils.findRequiredViewAsType(source, R.id.addnode_toolbar, "field 'addnodeToolbar'", Toolbar.class);
    target.nodeName = Utils.findRequiredViewAsType(source, R.id.nodeName, "field 'nodeName'", TextView.class);
    target.finishChb = Utils.findRequiredViewAsType(source, R.id.finishChb, "field 'finishChb'", CheckBox.class);
    target.finishDate = Utils.findRequiredViewAsType(source, R.id.finishDate, "field 'finishDate'", TextView.class);
    target.reportNodeContent = Utils.findRequiredViewAsType(source, R.id.reportNodeContent, "field 'reportNodeContent'", EditText.class);
    target.nodeGrid = Utils.findRequiredViewAsType(source, R.id.nodeGrid, "field 'nodeGrid'", CustomGridView.class);
    // Clickable views are found once and cast once, so the same instance serves as the field, the
    // kept view and the listener owner.
    view = Utils.findRequiredView(source, R.id.nodeReportCommit, "field 'nodeReportCommit' and method 'nodeReportCommit'");
    target.nodeReportCommit = Utils.castView(view, R.id.nodeReportCommit, "field 'nodeReportCommit'", Button.class);
    viewNodeReportCommit = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls nodeReportCommit
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nodeReportCommit();
      }
    });
    target.reciveList = Utils.findRequiredViewAsType(source, R.id.reciveList, "field 'reciveList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delNodeRp, "field 'delNodeRp' and method 'delNodeRp'");
    target.delNodeRp = Utils.castView(view, R.id.delNodeRp, "field 'delNodeRp'", TextView.class);
    viewDelNodeRp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delNodeRp();
      }
    });
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'startTime'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'endTime'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.addnodeToolbar = null;
    target.nodeName = null;
    target.finishChb = null;
    target.finishDate = null;
    target.reportNodeContent = null;
    target.nodeGrid = null;
    target.nodeReportCommit = null;
    target.reciveList = null;
    target.delNodeRp = null;
    target.ll_time = null;
    target.startTime = null;
    target.endTime = null;

    viewNodeReportCommit.setOnClickListener(null);
    viewNodeReportCommit = null;
    viewDelNodeRp.setOnClickListener(null);
    viewDelNodeRp = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
