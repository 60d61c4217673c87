/*
 * Shows one project manager's profile and the projects they took part in, and lets the user phone
 * or text them or assign them to an order. The host must call setMsg before the view is built,
 * because initView reads ordersId, bidId and userId to send the details and project-list requests
 * through the presenter and to choose the button's label and visibility. The presenter answers
 * through showDetails, showProjectCommentList and onSuccessful. showDetails stores the manager,
 * which the call, message and assign actions need, and each of them does nothing until it is set.
 * Results of the phone and SMS permission requests come back through onRequestPermissionsResult
 * under request codes 233 and 234.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.adapter.PmProjectCommentAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.PmDetailsContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.PmDetailsPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 项目经理详情页面
 */

public class ProjectManagerInfoFragment extends BaseFragment implements PmDetailsContract.PmDetailsView {

    /**
     * Created in initView; every request goes through it, and its results come back through this
     * class's view callbacks.
     */
    private PmDetailsContract.PmDetailsPresenter presenter;

    /**
     * Set by bindDetails when the details arrive; it stays null until then, so the call, message
     * and assign actions do nothing before that.
     */
    private PmModel manager;

    private PreferenceOpenHelper preferences;

    /**
     * Set through setMsg. A null ordersId hides the confirm button, and an empty or null bidId
     * turns it into a plain close button. ordersId and bidId are sent on assignment, and userId
     * keys both lookups.
     */
    private String ordersId;
    private String bidId;
    private String userId;

    Unbinder unbinder;

    //数据
    private List<PmModel> comments;
    //适配器
    private PmProjectCommentAdapter commentAdapter;

    /**
     * The project list is fetched as one page of up to 1000 entries, and no further pages are
     * requested.
     */
    private int pageSize = 1000;

    @BindView(R.id.btn_sure_manager)
    Button btnSureWorker;//联系方式 和指派师傅

    @BindView(R.id.qy_projectManager_img)
    CircleImageView qyProjectManagerImg;//头像

    @BindView(R.id.tv_worker_name)
    TextView tvWorkerName;//名字

    @BindView(R.id.manager_score)
    TextView managerScore;//评分（平均分）

    @BindView(R.id.tv_service)
    TextView tvService;//服务次数，多少单

    /**
     * Not bound by annotation, so it is looked up by hand in initView.
     */
    RecyclerView projectRecycler;//项目经理负责的项目列表

    @BindView(R.id.manager_emptyView)
    TextView managerEmptyView;


    /**
     * Must be called before the view is created, since initView reads these values at once.
     */
    public void setMsg(String ordersId,String bidId,String userId){
        this.ordersId = ordersId;
        this.bidId = bidId;
        this.userId = userId;
    }

    @Override
    public int setResId() {
        return R.layout.qy_project_manager_info;
    }

    @Override
    public void initView(View view) {
        preferences = new PreferenceOpenHelper(getActivity(),"user");
        presenter = new PmDetailsPresenter(getActivity(),this);
        btnSureWorker = (Button) view.findViewById(R.id.btn_sure_manager);
        projectRecycler = (RecyclerView) view.findViewById(R.id.manager_project_recycler);

        // The details request is only sent here; its result arrives later through showDetails.
        requestDetails();

        // With no bid there is nothing to assign, so the button just closes the page.
        if("".equals(bidId) || bidId==null) {
            btnSureWorker.setText("确定");
        }
        //界面显示or隐藏
        if(ordersId==null){
            // Without an order there is nothing to confirm, so the button is hidden.
            btnSureWorker.setVisibility(View.GONE);
        }

        // The adapter must exist before requestCommentList, because showProjectCommentList appends
        // to comments and notifies commentAdapter.
        initRecyclerView();
        requestCommentList();

    }

    private void initRecyclerView(){
        //数据
        comments = new ArrayList<>();
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        projectRecycler.setLayoutManager(layoutManager);
        // The adapter is given the same comments list, so adding to that list and calling
        // notifyDataSetChanged refreshes the rows.
        commentAdapter = new PmProjectCommentAdapter(getActivity(),R.layout.item_project_manager_comment_list,
                comments,null);
        projectRecycler.setAdapter(commentAdapter);
    }

    /**
     * 项目经理负责的项目列表
     */
    private void requestCommentList() {
        // Builds a JSON body with user_id, page_num 1 and page_size 1000, and sends it as UTF-8
        // JSON; the rows arrive in showProjectCommentList.
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("page_num",1);
        params.put("page_size",pageSize);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);
        presenter.getPmProjectCommentList(requestBody);
    }

    /**
     * Asks for this manager's profile by user_id; the answer arrives in showDetails.
     */
    private void requestDetails() {
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);
        presenter.getPmDetails(requestBody);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstanceState) {
        View view = super.onCreateView(inflater, container,onSavedInstanceState);
        // Binds after super builds the view; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears the bound views, so later callbacks find them null.
        unbinder.unbind();
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void onSuccessful(BaseResultModel model) {
        // The assignment was accepted: the toast comes first, and result code 1001 and closing
        // happen only while the fragment is still attached.
        ToastUtil.tip("指派成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(1001);
        getActivity().finish();
    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    @Override
    public void showDetails(PmModel details) {
        // A null field means the views are not bound, for example after onDestroyView, so a late
        // response is dropped.
        if (managerScore == null) {
            return;
        }
        bindDetails(details);
    }

    @Override
    public void showProjectCommentList(List<PmModel> list) {
        // Same guard against a response that arrives after the views were unbound.
        if (managerEmptyView == null) {
            return;
        }
        // An empty result shows the empty-state text. Items are appended to the shared list rather
        // than replacing it.
        if(list.isEmpty()){
            managerEmptyView.setVisibility(View.VISIBLE);
        }
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
    }

    private void bindDetails(PmModel model) {
        // Kept for the later call, message and assign actions.
        manager = model;
        // The avatar is loaded only when a path exists; the path is appended to a fixed server
        // prefix.
        if(model.getHead_path()!=null) {
            Glide.with(getActivity()).load("http://www.server.example/AppServer/"+model.getHead_path())
                    .into(qyProjectManagerImg);
        }

        // Concatenating with an empty string turns the score into text, whatever its type.
        managerScore.setText(""+model.getReview_total());

        tvWorkerName.setText(model.getName());

        // For example, a project_num of 12 shows "曾参与项目(12单)".
        tvService.setText("曾参与项目("+model.getProject_num()+"单)");

    }

    @OnClick(R.id.img_back)
    public void back(){
        getActivity().finish();
    }

    /**
     * 电话联系
     */
    @OnClick(R.id.tv_send_phone)
    public void call(){
        // From API 23 on, CALL_PHONE must be granted at runtime. If it is missing, the request
        // goes out with code 233 and dialing resumes in onRequestPermissionsResult. Older versions
        // dial directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //Android6.0申请权限
            if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED){
                //申请CALL——PHONE权限
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},233);
            }else {
                dialPhone();
            }
        }else {
            dialPhone();
        }
    }

    /**
     * 短信换取联系方式
     */
    @OnClick(R.id.tv_send_mes)
    public void sendMes(){
        // Same pattern for SEND_SMS, with request code 234 resuming in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //Android6.0申请权限
            if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.SEND_SMS)
                    != PackageManager.PERMISSION_GRANTED){
                //申请SEND_SMS权限
                requestPermissions(new String[]{Manifest.permission.SEND_SMS},234);
            }else {
                sendSms();
            }
        }else {
            sendSms();
        }
    }

    /**
     * 确认指派项目经理/确定
     */
    @OnClick(R.id.btn_sure_manager)
    public void sureWorker(){
        // "确定" only closes the page. Any other label, once the details have arrived, asks for
        // confirmation and then submits the assignment of this manager.
        if(btnSureWorker.getText().equals("确定")){
            getActivity().finish();
        }else if (manager != null) {
            // Asks for confirmation naming the manager, and only the confirm action submits.
            BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(),"提示","确认要指派"+manager.getName()+"吗？");
            chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    submitSureWorker();
                }
            });
            chooseWindow.show();
        }
    }
    private void submitSureWorker() {
        // Builds a JSON body with ordersid and bid_id; the presenter reports success through
        // onSuccessful.
        Map<String,Object> params = new HashMap<>();
        params.put("ordersid",ordersId);
        params.put("bid_id",bidId);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);
        presenter.sureProvider(requestBody);
    }

    //重写权限回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match those passed in call and sendMes. A grant continues the interrupted
        // action, and a refusal shows a hint to enable the permission in app settings.
        switch (requestCode){
            case 233:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    LogUtil.v("aria","已开通电话权限");
                    dialPhone();
                }else {
                    CommonUtil.showToast(MainApp.getContext(),"很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
                }
                break;

            case 234:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    LogUtil.v("aria","已开通短信权限");
                    sendSms();
                }else {
                    CommonUtil.showToast(MainApp.getContext(),"很遗憾你把短信权限禁用了,请手动在应用设置中开启!");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void dialPhone() {
        // Nothing to dial before the details have arrived.
        if (manager == null) {
            return;
        }
        BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "拨打电话",manager.getMobile());
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+manager.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        chooseWindow.show();
    }


    private void sendSms(){
        // Nothing to message before the details have arrived.
        if (manager == null) {
            return;
        }
        BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "发送信息",manager.getMobile());
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // An smsto URI opened with ACTION_VIEW starts a messaging app addressed to the
                // number, and the user still writes and sends the text.
                Uri smsToUri = Uri.parse("smsto:"+manager.getMobile());
                Intent intent = new Intent(Intent.ACTION_VIEW,smsToUri);
                startActivity(intent);
            }
        });
        chooseWindow.show();
    }
}
