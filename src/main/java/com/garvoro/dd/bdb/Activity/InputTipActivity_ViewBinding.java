/*
 * Connects InputTipActivity's annotated fields to the views found in a source view, and routes
 * clicks on the back, common-address and commit views to its viewsOnClick. The constructor looks
 * up each id, failing if a required view is missing. It keeps the three clickable views so unbind
 * can detach their listeners. unbind clears the fields, listeners and stored target, and a second
 * call throws.
 */
package com.garvoro.dd.bdb.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class InputTipActivity_ViewBinding<T extends InputTipActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View backView;
    private View commonAddressView;
    private View commitView;

    @UiThread
    public InputTipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'viewsOnClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageButton.class);
        backView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // viewsOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewsOnClick(v);
            }
        });
        target.mKeyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'mKeyWord'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_common_address, "field 'mBtnCommonAddress' and method 'viewsOnClick'");
        target.mBtnCommonAddress = Utils.castView(view, R.id.btn_common_address, "field 'mBtnCommonAddress'", Button.class);
        commonAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewsOnClick(v);
            }
        });
        target.mInputtipList = Utils.findRequiredViewAsType(source, R.id.inputtip_list, "field 'mInputtipList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'viewsOnClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewsOnClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks a finished unbind, so a repeated call fails instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mKeyWord = null;
        target.mBtnCommonAddress = null;
        target.mInputtipList = null;
        target.mBtnCommit = null;

        backView.setOnClickListener(null);
        backView = null;
        commonAddressView.setOnClickListener(null);
        commonAddressView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        this.target = null;
    }
}
