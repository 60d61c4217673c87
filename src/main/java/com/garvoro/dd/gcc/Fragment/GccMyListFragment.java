/*
 * Builds a tabbed screen of the user's own lease records. The listType argument sets the title,
 * decides which status tabs exist, and is passed to every page. onCreateView binds the views,
 * reads the argument and then runs setupViewPager. That method calls setupTabs first, so the tab
 * titles and status codes exist before any page is made. Each page is a MyListFragment for one
 * status code, served by the inner adapter, and the tab strip is attached to the pager last.
 */
package com.garvoro.dd.gcc.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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

public class GccMyListFragment extends Fragment {
    @BindView(R.id.order_stl)
    SlidingTabLayout mOrderStl;
    @BindView(R.id.vp_gcc_my)
    ViewPager mVpGccMy;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String listType;

    /**
     * These three lists run in parallel: index i of fragments, tabTitles and typeCodes all
     * describe the same tab.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private List<String> typeCodes;
    private TabPagerAdapter pagerAdapter;

    private Unbinder unbinder;
    private View rootView;

    /**
     * listType is kept in the fragment arguments and read back into a field. It picks the title
     * and the tab set, and each page gets it too. It must be non-null, because setupTabs calls
     * equals on it.
     */
    public static GccMyListFragment getInstance(String listType) {
        GccMyListFragment fragment = new GccMyListFragment();
        Bundle args = new Bundle();
        args.putString("listType", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_gcc_my, container, false);
        // The views are bound before setupViewPager runs, because setupTabs writes mTvTitle and
        // setupViewPager uses the pager and tab strip.
        unbinder = ButterKnife.bind(this, rootView);
        listType = getArguments().getString("listType");
        setupViewPager();
        return rootView;
    }

    private void setupViewPager() {
        setupTabs();
        fragments = new ArrayList<>();
        // Builds one page per tab, giving page i the status code typeCodes.get(i). For listType
        // "1" there are 8 tabs, and page 2 gets "02".
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(MyListFragment.getInstance(listType, typeCodes.get(i)));
        }

        // The child fragment manager makes this fragment, not the activity, the owner of the
        // pages.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        pagerAdapter.notifyDataSetChanged();
        mVpGccMy.setAdapter(pagerAdapter);

        // The tab strip is attached only after the adapter is set, so the pager it reads from
        // already has its pages and their getPageTitle titles.
        mOrderStl.setViewPager(mVpGccMy);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the back-button click listener that the binding
        // added.
        unbinder.unbind();
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    private void setupTabs() {
        // A listType other than "1" to "4" sets no title, so the layout's own text stays, but the
        // tabs below are still built.
        if (listType.equals("1")) {
            mTvTitle.setText("我的出租");
        } else if (listType.equals("2")) {
            mTvTitle.setText("我的求租");
        } else if (listType.equals("3")) {
            mTvTitle.setText("我的抢租");
        } else if (listType.equals("4")) {
            mTvTitle.setText("我的供应");
        }

        tabTitles = new ArrayList<>();
        typeCodes = new ArrayList<>();
        // The first tab always has an empty status code.
        tabTitles.add("全部");
        typeCodes.add("");

        // Only listTypes "1" and "2" get the two extra tabs. That gives them 8 tabs, while other
        // values get 6.
        if (listType.equals("1") || listType.equals("2")) {
            tabTitles.add("待上架");
            tabTitles.add("待出租");
            typeCodes.add("01");
            typeCodes.add("02");
        }

        tabTitles.add("待进场");
        tabTitles.add("待完工");
        tabTitles.add("待结算");
        tabTitles.add("已完成");
        tabTitles.add("已终止");

        // These must be added in the same order as the five titles above, to keep each code
        // aligned with its tab.
        typeCodes.add("03");
        typeCodes.add("04");
        typeCodes.add("05");
        typeCodes.add("06");
        typeCodes.add("09");
    }

    /**
     * Keeps references to the outer lists it is given, so it always reads what setupViewPager
     * built.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments; // 每个Fragment对应一个Tab
        private List<String> titles; // Tab名称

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
            // A null page list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, which relies on titles being as long as fragments.
            return titles.get(position);
        }
    }
}
