/*
 * Connects the comment activity's fields to views looked up by id in the source view, and fails
 * with an exception if a required view is missing or has the wrong type. The back image also gets
 * a click listener that calls back() and filters out rapid repeat clicks. unbind nulls every bound
 * field, removes that listener and clears the target, so a second unbind throws.
 */
package com.garvoro.dd.wz.UI.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.library.StickyNavLayout;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;

public class WZSellerProductCommentFragemnt_ViewBinding<T extends WZSellerProductCommentFragemnt> implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view later.
     */
    private View backView;
    @UiThread
    public WZSellerProductCommentFragemnt_ViewBinding(final T target, View source) {
        this.target = target;
        // The local variable shadows the field. The field is set from it once the view is found.
        View backView;
        // The description text is used only in the exception message when the view is missing.
        backView = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'back'");
        target.mImgBack = Utils.castView(backView, R.id.img_back, "field 'mImgBack'",
                ImageView.class);
        this.backView = backView;
        // The click is forwarded to the activity's back method, which finishes it.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Each of these lookups also checks the view's type, so a wrong view class in the layout
        // fails here and not later at use.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        target.mWzProductImage = Utils.findRequiredViewAsType(source, R.id.wz_product_image,
                "field 'mWzProductImage'", ImageView.class);
        target.mWzProductTitle = Utils.findRequiredViewAsType(source, R.id.wz_product_title,
                "field 'mWzProductTitle'", TextView.class);
        target.mWzProductPrice = Utils.findRequiredViewAsType(source, R.id.wz_product_price,
                "field 'mWzProductPrice'", TextView.class);
        target.mRbProduct = Utils.findRequiredViewAsType(source, R.id.rb_product,
                "field 'mRbProduct'", RatingBar.class);
        target.mIdStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview,
                "field 'mIdStickynavlayoutTopview'", LinearLayout.class);
        target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager,
                "field 'mVpMenu'", ViewPager.class);
        target.mIdStick = Utils.findRequiredViewAsType(source, R.id.id_stick,
                "field 'mIdStick'", StickyNavLayout.class);
        target.mIdStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator,
                "field 'mIdStickynavlayoutIndicator'", DynamicPagerIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mWzProductImage = null;
        target.mWzProductTitle = null;
        target.mWzProductPrice = null;
        target.mRbProduct = null;
        target.mIdStickynavlayoutTopview = null;
        target.mVpMenu = null;
        target.mIdStick = null;
        target.mIdStickynavlayoutIndicator = null;


        // The listener is removed before the reference is dropped, so the view no longer holds a
        // callback into the activity.
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
