/*
 * Shows a titled list screen whose rows are the integers 0 to 3, and opens ClassInfoActivity with
 * the tapped row's value. onCreateView inflates the layout and binds the views through
 * ButterKnife, then runs setupViews. setupViews fills the list and attaches the adapter and
 * loading listener. Pull-to-refresh and load-more fetch nothing; their callbacks only end the
 * loading indicator. The back button finishes the hosting activity.
 */
package com.garvoro.dd.train.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.train.Activity.ClassInfoActivity;
import com.garvoro.dd.train.Adapter.TestMainAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyClassFragment extends Fragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv_list)
    XRecyclerView mXv;

    /**
     * Backing list handed to the adapter. The click listener reads from it by position, so it must
     * stay in step with what the adapter shows.
     */
    private List<Integer> items = new ArrayList<>();
    Unbinder unbinder;
    private TestMainAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_title_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        mTvTitle.setText("已购视频");
        mXv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        //假数据
        for (int i = 0; i < 4; i++) {
            items.add(i);
        }

        adapter = new TestMainAdapter(MainApp.getContext(), R.layout.item_train_list, items, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                Intent intent = new Intent(MainApp.getContext(), ClassInfoActivity.class);
                // With items 0 to 3 the value equals the position, for example tapping the third
                // row sends 2.
                intent.putExtra("hId",items.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        mXv.setAdapter(adapter);

        mXv.setPullRefreshEnabled(true);
        mXv.setLoadingMoreEnabled(true);
        mXv.setLoadingListener(this);
        // Starts the list in its refreshing state. onRefresh and onLoadMore only mark loading as
        // done, so nothing is fetched and the four rows stay as they are.
        mXv.refresh();
    }


    @OnClick(R.id.img_back)
    public void viewsOnClick(View v) {
        if (v == mImgBack) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields to null. Nothing may
        // touch them after this call.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        mXv.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        mXv.loadMoreComplete();
    }

}
