/*
 * Shows the user's own projects (type 0) or teams (type 1) in a pull-to-refresh list. onRefresh
 * and onLoadMore build a JSON body holding the page number, a page size of 20, the stored user id
 * and lease_type ("demand" for type 0, otherwise "provider"), and pass it to MyListPresenter.
 * Results come back through getProjectData or getTeamsData, and LoadComplete stops the matching
 * spinner. The list reloads from page 1 on a "Reload" local broadcast or when a detail screen
 * returns Const.NEEDREFRESH.
 */
package com.garvoro.dd.Team.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.garvoro.dd.Team.Adapter.MyProjectListAdapter;
import com.garvoro.dd.Team.Adapter.MyTeamListAdapter;
import com.garvoro.dd.Team.Contract.MyListContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.MyListPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyListFragment extends Fragment implements XRecyclerView.LoadingListener, MyListContract.IMyListView {
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    private MyProjectListAdapter projectAdapter;
    private MyTeamListAdapter teamAdapter;
    /**
     * The adapters are built on these lists and read them directly, so they are only changed by
     * clear/addAll followed by notifyDataSetChanged; each instance uses just the list that matches
     * its type.
     */
    private List<TeamModel> teamList = new ArrayList<>();
    private List<TeamModel> projectList = new ArrayList<>();
    private int type;
    private PreferenceOpenHelper preferences;
    /**
     * One-based page index: onLoadMore raises it before sending, and onFaild lowers it again so a
     * failed page can be retried.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private MyListPresenter presenter;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;
    Unbinder unbinder;

    /**
     * Keeps type in the fragment arguments rather than a field, so the value is still there when
     * the system re-creates the fragment.
     */
    public static MyListFragment getInstance(int type) {
        MyListFragment fragment = new MyListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new MyListPresenter(MainApp.getContext(), this);
        // With no arguments type stays 0, so the fragment falls back to the project list.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Must run after type, preferences and presenter are set, because refresh() at the end of
        // setupList starts the first onRefresh.
        setupList();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents whose "receiver" extra equals "Reload" trigger a reload; other
                // intents on this action are ignored.
                if (intent.getStringExtra("receiver").equals("Reload")) {
                    onRefresh();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    private void setupList() {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mXvList.getLayoutParams());
        margin.setMargins(0, 10, 0, 0);
        mXvList.requestLayout();
        mXvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        mXvList.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXvList.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        // type decides which adapter and list are bound; only the values 0 and 1 get an adapter.
        if (type == 0) {
            projectAdapter = new MyProjectListAdapter(MainApp.getContext(), R.layout.item_team_my, projectList, null);
            projectAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "team_detail");
                    intent.putExtra("type", 0);
                    // position indexes projectList directly; request code 1001 routes the detail
                    // screen's result back to onActivityResult.
                    intent.putExtra("oId", projectList.get(position).getInfoid());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(projectAdapter);
        } else if (type == 1) {
            teamAdapter = new MyTeamListAdapter(MainApp.getContext(), R.layout.item_team_my, teamList, null);
            teamAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "team_detail");
                    intent.putExtra("type", 0);
                    // Same flow as the project branch, but the id is read from teamList.
                    intent.putExtra("oId", teamList.get(position).getInfoid());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(teamAdapter);
        }
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.setLoadingListener(this);
        mXvList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so late callbacks see mXvList as null and skip the view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so the receiver stops calling
        // onRefresh once the fragment is gone.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, whatever page load-more had reached.
        pageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        // When no user id is stored, the request is sent with an empty userid.
        map.put("userid", preferences.getString("userId", ""));
        if (type == 0) {
            map.put("lease_type", "demand");
        } else {
            map.put("lease_type", "provider");
        }
        String param = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        // false tells the presenter and LoadComplete that this is a refresh, so the list is
        // replaced and the refresh spinner is stopped.
        presenter.getList(body, type, false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request: going from page 2, page 3 is asked for, and if it fails
        // onFaild sets pageNum back to 2.
        pageNum++;
        Map<String, String> map = new HashMap<>();
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        map.put("userid", preferences.getString("userId", ""));
        if (type == 0) {
            map.put("lease_type", "demand");
        } else {
            map.put("lease_type", "provider");
        }
        String param = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        presenter.getList(body, type, true);
    }

    @Override
    public void getProjectData(List<TeamModel> list, boolean isLoadMore) {
        // A refresh clears old rows first, while a load-more keeps them and appends the new page.
        if (!isLoadMore) {
            projectList.clear();
        }
        // A null or empty page turns off further load-more; on a refresh this also leaves the list
        // empty.
        if (list == null || list.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            projectList.addAll(list);
        }
        // Runs in every case, so clearing on an empty refresh still shows up on screen.
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTeamsData(List<TeamModel> list, boolean isLoadMore) {
        // Mirrors getProjectData for the team list: clear on refresh, append on load-more, and set
        // no-more on an empty page.
        if (!isLoadMore) {
            teamList.clear();
        }
        if (list == null || list.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            teamList.addAll(list);
        }
        teamAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because this view gets its data through getProjectData and getTeamsData.
     */
    @Override
    public void onSuccessful(List<TeamModel> list) {

    }

    @Override
    public void onFaild(String err) {
        // Undoes the load-more increment so the next attempt asks for the same page again; page 1
        // is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // The response may arrive after onDestroyView has cleared the bound view, so a null list
        // is skipped.
        if (mXvList != null) {
            if (isLoadMore) {
                mXvList.loadMoreComplete();
            } else {
                mXvList.refreshComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any started activity that returns Const.NEEDREFRESH
        // reloads the list.
        if (resultCode == Const.NEEDREFRESH) {
            onRefresh();
        }
    }
}
