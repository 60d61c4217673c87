/*
 * Order list screen with one tab per order status, shown in a ViewPager with a dynamic indicator,
 * plus back and payment-record actions. onCreate sets the status bar and layout and binds views
 * with ButterKnife. initViews then builds one WZOrdersAllFragment per status code and hands titles
 * and fragments to the pager adapter.
 */
package com.garvoro.dd.wz.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;
import com.garvoro.dd.wz.UI.shoppingcart.WZOrdersAllFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 多选项fragment
 */

public class WZShoppingCartActivity extends BaseActivity {


    @BindView(R.id.pay_record)
    TextView payRecord;
    @BindView(R.id.viewpager)
    ViewPager vpager;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator dynamicPagerIndicator;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * tabTitles and tabStatusCodes are matched by index, six entries each; a new tab needs an
     * entry in both arrays at the same position.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "待评价", "退款中"};
    private String[] tabStatusCodes = {"", "01", "02", "03", "04", "11"};
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.wz_shopping_cart);
        // Binding follows setContentView so that the bound ids exist in the inflated layout.
        unbinder = ButterKnife.bind(this);
        initViews();

    }

    @OnClick(R.id.img_back)
    void img_back(){
        finish();
    }

    @OnClick(R.id.pay_record)
    public void payRecordOnClick() {
        WZPayRecordActivity.startAction(this);
    }

    public void initViews() {
        // Keeps one page on each side of the current tab alive.
        vpager.setOffscreenPageLimit(1);
        // Fragments are created in array order, so fragment i pairs with title i in the adapter.
        for (String code : tabStatusCodes) {
            fragments.add(WZOrdersAllFragment.getInstance(code));
        }
        vpager.setAdapter(new DynamicFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        dynamicPagerIndicator.setViewPager(vpager);
    }


}
