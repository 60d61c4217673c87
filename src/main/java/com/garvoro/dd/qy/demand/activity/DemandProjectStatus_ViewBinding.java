/*
 * Links the views of DemandProjectStatus to that activity's fields and click handlers. The
 * constructor looks up each view by id in the given root, casts it to the field's type and stores
 * it in the target. It gives the five category rows and the marker row click listeners that call
 * the matching target method. It also keeps each clickable view so that unbind can remove those
 * listeners later. unbind clears every field and listener and then drops the target, so a second
 * call fails.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

/**
 * The type bound lets the same binder serve a subclass of the activity as well.
 */
public class DemandProjectStatus_ViewBinding<T extends DemandProjectStatus> implements Unbinder {
    /**
     * Not null from construction until unbind; unbind uses a null value to detect that the
     * bindings were already cleared.
     */
    protected T target;
    /**
     * These six references exist only so that unbind can remove the click listeners it set.
     */
    private View sendingOrderView;
    private View doingView;
    private View finishOrderView;
    private View noSignInView;
    private View haveSignInView;
    private View projectMarkerView;

    /**
     * Runs on the UI thread, because it reads the view tree and changes it.
     */
    @UiThread
    public DemandProjectStatus_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for each clickable row, because each row is first found as
        // a plain View and then cast.
        View view;
        // A required lookup throws if the id is missing or the view has the wrong type; the quoted
        // description names the field in that error.
        target.qyDemandProjectStatusToolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_projectStatus_toolbar, "field 'qyDemandProjectStatusToolbar'", Toolbar.class);
        target.sendingOrderNum = Utils.findRequiredViewAsType(source, R.id.sendingOrder_num, "field 'sendingOrderNum'", TextView.class);
        // Finds the view once, and that one view serves as both the field and the click source;
        // the description names the field and the handler.
        view = Utils.findRequiredView(source, R.id.qy_demand_sendingOrder, "field 'qyDemandSendingOrder' and method 'sendingOrderClick'");
        target.qyDemandSendingOrder = Utils.castView(view, R.id.qy_demand_sendingOrder, "field 'qyDemandSendingOrder'", LinearLayout.class);
        sendingOrderView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a row opens
        // the list screen once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener reaches the activity through the final target parameter, so it
                // keeps a reference to the activity until unbind removes it.
                target.sendingOrderClick();
            }
        });
        target.doingNum = Utils.findRequiredViewAsType(source, R.id.doing_num, "field 'doingNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qy_demand_doing, "field 'qyDemandDoing' and method 'doingClick'");
        target.qyDemandDoing = Utils.castView(view, R.id.qy_demand_doing, "field 'qyDemandDoing'", LinearLayout.class);
        doingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doingClick();
            }
        });
        target.finishOrderNum = Utils.findRequiredViewAsType(source, R.id.finishOrder_num, "field 'finishOrderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qy_demand_finishOrder, "field 'qyDemandFinishOrder' and method 'finishOrderClick'");
        target.qyDemandFinishOrder = Utils.castView(view, R.id.qy_demand_finishOrder, "field 'qyDemandFinishOrder'", LinearLayout.class);
        finishOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishOrderClick();
            }
        });
        target.noSignInNum = Utils.findRequiredViewAsType(source, R.id.noSignIn_num, "field 'noSignInNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qy_demand_noSignIn, "field 'qyDemandNoSignIn' and method 'noSignInClick'");
        target.qyDemandNoSignIn = Utils.castView(view, R.id.qy_demand_noSignIn, "field 'qyDemandNoSignIn'", LinearLayout.class);
        noSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noSignInClick();
            }
        });
        target.haveSignInNum = Utils.findRequiredViewAsType(source, R.id.haveSignIn_num, "field 'haveSignInNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qy_demand_haveSignIn, "field 'qyDemandHaveSignIn' and method 'haveSignInOrderClick'");
        target.qyDemandHaveSignIn = Utils.castView(view, R.id.qy_demand_haveSignIn, "field 'qyDemandHaveSignIn'", LinearLayout.class);
        haveSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.haveSignInOrderClick();
            }
        });
        // The marker row has no count label, so only its container is bound.
        view = Utils.findRequiredView(source, R.id.qy_demand_projectMarker, "field 'qyDemandProjectMarker' and method 'projectMarkerClick'");
        target.qyDemandProjectMarker = Utils.castView(view, R.id.qy_demand_projectMarker, "field 'qyDemandProjectMarker'", LinearLayout.class);
        projectMarkerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.projectMarkerClick();
            }
        });
    }

    /**
     * Subclasses that override this must call it, or the fields and listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the target's view fields to null stops the activity from holding on to the view
        // tree after unbind.
        target.qyDemandProjectStatusToolbar = null;
        target.sendingOrderNum = null;
        target.qyDemandSendingOrder = null;
        target.doingNum = null;
        target.qyDemandDoing = null;
        target.finishOrderNum = null;
        target.qyDemandFinishOrder = null;
        target.noSignInNum = null;
        target.qyDemandNoSignIn = null;
        target.haveSignInNum = null;
        target.qyDemandHaveSignIn = null;
        target.qyDemandProjectMarker = null;

        // Removing each listener breaks the link from the view back to the activity before the
        // stored view is dropped.
        sendingOrderView.setOnClickListener(null);
        sendingOrderView = null;
        doingView.setOnClickListener(null);
        doingView = null;
        finishOrderView.setOnClickListener(null);
        finishOrderView = null;
        noSignInView.setOnClickListener(null);
        noSignInView = null;
        haveSignInView.setOnClickListener(null);
        haveSignInView = null;
        projectMarkerView.setOnClickListener(null);
        projectMarkerView = null;

        // Set to null last; the check at the top of this method relies on this.
        this.target = null;
    }
}
