/*
 * Connects DemandNoticeListFragment's empty view, list and add button to its fields, and sends
 * debounced add-button clicks to addNotice. unbind removes that listener and clears the fields and
 * target, and calling it a second time throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.fragment.internalnotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandNoticeListFragment_ViewBinding<T extends DemandNoticeListFragment> implements Unbinder {
  protected T target;

  private View addView;

  @UiThread
  public DemandNoticeListFragment_ViewBinding(final T fragment, View source) {
    target = fragment;

    fragment.empty = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty'", LinearLayout.class);
    fragment.noticeList = Utils.findRequiredViewAsType(source, R.id.noticeList, "field 'noticeList'", XRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.qy_notice_add, "field 'qyNoticeAdd' and method 'addNotice'");
    fragment.qyNoticeAdd = Utils.castView(view, R.id.qy_notice_add, "field 'qyNoticeAdd'", FloatingActionButton.class);
    // The add button is kept here so unbind can remove its click listener.
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.addNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty = null;
    target.noticeList = null;
    target.qyNoticeAdd = null;

    // Removing the listener means the button no longer holds the fragment after unbind.
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
