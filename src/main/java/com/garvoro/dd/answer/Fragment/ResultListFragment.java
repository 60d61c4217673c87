/*
 * Shows paged search results for one search text, either as a list of experts (type 0) or as a
 * list of questions (type 1). onCreateView reads type and content from the arguments and builds
 * the adapter for that type, and then a refresh starts. The refresh and load-more callbacks post a
 * page request to SearchPresenter, which answers through getEData or getAData and through
 * LoadComplete. pageNum is shared between the request side and the result side: a refresh resets
 * it to 1, and a load-more asks for the next page. A tapped row replaces this fragment with the
 * expert's info or the question's detail, on the back stack.
 */
package com.garvoro.dd.answer.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.garvoro.dd.answer.Adapter.QuestionAdapter;
import com.garvoro.dd.answer.Adapter.AnswerMainAdapter;
import com.garvoro.dd.answer.Contract.SearchContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.SearchPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResultListFragment extends Fragment implements XRecyclerView.LoadingListener, SearchContract.IRsView {

    @BindView(R.id.xv_list)
    XRecyclerView mXrvList;
    Unbinder unbinder;

    /**
     * Read from the arguments before initList runs, because initList chooses the adapter by it: 0
     * selects experts and 1 selects questions.
     */
    private int type;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    private AnswerMainAdapter mainAdapter;
    private QuestionAdapter answerAdapter;
    private PreferenceOpenHelper preferences;
    private View rootView;
    /**
     * Number of the last page shown. It is set to 1 by a refresh and incremented by every
     * load-more response, even an empty one.
     */
    private int pageNum;
    /**
     * Search text sent with every page request; it is null if the fragment was built without
     * arguments.
     */
    private String content;
    private int pageSize = 10;
    /**
     * These are the adapters' backing lists, and they are only cleared or appended to in place.
     */
    private List<ExportModel> exportList = new ArrayList<>();
    private List<AnswerModel> answerList = new ArrayList<>();
    private SearchPresenter presenter;

    public static ResultListFragment getInstance(int type, String content) {
        ResultListFragment fragment = new ResultListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // The presenter gets this fragment as its view, so its results come back through the
        // SearchContract callbacks below.
        presenter = new SearchPresenter(MainApp.getContext(), this);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            content = args.getString("content");
        }
        initList();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver lives from here until onDestroyView, as long as the view. A broadcast whose
        // "receiver" extra is "refresh" reloads from page 1.
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String rec = intent.getStringExtra("receiver");
                if ("refresh".equals(rec)) {
                    onRefresh();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, filter);
    }

    private void initList() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(mXrvList.getLayoutParams());
        params.setMargins(0, 10, 0, 0);
        mXrvList.requestLayout();
        mXrvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        mXrvList.setRefreshProgressStyle(-1);
        mXrvList.setLoadingMoreProgressStyle(-1);
        if (type == 0) {
            mainAdapter = new AnswerMainAdapter(MainApp.getContext(), R.layout.item_answer_main, exportList, null);
            mainAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object obj, int position) {
                    // The tapped row's expertid is turned into a string for ExportInfoFragment,
                    // which replaces the content of fl_menu. addToBackStack lets the back action
                    // return to these results.
                    ExportInfoFragment splashFragment = ExportInfoFragment.getInstance(String.valueOf(exportList.get(position).getExpertid()));
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_menu, splashFragment).addToBackStack(null);
                    fragmentTransaction.commit();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View v, Object obj, int position) {
                    return false;
                }
            });
            mXrvList.setAdapter(mainAdapter);
        } else if (type == 1) {
            answerAdapter = new QuestionAdapter(MainApp.getContext(), R.layout.item_answer_list, answerList, null);
            answerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object obj, int position) {
                    // Passing 1 as the type makes QuestionDetailFragment's back button pop the
                    // back stack instead of finishing the activity, which returns here.
                    QuestionDetailFragment qtfragment = QuestionDetailFragment.getInstance(1,
                            String.valueOf(answerList.get(position).getQuestionid()));
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_menu, qtfragment).addToBackStack(null);
                    fragmentTransaction.commit();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View v, Object obj, int position) {
                    return false;
                }
            });
            mXrvList.setAdapter(answerAdapter);
        }
        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        // The listener must be set before refresh, because refresh on XRecyclerView calls the
        // listener's onRefresh, and that sends the first page request.
        mXrvList.setLoadingListener(this);
        mXrvList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mXrvList, which is why the result callbacks check it for null before
        // using it.
        unbinder.unbind();
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and the false flag tells the result callbacks to
        // replace the list rather than append to it.
        pageNum = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("content", content);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Type 0 requests experts and any other type requests answers.
        if (type == 0) {
            presenter.getEList(body, false);
        } else {
            presenter.getAList(body, false);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum advances in getEData/getAData once the page arrives, so a failed load-more asks
        // again.
        Map<String, String> params = new HashMap<>();
        // Asks for the page after the last one shown, so pageNum 2 requests page 3; the true flag
        // marks the result as an append.
        params.put("pageNum", String.valueOf(pageNum + 1));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("content", content);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (type == 0) {
            presenter.getEList(body, true);
        } else {
            presenter.getAList(body, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any result carrying
        // NEEDREFRESH reloads from page 1.
        if (resultCode == Const.NEEDREFRESH) {
            onRefresh();
        }
    }

    @Override
    public void getEData(List<ExportModel> list, boolean showMore) {
        // A fresh page replaces the list, and an appended page advances pageNum even if it turns
        // out empty.
        if (!showMore) {
            exportList.clear();
        } else {
            pageNum++;
        }
        // Only an empty or null page sets noMore; a short page does not. If 25 hits come in pages
        // of 10, the loads bring 10, 10 and 5 rows, and only the empty fourth page stops
        // load-more.
        if (null == list || list.size() == 0) {
            if (null != mXrvList) {
                mXrvList.setNoMore(true);
            }
        } else {
            exportList.addAll(list);
        }
        // The adapter is notified even when nothing was added, so a refresh with no hits shows the
        // cleared list.
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same steps as getEData, applied to answerList and answerAdapter.
     */
    @Override
    public void getAData(List<AnswerModel> list, boolean showMore) {
        if (!showMore) {
            answerList.clear();
        } else {
            pageNum++;
        }
        if (null == list || list.size() == 0) {
            if (null != mXrvList) {
                mXrvList.setNoMore(true);
            }
        } else {
            answerList.addAll(list);
        }
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(AnswerModel model) {

    }

    @Override
    public void onFaild(String str) {
        // Failures are only logged here; nothing in this method stops the list's refresh or
        // load-more indicator.
        LogUtil.v("aria", str);
    }

    @Override
    public void LoadComplete(boolean showMore) {
        // Ends the indicator that matches the request: showMore true closes the load-more footer,
        // and false closes the refresh header. The null check covers a response that arrives after
        // onDestroyView has unbound the list.
        if (null != mXrvList) {
            if (showMore) {
                mXrvList.loadMoreComplete();
            } else {
                mXrvList.refreshComplete();
            }
        }
    }
}
