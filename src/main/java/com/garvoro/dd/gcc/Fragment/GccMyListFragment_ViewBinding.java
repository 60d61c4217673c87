/*
 * Binds GccMyListFragment's annotated fields to views from the inflated layout and wires the back
 * button's click to stepBack. unbind reverses this by nulling each field and detaching the
 * listener. A second unbind throws, because the target reference is cleared the first time.
 */
package com.garvoro.dd.gcc.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

public class GccMyListFragment_ViewBinding<T extends GccMyListFragment> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public GccMyListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mOrderStl = Utils.findRequiredViewAsType(source, R.id.order_stl, "field 'mOrderStl'", SlidingTabLayout.class);
        target.mVpGccMy = Utils.findRequiredViewAsType(source, R.id.vp_gcc_my, "field 'mVpGccMy'", ViewPager.class);
        // The back view is looked up once and used both for the mImgBack field and for the click
        // handler. It is also kept in backView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        this.backView = view;
        // A debouncing listener is used, so rapid repeated taps do not call stepBack more than
        // once in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stepBack();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice fails here instead of
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mOrderStl = null;
        target.mVpGccMy = null;
        target.mImgBack = null;
        target.mTvTitle = null;

        this.backView.setOnClickListener(null);
        this.backView = null;

        this.target = null;
    }
}
