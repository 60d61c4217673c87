/*
 * Binds the views of the clock-in time editing screen to the fields of a
 * DemandClockInTimeAddFragment and routes clicks on eight of them (the workday row, add-time row,
 * late and early-leave rows, sign-in and sign-out time rows, commit and delete buttons) to the
 * fragment's handler methods of the same names. The constructor looks up every id in the given
 * root view, so the fragment's layout must already be inflated and contain all of them. unbind()
 * reverses this: it nulls each bound field, detaches each click listener and drops the fragment
 * reference, in that order, so it can run only once per binding.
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

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.weight.switchButtonView;

public class DemandClockInTimeAddFragment_ViewBinding<T extends DemandClockInTimeAddFragment> implements Unbinder {
    /**
     * The bound fragment; it stays set until unbind(), and null afterwards marks the binding as
     * already cleared.
     */
    protected T target;
    /**
     * Each clickable view is kept here so unbind() can remove its listener; views bound without a
     * click handler are not kept.
     */
    private View workDayChooseView;
    private View addTimeView;
    private View canlateMinuteView;
    private View earlyLeaveMinuteView;
    private View signInTimeAreaView;
    private View signOutTimeAreaView;
    private View timeCommitBtnView;
    private View delTimeView;

    /**
     * Must run on the UI thread with a root view holding every id below; ButterKnife's
     * Utils.findRequiredView throws IllegalStateException naming the field when an id is missing,
     * and castView throws when the view has the wrong type.
     */
    @UiThread
    public DemandClockInTimeAddFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.weekMsg = Utils.findRequiredViewAsType(source, R.id.weekMsg, "field 'weekMsg'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // Clickable rows use findRequiredView then castView, so the same View instance both fills
        // the field and receives the listener; the description string names both the field and the
        // method for error messages.
        view = Utils.findRequiredView(source, R.id.ll_workDayChoose, "field 'llWorkDayChoose' and method 'll_workDayChoose'");
        target.llWorkDayChoose = Utils.castView(view, R.id.ll_workDayChoose, "field 'llWorkDayChoose'", LinearLayout.class);
        workDayChooseView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the current click has been handled and its reset has been posted, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_workDayChoose();
            }
        });
        target.timeforWorkList = Utils.findRequiredViewAsType(source, R.id.timeforWorkList, "field 'timeforWorkList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_addTime, "field 'llAddTime' and method 'll_addTime'");
        target.llAddTime = Utils.castView(view, R.id.ll_addTime, "field 'llAddTime'", LinearLayout.class);
        addTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_addTime();
            }
        });
        target.canlateMinuteMsg = Utils.findRequiredViewAsType(source, R.id.canlateMinute_msg, "field 'canlateMinuteMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_canlateMinute, "field 'llCanlateMinute' and method 'll_canlateMinute'");
        target.llCanlateMinute = Utils.castView(view, R.id.ll_canlateMinute, "field 'llCanlateMinute'", LinearLayout.class);
        canlateMinuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_canlateMinute();
            }
        });
        target.earlyLeaveMinuteMsg = Utils.findRequiredViewAsType(source, R.id.earlyLeaveMinute_msg, "field 'earlyLeaveMinuteMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_earlyLeaveMinute, "field 'llEarlyLeaveMinute' and method 'll_earlyLeaveMinute'");
        target.llEarlyLeaveMinute = Utils.castView(view, R.id.ll_earlyLeaveMinute, "field 'llEarlyLeaveMinute'", LinearLayout.class);
        earlyLeaveMinuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_earlyLeaveMinute();
            }
        });
        target.signInTimeAreaMsg = Utils.findRequiredViewAsType(source, R.id.signInTimeArea_msg, "field 'signInTimeAreaMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_signInTimeArea, "field 'llSignInTimeArea' and method 'll_signInTimeArea'");
        target.llSignInTimeArea = Utils.castView(view, R.id.ll_signInTimeArea, "field 'llSignInTimeArea'", LinearLayout.class);
        signInTimeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_signInTimeArea();
            }
        });
        target.signOutTimeAreaMsg = Utils.findRequiredViewAsType(source, R.id.signOutTimeArea_msg, "field 'signOutTimeAreaMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_signOutTimeArea, "field 'llSignOutTimeArea' and method 'll_signOutTimeArea'");
        target.llSignOutTimeArea = Utils.castView(view, R.id.ll_signOutTimeArea, "field 'llSignOutTimeArea'", LinearLayout.class);
        signOutTimeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_signOutTimeArea();
            }
        });
        // The sign-out switch and its row are stored only; no click handler is bound to them here.
        target.needSignOutSwitchBtn = Utils.findRequiredViewAsType(source, R.id.needSignOutSwitchBtn, "field 'needSignOutSwitchBtn'", switchButtonView.class);
        target.llNeedSignOut = Utils.findRequiredViewAsType(source, R.id.ll_needSignOut, "field 'llNeedSignOut'", LinearLayout.class);
        // Commit and delete are TextViews used as buttons, each wired to the fragment method of
        // the same name.
        view = Utils.findRequiredView(source, R.id.timeCommitBtn, "field 'timeCommitBtn' and method 'timeCommitBtn'");
        target.timeCommitBtn = Utils.castView(view, R.id.timeCommitBtn, "field 'timeCommitBtn'", TextView.class);
        timeCommitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeCommitBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.delTime, "field 'delTime' and method 'delTime'");
        target.delTime = Utils.castView(view, R.id.delTime, "field 'delTime'", TextView.class);
        delTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delTime();
            }
        });
        // The toolbar is looked up last; like the other lookups it fails the whole binding if
        // absent.
        target.qyClockinAddTimeToolbar = Utils.findRequiredViewAsType(source, R.id.qy_clockin_add_time_toolbar, "field 'qyClockinAddTimeToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call, or a call after a failed clear, throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the view hierarchy be collected while the
        // fragment object itself lives on.
        target.weekMsg = null;
        target.toolbarTitle = null;
        target.llWorkDayChoose = null;
        target.timeforWorkList = null;
        target.llAddTime = null;
        target.canlateMinuteMsg = null;
        target.llCanlateMinute = null;
        target.earlyLeaveMinuteMsg = null;
        target.llEarlyLeaveMinute = null;
        target.signInTimeAreaMsg = null;
        target.llSignInTimeArea = null;
        target.signOutTimeAreaMsg = null;
        target.llSignOutTimeArea = null;
        target.needSignOutSwitchBtn = null;
        target.llNeedSignOut = null;
        target.timeCommitBtn = null;
        target.delTime = null;
        target.qyClockinAddTimeToolbar = null;

        // Listeners are removed because each anonymous listener holds the fragment through the
        // captured target, which would otherwise stay reachable from the views.
        workDayChooseView.setOnClickListener(null);
        workDayChooseView = null;
        addTimeView.setOnClickListener(null);
        addTimeView = null;
        canlateMinuteView.setOnClickListener(null);
        canlateMinuteView = null;
        earlyLeaveMinuteView.setOnClickListener(null);
        earlyLeaveMinuteView = null;
        signInTimeAreaView.setOnClickListener(null);
        signInTimeAreaView = null;
        signOutTimeAreaView.setOnClickListener(null);
        signOutTimeAreaView = null;
        timeCommitBtnView.setOnClickListener(null);
        timeCommitBtnView = null;
        delTimeView.setOnClickListener(null);
        delTimeView = null;

        // Cleared last, so the null check above only trips once every field and listener has been
        // released.
        this.target = null;
    }
}
