/*
 * Shows a pager of order lists, one tab for each order status, under a dynamic indicator, with a
 * button that opens the pay record screen and a back button that finishes the activity. initView
 * binds the views, then builds one WZOrdersAllFragment for each entry in statusCodes and pairs it
 * with the title at the same position.
 */
package com.garvoro.dd.wz.UI;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.wz.Activity.WZPayRecordActivity;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;
import com.garvoro.dd.wz.UI.shoppingcart.WZOrdersAllFragment;

import java.util.ArrayList;
import java.util.List;

public class WZShoppingCartFragment extends BaseFragment {
    @BindView(R.id.pay_record)
    TextView payRecord;
    @BindView(R.id.viewpager)
    ViewPager vpager;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator dynamicPagerIndicator;
    @BindView(R.id.header)
    RelativeLayout toolbar;

    /**
     * Finishes the hosting activity rather than popping a fragment.
     */
    @OnClick(R.id.img_back)
    void img_back() {
        getActivity().finish();
    }

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * titles and statusCodes must keep the same length and order, because the pager matches each
     * title with the fragment built from the code at the same index; for example, index 2 pairs
     * the third title with "02".
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价", "退款中"};
    // status code for each title above, "" for all
    private String[] statusCodes = {"", "01", "02", "03", "04", "11"};

    @OnClick(R.id.pay_record)
    public void payRecordOnClick() {
        WZPayRecordActivity.startAction(getActivity());
    }

    @Override
    public int setResId() {
        return R.layout.wz_shopping_cart;
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        initViews();
    }

    public void initViews() {
        // Hides the shared header, so this screen's own layout carries the back and pay record
        // controls.
        toolbar.setVisibility(View.GONE);
        // Keeps one page on each side of the current one alive.
        vpager.setOffscreenPageLimit(1);
        for (String statuCode : statusCodes) {
            fragments.add(WZOrdersAllFragment.getInstance(statuCode));
        }
        // Uses the child fragment manager because the order pages are nested inside this fragment.
        DynamicFragmentPagerAdapter adapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        vpager.setAdapter(adapter);
        dynamicPagerIndicator.setViewPager(vpager);
    }

}
