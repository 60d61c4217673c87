package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.TodoListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WaitTodoContract;
import com.garvoro.dd.qy.demand.model.CompanyModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.WaitTodoPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandPersonalInductionListActivity extends BaseActivity implements XRecyclerView.LoadingListener, WaitTodoContract.WaitTodoView {

    /**
     * Role and list-type codes. Of these, this class reads only HAVECHECK, which initData compares
     * with the stored role.
     */
    public static final String CHECK = "1";
    public static final String READ  = "2";
    public static final String MYSEND = "3";
    public static final String COPY = "4";
    public static final String HAVECHECK = "5";

    private WaitTodoPresenter presenter;
    private List<WaitTodoModel> todoList;
    private PreferenceOpenHelper preferences;
    private TodoListAdapter adapter;
    /**
     * pageNum counts from 1. onRefresh resets it to 1, and onLoadMore raises it before requesting,
     * so the first load-more asks for page 2.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    public String type;
    /**
     * Set true when a page returns fewer than pageSize items, which shows the no-more footer.
     */
    private boolean noMore;
    /**
     * Set by deleteItem. While true, showMsg shows its message as a toast instead of writing the
     * headcount.
     */
    private boolean deleting;
    @BindView(R.id.todoList)
    public XRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    LinearLayout empty;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.tv_zl)
    TextView tvZl;

    /**
     * 公司id*/
    private String companyId;
    /**
     * 点击的位置*/
    public int positionTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_frag_personal_induction_list);
        // Must run before initData, because initData changes tvZl's visibility.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // initData runs first because it creates the list, the presenter and companyId.
        // initRecycler and the two requests all depend on them.
        initData();
        initToolbar();
        initRecycler();
        loadList(false);
        loadCount();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        todoList = new ArrayList<>();
        presenter = new WaitTodoPresenter(this, this);
        preferences = new PreferenceOpenHelper(this, "user");
        // An explicit company id from the caller wins; otherwise the user's own company is used.
        if(getIntent().hasExtra("company_id")) {
            companyId = getIntent().getStringExtra("company_id");
        } else {
            companyId = CommonUtils.getQy_company_id();
        }

        // The tv_zl entry stays visible only when the stored role is "5" and the company shown is
        // the user's own. A role of "5" viewing another company's id hides it.
        if(!HAVECHECK.equals(preferences.getString("role", "")) || !companyId.equals(CommonUtils.getQy_company_id())) {
            tvZl.setVisibility(View.GONE);
        }
    }


    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TodoListAdapter(this, todoList, true, companyId);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        //刷新样式
        recyclerView.setRefreshProgressStyle(8);
        recyclerView.setLoadingMoreProgressStyle(2);
        //没有更多提示
        recyclerView.getDefaultFootView().setNoMoreHint(getResources().getString(R.string.qy_demand_noMore));

        adapter.setListener(new TodoListAdapter.ItemListener() {
            @Override
            public void onClick(int position, String id, String formid, String title) {
                // Remembered so onActivityResult knows which row to remove when the detail screen
                // returns 1001.
                positionTag = position;
                Intent intent = new Intent(DemandPersonalInductionListActivity.this, MenuActivity.class);
                intent.putExtra("tag", "swdetail");
                intent.putExtra("id", id);
                intent.putExtra("formid", formid);
                intent.putExtra("formName", title);
                intent.putExtra("induction", "induction");
                // onActivityResult checks only resultCode, not this request code.
                startActivityForResult(intent, 3569);
            }

        });

        adapter.setListener(new TodoListAdapter.DelItemListener() {
            @Override
            public void onDel(final int position, final String id, String name) {
                BaseChooseWindow window = new BaseChooseWindow(DemandPersonalInductionListActivity.this,"提示" ,"确定要删除该员工信息吗?");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        todoList.remove(position - 1);
                        adapter.notifyItemRangeRemoved(position, 1);
                        deleteItem(id);
                    }
                });
                window.show();
            }
        });
    }

    private void deleteItem(String id){
        // Makes the next showMsg call, the server's reply to the delete, appear as a toast.
        deleting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("swid", id);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.delSw(requestBody);
    }

    /**
     * @param loadMore 是否刷新或更多
     */
    private void loadList(boolean loadMore) {
        // The loadMore flag is handed to the presenter, which passes it back to showList to choose
        // between replacing and appending.
        Map<String, Object> params = new HashMap<>();
        params.put("companyid", companyId);
        // loadCount sends the same companyid and formid, so the headcount covers the same records.
        params.put("formid", "27");
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.swListByCompany(requestBody, loadMore);
    }

    private void loadCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyid", companyId);
        params.put("formid", "27");
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The count comes back as a string through showMsg, which puts it into the title.
        presenter.swCntByCompany(requestBody);
    }

    @OnClick(R.id.tv_zl)
    public void tv_zl() {
        startActivity(new Intent(this, DemandCompanyListActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1001 drops the row at positionTag, and 1012 reloads from page 1. Both are checked
        // for any request code.
        if (resultCode == 1001) {
            todoList.remove(positionTag);
            adapter.notifyDataSetChanged();
        }
        if (resultCode == 1012) {
            onRefresh();
        }
    }

    @Override
    public void showList(List<WaitTodoModel> list, boolean loadmore) {
        empty.setVisibility(View.GONE);
        // A short page ends paging: with pageSize 10, a page of 7 sets noMore.
        noMore = list.size() < pageSize;
        recyclerView.setNoMore(noMore);
        // A first-page load clears the old rows and ends the refresh spinner; a load-more keeps
        // them and ends the footer spinner.
        if (!loadmore) {
            todoList.clear();
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if(list != null) {
            todoList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTag(WaitTodoModel todo) {
    }

    @Override
    public void showCompanyList(List<CompanyModel> companyList) {
    }

    @Override
    public void showEmpty() {
        // The empty view appears only when nothing is listed; showList hides it again.
        if (todoList.size() < 1) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadList(false);
    }

    @Override
    public void onLoadMore() {
        ++pageNum;
        loadList(true);
    }

    @Override
    public void showMsg(String msg) {
        // Outside a delete, msg is the headcount. The title becomes the company name plus "(N人)",
        // for example "Name(12人)".
        if (deleting){
            ToastUtil.tip(msg);
        }else {
            // The name from the caller's intent wins over the stored company name.
            if (getIntent().hasExtra("companyName")){
                companyName.setText(getIntent().getStringExtra("companyName") + "("+ msg+ "人)");
            }else {
                companyName.setText(preferences.getString("qy_company_name", "") + "("+ msg+ "人)");
            }
        }
    }
}
