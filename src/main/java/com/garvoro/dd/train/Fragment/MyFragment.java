/*
 * Hosts two tabbed pages of videos. initPages builds one CListFragment per title, with indexes 0
 * and 1, and wraps them in a FragmentPagerAdapter on the child fragment manager. setupPager then
 * hands that adapter to the ViewPager and links the SlidingTabLayout to it. The back image
 * finishes the activity. The right-hand menu text swaps in an UploadVideoFragment that Back can
 * pop.
 */
package com.garvoro.dd.train.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stl_menu)
    SlidingTabLayout mStlMenu;
    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;
    @BindView(R.id.tv_right_menu)
    TextView mRight;
    private Unbinder unbinder;

    private List<String> titles;
    private List<Fragment> fragments;
    private PageAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_classlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Made visible here so the publish action can be tapped, and its text is set.
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("发布");
        mTvTitle.setText("我的视频");
        // Order matters: initPages creates pagerAdapter, and setupPager would otherwise give the
        // pager a null adapter.
        initPages();
        setupPager();
        return view;
    }

    @OnClick(R.id.img_back)
    public void stepBack(){
        getActivity().finish();
    }

    @OnClick(R.id.tv_right_menu)
    public void newClass(){
        UploadVideoFragment fragment = new UploadVideoFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces whatever fills the activity's fl_menu container. addToBackStack(null) lets Back
        // restore this fragment instead of leaving the screen.
        transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
        transaction.commit();
    }

    private void initPages(){
        titles = new ArrayList<>();
        titles.add("公共视频");
        titles.add("内部视频");

        fragments = new ArrayList<>();
        // One fragment per title keeps both lists the same length, because getPageTitle indexes
        // titles by the pager position.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(CListFragment.getInstance(i));
        }

        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new PageAdapter(getChildFragmentManager(), fragments, titles);
        pagerAdapter.notifyDataSetChanged();
    }

    private void setupPager(){
        mVpMenu.setAdapter(pagerAdapter);
        // The tab strip builds its tabs from the pager's adapter and titles, so the adapter must
        // be set first.
        mStlMenu.setViewPager(mVpMenu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Serves pages from the prebuilt list and labels each page from the matching entry in titles.
     */
    private class PageAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments;
        private List<String> titles;

        public PageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
