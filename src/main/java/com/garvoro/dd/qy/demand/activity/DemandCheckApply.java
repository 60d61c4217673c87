/*
 * Collects an acceptance decision: pass or refuse through two checkboxes that act as one choice, a
 * required description, optional photos from the picker or camera, and, on pass unless the role is
 * "8", a next approver. Submitting validates, asks for confirmation when the "check_type" extra is
 * "2" and the choice is pass, then shows a loading dialog. It uploads imagePaths through
 * UpLoadUtils and posts JSON with the returned media ids through AcceptApplyPresenter.
 * onSuccessful returns 1001 and finishes; onFaild or a failed upload dismisses the dialog and
 * stays on screen. imagePaths is kept in step with the picture grid by the picker callbacks and
 * the camera result.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.AcceptApplyContract;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.presenter.AcceptApplyPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.ChooseCompanyMemberWindow;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/***
 * 验收申请
 */
public class DemandCheckApply extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AcceptApplyContract.AcceptApplyView {

    @BindView(R.id.qy_demand_checkApply_edit)
    EditText qyDemandCheckApplyEdit;
    @BindView(R.id.qy_demand_checkApply_commitBtn)
    Button qyDemandCheckApplyCommitBtn;
    @BindView(R.id.qy_radiao_pass)
    CheckBox qyRadiaoPass;
    @BindView(R.id.qy_radiao_refuse)
    CheckBox qyRadiaoRefuse;
    @BindView(R.id.qy_checK_chooseNext)
    LinearLayout qyChecKChooseNext;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;

    /**
     * Starts at "1", pass, so a value exists before any checkbox is tapped; onCheckedChanged
     * switches it between "1" and "0".
     */
    private String checkResult = "1";
    private PictureRecyclerView imagesRecycler;
    /**
     * Local file paths in grid order; removePictures deletes by grid index, so every addition to
     * the grid must also be appended here.
     */
    private List<String> imagePaths;
    private Dialog loadingDialog;
    /**
     * Stays null unless a member is picked; it is sent as sp_user_id either way.
     */
    private String nextApproverId = null;
    private PreferenceOpenHelper userPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_checkapply);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // initViews uses the bound checkboxes and layout, so binding must come first.
        ButterKnife.bind(this);
        initViews();
        initToolbar();
        initImagePicker();
    }

    private void initViews() {
        userPrefs = new PreferenceOpenHelper(this, "user");
        // Not bound through an annotation; it is found by hand after setContentView.
        imagesRecycler = (PictureRecyclerView) findViewById(R.id.qy_demand_checkApplyRecycler);
        imagePaths = new ArrayList<>();
        qyRadiaoPass.setOnCheckedChangeListener(this);
        qyRadiaoRefuse.setOnCheckedChangeListener(this);
        // Role "8" never sees the next-approver row, from the start and in onCheckedChanged.
        if ("8".equals(userPrefs.getString("role", ""))) {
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

    private void initImagePicker() {
        // The grid is set up with 9 and gets a listener that mirrors its changes into imagePaths.
        imagesRecycler.initPicture(this, 9);
        imagesRecycler.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {
            @Override
            public void addPictures(ImageMultipleResultEvent imageMultipleResultEvent) {
                List<MediaBean> mediaBeanList = imageMultipleResultEvent.getResult();
                // Each picked image is appended by its original path; picking 2 with 1 already
                // present gives 3 paths.
                for (MediaBean bean : mediaBeanList) {
                    imagePaths.add(bean.getOriginalPath());
                }
            }

            @Override
            public void removePictures(int i) {
                // The index comes from the grid; removing the second picture removes imagePaths
                // index 1.
                imagePaths.remove(i);
            }
        });
    }

    @OnClick(R.id.qy_checK_chooseNext)
    public void chooseNext() {
        // The member list is scoped to the stored "companyid".
        ChooseCompanyMemberWindow chooseMemberWindow = new ChooseCompanyMemberWindow(this, userPrefs.getString("companyid", ""));
        chooseMemberWindow.setListener(new ChooseCompanyMemberWindow.KindItemListener() {
            @Override
            public void kindOnClick(String kindId, String kindName) {
                String userId = CommonUtils.getUserId();
                // Picking oneself is refused with a toast, and any earlier choice stays.
                if (kindId.equals(userId)) {
                    ToastUtil.tip("不可选择本人");
                    return;
                }
                // The label is taken as the layout's first child, so the layout must keep a
                // TextView at index 0 or the cast fails.
                TextView txt = (TextView) qyChecKChooseNext.getChildAt(0);
                txt.setText("下级审批人：" + kindName);
                nextApproverId = kindId;
            }
        });
        chooseMemberWindow.show();
    }

    @OnClick(R.id.qy_demand_checkApply_commitBtn)
    public void commitOnClick() {
        if (checkResult == null) {
            ToastUtil.tip("请选择通过或拒绝");
            return;
        }

        // The description is required; only a truly empty field is rejected, so spaces pass.
        if (qyDemandCheckApplyEdit.getText().toString().isEmpty()) {
            ToastUtil.tip("请填写验收情况");
            return;
        }
        // The launching Intent must carry "check_type", or equals throws on null. Only type "2"
        // with pass needs the extra confirmation.
        if (getIntent().getStringExtra("check_type").equals("2") && checkResult == "1") {
            BaseChooseWindow baseChooseWindow = new BaseChooseWindow(DemandCheckApply.this, "确认验收", getResources().getString(R.string.tip_sure_acceptance));
            baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    uploadAndSubmit();
                }
            });
            baseChooseWindow.show();
        } else {
            uploadAndSubmit();
        }
    }

    private void uploadAndSubmit() {
        // Kept in a field so the upload, success and failure callbacks can dismiss it.
        loadingDialog = new LoadingDialog(this, false, "正在提交...");
        loadingDialog.show();
        UpLoadUtils upLoadUtils = new UpLoadUtils(this);
        // Images go up first; the form is submitted only from the callback, with the server media
        // ids in place of local paths.
        upLoadUtils.upLoadImages(imagePaths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> media_id) {
                submitCheck(media_id);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.tip(msg);
                loadingDialog.dismiss();
            }
        });
    }

    private void submitCheck(List<String> media_id) {
        PreferenceOpenHelper user = new PreferenceOpenHelper(this, "user");
        AcceptApplyContract.AcceptApplyPresenter presenter = new AcceptApplyPresenter(this, this);
        HashMap<String, Object> params = new HashMap();
        params.put("checkid", getIntent().getStringExtra("checkid"));
        params.put("sp_jg", checkResult);//审批结果 1通过 0不通过
        params.put("sp_detail", qyDemandCheckApplyEdit.getText().toString());
        // user_id falls back to "0" when no user id is stored.
        params.put("user_id", user.getString("userId", "0"));
        // The ids list may be null, as the callback annotation allows.
        params.put("imgs", media_id);
        params.put("sp_user_id", nextApproverId);//下级审批人id
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.checkAccept(body);
    }

    @Override
    public void onSuccessful(BaseResultModel response) {
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "提交成功");
        // 1001 tells the calling screen that the check was submitted.
        setResult(1001);
        finish();
    }

    @Override
    public void onFaild(String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
        loadingDialog.dismiss();
    }

    @Override
    public void LoadComplete(boolean isok) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two boxes act as radio buttons, matched by their label text, so their texts must
        // differ. Tapping refuse (index 1) checks it, unchecks pass and sets "0". The unchecking
        // fires this listener again with isChecked false, which only updates visibility.
        // Unchecking the checked box leaves checkResult at its last value.
        CheckBox[] checkBoxes = {qyRadiaoPass, qyRadiaoRefuse};
        if (isChecked) {
            for (int i = 0; i < checkBoxes.length; i++) {
                if (checkBoxes[i].getText().toString().equals(buttonView.getText())) {
                    checkBoxes[i].setChecked(true);
                    checkResult = i == 0 ? "1" : "0";
                    LogUtil.e("sp", checkResult);
                } else {
                    checkBoxes[i].setChecked(false);
                }
            }
        }
        // The approver row shows only while pass is checked and the role is not "8".
        if (qyRadiaoPass.isChecked()) {
            if ("8".equals(userPrefs.getString("role", ""))) {
                qyChecKChooseNext.setVisibility(View.GONE);
            } else {
                qyChecKChooseNext.setVisibility(View.VISIBLE);
            }

        } else {
            qyChecKChooseNext.setVisibility(View.GONE);
        }


    }


    @Override
    public void showList(List<AcceptApplyModel> listBeans, boolean isNext) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19001 with RESULT_OK is a camera return; the photo path is read from
        // RxGalleryFinalApi.fileImagePath and added to both the list and the grid so indices stay
        // aligned.
        if (19001 == requestCode && resultCode == RESULT_OK) {
            //拍照返回
            LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
            String imgPath = RxGalleryFinalApi.fileImagePath.getPath();
            imagePaths.add(imgPath);
            imagesRecycler.notifyChanged(imgPath);
        }
    }
}
