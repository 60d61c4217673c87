/*
 * Fills ListFragment's two text views and its XRecyclerView by id from the inflated layout and
 * nulls them in unbind. Each lookup is required, so a missing id or a mismatched type fails during
 * binding with the field named in the message. unbind works once and throws on a second call.
 */
package com.garvoro.dd.train.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class ListFragment_ViewBinding<T extends ListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mClassNum = Utils.findRequiredViewAsType(source, R.id.class_num, "field 'mClassNum'", TextView.class);
    target.mClassRate = Utils.findRequiredViewAsType(source, R.id.class_rate, "field 'mClassRate'", TextView.class);
    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClassNum = null;
    target.mClassRate = null;
    target.mXrvList = null;

    this.target = null;
  }
}
