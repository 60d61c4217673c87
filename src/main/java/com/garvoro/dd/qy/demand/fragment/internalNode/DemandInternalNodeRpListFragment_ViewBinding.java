/*
 * Binds DemandInternalNodeRpListFragment's annotated fields to the views under a root and routes
 * addNodeRp clicks to the fragment's addNodeRp. unbind clears the fields and that listener and may
 * run only once.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandInternalNodeRpListFragment_ViewBinding<T extends DemandInternalNodeRpListFragment> implements Unbinder {
  protected T target;

  private View addNodeRpView;

  @UiThread
  public DemandInternalNodeRpListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nodeRpListToolbar = Utils.findRequiredViewAsType(source, R.id.nodeRpList_toolbar, "field 'nodeRpListToolbar'", Toolbar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.nodeRpList = Utils.findRequiredViewAsType(source, R.id.nodeRpList, "field 'nodeRpList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addNodeRp, "field 'addNodeRp' and method 'addNodeRp'");
    target.addNodeRp = Utils.castView(view, R.id.addNodeRp, "field 'addNodeRp'", Button.class);
    addNodeRpView = view;
    // Debounced so rapid repeated taps do not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNodeRp();
      }
    });
    target.showCurChb = Utils.findRequiredViewAsType(source, R.id.showCurChb, "field 'showCurChb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.nodeRpListToolbar = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.nodeRpList = null;
    target.addNodeRp = null;
    target.showCurChb = null;

    // Detaching the listener drops the view's reference to the fragment.
    addNodeRpView.setOnClickListener(null);
    addNodeRpView = null;

    this.target = null;
  }
}
