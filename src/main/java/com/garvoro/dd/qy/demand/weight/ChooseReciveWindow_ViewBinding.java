/*
 * Connects ChooseReciveWindow's annotated fields and its search click to views inside a given
 * source view, and undoes that on unbind. The constructor looks up the three views by id, failing
 * if any is missing or of the wrong type. It wires the searchProject view to target.searchProject
 * through a debouncing listener. unbind clears those fields and the listener, and may be called
 * only once.
 */
package com.garvoro.dd.qy.demand.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class ChooseReciveWindow_ViewBinding<T extends ChooseReciveWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View searchView;

  @UiThread
  public ChooseReciveWindow_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.typeList, "field 'list'", RecyclerView.class);
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.chooseMember, "field 'chooseTv'", TextView.class);
    searchView = Utils.findRequiredView(source, R.id.searchProject, "method 'searchProject'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.list = null;
    target.chooseTv = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
