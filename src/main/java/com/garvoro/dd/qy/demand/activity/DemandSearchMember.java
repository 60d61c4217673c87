/*
 * Searches a company's members by keyword and lists the matches. A keyword typed into searchEdit
 * is taken either by the keyboard action or by the searchProject click, and is packed with the
 * company id from the launching intent into a JSON body. That body goes to
 * DeptManagerPresenter.employeeListByFilter, and the matches come back through showMemberList.
 * showMemberList refills the members list that memberListAdapter shows, or shows the empty
 * placeholder. Tapping a member opens DemandEmployeeMsg for a result.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.DeptMemberListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 成员搜索
 */
public class DemandSearchMember extends BaseActivity implements DeptManagerContract.DeptManagerView {
    @BindView(R.id.search_bar_icon)
    ImageView searchBarIcon;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchMemberList)
    RecyclerView searchMemberList;
    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.searchProject)
    TextView searchProject;
    @BindView(R.id.searchToolbar)
    Toolbar searchToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private DeptMemberListAdapter memberListAdapter;
    /**
     * The same list object is handed to memberListAdapter in setupRecyclerView, and showMemberList
     * refills it in place instead of reassigning it.
     */
    private List<PmModel> members;
    /**
     * Created in setupSearch with this activity as both context and view, so its results arrive
     * through the DeptManagerView callbacks below.
     */
    private DeptManagerPresenter presenter;
    private String companyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_search_member);
        // Binding comes right after setContentView, because the views must exist for the lookups,
        // and every setup call below reads the bound fields.
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);

        // setupSearch must come before setupRecyclerView, because it creates members; in the other
        // order the adapter would be given a null list.
        setupSearch();
        setupToolbar();
        setupRecyclerView();


    }

    private void setupSearch() {

        members = new ArrayList<>();
        presenter = new DeptManagerPresenter(this, this);
        // Read once here and sent with every search as "companyid".
        companyId = getIntent().getStringExtra("company_id");

        // Handles any editor action, such as the keyboard's search or done key, with the same
        // empty check as the searchProject click.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                String query = searchEdit.getText().toString();

                if (TextUtils.isEmpty(query)) {
                    ToastUtil.tip("请输入关键字");
                } else {
                    searchMembers(query);
                }

                // Returning true marks the action as handled, whether or not a search was started.
                return true;
            }
        });


    }


    private void setupToolbar() {
        searchToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the members list, which starts empty and fills once a search returns.
        memberListAdapter = new DeptMemberListAdapter(this, members, false, null);
        searchMemberList.setLayoutManager(linearLayoutManager);
        searchMemberList.setAdapter(memberListAdapter);

        searchMemberList.setNestedScrollingEnabled(false);
        //模块机构成员点击进入编辑页面
        memberListAdapter.setMemberEditListener(new DeptMemberListAdapter.MemberEditListener() {
            @Override
            public void onClick(String userid, boolean canEdit) {
                Intent intent = new Intent(DemandSearchMember.this, DemandEmployeeMsg.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("edit", "edit");
                intent.putExtra("canEdit", canEdit);
                // Opens the member's detail screen with request code 5369, passing the id, the
                // fixed "edit" marker and the edit permission reported by the adapter.
                startActivityForResult(intent, 5369);
            }
        });
    }

    /**
     * Builds the request body from two keys, for example companyId "c1" and query "li" give
     * {"companyid":"c1","keyword":"li"}. A HashMap is used, so the key order in the JSON is not
     * fixed. The matches are shown when the presenter calls showMemberList.
     */
    private void searchMembers(String query) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("companyid", companyId);
        paramMap.put("keyword", query);

        Gson gson = new Gson();
        String json = gson.toJson(paramMap);
        LogUtil.e("json", json);
        //创建okhttp 的请求参数
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);

        // No list is cleared here, so the previous results stay on screen until the new ones
        // arrive.
        presenter.employeeListByFilter(body);
    }


    /**
     * Bound by the view binding through a debounced listener, and repeats the editor-action check:
     * an empty keyword shows a tip and sends nothing.
     */
    @OnClick(R.id.searchProject)
    public void searchProject() {
        String query = searchEdit.getText().toString();

        if (TextUtils.isEmpty(query)) {
            ToastUtil.tip("请输入关键字");
        } else {
            searchMembers(query);
        }
    }

    /**
     * Empty, so any message the presenter passes here is not shown to the user.
     */
    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showDeptList(List<DeptModel> deptModelList) {

    }

    @Override
    public void showMemberList(List<PmModel> pmModelList) {
        // On a null or empty result members is cleared and the placeholder is shown.
        if (pmModelList != null && pmModelList.size() != 0) {
            // With a non-empty result, the placeholder is hidden and the old rows are replaced by
            // the new ones in a single refresh.
            ll_empty.setVisibility(View.GONE);
            members.clear();
            members.addAll(pmModelList);
            memberListAdapter.notifyDataSetChanged();
        } else {
            //显示缺省图
            members.clear();
            memberListAdapter.notifyDataSetChanged();
            ll_empty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showDetail(DeptModel deptModel) {

    }

    @Override
    public void showOrderid(double orderid) {

    }
}
