/*
 * Builds and submits one configurable application form: it requests the form definition for the
 * form id it was given, and the response decides which sections are shown (copy recipients,
 * approver, pictures, attachments) and which fields appear. The user picks an approver and copy
 * recipients through a picker screen. Images come from the camera or the gallery, and files come
 * from the device or a cloud-disk picker; local files are uploaded one at a time as soon as they
 * are confirmed. On submit, any chosen images are uploaded first and their returned ids replace
 * the local paths. Everything is then sent as one JSON request through the presenter, whose reply
 * closes the screen.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.activity.DemandChooseAttachment;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.adapter.FilesListAdapter;
import com.garvoro.dd.qy.demand.adapter.OtherApplyViewAdapter;
import com.garvoro.dd.qy.demand.adapter.RecivePeopleAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.OtherApplyViewModel;
import com.garvoro.dd.qy.demand.model.OtherDataModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.utils.getPathUtil;
import com.garvoro.dd.qy.demand.weight.ChooseAttachmentWindow;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.garvoro.dd.qy.demand.weight.ChooseTakePhotoWayWindow;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts both as the form screen and as the presenter's view. Views are bound in initView, and the
 * presenter calls showDetail and showMsg back on this fragment.
 */
public class DemandOtherApplyFragment extends BaseFragment implements TransactionManagerContract.TransactionManagerView {

    @BindView(R.id.grid)
    CustomGridView grid;
    @BindView(R.id.attachmentlist)
    RecyclerView filesList;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.qy_approver)
    TextView qyApprover;
    @BindView(R.id.ll_approver)
    LinearLayout llApprover;
    @BindView(R.id.add_copyPeople)
    RecyclerView addCopyPeople;
    @BindView(R.id.otherApplyList)
    RecyclerView otherApplyList;
    @BindView(R.id.ll_copy)
    LinearLayout ll_copy;
    @BindView(R.id.ll_picture)
    LinearLayout ll_picture;
    @BindView(R.id.ll_attachment)
    LinearLayout ll_attachment;
    @BindView(R.id.checksave_submit)
    Button checksaveSubmit;

    GridAdapter gridAdapter;
    private HashMap<String, String> paramMap;
    private TransactionManagerPresenter presenter;
    public LoadingDialog dialog;
    private PreferenceOpenHelper prefHelper;
    private List<String> idList;
    private String selectedId = null;
    /**
     * mediaModels, mediaBeans and imagePaths are kept index-aligned: every add and remove touches
     * all three at the same position. The grid shows mediaModels, while the photo viewer and
     * upload use the other two.
     */
    List<MediaModel> mediaModels = new ArrayList<>();
    List<MediaBean> mediaBeans = new ArrayList<>();
    List<String> imagePaths = new ArrayList<>();
    /**
     * Grid capacity; the gallery is asked for at most the remaining slots.
     */
    int maxImageCount = 9;
    private String approverUserId = null;
    private List<PmModel> copyPeopleList;
    /**
     * copyUserIds and attachmentIds are rebuilt from scratch on every submit tap, so they only
     * ever hold values derived at submit time.
     */
    private List<String> copyUserIds = new ArrayList<>();
    /**
     * The default is replaced in initData by the "formid" fragment argument.
     */
    private String formId = "1";
    private String ordersId;
    private String submitKey;
    private OtherApplyViewAdapter applyViewAdapter;
    private RecivePeopleAdapter copyPeopleAdapter;
    private  List<OtherDataModel> applyData;
    private FilesListAdapter filesAdapter;
    private List<AttachmentModel> attachments;
    private List<String> attachmentIds;

    @OnClick(R.id.img_back)
    void img_back() {
        // Pops this fragment when the host has a back stack, otherwise closes the whole activity.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.ll_approver)
    public void chooseApprocer() {
        // The soft keyboard is hidden before leaving, so it does not stay open over the picker.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        Intent intent = new Intent(getActivity(), ChooseReciveWindow.class);
        // The result comes back to onActivityResult under request code 2019.
        intent.putExtra("kind", "2");
        startActivityForResult(intent, 2019);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code: 2019 is the approver, 2020 the copy recipients, 19001
        // the camera, 200 the system file chooser and 5630 the cloud-disk picker. The pickers
        // report success with the custom result code 1001, while the camera and the chooser use
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        //选择审批人

        if (requestCode== 2019&&resultCode== 1001){
            PmModel pmModel = (PmModel) data.getSerializableExtra("model");
            // Picking oneself is rejected and the earlier approver, if any, stays in place.
            if (CommonUtil.getUserId().equals(pmModel.getUserid())){
                ToastUtil.tip("无法选择自己为审批人！");
                return;
            }
            qyApprover.setText(pmModel.getName());
            approverUserId = pmModel.getUserid();
        }
        //选择抄送人
        if (requestCode == 2020&&resultCode== 1001){
           List<PmModel> pmModels = (List<PmModel>) data.getSerializableExtra("model");
            // A single self entry rejects the whole multi-selection; none of the other picked
            // people are added.
            for (PmModel pmModel: pmModels){
                if (CommonUtils.getUserId().equals(pmModel.getUserid())){
                    ToastUtil.tip("不能选择自己!");
                    return;
                }
            }

            // The merged list is computed before clearing, because it reads the current
            // copyPeopleList. Clearing and refilling the same list keeps the adapter bound to the
            // object it was given.
            List<PmModel> pmModelList = CommonUtils.getDiffrentList(copyPeopleList,pmModels);//把重复的去除掉
            copyPeopleList.clear();
            copyPeopleList.addAll(pmModelList);
            copyPeopleAdapter.notifyDataSetChanged();
        }
        /**
         * 选中图片路径
         */
        //拍照
        if (19001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
                // The camera helper leaves the captured file's path in the static fileImagePath,
                // which is read here after a successful capture.
                String localPicturePath = RxGalleryFinalApi.fileImagePath.getPath();
                MediaBean mediaBean = new MediaBean();
                mediaBean.setOriginalPath(localPicturePath);
                // The new picture is appended to all three aligned lists so that grid, viewer and
                // upload stay in step.
                mediaBeans.add(mediaBean);
                imagePaths.add(localPicturePath);
                MediaModel m = new MediaModel();
                m.setPath(localPicturePath);
                mediaModels.add(m);
                gridAdapter.notifyDataSetChanged();
            }
        }

        // Result of the system file chooser.
        if (200==requestCode&&resultCode==Activity.RESULT_OK){
            LogUtil.e("dataPath",data.getData().toString() );
            Uri uri = data.getData();
            // A null Intent here would throw on getData, so this branch relies on the chooser
            // returning data with RESULT_OK.
            handlePickedFile(uri);//拿到文件路径，并上传
        }
        //选中云盘附件
        if (requestCode==5630&&resultCode==1001){
            List<AttachmentModel> modelList = (List<AttachmentModel>) data.getSerializableExtra("files");
            // As with copy recipients, the new list is built before clearing, and the adapter
            // keeps the same attachments instance.
            List<AttachmentModel> difAttachList = CommonUtils.getDifAttachList(attachments , modelList);
            attachments.clear();
            attachments.addAll(difAttachList);
            filesAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ll_attachment)
    public void chooseAttachment(){
        ChooseAttachmentWindow attachmentWindow = new ChooseAttachmentWindow(getActivity());
        attachmentWindow.setListener(new ChooseAttachmentWindow.ItemClickListener() {
            @Override
            public void localFileOnClick() {
                // The local pick goes to the system chooser (request 200); the cloud-disk pick
                // goes to DemandChooseAttachment (request 5630).
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);//选择文件
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // Opening the chooser is guarded, so a device without any content picker shows
                    // a tip instead of crashing.
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), 200);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.tip("没有找到文件选择器！");
                }
            }

            @Override
            public void cloudDiskOnClick() {
                Intent intent = new Intent(getActivity(), DemandChooseAttachment.class);
                startActivityForResult(intent, 5630);
            }
        });
        attachmentWindow.show();
    }

    private void handlePickedFile(Uri uri) {
        String picturePath;
        // Uris whose text contains "content" and all other uris are resolved by two different
        // helpers. A null path ends the pick with a tip.
        if(uri.toString().contains("content")) {
             picturePath = getPathUtil.getRealPathFromUri(getActivity(), uri);
        } else{
             picturePath=getPathUtil.getRealPathFromURI(getActivity(),uri);
        }
        if(picturePath==null){
            ToastUtil.tip("文件错误,无法选取!");
            return;
        }
        // The extension is taken as the text after the last dot. For example,
        // "/sdcard/a.report.DOCX" splits into [.., "DOCX"], and "DOCX" passes because haveForMat
        // ignores case.
        String[] split = picturePath.split("\\.");
        if (!haveForMat(split[split.length - 1])){
            ToastUtil.tip("抱歉，暂不支持该格式的文件上传");
            return;
        }
        File file = new File(picturePath);
        try {
            String result = CommonUtils.FormetFileSize(CommonUtils.getFileSize(file),"MB");
            LogUtil.e("size",result);
            // The formatted size is parsed from the text before the first "M"; for a result of
            // "12.5MB" this gives 12.5, which is allowed. Any exception while sizing or parsing is
            // only printed, and the pick goes on to the upload prompt.
            double size = Double.valueOf(result.split("M")[0]);
            if (size>50){
                ToastUtil.tip("文件大小不能超过50MB！");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is uploaded until the user confirms in this dialog.
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(),"确定上传","确定要上传"+file.getName()+"吗？");
        String finalPicturePath = picturePath;
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // The loading dialog stays up until the upload reports either an id or a failure.
                dialog.show();
                 uploader = new UpLoadUtils(getActivity());
                 // The uploader instance is kept in a field. The callback is attached after
                 // upLoadFile is called, so delivery depends on the uploader reporting
                 // asynchronously.
                 uploader.upLoadFile(file);
                uploader.setFileCallBack(new UpLoadUtils.FileCallBack() {
                    @Override
                    public void getFile_id(String s) {
                        dialog.dismiss();
                        AttachmentModel attachmentModel = new AttachmentModel();
                        // The id returned by the server is stored as the media id, and only these
                        // ids are sent in "files" on submit. The name and path are kept for the
                        // list and for later download.
                        attachmentModel.setMediaid(s);
                        attachmentModel.setName(file.getName());
                        attachmentModel.setPath(finalPicturePath);
                        attachments.add(attachmentModel);
                        filesAdapter.notifyDataSetChanged();
                        LogUtil.e("file_id", s);
                    }

                    @Override
                    public void onLoading(int load) {
                    }

                    @Override
                    public void onFail(String s) {
                        dialog.dismiss();
                        ToastUtil.tip(s);
                    }

                });
                baseChooseWindow.dismiss();
            }
        });
        baseChooseWindow.show();
    }

    /**
     * Returns true when the given extension equals, ignoring case, one of the listed image,
     * document, archive or video types. For example, "JPG" matches "jpg", while "exe" or an empty
     * string returns false.
     */
    public boolean haveForMat(String filename){
        String[] intent = ("gif|png|jpg|jpeg|bmp|pdf|PDF|zip|rar|doc|docx|xls|xlsx|csv|txt" +
                "|7z|mp4|avi|rmvb|3gp|wmv|flv").split("\\|");
        for (String aIntent : intent) {
            if (aIntent.equalsIgnoreCase(filename)) {
                return true;
            }
        }
        return false;
    }



    private UpLoadUtils uploader;



    @OnClick(R.id.checksave_submit)
    void checksave_submit() {
        // Clearing first keeps repeated taps from piling up duplicate ids.
        copyUserIds.clear();
        attachmentIds.clear();
        if (copyPeopleList.size()!=0){
            for (PmModel copyModel :copyPeopleList){
                copyUserIds.add(copyModel.getUserid());
            }
        }
        // Until the form detail has loaded there are no fields to collect; nothing is sent.
        if (applyViewAdapter==null){
            return;
        }
        // The field values come from the adapter built in showApplyView. A null result stops the
        // submit with no message.
        applyData = applyViewAdapter.getAttribute();
        if (applyData==null){
            return;
        }
        // An approver is required only when the form definition showed the approver section.
        if (llApprover.getVisibility()==View.VISIBLE){
            if (approverUserId==null){
                ToastUtil.tip("请选择审批人!");
                return;
            }
        }

        //////// 去掉附件的path
        if (attachments.size()>0){
            // Only the server media ids of attachments are sent; local paths stay on the device.
            for (AttachmentModel model :attachments){
                attachmentIds.add(model.getMediaid());
            }
        }
        // The dialog is dismissed by showMsg on reply, or by uploadFile's failure callback.
        dialog.show();
        // With no pictures the request goes straight out; otherwise checkSave runs from the
        // image-upload callback once the ids arrive.
        if (mediaModels.size() == 0) {
            checkSave();
        } else {
            uploadFile();
        }

    }

    @Override
    public int setResId() {
        return R.layout.qy_internal_other_apply;
    }

    @Override
    public void initView(View view) {
        // Order matters: views must be bound before initData sets the title, and the presenter and
        // lists must exist before the request in loadFormDetail can answer into showDetail.
        ButterKnife.bind(this, view);
        initData();
        initImageGrid();
        initCopyPeople();
        initFilesList();
        loadFormDetail();
    }

    private void initFilesList() {
        // Both attachment lists are created here, before any callback or submit can use them.
        attachments = new ArrayList<>();
        attachmentIds = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        filesList.setLayoutManager(manager);
        // The adapter holds this same attachments list, which is why later updates mutate it in
        // place instead of replacing it.
        filesAdapter = new FilesListAdapter(getActivity(), attachments , true);
        filesList.setAdapter(filesAdapter);
        filesAdapter.setDelListener(new FilesListAdapter.DelListener() {
            @Override
            public void del(int position) {
                BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(),"提示","是否要删除该选项？");
                baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // The position captured when the delete icon was tapped is removed only
                        // after the user confirms.
                        attachments.remove(position);
                        filesAdapter.notifyDataSetChanged();
                    }
                });
                baseChooseWindow.show();

            }
        });
        filesAdapter.setItemClick(new FilesListAdapter.ItemClickListener() {
            @Override
            public void onClick(String path) {
                BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(),"该附件需要下载","确定下载该附件并查看吗？");
                baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // The download target is the external storage root, followed by the server
                        // path and the suffix that FileIntentUtil derives from it. The intent
                        // service is started with the download action, the server path appended to
                        // the fixed base address, and that local target.
                        String downLoadPath = Environment.getExternalStorageDirectory().getPath() + "/"+path+ FileIntentUtil.getSuffix(path);
                        MyIntentService.startUpdateService(MainApp.getContext(),"intentservice.action.download_attachment",
                                "http://app.example/BDBAPPServer"+path , downLoadPath);
                        LogUtil.e("path", "http://app.example/BDBAPPServer/  "+ path+"  "+ downLoadPath);
                    }
                });
                baseChooseWindow.show();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //显示申请的表单列表
    private void loadFormDetail(){
        // Only the form id is sent. The reply arrives in showDetail, which builds the field list.
        HashMap<String, String> params = new HashMap<>();
        params.put("formid",formId);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json );
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.swFormDetail(requestBody);
    }



    private void initCopyPeople() {
        copyPeopleList = new ArrayList<>();
        // Recipients are laid out four per row; the adapter is given a limit of 9 and its own add
        // button.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        addCopyPeople.setLayoutManager(gridLayoutManager);
        copyPeopleAdapter = new RecivePeopleAdapter(getActivity(),copyPeopleList,9,true);
        addCopyPeople.setAdapter(copyPeopleAdapter);
        copyPeopleAdapter.setListener(new RecivePeopleAdapter.OnItemListener() {
            @Override
            public void addClick() {
                Intent intent = new Intent(getActivity(),ChooseReciveWindow.class);
                // Opens the picker in multi-select mode; results return under request code 2020.
                intent.putExtra("tag",false);//多选
                intent.putExtra("kind","2");
                startActivityForResult(intent,2020);
            }
        });
    }

    void initData() {
        idList = new ArrayList<>();
        paramMap = new HashMap<>();
        presenter = new TransactionManagerPresenter(getActivity(), this);
        // A single loading dialog is shared by file upload, image upload and submit.
        dialog = new LoadingDialog(getActivity(), false, "正在发送...");
        prefHelper = new PreferenceOpenHelper(getActivity(), "user");
        // getArguments must be set by whoever creates this fragment, otherwise this call throws.
        // Both "formid" and "formName" are read from it.
        formId = getArguments().getString("formid");
        String formName = getArguments().getString("formName");
        tvTitle.setText(formName);
        // ordersId stays null when the host intent has no "ordersid".
        if(getActivity().getIntent().hasExtra("ordersid")){
            ordersId = getActivity().getIntent().getStringExtra("ordersid");
        }

    }

    private void initImageGrid() {
        // The grid draws one extra "add" cell after the images. For example, with 3 images,
        // positions 0–2 are pictures and position 3 is the add cell.
        gridAdapter = new GridAdapter(MainApp.getContext(), mediaModels, R.layout.item_image_add, maxImageCount);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == mediaModels.size()) {
                    // With 9 images already chosen, the add cell only shows a limit toast.
                    if (mediaModels.size() >= maxImageCount) {
                        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {//选择拍照
                        ChooseTakePhotoWayWindow takePhotoWayWindow = new ChooseTakePhotoWayWindow(getActivity());
                        takePhotoWayWindow.setListener(new ChooseTakePhotoWayWindow.ItemClickListener() {
                            @Override
                            public void cameraOnClick() {
                                // The camera opens only when the permission check passes; 103 is
                                // the request code handed to that check.
                                if (PermissionCheckUtils.checkCameraPermission(getActivity(), "", 103)) {
                                    RxGalleryFinalApi.openZKCamera(DemandOtherApplyFragment.this);
                                }
                            }

                            @Override
                            public void photosOnClick() {
                                RxGalleryFinal
                                        .with(MainApp.getContext())
                                        .image()
                                        .hideCamera()//不显示相机按钮
                                        .multiple()//多选
                                        .maxSize(maxImageCount - mediaModels.size())//最大选择图片数量
                                        .imageLoader(ImageLoaderType.GLIDE)//选择图片展示框架
                                        .subscribe(new RxBusResultDisposable() {
                                            @Override
                                            protected void onEvent(Object obj) throws Exception {
                                                ImageMultipleResultEvent imageMultipleResultEvent = (ImageMultipleResultEvent) obj;
                                                handleResult(imageMultipleResultEvent);
                                            }

                                            protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                                List<MediaBean> result = event.getResult();
                                                // Gallery results are appended to all three aligned
                                                // lists, the same way as a camera shot.
                                                mediaBeans.addAll(result);
                                                for (int i = 0; i < result.size(); i++) {
                                                    imagePaths.add(result.get(i).getOriginalPath());
                                                    MediaModel m = new MediaModel();
                                                    m.setPath(result.get(i).getOriginalPath());
                                                    mediaModels.add(m);
                                                }
                                                gridAdapter.notifyDataSetChanged();
                                            }
                                        })
                                        .openGallery();
                            }
                        });
                        takePhotoWayWindow.show();
                    }
                } else {//显示图片
                    ArrayList<String> mediaList = new ArrayList<>();
                    // The viewer gets every original path and starts at the tapped position, which
                    // relies on mediaBeans being aligned with the grid.
                    for (MediaBean m : mediaBeans) {
                        mediaList.add(m.getOriginalPath());
                    }
                    DemandPhotoView.starAction(getActivity(), mediaList, position);
                }
            }
        });

        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long-pressing the add cell, or any cell while the list is empty, does nothing.
                // The listener still returns true, so the press is consumed.
                if (mediaModels.size() != 0) {
                    if (position != mediaModels.size()) {
                        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                            @Override
                            public void sureBack() {
                                // Removes the same index from all three lists so they stay
                                // aligned.
                                imagePaths.remove(position);
                                mediaModels.remove(position);
                                mediaBeans.remove(position);
                                gridAdapter.notifyDataSetChanged();
                            }
                        });
                        baseChooseWindow.show();
                    }
                }
                return true;
            }
        });
    }

    public void uploadFile() {

        new UpLoadUtils(getActivity()).upLoadImages(imagePaths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> mediaId) {
                // On success, the returned media ids replace the local paths, so "imgs" in
                // checkSave carries server ids. The @Nullable list is passed on as-is.
                imagePaths = mediaId;
                checkSave();
            }
            @Override
            public void onFail(String msg) {
                ToastUtil.tip("上传图片出错");
                dialog.dismiss();
            }
        });

    }

    //申请提交
    public void checkSave() {
        String userId = CommonUtil.getUserId();
        // The body is built as a raw map and serialized with Gson. With a default Gson, entries
        // whose value is null, such as ordersid when none was given, are left out of the JSON.
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("formid", formId);
        params.put("key",submitKey);
        params.put("checkUserId",approverUserId);
        params.put("imgs", imagePaths);
        params.put("users",copyUserIds);
        params.put("ordersid",ordersId);
        params.put("companyid", CommonUtils.getQy_company_id());
        // applyData is the field list read from the form adapter during the submit tap.
        params.put("data",applyData);
        params.put("files",attachmentIds);

        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody  requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.swApply(requestBody);

    }

    @Override
    public void showList(List<InternalTransactionModel> models, boolean isLoadMore) {

    }

    @Override
    public void showMsg(String s) {
        // Any message delivered here dismisses the dialog and closes the screen with result 1001
        // for the caller.
        dialog.dismiss();
        ToastUtil.tip(s);
        getActivity().setResult(1001);
        getActivity().finish();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(Object object) {
        // The presenter delivers the form definition as an Object, and it is cast to the detail
        // model here.
        OtherApplyViewModel detailModel = (OtherApplyViewModel) object;
        showApplyView(detailModel);
    }

    @Override
    public void showViewList(List<SwListModel> modelList) {

    }


    private void showApplyView(OtherApplyViewModel model){
        // Each section is shown only when its flag is exactly "1"; any other value, including
        // null, hides it.
        if ("1".equals(model.getHasreader())){
            ll_copy.setVisibility(View.VISIBLE);
        } else ll_copy.setVisibility(View.GONE);
        if ("1".equals(model.getHasapproval())){
            llApprover.setVisibility(View.VISIBLE);
        } else llApprover.setVisibility(View.GONE);
        if ("1".equals(model.getHasimage())){
            ll_picture.setVisibility(View.VISIBLE);
        } else ll_picture.setVisibility(View.GONE);
        if ("1".equals(model.getHasatt())){
            ll_attachment.setVisibility(View.VISIBLE);
        } else ll_attachment.setVisibility(View.GONE);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // From here on applyViewAdapter is non-null, which is what lets checksave_submit proceed.
        applyViewAdapter = new OtherApplyViewAdapter(getActivity(),R.layout.item_other_apply,model.getAttrs());
        otherApplyList.setLayoutManager(gridLayoutManager);
        otherApplyList.setAdapter(applyViewAdapter);
        // Nested scrolling is turned off so this list scrolls together with its parent instead of
        // on its own.
        otherApplyList.setNestedScrollingEnabled(false);

    }
}
