/*
 * Transaction-detail screen: a list that pages through the user's deals via a WalletPresenter.
 * Pull-to-refresh sends page 1 and replaces dealList. Load-more sends pageNum + 1 and appends, and
 * pageNum is advanced only when that page arrives in getDatas. The presenter reports results in
 * two steps: getDatas updates the data, and LoadComplete stops the matching indicator. Views are
 * bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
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
import com.garvoro.dd.bdb.Adapter.MyDealAdapter;
import com.garvoro.dd.bdb.Contract.WalletContract;
import com.garvoro.dd.bdb.Model.DealModel;
import com.garvoro.dd.bdb.Presenter.WalletPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyDealFragment extends Fragment implements XRecyclerView.LoadingListener, WalletContract.IWalletView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrv_list)
    XRecyclerView mXrvList;

    Unbinder unbinder;

    /**
     * Starts at 0 and holds the last page loaded. onRefresh sets it to 1, and getDatas increments
     * it after each appended page.
     */
    private int pageNum;//分页

    private WalletPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;

    private List<DealModel> dealList = new ArrayList<>();
    private MyDealAdapter adapter;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater. fl_menu is passed only as the parent for layout
        // params (attach is false), and the view is returned for the fragment to attach.
        View root = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_deal, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        // Binding happens before setupList, which uses mTvTitle and mXrvList.
        unbinder = ButterKnife.bind(this, root);

        // The user id is read from the "user" preferences file at each request, with an empty
        // string sent if none is stored.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new WalletPresenter(MainApp.getContext(), this);
        setupList();
        return root;
    }

    private void setupList() {
        mTvTitle.setText("交易明细");
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new MyDealAdapter(MainApp.getContext(), R.layout.item_my_deal, dealList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mXrvList.setAdapter(adapter);
        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        mXrvList.setLoadingListener(this);
        // Starts the pull-refresh, which calls onRefresh and so requests page 1 as soon as the
        // list is set up.
        mXrvList.refresh();
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        // Pops the fragment back stack rather than finishing the activity.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so code that runs later, such as LoadComplete, has to null-check
        // mXrvList.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        pageNum =1;
        // Every value is put in as a String, so the JSON carries "1" and "10" as quoted strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferenceHelper.getString("userId", ""));
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks this as a replacing load for getDatas and LoadComplete.
        presenter.getDealList(body, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum; getDatas advances pageNum once that page arrives, so
        // the second load-more asks for page 3.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferenceHelper.getString("userId", ""));
        params.put("page_num", String.valueOf(pageNum + 1));
        params.put("page_size", String.valueOf(pageSize));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getDealList(body, true);
    }


    /**
     * Left empty, so successes and failures reported through these two callbacks change nothing on
     * screen.
     */
    @Override
    public void onSuccessful(DealModel StoreModels) {

    }

    @Override
    public void onFaild(String msg) {

    }

    /**
     * isMore selects which indicator to stop. The null check skips this when the callback arrives
     * after onDestroyView has unbound the list.
     */
    @Override
    public void LoadComplete(boolean isMore) {
        if (mXrvList != null) {
            if (!isMore) {
                mXrvList.refreshComplete();
            } else {
                mXrvList.loadMoreComplete();
            }
        }

    }

    @Override
    public void getDatas(List<DealModel> list, boolean loadMore) {
        // Trace: a refresh sets pageNum to 1 and a load-more asks for 2. When that page arrives
        // with loadMore true, pageNum becomes 2, so the next load-more asks for 3.
        if(!loadMore){
            dealList.clear();
        }else{
            pageNum++;
        }
        // A null or empty page switches off further load-more. This happens on a refresh too, such
        // as when the user has no deals.
        if (list==null||list.size() == 0) {
            if(mXrvList!=null)mXrvList.setNoMore(true);
        } else {
            dealList.addAll(list);
        }
        // Called even when nothing was added, so a refresh that cleared the list shows it empty.
        adapter.notifyDataSetChanged();
    }
}
