/*
 * Connects the reply-list layout to its screen. The constructor looks up the toolbar, recycler and
 * reply button in the given root view, stores them on the target, and routes button taps to
 * replyOnClick. unbind reverses each of these steps and may run only once per binding.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandWorkLogReplyList_ViewBinding<T extends DemandWorkLogReplyList> implements Unbinder {
  protected T target;

  private View replyBtnView;

  @UiThread
  public DemandWorkLogReplyList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qyWorklogReplyListToolBar = Utils.findRequiredViewAsType(source, R.id.qy_worklog_replyList_toolBar, "field 'qyWorklogReplyListToolBar'", Toolbar.class);
    target.worklogReplyListRecycler = Utils.findRequiredViewAsType(source, R.id.worklog_replyList_recycler, "field 'worklogReplyListRecycler'", RecyclerView.class);
    // A required lookup throws an exception naming this field and method if the layout lacks the
    // view.
    view = Utils.findRequiredView(source, R.id.qy_worklog_replylist_replyBtn, "field 'qyWorklogReplylistReplyBtn' and method 'replyOnClick'");
    target.qyWorklogReplylistReplyBtn = Utils.castView(view, R.id.qy_worklog_replylist_replyBtn, "field 'qyWorklogReplylistReplyBtn'", Button.class);
    replyBtnView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one double tap opens the reply screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyWorklogReplyListToolBar = null;
    target.worklogReplyListRecycler = null;
    target.qyWorklogReplylistReplyBtn = null;

    // Removing the listener drops the anonymous class's reference to the target.
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;

    this.target = null;
  }
}
