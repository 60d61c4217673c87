/*
 * Shows a paged job list filtered by a keyword; tapping a row opens MenuActivity on that job's
 * detail. onCreateView binds the list, attaches the adapter and starts a refresh. onRefresh and
 * onLoadMore send page_num, page_size and key_word to the presenter, and getBarResult fills the
 * shared jobs list. A local broadcast receiver, registered in onActivityCreated, handles "search"
 * broadcasts only while the visible flag is set. That flag is kept by onResume, onPause and
 * onHiddenChanged.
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
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.circle.Adapter.JobMainAdapter;
import com.garvoro.dd.circle.Contract.BarListCotract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Presenter.JobListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe:招聘信息的接口实现
 */

public class JobInfoFragment extends Fragment implements XRecyclerView.LoadingListener,BarListCotract.IBarListView{

    Unbinder unbinder;
    @BindView(R.id.xv_main)
    XRecyclerView mXvMain;

    private View rootView;
    /**
     * Built over the jobs list itself, so item positions index straight into jobs.
     */
    private JobMainAdapter adapter;
    private JobListPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Last page loaded: onRefresh sets it to 1, and each load-more result in getBarResult adds 1.
     */
    private int pageNum;
    /**
     * Sent as key_word with every page request; a "search" broadcast replaces it.
     */
    private String keyWord;
    //标识该fragment是否显示
    private boolean visible;
    //局部广播相关
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    /**
     * Shared with the adapter; it is changed here and then followed by notifyDataSetChanged.
     */
    private List<CircleBarModel> jobs=new ArrayList<>();
    private int pageSize=10;

    private int category=1;


    /**
     * Values are set on the fields only, and no arguments Bundle is used.
     */
    public static JobInfoFragment getInstance(int category,String keyWord){
        JobInfoFragment fragment=new JobInfoFragment();
        fragment.category=category;
        fragment.keyWord=keyWord;
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=getActivity().getLayoutInflater().inflate(R.layout.fragment_no_circle,(ViewGroup) getActivity().findViewById(R.id.id_content),false);

        // Must run before initHelper, whose initList uses mXvMain.
        unbinder=ButterKnife.bind(this,rootView);

        presenter=new JobListPresenter(MainApp.getContext(),this);

        initHelper();

        return rootView;
    }

    private void initHelper() {
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        initList();
    }

    private void initList() {
        mXvMain.setVisibility(View.VISIBLE);
        mXvMain.setLayoutManager(new LinearLayoutManager(MainApp.getContext(),LinearLayoutManager.VERTICAL,false));
        adapter=new JobMainAdapter(MainApp.getContext(),R.layout.item_job_main,jobs,null,getActivity());
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
                // Opens the detail through MenuActivity, identified by the "job_detail" tag and
                // the job's zpxxid as "oId".
                Intent intent=new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag","job_detail");
                intent.putExtra("oId",jobs.get(position).getZpxxid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mXvMain.setAdapter(adapter);
        mXvMain.setPullRefreshEnabled(true);
        mXvMain.setLoadingMoreEnabled(true);
        mXvMain.setLoadingListener(this);
        // Starts the first page load at once, through onRefresh.
        mXvMain.refresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager=LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter=new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Removes a receiver left from an earlier view before a new one is made, so searches do
        // not trigger duplicate reloads.
        if (receiver!=null){
            localBroadcastManager.unregisterReceiver(receiver);
        }
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Searches are ignored unless this fragment is resumed and not hidden.
                if (visible){
                    if (intent.getStringExtra("receiver").equals("search")){
                        // The "key" extra becomes the new keyword, and the list restarts from page
                        // 1.
                        keyWord=intent.getStringExtra("key");
                        onRefresh();
                    }
                }
            }
        };
        // Registered here, replacing the one from an earlier view, and unregistered in onDestroy.
        localBroadcastManager.registerReceiver(receiver,intentFilter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not pause the fragment, so this keeps the visible flag
        // correct when it is hidden while still resumed.
        if (hidden){
            visible=false;
        }else {
            visible=true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        visible=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible=false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so the receiver outlives the view until
        // the fragment is destroyed.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with the current keyword, and the false flag makes
        // getBarResult replace the list.
        pageNum=1;

        //搜索请求
        Map<String,String> map=new HashMap<>();
        map.put("page_num",String.valueOf(pageNum));
        map.put("page_size",String.valueOf(pageSize));
        map.put("key_word",keyWord);
        String json=new Gson().toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        presenter.getBarInfoList(body,false);
    }

    @Override
    public void onLoadMore() {
        Map<String,String> map=new HashMap<>();
        // Asks for the next page: after a refresh pageNum is 1, so page 2 is requested. pageNum
        // changes only when the result arrives.
        map.put("page_num",String.valueOf(pageNum+1));
        map.put("page_size",String.valueOf(pageSize));
        map.put("key_word",keyWord);
        String json=new Gson().toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        presenter.getBarInfoList(body,true);
    }

    @Override
    public void onSuccessful(List<CircleBarModel> barModels) {

    }

    @Override
    public void onFaild(String string) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXvMain!=null){
            // Stops the spinner that matches the request type, skipped once the view is unbound.
            if (isLoadMore){
                mXvMain.loadMoreComplete();
            }else {
                mXvMain.refreshComplete();
            }
        }
    }

    @Override
    public void getBarResult(List<CircleBarModel> barModels, boolean isLoadMore) {
        // A refresh clears the list first, while a load-more result advances pageNum even if the
        // page is empty.
        if (!isLoadMore){
            jobs.clear();
        }else {
            pageNum++;
        }
        // An empty or null page stops further load-more, and nothing is appended.
        if (barModels==null||barModels.size()==0){
            if (mXvMain!=null){
                mXvMain.setNoMore(true);
            }
        }else {
            jobs.addAll(barModels);
        }
        adapter.notifyDataSetChanged();
    }
}
