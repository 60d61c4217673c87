/*
 * Looks up DemandNoticeRelease's toolbar, title and fragment container in the given view and
 * assigns them to its fields; unbind nulls those fields again.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandNoticeRelease_ViewBinding<T extends DemandNoticeRelease> implements Unbinder {
  protected T target;

  @UiThread
  public DemandNoticeRelease_ViewBinding(T target, View source) {
    this.target = target;

    target.todoToolbar = Utils.findRequiredViewAsType(source, R.id.todoToolbar, "field 'todoToolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.noticeFragment = Utils.findRequiredViewAsType(source, R.id.notice_fragment, "field 'noticeFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.todoToolbar = null;
    target.tvToolbarTitle = null;
    target.noticeFragment = null;

    this.target = null;
  }
}
