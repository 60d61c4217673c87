/*
 * Shows a paged, searchable list of courses in an XRecyclerView and opens a course's detail screen
 * when a row is tapped. Pull-to-refresh, onResume and a newly entered search keyword all go
 * through onRefresh, which posts page 1 as a JSON body to PublicPresenter. Scrolling to the end
 * goes through onLoadMore, which posts the next page. The presenter answers through the
 * IPublicView callbacks: getData replaces or extends classList, which the adapter also holds, and
 * LoadComplete ends the matching refresh or load-more spinner. searchKeyword and pageNum are the
 * state both request paths share.
 */
package com.garvoro.dd.train.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.circle.Fragment.SearchFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Activity.ClassInfoActivity;
import com.garvoro.dd.train.Adapter.PublicAdapter;
import com.garvoro.dd.train.Contract.PublicContract;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.Presenter.PublicPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublicClassFragment extends Fragment implements XRecyclerView.LoadingListener, PublicContract.IPublicView {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.xv_main)
    XRecyclerView mXv;


    Unbinder unbinder;
    private PublicAdapter adapter;
    private PublicPresenter presenter;
    /**
     * Starts empty, so the first requests send an empty courseName. After that it holds whatever
     * the search dialog returned, which may also be empty.
     */
    private String searchKeyword="";
    /**
     * The adapter is built on this same list object, so the list is changed in place with clear
     * and addAll; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<ClassModel> classList = new ArrayList<>();
    /**
     * Page numbers start at 1. onRefresh resets this and getData advances it when a load-more page
     * arrives, so with pageSize 10 the first load-more asks for page 2, items 11–20.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_train_content view is passed only as the parent for layout params;
        // false keeps the view detached so the fragment manager can attach the returned view
        // itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_train_circle, (ViewGroup) getActivity().findViewById(R.id.id_train_content), false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before setupRecyclerView, whose refresh call starts the first
        // load through this fragment's loading listener.
        presenter = new PublicPresenter(MainApp.getContext(), this);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mXv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new PublicAdapter(MainApp.getContext(), R.layout.item_train_list, classList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(MainApp.getContext(), ClassInfoActivity.class);
                // The course id is passed under the key "hId"; position is used directly as an
                // index into classList.
                intent.putExtra("hId", classList.get(position).getCourseid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, final int position) {
                // Returning false leaves long presses unhandled.
                return  false;
            }
        });
        mXv.setAdapter(adapter);
        mXv.setPullRefreshEnabled(true);
        mXv.setLoadingMoreEnabled(true);
        mXv.setLoadingListener(this);
        mXv.refresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, for example when returning from
        // ClassInfoActivity, so any pages added by load-more are dropped.
        onRefresh();
    }

    /**
     * Both views go through one method, which tells them apart by comparing the clicked view with
     * the bound fields.
     */
    @OnClick({R.id.img_back, R.id.tv_search})
    public void viewsOnClick(View v) {
        if (v == mImgBack) {
            getActivity().finish();
        } else if (v == mTvSearch) {
            // The current keyword is handed to the dialog, and the listener below receives the new
            // one.
            SearchFragment fragment = SearchFragment.newInstance(searchKeyword);
            fragment.setOnSearchClickListener(new SearchFragment.IOnSearchClickListener() {
                @Override
                public void OnSearchClick(String keyword) {
                    // An empty keyword resets the label to "search" but is still stored, so the
                    // following refresh sends an empty courseName.
                    if (TextUtils.isEmpty(keyword)){
                        mTvSearch.setText("search");
                    }else {
                        mTvSearch.setText(keyword);
                    }
                    searchKeyword=keyword;
                    onRefresh();
                }
            });
            fragment.show(getActivity().getSupportFragmentManager(), "SearchFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why getData and LoadComplete check mXv for
        // null when a response arrives after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        HashMap<String, String> map = new HashMap<>();
        // All values are sent as strings; a first search for nothing sends courseName "", page_num
        // "1" and page_size "10".
        map.put("courseName", searchKeyword);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody requ =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks a refresh; the presenter returns this flag to getData and LoadComplete.
        presenter.getList(requ,false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum; getData advances pageNum once that page arrives.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseName", searchKeyword);
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody requ =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(requ,true);
    }


    @Override
    public void getData(List<ClassModel> data, boolean isLoadMore) {
        // A refresh clears first, so page 1 replaces the list. A load-more keeps the list and
        // counts its page as received.
        if (!isLoadMore) {
            classList.clear();
        } else {
            pageNum++;
        }
        // A null or empty page tells the list there is nothing more to load; after a refresh with
        // no matches the list is left empty.
        if (data != null && data.size() != 0) {
            classList.addAll(data);
        } else {
            if (mXv!=null) {
                mXv.setNoMore(true);
            }
        }
        // Runs on both paths, including an empty result, so a cleared list is redrawn as empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<ClassModel> classModels) {

    }

    @Override
    public void onFaild(String warning) {

    }

    @Override
    public void LoadComplete(boolean issLoadMore) {
        if (mXv!=null) {
            if (issLoadMore) {
                mXv.loadMoreComplete();
            } else {
                mXv.refreshComplete();
            }
        }
    }
}
