/*
 * Connects DemandInternalAddNodeFragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and wires the eight clickable views to the fragment's handler
 * methods. The views that carry listeners are also kept here, so unbind can detach those listeners
 * and then null both them and the fragment's fields. Binding must happen before the fragment reads
 * its views, and unbind may run only once, because a second call finds target cleared and throws.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * The type parameter lets one binding serve subclasses of the fragment; target holds the bound
 * fragment until unbind.
 */
public class DemandInternalAddNodeFragment_ViewBinding<T extends DemandInternalAddNodeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps a view whose click listener must be removed in unbind; editBtn and
   * delBtn have no fragment field, so their fields here are the only references to them.
   */
  private View startTimeView;

  private View endTimeView;

  private View nodeAddCommitView;

  private View nodeStatusView;

  private View realStartTimeView;

  private View realEndTimeView;

  private View editBtnView;

  private View delBtnView;

  @UiThread
  public DemandInternalAddNodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addnodeToolbar = Utils.findRequiredViewAsType(source, R.id.addnode_toolbar, "field 'addnodeToolbar'", Toolbar.class);
    target.nodeName = Utils.findRequiredViewAsType(source, R.id.nodeName, "field 'nodeName'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, kept
    // for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'startTime'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    startTimeView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks; each doClick only
    // forwards to the matching fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'endTime'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.totalKey = Utils.findRequiredViewAsType(source, R.id.totalKey, "field 'totalKey'", TextView.class);
    target.tolatTime = Utils.findRequiredViewAsType(source, R.id.tolatTime, "field 'tolatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nodeAddCommit, "field 'nodeAddCommit' and method 'nodeAddCommit'");
    target.nodeAddCommit = Utils.castView(view, R.id.nodeAddCommit, "field 'nodeAddCommit'", Button.class);
    nodeAddCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nodeAddCommit();
      }
    });
    target.ll_editor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'll_editor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nodeStatus, "field 'nodeStatus' and method 'nodeStatus'");
    target.nodeStatus = Utils.castView(view, R.id.nodeStatus, "field 'nodeStatus'", TextView.class);
    nodeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nodeStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.realStartTime, "field 'realStartTime' and method 'realStartTime'");
    target.realStartTime = Utils.castView(view, R.id.realStartTime, "field 'realStartTime'", TextView.class);
    realStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.realEndTime, "field 'realEndTime' and method 'realEndTime'");
    target.realEndTime = Utils.castView(view, R.id.realEndTime, "field 'realEndTime'", TextView.class);
    realEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realEndTime();
      }
    });
    target.realTolatTime = Utils.findRequiredViewAsType(source, R.id.realTolatTime, "field 'realTolatTime'", TextView.class);
    target.llRealTime = Utils.findRequiredViewAsType(source, R.id.ll_realTime, "field 'llRealTime'", LinearLayout.class);
    // editBtn and delBtn are looked up only to attach listeners; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'editBtn'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.delBtn, "method 'delBtn'");
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views after unbind.
    target.title = null;
    target.addnodeToolbar = null;
    target.nodeName = null;
    target.startTime = null;
    target.endTime = null;
    target.totalKey = null;
    target.tolatTime = null;
    target.nodeAddCommit = null;
    target.ll_editor = null;
    target.nodeStatus = null;
    target.realStartTime = null;
    target.realEndTime = null;
    target.realTolatTime = null;
    target.llRealTime = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    nodeAddCommitView.setOnClickListener(null);
    nodeAddCommitView = null;
    nodeStatusView.setOnClickListener(null);
    nodeStatusView = null;
    realStartTimeView.setOnClickListener(null);
    realStartTimeView = null;
    realEndTimeView.setOnClickListener(null);
    realEndTimeView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;

    // Cleared last; its null value is what marks the binding as released.
    this.target = null;
  }
}
