/*
 * ButterKnife binding for DemandMembersChooseFragment. The constructor looks up each annotated
 * view by id and assigns it to the matching fragment field. For the three buttons it also installs
 * debounced click listeners that call the fragment's handler methods. unbind reverses all of this:
 * it clears the fields, detaches the listeners and drops the target, so a second call fails.
 */
package com.garvoro.dd.qy.demand.fragment;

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

public class DemandMembersChooseFragment_ViewBinding<T extends DemandMembersChooseFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how unbind detects that it has already run.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields have been cleared.
     */
    private View chooseAllView;
    private View chooseOppositeView;
    private View chooseCancelView;

    @UiThread
    public DemandMembersChooseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an IllegalStateException that carries the field description if
        // the view is missing or has a different type.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.qyDemandOrderDetailsToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'qyDemandOrderDetailsToolBar'", Toolbar.class);
        target.departMentList = Utils.findRequiredViewAsType(source, R.id.departMentList, "field 'departMentList'", RecyclerView.class);
        target.companyMemberList = Utils.findRequiredViewAsType(source, R.id.companyMemberList, "field 'companyMemberList'", RecyclerView.class);
        // The view is looked up and cast in separate steps because the same view also receives a
        // click listener.
        view = Utils.findRequiredView(source, R.id.chooseAll, "field 'chooseAll' and method 'chooseAll'");
        target.chooseAll = Utils.castView(view, R.id.chooseAll, "field 'chooseAll'", LinearLayout.class);
        chooseAllView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a handler is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.ChooseOpposite, "field 'ChooseOpposite' and method 'ChooseOpposite'");
        target.ChooseOpposite = Utils.castView(view, R.id.ChooseOpposite, "field 'ChooseOpposite'", LinearLayout.class);
        chooseOppositeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ChooseOpposite();
            }
        });
        view = Utils.findRequiredView(source, R.id.chooseCancel, "field 'chooseCancel' and method 'chooseCancel'");
        target.chooseCancel = Utils.castView(view, R.id.chooseCancel, "field 'chooseCancel'", TextView.class);
        chooseCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvToolbarTitle = null;
        target.qyDemandOrderDetailsToolBar = null;
        target.departMentList = null;
        target.companyMemberList = null;
        target.chooseAll = null;
        target.ChooseOpposite = null;
        target.chooseCancel = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the handler calls.
        chooseAllView.setOnClickListener(null);
        chooseAllView = null;
        chooseOppositeView.setOnClickListener(null);
        chooseOppositeView = null;
        chooseCancelView.setOnClickListener(null);
        chooseCancelView = null;

        this.target = null;
    }
}
