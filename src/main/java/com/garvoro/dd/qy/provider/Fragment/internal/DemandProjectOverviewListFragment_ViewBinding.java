/*
 * Fills DemandProjectOverviewListFragment's empty-state layout and recycler fields from its view,
 * and clears them again on unbind; neither view gets a listener here.
 */
package com.garvoro.dd.qy.provider.Fragment.internal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class DemandProjectOverviewListFragment_ViewBinding<T extends DemandProjectOverviewListFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public DemandProjectOverviewListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is of another type.
        target.empty = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty'", LinearLayout.class);
        target.projectOverviewRecycler = Utils.findRequiredViewAsType(source, R.id.projectOverviewRecycler, "field 'projectOverviewRecycler'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the fragment from holding on to a destroyed view tree.
        target.empty = null;
        target.projectOverviewRecycler = null;

        this.target = null;
    }
}
