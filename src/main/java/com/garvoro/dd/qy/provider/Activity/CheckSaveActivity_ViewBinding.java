/*
 * Binds the views of a CheckSaveActivity layout into the activity's fields, attaches its click
 * handlers, and undoes both in unbind. The constructor looks up each id in the source view, casts
 * it to the expected widget type and stores it on the activity. For each clickable view it also
 * keeps a private reference, so that unbind can detach the listener. unbind works only once,
 * because it nulls target at the end and a second call throws.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;
import com.garvoro.dd.bdb.widget.CustomGridView;

public class CheckSaveActivity_ViewBinding<T extends CheckSaveActivity> implements Unbinder {
    protected T target;

    /**
     * These keep the clicked views themselves. unbind nulls the activity fields first, and the
     * back button has no field at all, so without these references the listeners could not be
     * removed.
     */
    private View qyApproverView;
    private View typeTransacationView;
    private View checksaveSubmitView;
    private View imgBackView;

    @UiThread
    public CheckSaveActivity_ViewBinding(final T activity, View source) {
        this.target = activity;


        // findRequiredViewAsType throws if the id is absent or the view is not a Spinner. The
        // quoted string only names the field in that error.
        activity.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'",
                Spinner.class);
        View view;
        // One lookup serves both the field and the click handler, so the same view instance is
        // cast into qyApprover and given the listener.
        view = Utils.findRequiredView(source, R.id.qy_approver, "field 'qyApprover' and method 'chooseApprocer'");
        activity.qyApprover = Utils.castView(view, R.id.qy_approver, "field 'qyApprover'", TextView.class);
        qyApproverView = view;
        // The debouncing listener ignores repeat taps that arrive before the first click has been
        // posted back to the main thread, so a double tap reaches chooseApprocer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.chooseApprocer();
            }
        });


        view = Utils.findRequiredView(source, R.id.type_transacation, "field 'typeTransacation' and method 'chooseTransacation'");
        activity.typeTransacation = Utils.castView(view, R.id.type_transacation, "field 'typeTransacation'", TextView.class);
        typeTransacationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.chooseTransacation();
            }
        });


        view = Utils.findRequiredView(source, R.id.checksave_submit, "field 'checksaveSubmit' and method 'checksave_submit'");
        activity.checksaveSubmit = Utils.castView(view, R.id.checksave_submit, "field 'checksaveSubmit'", Button.class);
        checksaveSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.checksave_submit();
            }
        });
        activity.llApprover = Utils.findRequiredViewAsType(source, R.id.ll_approver, "field 'llApprover'", LinearLayout.class);
        activity.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", CustomGridView.class);

        activity.checksave_reason = Utils.findRequiredViewAsType(source, R.id.checksave_reason, "field 'checksave_reason'", EditText.class);
        activity.project_name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'project_name'", TextView.class);

        // The back view is needed only for its click, so it is stored in imgBackView and not on
        // the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'img_back'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.img_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;

        // target doubles as the bound flag. It is non-null from construction until the end of the
        // first unbind.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.typeSpinner = null;
        t.qyApprover = null;
        t.typeTransacation = null;
        t.checksaveSubmit = null;
        t.llApprover = null;
        t.mGrid = null;
        t.checksave_reason = null;
        t.project_name = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        qyApproverView.setOnClickListener(null);
        qyApproverView = null;
        typeTransacationView.setOnClickListener(null);
        typeTransacationView = null;
        checksaveSubmitView.setOnClickListener(null);
        checksaveSubmitView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        // Cleared last, so a repeat call fails at the null check above instead of calling
        // setOnClickListener on view references that are already null.
        this.target = null;

    }
}
