/*
 * Connects DemandInternalManagementFragment to its layout. The constructor finds each required
 * view in the inflated source, casts it to the field type, and stores it in the fragment. It then
 * attaches debounced click listeners that call the matching fragment method. unbind reverses every
 * step and may run only once per binding.
 */
package com.garvoro.dd.qy.demand.fragment.internalorderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalManagementFragment_ViewBinding<T extends DemandInternalManagementFragment> implements Unbinder {
    /**
     * The bound fragment; it is set to null at the end of unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Each of the eight clickable views is kept so unbind can detach its listener, including
     * checkApply and allWorkSign, which have no field in the fragment.
     */
    private View allView, waitApproveView, myInitiateView, copyMyView, workSignView, statisticalAnalysisView, checkApplyView, allWorkSignView;

    @UiThread
    public DemandInternalManagementFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'all'");
        // castView checks the found view is a LinearLayout before storing it in the fragment's
        // field.
        target.all = Utils.castView(view, R.id.all, "field 'all'", LinearLayout.class);
        allView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all();
            }
        });
        view = Utils.findRequiredView(source, R.id.waitApprove, "field 'waitApprove' and method 'waitApprove'");
        target.waitApprove = Utils.castView(view, R.id.waitApprove, "field 'waitApprove'", LinearLayout.class);
        waitApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.waitApprove();
            }
        });
        view = Utils.findRequiredView(source, R.id.myInitiate, "field 'myInitiate' and method 'myInitiate'");
        target.myInitiate = Utils.castView(view, R.id.myInitiate, "field 'myInitiate'", LinearLayout.class);
        myInitiateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myInitiate();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyMy, "field 'copyMy' and method 'copyMy'");
        target.copyMy = Utils.castView(view, R.id.copyMy, "field 'copyMy'", LinearLayout.class);
        copyMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyMy();
            }
        });
        view = Utils.findRequiredView(source, R.id.workSign, "field 'workSign' and method 'workSign'");
        target.workSign = Utils.castView(view, R.id.workSign, "field 'workSign'", LinearLayout.class);
        workSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.workSign();
            }
        });
        view = Utils.findRequiredView(source, R.id.statisticalAnalysis, "field 'statisticalAnalysis' and method 'statisticalAnalysis'");
        target.statisticalAnalysis = Utils.castView(view, R.id.statisticalAnalysis, "field 'statisticalAnalysis'", LinearLayout.class);
        statisticalAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.statisticalAnalysis();
            }
        });
        // The list has no click binding, so only its typed lookup and field assignment are needed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swViewList, "field 'recyclerView'", RecyclerView.class);
        // Bound only for its click; the fragment keeps no field for this view.
        checkApplyView = Utils.findRequiredView(source, R.id.checkApply, "method 'checkApply'");
        checkApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkApply();
            }
        });
        allWorkSignView = Utils.findRequiredView(source, R.id.allWorkSign, "method 'allWorkSign'");
        allWorkSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allWorkSign();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DemandInternalManagementFragment target = this.target;
        // A second call throws, because the last step below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.all = null;
        target.waitApprove = null;
        target.myInitiate = null;
        target.copyMy = null;
        target.workSign = null;
        target.statisticalAnalysis = null;
        target.recyclerView = null;

        // Listeners are removed as well as references dropped, so the views no longer hold the
        // fragment through the listener.
        allView.setOnClickListener(null);
        allView = null;
        waitApproveView.setOnClickListener(null);
        waitApproveView = null;
        myInitiateView.setOnClickListener(null);
        myInitiateView = null;
        copyMyView.setOnClickListener(null);
        copyMyView = null;
        workSignView.setOnClickListener(null);
        workSignView = null;
        statisticalAnalysisView.setOnClickListener(null);
        statisticalAnalysisView = null;
        checkApplyView.setOnClickListener(null);
        checkApplyView = null;
        allWorkSignView.setOnClickListener(null);
        allWorkSignView = null;

        this.target = null;
    }
}
