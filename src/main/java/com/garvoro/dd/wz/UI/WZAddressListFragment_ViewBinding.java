/*
 * Connects WZAddressListFragment's bound fields to views found by id in the inflated layout, and
 * routes taps on the back image and the add button to back() and addAddress(). The constructor
 * requires every id to exist with the expected type, and ButterKnife's Utils reports a missing or
 * mismatched view with the quoted field description. unbind reverses this by nulling the fields,
 * removing the two click listeners and dropping the target, so the fragment must not use the views
 * afterwards.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;

public class WZAddressListFragment_ViewBinding<T extends WZAddressListFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the click listeners that were set on these views.
     */
    private View backView;
    private View addAddressView;

    @UiThread
    public WZAddressListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener ignores a second tap that comes before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.back();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_address_btn, "field 'mAddAddressBtn' and method 'addAddress'");
        target.mAddAddressBtn = Utils.castView(view, R.id.add_address_btn, "field 'mAddAddressBtn'", Button.class);
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAddress();
            }
        });
        target.mWzXvList = Utils.findRequiredViewAsType(source, R.id.wz_xv_list, "field 'mWzXvList'", XRecyclerView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.footer,"field 'relativeLayout'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mAddAddressBtn = null;
        target.mWzXvList = null;
        target.relativeLayout = null;
        backView.setOnClickListener(null);
        backView = null;
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        // Clearing target makes this binding single-use.
        this.target = null;
    }
}
