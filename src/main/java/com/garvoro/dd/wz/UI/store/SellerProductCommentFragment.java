/*
 * Shows a paged, pull-to-refresh list of comments for one product and level. The list view's
 * refresh and load-more gestures call onRefresh and onLoadMore, which post a JSON body through
 * WZCommentPresenter. The presenter answers through getWZCommentResult with the rows, and through
 * LoadComplete to stop the spinner. commentList is shared with the adapter, so rows are changed in
 * place and the adapter is notified rather than replaced. pageNum is the last page received and is
 * only reset by a refresh.
 */
package com.garvoro.dd.wz.UI.store;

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
import com.garvoro.dd.wz.Adapter.WZCommentAdapter;
import com.garvoro.dd.wz.Contract.WZCommentContract;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Presenter.WZCommentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SellerProductCommentFragment extends Fragment implements XRecyclerView.LoadingListener,
        WZCommentContract.WZCommentView {
    @BindView(R.id.xv_list)
    XRecyclerView mXvList;
    Unbinder unbinder;

    private WZCommentAdapter adapter;

    private String level;
    private String productsId;
    /**
     * The same list object is handed to the adapter in setupList, so it must be cleared and
     * filled, never reassigned.
     */
    private List<WZCommentModel> commentList = new ArrayList<>();

    private int pageNum = 1;

    private WZCommentPresenter presenter;

    /**
     * level and productsId are set only here and kept in the arguments, which survive a
     * re-creation, and every request sends them as they are.
     */
    public static SellerProductCommentFragment getInstance(String level,String productsId){
        SellerProductCommentFragment fragment = new SellerProductCommentFragment();
        fragment.level = level;
        fragment.productsId = productsId;
        Bundle args = new Bundle();
        args.putString("level", level);
        args.putString("productsId", productsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycleview_base, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reading the arguments restores level and productsId when the system re-creates the
        // fragment through its no-argument constructor, where the fields set in getInstance would
        // be lost.
        if (getArguments() != null) {
            level = getArguments().getString("level");
            productsId = getArguments().getString("productsId");
        }

        // The presenter must exist before setupList, which ends with refresh() and so starts the
        // first request.
        presenter = new WZCommentPresenter(MainApp.getContext(), this);

        setupList();

        return view;
    }

    private void setupList(){
        mXvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new WZCommentAdapter(MainApp.getContext(), R.layout.wz_item_comment, commentList, null);
        mXvList.setAdapter(adapter);
        mXvList.setLoadingListener(this);
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1; pageNum is advanced only when load-more
        // results arrive.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("products_id", productsId);
        params.put("level", level);
        String json = new Gson().toJson(params);
        // All three values travel as strings in one JSON object, so page_num is sent as "1"; false
        // marks this request as a refresh to the presenter.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getWZCommentList(requestBody, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, so after a refresh load-more asks for pages 2, 3 and so
        // on. getWZCommentResult advances pageNum once that page arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum + 1));
        params.put("products_id", productsId);
        params.put("level", level);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getWZCommentList(requestBody, true);
    }

    @Override
    public void onSuccessful(WZCommentModel result) {

    }

    @Override
    public void onFaild(String result) {

    }

    @Override
    public void LoadComplete(boolean isLoadmore) {
        // mXvList is cleared by the unbind in onDestroyView, so a response arriving after the view
        // is gone only skips the spinner reset.
        if (mXvList != null){
            if(isLoadmore){
                mXvList.loadMoreComplete();
            }else {
                mXvList.refreshComplete();
            }
        }
    }

    @Override
    public void getWZCommentResult(List<WZCommentModel> list, boolean isLoadMore) {
        // A refresh replaces the rows, while a load-more result moves pageNum to the page just
        // fetched, e.g. from 1 to 2.
        if (!isLoadMore) {
            commentList.clear();
        } else {
            pageNum++;
        }
        // An empty or null page switches off further load-more; after a refresh this leaves the
        // list empty.
        if (list == null || list.size() == 0) {
            if (mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            commentList.addAll(list);
        }
        // adapter is used without a null check, so this callback assumes setupList has already
        // run.
        adapter.notifyDataSetChanged();
    }
}
