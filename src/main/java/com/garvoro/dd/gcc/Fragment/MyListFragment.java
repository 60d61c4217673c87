/*
 * Shows one paged list of RentModel records for a listType and status code pair. Pulling down,
 * loading more, a local "Reload" broadcast, or a NEEDREFRESH activity result each build a JSON
 * request and pass it to MyListPresenter. The presenter reports back through the data callbacks
 * and LoadComplete. Four list and adapter pairs are declared, but setupList creates just one of
 * the adapters, chosen by listType. So only the callback that matches that adapter can run on a
 * given instance. pageNum tracks the last page asked for: a refresh resets it to 1 and each
 * load-more adds one.
 */
package com.garvoro.dd.gcc.Fragment;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.gcc.Adapter.MyEquipListAdapter;
import com.garvoro.dd.gcc.Adapter.MyOfferListAdapter;
import com.garvoro.dd.gcc.Adapter.MyQiangAdapter;
import com.garvoro.dd.gcc.Adapter.MyRentListAdapter;
import com.garvoro.dd.gcc.Contract.MyListContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.MyListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyListFragment extends Fragment implements XRecyclerView.LoadingListener, MyListContract.IMyListView {
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    private PreferenceOpenHelper prefHelper;
    private MyListPresenter presenter;

    private MyRentListAdapter rentAdapter;
    private MyEquipListAdapter equipAdapter;
    private MyQiangAdapter qiangAdapter;
    private MyOfferListAdapter offerAdapter;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver reloadReceiver;

    private String listType;
    private String leaseStatus;

    /**
     * Each list is shared with its adapter, which gets the same reference in setupList. Clearing
     * or appending here, followed by notifyDataSetChanged, is how the screen updates.
     */
    private List<RentModel> rentList = new ArrayList<RentModel>();
    private List<RentModel> equipList = new ArrayList<RentModel>();
    private List<RentModel> qiangList = new ArrayList<RentModel>();
    private List<RentModel> offerList = new ArrayList<RentModel>();

    /**
     * pageNum is the last page requested and pageSize the rows per page. Both are sent as strings
     * in each request.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private Unbinder unbinder;

    public static MyListFragment getInstance(String listType, String leaseStatus) {
        MyListFragment fragment = new MyListFragment();
        Bundle args = new Bundle();
        args.putString("listType", listType);
        args.putString("leaseStatus", leaseStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The user id for every request comes from the "user" preferences opened here.
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new MyListPresenter(MainApp.getContext(), this);
        // The arguments must be read before setupList, which branches on listType.
        if (getArguments() != null) {
            listType = getArguments().getString("listType");
            leaseStatus = getArguments().getString("leaseStatus");
        }
        setupList();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered with the application-wide manager, so it outlives the view
        // and is removed only in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        // If onActivityCreated runs again for this instance, the earlier receiver is removed
        // first, so a single broadcast does not trigger two reloads.
        if (reloadReceiver != null) {
            broadcastManager.unregisterReceiver(reloadReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String receiver = intent.getStringExtra("receiver");
                // Only a broadcast whose "receiver" extra is "Reload" restarts the list from page
                // 1.
                if (receiver.equals("Reload")) {
                    onRefresh();
                }
            }
        };

        broadcastManager.registerReceiver(reloadReceiver, filter);
    }

    /**
     * 设置列表的相关配置
     */
    private void setupList() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(mXvList.getLayoutParams());
        params.setMargins(0, 10, 0, 0);
        mXvList.requestLayout();
        mXvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));

        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        mXvList.setRefreshProgressStyle(-1);
        mXvList.setLoadingMoreProgressStyle(-1);
        // listType "1" uses equipAdapter, "2" uses rentAdapter, "3" uses qiangAdapter, and any
        // other value uses offerAdapter. Each click handler reads from its own list.
        if (listType.equals("1")) {  // 我的出租
            equipAdapter = new MyEquipListAdapter(MainApp.getContext(), R.layout.item_gcc_my, equipList, null, 0);
            equipAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                    intent.putExtra("tag", "gcc_detail");
                    intent.putExtra("type", 0);
                    // The clicked item's lease id is sent to the detail screen. Request code 1001
                    // is not checked on return; see onActivityResult.
                    intent.putExtra("oId", equipList.get(position).getLeaseid());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(equipAdapter);
        } else if (listType.equals("2")) {  //  我的求租
            rentAdapter = new MyRentListAdapter(MainApp.getContext(), R.layout.item_gcc_my, rentList, null);
            rentAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                    intent.putExtra("tag", "gcc_detail");
                    intent.putExtra("type", 0);
                    intent.putExtra("oId", rentList.get(position).getLeaseid());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(rentAdapter);
        } else if (listType.equals("3")) {  // 我的抢租
            qiangAdapter = new MyQiangAdapter(MainApp.getContext(), R.layout.item_gcc_my, qiangList, null);
            qiangAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                    intent.putExtra("tag", "gcc_detail");
                    intent.putExtra("type", 0);
                    intent.putExtra("oId", qiangList.get(position).getLeaseid());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(qiangAdapter);
        } else {  // 我的供应
            offerAdapter = new MyOfferListAdapter(MainApp.getContext(), R.layout.item_gcc_my, offerList, null);
            offerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                    Intent intent = new Intent(MainApp.getContext(), MessageActivity.class);
                    intent.putExtra("tag", "gcc_detail");
                    intent.putExtra("type", 0);
                    intent.putExtra("oId", offerList.get(position).getLeaseid());
                    startActivityForResult(intent, 1001);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                    return false;
                }
            });
            mXvList.setAdapter(offerAdapter);
        }

        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        // The listener is set before refresh() so that the first load it starts reaches onRefresh.
        mXvList.setLoadingListener(this);
        mXvList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mXvList is null. That is why the data and completion callbacks check it
        // before use, since the presenter may answer after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in onActivityCreated.
        broadcastManager.unregisterReceiver(reloadReceiver);
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at page 1, and its callbacks get isMore false, so the list is
        // replaced rather than extended.
        pageNum = 1;

        // 请求接口相关数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("userid", prefHelper.getString("userId", ""));

        // listTypes "2" and "4" send "demand", and "1" and "3" send "provider". Any other value
        // adds no lease_type key.
        if (listType.equals("2") || listType.equals("4")) {
            params.put("lease_type", "demand");  // 需求
        } else if (listType.equals("1") || listType.equals("3")) {
            params.put("lease_type", "provider");  // 供应
        }

        // On the first tab this sends an empty status.
        params.put("lease_status", leaseStatus);  // 状态

        // The flat map becomes one JSON object with string values. For listType "1" on its third
        // tab this gives page_num "1", page_size "20", the stored userid, lease_type "provider"
        // and lease_status "02". HashMap does not fix the key order.
        String jsonParams = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        // listTypes "1" and "2" go to getList, and "3" and "4" go to getServiceList. For any other
        // listType no request is sent.
        if (listType.equals("1") || listType.equals("2")) {
            presenter.getList(body, listType, false);
        } else if (listType.equals("3") || listType.equals("4")) {
            presenter.getServiceList(body, listType, false);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is built, so a load-more after a refresh asks
        // for page 2.
        pageNum = pageNum + 1;

        Map<String, String> params = new HashMap<String, String>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("userid", prefHelper.getString("userId", ""));

        if (listType.equals("2") || listType.equals("4")) {
            params.put("lease_type", "demand");  // 需求
        } else if (listType.equals("1") || listType.equals("3")) {
            params.put("lease_type", "provider");  // 供应
        }

        params.put("lease_status", leaseStatus);  // 状态

        String jsonParams = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        if (listType.equals("1") || listType.equals("2")) {
            // Here isMore is true, so the data callback appends this page instead of clearing the
            // list.
            presenter.getList(body, listType, true);
        } else if (listType.equals("3") || listType.equals("4")) {
            presenter.getServiceList(body, listType, true);
        }
    }

    @Override
    public void onSuccessful(List<RentModel> data) {

    }

    @Override
    public void getRentData(List<RentModel> data, boolean isMore) {
        // A refresh clears old rows first, and a load-more keeps them.
        if (!isMore) {
            rentList.clear();
        }

        // A null or empty page marks the list as having no more pages. After a refresh this leaves
        // the list empty.
        if (data == null || data.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            rentList.addAll(data);
        }
        // The adapter is told about the change even when nothing was added, so a cleared list is
        // redrawn.
        rentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEquipData(List<RentModel> data, boolean isMore) {
        // Same replace-or-append rule as getRentData. equipAdapter exists only when listType is
        // "1".
        if (!isMore) {
            equipList.clear();
        }

        if (data == null || data.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            equipList.addAll(data);
        }
        equipAdapter.notifyDataSetChanged();
    }

    @Override
    public void getQiangData(List<RentModel> data, boolean isMore) {
        // qiangAdapter exists only when listType is "3", so this callback is only usable on such
        // an instance.
        if (!isMore) {
            qiangList.clear();
        }

        if (data == null || data.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            qiangList.addAll(data);
        }
        qiangAdapter.notifyDataSetChanged();
    }

    @Override
    public void getForData(List<RentModel> data, boolean isMore) {
        // offerAdapter is built for any listType other than "1" to "3", so this callback serves
        // those instances.
        if (!isMore) {
            offerList.clear();
        }

        if (data == null || data.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            offerList.addAll(data);
        }

        offerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFaild(String msg) {
        // A failed load-more leaves its page unloaded, so the next load-more asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void LoadComplete(boolean isMore) {
        if (mXvList != null) {
            // Ends the spinner that matches the request kind: isMore true finishes the bottom
            // load-more, and false finishes the pull-down refresh.
            if (isMore) {
                mXvList.loadMoreComplete();
            } else {
                mXvList.refreshComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning screen whose result code is NEEDREFRESH reloads the list from page 1,
        // whatever request code started it.
        if (resultCode == Const.NEEDREFRESH) {
            onRefresh();
        }
    }
}
