/*
 * Shows the paged list of replies for one check item and lets the assigned approver reply. The
 * check item arrives as the Serializable "model" extra. onCreate binds views, then initPresenter
 * reads the model and creates replyList and the presenter. initRecycler wraps that same list in an
 * adapter, and loadReplyList requests page one. showList replaces or appends rows depending on
 * whether a load-more was asked for. A reply opens DemandCheckApply, and a 1001 result from it
 * reloads page one and passes 1001 on to this screen's caller.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.qy.demand.adapter.CheckReplyListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.AcceptApplyContract;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.presenter.AcceptApplyPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCheckReplyList extends BaseActivity implements XRecyclerView.LoadingListener, AcceptApplyContract.AcceptApplyView {

    @BindView(R.id.qy_check_replyList_toolBar)
    Toolbar checkReplyToolbar;
    @BindView(R.id.check_replyList_recycler)
    XRecyclerView checkReplyListRecycler;
    @BindView(R.id.qy_check_replylist_replyBtn)
    Button qyCheckReplylistReplyBtn;
    private AcceptApplyContract.AcceptApplyPresenter presenter;
    private List<AcceptApplyModel> replyList;
    private CheckReplyListAdapter adapter;
    private AcceptApplyModel checkModel;
    /**
     * Pages are 1-based and hold 5 rows; onRefresh resets pageNum to 1, and onLoadMore advances it
     * before requesting.
     */
    private int pageNum = 1, pageSize = 5;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    /**
     * Starts the screen with request code 2666, putting the check model, project name and provider
     * flag into the Intent.
     */
    public static void startAction(Activity activity, AcceptApplyModel checkModel, String name,boolean isProvider) {
        Intent intent = new Intent(activity, DemandCheckReplyList.class);
        intent.putExtra("model", checkModel);
        intent.putExtra("project_name", name);
        intent.putExtra("isprovider",isProvider);
        activity.startActivityForResult(intent, 2666);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_check_replylist);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        initToolbar();
        // initPresenter must run before initRecycler, because the adapter wraps the replyList it
        // creates. It must also run before loadReplyList, which needs checkModel and the
        // presenter.
        initPresenter();
        initRecycler();
        loadReplyList(false);
    }

    private void loadReplyList(boolean isLoadMore) {
        HashMap<String, Object> map = new HashMap<>();
        // The body has the form {"checkid":…, "page_num":1, "page_size":5}.
        map.put("checkid", checkModel.getCheckid());
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // isLoadMore goes through the presenter and comes back in showList, where it decides
        // append versus replace.
        presenter.getCheckReplyList(body, isLoadMore);
    }

    private void initPresenter() {
        presenter = new AcceptApplyPresenter(DemandCheckReplyList.this, this);
        replyList = new ArrayList<>();
        // The cast matches startAction, which stores the model under "model".
        checkModel = (AcceptApplyModel) getIntent().getSerializableExtra("model");
        // only the assigned approver may reply while the check is still unapproved
        if (checkModel.getSp_jg().equals("未审批")) {
            if (CommonUtil.getUserId().equals(checkModel.getSp_user_id())) {
                qyCheckReplylistReplyBtn.setVisibility(View.VISIBLE);
            } else {
                qyCheckReplylistReplyBtn.setVisibility(View.GONE);
            }
        }
        else{
            qyCheckReplylistReplyBtn.setVisibility(View.GONE);
        }
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        checkReplyListRecycler.setLayoutManager(manager);
        // The adapter shares the replyList instance, so showList edits that list in place and
        // calls notifyDataSetChanged. Assigning a new list to the field would leave the adapter on
        // the old one.
        adapter = new CheckReplyListAdapter(this, R.layout.qy_check_reply_item, replyList, null);
        checkReplyListRecycler.setAdapter(adapter);
        checkReplyListRecycler.setLoadingListener(this);
        checkReplyListRecycler.setPullRefreshEnabled(true);
        checkReplyListRecycler.setLoadingMoreEnabled(true);
        checkReplyListRecycler.setRefreshProgressStyle(8);
        checkReplyListRecycler.setLoadingMoreProgressStyle(2);
        checkReplyListRecycler.getDefaultFootView().setLoadingHint(getResources().getString(R.string.qy_demand_loading));
    }

    private void initToolbar() {
        checkReplyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.qy_check_replylist_replyBtn)
    public void checkBtnOnClick() {
        Intent intent = new Intent(this, DemandCheckApply.class);
        intent.putExtra("checkid", checkModel.getCheckid());
        intent.putExtra("check_type", checkModel.getCheck_type());
        intent.putExtra("project_name", getIntent().getStringExtra("project_name"));
        // This reuses request code 2666; onActivityResult acts on the result code alone.
        startActivityForResult(intent, 2666);
    }

    @Override
    public void onSuccessful(BaseResultModel result) {

    }

    @Override
    public void onFaild(String string) {
        // Both indicators are stopped because the failed request may have been a refresh or a
        // load-more.
        checkReplyListRecycler.refreshComplete();
        checkReplyListRecycler.loadMoreComplete();
        ToastUtil.tip(string);
    }

    @Override
    public void showList(List<AcceptApplyModel> list, boolean isLoadMore) {
        checkReplyListRecycler.refreshComplete();
        checkReplyListRecycler.loadMoreComplete();
        // A refresh clears the old rows before adding, while a load-more appends: page 2 adds up
        // to 5 rows after the first 5.
        if (!replyList.isEmpty() && !isLoadMore) replyList.clear();
        replyList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void LoadComplete(boolean isShow) {

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadReplyList(false);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadReplyList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 means a reply was stored. It is forwarded to this screen's caller, and the list
        // reloads from page 1.
        if (resultCode == 1001) {
            setResult(1001);
            pageNum = 1;
            loadReplyList(false);
        }

    }
}
