/*
 * Shows an invite-friends screen with a title and a pager of two InviteFriendFragment pages,
 * created with indices 0 and 1. A dynamic indicator follows the pager, and the back icon finishes
 * the activity.
 */
package com.garvoro.dd.bdb.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Fragment.InviteFriendFragment;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;

import java.util.ArrayList;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator dynamicPagerIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);

        tvTitle.setText("邀请好友");

        initViewPager();

    }

    //初始化viewpager
    private void initViewPager() {
        // Page order, the index passed to getInstance and the titles array must stay aligned,
        // since titles are handed to the adapter in the same order as the fragments.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(InviteFriendFragment.getInstance(0));
        fragments.add(InviteFriendFragment.getInstance(1));
        String[] titles = new String[] {"邀请普通用户","邀请电工师傅"};
        DynamicFragmentPagerAdapter adapter = new DynamicFragmentPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpager.setAdapter(adapter);
        // Bound after setAdapter so the pager already has its pages when the indicator attaches.
        dynamicPagerIndicator.setViewPager(viewpager);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only the back icon is wired through @OnClick, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
