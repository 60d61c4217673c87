/*
 * Binds TeamMainActivity's views by id and wires its click handler in the form ButterKnife.bind
 * uses. The constructor looks up each required view under the source root and casts it into the
 * matching activity field. For the six clickable views it keeps a reference and sets a debouncing
 * listener that forwards to viewsOnClick. unbind reverses this: it nulls the activity fields,
 * removes and drops the listeners, and clears target, so a second unbind throws.
 */
package com.garvoro.dd.Team.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class TeamMainActivity_ViewBinding<T extends TeamMainActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    protected T target;

    /**
     * Each clickable view is held here so unbind can remove its listener after the activity field
     * has been nulled.
     */
    private View imgBackView;

    private View mainView;

    private View equipView;

    private View rentView;

    private View myView;

    private View ivBackView;

    @UiThread
    public TeamMainActivity_ViewBinding(final T activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'viewsOnClick'");
        activity.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches viewsOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.viewsOnClick(v);
            }
        });
        // mTvTitle and mLl1 take no clicks, so a typed lookup is enough and no view reference is
        // kept for unbind.
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chb_gcc_main, "field 'mMain' and method 'viewsOnClick'");
        activity.mMain = Utils.castView(view, R.id.chb_gcc_main, "field 'mMain'", CheckBox.class);
        mainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.viewsOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chb_gcc_equip, "field 'mEquip' and method 'viewsOnClick'");
        activity.mEquip = Utils.castView(view, R.id.chb_gcc_equip, "field 'mEquip'", CheckBox.class);
        equipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.viewsOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chb_gcc_rent, "field 'mRent' and method 'viewsOnClick'");
        activity.mRent = Utils.castView(view, R.id.chb_gcc_rent, "field 'mRent'", CheckBox.class);
        rentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.viewsOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chb_gcc_my, "field 'mMy' and method 'viewsOnClick'");
        activity.mMy = Utils.castView(view, R.id.chb_gcc_my, "field 'mMy'", CheckBox.class);
        myView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.viewsOnClick(v);
            }
        });
        activity.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'viewsOnClick'");
        activity.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.viewsOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mMain = null;
        target.mEquip = null;
        target.mRent = null;
        target.mMy = null;
        target.mLl1 = null;
        target.mIvBack = null;

        // Listeners are removed from the kept views because the anonymous listeners hold the
        // activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        mainView.setOnClickListener(null);
        mainView = null;
        equipView.setOnClickListener(null);
        equipView = null;
        rentView.setOnClickListener(null);
        rentView = null;
        myView.setOnClickListener(null);
        myView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
