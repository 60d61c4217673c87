/*
 * Fills each view field of DemandInternalSignFragment from the given root view and wires clicks on
 * the sign area and on the make-up button to signClick and buka. The constructor sets the fields
 * and listeners; unbind nulls them and throws if it is called a second time. Each instance
 * therefore serves a single bind-then-unbind cycle for one view.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandInternalSignFragment_ViewBinding<T extends DemandInternalSignFragment> implements
        Unbinder {
    protected T target;
    private View rlSignView;
    private View bukaView;

    /**
     * findRequiredViewAsType fails, citing the quoted field description, when an id is missing or
     * its view has the wrong type, so the layout must contain every id listed here.
     */
    @UiThread
    public DemandInternalSignFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title,
                "field 'tvToolbarTitle'", TextView.class);
        target.internalSignToolbar = Utils.findRequiredViewAsType(source, R.id.internalSignToolbar,
                "field 'internalSignToolbar'", Toolbar.class);
        target.signTime = Utils.findRequiredViewAsType(source, R.id.sign_time,
                "field 'signTime'", TextView.class);
        target.nowAddress = Utils.findRequiredViewAsType(source, R.id.now_address,
                "field 'nowAddress'", TextView.class);
        // The two clickable views are also kept in rlSignView and bukaView, because unbind has to
        // remove their listeners after the target's fields are already null.
        View view;
        target.rlSign = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_sign,
                "field 'rlSign' and method 'signClick'"),
                R.id.rl_sign, "field 'rlSign'",
                LinearLayout.class);
        rlSignView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the sign
        // area reaches signClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signClick();
            }
        });
        target.ll_Sign = Utils.findRequiredViewAsType(source, R.id.ll_sign,
                "field 'll_Sign'", LinearLayout.class);
        target.emptyRuler = Utils.findRequiredViewAsType(source, R.id.emptyRuler,
                "field 'emptyRuler'", LinearLayout.class);
        target.signInOrOut = Utils.findRequiredViewAsType(source, R.id.signInOrOut,
                "field 'signInOrOut'", TextView.class);
        target.signTip = Utils.findRequiredViewAsType(source, R.id.signTip,
                "field 'signTip'", TextView.class);
        target.signMsg = Utils.findRequiredViewAsType(source, R.id.signMsg,
                "field 'signMsg'", TextView.class);
        // The id signTime fills the field signSuccessTime, while sign_time fills the field
        // signTime; these are two different views.
        target.signSuccessTime = Utils.findRequiredViewAsType(source, R.id.signTime,
                "field 'signSuccessTime'", TextView.class);
        View view1;
        target.buka = Utils.castView(view1 = Utils.findRequiredView(source, R.id.buka,
                "field 'buka' and method 'buka'"),
                R.id.buka, "field 'buka'",
                TextView.class);
        bukaView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buka();
            }
        });
        target.llSignSuccess = Utils.findRequiredViewAsType(source, R.id.ll_sign_success,
                "field 'llSignSuccess'", LinearLayout.class);
        target.ll_buka = Utils.findRequiredViewAsType(source, R.id.ll_buka,
                "field 'll_buka'", LinearLayout.class);
        target.outTip = Utils.findRequiredViewAsType(source, R.id.outTip,
                "field 'outTip'", TextView.class);
        target.roleName = Utils.findRequiredViewAsType(source, R.id.roleName,
                "field 'roleName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing here keeps a second call from reaching
        // the listener views, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvToolbarTitle = null;
        target.internalSignToolbar = null;
        target.signTime = null;
        target.nowAddress = null;
        target.rlSign = null;
        target.ll_Sign = null;
        target.emptyRuler = null;
        target.signInOrOut = null;
        target.signTip = null;
        target.signMsg = null;
        target.signSuccessTime = null;
        target.buka = null;
        target.llSignSuccess = null;
        target.ll_buka = null;
        target.outTip = null;
        target.roleName = null;

        // Removing the listeners stops the views from holding the callbacks that refer to the
        // fragment.
        rlSignView.setOnClickListener(null);
        rlSignView = null;
        bukaView.setOnClickListener(null);
        bukaView = null;

        this.target = null;
    }
}
