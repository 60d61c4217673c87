/*
 * Shows a company certification form that either creates a new certification (tag "0") or edits
 * the stored company (any other tag), taking the user id, company id and role from the "user"
 * preferences. On edit, loadCompanyInfo fetches the company through CompanyPresenter, and
 * fillCompanyInfo copies it into the views and records how many certificate images already exist
 * on the server. Logo and license picks are cropped and uploaded at once, and only their media ids
 * are kept. Certificate images are collected as paths and uploaded in uploadAndSubmit, just before
 * submitCertification or submitUpdate builds the JSON body. The presenter answers through the
 * CompanyCertificationView callbacks, which close the loading dialog and, on success, finish the
 * activity with result 1005.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.CompanyCertificationContract;
import com.garvoro.dd.qy.demand.contract.CompanyMsgContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCertificationPresenter;
import com.garvoro.dd.qy.demand.presenter.CompanyPresenter;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.ChooseOtherApplyWindow;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCompanyCertificationFragment extends BaseFragment implements TextView.OnEditorActionListener, CompanyCertificationContract.CompanyCertificationView {

    @BindView(R.id.qy_demand_center_companyXZ)
    EditText companyXZEdit;
    @BindView(R.id.qy_demand_center_companyLX)
    TextView companyLXEdit;
    @BindView(R.id.qy_demand_center_companyJYFW)
    EditText companyJYFWEdit;
    @BindView(R.id.qy_demand_center_companyZZ)
    EditText companyZZEdit;
    /**
     * The fields from here down carry no annotation; init fills them with findViewById.
     */
    EditText companyNameEdit;
    EditText companyShortNameEdit;
    EditText companyAddressEdit;
    EditText companyIntroduceEdit;
    ImageView logoImage;
    ImageView licenseImage;
    Button commitButton;
    LinearLayout bottomLayout;
    EditText contactNameEdit;
    EditText contactPhoneEdit;
    PictureRecyclerView certificateRecycler;
    Unbinder unbinder;

    /**
     * Must be set through setTag before initView, because init, the click handlers and the submit
     * path all call tag.equals, which throws on null.
     */
    private String tag;
    private String userRole;

    /**
     * Set to false for read-only roles; initPictureRecycler reads it once, so it must be settled
     * before that runs, and the logo and license clicks check it too.
     */
    private boolean canAddImages = true;
    //修改时已存在图片数量
    private int existingImageCount = 0;
    /**
     * Server image URLs come first (added by loadCompanyImages), then local picks; removePictures
     * and delImgResult index it by recycler position.
     */
    private List<String> certificateImagePaths;//所有待上传的图片路径
    /**
     * Index i here matches position existingImageCount + i in certificateImagePaths, because picks
     * are only ever appended after the server images.
     */
    private List<String> localCertificatePaths;//本次选取的图片
    private String companyNature;
    private String companyName;
    private String companyShortName;
    private String companyAddress;
    private String companyIntroduce;
    private String companyQualification;
    private String businessScope;
    private String contactName;
    private String contactPhone;

    /**
     * Holds a single path: chooseImage clears it and adds the cropped file before each logo or
     * license upload.
     */
    private List<String> localImagePaths;//待上传散图片路径
    /**
     * Stays null until a certificate upload succeeds; submitUpdate sends it only when it is
     * non-empty.
     */
    private List<String> uploadedCertificateImageIds;//资质证书返回的id
    /**
     * The server images, parallel to the first existingImageCount entries of
     * certificateImagePaths; removePictures reads the media id from it by position.
     */
    private List<MediaModel> certificateMedia;//资质证书图片实体

    /**
     * Null until a logo upload succeeds; validateInput requires it for a new certification, and
     * submitUpdate leaves it out while null.
     */
    private String logoMediaId;
    private String licenseMediaId;
    private String originalCompanyName;//原始企业名称，用于修改时重名验证

    private PreferenceOpenHelper preferences;
    /**
     * 1 means logo and 2 means license; the upload callback in chooseImage reads it to decide
     * which id field receives the returned id.
     */
    private int selectedImageType;//选择图片的类型

    private CompanyCertificationContract.CompanyCertificationPresenter certificationPresenter;
    private CompanyPresenter companyPresenter;
    private LoadingDialog loadingDialog;

    //企业类型id
    private String companyTypeId;

    /**
     * For the request code checked here, the path in RxGalleryFinalApi.fileImagePath is added to
     * both path lists and shown in the recycler, the same bookkeeping that addPictures does for
     * gallery picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (19001 == requestCode && resultCode == Activity.RESULT_OK) {
            LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
            String firstUrl = RxGalleryFinalApi.fileImagePath.getPath();
            if (localCertificatePaths != null)
                localCertificatePaths.add(firstUrl);
            certificateImagePaths.add(firstUrl);
            certificateRecycler.notifyChanged(firstUrl);
        }
    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_companycertification_frag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * init must run first: it creates the path lists that the recycler listeners write to and
     * settles canAddImages.
     */
    @Override
    public void initView(View baseView) {
        ButterKnife.bind(this, baseView);
        init(baseView);
        initPictureRecycler();
    }

    /**
     * Binds the annotated fields and keeps the Unbinder that onDestroyView releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the four annotated fields are null, so no callback may touch them once the
        // view is gone.
        unbinder.unbind();
    }

    /**
     * Creates the dialog and the three path lists, looks up the unannotated views and reads the
     * stored role; on the edit path it also starts the company fetch and locks fields.
     */
    private void init(View baseView) {
        loadingDialog = new LoadingDialog(this.getActivity(),false,"正在发送认证");
        certificateRecycler = (PictureRecyclerView) baseView.findViewById(R.id.qy_demand_certificateRecycler);
        companyNameEdit = (EditText) baseView.findViewById(R.id.qy_demand_center_companyNmae);
        companyShortNameEdit = (EditText) baseView.findViewById(R.id.qy_demand_center_companySimpleName);
        companyAddressEdit = (EditText) baseView.findViewById(R.id.qy_demand_center_compangAddress);
        companyIntroduceEdit = (EditText) baseView.findViewById(R.id.qy_demand_center_companyIntroduceEdit);
        logoImage = (ImageView) baseView.findViewById(R.id.qy_demand_center_companyLogo);
        licenseImage = (ImageView) baseView.findViewById(R.id.qy_demand_center_license);

        commitButton = (Button) baseView.findViewById(R.id.qy_demand_center_commitBtn);
        bottomLayout = (LinearLayout) baseView.findViewById(R.id.rl_bottom);
        contactNameEdit = (EditText) baseView.findViewById(R.id.qy_demand_regist_lxr);
        contactPhoneEdit = (EditText) baseView.findViewById(R.id.qy_demand_regist_phone);
        certificateImagePaths = new ArrayList<>();
        localCertificatePaths = new ArrayList<>();
        localImagePaths = new ArrayList<>();
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        userRole = preferences.getString("role", "");

        certificationPresenter = new CompanyCertificationPresenter(getActivity(), this);
        // Every tag other than "0" takes the edit path: the company is loaded, and roles other
        // than "5" and "8" get every field unfocusable and image picking switched off.
        if (!tag.equals("0")) {//已认证用户进入
            loadCompanyInfo();
            //不同角色权限控制
            if (!"5".equals(userRole) && !"8".equals(userRole)) {//其他角色不能修改相关信息
                companyShortNameEdit.setFocusable(false);
                companyAddressEdit.setFocusable(false);
                companyIntroduceEdit.setFocusable(false);
                logoImage.setFocusable(false);
                licenseImage.setFocusable(false);
                contactNameEdit.setFocusable(false);
                contactPhoneEdit.setFocusable(false);
                companyJYFWEdit.setFocusable(false);
                companyLXEdit.setFocusable(false);
                companyZZEdit.setFocusable(false);
                companyXZEdit.setFocusable(false);
                //底部按钮文字修改
                commitButton.setText("确认");
                canAddImages = false;
            }
            // The company name field is made unfocusable for every role on the edit path.
            companyNameEdit.setFocusable(false);
        }
    }

    private void initPictureRecycler() {
        //照片recycler初始化
        certificateRecycler.setCanAdd(canAddImages);
        certificateRecycler.initPicture(getActivity(), 9);
        certificateRecycler.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        certificateRecycler.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {
            @Override
            public void addPictures(ImageMultipleResultEvent result) {
                //照片添加操作
                for (MediaBean bean : result.getResult()) {
                    if (localCertificatePaths != null)
                        localCertificatePaths.add(bean.getOriginalPath());
                    certificateImagePaths.add(bean.getOriginalPath());
                }
            }

            @Override
            public void removePictures(int position) {
                //照片删除操作
                if (!tag.equals("0")) {
                    // Example: with 3 server images and 2 new picks, position 4 removes index 4
                    // from certificateImagePaths and index 1 from localCertificatePaths.
                    if (position >= existingImageCount) {//本次选择的图片
                        certificateImagePaths.remove(position);
                        localCertificatePaths.remove(position - existingImageCount);
                    } else {//服务器图片，请求删除
                        HashMap<String, String> param = new HashMap<>();
                        param.put("mediaid", certificateMedia.get(position).getMediaid());
                        String json = new Gson().toJson(param);
                        LogUtil.e("json", json);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        certificationPresenter.delImg(requestBody, position);
                    }
                } else {
                    certificateImagePaths.remove(position);

                }
            }
        });
    }

    /**
     * Builds CompanyPresenter with an inline view: only showMsg fills the form, while showTip and
     * onFaild show the message as a toast.
     */
    private void loadCompanyInfo() {
        companyPresenter = new CompanyPresenter(this.getActivity(), new CompanyMsgContract.CompanyMsgView() {
            @Override
            public void onSuccessful(BaseResultModel result) {
                handleResult(result);
            }

            @Override
            public void showTip(String message) {
                ToastUtil.tip(message);
            }

            @Override
            public void showMsg(TendersCompanyModel msg) {
                fillCompanyInfo(msg);
            }

            public void handleResult(BaseResultModel result) {

            }

            @Override
            public void onFaild(String msg) {
                ToastUtil.tip(msg);
            }

            @Override
            public void LoadComplete(boolean flag) {

            }
        });
        HashMap<String, String> param = new HashMap<>();
        // The company id comes from preferences and falls back to "0" when none is stored.
        param.put("companyid", preferences.getString("companyid", "0"));
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        companyPresenter.getCompanyMsg(requestBody);
    }

    private void fillCompanyInfo(TendersCompanyModel msg) {
        // Saved so commitOnClick can tell whether the name was changed and needs the duplicate
        // check.
        originalCompanyName = msg.getCompany();
        loadCompanyImages(msg);
        companyNameEdit.setText(msg.getCompany());
        companyShortNameEdit.setText(msg.getShort_name());
        companyAddressEdit.setText(msg.getAddress());
        companyIntroduceEdit.setText(msg.getDescription());
        contactNameEdit.setText(msg.getLxr());
        contactPhoneEdit.setText(msg.getPhone());

        companyXZEdit.setText(msg.getQyxz());
        companyLXEdit.setText(msg.getQylx_name());
        companyZZEdit.setText(msg.getQyzz());
        companyJYFWEdit.setText(msg.getJyfw());
    }

    private void loadCompanyImages(TendersCompanyModel msg) {
        // Logo and license paths from the server are relative, so the same server prefix is added
        // here and to each certificate image.
        Glide.with(getActivity()).load("http://www.app-server.example/BDBAPPServer/" + msg.getLogo_path()).thumbnail(0.5f).into(logoImage);
        Glide.with(getActivity()).load("http://www.app-server.example/BDBAPPServer/" + msg.getYyzz_path()).thumbnail(0.5f).into(licenseImage);
        for (MediaModel model : msg.getQyzs_imgs()) {
            certificateImagePaths.add("http://www.app-server.example/BDBAPPServer/" + model.getPath());
        }
        certificateRecycler.setDatas(msg.getQyzs_imgs());
        // Marks where local picks begin in certificateImagePaths; removePictures and delImgResult
        // depend on it.
        existingImageCount = msg.getQyzs_imgs().size();
        certificateMedia = msg.getQyzs_imgs();
    }

    @OnClick(R.id.qy_demand_center_companyLogo)
    public void logoOnClick() {
        // Only tags "1" and "0" may replace the logo or the license, and read-only roles may not;
        // other clicks are ignored.
        if ((tag.equals("1") || tag.equals("0")) && canAddImages) {
            selectedImageType = 1;
            chooseImage(logoImage);
            // Replaces the read-only button text, so commitOnClick takes the submit branch.
            commitButton.setText("提交");
        }
    }

    @OnClick(R.id.qy_demand_center_license)
    public void licenseOnClick() {
        // Same checks as the logo click; type 2 routes the uploaded id into licenseMediaId.
        if ((tag.equals("1") || tag.equals("0")) && canAddImages) {
            selectedImageType = 2;
            chooseImage(licenseImage);
            commitButton.setText("提交");
        }
    }

    @OnClick(R.id.qy_demand_center_companyLX)
    public void chooseLx() {
        // Hides the soft keyboard first, then opens the list window for the "COMPANY_QYLX" key;
        // the value picked is shown and its id is kept for qylx.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        ChooseOtherApplyWindow window = new ChooseOtherApplyWindow(this.getActivity(), "COMPANY_QYLX");
        window.setListener(new ChooseOtherApplyWindow.itemClickListener() {
            @Override
            public void onClick(String id, String value) {
                companyLXEdit.setText(value);
                companyTypeId = id;
            }
        });
        window.show();
    }

    @OnClick(R.id.qy_demand_center_commitBtn)
    public void commitOnClick() {
        if (commitButton.getText().toString().equals("确认")) {//只读模式
            getActivity().finish();
        } else {
            // Copies every field into the string fields that validateInput and both submit
            // builders read.
            companyName = companyNameEdit.getText().toString();
            companyShortName = companyShortNameEdit.getText().toString();

            companyAddress = companyAddressEdit.getText().toString();
            companyIntroduce = companyIntroduceEdit.getText().toString();
            contactName = contactNameEdit.getText().toString();
            contactPhone = contactPhoneEdit.getText().toString();
            companyNature = companyXZEdit.getText().toString();
            businessScope = companyJYFWEdit.getText().toString();
            companyQualification = companyZZEdit.getText().toString();

            // On edit, the name check runs only when the name differs from the loaded one,
            // otherwise the upload starts straight away; a new certification is validated first.
            if (!tag.equals("0")) {
                if (!companyName.equals(originalCompanyName)) {
                    // Shown here so the dialog stays up through the name check; uploadAndSubmit
                    // will not show it a second time.
                    loadingDialog.show();
                    inspectCompanyName(companyName);
                } else {
                    uploadAndSubmit();
                }
            } else {
                validateInput();
            }
        }
    }

    private void inspectCompanyName(String companyName) {
        HashMap<String, String> param = new HashMap<>();
        param.put("company_name", companyName);
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The answer comes back through the presenter's view callbacks.
        certificationPresenter.inspectionCompany2(requestBody);
    }

    private void chooseImage(final ImageView imageView) {
        RxGalleryFinalApi instance = RxGalleryFinalApi.getInstance(getActivity());
        // Camera and crop files are written to the app's external cache directory.
        RxGalleryFinalApi.setImgSaveRxDir(getActivity().getExternalCacheDir());//拍照
        RxGalleryFinalApi.setImgSaveRxCropDir(getActivity().getExternalCacheDir());
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                handleRadioResult(imageRadioResultEvent);
            }

            protected void handleRadioResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object t) {
                final String path = t.toString();
                // Cleared so that only this crop is uploaded, never an earlier logo or license.
                localImagePaths.clear();
                localImagePaths.add(path);
                UpLoadUtils upLoadUtils = new UpLoadUtils(getActivity());
                upLoadUtils.upLoadImages(localImagePaths, new UpLoadUtils.ImagesCallBack() {

                    @Override
                    public void onFail(String msg) {
                        // On failure neither media id changes, so an earlier successful pick is
                        // kept.
                        ToastUtil.tip("上传图片失败，请重新尝试");
                    }

                    @Override
                    public void getMediaId(@Nullable List<String> mediaIds) {
                        // The view shows the local cropped file, and only the first returned id is
                        // stored.
                        Glide.with(getActivity()).load(path).into(imageView);
                        if (selectedImageType == 1) {//logo
                            logoMediaId = mediaIds.get(0);
                        } else if (selectedImageType == 2) {//营业执照
                            licenseMediaId = mediaIds.get(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only the first empty field is reported. Example: with name and short name filled but address
     * empty, only the address toast appears. The license and certificates are not required here,
     * but the logo is.
     */
    private void validateInput() {
        if (companyName.isEmpty()) {
            ToastUtil.tip("请输入企业名称");
        } else if (companyShortName.isEmpty()) {
            ToastUtil.tip("请输入企业简称");
        } else if (companyAddress.isEmpty()) {
            ToastUtil.tip("请输入企业地址");
        } else if (contactName.isEmpty()) {
            ToastUtil.tip("请输入联系人");
        } else if (contactPhone.isEmpty()) {
            ToastUtil.tip("请输入联系号码");
        } else if (companyIntroduce.isEmpty()) {
            ToastUtil.tip("请输入企业简介");
        } else if (logoMediaId == null) {
            ToastUtil.tip("请选择LOGO");
        }
        else {
            uploadAndSubmit();
        }
    }

    /**
     * Both the new and the edit paths end here: certificate images are uploaded if there are any,
     * then the matching submit method runs.
     */
    private void uploadAndSubmit() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // With nothing picked this session the upload is skipped, and uploadedCertificateImageIds
        // keeps its earlier value, which starts as null.
        if (localCertificatePaths==null||localCertificatePaths.size() == 0) {//没有资质证书图片上传
            if (!tag.equals("0")) {
                submitUpdate();
            } else {
                submitCertification();
            }
            return;
        }
        // A new certification has no server images, so the whole combined list is uploaded. An
        // edit uploads only this session's picks: with 3 server images and 2 new ones, 2 files are
        // uploaded and their 2 ids become qyzs_imgs.
        List<String> uploadImagePaths = tag.equals("0") ? certificateImagePaths : localCertificatePaths;
        UpLoadUtils upLoadUtils = new UpLoadUtils(getActivity());
        upLoadUtils.upLoadImages(uploadImagePaths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> mediaIds) {
                uploadedCertificateImageIds = mediaIds;
                if (!tag.equals("0")) {
                    submitUpdate();
                } else {
                    submitCertification();
                }
            }

            @Override
            public void onFail(String msg) {
                // Dismissing the dialog lets the user fix things and press submit again.
                loadingDialog.dismiss();
                ToastUtil.tip(msg);
            }
        });
    }

    private void submitCertification() {
        // Every key is put into the map, including image ids and the type id that may still be
        // null.
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", preferences.getString("userId", "0"));
        param.put("company", companyName);
        param.put("short_name", companyShortName);
        param.put("address", companyAddress);
        param.put("description", companyIntroduce);
        param.put("lxr", contactName);
        param.put("phone", contactPhone);
        param.put("qyzs_imgs", uploadedCertificateImageIds);
        param.put("logo", logoMediaId);
        param.put("yyzz", licenseMediaId);

        param.put("qyxz", companyNature);
        param.put("qyzz", companyQualification);
        param.put("qylx", companyTypeId);
        param.put("jyfw", businessScope);

        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        certificationPresenter.CompanyCertification(requestBody);
    }

    private void submitUpdate() {
        // Unlike submitCertification, the image keys are added only when this session produced
        // ids.
        HashMap<String, Object> param = new HashMap<>();
        param.put("companyid", preferences.getString("companyid", ""));
        param.put("company", companyName);
        param.put("short_name", companyShortName);
        param.put("address", companyAddress);
        param.put("description", companyIntroduce);
        param.put("lxr", contactName);
        param.put("phone", contactPhone);

        param.put("qyxz", companyNature);
        param.put("qyzz", companyQualification);
        param.put("qylx", companyTypeId);
        param.put("jyfw", businessScope);

        if (uploadedCertificateImageIds != null && uploadedCertificateImageIds.size() > 0)
            param.put("qyzs_imgs", uploadedCertificateImageIds);
        if (logoMediaId != null)
            param.put("logo", logoMediaId);
        if (licenseMediaId != null)
            param.put("yyzz", licenseMediaId);
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        certificationPresenter.companyUpdate(requestBody);
    }

    @Override
    public void onSuccessful(BaseResultModel result) {
        loadingDialog.dismiss();
        ToastUtil.tip("认证请求已发送");
        // Stores these two preference values before returning result 1005 to the calling activity.
        preferences.putString("qy_role", "1");
        preferences.putString("qy_role_status", "0");
        getActivity().setResult(1005);
        getActivity().finish();
    }

    @Override
    public void onFaild(String msg) {
        loadingDialog.dismiss();
        ToastUtil.tip(msg);
    }

    @Override
    public void LoadComplete(boolean flag) {
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        commitButton.setText("提交");
        // Returning false leaves the key unconsumed, so the editor's default action still runs.
        return false;
    }

    //修改
    @Override
    public void showTip(String message) {
        // Ignores the message and shows a fixed success toast before closing with result 1005.
        loadingDialog.dismiss();
        ToastUtil.tip("修改成功");
        getActivity().setResult(1005);
        getActivity().finish();
    }

    @Override
    public void bindCompany(TendersCompanyModel message) {
        // Goes on to the upload and submit; the dialog shown in commitOnClick is still up, and
        // uploadAndSubmit does not show it twice.
        uploadAndSubmit();
    }

    @Override
    public void delImgResult(boolean flag, int position) {
        // Example: with 3 server images, deleting position 1 drops index 1 from both lists and
        // leaves existingImageCount at 2, so a local pick that was at position 3 now sits at 2 and
        // still maps to local index 0.
        if (flag) {
            certificateImagePaths.remove(position);
            certificateMedia.remove(position);
            existingImageCount--;
            ToastUtil.tip("删除成功");
        } else {
            ToastUtil.tip("删除失败");
        }
    }

    @Override
    public void showUserInfo(UserModel msg) {

    }
}
