/*
 * Hosts a member-picking fragment and returns the picked members to the caller. The fragment is
 * added once under the tag "parent" and recorded in a map. The confirm button gathers the data of
 * every fragment in that map into one list. An empty pick shows a prompt and keeps the screen
 * open, and a non-empty one is sent back as the result.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandMembersChooseFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandMembersChoose extends BaseActivity {
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    @BindView(R.id.chooseMember)
    TextView chooseMember;
    @BindView(R.id.sureChoose)
    Button sureChoose;
    /**
     * Public; every fragment in it adds to the result, merged in HashMap iteration order, which is
     * not fixed.
     */
    public Map<String,DemandMembersChooseFragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_members_choose);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        fragments = new HashMap<>();
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager restores the old fragment under its tag, so it is
        // reused instead of a second copy being added.
        DemandMembersChooseFragment fragment = (DemandMembersChooseFragment) getSupportFragmentManager().findFragmentByTag("parent");
        if (fragment == null) {
            fragment = new DemandMembersChooseFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, fragment, "parent").commit();
        }
        fragments.put("parent",fragment);
    }

    @OnClick(R.id.sureChoose)
    public void sureChoose() {
        List mList = new ArrayList<>();
        for (DemandMembersChooseFragment fragment : fragments.values()) {
            mList.addAll(fragment.getDatas());
        }
        LogUtil.e("listSize",""+mList.size());
        if (mList.size() == 0) {
            ToastUtil.tip("请选择成员");
        } else {
            Intent intent = getIntent();
            // The launching intent is reused as the result, and the caller sees result code 1001.
            intent.putExtra("model", (Serializable) mList);
            setResult(1001, intent);
            finish();
        }
    }
}
