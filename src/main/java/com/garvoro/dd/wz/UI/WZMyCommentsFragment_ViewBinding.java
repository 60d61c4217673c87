/*
 * Binds the back image, title, pager indicator and pager of WZMyCommentsFragment to views in its
 * layout, and routes clicks on the back image to stepBack. unbind clears the four fields, detaches
 * the click listener and drops the target, so calling it twice throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZMyCommentsFragment_ViewBinding<T extends WZMyCommentsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on the back image.
     */
    private View imgBackView;

    @UiThread
    public WZMyCommentsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, so the error text names both.
        // castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'stepBack'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap calls stepBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stepBack();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mDynamicPagerIndicator = null;
        target.mViewpager = null;

        // Removing the listener stops the view from reaching the fragment through the anonymous
        // listener once bindings are cleared.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
