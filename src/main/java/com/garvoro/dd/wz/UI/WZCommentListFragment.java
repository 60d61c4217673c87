/*
 * Shows a paged, pull-to-refresh list of orders for one order status, and opens the comment screen
 * for a chosen order. getInstance stores the status in the arguments. onCreateView reads it, binds
 * views, creates the presenter and sets up the list, and the list's final refresh() starts the
 * first load through onRefresh. Each request is a JSON body of page number, page size, stored user
 * id and status, passed to the presenter with a flag that tells refresh from load-more.
 * getWZOrderResult clears or extends the orders list that the adapter shares and moves pageNum
 * only on load-more, while LoadComplete stops the matching spinner.
 */
package com.garvoro.dd.wz.UI;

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
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.wz.Activity.WZActivityOfComment;
import com.garvoro.dd.wz.Adapter.CommentListAdapter;
import com.garvoro.dd.wz.Contract.WZOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZOrderListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZCommentListFragment extends Fragment implements XRecyclerView.LoadingListener,WZOrderListContract.WZOrderView {


private Unbinder unbinder;
@BindView(R.id.xv_list)
XRecyclerView mXvList;
/**
 * Status from the "status" argument, sent as orders_status on every request; it stays null when
 * the fragment has no arguments.
 */
private String orderStatus;
private PreferenceOpenHelper preferenceHelper;
private WZOrderListPresenter presenter;
private CommentListAdapter adapter;
    /**
     * 用户进来的页数
     */
    private int pageNum = 1;
    /**
     * 一页显示的个数
     */
    private int pageSize = 10;
    /**
     * The adapter is given this same list object, so the list is changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<WZOrdersModel> orders = new ArrayList<>();
/**
 * The framework keeps arguments when the fragment is recreated, so the status survives where a
 * field set here would not.
 */
public static WZCommentListFragment getInstance(String status) {
        WZCommentListFragment instance = new WZCommentListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        instance.setArguments(args);
        return instance;
    }


@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycleview_base,container,false);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("status");
        }
        // Binding must come before initRecyclerView, which uses the injected mXvList.
        unbinder = ButterKnife.bind(this, rootView);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(),"user");
        presenter = new WZOrderListPresenter(MainApp.getContext(),this);
        initRecyclerView();
        return rootView;
}

    private void initRecyclerView() {
        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new CommentListAdapter(MainApp.getContext(), R.layout.item_comment_product, orders,null);
        adapter.setListener(new CommentListAdapter.Button1ClickListener() {
            @Override
            public void onclick(final int position, int type) {
                // Only GO_COMMENT opens the comment screen; other types are ignored. All six extras
                // come from orders, so position must index into it.
                if (type == CommentListAdapter.GO_COMMENT) {
                    Intent intent = new Intent(MainApp.getContext(), WZActivityOfComment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", orders.get(position).getProducts_id());
                    bundle.putString("oid", orders.get(position).getOrders_id());
                    bundle.putString("userid", orders.get(position).getUser_id());
                    bundle.putString("username", orders.get(position).getName());
                    bundle.putString("sellerid", orders.get(position).getSeller_user_id());
                    bundle.putString("pimg", orders.get(position).getMedia().getPath());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mXvList.setAdapter(adapter);
        // The listener is set before refresh() below so that the first refresh reaches onRefresh.
        mXvList.setLoadingListener(this);
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.setRefreshProgressStyle(25);
        mXvList.setLoadingMoreProgressStyle(25);
        mXvList.refresh();
}

@Override
public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears injected fields here, so mXvList can be null when a late result
        // arrives; LoadComplete and getWZOrderResult check for that.
        unbinder.unbind();
}

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more ask for page 2.
        pageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        // This is an empty string when no user id has been stored.
        map.put("user_id", preferenceHelper.getString("userId", ""));
        map.put("orders_status", orderStatus);
        String parames = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parames);
        // false marks a refresh, which is the same flag LoadComplete and getWZOrderResult branch
        // on.
        presenter.getAllWZOrderList(body,false);

    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, e.g. after pages 1 and 2 the next call asks for page 3.
        // getWZOrderResult advances pageNum once that page arrives.
        Map<String, String> map = new HashMap<>();
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        map.put("user_id", preferenceHelper.getString("userId", ""));
        map.put("orders_status", orderStatus);
        String parames = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parames);
        presenter.getAllWZOrderList(body,true);
        }

    @Override
    public void onSuccessful(List<WZOrdersModel> list) {

    }

    @Override
    public void onFaild(String message) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXvList != null) {
            if (isLoadMore) {
                mXvList.loadMoreComplete();
            } else {
                mXvList.refreshComplete();
            }
        }
    }

    @Override
    public void getWZOrderResult(List<WZOrdersModel> list, boolean isLoadMore) {
        // A refresh result replaces the list. A load-more result bumps pageNum, e.g. from 1 to 2
        // after page 2 arrives, even when that page is empty.
        if (!isLoadMore) {
            orders.clear();
        } else {
            pageNum++;
        }
        // A null or empty page turns off further load-more; after a refresh this leaves the list
        // empty.
        if (list == null || list.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            orders.addAll(list);
        }
        // The adapter is notified on every result, including empty ones, so a cleared list is
        // redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateRes(String res) {

    }

    @Override
    public void deliverRes(String res) {

    }




}
