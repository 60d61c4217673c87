/*
 * Shows a read-only vertical list of the reply records for one work order and, optionally, a
 * button for adding a reply. A caller starts it with startAction, which puts the list, the order
 * id and a flag into extras and waits for a result under REQUEST_CODE. onCreate binds the views,
 * then initRecycler reads those extras back to fill the adapter and show or hide the button. The
 * button opens the reply screen for the same order id, and a 1001 result from any child screen is
 * passed back to the caller before this screen closes.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.WorkLogReplyListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.model.WorkLogModel;

import java.io.Serializable;
import java.util.List;

/**
 *  工单回复记录
 */

public class DemandWorkLogReplyList extends BaseActivity {
    private List<WorkLogModel.ListHrBean> replyList;
    private WorkLogReplyListAdapter replyListAdapter;
    @BindView(R.id.qy_worklog_replyList_toolBar)
    Toolbar qyWorklogReplyListToolBar;

    @BindView(R.id.worklog_replyList_recycler)
    RecyclerView worklogReplyListRecycler;

    @BindView(R.id.qy_worklog_replylist_replyBtn)
    Button qyWorklogReplylistReplyBtn;
    private PreferenceOpenHelper userPrefs;
    /**
     * Request code that startAction launches this screen under, so the caller can tell this result
     * apart in its own onActivityResult.
     */
    public static int REQUEST_CODE = 1336;

    /**
     *
     * @param mContext
     * @param replyList 回复记录
     * @param worklogId  工单id
     */
    public static void startAction(Activity mContext, List<WorkLogModel.ListHrBean> replyList, String worklogId, boolean position) {
        // The list travels as a Serializable extra, so the cast throws ClassCastException at
        // runtime if the caller passes a List implementation that is not Serializable. The boolean
        // argument travels as the "position" extra and only decides whether the reply button is
        // shown.
        Intent intent = new Intent(mContext, DemandWorkLogReplyList.class);
        intent.putExtra("model", (Serializable) replyList);
        intent.putExtra("worklog_id",worklogId);
        intent.putExtra("position",position);
        mContext.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_worklog_reply_list);
        // Views must be bound before initRecycler and initToolbar run, because both use the bound
        // fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        initRecycler();
        initToolbar();
    }

    private void initToolbar() {
        qyWorklogReplyListToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecycler() {
        userPrefs = new PreferenceOpenHelper(this, "user");
        userPrefs.getString("role", "");
        // Unchecked cast of the extra written by startAction; the adapter receives this same list.
        replyList = (List<WorkLogModel.ListHrBean>) getIntent().getSerializableExtra("model");
        replyListAdapter = new WorkLogReplyListAdapter(this, R.layout.qy_worklog_replylist_item, replyList, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        worklogReplyListRecycler.setLayoutManager(layoutManager);
        worklogReplyListRecycler.setAdapter(replyListAdapter);

        //显示回复按钮
        if(getIntent().getBooleanExtra("position",false)){
            qyWorklogReplylistReplyBtn.setVisibility(View.VISIBLE);
        }else{
            qyWorklogReplylistReplyBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.qy_worklog_replylist_replyBtn)
    public void replyOnClick() {
        DemandWorkLogReply.startAction(this,getIntent().getStringExtra("worklog_id"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A 1001 from any child screen is
        // forwarded with setResult(1001) and this list closes.
        if(1001==resultCode){
            setResult(1001);
            finish();
        }
    }
}
