/*
 * Attaches a DemandInternalApproveFragment to the views under a root view. Each of its fifteen
 * view fields is found by id and cast to its declared type. The approve button and the revoke text
 * get debounced click listeners that call the fragment's approveBtn() and revokeApply(). unbind()
 * clears all fields and both listeners once; a second call throws.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

public class DemandInternalApproveFragment_ViewBinding<T extends DemandInternalApproveFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to catch a repeated call.
     */
    protected T target;

    /**
     * Views with click listeners are also kept here, so unbind can detach their listeners after
     * the target's fields are cleared.
     */
    private View revokeApplyView;
    private View approveBtnView;

    @UiThread
    public DemandInternalApproveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // has another type, so a layout mismatch shows up at bind time.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.internalApproveToolbar = Utils.findRequiredViewAsType(source, R.id.internalApprove_toolbar, "field 'internalApproveToolbar'", Toolbar.class);
        target.applyHeader = Utils.findRequiredViewAsType(source, R.id.applyHeader, "field 'applyHeader'", ImageView.class);
        target.applyName = Utils.findRequiredViewAsType(source, R.id.applyName, "field 'applyName'", TextView.class);
        target.applyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'applyTime'", TextView.class);
        target.approveContentList = Utils.findRequiredViewAsType(source, R.id.approveContentList, "field 'approveContentList'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.imgsRecycler, "field 'recyclerView'", PictureRecyclerView.class);
        target.processRecycler = Utils.findRequiredViewAsType(source, R.id.processRecycler, "field 'processRecycler'", RecyclerView.class);
        target.addCopyPeople = Utils.findRequiredViewAsType(source, R.id.add_copyPeople, "field 'addCopyPeople'", RecyclerView.class);
        target.attachmentList = Utils.findRequiredViewAsType(source, R.id.attachmentList, "field 'attachmentList'", RecyclerView.class);
        target.ll_copy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
        // The approve button is looked up once and used for both the field and the click handler;
        // the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.approveBtn, "field 'approveBtn' and method 'approveBtn'");
        target.approveBtn = Utils.castView(view, R.id.approveBtn, "field 'approveBtn'", Button.class);
        approveBtnView = view;
        // Debouncing ignores a second tap that arrives before the first is handled, so one tap
        // opens the approval screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.approveBtn();
            }
        });
        target.ll_flowers = Utils.findRequiredViewAsType(source, R.id.ll_flowers, "field 'll_flowers'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.revokeApply, "field 'revokeApply' and method 'revokeApply'");
        target.revokeApply = Utils.castView(view, R.id.revokeApply, "field 'revokeApply'", TextView.class);
        revokeApplyView = view;
        // Revoke works the same way: one tap shows one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.revokeApply();
            }
        });
        target.rl_sender = Utils.findRequiredViewAsType(source, R.id.rl_sender, "field 'rl_sender'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvToolbarTitle = null;
        target.internalApproveToolbar = null;
        target.applyHeader = null;
        target.applyName = null;
        target.applyTime = null;
        target.approveContentList = null;
        target.recyclerView = null;
        target.processRecycler = null;
        target.addCopyPeople = null;
        target.attachmentList = null;
        target.ll_copy = null;
        target.approveBtn = null;
        target.ll_flowers = null;
        target.revokeApply = null;
        target.rl_sender = null;

        // Listeners are removed so views that outlive the binding no longer call into the
        // fragment.
        approveBtnView.setOnClickListener(null);
        approveBtnView = null;
        revokeApplyView.setOnClickListener(null);
        revokeApplyView = null;

        this.target = null;
    }
}
