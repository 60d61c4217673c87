/*
 * Connects the my clock-in fragment's fields to the views in its layout and sends clicks on the
 * missed clock-in button to its disposeSignIn method. The constructor throws if any required id is
 * missing from the source view. unbind nulls every field, removes the button's listener and clears
 * the target; a second unbind throws.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.garvoro.dd.R;

public class DemandMyClockInFragment_ViewBinding<T extends DemandMyClockInFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately so the listener can be removed in unbind after the target's disposeSignIn
   * field is already null.
   */
  private View disposeSignInView;

  @UiThread
  public DemandMyClockInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.qy_worklog_calendarView, "field 'calendarView'", CalendarView.class);
    target.signRulerName = Utils.findRequiredViewAsType(source, R.id.signRulerName, "field 'signRulerName'", TextView.class);
    target.mySignList = Utils.findRequiredViewAsType(source, R.id.mySignList, "field 'mySignList'", RecyclerView.class);
    target.llSignMsg = Utils.findRequiredViewAsType(source, R.id.ll_signMsg, "field 'llSignMsg'", LinearLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyMySignToolbar = Utils.findRequiredViewAsType(source, R.id.qy_my_sign_toolbar, "field 'qyMySignToolbar'", Toolbar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'empty'", LinearLayout.class);
    target.mySignOutList = Utils.findRequiredViewAsType(source, R.id.mySignOutList, "field 'mySignOutList'", RecyclerView.class);
    target.llSignOut = Utils.findRequiredViewAsType(source, R.id.ll_signOut, "field 'llSignOut'", LinearLayout.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    View view;
    // Found once as a View because it feeds both the field and the click handler; the message
    // names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.disposeSignIn, "field 'disposeSignIn' and method 'disposeSignIn'");
    target.disposeSignIn = Utils.castView(view, R.id.disposeSignIn, "field 'disposeSignIn'", TextView.class);
    disposeSignInView = view;
    // The debouncing listener ignores a click that comes right after another, so one quick double
    // tap opens the form screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disposeSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the fragment holding no views once unbind returns.
    target.calendarView = null;
    target.signRulerName = null;
    target.mySignList = null;
    target.llSignMsg = null;
    target.calendarLayout = null;
    target.tvToolbarTitle = null;
    target.qyMySignToolbar = null;
    target.empty = null;
    target.mySignOutList = null;
    target.llSignOut = null;
    target.llRecord = null;
    target.disposeSignIn = null;

    // The anonymous listener holds the target, so it is detached before the references are
    // dropped.
    disposeSignInView.setOnClickListener(null);
    disposeSignInView = null;

    this.target = null;
  }
}
