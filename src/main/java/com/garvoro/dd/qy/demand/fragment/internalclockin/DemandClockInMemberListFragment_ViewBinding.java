/*
 * Connects the fragment's view fields to views in its inflated layout and sends taps on the
 * add-members button to the fragment's addMembersBtn method. The constructor looks up each
 * required view by id and stores it on the target. unbind nulls those fields, detaches the click
 * listener and clears target, so a second unbind call throws.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandClockInMemberListFragment_ViewBinding<T extends DemandClockInMemberListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the button after the target's field has
   * been nulled.
   */
  private View addMembersBtnView;

  @UiThread
  public DemandClockInMemberListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyClockinMembersToolbar = Utils.findRequiredViewAsType(source, R.id.qy_clockin_members_toolbar, "field 'qyClockinMembersToolbar'", Toolbar.class);
    target.membersManagerEmtpy = Utils.findRequiredViewAsType(source, R.id.membersManager_emtpy, "field 'membersManagerEmtpy'", TextView.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.memberList, "field 'memberList'", RecyclerView.class);
    // The view is fetched untyped first because the same reference is cast into the field, kept
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.addMembersBtn, "field 'addMembersBtn' and method 'addMembersBtn'");
    target.addMembersBtn = Utils.castView(view, R.id.addMembersBtn, "field 'addMembersBtn'", Button.class);
    addMembersBtnView = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps calls
    // addMembersBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMembersBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of dereferencing a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.qyClockinMembersToolbar = null;
    target.membersManagerEmtpy = null;
    target.memberList = null;
    target.addMembersBtn = null;

    // Removing the listener drops the anonymous class that captures target, so the button no
    // longer keeps the fragment reachable.
    addMembersBtnView.setOnClickListener(null);
    addMembersBtnView = null;

    this.target = null;
  }
}
