/*
 * Connects DemandProviderFragment's fields and clicks to its view. The constructor finds each
 * required view in source, casts it and stores it on the target. On each of the four cards it
 * installs a listener that forwards to target.onClick. The card views are also kept here so that
 * unbind can detach their listeners. unbind clears the target's fields, removes the listeners and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandProviderFragment_ViewBinding<T extends DemandProviderFragment> implements Unbinder {
    protected T target;

    /**
     * These references let unbind remove the listeners after the target's own fields have already
     * been nulled.
     */
    private View nearView;
    private View invitationView;
    private View bidView;
    private View projectView;

    @UiThread
    public DemandProviderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.qy_provider_near, "field 'qyProviderNear' and method 'onClick'");
        target.qyProviderNear = Utils.castView(view, R.id.qy_provider_near, "field 'qyProviderNear'", CardView.class);
        nearView = view;
        // butterknife's debouncing listener ignores quick repeated taps before calling doClick,
        // which forwards to the fragment's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qy_provider_invitation, "field 'qyProviderInvitation' and method 'onClick'");
        target.qyProviderInvitation = Utils.castView(view, R.id.qy_provider_invitation, "field 'qyProviderInvitation'", CardView.class);
        invitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qy_provider_bid, "field 'qyProviderBid' and method 'onClick'");
        target.qyProviderBid = Utils.castView(view, R.id.qy_provider_bid, "field 'qyProviderBid'", CardView.class);
        bidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qy_provider_project, "field 'qyProviderProject' and method 'onClick'");
        target.qyProviderProject = Utils.castView(view, R.id.qy_provider_project, "field 'qyProviderProject'", CardView.class);
        projectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This layout gets no listener, so unbind only needs to null its field.
        target.llProviderChoose = Utils.findRequiredViewAsType(source, R.id.ll_provider_choose, "field 'llProviderChoose'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local before checking it, so a repeated unbind fails with a
        // clear message.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.qyProviderNear = null;
        target.qyProviderInvitation = null;
        target.qyProviderBid = null;
        target.qyProviderProject = null;
        target.llProviderChoose = null;

        // Each listener is removed before its reference is dropped; otherwise the card would still
        // hold a listener pointing at the fragment.
        nearView.setOnClickListener(null);
        nearView = null;
        invitationView.setOnClickListener(null);
        invitationView = null;
        bidView.setOnClickListener(null);
        bidView = null;
        projectView.setOnClickListener(null);
        projectView = null;

        // A null target marks the bindings as cleared, which is what the check at the top of
        // unbind tests.
        this.target = null;
    }
}
