/*
 * Fragment on BaseFragment that supplies the wz_frag_merchants layout through setResId and does no
 * setup in initView.
 */
package com.garvoro.dd.wz.UI;

import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;

public class WZMerChantsFragment extends BaseFragment {
    @Override
    public int setResId() {
        return R.layout.wz_frag_merchants;
    }

    @Override
    public void initView(View view) {

    }
}
