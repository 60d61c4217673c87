/*
 * Connects DemandMembersManagerFragment to its layout: it finds each required view, checks its
 * type, and assigns it to the fragment field. The add button is the only view given a debounced
 * click listener, which calls addMember. unbind clears the fields and that listener, and throws if
 * called a second time.
 */
package com.garvoro.dd.qy.demand.fragment.internalorderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandMembersManagerFragment_ViewBinding<T extends DemandMembersManagerFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the add button's click listener.
     */
    private View addMemberView;

    @UiThread
    public DemandMembersManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id; the message names both the field and the addMember
        // method.
        view = Utils.findRequiredView(source, R.id.qy_membersManager_add, "field 'qyMembersManagerAdd' and method 'addMember'");
        target.qyMembersManagerAdd = Utils.castView(view, R.id.qy_membersManager_add, "field 'qyMembersManagerAdd'", Button.class);
        addMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMember();
            }
        });
        // The remaining views are assigned with a type check but receive no click handling from
        // this class.
        target.membersManagerEmtpy = Utils.findRequiredViewAsType(source, R.id.membersManager_emtpy, "field 'membersManagerEmtpy'", TextView.class);
        target.qyMembersManagerRecycler = Utils.findRequiredViewAsType(source, R.id.qy_membersManager_recycler, "field 'qyMembersManagerRecycler'", RecyclerView.class);
        target.llMembersManager = Utils.findRequiredViewAsType(source, R.id.ll_membersManager, "field 'llMembersManager'", LinearLayout.class);
        target.qyMembersAddRecycler = Utils.findRequiredViewAsType(source, R.id.qy_membersAdd_recycler, "field 'qyMembersAddRecycler'", RecyclerView.class);
        target.qyMembersAddBtn = Utils.findRequiredViewAsType(source, R.id.qy_membersAdd_btn, "field 'qyMembersAddBtn'", Button.class);
        target.llMembersAdd = Utils.findRequiredViewAsType(source, R.id.ll_membersAdd, "field 'llMembersAdd'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DemandMembersManagerFragment target = this.target;
        // target is cleared at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qyMembersManagerAdd = null;
        target.membersManagerEmtpy = null;
        target.qyMembersManagerRecycler = null;
        target.llMembersManager = null;
        target.qyMembersAddRecycler = null;
        target.qyMembersAddBtn = null;
        target.llMembersAdd = null;
        // Detaching the listener stops the button from keeping the fragment reachable after
        // unbind.
        addMemberView.setOnClickListener(null);
        addMemberView = null;

        this.target = null;
    }
}
