/*
 * Shows a titled list of four placeholder integers (0 to 3) in an XRecyclerView with
 * pull-to-refresh and load-more switched on. Tapping a row opens ClassInfoActivity with that row's
 * integer as the "hId" extra, and the back image finishes the host activity. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView, so the bound fields can be used only
 * between those two calls. The refresh and load-more callbacks end their indicators at once and
 * leave the list unchanged.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements XRecyclerView.LoadingListener {
    Unbinder unbinder;
    private TestMainAdapter adapter;
    /**
     * Backs the adapter and is read by position in the click handler, so this list and the
     * adapter's rows must stay in the same order.
     */
    private List<Integer> items = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv_list)
    XRecyclerView mXv;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_title_base, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mTvTitle.setText("观看历史");
        mXv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        for (int i = 0; i < 4; i++) {
            items.add(i);
        }
        adapter = new TestMainAdapter(MainApp.getContext(), R.layout.item_train_list, items, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent i = new Intent(MainApp.getContext(), ClassInfoActivity.class);
                // Integer is Serializable, so the cast selects putExtra(String, Serializable). For
                // example, tapping position 2 sends the Integer 2 as "hId".
                i.putExtra("hId", (Serializable) items.get(position));
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXv.setAdapter(adapter);
        mXv.setPullRefreshEnabled(true);
        mXv.setLoadingMoreEnabled(true);
        mXv.setLoadingListener(this);
        // The loading listener is set on the line above, so the refresh callbacks reach this
        // fragment.
        mXv.refresh();
    }

    @OnClick(R.id.img_back)
    public void viewsOnClick(View view) {
        // Only img_back is wired to this handler, and the identity check keeps any other view from
        // finishing the activity.
        if (view == mImgBack) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields. It relies on onCreateView having set unbinder, and
        // it throws if it is called a second time.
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
