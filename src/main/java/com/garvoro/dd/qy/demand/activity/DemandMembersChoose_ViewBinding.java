/*
 * Binds the frame, label and confirm button of a DemandMembersChoose and routes button clicks to
 * its sureChoose method.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandMembersChoose_ViewBinding<T extends DemandMembersChoose> implements Unbinder {
  protected T target;

  private View sureChooseView;

  @UiThread
  public DemandMembersChoose_ViewBinding(final T target, View source) {
    this.target = target;

    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    target.chooseMember = Utils.findRequiredViewAsType(source, R.id.chooseMember, "field 'chooseMember'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.sureChoose, "field 'sureChoose' and method 'sureChoose'");
    target.sureChoose = Utils.castView(view, R.id.sureChoose, "field 'sureChoose'", Button.class);
    // The button is kept so that unbind can remove the click listener, which holds the target.
    sureChooseView = view;
    // Further taps are ignored until the current one has been handled on the main thread, so a
    // fast double tap calls sureChoose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sureChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flFragment = null;
    target.chooseMember = null;
    target.sureChoose = null;

    // Clearing the listener cuts the reference from the button back to the activity.
    sureChooseView.setOnClickListener(null);
    sureChooseView = null;

    this.target = null;
  }
}
