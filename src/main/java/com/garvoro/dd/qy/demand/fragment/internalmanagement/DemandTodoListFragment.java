/*
 * Shows one kind of to-do list in a pull-to-refresh, load-more RecyclerView. The kind comes from
 * the fragment arguments, and the first page is requested from loadData. Every request sends a
 * JSON body with user id, page number, page size and kind to WaitTodoPresenter, which answers
 * through showList or showEmpty. Tapping a row opens a detail screen for result, and its result
 * code either removes the tapped row or reloads from page one. pageNum is shared state: refresh
 * and load-more set it before the request, and showEmpty reads it to tell a first page from a
 * later one.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.TodoListAdapter;
import com.garvoro.dd.qy.demand.contract.WaitTodoContract;
import com.garvoro.dd.qy.demand.fragment.LazyLoadFragment;
import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.WaitTodoPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandTodoListFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener, WaitTodoContract.WaitTodoView {

    private WaitTodoPresenter presenter;
    @BindView(R.id.todoList)
    public XRecyclerView recyclerView;
    private TodoListAdapter adapter;

    private List<WaitTodoModel> waitTodoList;

    private boolean noMore ;

    /**
     * Page length sent with each request, and the threshold showList uses to decide that no more
     * pages follow.
     */
    private int pageSize = 10;

    /**
     * This is a 1-based page index. onRefresh resets it to 1, and onLoadMore increments it before
     * the request goes out.
     */
    private int pageNum = 1;

    /**
     * Kept in the arguments by newIntance, read back in initView and sent as "kind" in every
     * request. It is expected to be one of the constants below.
     */
    public String type;

    public static final String CHECK = "1";//待审核

    public static final String READ = "2";//待知会

    public static final String MYSEND = "3";//我已发起

    public static final String COPY = "4";//抄送

    public static final String HAVECHECK = "5";//已审核

    // 记录当前选中的列表位置
    public int positionTag;

    @BindView(R.id.emptyView)
    LinearLayout empty;


    /**
     * The type is stored only in the arguments Bundle, so it survives fragment re-creation, and
     * initView reads it back from there.
     */
    public static DemandTodoListFragment newIntance(String type) {
        DemandTodoListFragment DemandTodoListFragment = new DemandTodoListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        DemandTodoListFragment.setArguments(args);
        return DemandTodoListFragment;
    }

    /**
     * Requests the current pageNum as a non-appending load, so showList replaces the rows rather
     * than adding to them.
     */
    @Override
    public void loadData() {
         requestList(false);
    }

    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_todo_list;
    }

    /**
     * The list and presenter must exist before initRecycler hands waitTodoList to the adapter.
     * Later code clears and fills that same list in place and never assigns a new one.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        loadDataIfReady();
        initRecycler();
    }

    private void loadDataIfReady() {
        waitTodoList = new ArrayList<>();
        presenter = new WaitTodoPresenter(getActivity(), this);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new TodoListAdapter(getActivity(), waitTodoList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(8);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));

        // Remembers the tapped position so onActivityResult can remove that row, then starts the
        // detail screen for result with a fixed request code.
        adapter.setListener(new TodoListAdapter.ItemListener() {
            @Override
            public void onClick(int position, String id, String formid, String formname) {
                positionTag = position;
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("tag", "swdetail");
                intent.putExtra("id", id);
                intent.putExtra("formid", formid);
                intent.putExtra("formName", formname);
                startActivityForResult(intent, 0x00000DF1);
            }
        });
    }

    /**
     * loadingMore is handed to the presenter together with the body. showList's flag of the same
     * name chooses between replacing and appending rows.
     */
    private void requestList(boolean loadingMore) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", CommonUtils.getUserId());
        paramsMap.put("page_num", pageNum);
        paramsMap.put("page_size", pageSize);
        paramsMap.put("kind", type);

        String strEntity = new Gson().toJson(paramsMap);
        LogUtil.e("json", strEntity);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.myApprovalList(body, loadingMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 drops the row at positionTag locally without a server call. Result 1012
        // reloads the list from the first page.
        if (resultCode == 1001) {
            waitTodoList.remove(positionTag);
            adapter.notifyDataSetChanged();
        }
        if (resultCode == 1012) {
            onRefresh();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showEmpty() {
        // On page 1 the old rows are cleared and the refresh spinner stops. On a later page the
        // rows stay and only the footer stops. The empty view appears only when no rows remain, so
        // an empty page 2 after 10 rows leaves those 10 visible.
        if (pageNum == 1) {
            waitTodoList.clear();
            adapter.notifyDataSetChanged();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (waitTodoList.size() < 1) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTag(WaitTodoModel count) {

    }

    @Override
    public void showList(List<WaitTodoModel> posts, boolean loadingMore) {
        empty.setVisibility(View.GONE);
        // With pageSize 10, a full page of 10 rows keeps load-more on, while 9 rows sets no-more
        // and shows the footer hint.
        noMore = posts.size() < pageSize;
        recyclerView.setNoMore(noMore);
        //如果是下拉刷新，先清空列表
        if (!loadingMore) {
            waitTodoList.clear();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (posts != null) {
            waitTodoList.addAll(posts);
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void showCompanyList(List<CompanyModel> companyModelList) {

    }

    /**
     * Moving pageNum before the request means showEmpty sees the page that was just asked for.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        requestList(false);
    }

    @Override
    public void onLoadMore() {
        pageNum = pageNum + 1;
        requestList(true);
    }



}
