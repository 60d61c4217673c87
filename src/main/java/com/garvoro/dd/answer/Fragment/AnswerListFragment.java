/*
 * Shows a paged list of AnswerModel questions, with buttons to search and to ask a new question.
 * onCreateView binds the views, creates the presenter and sets up the list, which requests page 1
 * through onRefresh straight away. Scrolling to the end calls onLoadMore. The presenter hands
 * pages back through getData and ends the spinner through LoadComplete, both keyed by isAdd, so
 * each page either replaces or extends dataList.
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
import com.garvoro.dd.answer.Adapter.AnswerListAdapter;
import com.garvoro.dd.answer.Contract.AnswerListContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Presenter.AnswerListPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Activity.MenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AnswerListFragment extends Fragment implements XRecyclerView.LoadingListener, AnswerListContract.IAnsView {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.xrv)
    XRecyclerView mXrv;
    Unbinder unbinder;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    /**
     * The adapter shares this list, and getData edits it in place.
     */
    private List<AnswerModel> dataList = new ArrayList<>();
    private AnswerListPresenter presenter;
    /**
     * Holds the last page loaded: it is 1 after a refresh and is raised only when a load-more page
     * arrives.
     */
    private int pageNum;
    private int pageSize = 10;
    private AnswerListAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_answer_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new AnswerListPresenter(MainApp.getContext(), this);
        // This runs before the view is returned, so the first page request goes out during
        // onCreateView.
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mXrv.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new AnswerListAdapter(MainApp.getContext(), R.layout.item_answer_list, dataList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "question_detail");
                // position indexes dataList directly, so dataList must stay in step with what the
                // adapter shows.
                intent.putExtra("oId", String.valueOf(dataList.get(position).getQuestionid()));
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mXrv.setAdapter(adapter);
        // Only load-more is offered to the user; onRefresh is reached from setup.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setLoadingListener(this);
        onRefresh();
    }

    @OnClick(R.id.tv_new)
    public void newQuestion() {
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "new_question");
        startActivity(intent);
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
        // Unbinding nulls mXrv, which is why getData and LoadComplete check it before use.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        // The map is String to String, so the page numbers go into the JSON as strings, for
        // example pageNum "1" and pageSize "10".
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("content", "");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, false);
    }

    @Override
    public void onLoadMore() {
        // pageNum advances in getData once the page arrives, so a failed load-more asks again.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum + 1));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("content", "");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getList(body, true);
    }

    @Override
    public void getData(List<AnswerModel> models, boolean isAdd) {
        // Example: a refresh sets pageNum to 1, load-more requests 2, and that page's arrival sets
        // pageNum to 2, so the next request is 3. A refresh result clears dataList instead.
        if (!isAdd) {
            dataList.clear();
        } else {
            pageNum++;
        }
        // A null or empty page stops further load-more; if it was a load-more, pageNum has already
        // moved.
        if (models == null || models.size() == 0) {
            if (mXrv != null) {
                mXrv.setNoMore(true);
            }
        } else {
            dataList.addAll(models);
        }
        // The adapter is always notified, so a refresh that returns nothing shows an empty list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void LoadComplete(boolean isAdd) {
        if (mXrv == null) {
            return;
        }
        // Ends whichever indicator matches the request kind.
        if (isAdd) {
            mXrv.loadMoreComplete();
        } else {
            mXrv.refreshComplete();
        }
    }

    @Override
    public void onSuccessful(AnswerModel answerModel) {

    }

    @Override
    public void onFaild(String info) {

    }
}
