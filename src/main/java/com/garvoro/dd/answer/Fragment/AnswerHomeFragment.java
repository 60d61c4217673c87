/*
 * Shows a paged list of ExportModel items that is built only after the user registration call
 * answers. onCreateView binds the views, creates the presenter and posts the stored user id
 * through registerUser. When onSuccessful arrives while the view is bound, setupRecyclerView
 * builds the adapter and calls onRefresh for page 1. Scrolling to the end calls onLoadMore, and
 * the results come back through getData and LoadComplete, both keyed by isAdd. The callbacks share
 * pageNum, dataList and the adapter.
 */
package com.garvoro.dd.answer.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.answer.Adapter.AnswerMainAdapter;
import com.garvoro.dd.answer.Contract.ExportContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.ExportPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AnswerHomeFragment extends Fragment implements XRecyclerView.LoadingListener, ExportContract.IExportView {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    Unbinder unbinder;
    @BindView(R.id.xrv)
    XRecyclerView mXrv;
    /**
     * The adapter is handed this list by reference, so getData clears or appends to it in place
     * and then notifies the adapter.
     */
    private List<ExportModel> dataList = new ArrayList<>();
    private ExportPresenter presenter;
    /**
     * Holds the last page loaded: onRefresh sets it to 1, and only an arriving load-more page
     * raises it.
     */
    private int pageNum;
    private int pageSize = 10;
    private AnswerMainAdapter adapter;
    /**
     * Sent as specialityList in every page request; nothing in this class assigns it, so the JSON
     * carries an empty array.
     */
    private String[] specialities = {};
    private PreferenceOpenHelper preferences;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_answer_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new ExportPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // The list is not set up here; it waits for onSuccessful, so no page request goes out
        // before registration answers.
        registerUser();
        return view;
    }

    //注册用户
    private void registerUser() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", preferences.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.registUser(body);
    }

    private void setupRecyclerView() {
        mXrv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new AnswerMainAdapter(MainApp.getContext(), R.layout.item_answer_main, dataList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "export_info");
                intent.putExtra("oId", String.valueOf(dataList.get(position).getExpertid()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXrv.setAdapter(adapter);
        // With pull-to-refresh off, onRefresh runs only from this setup, and the listener serves
        // load-more.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(this);
        // Requests page 1 only after the adapter exists, so getData always finds the adapter set.
        onRefresh();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "search_answer");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mXrv, so any response that lands after this sees null; the checks in
        // getData and LoadComplete rely on that.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // With pageSize 10 the body asks for pageNum "1" and pageSize "10", both as strings, plus
        // the empty specialityList.
        pageNum = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("specialityList", specialities);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks a replace, so getData clears dataList instead of advancing pageNum.
        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        // pageNum advances in getData once the page arrives, so a failed load-more asks again.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum + 1));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("specialityList", specialities);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, true);
    }

    @Override
    public void getData(List<ExportModel> models, boolean isAdd) {
        // Worked case: after a refresh pageNum is 1, load-more asks for 2, and the arriving page
        // raises pageNum to 2, so the next load-more asks for 3. An empty load-more page still
        // raises pageNum.
        if (!isAdd) {
            dataList.clear();
        } else {
            pageNum++;
        }
        // A null or empty page stops further load-more; mXrv is checked because the view may
        // already be unbound.
        if (models == null || models.size() == 0) {
            if (mXrv != null) {
                mXrv.setNoMore(true);
            }
        } else {
            dataList.addAll(models);
        }
        // This runs even for an empty page, so a refresh that returns nothing shows an empty list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void LoadComplete(boolean isAdd) {
        if (mXrv == null) {
            return;
        }
        if (isAdd) {
            mXrv.loadMoreComplete();
        } else {
            mXrv.refreshComplete();
        }
    }

    @Override
    public void onSuccessful(ExportModel exportModel) {
        // Each call builds a new adapter and reloads from page 1, but only while the view is still
        // bound.
        LogUtil.e("aria", exportModel.toString());
        if (mXrv != null) {
            setupRecyclerView();
        }
    }

    @Override
    public void onFaild(String info) {
    }
}
