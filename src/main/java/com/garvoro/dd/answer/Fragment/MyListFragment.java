/*
 * Shows one of two paged lists for the signed-in user, either their questions (listType 0) or
 * their answers (any other value), and opens a question's detail screen when a row is tapped. A
 * refresh or load-more from the list, a local broadcast, or an activity result builds a JSON page
 * request and hands it to MyQandAPresenter. The presenter then calls back getQData or getAData
 * with the rows, and LoadComplete to stop the spinner. The fields pageNum, questions and answers
 * are shared across these calls, and pageNum only moves forward when a load-more page arrives.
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
import com.garvoro.dd.answer.Contract.MyQandAContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Presenter.MyQandAPresenter;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyListFragment extends Fragment implements XRecyclerView.LoadingListener, MyQandAContract.IMyQandAView {
    Unbinder binder;

    @BindView(R.id.xv_list)
    XRecyclerView mXrvList;

    private View rootView;

    private int listType;

    private List<AnswerModel> questions = new ArrayList<>();
    private List<AnswerModel> answers = new ArrayList<>();

    private QuestionAdapter questionAdapter;
    private QuestionAdapter answerAdapter;

    private MyQandAPresenter presenter;

    private PreferenceOpenHelper preferences;

    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    /**
     * Every request asks for 10 items. pageNum is reset to 1 by onRefresh and raised by one when
     * a load-more page arrives.
     */
    private int pageSize = 10;
    private int pageNum;

    /**
     * Stores listType in the arguments Bundle rather than a field, so the value is still there
     * when the system recreates the fragment; onCreateView reads it back.
     */
    public static MyListFragment getInstance(int listType) {
        MyListFragment myListFragment = new MyListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        myListFragment.setArguments(args);
        return myListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.recycleview_base, container, false);
        binder = ButterKnife.bind(this, rootView);
        // With no arguments listType keeps its default 0, so the fragment shows questions.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
        }
        // The user id sent with each request is read from the "user" preferences store.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new MyQandAPresenter(MainApp.getContext(), this);
        // initList needs listType and presenter set first, because it picks the adapter by
        // listType and its final refresh() starts a request.
        initList();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 创建并注册广播
        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast whose "receiver" extra is "refresh" reloads the list from page 1,
                // for example after another screen changes the user's questions.
                if (intent.getStringExtra("receiver").equals("refresh")) {
                    onRefresh();
                }
            }
        };
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        // Unregistering in onDestroyView pairs with the registration in onActivityCreated, so a
        // fragment whose view is gone stops reacting to refresh broadcasts.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onSuccessful(AnswerModel model) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void getQData(List<AnswerModel> list, boolean isLoadMore) {
        // A refresh replaces the list and a load-more appends to it. An empty or null page marks
        // the list as having no more pages, and pageNum is still raised. Example: page 1 gives 10
        // rows; load-more asks for page 2, which arrives and sets pageNum to 2; the next asks for
        // 3, which comes back empty, so pageNum becomes 3 and load-more stops.
        if (!isLoadMore) {
            questions.clear();
        } else {
            pageNum++;
        }
        if (list == null || list.size() == 0) {
            // mXrvList is null once ButterKnife has unbound the view, so a response that arrives
            // late must not touch it.
            if (mXrvList != null) {
                mXrvList.setNoMore(true);
            }
        } else {
            questions.addAll(list);
        }
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAData(List<AnswerModel> list, boolean isLoadMore) {
        // Same steps as getQData, applied to the answers list and its adapter.
        if (!isLoadMore) {
            answers.clear();
        } else {
            pageNum++;
        }
        if (list == null || list.size() == 0) {
            if (mXrvList != null) {
                mXrvList.setNoMore(true);
            }
        } else {
            answers.addAll(list);
        }
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXrvList != null) {
            if (isLoadMore) {
                mXrvList.loadMoreComplete();
            } else {
                mXrvList.refreshComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns Const.NEEDREFRESH as its result code makes the list reload
        // from page 1.
        if (resultCode == Const.NEEDREFRESH) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Gson turns the map into a JSON object with string values, for example
        // {"pageNum":"1","pageSize":"10","userid":"..."}; the key order follows the HashMap. A
        // missing stored user id is sent as an empty string.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userid", preferences.getString("userId", ""));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        // listType 0 asks for the user's questions; any other value asks for answers.
        if (listType == 0) {
            presenter.getQList(requestBody, false);
        } else {
            presenter.getAList(requestBody, false);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; pageNum is raised when it arrives, so the first load-more after
        // a refresh asks for page 2 and a failed one asks again.
        HashMap<String, String> params = new HashMap<>();
        // Example: after a refresh pageNum is 1, so this sends "2".
        params.put("pageNum", String.valueOf(pageNum + 1));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userid", preferences.getString("userId", ""));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        if (listType == 0) {
            presenter.getQList(requestBody, true);
        } else {
            presenter.getAList(requestBody, true);
        }
    }

    private void initList() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(mXrvList.getLayoutParams());
        params.setMargins(0, 10, 0, 0);
        mXrvList.requestLayout();
        mXrvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        mXrvList.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        mXrvList.setRefreshProgressStyle(-1);
        mXrvList.setLoadingMoreProgressStyle(-1);
        // Only listType 0 and 1 get an adapter; each one is bound to its own backing list, which
        // getQData and getAData change in place.
        if (listType == 0) {
            questionAdapter = new QuestionAdapter(MainApp.getContext(), R.layout.item_answer_list, questions, null);
            questionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                    // Opens the detail screen for the tapped row's question id, replacing the
                    // fl_menu container of the host activity and adding the change to the back
                    // stack, so Back returns to this list.
                    Fragment f = QuestionDetailFragment.getInstance(1, String.valueOf(questions.get(position).getQuestionid()));
                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                    t.replace(R.id.fl_menu, f).addToBackStack(null);
                    t.commit();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                    return false;
                }
            });
            mXrvList.setAdapter(questionAdapter);
        } else if (listType == 1) {
            // Answer rows use the same adapter class and row layout; a tap opens the question the
            // answer belongs to.
            answerAdapter = new QuestionAdapter(MainApp.getContext(), R.layout.item_answer_list, answers, null);
            answerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                    Fragment f = QuestionDetailFragment.getInstance(1, String.valueOf(answers.get(position).getQuestionid()));
                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                    t.replace(R.id.fl_menu, f).addToBackStack(null);
                    t.commit();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                    return false;
                }
            });
            mXrvList.setAdapter(answerAdapter);
        }
        mXrvList.setPullRefreshEnabled(true);
        mXrvList.setLoadingMoreEnabled(true);
        // The listener must be set before refresh(), since refresh() shows the header spinner and
        // reaches onRefresh through this listener to load page 1.
        mXrvList.setLoadingListener(this);
        mXrvList.refresh();
    }
}
