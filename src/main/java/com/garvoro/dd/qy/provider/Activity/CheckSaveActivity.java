/*
 * Collects an acceptance request for an order: an item type, a reason text, an approver and up to
 * nine photos, then sends it through CheckSavePresenter. Submit validates the fields and shows the
 * loading dialog. Without photos it sends at once with an empty image list. With photos each file
 * goes to presenter.compressImage, the presenter reports back through uploadResult, and on code
 * "000" the returned list replaces imagePaths before checkSave builds the request map.
 * checkSaveResult closes the dialog and, on success, finishes with result code 1001. mediaModels
 * and mediaBeans are kept index-aligned so the grid, the preview and deletion all refer to the
 * same photo.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseCheckerWindow;
import com.garvoro.dd.qy.demand.weight.ChooseRoleWindow;
import com.garvoro.dd.qy.demand.weight.ChooseTakePhotoWayWindow;
import com.garvoro.dd.qy.provider.Contract.act.CheckSave;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.act.CheckSavePresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 验收申请
 */
public class CheckSaveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CheckSave.MView {

    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.qy_approver)
    TextView qyApprover;
    @BindView(R.id.grid)
    CustomGridView mGrid;//phots
    @BindView(R.id.checksave_submit)
    Button checksaveSubmit;
    @BindView(R.id.ll_approver)
    LinearLayout llApprover;

    @BindView(R.id.checksave_reason)
    EditText checksave_reason;

    @BindView(R.id.type_transacation)
    TextView typeTransacation;


    /**
     * Type names are stored in server order and drive the spinner. checkTypeIds maps each name to
     * its dictionary id, so if two names repeat, the later id overwrites the earlier one.
     */
    private List<String> checkTypeNames;
    private HashMap<String, String> checkTypeIds;

    /**
     * Stays null until a type is picked. Either the ChooseRoleWindow callback or the spinner
     * listener can set it, and the last one to fire wins.
     */
    private String checkType = null;
    /**
     * Set only from a non-empty "ordersid" extra. It is handed to the approver picker and sent as
     * "ordersid".
     */
    private String ordersId;

    @OnClick(R.id.img_back)
    void img_back() {
        finish();
    }

    @OnClick(R.id.ll_transacation)
    public void chooseTransacation(){
        // Uses the same "QY_CHECK_TYPE" kind key that loadCheckTypes sends.
        ChooseRoleWindow chooseRoleWindow = new ChooseRoleWindow(this, "QY_CHECK_TYPE");
        chooseRoleWindow.setListener(new ChooseRoleWindow.KindItemListener() {
            @Override
            public void kindOnClick(String dictId, String name) {
                typeTransacation.setText(name);
                checkType = dictId;
            }
        });
        chooseRoleWindow.show();
    }

    @OnClick(R.id.ll_type_checker)
    public void chooseApprocer(){
        ChooseCheckerWindow chooseCheckerWindow = new ChooseCheckerWindow(this, ordersId);
        chooseCheckerWindow.setListener(new ChooseCheckerWindow.CheckItemListener() {
            @Override
            public void checkOnClick(String checkId, String checkName) {
                // Picking the current user is refused with a tip, and any approver chosen earlier
                // stays in place.
                if (CommonUtil.getUserId().equals(checkId)) {
                    ToastUtil.tip("无法选择自己为审批人！");
                } else {
                    qyApprover.setText(checkName);
                    approverId = checkId;
                }
            }
        });
        chooseCheckerWindow.show();
    }

    /**
     * Null until chosen. For any role other than "6", initialize presets it from the "sp_user_id"
     * extra, and it stays null when that extra is missing, so submit then asks for an approver.
     */
    private String approverId = null;

    @OnClick(R.id.checksave_submit)
    void checksave_submit() {
        // The checks run in order (type, reason, approver), and only the first failure shows a
        // tip. A reason made only of spaces is not empty, so it passes.
        if (checkType == null) {
            ToastUtil.tip("请选择申请事项");
        } else if (checksave_reason.getText().toString().isEmpty()) {
            ToastUtil.tip("申请原因不能为空！");
        } else if (approverId == null) {
            ToastUtil.tip("请选择审批人");
        } else {
            // The dialog opens before either path. It is closed in uploadResult on failure or in
            // checkSaveResult.
            dialog.show();
            if (mediaModels.size() == 0) {
                // Resetting to an empty list makes "imgs" an empty array and drops any paths the
                // gallery added earlier.
                imagePaths = new ArrayList<>();
                checkSave();
            }
            else uploadFile();
        }
    }

    private CheckSavePresenter presenter;
    public LoadingDialog dialog;
    private PreferenceOpenHelper prefHelper;

    /**
     * Only the layout and view binding happen here. Intent data, one-time setup and the photo grid
     * are handled in onStart.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.act_check_save);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extras are read again on every start. A missing or empty value keeps what is already
        // shown or stored.
        Intent orderintent = getIntent();
        if (orderintent != null) {
            String ordersid = orderintent.getStringExtra("ordersid");
            if (null != ordersid && !ordersid.equals("")) {
                ordersId = ordersid;
            }
            String projectname = orderintent.getStringExtra("projectname");
            if (projectname != null && !projectname.equals("")) {
                project_name.setText(projectname);

            }
        }
        // Once only: a rebuilt spinner would replace the chosen type with the first one.
        if (presenter == null) initialize();
        // Runs on every start and builds a new GridAdapter over the same lists, so photos picked
        // before the activity was stopped stay in the grid.
        setupImageGrid();
    }

    /**
     * 初始化
     */
    void initialize() {
        checkTypeNames = new ArrayList<>();
        checkTypeIds = new HashMap<>();
        // Creating the presenter also marks setup as done, because onStart checks presenter for
        // null.
        presenter = new CheckSavePresenter(this, this);
        dialog = new LoadingDialog(this, false, "正在发送...");
        prefHelper = new PreferenceOpenHelper(this, "user");
        String role = prefHelper.getString("role", "");
        // Role "6" keeps the approver row visible so the user can choose. Every other role hides
        // it and takes the approver from the launching intent.
        if (!"6".equals(role)) {
            llApprover.setVisibility(View.GONE);
            approverId = getIntent().getStringExtra("sp_user_id");
        }
        loadCheckTypes();
    }

    /**
     * 初始化类型
     */
    private void loadCheckTypes() {
        // The request body is the JSON object {"kind":"QY_CHECK_TYPE"}.
        Map kindMap = new HashMap();
        kindMap.put("kind", "QY_CHECK_TYPE");
        String json = new Gson().toJson(kindMap);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new GetKindPresenter(this, new GetKindContract.IGetKindView() {
            @Override
            public void onSuccessful(List<DictModel> o) {
                onKindsLoaded(o);
            }

            public void onKindsLoaded(List<DictModel> kinds) {
                // Items are appended, not replaced. The once-only initialize keeps a second load
                // from duplicating the spinner entries.
                for (DictModel kind : kinds) {
                    checkTypeNames.add(kind.getDict());
                    checkTypeIds.put(kind.getDict(), kind.getDictid());
                }
                if (!kinds.isEmpty()) LogUtil.e("checkType", kinds.get(0).getDictid());
                setupTypeSpinner();
            }

            // A failed load leaves the spinner without an adapter, so only the ChooseRoleWindow
            // can set a type.
            @Override
            public void onFaild(String err) {

            }

            @Override
            public void LoadComplete(boolean success) {

            }
        }).getKind(body);
    }

    /**
     * 设定类型
     */
    private void setupTypeSpinner() {
        // The adapter is built over checkTypeNames itself, so spinner positions match list
        // indexes.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                checkTypeNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to name and then name to id. With duplicate names, every matching
                // position gets the id stored last.
                checkType = checkTypeIds.get(checkTypeNames.get(position));
                LogUtil.e("checkType", checkTypeIds.get(checkTypeNames.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * mediaModels feeds the grid and the upload, and mediaBeans holds the same photos in the same
     * order for preview. imagePaths holds the gallery paths until submit replaces it with either
     * an empty list or the upload result.
     */
    List<MediaModel> mediaModels = new ArrayList<>();// 照片
    List<MediaBean> mediaBeans = new ArrayList<>();
    List<String> imagePaths = new ArrayList<>();
    //设定Grid
    private  void setupImageGrid(){
        adapter = new GridAdapter(MainApp.getContext(), mediaModels, R.layout.item_image_add, maxImageCount);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the photo count is the tile after the last photo, which acts
                // as the add tile. Lower positions open a preview.
                if (position == mediaModels.size()) {
                    // With 9 photos already picked, tapping the add tile only shows the limit
                    // toast.
                    if (mediaModels.size() >= maxImageCount) {
                        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        ChooseTakePhotoWayWindow chooseTakePhotoWayWindow = new ChooseTakePhotoWayWindow(CheckSaveActivity.this);
                        chooseTakePhotoWayWindow.setListener(new ChooseTakePhotoWayWindow.ItemClickListener() {
                            @Override
                            public void cameraOnClick() {//照相机
                                // The camera opens only when the permission check passes (request
                                // code 103). The captured photo arrives in onActivityResult.
                                if (PermissionCheckUtils.checkCameraPermission(CheckSaveActivity.this
                                        , "", 103)) {
                                    RxGalleryFinalApi.openZKCamera(CheckSaveActivity.this);
                                }
                            }

                            @Override
                            public void photosOnClick() {//相册
                                // The gallery limit is the space left: with 3 photos picked, at
                                // most 6 more can be chosen.
                                RxGalleryFinal.with(MainApp.getContext()).image().multiple()
                                        .maxSize(maxImageCount-mediaModels.size())
                                        .imageLoader(ImageLoaderType.GLIDE)
                                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                            @Override
                                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                                handleResult(imageMultipleResultEvent);
                                            }

                                            protected void handleResult(ImageMultipleResultEvent event) throws Exception {
                                                List<MediaBean> list = event.getResult();

                                                // Appends to all three lists in the same order, so
                                                // indexes stay aligned with the grid.
                                                mediaBeans.addAll(list);
                                                for (int i=0;i<list.size();i++){
                                                    imagePaths.add(list.get(i).getOriginalPath());
                                                    MediaModel mediaModel = new MediaModel();
                                                    mediaModel.setPath(list.get(i).getOriginalPath());
                                                    mediaModels.add(mediaModel);
                                                }

                                                adapter.notifyDataSetChanged();


                                            }
                                        }).openGallery();
                            }
                        });
                        chooseTakePhotoWayWindow.show();
                    }
                }else {

                    // The preview gets every photo path, with the tapped position as the starting
                    // index.
                    ArrayList<String> filePath = new ArrayList<>();
                    for (MediaBean bean : mediaBeans){
                        filePath.add(bean.getOriginalPath());
                    }
                    DemandPhotoView.starAction(CheckSaveActivity.this,filePath,position);
                }
            }
        });

        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press on an empty grid or on the add tile is consumed without a dialog.
                if (mediaModels.size() == 0||position==mediaModels.size()) {
                    return true;
                }

                BaseChooseWindow baseChooseWindow=new BaseChooseWindow(CheckSaveActivity.this,"系统提示","确定要删除此图片？");
                baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // Removes the same index from both lists so they stay aligned. position is
                        // captured as final when the long press happens.
                        mediaModels.remove(position);
                        mediaBeans.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                baseChooseWindow.show();
                return true;
            }
        });
    }
    private GridAdapter adapter;
    /**
     * The limit is shared by the adapter, the add-tile check and the gallery's remaining count.
     */
    int maxImageCount = 9;

    /**
     * 上传照片
     */
    public void uploadFile() {
        for (int i = 0; i < mediaModels.size(); i++) {
            File f = new File(mediaModels.get(i).getPath());
            if (null != f) {
                // One compression call per photo, and each call carries the total count
                // mediaModels.size(). The outcome comes back through uploadResult.
                presenter.compressImage(f, this, mediaModels.size());
            }
        }
    }

    /**
     * 请求验收
     */
    public void checkSave() {
        String reason = checksave_reason.getText().toString();
        String user_id = CommonUtil.getUserId();
        // The list becomes a String array under "imgs". The other keys carry the reason, the
        // current user, the order, the type id and the approver id.
        String[] imgs= imagePaths.toArray(new String[imagePaths.size()]);
        Map saveMap = new HashMap();
        saveMap.put("check_detail", reason);
        saveMap.put("user_id", user_id);
        saveMap.put("ordersid", ordersId);
        saveMap.put("check_type", checkType);
        saveMap.put("sp_user_id", approverId);
        saveMap.put("imgs", imgs);
        presenter.checkSave(saveMap);
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void fail(String err) {

    }

    @Override
    public void complete(Object o) {

    }

    @Override
    public void uploadResult(String code, Object imgs) {
        // The request is sent only after code "000". Any other code closes the dialog and shows a tip.
        if (code.equals("000")) {
            // The presenter's result is cast to ArrayList and replaces the local paths, so the
            // request sends what the upload returned.
            imagePaths = (ArrayList) imgs;
            checkSave();
        } else {
            dialog.dismiss();
            ToastUtil.tip("图片上传失败");
        }
    }

    @Override
    public void checkSaveResult(Object o) {
        // The dialog closes before the result is checked. A null result leaves the screen open
        // with no tip.
        dialog.dismiss();
        if (o != null) {
            ResultModel result = (ResultModel) o;
            if (result.getCode().equals("000")) {
                ToastUtil.tip("请求验收成功");
                // Result code 1001 tells the caller that the request went through before this
                // screen closes.
                setResult(1001);
                finish();
            } else {
                ToastUtil.tip(result.getMsg());
            }
        }
    }

    @Override
    public void checkMemberList(List<MembersModel> membersModels) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Request code 19001 carries the camera capture. Its file path is read from
            // RxGalleryFinalApi.fileImagePath and appended to mediaBeans and mediaModels.
            if (19001 == requestCode) {
                LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
                final String path = RxGalleryFinalApi.fileImagePath.getPath();
                MediaBean bean = new MediaBean();
                bean.setOriginalPath(path);
                mediaBeans.add(bean);
                MediaModel model = new MediaModel();
                model.setPath(path);
                mediaModels.add(model);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
