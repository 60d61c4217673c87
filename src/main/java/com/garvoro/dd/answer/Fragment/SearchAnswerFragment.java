/*
 * Shows a search screen for experts and Q&A. Tapping the keyword field opens a SearchFragment
 * dialog, whose callback stores the keyword and rebuilds a two-tab pager of ResultListFragment
 * pages; the cancel button returns to the history panel instead. Views are bound with ButterKnife
 * in onCreateView and released in onDestroyView, so the view fields are usable only between those
 * two calls. The tab adapter reads the enclosing fragment's searches counter, which loadResults
 * increments before each rebuild, so the pager creates new pages instead of reusing the previous
 * search's fragments.
 */
package com.garvoro.dd.answer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;
import com.garvoro.dd.circle.Fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:问答搜索
 */

public class SearchAnswerFragment extends Fragment {
    @BindView(R.id.et_search_keyword)
    TextView etSearchKeyword;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_history)
    RelativeLayout mLlHistory;
    @BindView(R.id.stl_menu)
    SlidingTabLayout mStlMenu;
    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    private View rootView;
    Unbinder unbinder;
    /**
     * Holds the last keyword from the search dialog. It is null until the first search, empty
     * after cancel, and handed back to SearchFragment.newInstance each time the dialog opens.
     */
    private String keyword;
    private List<String> titles;
    /**
     * Replaced by a new list on each search; each adapter keeps the list it was built with.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter adapter;
    /** Counts searches, so that each search's pages get item ids that no earlier page had. */
    private int searches;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the returned view to the
        // container itself.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_answer_search, container, false);
        //将framgent和butterkife进行绑定
        unbinder = ButterKnife.bind(this, rootView);
        initTitle();
        return rootView;
    }

    private void initTitle() {
        mTvTitle.setText("搜索");
    }

    /**
     * One handler serves three bound views, told apart by id; the binding class routes all three
     * here through debounced listeners.
     */
    @OnClick({R.id.img_back, R.id.tv_cancel, R.id.et_search_keyword})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel hides the results, shows the history panel, restores the placeholder text and
            // clears the keyword, so the next dialog opens with an empty string.
            mLlResult.setVisibility(View.GONE);
            mLlHistory.setVisibility(View.VISIBLE);
            etSearchKeyword.setText("搜索专家、问答");
            keyword = "";
        } else if (view.getId() == R.id.et_search_keyword) {
            // The listener is set before show so the dialog's search reaches this fragment. An
            // empty keyword shows the placeholder text but still runs loadResults with that empty
            // keyword.
            SearchFragment searchFragment = SearchFragment.newInstance(keyword);
            searchFragment.setOnSearchClickListener(new SearchFragment.IOnSearchClickListener() {
                @Override
                public void OnSearchClick(String keyword) {
                    if (TextUtils.isEmpty(keyword)) {
                        etSearchKeyword.setText("搜索专家、问答");
                    } else {
                        etSearchKeyword.setText(keyword);
                    }
                    SearchAnswerFragment.this.keyword = keyword;
                    loadResults();
                }
            });
            searchFragment.show(getActivity().getSupportFragmentManager(), "SearchFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }

    private void loadResults() {
        mLlHistory.setVisibility(View.GONE);
        mLlResult.setVisibility(View.VISIBLE);
        titles = new ArrayList<>();
        titles.add("专家");
        titles.add("问答");
        fragments = new ArrayList<>();
        // This is incremented before the pages are built so that getItemId differs from every
        // earlier search. With two titles, search 1 gives ids 2 and 3, and search 2 gives 4 and 5.
        searches++;
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(ResultListFragment.getInstance(i, keyword));
        }
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        adapter.notifyDataSetChanged();
        // A fresh adapter on the child fragment manager is set first, and then setViewPager lets
        // the tab layout pick up this search's titles.
        mVpMenu.setAdapter(adapter);
        mStlMenu.setViewPager(mVpMenu);
    }

    /**
     * FragmentPagerAdapter asks getItem for a page only when the fragment manager holds no
     * fragment tagged with that page's item id.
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
        public long getItemId(int position) {
            // The id combines the search count with the position. The long cast keeps the product
            // from overflowing int.
            return (long) searches * titles.size() + position;
        }

        @Override
        public int getCount() {
            // A null list is reported as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
