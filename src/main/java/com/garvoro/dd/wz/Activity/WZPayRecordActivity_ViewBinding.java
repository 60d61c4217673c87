/*
 * Connects WZPayRecordActivity's four view fields to the views in its layout by id, and clears
 * them again on unbind. The constructor fails if an id is missing or the view has another type,
 * with the quoted field name in the message. unbind may run only once: a second call finds target
 * already null and throws.
 */
package com.garvoro.dd.wz.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class WZPayRecordActivity_ViewBinding<T extends WZPayRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WZPayRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.wzPayRecordToolbar = Utils.findRequiredViewAsType(source, R.id.wz_pay_record_toolbar, "field 'wzPayRecordToolbar'", Toolbar.class);
    target.wzPayRecordEmpty = Utils.findRequiredViewAsType(source, R.id.wz_pay_record_empty, "field 'wzPayRecordEmpty'", TextView.class);
    target.wzPayRecordRecycler = Utils.findRequiredViewAsType(source, R.id.wz_pay_record_recycler, "field 'wzPayRecordRecycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, WZPayRecordActivity.LoadComplete sees a null recycler and returns
    // without touching it.
    target.tvToolbarTitle = null;
    target.wzPayRecordToolbar = null;
    target.wzPayRecordEmpty = null;
    target.wzPayRecordRecycler = null;

    this.target = null;
  }
}
