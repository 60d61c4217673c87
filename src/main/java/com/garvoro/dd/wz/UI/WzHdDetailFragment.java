/*
 * Shows an activity detail screen: a titled list whose first row is an inflated header layout,
 * with pull-to-refresh off and load-more on. onCreateView binds the views, sets up the header,
 * layout manager and back button, then adds 0 through 5 to numbers. A load-more request ends at
 * once with setNoMore(true), because the fragment has nothing further to fetch.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.wz.Adapter.HdDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class WzHdDetailFragment extends Fragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;

    private HdDetailAdapter adapter;
    /**
     * Filled with 0 through 5 by loadData; nothing else adds to it.
     */
    private List<Integer> numbers = new ArrayList<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wz_fragment_hd, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        loadData();
        return rootView;
    }

    private void setupViews() {
        mTvTitle.setText("活动详细");
        // Inflated with a null parent, so the layout_ attributes on the header's root are not
        // applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.wz_head_hd_details, null);
        mXvList.addHeaderView(headView);
        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous fragment by popping the fragment manager's back stack.
                getFragmentManager().popBackStack();
            }
        });
    }

    private void loadData() {
        for(int i = 0; i<6;i++){
            numbers.add(i);
        }
        adapter.notifyDataSetChanged();
        mXvList.setPullRefreshEnabled(false);
        mXvList.setLoadingMoreEnabled(true);
        // Registered last, after pull-to-refresh is turned off, so only onLoadMore can be
        // triggered by the user.
        mXvList.setLoadingListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the view is torn down so the bound fields stop referring to it; unbinder
        // was set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
            // Sets no-more before ending the load, so the footer shows the end state and load-more
            // does not fire again.
            if (mXvList!=null){
                mXvList.setNoMore(true);
                mXvList.loadMoreComplete();
            }
    }
}
