/*
 * Connects DemandCompanyIntroduce's annotated fields and click handlers to views inside the given
 * source view, and undoes this in unbind. The previous-company, invitation and next-company views
 * each receive a DebouncingOnClickListener that calls lastOnClick, pleaseOnClick or nextOnClick.
 * These three views are kept in private fields so their listeners can be removed later. The title,
 * toolbar and button row are only looked up and cast. After unbind nulls target, a second call
 * throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandCompanyIntroduce_ViewBinding<T extends DemandCompanyIntroduce> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; unbind also checks this field to detect a
     * repeated call.
     */
    protected T target;

    /**
     * Only views that received click listeners are kept, so unbind can detach them.
     */
    private View lastCompanyView;
    private View invitationView;
    private View nextCompanyView;

    @UiThread
    public DemandCompanyIntroduce_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looks up the view and checks its type in one call; it throws if the id is missing or the
        // view is not a TextView.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'toolbar'", Toolbar.class);
        // The description string names both the field and the click method, so a missing view is
        // reported against both.
        view = Utils.findRequiredView(source, R.id.qy_demand_companyIntroduce_lastCompany, "field 'IntroduceLastCompany' and method 'lastOnClick'");
        target.IntroduceLastCompany = Utils.castView(view, R.id.qy_demand_companyIntroduce_lastCompany, "field 'IntroduceLastCompany'", TextView.class);
        lastCompanyView = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap moves the
        // pager only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lastOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.qy_demand_companyIntroduce_invitation, "field 'IntroduceInvitation' and method 'pleaseOnClick'");
        target.IntroduceInvitation = Utils.castView(view, R.id.qy_demand_companyIntroduce_invitation, "field 'IntroduceInvitation'", Button.class);
        invitationView = view;
        // Debouncing also stops a double tap from opening two confirmation windows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pleaseOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.qy_demand_companyIntroduce_nextCompany, "field 'IntroduceNextCompany' and method 'nextOnClick'");
        target.IntroduceNextCompany = Utils.castView(view, R.id.qy_demand_companyIntroduce_nextCompany, "field 'IntroduceNextCompany'", TextView.class);
        nextCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextOnClick();
            }
        });
        // The button row is bound only so initData can hide it for some tags.
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the fields to null lets the activity release its views.
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.IntroduceLastCompany = null;
        target.IntroduceInvitation = null;
        target.IntroduceNextCompany = null;
        target.llBtn = null;

        // The anonymous listeners capture target, so they are removed before the view references
        // are dropped.
        lastCompanyView.setOnClickListener(null);
        lastCompanyView = null;
        invitationView.setOnClickListener(null);
        invitationView = null;
        nextCompanyView.setOnClickListener(null);
        nextCompanyView = null;

        this.target = null;
    }
}
