/*
 * Lets the user approve or reject an item by ticking one of two check boxes, typing a description,
 * attaching pictures and, where allowed, choosing a next approver. Pictures enter imagePaths
 * through the picture view's add/remove callbacks and through the camera branch of
 * onActivityResult. On submit, all pictures are uploaded first with UpLoadUtils. The media ids
 * that come back are then sent as one JSON body through TransactionManagerPresenter.approval,
 * together with the approval id from the launching intent, the result, the text and nextUserId.
 * The presenter answers through showMsg, which closes the loading dialog, sets result 1001 and
 * finishes.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalApprove extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TransactionManagerContract.TransactionManagerView {
    @BindView(R.id.qy_demand_checkApply_edit)
    EditText qyDemandCheckApplyEdit;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.qy_radiao_pass)
    CheckBox qyRadiaoPass;
    @BindView(R.id.qy_radiao_refuse)
    CheckBox qyRadiaoRefuse;
    @BindView(R.id.qy_demand_checkApply_commitBtn)
    Button qyDemandCheckApplyCommitBtn;
    @BindView(R.id.qy_checK_chooseNext)
    LinearLayout qyChecKChooseNext;

    private PictureRecyclerView pictureRecyclerView;
    private List<String> imagePaths;
    private Dialog loadingDialog;
    /**
     * Sent as sp_jg; it is changed only in onCheckedChanged, where the index of the ticked box
     * picks the value (index 0, the pass box, gives "1").
     */
    private String approvalResult = "1";  //审批结果 1.通过 0.拒绝
    private PreferenceOpenHelper preferences;
    /**
     * Stays null until a person is accepted in onActivityResult; submitApproval puts it into the
     * request as next_userid whatever its value.
     */
    private String nextUserId=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_checkapply);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        // Order matters: bind must run before initViews, which uses the bound check boxes.
        // initViews must run before initPictures, which uses pictureRecyclerView and imagePaths
        // created there.
        initViews();
        initToolbar();
        initPictures();
    }

    private void initViews() {
        preferences = new PreferenceOpenHelper(this, "user");
        pictureRecyclerView=(PictureRecyclerView)this.findViewById(R.id.qy_demand_checkApplyRecycler);
        imagePaths=new ArrayList<>();
        qyRadiaoPass.setOnCheckedChangeListener(this);
        qyRadiaoRefuse.setOnCheckedChangeListener(this);
        // With role "8" the next-approver row is hidden from the start, and onCheckedChanged keeps
        // it hidden for that role.
        if("8".equals(preferences.getString("role",""))) {
            qyChecKChooseNext.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initPictures(){
        pictureRecyclerView.initPicture(this,9);
        pictureRecyclerView.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {
            @Override
            public void addPictures(ImageMultipleResultEvent imageMultipleResultEvent) {
                // Each picked item's original path is appended in the order returned.
                // removePictures deletes by index, so imagePaths must stay in the same order as
                // the pictures the view shows.
                for (MediaBean media : imageMultipleResultEvent.getResult()) {
                    imagePaths.add(media.getOriginalPath());
                }
            }

            @Override
            public void removePictures(int position) {
                imagePaths.remove(position);
            }
        });
    }
    @OnClick(R.id.qy_checK_chooseNext)
    public void chooseNext(){
        // Hides the soft keyboard first, since the description field may still hold focus when the
        // chooser opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        Intent toChoose=new Intent(this, ChooseReciveWindow.class);
        toChoose.putExtra("kind","2");
        // The chooser's answer comes back in onActivityResult under request code 2019.
        startActivityForResult(toChoose,2019);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 from the chooser counts. If the chosen person's userid equals the
        // current user's id, a toast is shown and both the label and nextUserId keep their old
        // values.
        if(requestCode==2019&&resultCode==1001){
            PmModel model=(PmModel) data.getSerializableExtra("model");
            if(CommonUtils.getUserId().equals(model.getUserid())){
                ToastUtil.tip("无法选择自己为审批人！");
                return;
            }
            // Relies on the row's first child being a TextView; the label becomes the prefix plus
            // the chosen person's name.
            TextView text = (TextView) qyChecKChooseNext.getChildAt(0);
            text.setText("下级审批人："+model.getName());
            nextUserId=model.getUserid();
        }
        //相机拍摄
        if(19001==requestCode&&RESULT_OK==resultCode){
            LogUtil.e("data",RxGalleryFinalApi.fileImagePath.getPath());
            String path=RxGalleryFinalApi.fileImagePath.getPath();
            imagePaths.add(path);
            pictureRecyclerView.notifyChanged(path);
        }

    }
    @OnClick(R.id.qy_demand_checkApply_commitBtn)
    public void commitOnClick() {
        if(approvalResult==null){
            ToastUtil.tip("请选择通过或拒绝");
            return;
        }
        // Only a zero-length description blocks submission; text made only of spaces passes.
        if(qyDemandCheckApplyEdit.getText().toString().isEmpty()){
            ToastUtil.tip("请填写验收情况");
            return;
        }
        // When the launching intent carries check_type "2" and the result is pass, a confirmation
        // window opens and the upload starts only on sureBack. Every other case uploads at once.
        if("2".equals(getIntent().getStringExtra("check_type"))&&approvalResult=="1"){
            BaseChooseWindow baseChooseWindow=new BaseChooseWindow(this,"确认验收",getResources().getString(R.string.tip_sure_acceptance));
            baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    uploadImagesAndSubmit();
                }
            });
            baseChooseWindow.show();
        }else{
            uploadImagesAndSubmit();
        }
    }

    private void uploadImagesAndSubmit() {
        // The dialog stays up until showMsg or the upload's onFail dismisses it.
        loadingDialog=new LoadingDialog(this,false,"正在提交...");
        loadingDialog.show();
        // The upload runs before anything is submitted. On success getMediaId passes the ids,
        // which may be null as annotated, to submitApproval. On failure the message is toasted,
        // the dialog closes and no approval is sent.
        new UpLoadUtils(this).upLoadImages(imagePaths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> mediaIds) {
                submitApproval(mediaIds);
            }

            @Override
            public void onFail(String s) {
                ToastUtil.tip(s);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 提交审核申请
     */
    private void submitApproval(List<String> mediaIds) {
        PreferenceOpenHelper preference=new PreferenceOpenHelper(this,"user");
        TransactionManagerPresenter managerPresenter=new TransactionManagerPresenter(this,this);

        // Keys of the request body: approvalid comes from the launching intent, imgs is the media
        // id list from the upload and next_userid is the chosen approver.
        Map<String,Object> params=new HashMap<>();
        params.put("approvalid",getIntent().getStringExtra("approvalid"));
        params.put("sp_jg",approvalResult);
        params.put("sp_detail",qyDemandCheckApplyEdit.getText().toString());
        params.put("imgs",mediaIds);
        params.put("next_userid",nextUserId);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        managerPresenter.approval(body);
    }

    //两个审批选项的变化监听
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Makes the two boxes act like radio buttons by matching the changed box to the array
        // through its label text. setChecked inside the listener calls it again, but only on a
        // real state change, so the recursion ends. Example: with pass ticked, tapping refuse runs
        // the loop, and pass.setChecked(false) re-enters with isChecked false, skips the loop and
        // only updates the row. refuse.setChecked(true) is then a no-op and approvalResult becomes
        // "0". Unticking a box leaves approvalResult as it was.
        CheckBox [] radiaos={qyRadiaoPass,qyRadiaoRefuse};
        if(isChecked){
            for (int i = 0; i <radiaos.length ; i++) {
                if(radiaos[i].getText().toString().equals(buttonView.getText())){
                    radiaos[i].setChecked(true);
                    //1：同意 0：拒绝
                    approvalResult=i==0?"1":"0";
                    LogUtil.e("sp",approvalResult);
                }else{
                    radiaos[i].setChecked(false);
                }
            }
        }
        // The next-approver row is shown only while pass is ticked and the stored role is not "8";
        // any other state hides it.
        if(qyRadiaoPass.isChecked()&&(!"8".equals(preferences.getString("role",""))) ){
            qyChecKChooseNext.setVisibility(View.VISIBLE);
        }else{
            qyChecKChooseNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void showList(List<InternalTransactionModel> dataList, boolean isLoadMore) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMsg(String msg) {
        // The msg argument is not shown; a fixed success toast is used instead. Result code 1001
        // tells the launching screen that the approval went through.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "提交成功");
        setResult(1001);
        finish();
    }

    @Override
    public void showDetail(Object detailObj) {

    }

    @Override
    public void showViewList(List<SwListModel> dataList) {

    }
}
