/*
 * Shows one paged list of ClassModel courses loaded through MyClassPresenter: public when listType
 * is 0, private when it is 1. onCreateView reads listType from the arguments before setupList
 * picks the matching adapter. Refresh and load-more build a JSON paging body and send it through
 * the presenter. The answers arrive in getPublic or getPrivate, which replace or append the data
 * and advance pageNum. LoadComplete stops whichever indicator matches isLoadMore. A local
 * broadcast, or an activity result equal to Const.NEEDREFRESH, also reloads from page 1.
 */
package com.garvoro.dd.train.Fragment;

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
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.train.Adapter.PrivateAdapter;
import com.garvoro.dd.train.Adapter.PublicAdapter;
import com.garvoro.dd.train.Contract.MyClassContract;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.Presenter.MyClassPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CListFragment extends Fragment implements XRecyclerView.LoadingListener, MyClassContract.IMyPView {

    @BindView(R.id.xv_list)
    XRecyclerView mXrvList;
    Unbinder unbinder;

    //接收数据改变广播（刷新列表）
    private IntentFilter intentFilter;
    /**
     * Created in onActivityCreated and unregistered in onDestroyView. Until it is created it stays
     * null, which the null check in onDestroyView relies on.
     */
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver refreshReceiver;
    //登录信息获取帮助
    private PreferenceOpenHelper preferenceHelper;

    private MyClassPresenter presenter;
    private PublicAdapter publicAdapter;
    private PrivateAdapter privateAdapter;

    /**
     * Only the list matching listType gets an adapter and is ever filled. The other list stays
     * empty.
     */
    private List<ClassModel> publicData = new ArrayList<>();
    private List<ClassModel> privateData = new ArrayList<>();

    private View rootView;
    private int listType;       //1为私教 0为公开
    /**
     * Last page loaded. onRefresh sets it to 1 and each load-more answer raises it by one, so it
     * is 3 after a refresh followed by two load-mores.
     */
    private int pageNum;
    private int pageSize = 10;

    /**
     * 0 selects the public list and 1 the private one. The value is kept in the arguments, which
     * onCreateView reads back before setupList uses it.
     */
    public static CListFragment getInstance(int listType) {
        CListFragment listFragment = new CListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without arguments, listType keeps its default of 0, which gives the public list.
        if (getArguments() != null)
            listType = getArguments().getInt("listType");
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // The presenter must exist before setupList runs, because the refresh started at the end
        // of setupList leads into onRefresh, which uses it.
        presenter = new MyClassPresenter(MainApp.getContext() , this);
        setupList();
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播接收器
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents whose receiver extra equals "refresh" reload the list. Other values
                // sent on the same action are ignored.
                if(intent.getStringExtra("receiver").equals("refresh")){
                    onRefresh();
                }
            }
        };
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    private void setupList() {

        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(mXrvList.getLayoutParams());
        marginParams.setMargins(0 , 10 , 0, 0);
        mXrvList.requestLayout();
        mXrvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));

        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        mXrvList.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXrvList.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);

        // listType decides which adapter is created. A value other than 0 or 1 attaches none.
        if(listType == 0){
            publicAdapter = new PublicAdapter(MainApp.getContext() , R.layout.item_train_list , publicData , null);
            publicAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
            mXrvList.setAdapter(publicAdapter);
        }else if(listType == 1){
            privateAdapter = new PrivateAdapter(MainApp.getContext() , R.layout.item_train_list , privateData , null);
            privateAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
            mXrvList.setAdapter(privateAdapter);
        }

        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        // refresh() goes to onRefresh through the listener set just above, so the first page is
        // requested here. That is why the listener has to be set before this call.
        mXrvList.refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are assigned only in onActivityCreated, so they may be null if the view is
        // destroyed before that method has run.
        if (broadcastManager != null && refreshReceiver != null)
            broadcastManager.unregisterReceiver(refreshReceiver);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1. The body is JSON holding page_num and page_size as
        // strings, for example "1" and "10".
        pageNum = 1;
        Map<String , String> params = new HashMap<>();
        params.put("page_num" , String.valueOf(pageNum));
        params.put("page_size" , String.valueOf(pageSize));
        String gsonStr = new Gson().toJson(params);

        MediaType JSON_MediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON_MediaType , gsonStr);
        // Any listType other than 0 sends the private request.
        if(listType == 0)
            presenter.getPublicClass(requestBody , false);
        else
            presenter.getPrivateClass(requestBody , false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum. getPublic and getPrivate advance pageNum once that page
        // arrives, so a failed load-more asks for the same page again.
        Map<String , String> params = new HashMap<>();
        params.put("page_num" , String.valueOf(pageNum + 1));
        params.put("page_size" , String.valueOf(pageSize));
        String gsonStr = new Gson().toJson(params);

        MediaType JSON_MediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON_MediaType , gsonStr);
        if(listType == 0)
            presenter.getPublicClass(requestBody , true);
        else
            presenter.getPrivateClass(requestBody , true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity result of Const.NEEDREFRESH reloads the list from page 1.
        if(resultCode == Const.NEEDREFRESH){
            onRefresh();
        }
    }

    /**
     * The single-model and failure callbacks from OnHttpCallBack take no action. List results
     * arrive only through getPublic and getPrivate.
     */
    @Override
    public void onSuccessful(ClassModel model) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // The view may already be unbound when a response arrives, which leaves mXrvList null. The
        // indicator is only stopped while the list view still exists.
        if(mXrvList != null){
            if(isLoadMore)
                mXrvList.loadMoreComplete();
            else
                mXrvList.refreshComplete();
        }
    }

    @Override
    public void getPublic(List<ClassModel> data, boolean isLoadMore) {
        // A refresh answer replaces the data. A load-more answer appends to it and moves pageNum
        // forward by one, even when the returned page is empty.
        if(!isLoadMore)
            publicData.clear();
        else
            pageNum++;
        // The list stops offering load-more only once a page comes back null or empty, not when a
        // page is merely short. For example, a 5-item page at page size 10 still allows another
        // load-more.
        if(data == null || data.size() == 0){
            if(mXrvList != null)
                mXrvList.setNoMore(true);
        }else{
            publicData.addAll(data);
        }
        // publicAdapter exists only when listType is 0. This callback therefore relies on the
        // presenter answering with the request type that matches the list.
        publicAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPrivate(List<ClassModel> data, boolean isLoadMore) {
        // Uses the same replace-or-append, page-advance and end-of-list handling as getPublic,
        // applied to privateData and privateAdapter.
        if(!isLoadMore)
            privateData.clear();
        else
            pageNum++;
        if(data == null || data.size() == 0){
            if(mXrvList != null)
                mXrvList.setNoMore(true);
        }else{
            privateData.addAll(data);
        }
        privateAdapter.notifyDataSetChanged();
    }
}
