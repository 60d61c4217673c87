/*
 * Connects the views of a transaction-manager screen to fields of the target and wires one click
 * handler. The constructor looks up each view by id in the source view, casts it and stores it on
 * the target. The delete-tag view also gets a debounced listener that calls target.delTag().
 * unbind() reverses all of this and may run only once per binding.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class DemandTransactionManager_ViewBinding<T extends DemandTransactionManager> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.delTag so unbind() can still reach the view to remove its listener
     * after the target field is cleared.
     */
    private View delTagView;

    @UiThread
    public DemandTransactionManager_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.transactionManagerToolbar = Utils.findRequiredViewAsType(source, R.id.transactionManager_toolbar, "field 'transactionManagerToolbar'", Toolbar.class);
        target.transactionManagerTablayout = Utils.findRequiredViewAsType(source, R.id.transactionManager_tablayout, "field 'transactionManagerTablayout'", SlidingTabLayout.class);
        target.transactionManagerViewPager = Utils.findRequiredViewAsType(source, R.id.transactionManagerViewPager, "field 'transactionManagerViewPager'", ViewPager.class);
        target.shaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'shaixuan'", TextView.class);
        target.transactionTypeNameTag = Utils.findRequiredViewAsType(source, R.id.transactionTypeNameTag, "field 'transactionTypeNameTag'", TextView.class);
        View view;
        // A plain lookup followed by a cast is used here because the same view serves as both the
        // field and the click source.
        view = Utils.findRequiredView(source, R.id.del_tag, "field 'delTag' and method 'delTag'");
        target.delTag = Utils.castView(view, R.id.del_tag, "field 'delTag'", ImageView.class);
        delTagView = view;
        // Debouncing keeps a second tap, delivered before the first is handled, from calling
        // delTag() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.delTag();
            }
        });
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() ends here because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvToolbarTitle = null;
        target.transactionManagerToolbar = null;
        target.transactionManagerTablayout = null;
        target.transactionManagerViewPager = null;
        target.shaixuan = null;
        target.transactionTypeNameTag = null;
        target.delTag = null;
        target.llTag = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer holds the screen.
        delTagView.setOnClickListener(null);
        delTagView = null;

        this.target = null;
    }
}
