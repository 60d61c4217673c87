/*
 * Shows one service project's name, problem text and images. startAction puts the ordersid into
 * the intent. onCreate binds the views and calls loadDetails, which sends {"ordersid": ...} as
 * JSON to ServiceProjectPresenter.getServiceProjectDetails. The reply reaches showDetails, which
 * fills the text views and builds a horizontal image strip. Every other view callback is empty, so
 * a failure leaves the screen blank.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.adapter.CompanyCertificateAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.ServiceProjectContract;
import com.garvoro.dd.qy.demand.model.ServiceProjectModel;
import com.garvoro.dd.qy.demand.presenter.ServiceProjectPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *服务项目 服务项目详情
 */

public class DemandServiceDetails extends BaseActivity implements ServiceProjectContract.ServiceProjectView {

    @BindView(R.id.qy_demand_serviceDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.demand_service_title)
    TextView title;
    @BindView(R.id.demand_service_content)
    TextView content;
    @BindView(R.id.demand_serviceImgs_recycler)
    RecyclerView recyclerView;

    /**
     * The way in: it puts the ordersid under the key that loadDetails reads back.
     */
    public static void  startAction(Context context, String ordersid){
        Intent intent = new Intent(context, DemandServiceDetails.class);
        intent.putExtra("ordersid", ordersid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_service_detail);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        // Binding happens before loadDetails, so the views exist by the time showDetails writes to
        // them.
        ButterKnife.bind(this);
        loadDetails();
        setupToolbar();
    }

    private void setupToolbar(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadDetails() {
        // The presenter is local and not kept; it is not used again after this request.
        ServiceProjectPresenter presenter = new ServiceProjectPresenter(this, this);
        HashMap<String, Object> paramMap = new HashMap<>();

        // Gives null if the activity was started without the "ordersid" extra.
        paramMap.put("ordersid", getIntent().getStringExtra("ordersid"));

        Gson gson = new Gson();
        String json = gson.toJson(paramMap);
        LogUtil.e("json", json);
        //创建okhttp 的请求参数
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);

        presenter.getServiceProjectDetails(body);
    }

    /**
     * Text is always set, while images are only built when the model has an image list.
     */
    private void fillProject(ServiceProjectModel model) {
        title.setText(model.getProject_name());
        content.setText(model.getProblem());
        if (model.getImgs() != null){
            showImages(model.getImgs());
        }
    }

    /**
     * Builds two parallel lists in which index i of both comes from the same MediaModel. For
     * example, two images give localPath [p0, p1] and orgPath [o0, o1]. A fresh adapter replaces
     * any earlier one on each call.
     */
    private void showImages(List<MediaModel> imgs) {
        List<String> localPath = new ArrayList<>();
        ArrayList<String> orgPath = new ArrayList<>();

        for (MediaModel model:imgs){
            localPath.add(model.getPath());
            orgPath.add(model.getOrg_path());
        }

        //显示图片
        CompanyCertificateAdapter adapter = new CompanyCertificateAdapter(this,R.layout.qy_demand_company_baseinfo_item,localPath,orgPath,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {

    }

    /**
     * Empty, so errors leave the title, content and images unchanged.
     */
    @Override
    public void onFaild(String error) {

    }

    @Override
    public void LoadComplete(boolean loadMore) {

    }

    @Override
    public void showList(List<ServiceProjectModel> projectModels) {

    }

    @Override
    public void showDetails(ServiceProjectModel projectModel) {
        fillProject(projectModel);
    }
}
