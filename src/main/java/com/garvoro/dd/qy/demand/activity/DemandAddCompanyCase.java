/*
 * Screen for creating a new company case or editing an existing one; which mode applies depends on
 * whether the launching intent carries a case_id extra. In edit mode the presenter is asked for
 * the case, and the reply arrives in showView, which fills the form and the image lists. Gallery
 * picks go into casePaths and displayPaths, and the cropped cover goes into coverPaths. On submit
 * the form is checked, and local images are uploaded through UpLoadUtils in a chain, cover first
 * and then case images. The returned media ids are put into a JSON body for the presenter, whose
 * reply in showTip closes the dialog and may finish the screen.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.CompanyCaseContract;
import com.garvoro.dd.qy.demand.model.CompanyCaseModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCasePresenter;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.ChooseCaseTypeWindow;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加新作品
 */
public class DemandAddCompanyCase extends BaseActivity implements CompanyCaseContract.CompanyCaseView {

    /**
     * Same view as the bound qyDemandCaseImgsRecycler, looked up again in initData and cast so the
     * picture-grid methods can be called on it.
     */
    PictureRecyclerView pictureRecycler;
    private CompanyCasePresenter presenter;
    /**
     * Media ids returned by uploading casePaths, sent as imgs. In edit mode with no new case
     * images it stays null, and by default Gson then leaves imgs out of the body.
     */
    private List<String> uploadedImgIds;
    /**
     * Paths shown in the grid: server paths of existing images first, then local picks. Any index
     * past existingImgs.size() therefore points into the local part.
     */
    private List<String> displayPaths;
    /**
     * Local image paths not yet uploaded; only these go to the uploader on submit.
     */
    private List<String> casePaths;
    /**
     * Holds only the latest cover crop, and submit takes the media id of that entry.
     */
    private List<String> coverPaths;
    private PreferenceOpenHelper preferences;
    private LoadingDialog loadingDialog;
    /**
     * Cover media id, taken from the loaded case in edit mode and overwritten by the upload result
     * when a new cover was cropped.
     */
    private String coverImgId;
    private String caseTypeId;
    private String caseTypeName;
    private String caseTitle;
    private String caseTime;
    private String caseContent;
    /**
     * Non-null means edit mode; read from the case_id intent extra in initData.
     */
    private String caseId;
    /**
     * Images already stored on the server for the edited case, in grid order; null when creating
     * or when the loaded case had no imgs.
     */
    private List<MediaModel> existingImgs;

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolBar;
    @BindView(R.id.qy_demand_caseTitle)
    EditText qyDemandCaseTitle;
    @BindView(R.id.qy_demand_caseType)
    TextView qyDemandCaseType;
    @BindView(R.id.qy_demand_caseTime)
    EditText qyDemandCaseTime;
    @BindView(R.id.qy_demand_caseMsg)
    EditText qyDemandCaseMsg;
    @BindView(R.id.qy_demand_caseCover)
    ImageView qyDemandCaseCover;
    @BindView(R.id.qy_demand_caseImgsRecycler)
    RecyclerView qyDemandCaseImgsRecycler;
    @BindView(R.id.qy_demand_caseCommitBtn)
    Button qyDemandCaseCommitBtn;

    /**
     * ButterKnife.bind runs before initData so the bound form views exist by the time the detail
     * request started there can return and fill them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_addcompanycase);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        initData();
        setupToolbar();
        initPictureRecycler();
    }

    /**
     * The navigation icon closes the screen without submitting anything.
     */
    private void setupToolbar() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The lists are created here, before any grid or gallery callback can add to them. The
     * presenter gets this activity as its view, so its replies arrive in showTip, showView and
     * delImg.
     */
    private void initData() {
        pictureRecycler = (PictureRecyclerView) findViewById(R.id.qy_demand_caseImgsRecycler);
        coverPaths = new ArrayList<>();
        displayPaths = new ArrayList<>();
        casePaths = new ArrayList<>();
        preferences = new PreferenceOpenHelper(this, "user");
        presenter = new CompanyCasePresenter(this, this);
        caseId = getIntent().getStringExtra("case_id");
        if (caseId != null) loadCaseDetail();
    }

    private void initPictureRecycler() {
        pictureRecycler.initPicture(this, 9);
        pictureRecycler.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        // Scrolling is left to the enclosing layout instead of the list itself.
        pictureRecycler.setNestedScrollingEnabled(false);
        pictureRecycler.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {
            @Override
            public void addPictures(ImageMultipleResultEvent imageMultipleResultEvent) {
                // Each picked image's original path goes both to the grid list and to the upload
                // list.
                for (MediaBean mediaBean :
                        imageMultipleResultEvent.getResult()) {
                    displayPaths.add(mediaBean.getOriginalPath());
                    casePaths.add(mediaBean.getOriginalPath());
                }
            }

            @Override
            public void removePictures(int position) {

                // A position inside the existing-image range deletes that image on the server by
                // media id. Any other position is a local pick, and its index in casePaths is the
                // grid position minus the number of existing images. Example: with 3 existing
                // images, grid position 4 removes casePaths[1].
                if (existingImgs != null && position < existingImgs.size()) {
                    deleteImage(existingImgs.get(position).getMediaid(), position);
                    // existingImgs shrinks at once, without waiting for the delete reply;
                    // displayPaths is trimmed only later, in delImg.
                    existingImgs.remove(position);
                } else {
                    displayPaths.remove(position);
                    casePaths.remove(position - (existingImgs == null ? 0 : existingImgs.size()));
                }
            }
        });
    }

    /**
     * The body holds just the media id. The grid position is passed along so that delImg knows
     * which entry the reply concerns.
     */
    private void deleteImage(String mediaId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaid", mediaId);
        String jsonStr = new Gson().toJson(params);
        LogUtil.e("json", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        presenter.delImg(body, position);
    }

    /**
     * Requests the case named by the case_id extra; the model comes back through showView.
     */
    private void loadCaseDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("case_id", getIntent().getStringExtra("case_id"));
        String jsonStr = new Gson().toJson(params);
        LogUtil.e("json", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        presenter.getCompanyCaseView(body);
    }

    /**
     * 发布新案例
     */
    private void sendCase() {

        // Title, content and time come from submitCase, the type from the picker or loaded case,
        // and the ids from the upload callbacks. Company and user ids come from the user
        // preferences and default to empty strings.
        Map<String, Object> params = new HashMap<>();
        params.put("case_title", caseTitle);
        params.put("case_content", caseContent);
        params.put("case_type_id", caseTypeId);
        params.put("case_time", caseTime);
        params.put("cover_img", coverImgId);
        params.put("imgs", uploadedImgIds);
        params.put("company_id", preferences.getString("companyid", ""));
        params.put("user_id", preferences.getString("userId", ""));
        String jsonStr = new Gson().toJson(params);
        LogUtil.e("json", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        presenter.sendCompanyCase(body);
    }

    /**
     * Same body as sendCase plus case_id, sent through presenter.updateCase.
     */
    private void updateCase() {
        Map<String, Object> params = new HashMap<>();
        params.put("case_id", caseId);
        params.put("case_title", caseTitle);
        params.put("case_content", caseContent);
        params.put("case_type_id", caseTypeId);
        params.put("case_time", caseTime);
        params.put("cover_img", coverImgId);
        params.put("imgs", uploadedImgIds);
        params.put("company_id", preferences.getString("companyid", ""));
        params.put("user_id", preferences.getString("userId", ""));
        String jsonStr = new Gson().toJson(params);
        LogUtil.e("json", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        presenter.updateCase(body);
    }

    @OnClick(R.id.qy_demand_caseType)
    public void typeOnClick() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not cover the type popup.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        final ChooseCaseTypeWindow window = new ChooseCaseTypeWindow(this);
        window.setListener(new ChooseCaseTypeWindow.itemClickListener() {
            @Override
            public void onClick(int position, String typeName) {
                // The picked type's name is both shown in the type field and stored as the value
                // sent as case_type_id.
                caseTypeId = typeName;
                qyDemandCaseType.setText(typeName);
            }
        });
        window.show();
    }

    @OnClick(R.id.qy_demand_caseCommitBtn)
    public void commitOnClick() {
        submitCase();
    }

    /**
     * 提交案例前参数输入是否合规检测
     */
    private void submitCase() {
        // Every input is read fresh on each submit. The checks run in this order, and only the
        // first failing one shows a tip.
        caseTitle = qyDemandCaseTitle.getText().toString();
        caseTypeName = qyDemandCaseType.getText().toString();
        caseTime = qyDemandCaseTime.getText().toString();
        caseContent = qyDemandCaseMsg.getText().toString();
        if (caseTitle.isEmpty()) {
            ToastUtil.tip("请输入案例标题");
        } else if (caseTypeName.isEmpty()) {
            ToastUtil.tip("请输入案例类型");
        } else if (caseTime.isEmpty()) {
            ToastUtil.tip("请输入案例时间");
        } else if (caseContent.isEmpty()) {
            ToastUtil.tip("请输入案例内容");
        } else if (caseId == null && coverPaths.size() <= 0) {
            ToastUtil.tip("请选择封面图");
        } else if (caseId == null && casePaths.size() <= 0) {
            ToastUtil.tip("请选择案例图片");
        } else {
            // The dialog is dismissed either in an upload failure callback here or in showTip once
            // the presenter answers.
            loadingDialog = new LoadingDialog(this, false, "正在发布");
            loadingDialog.show();

            final UpLoadUtils uploader = new UpLoadUtils(this);
            // Creating: upload the cover, then the case images, then send. Each step starts only
            // in the previous step's success callback, so sendCase sees both ids.
            if (caseId == null) {
                uploader.upLoadImages(coverPaths, new UpLoadUtils.ImagesCallBack() {

                    @Override
                    public void getMediaId(@Nullable List<String> mediaIds) {
                        // coverPaths holds only the latest crop, so the first returned id is the
                        // cover.
                        coverImgId = mediaIds.get(0);
                        uploader.upLoadImages(casePaths, new UpLoadUtils.ImagesCallBack() {

                            @Override
                            public void getMediaId(@Nullable List<String> mediaIds) {
                                uploadedImgIds = mediaIds;

                                sendCase();
                            }

                            @Override
                            public void onFail(String msg) {
                                loadingDialog.dismiss();
                                ToastUtil.tip("图片上传失败");
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        loadingDialog.dismiss();
                        ToastUtil.tip("图片上传失败");
                    }
                });
            } else {
                // Editing with a new cover: upload it, then upload any new case images, then
                // update.
                if (caseId != null && coverPaths.size() >= 1) {
                    uploader.upLoadImages(coverPaths, new UpLoadUtils.ImagesCallBack() {

                        @Override
                        public void getMediaId(@Nullable List<String> mediaIds) {
                            coverImgId = mediaIds.get(0);
                            if (casePaths.size() <= 0) {
                                updateCase();
                            } else {
                                uploader.upLoadImages(casePaths, new UpLoadUtils.ImagesCallBack() {

                                    @Override
                                    public void getMediaId(@Nullable List<String> mediaIds) {
                                        uploadedImgIds = mediaIds;

                                        updateCase();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        loadingDialog.dismiss();
                                        ToastUtil.tip("图片上传失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            loadingDialog.dismiss();
                            ToastUtil.tip("图片上传失败");
                        }
                    });
                } else {
                    // Editing without a new cover keeps coverImgId from the loaded case; any new
                    // case images are uploaded before the update.
                    if (casePaths.size() >= 1) {
                        uploader.upLoadImages(casePaths, new UpLoadUtils.ImagesCallBack() {

                            @Override
                            public void getMediaId(@Nullable List<String> mediaIds) {
                                uploadedImgIds = mediaIds;

                                updateCase();
                            }

                            @Override
                            public void onFail(String msg) {
                                loadingDialog.dismiss();
                                ToastUtil.tip("图片上传失败");
                            }
                        });
                    } else {
                        // Nothing new to upload, so the update carries the text fields and the
                        // stored cover and type ids.
                        updateCase();
                    }

                }

            }

        }
    }

    @OnClick(R.id.qy_demand_caseCover)
    public void caseCoverOnClick() {
        chooseCoverImage();
    }

    /**
     * Single image pick with crop, written to the external cache dir. Each crop is shown in the
     * cover view and replaces the entry in coverPaths.
     */
    private void chooseCoverImage() {
        RxGalleryFinalApi instance = RxGalleryFinalApi.getInstance(this);
        // Both the picked image and its crop are written to the external cache directory.
        RxGalleryFinalApi.setImgSaveRxDir(getExternalCacheDir());
        RxGalleryFinalApi.setImgSaveRxCropDir(getExternalCacheDir());
        // The plain pick event is ignored; the result actually used is the crop delivered to
        // cropAfter.
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {

                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        handleRadioResult(imageRadioResultEvent);
                    }

                    protected void handleRadioResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    }
                }).onCropImageResult(new IRadioImageCheckedListener() {


            @Override
            public void cropAfter(Object t) {
                // t is the cropped file's path. It is shown in the cover view and becomes the
                // single entry of coverPaths.
                Glide.with(DemandAddCompanyCase.this).load(t.toString()).into(qyDemandCaseCover);
                coverPaths.clear();
                coverPaths.add(t.toString());
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });

    }

    @Override
    public void showTip(String str) {
        // Any message other than the two failure strings counts as success: result code 1001 is
        // set and the screen closes. On either failure string the screen stays open so the user
        // can retry.
        loadingDialog.dismiss();
        if ("操作失败".equals(str) || "请求失败".equals(str)) {
            ToastUtil.tip(str);
        } else {
            ToastUtil.tip(str);
            setResult(1001);
            finish();
        }
    }

    /**
     * List results are not used on this screen.
     */
    @Override
    public void showList(List<CompanyCaseModel> list) {

    }

    @Override
    public void showView(CompanyCaseModel model) {
        fillCaseData(model);
    }

    /**
     * On success the entry at that grid position is dropped from displayPaths; existingImgs was
     * already trimmed in removePictures.
     */
    @Override
    public void delImg(boolean status, int position) {
        if (status) {
            ToastUtil.tip("删除成功");
            displayPaths.remove(position);
        } else {
            ToastUtil.tip("删除失败,请重试");
        }
    }

    /**
     * Existing images are recorded in existingImgs, placed in displayPaths ahead of any local
     * picks, and handed to the grid.
     */
    private void fillCaseData(CompanyCaseModel model) {
        qyDemandCaseTitle.setText(model.getCase_title());
        qyDemandCaseMsg.setText(model.getCase_content());
        qyDemandCaseTime.setText(model.getCase_time());
        qyDemandCaseType.setText(model.getCase_type_id());
        if (model.getImgs() != null) {
            existingImgs = model.getImgs();
            for (MediaModel mediaModel :
                    model.getImgs()) {
                displayPaths.add(mediaModel.getOrg_path());
            }
            pictureRecycler.setDatas(model.getImgs());
        }
        // Stored so that an edit without a new type choice or a new cover resends the current
        // values.
        caseTypeId = model.getCase_type_id();
        coverImgId = model.getCover_img();
        // The server returns a relative cover path, so it is prefixed with the server base address
        // before loading.
        Glide.with(this)
                .load("http://www.api.example/BDBAPPServer" + model.getCover_img_path())
                .into(qyDemandCaseCover);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For requestCode 19001 with RESULT_OK, the path that RxGalleryFinalApi left in
        // fileImagePath is added to both lists and shown in the grid.
        if (19001 == requestCode) {
            if (resultCode == RESULT_OK) {

                LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
                String filePath = RxGalleryFinalApi.fileImagePath.getPath();
                casePaths.add(filePath);
                displayPaths.add(filePath);
                pictureRecycler.notifyChanged(filePath);
            }
        }
    }
}
