/*
 * Shows the people the current account has invited, as users when type is 0 and as workers
 * otherwise. onCreateView restores type, creates the preference helper and presenter, and
 * loadInvites posts the stored account mobile to ask only for the summary counts. When a summary
 * callback arrives, showInviteSummary stores and displays the counts and calls setupList, which
 * attaches the adapter and calls onRefresh to fetch page 1. Page results then replace or extend
 * inviteList, which the adapter shares. LoadComplete ends the matching refresh or load-more state.
 */
package com.garvoro.dd.bdb.Fragment;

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

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Adapter.MyFriendsAdapter;
import com.garvoro.dd.bdb.Contract.InviteContract;
import com.garvoro.dd.bdb.Model.InviteModel;
import com.garvoro.dd.bdb.Presenter.InvitePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyFriendsFragment extends Fragment implements XRecyclerView.LoadingListener ,InviteContract.InviteView{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info_friends)
    TextView tvInfoFriends;
    @BindView(R.id.xv_list)
    XRecyclerView xvList;
    /*
    *  邀请列表值
    * */
    private List<InviteModel> inviteList = new ArrayList<>();
    /**
     * Built in setupList over this same inviteList instance, so clearing and refilling the list in
     * the result callbacks is what it shows after notifyDataSetChanged.
     */
    private MyFriendsAdapter adapter;

    /*
     * 分页
     * */
    private int pageNum = 1;
    /**
     * Sent with every page request; pageNum above starts at 1, is reset to 1 by onRefresh and is
     * increased by onLoadMore.
     */
    private int pageSize = 10;

    /*
    * 首页面显示的值
    * */
    private String inviteCount = "0";
    /**
     * Both counts stay "0" until a summary arrives, and a null value in a later model keeps the
     * previous count.
     */
    private String finishedCount = "0";
    /**
     * Set by getInstance and read again from the arguments in onCreateView; the Bundle copy is
     * what remains when the system recreates the fragment through its no-argument constructor.
     */
    private int type;
    /*
    * 邀请接口模型
    * */
    private InvitePresenter presenter;
    private PreferenceOpenHelper prefHelper;
    Unbinder unbinder;

    /**
     * type 0 selects invited users and any other value selects invited workers. It is held in the
     * field and in the arguments Bundle.
     */
    public static MyFriendsFragment getInstance(int type){
        MyFriendsFragment fragment = new MyFriendsFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type" , type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_friends , container, false);
        unbinder = ButterKnife.bind(this,view);
        // The current field value is the default, so a Bundle without "type" leaves the field
        // unchanged.
        if(getArguments() != null){
            type = getArguments().getInt("type" , type);
        }
        prefHelper = new PreferenceOpenHelper(MainApp.getContext() , "user");
        presenter = new InvitePresenter(MainApp.getContext() , this);
        // Requests only the counts; the list itself is requested later, through showInviteSummary,
        // then setupList, then onRefresh.
        loadInvites();
        return  view;
    }

    /*
    * 设置标题并请求邀请统计
    * */
    private void loadInvites(){
        tvTitle.setText("好友详情");
        Map<String , String> map = new HashMap<>();
        // An empty string is sent when no "account" is stored; the request still goes out.
        map.put("mobile" , prefHelper.getString("account" , ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8") , json);
        // Any value other than 0 selects the worker requests; onRefresh and onLoadMore repeat the
        // same test.
        if(type == 0){     //代表邀请用户
            presenter.getInviteUsers(body);
        }else{
            presenter.getInviteWorkers(body);
        }
    }

    /*
    *  设置邀请列表
    * */
    private void setupList(int checkType){
        xvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new MyFriendsAdapter(MainApp.getContext() , R.layout.item_my_friend , inviteList , null , checkType);
        xvList.setAdapter(adapter);
        // With pull-to-refresh off, onRefresh runs only from the explicit call below, while
        // scrolling to the end calls onLoadMore.
        xvList.setPullRefreshEnabled(false);
        xvList.setLoadingMoreEnabled(true);
        xvList.setLoadingListener(this);

        onRefresh();
    }


    @OnClick(R.id.img_back)
    public void stepBack(){
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that arrive later see null xvList and tvInfoFriends,
        // which is what the null checks below guard.
        unbinder.unbind();
    }

    /*
* RecyclerView刷新
* */
    @Override
    public void onRefresh() {
        // For example, after pages 1 to 3 have loaded, a refresh asks for page 1 again, and
        // because isLoadMore is false the result replaces the list.
        pageNum = 1;
        Map<String , String> map = new HashMap<>();
        map.put("mobile" , prefHelper.getString("account" , ""));
        map.put("page_num" , String.valueOf(pageNum));
        map.put("page_size" , String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8") , json);
        if(type == 0){     //代表邀请用户
            presenter.getInviteUser(body, false);
        }else{
            presenter.getInviteWorker(body , false);
        }

    }

    /*
    * RecyclerView加载更多
    * */
    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2
        // with page_size 10.
        pageNum++;
        Map<String , String> map = new HashMap<>();
        map.put("mobile" , prefHelper.getString("account" , ""));
        map.put("page_num" , String.valueOf(pageNum));
        map.put("page_size" , String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8") , json);
        if(type == 0){
            presenter.getInviteUser(body , true);
        }else{
            presenter.getInviteWorker(body , true);
        }
    }

    @Override
    public void getWorkerRes(List<InviteModel> workerRes, boolean isLoadMore) {
        // false means a first page, which replaces the list; true appends to it.
        if(!isLoadMore){
            inviteList.clear();
        }
        // A null or empty page sets no-more so the list stops calling onLoadMore; on a refresh the
        // list is left empty.
        if(workerRes != null && workerRes.size() != 0){
            inviteList.addAll(workerRes);
        }else{
            if(xvList != null){
                xvList.setNoMore(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserRes(List<InviteModel> userRes, boolean isLoadMore) {
        // Same replace-or-append rule as getWorkerRes, for the user list.
        if(!isLoadMore){
            inviteList.clear();
        }
        if(userRes != null && userRes.size() != 0){
            inviteList.addAll(userRes);
        }else{
            if(xvList != null){
                xvList.setNoMore(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /*
    * 邀请电工统计结果
    * */
    @Override
    public void getWorkers(InviteModel inviteModel) {
        // checkType 1 selects the worker wording and is passed on to the adapter.
        showInviteSummary(1 , inviteModel);
    }

    /*
    * 邀请用户统计结果
    * */
    @Override
    public void onSuccessful(InviteModel inviteModel) {
        // checkType 0 selects the user wording.
        showInviteSummary(0 , inviteModel);
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if(xvList != null){
            // The flag must match the request that finished, so the right indicator, refresh
            // header or load-more footer, is stopped.
            if(!isLoadMore){
                xvList.refreshComplete();
            }else{
                xvList.loadMoreComplete();
            }
        }
    }

    /*
    * 显示邀请总数量
    * */
    private void showInviteSummary(int checkType , InviteModel model){
        if(model.getZs() != null){
            this.inviteCount = model.getZs();
        }
        if(model.getSd_zs() != null){
            this.finishedCount = model.getSd_zs();
        }
        // The counts are already saved, so a summary that arrives after the views are gone is
        // still kept.
        if(xvList == null || tvInfoFriends == null){
            return;
        }
        // Each summary rebuilds the layout manager and adapter and starts a new page-1 request.
        setupList(checkType);
        if (checkType == 0){
            // With zs "5" and sd_zs "2" this reads "已成功邀请5位用户，其中2位已完成首单".
            tvInfoFriends.setText("已成功邀请" + this.inviteCount + "位用户，其中" + finishedCount + "位已完成首单");
        }else{
            tvInfoFriends.setText("已成功邀请" + this.inviteCount + "位电工，其中" + finishedCount + "位已完成首单");
        }
    }

}
