/*
 * Shows the class_num and class_rate text views above an XRecyclerView of four placeholder rows,
 * each laid out with item_class_comment. Pull-to-refresh is off and load-more is on, and both
 * callbacks only end their indicator. Views are bound in onCreateView and unbound in
 * onDestroyView, and row taps do nothing.
 */
package com.garvoro.dd.train.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.train.Adapter.TestMainAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends Fragment implements XRecyclerView.LoadingListener {
    Unbinder unbinder;
    @BindView(R.id.class_num)
    TextView mClassNum;
    @BindView(R.id.class_rate)
    TextView mClassRate;
    @BindView(R.id.xrv_list)
    XRecyclerView mXrvList;
    private String courseId;

    public static ListFragment getInstance(String courseId) {
        ListFragment fragment = new ListFragment();
        fragment.courseId = courseId;
        return fragment;
    }

    private TestMainAdapter2 adapter;
    private List<Integer> items = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_class_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // items is a field and outlives the view, so clearing it first keeps exactly four entries
        // (0 to 3) when the view is created again for the same fragment instance.
        items.clear();
        for (int i = 0; i < 4; i++) {
            items.add(i);
        }
        adapter = new TestMainAdapter2(MainApp.getContext(), R.layout.item_class_comment, items, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXrvList.setAdapter(adapter);
        // The user cannot pull to refresh, so the refresh() call below is made only from code.
        mXrvList.setPullRefreshEnabled(false);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        mXrvList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the three bound fields. It throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        Log.e("aria","list");
        mXrvList.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        mXrvList.loadMoreComplete();
    }

}
