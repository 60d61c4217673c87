/*
 * ButterKnife binding for ChooseReciverActivity: the constructor looks up the two RecyclerViews
 * and the sureChoose view in the given root, stores them on the activity and routes sureChoose
 * clicks to suerChoose, and unbind undoes all of this.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class ChooseReciverActivity_ViewBinding<T extends ChooseReciverActivity> implements Unbinder {
  protected T target;

  private View sureChooseView;

  @UiThread
  public ChooseReciverActivity_ViewBinding(final T activity, View paramView) {
    this.target = activity;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    activity.departMentList = Utils.findRequiredViewAsType(paramView, R.id.recive_deptList, "field 'departMentList'", RecyclerView.class);
    activity.companyMemberList = Utils.findRequiredViewAsType(paramView, R.id.recive_memberList, "field 'companyMemberList'", RecyclerView.class);
    View view = Utils.findRequiredView(paramView, R.id.sureChoose, "method 'suerChoose'");
    this.sureChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramAnonymousView) {
        activity.suerChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReciverActivity activity = (ChooseReciverActivity)this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity.departMentList = null;
    activity.companyMemberList = null;
    this.sureChooseView.setOnClickListener(null);
    this.sureChooseView = null;
    this.target = null;
  }
}
