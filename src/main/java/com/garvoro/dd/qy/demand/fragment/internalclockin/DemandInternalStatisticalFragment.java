/*
 * Statistics page of the clock-in screens: it only supplies its layout id, and its view setup does
 * nothing with the inflated view.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;

/**
 *
 * 统计
 */

public class DemandInternalStatisticalFragment extends BaseFragment {

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_clockin_statistical;
    }

    @Override
    public void initView(View view) {

    }
}
