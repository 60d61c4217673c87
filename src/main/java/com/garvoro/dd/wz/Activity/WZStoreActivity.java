/*
 * Store page for the seller whose id arrives in the user_id extra. initData reads the extras,
 * hides the publish and setting buttons unless isMyStore is present, and asks WZStorePresenter for
 * the store detail. The presenter answers through the StoreView callbacks, and getStoreDetail
 * fills the header and only then builds the four-tab pager, because the contact tab needs the
 * seller's phone. Publishing a product is started for a result, and a result code of 1001
 * refreshes the home and products tabs.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;
import com.garvoro.dd.wz.Contract.WZStoreContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZStorePresenter;
import com.garvoro.dd.wz.UI.store.WZStoreContractFragment;
import com.garvoro.dd.wz.UI.store.WZStoreHomeFragment;
import com.garvoro.dd.wz.UI.store.WZStoreIntroFragment;
import com.garvoro.dd.wz.UI.store.WZStoreProductsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WZStoreActivity extends BaseActivity implements WZStoreContract.StoreView {
    /**
     * Bound fields are package-visible because the generated WZStoreActivity_ViewBinding assigns
     * them directly.
     */
    @BindView(R.id.seller_name)
    TextView seller_name;
    @BindView(R.id.seller_logo)
    ImageView seller_logo;
    @BindView(R.id.rb_store_score)
    RatingBar mRbStoreScore;
    @BindView(R.id.product_score)
    TextView mProductScore;
    @BindView(R.id.viewpager)
    ViewPager vpager;

    @BindView(R.id.store_product_publish)
    TextView store_product_publish;
    @BindView(R.id.store_setting)
    TextView store_setting;
    /**
     * Handle returned by ButterKnife.bind, used for clearing these bindings.
     */
    private Unbinder unbinder;
    /**
     * Seller id from the user_id extra, passed to the detail request and to each tab fragment; it
     * is null when the extra is absent.
     */
    private String userId;

    @OnClick(R.id.img_back)
    void img_back(){
        finish();
    }
    @OnClick(R.id.store_product_publish)
    void store_product_publish_click() {
        Intent intent = new Intent(this, WZProductPublishTypeActivity.class);
        // Launched for a result so that onActivityResult can refresh the product tabs after
        // publishing.
        startActivityForResult(intent, requestCodePublish);
    }

    @OnClick(R.id.store_setting)
    void store_setting() {
        Toast.makeText(this, "商家设置", Toast.LENGTH_SHORT).show();
    }
    @OnClick(R.id.product_score)
    void store_catagory() {
        Intent intent=new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag","store_catagory");
        this.startActivity(intent);
    }
    @BindView(R.id.store_DynamicPagerIndicator)
    DynamicPagerIndicator dynamicPagerIndicator;
    private WZStorePresenter presenter;

    /**
     * Kept as fields so onActivityResult can refresh them; both stay null until initViewPager
     * runs.
     */
    private WZStoreHomeFragment homeFragment;
    private WZStoreProductsFragment productsFragment;

    private WZSeller seller;

    /**
     * Request code for the publish screen; onActivityResult decides on the result code alone.
     */
    private final int requestCodePublish = 1356;

    /**
     * Tab to open first; only the value 1 (all products) changes the selection, and any other
     * value leaves tab 0.
     */
    private int initialPage=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar2(this,R.color.app_main2);
        setContentView(R.layout.wz_activity_store);
        // Binding must follow setContentView so that the views already exist.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null)
            userId = intent.getStringExtra("user_id");
        // Any value for isMyStore, even an empty string, keeps the owner buttons; only a missing
        // extra hides them.
        if (intent.getStringExtra("isMyStore") == null) {
            store_product_publish.setVisibility(View.GONE);
            store_setting.setVisibility(View.GONE);
        }
        if(intent.hasExtra("page")){
            initialPage=intent.getIntExtra("page",0);
        }

        presenter = new WZStorePresenter(this, this);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        LogUtil.e("store_user_id",""+userId);
        presenter.getStoreDetail(map);
    }

    public void initViewPager() {

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        homeFragment = new WZStoreHomeFragment();
        homeFragment.setUser_id(userId);
        productsFragment = new WZStoreProductsFragment();
        productsFragment.setUser_id(userId);
        WZStoreIntroFragment introFragment = new WZStoreIntroFragment();
        introFragment.setUser_id(userId);
        WZStoreContractFragment contractFragment = new WZStoreContractFragment();
        // seller.getPhone() here is why the pager is built from getStoreDetail rather than from
        // onCreate.
        contractFragment.setSellerContract(seller.getPhone());
        contractFragment.setUser_id(userId);
        fragments.add(homeFragment);
        fragments.add(productsFragment);
        fragments.add(introFragment);
        fragments.add(contractFragment);
        // Titles pair with the fragments by index: store home, all products, store intro, contact
        // store.
        String[] tabTitles = {"商家首页", "所有商品", "商家介绍", "联系商家"};

        DynamicFragmentPagerAdapter adapter = new DynamicFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);

        vpager.setAdapter(adapter);
        dynamicPagerIndicator.setViewPager(vpager);

        if(initialPage==1){
            vpager.setCurrentItem(1);
        }
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void fail(String res) {

    }

    @Override
    public void complete(Object data) {

    }

    @Override
    public void getStoreDetail(Object data) {


        if (data != null) {
            // The response is cast straight to WZSeller, so any other payload type throws
            // ClassCastException.
            seller = (WZSeller) ((ResultModel) data).getResponse();
            if (seller != null) {
                seller_name.setText(seller.getName() + "");
                if (seller.getMedia() != null) {
                    // The media path is appended to a fixed server prefix; if loading fails, Glide
                    // shows the default logo resource.
                    Glide.with(this).load("http://www.media-server.example/BDBAPPServer" + seller.getMedia().getPath()).error(R.mipmap.wz_activity_store_logo1).into(seller_logo);

                }
                // Runs only when the response holds a seller.
                initViewPager();
            }
        }
    }

    @Override
    public void getProductsResult(Object data, boolean isLoadMore) {

    }

    @Override
    public void getHomePageResult(Object data) {

    }

    @Override
    public void getActiveImgsResult(List<MediaModel> data) {

    }


    @Override
    public void getIntroResult(Object data) {

    }

    @Override
    public void getContractResult(Object data) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments exist only after the detail response has built the pager, which is why
        // they are null-checked; the request code is not checked.
        if (resultCode == 1001 && productsFragment != null && homeFragment != null) {
            productsFragment.onRefresh();
            homeFragment.sendResuest();
        }
    }
}
