/*
 * Hosts a two-page pager holding DemandSignContractFragment and then DemandSignRecordFragment,
 * inside the custom MyViewPager. The pager and the model are public fields; this class creates the
 * pager's content but never assigns model. Pressing the toolbar's back arrow returns result code
 * 1000 to the caller before closing.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandSignContractFragment;
import com.garvoro.dd.qy.demand.fragment.DemandSignRecordFragment;
import com.garvoro.dd.qy.demand.model.SignContractModel;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class DemandSignContract extends BaseActivity {

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.qy_demand_signViewPager)
    public MyViewPager qyDemandSignViewPager;

    /**
     * Public and left null by this class.
     */
    public SignContractModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_sign);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding runs before setupViewPager, because that method uses the bound pager.
        ButterKnife.bind(this);

        setupViewPager();

        setupToolbar();
    }

    private void setupToolbar(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that the code 1000 is delivered to the
                // launching activity.
                setResult(1000);
                finish();
            }
        });
    }

    private void setupViewPager(){
        // The page order is fixed: index 0 is the contract fragment and index 1 is the record
        // fragment.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DemandSignContractFragment());
        fragmentList.add(new DemandSignRecordFragment());
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,null);
        qyDemandSignViewPager.setAdapter(pagerAdapter);
        qyDemandSignViewPager.setScanScroll(false);
        qyDemandSignViewPager.setScrollerTime(1000);
    }

}
