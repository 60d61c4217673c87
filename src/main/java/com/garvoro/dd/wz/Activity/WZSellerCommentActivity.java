/*
 * Shows comment management as two swipeable tabs. setupViewPager builds the shop-review and
 * product-review fragments, puts them in a DynamicFragmentPagerAdapter with matching titles, and
 * links the ViewPager to the DynamicPagerIndicator. The screen opens on the product tab. The bound
 * views must exist before setupViewPager runs, which is why ButterKnife.bind comes first.
 */
package com.garvoro.dd.wz.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;
import com.garvoro.dd.wz.UI.WZProductCommentFragment;
import com.garvoro.dd.wz.UI.WZSellerShopCommentFragment;

import java.util.ArrayList;

public class WZSellerCommentActivity extends BaseActivity{

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain img_back, tv_title, dynamic_pager_indicator and viewpager, or
        // binding fails.
        setContentView(R.layout.wz_activity_store_setting);
        // Alpha 0 makes the status bar exactly app_main2 with no extra darkening.
        StatusBarUtil.setColor(this, MainApp.getContext().getResources().getColor(R.color.app_main2), 0);

        ButterKnife.bind(this);
        mTvTitle.setText("评价管理");
        setupViewPager();
    }

    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(new WZSellerShopCommentFragment());
        fragments.add(new WZProductCommentFragment());

        // Titles are matched to fragments by index, so both arrays must stay in the same order.
        String[] titles = new String[]{"店铺评价", "商品评价"};
        DynamicFragmentPagerAdapter adapter = new DynamicFragmentPagerAdapter(getSupportFragmentManager(), titles,fragments);
        mViewpager.setAdapter(adapter);

        // The indicator is attached after the adapter is set, so it can read the page count and
        // titles.
        mDynamicPagerIndicator.setViewPager(mViewpager);

        // Index 1 is WZProductCommentFragment, so the product-review tab shows first.
        mViewpager.setCurrentItem(1);
    }

    @OnClick({R.id.img_back})
    public void stepBack() {
        finish();
    }
}
