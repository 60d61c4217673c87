/*
 * Store settings screen with two swipeable tabs, promotion publishing and basic settings, whose
 * titles are shown by a DynamicPagerIndicator linked to the ViewPager. The back button hides the
 * soft keyboard and then closes the screen.
 */
package com.garvoro.dd.wz.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;
import com.garvoro.dd.wz.UI.store.setting.BaseSettingFragment;
import com.garvoro.dd.wz.UI.store.setting.PromotionSettingFragment;

import java.util.ArrayList;

public class WZStoreSettingActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager vpager;

    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator dynamicPagerIndicator;

    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_store_setting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding comes after setContentView so that the pager and indicator are found.
        unbinder = ButterKnife.bind(this);
        // The indicator is made visible before initViewPager attaches it to the pager.
        dynamicPagerIndicator.setVisibility(View.VISIBLE);
        initViewPager();
    }

    @OnClick(R.id.img_back)
    void img_back() {
        // The keyboard is hidden first so it does not stay open after the screen closes.
        CommonUtil.hiddenSoftInput(this);
        finish();
    }

    public void initViewPager() {

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Fragment order matches tabTitles by index.
        fragments.add(new PromotionSettingFragment());
        fragments.add(new BaseSettingFragment());

        String[] tabTitles = {"活动发布", "基本设置"};

        DynamicFragmentPagerAdapter adapter = new DynamicFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        vpager.setAdapter(adapter);

        // Linked after setAdapter so the indicator has the adapter's pages to show.
        dynamicPagerIndicator.setViewPager(vpager);
    }
}
