/*
 * Connects DemandSearchMember to its layout. The constructor looks up each bound field's view in
 * source by id and wires the searchProject view's click to target.searchProject(). unbind reverses
 * all of this. The required lookups throw if an id is missing or the view has another type, so the
 * layout and these ids must stay in step.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandSearchMember_ViewBinding<T extends DemandSearchMember> implements Unbinder {
  /**
   * Holds the activity until unbind; it is set to null there, which also marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View viewSearchProject;

  @UiThread
  public DemandSearchMember_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.searchToolbar, "field 'searchToolbar'", Toolbar.class);
    target.searchBarIcon = Utils.findRequiredViewAsType(source, R.id.search_bar_icon, "field 'searchBarIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    // The view is fetched once and then cast, because the same view serves both as a field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.searchProject, "field 'searchProject' and method 'searchProject'");
    target.searchProject = Utils.castView(view, R.id.searchProject, "field 'searchProject'", TextView.class);
    viewSearchProject = view;
    // The debouncing listener drops clicks that repeat in quick succession, so a double tap starts
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProject();
      }
    });
    target.searchMemberList = Utils.findRequiredViewAsType(source, R.id.searchMemberList, "field 'searchMemberList'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of dereferencing the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.searchToolbar = null;
    target.searchBarIcon = null;
    target.searchEdit = null;
    target.searchProject = null;
    target.searchMemberList = null;
    target.searchBar = null;
    target.ll_empty = null;

      // Removing the listener stops the view from keeping a reference to the activity through the
      // anonymous class.
      viewSearchProject.setOnClickListener(null);
    viewSearchProject = null;

    this.target = null;
  }
}
