/*
 * Builds a course page of three tabs (intro, catalogue and reviews), each a fragment made for the
 * same course id, paged by a ViewPager and titled by a SlidingTabLayout. The back icon just
 * finishes the activity.
 */
package com.garvoro.dd.train.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.train.Fragment.IntroFragment;
import com.garvoro.dd.train.Fragment.ListFragment;
import com.garvoro.dd.train.Fragment.TimeFragment;

/**
 * One course: intro, video list and comments as tabs, with the collect, share and commit bar that
 * IntroFragment drives. The course id comes in the "hId" extra (a String id, or a number from the
 * placeholder lists).
 */
public class ClassInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_class_info);
        // String.valueOf accepts any extra type, so a String id and a number both become text. The
        // intent must carry extras, since getExtras() is used unchecked.
        String courseId = String.valueOf(getIntent().getExtras().get("hId"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Fragment[] fragments = {IntroFragment.getInstance(courseId), TimeFragment.getInstance(courseId),
                ListFragment.getInstance(courseId)};
        // Titles line up by index with the fragments array.
        final String[] titles = {"简介", "目录", "评价"};
        ViewPager pager = (ViewPager) findViewById(R.id.vp_menu);
        // A limit equal to the page count keeps all three fragments alive while swiping, so none
        // reloads its data.
        pager.setOffscreenPageLimit(fragments.length);
        // The tab layout reads its titles from this adapter, so the adapter is set before
        // setViewPager.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.stl_menu)).setViewPager(pager);
    }
}
