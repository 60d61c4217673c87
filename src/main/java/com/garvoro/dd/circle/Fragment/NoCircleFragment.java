/*
 * Shows a paged list of circle bars filtered by a search keyword, and opens MenuActivity with the
 * bar's dgbid when one is tapped. The user's stored role picks kind before the list is set up, and
 * every request also sends the stored company id. Refresh and load-more send a JSON body to the
 * presenter. getBarResult and LoadComplete take the answer: they replace or extend barList, keep
 * pageNum in step and stop the indicator. A local "search" broadcast replaces keyWord and reloads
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
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.circle.Adapter.CircleMainAdapter;
import com.garvoro.dd.circle.Contract.BarListCotract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Presenter.BarListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoCircleFragment extends Fragment implements XRecyclerView.LoadingListener, BarListCotract.IBarListView {

    @BindView(R.id.xv_main)
    XRecyclerView mXvMain;
    Unbinder binder;

    private View rootView;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    private CircleMainAdapter adapter;
    private String keyWord;
    private String kind;
    /**
     * Last page that arrived: set to 1 by onRefresh and raised only in getBarResult for load-more
     * answers.
     */
    private int pageNum;
    private String role;
    private List<CircleBarModel> barList=new ArrayList<>();
    private BarListPresenter presenter;
    private int pageSize = 10;
    /**
     * Created in initUserRole; onRefresh and onLoadMore read it, so they need onCreateView to have
     * run first.
     */
    private PreferenceOpenHelper preferences;
    private boolean resumed;
    private int type =1;

    /**
     * position and keyWord are written straight into fields, not into arguments, so a fragment
     * recreated by the system starts again with type 1 and a null keyWord.
     */
    public static NoCircleFragment getInstance(int position, String keyWord){
        NoCircleFragment fragment = new NoCircleFragment();
        fragment.type = position;
        fragment.keyWord = keyWord;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, since the fragment manager attaches the returned view;
        // the inflater and container passed in are not used.
        rootView =  getActivity().getLayoutInflater().inflate(R.layout.fragment_no_circle, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        binder = ButterKnife.bind(this, rootView);
        presenter = new BarListPresenter(MainApp.getContext(), this);
        initUserRole();
        return rootView;
    }

    private void initUserRole() {
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        role = preferences.getString("role", "");
        // Compares strings exactly. Example: role "1" gives kind "1", while "3", "01" or the empty
        // default give kind "2".
        if (!"0".equals(role) && !"1".equals(role) && !"2".equals(role)) {
            kind = "2";
        } else {
            kind = "1";
        }
        // Called last so the first refresh started by setupRecyclerView already has kind and
        // preferences set.
        setupRecyclerView();
    }


    private void setupRecyclerView() {
        mXvMain.setVisibility(View.VISIBLE);
        mXvMain.setLayoutManager(new LinearLayoutManager(MainApp.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CircleMainAdapter(MainApp.getContext(), R.layout.item_circle_main, barList, null, getActivity());
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "circle_detail");
                intent.putExtra("oId", barList.get(position).getDgbid());//此时oId 是dgbid
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXvMain.setAdapter(adapter);
        mXvMain.setPullRefreshEnabled(true);
        mXvMain.setLoadingMoreEnabled(true);
        mXvMain.setLoadingListener(this);
        // Starts the refresh indicator for the first load, after the listener is in place.
        mXvMain.refresh();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // onActivityCreated can run again for the same fragment, so the earlier receiver is
        // dropped and only one stays registered.
        if (broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {//监听搜索关键字变化
            @Override
            public void onReceive(Context context, Intent intent) {
                // A matching broadcast swaps in the new key and reloads from page 1.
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
        // Each return to the foreground reloads page 1 with the current keyWord.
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
        // Hide and show skip onPause and onResume, so visibility drives the flag here; showing
        // again does not reload.
        if(hidden){
            resumed = false;
        }else{
            resumed = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mXvMain, which LoadComplete and getBarResult test for null.
        binder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver stays registered until onDestroy, across any rebuild of the view.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRefresh() {
        // Reset at once, before the answer, so a later load-more asks for page 2.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("key_word", keyWord);//搜索
        params.put("kind", kind);
        // The stored company id, or "0" when none is saved, goes with every request.
        params.put("companyid",preferences.getString("user_company_id","0"));
        String strEntity = new Gson().toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        presenter.getBarInfoList(body,false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, so the first load-more after a refresh fetches page 2.
        // getBarResult advances pageNum once that page arrives.
        HashMap<String, String> params = new HashMap<>();
        // Example: pageNum 1 asks for page 2; when that page arrives pageNum becomes 2 and the
        // next call asks for 3. If no result comes back, the same page is asked for again.
        params.put("page_num", String.valueOf(pageNum + 1));
        params.put("page_size", String.valueOf(pageSize));
        params.put("key_word", keyWord);//搜索
        params.put("kind", kind);
        params.put("companyid",preferences.getString("user_company_id","0"));
        String strEntity = new Gson().toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        // true marks a load-more, so getBarResult appends and advances pageNum.
        presenter.getBarInfoList(body,true);
    }

    @Override
    public void onSuccessful(List<CircleBarModel> barList) {

    }

    @Override
    public void onFaild(String error) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // The answer can come after onDestroyView has cleared the bound view.
        if(mXvMain==null){
            return;
        }
        if(isLoadMore){
            mXvMain.loadMoreComplete();
        }else{
            mXvMain.refreshComplete();
        }
    }

    @Override
    public void getBarResult(List<CircleBarModel> data, boolean isLoadMore) {
        // Any load-more answer raises pageNum, even an empty one. Example: pageNum 2 and an empty
        // page 3 give pageNum 3 and set no-more.
        if(!isLoadMore){
            barList.clear();
        }else{
            pageNum++;
        }
        // An empty or null page marks the end, which stops further load-more; after a refresh it
        // also leaves the list empty.
        if(data==null||data.size()==0){
            if(mXvMain!=null){
                mXvMain.setNoMore(true);
            }
        }else{
            barList.addAll(data);
        }
        // Called in every case, so the cleared or extended barList is redrawn.
        adapter.notifyDataSetChanged();
    }
}
