/*
 * Connects a WZProductMsgFragment to its layout. The constructor fills the fragment's tab layout,
 * toolbar, collection row, collection icon and buy button fields, and routes six clickable views
 * to the fragment's collection, buy, add-to-cart, chat, store and cart handlers. The views that
 * get listeners are kept here so unbind can detach them after clearing the fragment's fields. The
 * fragment's ViewPager is not handled here, because the fragment looks it up itself. unbind may
 * run once; a second call throws.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

// ButterKnife 代码块
public class WZProductMsgFragment_ViewBinding<T extends WZProductMsgFragment> implements Unbinder {
    /**
     * Cleared by unbind; null afterward marks the bindings as cleared.
     */
    protected T target;

    private View collectionView;//收藏

    private View purchaseNowView;//立即购买

    private View addShoppingCartView;//加入购物车

    private View startChatView;//联系卖家

    private View callStoreView;//店铺

    private View shoppingCartView;//购物车

    @UiThread
    public WZProductMsgFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.wz_product_title_tab, "field 'tabLayout'", SlidingTabLayout.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.header, "field 'toolbar'", Toolbar.class);
        // The collection row is both a field and a click target, so it is fetched once untyped,
        // cast for ll_collection and kept as collectionView for the listener.
        View view = Utils.findRequiredView(source, R.id.wz_add_collection, "field 'll_collection' and method 'collectionOnClick'");
        target.ll_collection = Utils.castView(view, R.id.wz_add_collection, "field 'll_collection'", LinearLayout.class);
        collectionView = view;
        // The debounced listener ignores further clicks until the reset posted after the first
        // click has run, so a double tap does not toggle the favorite twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectionOnClick();
            }
        });
        // The icon has no listener; collectionOnClick reads and flips its selected state.
        target.collectionImg = Utils.findRequiredViewAsType(source, R.id.wz_add_collection_img, "field 'collectionImg'", ImageView.class);
        // The buy view serves as both the shopBtn field and the purchase_now click target.
        view = Utils.findRequiredView(source, R.id.purchase_now, "field 'shopBtn' and method 'purchase_now'");
        target.shopBtn = Utils.castView(view, R.id.purchase_now, "field 'shopBtn'", TextView.class);
        purchaseNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.purchase_now();
            }
        });
        // The remaining four views are click-only and the fragment has no fields for them, so only
        // these private fields let unbind detach them.
        view = Utils.findRequiredView(source, R.id.add_shopping_cart, "method 'add_shopping_cart'");
        addShoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add_shopping_cart();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_chat, "method 'chat'");
        startChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });
        view = Utils.findRequiredView(source, R.id.call_store, "method 'call_store'");
        callStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call_store();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'shopping_cart'");
        shoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopping_cart();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated call, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.toolbar = null;
        target.ll_collection = null;
        target.collectionImg = null;
        target.shopBtn = null;
        // The listeners capture target, so detaching them stops the views from holding the
        // fragment.
        collectionView.setOnClickListener(null);
        collectionView = null;

        purchaseNowView.setOnClickListener(null);
        purchaseNowView = null;

        addShoppingCartView.setOnClickListener(null);
        addShoppingCartView = null;

        startChatView.setOnClickListener(null);
        startChatView = null;

        callStoreView.setOnClickListener(null);
        callStoreView = null;

        shoppingCartView.setOnClickListener(null);
        shoppingCartView = null;

        this.target = null;
    }
}
