/*
 * Shows one work report, looked up by the "reportid" extra, and lets its author edit or delete it.
 * onCreate binds the views and calls loadDetail, which creates the presenter and requests the
 * detail. The presenter answers through showDetail, and bindReport then fills the text fields, the
 * recipient grid and the edited notice. bindReport also marks the report read for the current user
 * when that user is an unread recipient, and shows the edit/delete bar only to the author. Every
 * other presenter outcome arrives in showTip, which treats the read acknowledgement differently
 * from all other messages.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.adapter.RecivePeopleAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.presenter.WorkReportPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandWorkReportDetail extends BaseActivity  implements WorkReportContract.WorkReportView{

    @BindView(R.id.detail_reportTime)
    TextView detailReportTime;
    @BindView(R.id.detail_todyTask)
    TextView detailTodyTask;
    @BindView(R.id.detail_finishWork)
    TextView detailFinishWork;
    @BindView(R.id.detail_noFinishWork)
    TextView detailNoFinishWork;
    @BindView(R.id.detail_needHelpWork)
    TextView detailNeedHelpWork;
    @BindView(R.id.detail_recivePeople)
    RecyclerView addRecivePeople;

    private RecivePeopleAdapter recivePeopleAdapter;

    @BindView(R.id.report_editor_msg)
    TextView editorMsg;   //修改了日报提示msg
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_reportDetail_toolbar)
    Toolbar qyReportDetailToolbar;

    private WorkReportPresenter presenter;
    /**
     * The last report shown, which reportEditor hands to the editor; it stays null until the first
     * detail arrives.
     */
    private WorkReportModel report;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_work_report_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initToolbar();
            // Also creates the presenter that deleteReport and markRead use, so it has to run
            // before either of them.
            loadDetail();
    }

    private void showRecivePeople(List<PmModel> members) {
        // Four recipients per row, so nine members fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        addRecivePeople.setLayoutManager(layoutManager);
        recivePeopleAdapter = new RecivePeopleAdapter(this,members,members.size(),false);
        addRecivePeople.setAdapter(recivePeopleAdapter);
    }

    private void loadDetail() {
        // A new presenter is created on every load, including each reload after a 1001 result.
        presenter = new WorkReportPresenter(this,this);
        Map<String ,String> map=new HashMap<>();
        map.put("reportid",getIntent().getStringExtra("reportid"));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getReportDetail(body);
    }

    private void initToolbar() {
        qyReportDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void bindReport(WorkReportModel model) {
        report =model;
        tvToolbarTitle.setText(model.getName() + "的日报");
        detailReportTime.setText(model.getReport_date());
        detailTodyTask.setText(model.getTask_content());
        detailFinishWork.setText(model.getFinish_desc());
        detailNoFinishWork.setText(model.getUnfinish_desc());
        detailNeedHelpWork.setText(model.getNeed_desc());
        // Only an updatemk equal to 1 shows the edited notice.
        if(model.getUpdatemk()==1){
            editorMsg.setVisibility(View.VISIBLE);
            // Drops the last three characters of updatetm; a 19-character value is shown as its
            // first 16 characters.
            editorMsg.setText("重新修改于"+model.getUpdatetm().substring(0,model.getUpdatetm().length()-3));
        }
        showRecivePeople(model.getMembers());
        // A report is marked read only through the current user's own entry whose read_status is
        // "0". The literal is on the left of equals, so a null status simply fails the test.
        for(PmModel pmModel:model.getMembers()){
            if(pmModel.getUserid().equals(CommonUtils.getUserId()) && "0".equals(pmModel.getRead_status())){
                markRead(model.getReportid());
            }

        }
        // Edit and delete are offered only when the report's author is the current user.
        if(model.getUserid().equals(CommonUtils.getUserId())){
            ll_dispose.setVisibility(View.VISIBLE);
        }else{
            ll_dispose.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.ll_dispose)
    LinearLayout ll_dispose;
    /**
     * Deletion goes through a confirmation window, and only its confirm callback sends the
     * request.
     */
    @OnClick(R.id.report_del)
    public void reportDel(){
        BaseChooseWindow baseChooseWindow=new BaseChooseWindow(this,"删除日报","确定要删除该日报吗？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteReport();
            }
        });
        baseChooseWindow.show();
    }

    private void deleteReport() {
        Map<String ,String> map=new HashMap<>();
        // Deletes by the id from the launching Intent, not the id of the loaded report.
        map.put("reportid",getIntent().getStringExtra("reportid"));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.delReport(body);
    }

    /**
     * The body carries both userid and reportid, so the read mark applies to this user's entry
     * only.
     */
    private void markRead(String reportid) {
        Map<String ,String> map=new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        map.put("reportid",reportid);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.setRead(body);
    }

    @OnClick(R.id.report_editor)
    public void reportEditor(){
        DemandAddWorkReport.gotoAddWorkReport(this,report);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning 1001 triggers a full reload of the detail; the request code
        // is not checked.
        if(resultCode==1001){
            loadDetail();
        }
    }

    @Override
    public void showList(boolean isLoadMore, List<WorkReportModel> data) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(WorkReportModel model) {
        bindReport(model);
    }

    @Override
    public void showReciveList(List<PmModel> data) {

    }

    @Override
    public void showTip(String errMsg) {
        // "read" only records result 1001 and keeps the detail open. Any other message is toasted,
        // also records 1001, and closes the screen.
        if("read".equals(errMsg)){
            setResult(1001);
        }else{
            ToastUtil.tip(errMsg);
            setResult(1001);
            finish();
        }
    }
}
