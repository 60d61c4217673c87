/*
 * Activity that shows a product's comments. The name, price, image path and id come from intent
 * extras and fill a header with a fixed five-star rating. Under a sticky nav layout, a ViewPager
 * holds four SellerProductCommentFragment pages, one per tab title. Each page gets the product id
 * and the filter tag that sits at the same index. Tracking of the layout's stuck state is kept in
 * a field.
 */
package com.garvoro.dd.wz.UI.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gxz.library.StickyNavLayout;
import com.jaeger.library.StatusBarUtil;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;
import com.garvoro.dd.wz.UI.store.SellerProductCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的评价
 */

public class WZSellerProductCommentFragemnt extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wz_product_image)
    ImageView mWzProductImage;
    @BindView(R.id.wz_product_title)
    TextView mWzProductTitle;
    @BindView(R.id.wz_product_price)
    TextView mWzProductPrice;
    @BindView(R.id.rb_product)
    RatingBar mRbProduct;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout mIdStickynavlayoutTopview;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mVpMenu;
    @BindView(R.id.id_stick)
    StickyNavLayout mIdStick;
    @BindView(R.id.id_stickynavlayout_indicator)
    DynamicPagerIndicator mIdStickynavlayoutIndicator;

    /**
     * Read from extras p_img, p_name, p_price and p_id, and each is null when its extra is absent.
     */
    private String productImage, productName, productPrice, productId;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The pager makes one page per entry here. The tag array in setupViews must list its tags in
     * the same order and have at least this many entries.
     */
    private String[] tabTitles = {"全部", "好评", "中评", "差评"};
    private boolean stuck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_fragment_seller_comment);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);

        // Bound after setContentView, because the views must already be inflated to be found.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        productImage = intent.getStringExtra("p_img");
        productName = intent.getStringExtra("p_name");
        productPrice = intent.getStringExtra("p_price");
        productId = intent.getStringExtra("p_id");
        setupViews();
    }

    private void setupViews() {
        mTvTitle.setText("商品评价");
        mWzProductTitle.setText(productName);
        mWzProductPrice.setText(productPrice);
        // The image extra is a path, and it is appended to a fixed server base to form the load
        // URL.
        Glides.getInstance().load(MainApp.getContext(), "http://app.example/BDBAPPServer" + productImage, mWzProductImage);
        // The rating is always 5 here. It does not come from the product data.
        mRbProduct.setRating(5);
        String[] tag = new String[]{"", "good", "mid", "bad"};
        mIdStick.setIsStickNav(false);
        mIdStick.setOnStickStateChangeListener(stickListener);
        fragments = new ArrayList<>();

        // Example: index 2 pairs the third title with tag "mid", so that page gets the "mid" tag
        // and productId.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(SellerProductCommentFragment.getInstance(tag[i], productId));
        }

        mVpMenu.setAdapter(new DynamicFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        // The indicator is attached only after the pager has its adapter and titles.
        mIdStickynavlayoutIndicator.setViewPager(mVpMenu);

    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * 监听粘性布局的回调
     */
    private StickyNavLayout.onStickStateChangeListener stickListener = new StickyNavLayout.onStickStateChangeListener() {
        @Override
        public void isStick(boolean stuck) {
            if (WZSellerProductCommentFragemnt.this.stuck != stuck) {
                WZSellerProductCommentFragemnt.this.stuck = stuck;
            }

        }

        @Override
        public void scrollPercent(float percent) {

        }
    };


}
