/*
 * Shows a work-log screen in one of two modes, chosen in onCreate from the intent: a read-only
 * view of a log passed as JSON, or an editor that collects text, a project status, the current
 * address, sign-in and sign-off checks, photos and recorded videos. Submitting runs a chain of
 * asynchronous steps. Photos go through the presenter and come back as ids in submitImageResult;
 * uploadVideo then sends the videos one at a time, uploadCovers sends their covers, and saveLog
 * builds the request whose answer arrives in success or fail. The loading dialog shown by submit
 * is dismissed by the final answer and by each failure callback here.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Adapter.VideoGridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.activity.DemandRecordVideoActivity;
import com.garvoro.dd.qy.demand.adapter.CompanyCertificateAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.ChooseRoleWindow;
import com.garvoro.dd.qy.demand.weight.ChooseTakePhotoWayWindow;
import com.garvoro.dd.qy.provider.Contract.act.WorkLog;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Model.common.WorkLogModel;
import com.garvoro.dd.qy.provider.Presenter.act.WorkLogPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a work log of the order in the "ordersid" extra: text, project status, location,
 * sign-in / sign-off, up to 9 photos and 3 short videos. With a "modelJson" extra (a WorkLogModel)
 * it shows that log instead. A saved log returns result 1001.
 */
public class WorkLogActivity extends BaseActivity implements WorkLog.MView {
    EditText log_value;
    TextView status_result;
    TextView location_tv;
    TextView title;
    RecyclerView videoRecord;
    RecyclerView imagesRecycler;
    CustomGridView mGrid;
    Button submit;
    CheckBox workSign;
    CheckBox workSignOff;
    public LoadingDialog loadingDialog;

    private WorkLogPresenter presenter;
    /**
     * This is read from the "ordersid" extra and sent back under the same key.
     */
    private String ordersId;
    /**
     * This stays null until a status is picked, and saveLog sends whatever it holds.
     */
    private String projectStatus;
    /**
     * This is filled by the asynchronous location callback, so it is still null if the log is
     * saved before an address arrives.
     */
    private String location;
    /**
     * This is the photo cap, also used to limit the gallery to the slots that remain.
     */
    private int maxImageCount = 9;
    /**
     * Grid position i shows mediaModels[i], and the cell just after the last photo is the add
     * tile.
     */
    private List<MediaModel> mediaModels = new ArrayList<>();
    private GridAdapter gridAdapter;
    /**
     * These are local video files in the order they were recorded; uploadVideo sends them in this
     * order.
     */
    private List<String> videoPaths = new ArrayList<>();
    private VideoGridAdapter videoAdapter;
    /**
     * This holds the uploaded photo ids sent as "imgs". It is replaced in submitImageResult and
     * stays empty when no photos were chosen.
     */
    private List<String> imgIds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.act_work_log);
        ButterKnife.bind(this);
        ordersId = getIntent().getStringExtra("ordersid");
        presenter = new WorkLogPresenter(this, this);
        loadingDialog = new LoadingDialog(this, false, "正在发送...");
        String projectName = getIntent().getStringExtra("project_name");
        if (projectName != null) {
            title.setText(projectName);
        }
        // The presence of this extra alone decides between the read-only view and the editor.
        String modelJson = getIntent().getStringExtra("modelJson");
        if (modelJson != null) {
            showLog(new Gson().fromJson(modelJson, WorkLogModel.class));
        } else {
            setupEditor();
        }
    }

    /**
     * An existing log is only shown: its text, status, place and photos.
     */
    private void showLog(WorkLogModel model) {
        log_value.setText(model.getLog_detail());
        log_value.setEnabled(false);
        status_result.setText(model.getProject_status());
        location_tv.setText(model.getLocaltion());
        submit.setVisibility(View.GONE);
        mGrid.setVisibility(View.GONE);
        videoRecord.setVisibility(View.GONE);
        workSign.setVisibility(View.GONE);
        workSignOff.setVisibility(View.GONE);
        // The two lists are parallel: index i of each comes from the same image.
        List<String> paths = new ArrayList<>();
        ArrayList<String> originals = new ArrayList<>();
        if (model.getImgs() != null) {
            for (MediaModel img : model.getImgs()) {
                paths.add(img.getPath());
                originals.add(img.getOrg_path());
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesRecycler.setLayoutManager(manager);
        imagesRecycler.setAdapter(new CompanyCertificateAdapter(this, R.layout.qy_demand_company_baseinfo_item, paths, originals, null));
    }

    private void setupEditor() {
        // The editor hides the read-only photo strip and uses the grid and video list instead.
        imagesRecycler.setVisibility(View.GONE);
        GDLocationUtil.init(this);
        // The callback sets both the field and the label; saveLog reads the field as it stands at
        // send time.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                location = amapLocation.getAddress();
                location_tv.setText(location);
            }
        });
        setupImageGrid();
        videoAdapter = new VideoGridAdapter(this, videoPaths, true, 3);
        videoAdapter.setRecordListener(new VideoGridAdapter.ItemClickRecordListener() {
            @Override
            public void onItemClick() {
                // The recorder's answer comes back in onActivityResult with result code 1001 and
                // the file path in the "tag" extra.
                startActivityForResult(new Intent(WorkLogActivity.this, DemandRecordVideoActivity.class),
                        DemandRecordVideoActivity.REQUEST_CODE);
            }
        });
        videoRecord.setLayoutManager(new GridLayoutManager(this, 3));
        videoRecord.setAdapter(videoAdapter);
    }

    private void setupImageGrid() {
        gridAdapter = new GridAdapter(this, mediaModels, R.layout.item_image_add, maxImageCount);
        mGrid.setAdapter(gridAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last photo is the add tile.
                if (position == mediaModels.size()) {
                    // Once the cap is reached, tapping the add tile shows a toast instead of
                    // opening the chooser.
                    if (mediaModels.size() >= maxImageCount) {
                        ToastUtil.tip("你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        choosePhotos();
                    }
                } else {
                    // The viewer receives every path plus the tapped index, so it can start at
                    // that photo.
                    ArrayList<String> filePath = new ArrayList<>();
                    for (MediaModel model : mediaModels) {
                        filePath.add(model.getPath());
                    }
                    DemandPhotoView.starAction(WorkLogActivity.this, filePath, position);
                }
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press on the add tile is consumed without offering a delete.
                if (position == mediaModels.size()) {
                    return true;
                }
                BaseChooseWindow window = new BaseChooseWindow(WorkLogActivity.this, "系统提示", "确定要删除此图片？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // The position captured when the dialog opened is removed only after the
                        // user confirms.
                        mediaModels.remove(position);
                        gridAdapter.notifyDataSetChanged();
                    }
                });
                window.show();
                return true;
            }
        });
    }

    private void choosePhotos() {
        ChooseTakePhotoWayWindow window = new ChooseTakePhotoWayWindow(this);
        window.setListener(new ChooseTakePhotoWayWindow.ItemClickListener() {
            @Override
            public void cameraOnClick() {//照相机
                // The camera opens only when the permission check passes; the request code passed
                // is 103.
                if (PermissionCheckUtils.checkCameraPermission(WorkLogActivity.this, "", 103)) {
                    RxGalleryFinalApi.openZKCamera(WorkLogActivity.this);
                }
            }

            @Override
            public void photosOnClick() {//相册
                // Only the remaining slots can be picked: with the cap at 9 and 4 photos already
                // chosen, at most 5 more.
                RxGalleryFinal.with(WorkLogActivity.this).image().multiple()
                        .maxSize(maxImageCount - mediaModels.size())
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent event) throws Exception {
                                for (int i = 0; i < event.getResult().size(); i++) {
                                    addPhoto(event.getResult().get(i).getOriginalPath());
                                }
                            }
                        }).openGallery();
            }
        });
        window.show();
    }

    private void addPhoto(String path) {
        MediaModel model = new MediaModel();
        model.setPath(path);
        mediaModels.add(model);
        gridAdapter.notifyDataSetChanged();
    }

    void onStatusSelect() {
        // The dictionary key selects the list offered; only the chosen name is kept and shown, and
        // dictId is ignored.
        ChooseRoleWindow window = new ChooseRoleWindow(this, "QY_PROJECT_STATUS");
        window.setListener(new ChooseRoleWindow.KindItemListener() {
            @Override
            public void kindOnClick(String dictId, String name) {
                status_result.setText(name);
                projectStatus = name;
            }
        });
        window.show();
    }

    /**
     * Photos are uploaded first (submitImageResult), then the videos and their covers, then the log.
     */
    void submit() {
        // Empty or whitespace-only text stops here, before the dialog is shown or anything is
        // uploaded.
        if (log_value.getText().toString().trim().isEmpty()) {
            ToastUtil.tip("请填写日志内容");
            return;
        }
        loadingDialog.show();
        if (mediaModels.size() == 0) {
            // Without photos the chain starts at the videos, and imgIds keeps its current value.
            uploadVideo(0, new ArrayList<String>());
        } else {
            for (MediaModel model : mediaModels) {
                // compressImage is called once per photo with the total count. The chain continues
                // only when submitImageResult is called.
                presenter.compressImage(new File(model.getPath()), this, mediaModels.size());
            }
        }
    }

    @Override
    public void submitImageResult(Object submitResult) {
        // This replaces imgIds with the delivered list, then starts the video chain at index 0
        // with an empty id list.
        imgIds = (List<String>) submitResult;
        uploadVideo(0, new ArrayList<String>());
    }

    /**
     * Each upload's success callback calls this with the next index, so uploads run strictly one
     * after another. With two videos: index 0, then 1, then 2 equals the size and the chain moves
     * to covers with two ids. Any failure dismisses the dialog and ends the chain.
     */
    private void uploadVideo(final int index, final List<String> videoIds) {
        if (index == videoPaths.size()) {
            uploadCovers(videoIds);
            return;
        }
        UpLoadUtils upLoadUtils = new UpLoadUtils(this);
        upLoadUtils.setFileCallBack(new UpLoadUtils.FileCallBack() {
            @Override
            public void getFile_id(String fileId) {
                videoIds.add(fileId);
                uploadVideo(index + 1, videoIds);
            }

            @Override
            public void onLoading(int percent) {
            }

            @Override
            public void onFail(String msg) {
                loadingDialog.dismiss();
                ToastUtil.tip(msg);
            }
        });
        upLoadUtils.upLoadFile(new File(videoPaths.get(index)));
    }

    private void uploadCovers(final List<String> videoIds) {
        // With no videos there are no covers to send, so the log is saved with empty video and
        // cover lists.
        if (videoIds.isEmpty()) {
            saveLog(videoIds, new ArrayList<String>());
            return;
        }
        List<String> coverPaths = new ArrayList<>();
        // Covers come from the video adapter. saveLog pairs covers with videos by index, so the
        // two lists need not be the same length.
        for (File cover : videoAdapter.getCovers()) {
            coverPaths.add(cover.getPath());
        }
        new UpLoadUtils(this).upLoadImages(coverPaths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> mediaIds) {
                // A null id list is treated as empty, so the videos are still saved, without
                // covers.
                saveLog(videoIds, mediaIds == null ? new ArrayList<String>() : mediaIds);
            }

            @Override
            public void onFail(String msg) {
                loadingDialog.dismiss();
                ToastUtil.tip(msg);
            }
        });
    }

    private void saveLog(List<String> videoIds, List<String> coverIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("ordersid", ordersId);
        map.put("user_id", CommonUtil.getUserId());
        map.put("company_id", CommonUtil.getQy_company_id());
        map.put("log_detail", log_value.getText().toString());
        map.put("project_status", projectStatus);
        map.put("localtion", location);
        map.put("imgs", imgIds);
        // One HH:mm timestamp, taken when the log is saved, serves as both sign-in and sign-out.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        if (workSign.isChecked()) {
            map.put("sign_in", now);
        }
        if (workSignOff.isChecked()) {
            map.put("sign_out", now);
        }
        // The i-th video id goes under the i-th video key, and its cover, when one exists at the
        // same index, under the i-th cover key. For example, two videos and one cover fill
        // video_mediaid, video2_mediaid and v_photo.
        String[] videoKeys = {"video_mediaid", "video2_mediaid", "video3_mediaid"};
        String[] coverKeys = {"v_photo", "v_photo2", "v_photo3"};
        for (int i = 0; i < videoIds.size(); i++) {
            map.put(videoKeys[i], videoIds.get(i));
            if (i < coverIds.size()) {
                map.put(coverKeys[i], coverIds.get(i));
            }
        }
        presenter.submitWorkLog(map);
    }

    @Override
    public void success(Object object) {
        loadingDialog.dismiss();
        ResultModel result = (ResultModel) object;
        // Only code "000" counts as saved. Any other code shows the server's message and keeps the
        // screen open for another try.
        if ("000".equals(result.getCode())) {
            ToastUtil.tip("提交成功");
            // Result 1001 tells the calling screen a log was saved.
            setResult(1001);
            finish();
        } else {
            ToastUtil.tip(result.getMsg());
        }
    }

    @Override
    public void fail(String msg) {
        loadingDialog.dismiss();
        ToastUtil.tip(msg);
    }

    @Override
    public void complete(Object object) {
    }

    void back() {
        loadingDialog.dismiss();
    }

    void img_back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return with request code 19001 adds the file at
        // RxGalleryFinalApi.fileImagePath as a photo.
        if (requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            addPhoto(RxGalleryFinalApi.fileImagePath.getPath());
        } else if (requestCode == DemandRecordVideoActivity.REQUEST_CODE && resultCode == 1001) {
            // The recorder's path arrives in the "tag" extra; it is appended and the video grid is
            // refreshed.
            videoPaths.add(data.getStringExtra("tag"));
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location helper is shut down together with the screen.
        GDLocationUtil.destroy();
    }
}
