/*
 * Binds the clock-in time list screen's title, toolbar, list and add row to a
 * DemandClockInTimeListFragment, and sends debounced clicks on the add row to its addTime().
 * unbind() nulls those four fields, removes the one listener and clears the fragment reference, so
 * it may be called only once.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandClockInTimeListFragment_ViewBinding<T extends DemandClockInTimeListFragment> implements Unbinder {
    protected T target;
    /**
     * The add row, kept so unbind() can detach its click listener.
     */
    private View addTimeView;

    @UiThread
    public DemandClockInTimeListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.qyClockinRoleToolbar = Utils.findRequiredViewAsType(source, R.id.qy_clockin_role_toolbar, "field 'qyClockinRoleToolbar'", Toolbar.class);
        target.clockinTimeList = Utils.findRequiredViewAsType(source, R.id.clockinTimeList, "field 'clockinTimeList'", RecyclerView.class);
        View view;
        // The same view fills the ll_addTime field and receives the click listener; a missing id
        // or wrong type throws with this description.
        view = Utils.findRequiredView(source, R.id.ll_addTime, "field 'll_addTime' and method 'addTime'");
        target.ll_addTime = Utils.castView(view, R.id.ll_addTime, "field 'll_addTime'", LinearLayout.class);
        addTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTime();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvToolbarTitle = null;
        target.qyClockinRoleToolbar = null;
        target.clockinTimeList = null;
        target.ll_addTime = null;

        addTimeView.setOnClickListener(null);
        addTimeView = null;

        this.target = null;
    }
}
