/*
 * Connects DemandMembersManager's annotated fields to the views of its layout and routes clicks on
 * the add and confirm buttons to addMember and sureAdd. Every lookup is required, so the
 * constructor must run after the layout is set; unbind undoes all of it and works only once.
 */
package com.garvoro.dd.qy.demand.activity;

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

public class DemandMembersManager_ViewBinding<T extends DemandMembersManager> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View addMemberView;

  private View sureAddView;

  @UiThread
  public DemandMembersManager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.qy_membersManager_add, "field 'qyMembersManagerAdd' and method 'addMember'");
    target.qyMembersManagerAdd = Utils.castView(view, R.id.qy_membersManager_add, "field 'qyMembersManagerAdd'", Button.class);
    addMemberView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so one tap cannot trigger addMember twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMember();
      }
    });
    target.membersManagerEmtpy = Utils.findRequiredViewAsType(source, R.id.membersManager_emtpy, "field 'membersManagerEmtpy'", TextView.class);
    target.qyMembersManagerRecycler = Utils.findRequiredViewAsType(source, R.id.qy_membersManager_recycler, "field 'qyMembersManagerRecycler'", RecyclerView.class);
    target.llMembersManager = Utils.findRequiredViewAsType(source, R.id.ll_membersManager, "field 'llMembersManager'", LinearLayout.class);
    target.qyMembersAddRecycler = Utils.findRequiredViewAsType(source, R.id.qy_membersAdd_recycler, "field 'qyMembersAddRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qy_membersAdd_btn, "field 'qyMembersAddBtn' and method 'sureAdd'");
    target.qyMembersAddBtn = Utils.castView(view, R.id.qy_membersAdd_btn, "field 'qyMembersAddBtn'", Button.class);
    sureAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureAdd();
      }
    });
    target.llMembersAdd = Utils.findRequiredViewAsType(source, R.id.ll_membersAdd, "field 'llMembersAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qyMembersManagerAdd = null;
    target.membersManagerEmtpy = null;
    target.qyMembersManagerRecycler = null;
    target.llMembersManager = null;
    target.qyMembersAddRecycler = null;
    target.qyMembersAddBtn = null;
    target.llMembersAdd = null;

    // Detaching the listeners drops their references to the activity.
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    sureAddView.setOnClickListener(null);
    sureAddView = null;

    this.target = null;
  }
}
