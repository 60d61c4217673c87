/*
 * Inflates the company evaluation layout and looks up its RecyclerView, but sets no adapter or
 * data on it.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;

public class DemandCompanyEvaluationFragment extends BaseFragment {
    RecyclerView recyclerView;

    @Override
    public int setResId() {
        return R.layout.qy_demand_company_evaluation;
    }

    @Override
    public void initView(View baseView) {
        recyclerView = (RecyclerView) baseView.findViewById(R.id.qy_demand_companyEvaluationRecycler);
    }
}
