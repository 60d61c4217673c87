/*
 * Shows a paged, pull-to-refresh list of news items and opens NewsDetailActivity for the tapped
 * one. Refresh and load-more build a JSON body (kind, page_num, page_size, key_word) and pass it
 * to the presenter. The INewsView callbacks getNewsResult and LoadComplete take the answer: they
 * fill the shared newsList and stop the list's indicator. kind is derived from type in
 * setupRecyclerView. A local broadcast tagged "search" replaces keyWord and reloads, but only
 * while the fragment is resumed and visible.
 */
package com.garvoro.dd.circle.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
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
import com.garvoro.dd.circle.Activity.NewsDetailActivity;
import com.garvoro.dd.circle.Adapter.NewsListAdapter;
import com.garvoro.dd.circle.Contract.NewsListCotract;
import com.garvoro.dd.circle.Model.NewsDetailModel;
import com.garvoro.dd.circle.Presenter.NewsListPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsListFragment extends Fragment implements XRecyclerView.LoadingListener, NewsListCotract.INewsView {

    @BindView(R.id.xv_list)
    XRecyclerView mXrvList;
    Unbinder binder;
    private NewsListAdapter adapter;
    /**
     * Page last requested: reset to 1 by onRefresh and raised before each load-more request, so it
     * moves on whether or not that page arrives.
     */
    private int pageNum;
    private List<NewsDetailModel> newsList = new ArrayList<>();
    private NewsListPresenter presenter;
    private int pageSize = 10;
    private int type;
    /**
     * Derived from type in setupRecyclerView: 12 gives 1, 13 gives 2, and any other type leaves it
     * at 0, which is then sent as "0".
     */
    private int kind;
    private String keyWord;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * True from onResume to onPause and while not hidden; the search receiver ignores broadcasts
     * while it is false.
     */
    private boolean resumed;

    /**
     * type and keyWord are kept in the arguments and read back in onCreate, so they also survive
     * recreation. type decides the kind sent with every request.
     */
    public static NewsListFragment getInstance(int type, String keyWord){
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            keyWord = args.getString("keyWord");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned view
        // itself; the inflater and container passed in are not used.
        View view =  getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        binder = ButterKnife.bind(this, view);
        // A new presenter is made for each view, reporting back to this fragment through the
        // INewsView callbacks.
        presenter = new NewsListPresenter(MainApp.getContext(), this);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mXrvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // Example: getInstance(13, "x") gives type 13, so kind becomes 2 and every request sends
        // "kind":"2".
        if(type==12){
            kind = 1;
        }else if(type==13){
            kind =2;
        }
        adapter = new NewsListAdapter(MainApp.getContext(), R.layout.item_news_list, newsList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MainApp.getContext(), NewsDetailActivity.class);
                intent.putExtra("type", type);
                // The id is read from newsList at the clicked position, the same list object the
                // adapter was built on.
                intent.putExtra("hId", newsList.get(position).getHydtid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXrvList.setAdapter(adapter);
        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        // Starts the refresh indicator for the first load; the loading listener is set just before
        // so that load reaches this fragment.
        mXrvList.refresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // onActivityCreated can run again for the same fragment, so any earlier receiver is
        // dropped first and only one stays registered.
        if (broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {//监听搜索关键字变化
            @Override
            public void onReceive(Context context, Intent intent) {
                // The new key replaces keyWord for all later requests, and the list reloads from
                // page 1.
                if (resumed && intent.getStringExtra("receiver").equals("search")) {
                    keyWord = intent.getStringExtra("key");
                    onRefresh();
                }
            }
        };
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Every return to the foreground reloads from page 1 with the current keyWord.
        onRefresh();
    }
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not call onPause or onResume, so the flag is set here as well; showing
        // again does not reload the list.
        if(hidden){
            resumed = false;
        }else{
            resumed = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mXrvList, which is why LoadComplete and getNewsResult test it for null.
        binder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver lives until onDestroy, not onDestroyView, so it stays registered while the
        // view is torn down and rebuilt.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }


    @Override
    public void onRefresh() {
        // Example: kind 1, keyWord "tea" sends
        // {"kind":"1","page_num":"1","page_size":"10","key_word":"tea"}; every value is a string
        // because the map is String to String.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("kind", String.valueOf(kind));
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("key_word", keyWord);
        String strEntity = new Gson().toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        // false marks a refresh, so getNewsResult replaces the list instead of appending.
        presenter.getNewsList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh (page 1) the first load-more asks for page 2, the next for page
        // 3.
        pageNum = pageNum + 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("kind", String.valueOf(kind));
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("key_word", keyWord);
        String strEntity = new Gson().toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        presenter.getNewsList(body, true);
    }

    @Override
    public void onSuccessful(List<NewsDetailModel> data) {

    }

    @Override
    public void onFaild(String s) {
        // Failures are only logged; newsList keeps what it already shows.
        LogUtil.v("aria", s);
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // The answer can arrive after onDestroyView has cleared the bound view, so nothing is
        // touched then.
        if (mXrvList == null) {
            return;
        }
        if (isLoadMore) {
            mXrvList.loadMoreComplete();
        } else {
            mXrvList.refreshComplete();
        }
    }

    @Override
    public void getNewsResult(List<NewsDetailModel> data, boolean isLoadMore) {
        // A refresh clears first, so an empty refresh answer leaves an empty list; a load-more
        // appends.
        if(!isLoadMore){
            newsList.clear();
        }
        if(data==null||data.size()==0){
            if(mXrvList!=null){
                // An empty or null page marks the list as having no more pages, which stops
                // further load-more.
                mXrvList.setNoMore(true);
            }
        }else{
            newsList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
