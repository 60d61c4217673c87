/*
 * Connects DemandClockInMainFragment to its layout: the constructor finds the toolbar title,
 * toolbar, frame layout, three tab checkboxes and bottom bar by id, stores them in the target's
 * fields, and routes each checkbox click to the target's matching tab method. unbind clears those
 * fields and listeners and throws if bindings are already cleared.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandClockInMainFragment_ViewBinding<T extends DemandClockInMainFragment> implements Unbinder {
    /**
     * Holds the bound fragment; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The three checkbox views are kept only so unbind can remove their click listeners.
     */
    private View signCheckboxView;
    private View statisticalCheckboxView;
    private View roleCheckboxView;

    @UiThread
    public DemandClockInMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.qyClockinToolbar = Utils.findRequiredViewAsType(source, R.id.qy_clockin_toolbar, "field 'qyClockinToolbar'", Toolbar.class);
        target.qyClockinFrameLayout = Utils.findRequiredViewAsType(source, R.id.qy_clockin_frameLayout, "field 'qyClockinFrameLayout'", FrameLayout.class);
        // A single required lookup supplies both the tab field and its click target; the error
        // text names both in case the id is missing from the layout.
        signCheckboxView = Utils.findRequiredView(source, R.id.clockin_sign_checkbox, "field 'clockinSignCheckbox' and method 'clockin_sign_checkbox'");
        target.clockinSignCheckbox = Utils.castView(signCheckboxView, R.id.clockin_sign_checkbox, "field 'clockinSignCheckbox'", CheckBox.class);
        // Clicks pass through a debouncing listener before calling the target's tab method, so a
        // rapid double tap does not switch tabs twice.
        signCheckboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clockin_sign_checkbox();
            }
        });
        statisticalCheckboxView = Utils.findRequiredView(source, R.id.clockin_statistical_checkbox, "field 'clockinStatisticalCheckbox' and method 'clockin_statistical_checkbox'");
        target.clockinStatisticalCheckbox = Utils.castView(statisticalCheckboxView, R.id.clockin_statistical_checkbox, "field 'clockinStatisticalCheckbox'", CheckBox.class);
        statisticalCheckboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clockin_statistical_checkbox();
            }
        });
        roleCheckboxView = Utils.findRequiredView(source, R.id.clockin_role_checkbox, "field 'clockinRoleCheckbox' and method 'clockin_role_checkbox'");
        target.clockinRoleCheckbox = Utils.castView(roleCheckboxView, R.id.clockin_role_checkbox, "field 'clockinRoleCheckbox'", CheckBox.class);
        roleCheckboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clockin_role_checkbox();
            }
        });
        // The bottom bar is bound without a listener; the fragment only toggles its visibility.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails loudly here instead of hitting a null view below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field on the target is nulled so the fragment holds no views after
        // unbinding.
        target.tvToolbarTitle = null;
        target.qyClockinToolbar = null;
        target.qyClockinFrameLayout = null;
        target.clockinSignCheckbox = null;
        target.clockinStatisticalCheckbox = null;
        target.clockinRoleCheckbox = null;
        target.llBottom = null;

        // Detaching listeners drops the views' references to the target before the stored views
        // are released.
        signCheckboxView.setOnClickListener(null);
        signCheckboxView = null;
        statisticalCheckboxView.setOnClickListener(null);
        statisticalCheckboxView = null;
        roleCheckboxView.setOnClickListener(null);
        roleCheckboxView = null;

        this.target = null;
    }
}
