/*
 * Connects DemandInternalSetMsgFragment to its layout: the constructor finds each view by id,
 * stores it in the target's fields, and routes clicks on the start label, end label and submit
 * button to the target's methods of the same names. unbind reverses this, clearing fields and
 * listeners, and can run only once.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalSetMsgFragment_ViewBinding<T extends DemandInternalSetMsgFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that as its guard.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the target's fields
     * are cleared.
     */
    private View startTimeView;
    private View endTimeView;
    private View nodeAddCommitView;

    @UiThread
    public DemandInternalSetMsgFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.addnodeToolbar = Utils.findRequiredViewAsType(source, R.id.addnode_toolbar, "field 'addnodeToolbar'", Toolbar.class);
        // One lookup serves both the field and the click method, so the error message for a
        // missing view names both.
        startTimeView = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'startTime'");
        target.startTime = Utils.castView(startTimeView, R.id.startTime, "field 'startTime'", TextView.class);
        // The debouncing listener filters rapid repeat clicks before calling the target.
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTime();
            }
        });
        endTimeView = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'endTime'");
        target.endTime = Utils.castView(endTimeView, R.id.endTime, "field 'endTime'", TextView.class);
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endTime();
            }
        });
        nodeAddCommitView = Utils.findRequiredView(source, R.id.nodeAddCommit, "field 'nodeAddCommit' and method 'nodeAddCommit'");
        target.nodeAddCommit = Utils.castView(nodeAddCommitView, R.id.nodeAddCommit, "field 'nodeAddCommit'", Button.class);
        nodeAddCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nodeAddCommit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.addnodeToolbar = null;
        target.startTime = null;
        target.endTime = null;
        target.nodeAddCommit = null;

        // Listeners are removed so the views no longer hold references to the target after
        // unbinding.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        nodeAddCommitView.setOnClickListener(null);
        nodeAddCommitView = null;

        this.target = null;
    }
}
