/*
 * Connects DemandCompanyCertification's annotated fields and click methods to views inside the
 * given source view, and undoes this in unbind. Three clickable views receive a
 * DebouncingOnClickListener that calls addOnClick, bidding1OnClick or bidding2OnClick. Those views
 * are kept in private fields so unbind can remove their listeners later. The toolbar, title and
 * switch row are only looked up and cast. unbind works once; after it nulls target, a second call
 * throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCompanyCertification_ViewBinding<T extends DemandCompanyCertification> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; this field also serves as the "already
     * cleared" marker.
     */
    protected T target;

    /**
     * The three views with click listeners are kept so unbind can detach those listeners.
     */
    private View qyDemandAddView;
    private View demandCertificationView;
    private View demandCompanyCaseView;

    @UiThread
    public DemandCompanyCertification_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.qy_demand_add, "field 'qyDemandAdd' and method 'addOnClick'");
        // castView checks that the view is an ImageView before assigning it.
        target.qyDemandAdd = Utils.castView(view, R.id.qy_demand_add, "field 'qyDemandAdd'", ImageView.class);
        qyDemandAddView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens the add
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.demand_certification, "field 'demandCertification' and method 'bidding1OnClick'");
        target.demandCertification = Utils.castView(view, R.id.demand_certification, "field 'demandCertification'", TextView.class);
        demandCertificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bidding1OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.demand_companyCase, "field 'demandCompanyCase' and method 'bidding2OnClick'");
        target.demandCompanyCase = Utils.castView(view, R.id.demand_companyCase, "field 'demandCompanyCase'", TextView.class);
        demandCompanyCaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bidding2OnClick();
            }
        });
        // Views without click handlers are found and type-checked in one call.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_certification_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after unbinding.
        target.qyDemandAdd = null;
        target.demandCertification = null;
        target.demandCompanyCase = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.llSwitch = null;

        // Each listener is an anonymous class that captures target, so it is removed before the
        // view reference is dropped.
        qyDemandAddView.setOnClickListener(null);
        qyDemandAddView = null;
        demandCertificationView.setOnClickListener(null);
        demandCertificationView = null;
        demandCompanyCaseView.setOnClickListener(null);
        demandCompanyCaseView = null;

        this.target = null;
    }
}
