/*
 * Shows a titled screen with two tabs of comment lists, driven by a ViewPager and a
 * DynamicPagerIndicator. onCreateView inflates the layout, binds views through ButterKnife and
 * calls initViews. initViews builds two WZCommentListFragment pages from the codes "04" and "05"
 * and connects the pager to the indicator. The back image finishes the host activity, and
 * onDestroyView releases the bindings.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.garvoro.dd.R;
import com.garvoro.dd.wz.Adapter.DynamicFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WZMyCommentsFragment extends Fragment {


    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    public WZMyCommentsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wz_fragment_my_comments, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mTvTitle.setText("评价中心");
        // Titles and fragments are paired by index: titles[0] labels the page built from "04" and
        // titles[1] the page from "05", so both need the same length.
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[]{"待评价", "已评价"};
        fragments.add(WZCommentListFragment.getInstance("04"));
        fragments.add(WZCommentListFragment.getInstance("05"));
        // getChildFragmentManager is used because the pages are nested inside this fragment, not
        // hosted directly by the activity.
        DynamicFragmentPagerAdapter adapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewpager.setAdapter(adapter);
        mDynamicPagerIndicator.setViewPager(mViewpager);
    }

    @OnClick(R.id.img_back)
    public void stepBack(){
        // Finishing the activity closes the whole screen, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
