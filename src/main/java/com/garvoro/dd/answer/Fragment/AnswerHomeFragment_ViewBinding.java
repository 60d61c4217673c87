/*
 * Wires AnswerHomeFragment's views by id and sends taps on the search view to search(), then
 * undoes the wiring on unbind.
 */
package com.garvoro.dd.answer.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class AnswerHomeFragment_ViewBinding<T extends AnswerHomeFragment> implements Unbinder {
  protected T target;

  private View searchView;

  @UiThread
  public AnswerHomeFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    // Throws if tv_search is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'search'");
    // Fields are written directly on the fragment, so mTvSearch and mXrv must not be private.
    fragment.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    // The debouncing listener collapses rapid repeat taps before search() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.search();
      }
    });
    fragment.mXrv = Utils.findRequiredViewAsType(source, R.id.xrv, "field 'mXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearch = null;
    target.mXrv = null;

    // Removing the listener stops the view from keeping the fragment reachable through it.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
