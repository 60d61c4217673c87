/*
 * Binds the rule list and the add-rule row to a DemandInternalRoleFragment, and sends debounced
 * clicks on the add row to its addRole(). unbind() nulls both fields, removes the listener and
 * clears the fragment reference, so it works only once per binding.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalRoleFragment_ViewBinding<T extends DemandInternalRoleFragment> implements Unbinder {
    protected T target;
    /**
     * The add-rule row, kept so unbind() can remove its click listener.
     */
    private View addRoleView;

    @UiThread
    public DemandInternalRoleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.roleList = Utils.findRequiredViewAsType(source, R.id.roleList, "field 'roleList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_addRole, "field 'llAddRole' and method 'addRole'");
        target.llAddRole = Utils.castView(view, R.id.ll_addRole, "field 'llAddRole'", LinearLayout.class);
        addRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addRole();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind() throws IllegalStateException because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.roleList = null;
        target.llAddRole = null;

        addRoleView.setOnClickListener(null);
        addRoleView = null;

        this.target = null;
    }
}
