/*
 * Hosts a tabbed page of content lists, with a sliding tab strip linked to one of two view pagers
 * whose pages are fragments created with a numeric type and the current search key. Tabs are built
 * in onStart only when a shared change flag in CommonUtils is set. The third tab title depends on
 * the role stored in the "user" preferences. Tab selection and page scrolling both swap the banner
 * background, show or hide the add button and retarget its click action. The search bar opens a
 * dialog whose result is kept for later page builds and sent out as a local broadcast.
 */
package com.garvoro.dd.circle.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleMainFragment extends Fragment {

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; the bound view fields
     * below are usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.stl_menu)
    SlidingTabLayout mStlMenu;
    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;
    @BindView(R.id.iv_my_right)
    CircleImageView mIvMyRight;

    /**
     * Tab titles for the current build; the adapter and both page listeners read this same list by
     * position, so it must keep the same length and order as the fragment list.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter adapter;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.add)
    FloatingActionButton mAdd;
    @BindView(R.id.main)
    RelativeLayout mMain;


    /**
     * Opened on the "user" preference file in onCreateView; onStart reads the role from it, so
     * onStart must follow view creation.
     */
    private PreferenceOpenHelper preferences;
    /**
     * Read from preferences, with "" when absent; only "5", "6" and "10" change the third tab
     * title.
     */
    private String role;
    @BindView(R.id.vp_menu1)
    ViewPager mVpMenu1;
    /**
     * Passed to every page fragment made in getFragmentList, so pages built after a search start
     * with that key.
     */
    private String searchKey = "";//默认无搜索关键字

    private int index = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_content view only supplies layout params, since attach is false; the
        // container passed in is not used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_circle_main, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        unbinder = ButterKnife.bind(this, view);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds only when the shared flag is set, and clears it first so later starts keep the
        // existing tabs until the flag is set again.
        if (CommonUtils.getInstance().isZixuChange()) {
            CommonUtils.getInstance().setZixuChange(false);
            role = preferences.getString("role", "");
            initTabs();
        }

    }



    /**
     * 重新显示时切换到记录的页面
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, a stored item of 1 or 2 moves the first pager to that
        // page and resets the stored value to 0, so the jump happens once; 0 or any other value
        // leaves the page as it is.
        if (!hidden) {
            if (CommonUtils.getInstance().getItem() == 2) {
                mVpMenu.setCurrentItem(CommonUtils.getInstance().getItem());
                CommonUtils.getInstance().setItem(0);
            } else if (CommonUtils.getInstance().getItem() == 1) {
                mVpMenu.setCurrentItem(CommonUtils.getInstance().getItem());
                CommonUtils.getInstance().setItem(0);
            }
        }
    }

    private void initTabs() {
        // Gives the add button a default action, as for position 0 (type 14), before any tab has
        // been chosen.
        getNewActive(0);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("电力资讯");
        titles.add("电力知识");
        // Three titles are added in either case; only the text of the third depends on the role.
        if ("5".equals(role) || "6".equals(role) || "10".equals(role)) {
            titles.add("内部交流");
        } else {
            titles.add("电工吧");
        }
        fragments = getFragmentList();
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        // With three titles the first pager gets the adapter and is linked to the tab strip;
        // getFragmentList has already set the matching pager visibility.
        if (titles.size() == 3) {
            mVpMenu.setAdapter(adapter);
            mStlMenu.setViewPager(mVpMenu);

        } else {
            mVpMenu1.setAdapter(adapter);
            mStlMenu.setViewPager(mVpMenu1);

        }
        mStlMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position indexes the same titles list the adapter shows. For the titles
                // matched here the add button appears, the school banner is set and the add action
                // is retargeted to this position; for example, the third tab (position 2) makes
                // the button open type 15. Any other tab hides the button and shows the news
                // banner.
                if (titles.get(position).equals("招聘信息")||titles.get(position).equals("电工吧")||titles.get(position).equals("内部交流")) {
                    mAdd.setVisibility(View.VISIBLE);
                    mMain.setBackground(MainApp.getContext().getResources().getDrawable(R.mipmap.school_main_banner));
                    getNewActive(position);
                }else {
                    mAdd.setVisibility(View.GONE);
                    mMain.setBackground(MainApp.getContext().getResources().getDrawable(R.mipmap.worker_news_banner));
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Both pagers get listeners, including the hidden one, since either may carry the adapter.
        bindPageListener(mVpMenu);
        bindPageListener(mVpMenu1);
        // Opens both pagers on the page index stored in CommonUtils.
        mVpMenu.setCurrentItem(CommonUtils.getInstance().getItem());
        mVpMenu1.setCurrentItem(CommonUtils.getInstance().getItem());
    }

    /**
     * setOnPageChangeListener replaces any listener set before, so calling this again on a pager
     * leaves only the newest one.
     */
    private void bindPageListener(ViewPager vpMenu) {
        vpMenu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly while dragging, with position as the leftmost
                // visible page, so the button, banner and add target follow the page under the
                // finger rather than only the settled one.
                if (titles.get(position).equals("招聘信息")||titles.get(position).equals("电工吧")||titles.get(position).equals("内部交流")) {
                    mAdd.setVisibility(View.VISIBLE);
                    mMain.setBackground(MainApp.getContext().getResources().getDrawable(R.mipmap.school_main_banner));
                    getNewActive(position);
                }else
                {
                    mAdd.setVisibility(View.GONE);
                    mMain.setBackground(MainApp.getContext().getResources().getDrawable(R.mipmap.worker_news_banner));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 获得多个Fragment列表
     */
    public ArrayList<Fragment> getFragmentList() {
        // Builds the page fragments in title order; with three titles they are types 12, 13 and
        // 15, and the pager visibility is switched to match.
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (titles.size() == 3) {
            for (int i = 0; i < titles.size(); i++) {
                if (i == 0) {
                    fragments.add(NewsListFragment.getInstance(12, searchKey));
                } else if (i == 1){
                    fragments.add(NewsListFragment.getInstance(13, searchKey));
                }else if (i == 2)
                    fragments.add(NoCircleFragment.getInstance(15, searchKey));
            }
            mVpMenu1.setVisibility(View.GONE);
            mVpMenu.setVisibility(View.VISIBLE);
        } else {
            // For any other title count the first page is type 14 and the following pages are 12,
            // 13 and 15.
            for (int i = 0; i < titles.size(); i++) {
                if (i == 0) {
                    fragments.add(JobInfoFragment.getInstance(14, searchKey));
                } else if (i == 1) {
                    fragments.add(NewsListFragment.getInstance(12, searchKey));
                } else if (i == 2) {
                    fragments.add(NewsListFragment.getInstance(13, searchKey));
                } else if (i == 3)
                    fragments.add(NoCircleFragment.getInstance(15, searchKey));

            }
            mVpMenu.setVisibility(View.GONE);
            mVpMenu1.setVisibility(View.VISIBLE);
        }
        return fragments;
    }


    @OnClick(R.id.tv_search)
    public void doSearch() {
        // Passes the current key to the search dialog.
        SearchFragment searchFragment = SearchFragment.newInstance(searchKey);
        searchFragment.setOnSearchClickListener(new SearchFragment.IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String key) {
                // An empty key restores the placeholder text, but the key is still stored and
                // broadcast, so receivers also get the empty value.
                if (TextUtils.isEmpty(key)) {
                    mTvSearch.setText("搜索推广内容标题");
                } else {
                    mTvSearch.setText(key);
                }
                searchKey = key;
                // Sent through LocalBroadcastManager, so only receivers registered in this app for
                // this action get it; "receiver" marks it as a search event and "key" carries the
                // text.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                intent.putExtra("receiver", "search");
                intent.putExtra("key", key);
                LocalBroadcastManager.getInstance(MainApp.getContext()).sendBroadcast(intent);
            }
        });
        searchFragment.show(getActivity().getSupportFragmentManager(), "SearchFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the search click listener, so any callback that
        // touches those views after this sees null.
        unbinder.unbind();
    }

    /**
     * Wraps the lists given at construction. FragmentPagerAdapter calls getItem only when the
     * fragment for a position is not already in the child fragment manager, so replacing list
     * items alone does not replace pages already shown.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
            // A null list reports no pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
    /**
     * Replaces the add button's click listener; position 0 opens MenuActivity with type 14 and
     * every other position opens it with type 15, both tagged "my_active".
     */
    public  void getNewActive(final int position){
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag","my_active");
                if (position==0){
                    intent.putExtra("type", 14);
                }else {
                    intent.putExtra("type",15);
                }
                startActivity(intent);
            }
        });
    }


}
