/*
 * Wires AnswerListFragment's three views by id, sends taps on the search and new-question views to
 * search() and newQuestion(), and undoes the wiring on unbind.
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

public class AnswerListFragment_ViewBinding<T extends AnswerListFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View searchView;

  private View newQuestionView;

  @UiThread
  public AnswerListFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    // Fails fast if tv_search is absent; the string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'search'");
    fragment.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.search();
      }
    });
    fragment.mXrv = Utils.findRequiredViewAsType(source, R.id.xrv, "field 'mXrv'", XRecyclerView.class);
    // The local view variable is reused for the second clickable view.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'newQuestion'");
    fragment.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
    newQuestionView = view;
    // The debouncing listener collapses rapid repeat taps before newQuestion() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.newQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearch = null;
    target.mXrv = null;
    target.mTvNew = null;

    // Removing both listeners stops the views from keeping the fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    newQuestionView.setOnClickListener(null);
    newQuestionView = null;

    this.target = null;
  }
}
