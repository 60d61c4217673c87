/*
 * Connects DemandProjectManagerFragment's annotated fields to views in its layout and routes
 * clicks on four of them to tabOnClick. The constructor fills the fragment's fields and keeps its
 * own references only to the views that carry listeners, so unbind can detach those listeners
 * later. unbind clears the fragment's fields first, then the listeners, then its own target, and
 * may run only once.
 */
package com.garvoro.dd.qy.provider.Fragment.internal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class DemandProjectManagerFragment_ViewBinding<T extends DemandProjectManagerFragment>
        implements Unbinder {
    protected T target;

    private View waitTodoView;
    private View companyProjectView;
    private View recivedOrderView;
    private View myOrderView;

    @UiThread
    public DemandProjectManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from the layout, naming the field and
        // method in the message; the cast then checks that the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.waitTodo, "field 'waitTodo' and method 'tabOnClick'");
        target.waitTodo = Utils.castView(view, R.id.waitTodo, "field 'waitTodo'", TextView.class);
        // Kept here because unbind must still reach this view to remove its listener after the
        // fragment's field has been nulled.
        waitTodoView = view;
        // All four handlers pass the clicked view to tabOnClick, which tells them apart by id;
        // debouncing suppresses rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.companyProject, "field 'companyProject' and method 'tabOnClick'");
        target.companyProject = Utils.castView(view, R.id.companyProject, "field 'companyProject'", TextView.class);
        companyProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recivedOrder, "field 'recivedOrder' and method 'tabOnClick'");
        target.recivedOrder = Utils.castView(view, R.id.recivedOrder, "field 'recivedOrder'", TextView.class);
        recivedOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myOrder, "field 'myOrder' and method 'tabOnClick'");
        target.myOrder = Utils.castView(view, R.id.myOrder, "field 'myOrder'", TextView.class);
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabOnClick(p0);
            }
        });

        // These four views get no listeners, so only the fragment's fields refer to them.
        target.projectManagerTablayout = Utils.findRequiredViewAsType(source, R.id.projectManager_tablayout, "field 'projectManagerTablayout'", SlidingTabLayout.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.qy_company_toolbar, "field 'toolbar'", Toolbar.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.iv_my_msg, "field 'msg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields lets the destroyed view tree be collected while the fragment instance
        // lives on.
        target.waitTodo = null;
        target.companyProject = null;
        target.recivedOrder = null;
        target.myOrder = null;
        target.projectManagerTablayout = null;
        target.toolbar = null;
        target.msg = null;
        target.title = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment through the
        // final target parameter.
        waitTodoView.setOnClickListener(null);
        waitTodoView = null;
        companyProjectView.setOnClickListener(null);
        companyProjectView = null;
        recivedOrderView.setOnClickListener(null);
        recivedOrderView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;
        this.target = null;
    }
}
