/*
 * Shows the user's WalletTakeModel records in a paged list that reloads on pull-down and grows
 * when scrolled to the end. onRefresh and onLoadMore each post a JSON page request through
 * TakeCashPresenter, tagged with whether it is a load-more. Replies come back through getData,
 * which replaces or appends to walletTakeList, the list the adapter shows, and through
 * LoadComplete, which stops the matching spinner. The user id is read from the "user" preferences.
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
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Adapter.CashRecordAdapter;
import com.garvoro.dd.bdb.Contract.TakeCashContract;
import com.garvoro.dd.bdb.Model.WalletTakeModel;
import com.garvoro.dd.bdb.Presenter.TakeCashPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CashRecordFragment extends Fragment implements XRecyclerView.LoadingListener, TakeCashContract.ITakeView {
    Unbinder unbinder;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Sent as page_size with every request, so each page asks for 10 records.
     */
    private int pageSize = 10;
    private TakeCashPresenter presenter;
    private CashRecordAdapter adapter;
    /**
     * Page numbers start at 1. onRefresh resets the page number and getData advances it when a
     * load-more page arrives.
     */
    private int pageNum;
    /**
     * The same list object is handed to the adapter, so it is changed in place and never replaced;
     * getData mutates it and then notifies the adapter.
     */
    private List<WalletTakeModel> walletTakeList = new ArrayList<>();
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv_list)
    XRecyclerView mXrvList;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's fl_menu container is given as parent only for layout parameters
        // (attachToRoot is false); the container argument passed in is not used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_deal,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        // Binding comes before initView, which reads mTvTitle and mXrvList; preferenceHelper and
        // presenter are created before it too, because the refresh it starts reads both.
        unbinder = ButterKnife.bind(this, view);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new TakeCashPresenter(MainApp.getContext(), this);
        initView();
        return view;
    }

    private void initView() {
        mTvTitle.setText("提现记录");
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new CashRecordAdapter(MainApp.getContext(), R.layout.item_cash_record, walletTakeList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object data, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View v, Object data, int position) {
                return false;
            }
        });
        mXrvList.setAdapter(adapter);
        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        // refresh() is called after setLoadingListener so that the first page is fetched through
        // onRefresh rather than by a separate call.
        mXrvList.refresh();
    }


    @OnClick(R.id.img_back)
    public void stepBack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are null, which is why getData and LoadComplete check
        // mXrvList when a reply arrives late.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Because the reset happens before the request, a following load-more asks for page 2 even
        // if this refresh's reply has not arrived yet.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("userid", preferenceHelper.getString("userId", ""));
        // Gson turns the map into a JSON object with string values, such as page_num "1" and
        // page_size "10" next to userid.
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        // The false flag tags this request as a refresh, matching the flags that getData and
        // LoadComplete branch on.
        presenter.getWalletTakeList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum; getData advances pageNum once that page arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum + 1));
        params.put("page_size", String.valueOf(pageSize));
        params.put("userid", preferenceHelper.getString("userId", ""));
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.getWalletTakeList(body, true);
    }

    @Override
    public void getData(List<WalletTakeModel> data, boolean isLoadMore) {
        // A refresh (isLoadMore false) replaces the list; a load-more appends to it.
        if (!isLoadMore)
            walletTakeList.clear();
        else
            pageNum++;
        // A null or empty page sets noMore so the list stops offering load-more. Example: a
        // refresh sets pageNum to 1, a load-more asks for 2 and raises pageNum to 2 here, and the
        // next one asks for 3.
        if (data == null || data.size() == 0) {
            if (mXrvList != null)
                mXrvList.setNoMore(true);
        } else {
            walletTakeList.addAll(data);
        }
        // This runs even for an empty page, so a refresh that returned nothing still clears the
        // rows on screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<WalletTakeModel> data) {

    }

    @Override
    public void onFaild(String errRes) {

    }

    @Override
    public void LoadComplete(boolean loadMore) {
        // The else pairs with the inner if: with a live list view, loadMore picks which spinner to
        // stop; with a null view nothing happens.
        if (mXrvList != null)
            if (loadMore)
                mXrvList.loadMoreComplete();
            else
                mXrvList.refreshComplete();

    }

}
