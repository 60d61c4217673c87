/*
 * Butter Knife view binding for DemandAddClockinRole. The constructor looks up each bound view in
 * source, casts it and assigns it onto the target's fields, and wires the six click views to the
 * target's @OnClick methods through debouncing listeners. unbind reverses this and can run only
 * once.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandAddClockinRole_ViewBinding<T extends DemandAddClockinRole> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    protected T target;
    /**
     * These click views are kept so unbind can detach their listeners; delRuler has no field on
     * the target, so this is its only reference.
     */
    private View memberChooseView;
    private View timeChooseView;
    private View addressView;
    private View errorAreaView;
    private View commitView;
    private View delRulerView;

    @UiThread
    public DemandAddClockinRole_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout, and castView throws when the view has the wrong type.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.qyClockinRoleToolbar = Utils.findRequiredViewAsType(source, R.id.qy_clockin_role_toolbar, "field 'qyClockinRoleToolbar'", Toolbar.class);
        target.roleNameEdit2 = Utils.findRequiredViewAsType(source, R.id.roleNameEdit2, "field 'roleNameEdit2'", EditText.class);
        target.memberMsg = Utils.findRequiredViewAsType(source, R.id.member_msg, "field 'memberMsg'", TextView.class);

        // A single lookup serves both the field and the click method, and the description string
        // names both for the error message.
        View view = Utils.findRequiredView(source, R.id.ll_signMemberChoose, "field 'llSignMemberChoose' and method 'signMemberChoose'");
        target.llSignMemberChoose = Utils.castView(view, R.id.ll_signMemberChoose, "field 'llSignMemberChoose'", LinearLayout.class);
        memberChooseView = view;
        // DebouncingOnClickListener drops clicks until the previous one's reset has run on the
        // main thread, so a double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signMemberChoose();
            }
        });

        target.timeMsg = Utils.findRequiredViewAsType(source, R.id.time_msg, "field 'timeMsg'", TextView.class);

        View view1 = Utils.findRequiredView(source, R.id.ll_signTimeChoose, "field 'llSignTimeChoose' and method 'signTimeChoose'");
        target.llSignTimeChoose = Utils.castView(view1, R.id.ll_signTimeChoose, "field 'llSignTimeChoose'", LinearLayout.class);
        timeChooseView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signTimeChoose();
            }
        });

        target.addressMsg = Utils.findRequiredViewAsType(source, R.id.address_msg, "field 'addressMsg'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.ll_signAddress, "field 'llSignAddress' and method 'signAddress'");
        target.llSignAddress = Utils.castView(view2, R.id.ll_signAddress, "field 'llSignAddress'", LinearLayout.class);
        addressView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signAddress();
            }
        });

        target.areaMsg = Utils.findRequiredViewAsType(source, R.id.area_msg, "field 'areaMsg'", TextView.class);

        View view3 = Utils.findRequiredView(source, R.id.errorArea, "field 'errorArea' and method 'errorArea'");
        target.errorArea = Utils.castView(view3, R.id.errorArea, "field 'errorArea'", LinearLayout.class);
        errorAreaView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.errorArea();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.addRoleCommitBtn, "field 'addRoleCommitBtn' and method 'addRoleCommitBtn'");
        target.addRoleCommitBtn = Utils.castView(view4, R.id.addRoleCommitBtn, "field 'addRoleCommitBtn'", TextView.class);
        commitView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addRoleCommitBtn();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.delRuler, "method 'delRulerClick'");
        delRulerView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delRulerClick();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields drops the activity's references to the views.
        target.tvToolbarTitle = null;
        target.qyClockinRoleToolbar = null;
        target.roleNameEdit2 = null;
        target.memberMsg = null;
        target.llSignMemberChoose = null;
        target.timeMsg = null;
        target.llSignTimeChoose = null;
        target.addressMsg = null;
        target.llSignAddress = null;
        target.areaMsg = null;
        target.errorArea = null;
        target.addRoleCommitBtn = null;

        // Detaching each listener drops the view's reference back to the target through the
        // anonymous class.
        memberChooseView.setOnClickListener(null);
        memberChooseView = null;

        timeChooseView.setOnClickListener(null);
        timeChooseView = null;

        addressView.setOnClickListener(null);
        addressView = null;

        errorAreaView.setOnClickListener(null);
        errorAreaView = null;

        commitView.setOnClickListener(null);
        commitView = null;

        delRulerView.setOnClickListener(null);
        delRulerView = null;

        this.target = null;
    }
}
