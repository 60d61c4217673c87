/*
 * Shows a titled list of placeholder course entries. setupList fills the list with the integers 0
 * to 3, passes them to TestMainAdapter and wires a tap to open ClassInfoActivity with that integer
 * as "hId". The pull-to-refresh and load-more callbacks only close their indicators and fetch
 * nothing, so the list keeps its four entries. The back image finishes the hosting activity.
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

public class MyCollectFragment extends Fragment implements XRecyclerView.LoadingListener{

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv_list)
    XRecyclerView mXv;

    Unbinder unbinder;
    private List<Integer> ids = new ArrayList<>();
    private TestMainAdapter adapter;

    private int page = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater rather than the parameter. The container supplies layout
        // params only; attachToRoot is false because the fragment manager attaches the view
        // itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_title_base, container, false);
        // Must run before setupList, which reads the bound title and list views.
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList(){
        mTvTitle.setText("我的收藏");
        mXv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // ids outlives the view, so clearing it stops a recreated view from appending a second 0
        // to 3 run.
        ids.clear();
        for (int i = 0; i < 4; i++) {
            ids.add(i);
        }
        adapter = new TestMainAdapter(MainApp.getContext(), R.layout.item_train_list, ids, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MainApp.getContext(), ClassInfoActivity.class);
                // Casting the Integer to Serializable selects the putExtra(String, Serializable)
                // overload.
                intent.putExtra("hId", (Serializable) ids.get(position));
                startActivity(intent);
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
        // Starts the refresh indicator; onRefresh closes it again at once.
        mXv.refresh();
    }

    @OnClick(R.id.img_back)
    public void viewsOnClick(View view){
        // Compared by identity; only img_back is routed here.
        if (view == mImgBack){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the back image's listener; the views must not be used
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // No reload happens; only the spinner is stopped.
        mXv.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Same as onRefresh: no further items load, and the footer indicator is closed.
        mXv.loadMoreComplete();
    }
}
