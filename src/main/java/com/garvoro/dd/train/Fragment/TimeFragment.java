/*
 * Lists the videos of one course in an XRecyclerView and opens the video player when a row is
 * tapped. The course id arrives through getInstance's arguments and is read in onCreateView. It is
 * then sent in every page request that onRefresh (page 1) and onLoadMore (next page) post as JSON
 * to VideoPresenter. Results come back through getData, which fills videoList, the list the
 * adapter draws, and through LoadComplete, which ends the refresh or load-more state.
 * Pull-to-refresh is off, so the only refresh is the one started when the list is set up.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Activity.VideoPlayActivity;
import com.garvoro.dd.train.Adapter.VideoAdapter;
import com.garvoro.dd.train.Contract.VideoContract;
import com.garvoro.dd.train.Model.VideoModel;
import com.garvoro.dd.train.Presenter.VideoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TimeFragment extends Fragment implements XRecyclerView.LoadingListener, VideoContract.IVideoView {

    @BindView(R.id.xrv_list)
    XRecyclerView mXrvList;


    Unbinder unbinder;
    private VideoAdapter adapter;
    private VideoPresenter presenter;
    /**
     * Stays null when the fragment has no arguments.
     */
    private String courseId;
    /**
     * Shared with the adapter and only changed in place, as in the course list.
     */
    private List<VideoModel> videoList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * courseId is kept in the arguments Bundle, so a fragment recreated by the system keeps it. It
     * is sent as "courseid" on every page request.
     */
    public static TimeFragment getInstance(String courseId) {
        TimeFragment fragment = new TimeFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_class_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The id must be read before setupRecyclerView, because its onRefresh call sends courseId
        // at once.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
        }
        presenter = new VideoPresenter(MainApp.getContext(), this);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new VideoAdapter(MainApp.getContext(), R.layout.item_class_list, videoList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(MainApp.getContext(), VideoPlayActivity.class);
                // The tapped video's id is passed under the key "oId".
                intent.putExtra("oId", videoList.get(position).getVideoid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, final int position) {
                return  false;
            }
        });
        mXrvList.setAdapter(adapter);
        // Users cannot pull to reload; the list only grows through load-more.
        mXrvList.setPullRefreshEnabled(false);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        // Calls onRefresh directly rather than the view's refresh, so page 1 is requested without
        // showing the pull header.
        onRefresh();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound list becomes null here, so the null checks in getData and LoadComplete guard
        // against late responses.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resetting first means the next load-more asks for page 2.
        pageNum = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid",courseId);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody requ =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(requ,false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum. getData advances pageNum once that page arrives, so a
        // failed load-more asks for the same page again. With pageSize 10, page 2 covers items
        // 11–20.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody requ =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(requ,true);
    }

    @Override
    public void getData(List<VideoModel> data, boolean isLoadMore) {
        // A refresh replaces the list, while a load-more appends to it and counts the page.
        if (!isLoadMore) {
            videoList.clear();
        } else {
            pageNum++;
        }
        // A null or empty page sets no-more, so load-more stops asking past the last page.
        if (data != null && data.size() != 0) {
            videoList.addAll(data);
        } else {
            if (mXrvList !=null){
            mXrvList.setNoMore(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<VideoModel> videoModels) {

    }

    @Override
    public void onFaild(String warning) {

    }

    @Override
    public void LoadComplete(boolean issLoadMore) {
        if (mXrvList !=null){
        if (issLoadMore) {
            mXrvList.loadMoreComplete();
        } else {
            mXrvList.refreshComplete();
        }
        }
    }

}
