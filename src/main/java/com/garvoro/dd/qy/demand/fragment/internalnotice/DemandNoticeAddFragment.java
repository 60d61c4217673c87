/*
 * Lets the user create a notice, or view, edit and delete an existing one, inside the
 * DemandNoticeRelease host. newIntanse stores an optional notice id in the arguments, and initView
 * reads it back to choose detail mode (load the notice through NoticePresenter) or create mode.
 * Each request is a small map that Gson turns into a JSON RequestBody for the presenter, and the
 * replies come back through the NoticeView callbacks showDetail, showTip and delImg. Images are
 * kept in parallel lists: server images in mediaModels, new local picks in newImagePaths, and
 * imagePaths in shown order. New picks are uploaded first, and the returned ids are sent as imgs.
 */
package com.garvoro.dd.qy.demand.fragment.internalnotice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NoticeContract;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.presenter.NoticePresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Create mode and detail mode share one layout; noticeId and the stored role decide which controls
 * are visible.
 */
public class DemandNoticeAddFragment extends BaseFragment implements NoticeContract.NoticeView {
    @BindView(R.id.noticeContent)
    EditText noticeContent;
    @BindView(R.id.noticeTitle)
    EditText noticeTitle;
    @BindView(R.id.noticeCommit)
    Button noticeCommit;
    @BindView(R.id.notice_editor)
    ImageView noticeEditor;
    @BindView(R.id.notice_del)
    ImageView noticeDel;
    @BindView(R.id.noticeImages)
    PictureRecyclerView recyclerView;
    @BindView(R.id.ll_operator)
    LinearLayout llOperator;

    /**
     * Shown when a commit starts and dismissed in showTip or when an image upload fails.
     */
    public LoadingDialog dialog;
    /**
     * Null means create mode. newIntanse keeps it in the arguments and initView reads it back.
     */
    private String noticeId = null;
    /**
     * Set once an add or delete has been sent; showTip reads it to choose between leaving the
     * screen and reloading the detail. Updates never set it.
     */
    private boolean submitted;
    /**
     * Images already on the server, in shown order; fillNotice replaces it only when the detail
     * has images. Its size splits recyclerView positions into server images and local picks.
     */
    private List<MediaModel> mediaModels;
    private List<String> mediaIds;//图片在服务器的IDS
    /**
     * The edit path clears it only after a successful upload.
     */
    private List<String> newImagePaths;//需要上传的图片的路径;
    private NoticePresenter presenter;
    /**
     * Every shown image path, server ones first and then local picks, so an index here matches a
     * recyclerView position.
     */
    private List<String> imagePaths;
    /**
     * Set in onAttach by a cast, so attaching to any other context throws ClassCastException.
     */
    private DemandNoticeRelease release;
    private PreferenceOpenHelper preferences;
    /**
     * Read from the "user" preferences; fillNotice shows the operator row only when it equals "5".
     */
    private String role;


    /**
     * Use this instead of the constructor so the id is in the arguments that initView reads. Pass
     * null for create mode and an id for detail mode.
     */
    public static DemandNoticeAddFragment newIntanse(String noticeId) {
        DemandNoticeAddFragment fragment = new DemandNoticeAddFragment();
        Bundle args = new Bundle();
        args.putString("noticeId", noticeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        release = (DemandNoticeRelease) context;
    }

    @Override
    public int setResId() {
        return R.layout.qy_frag_notice_add;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // With no arguments noticeId stays null and the fragment runs in create mode.
        if (getArguments() != null) noticeId = getArguments().getString("noticeId");
        // The lists are created here, before initPictures registers the listener that fills them.
        presenter = new NoticePresenter(getActivity(), this);
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        role = preferences.getString("role", "");
        imagePaths = new ArrayList<>();
        mediaIds = new ArrayList<>();
        newImagePaths = new ArrayList<>();
        mediaModels = new ArrayList<>();

        dialog = new LoadingDialog(getActivity(), false, "正在发布");
        // Detail mode hides the commit button until noticeEditor shows it again; the fields are
        // filled later by fillNotice when the reply arrives.
        if (noticeId != null) {//详情
            loadDetail();
            noticeCommit.setVisibility(View.GONE);
            release.tvToolbarTitle.setText("公告详情");
        } else {
            release.tvToolbarTitle.setText("发布公告");
        }
        // Runs in both modes, so local pictures can be picked while creating or editing.
        initPictures();
    }

    private void loadDetail() {//查看详情
        // Only the id is sent; for example, id "12" becomes {"noticeid":"12"}. The reply arrives
        // in showDetail.
        Map map = new HashMap();
        map.put("noticeid", noticeId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.noticeDetail(body);
    }

    private void deleteNotice() { //删除公告
        Map map = new HashMap();
        map.put("noticeid", noticeId);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // noticeDel sets submitted right after this call, so showTip closes the screen after the
        // reply.
        presenter.noticeDelete(body);
    }


    /**
     * The imgs value is whatever mediaIds holds at call time: the ids from the latest upload, or
     * an empty list if nothing was uploaded since the last update.
     */
    private void updateNotice() {
        Map map = new HashMap();

        map.put("userid", CommonUtils.getUserId());
        map.put("companyid", CommonUtils.getQy_company_id());
        map.put("content", noticeContent.getText().toString());
        map.put("title", noticeTitle.getText().toString());
        map.put("noticeid", noticeId);
        // Holds only the ids of newly uploaded images; server images kept in mediaModels are not
        // sent again.
        map.put("imgs", mediaIds);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.noticeUpdate(body);
    }

    private void addNotice() {
        Map map = new HashMap();

        map.put("userid", CommonUtils.getUserId());
        map.put("companyid", CommonUtils.getQy_company_id());
        map.put("content", noticeContent.getText().toString());
        map.put("title", noticeTitle.getText().toString());
        // With no picks, mediaIds is still the empty list from initView, so imgs goes out as an
        // empty JSON array.
        map.put("imgs", mediaIds);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.noticeAdd(body);
    }

    private void initPictures() {
        recyclerView.initPicture(getActivity(), 9);
        recyclerView.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        recyclerView.setNestedScrollingEnabled(false);
        // The callbacks keep imagePaths, newImagePaths and mediaModels matching what the widget
        // shows.
        recyclerView.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {
            @Override
            public void addPictures(ImageMultipleResultEvent imageMultipleResultEvent) { //添加图片
                // Each pick goes to both the display list and the upload list, so local picks
                // always come after server images in imagePaths.
                for (MediaBean bean : imageMultipleResultEvent.getResult()) {
                    imagePaths.add(bean.getOriginalPath());
                    newImagePaths.add(bean.getOriginalPath());
                }
            }

            @Override
            public void removePictures(int position) { //删除图片
                // Positions below mediaModels.size() are server images and are deleted remotely.
                // Higher positions are local picks and are only dropped from the lists. The
                // imagePaths entry is removed in both cases, so the lists keep matching the shown
                // positions.
                if (position < mediaModels.size()) {
                    // The media id must be read here, before the next line removes the entry.
                    deleteImage(mediaModels.get(position).getMediaid(), position);
                    mediaModels.remove(position);
                } else {
                    // For example, with 2 server images, removing shown position 3 drops
                    // newImagePaths index 1.
                    newImagePaths.remove(position - mediaModels.size());
                }
                imagePaths.remove(position);
            }
        });
    }

    @OnClick(R.id.noticeCommit)
    public void noticeCommit() { //发布
        // Title is checked before content, and only a truly empty string fails; whitespace counts
        // as text.
        if (noticeTitle.getText().toString().isEmpty()) {
            ToastUtil.tip("请输入公告标题");
        } else if (noticeContent.getText().toString().isEmpty()) {
            ToastUtil.tip("请输入公告内容");
        } else {
            // The dialog is shown before any branch; showTip or an upload's onFail dismisses it.
            dialog.show();
            if (noticeId == null) { //新建
                // Pictures are uploaded first, and the notice request is sent only after their ids
                // come back.
                if (newImagePaths.size() > 0) {
                    new UpLoadUtils(getActivity()).upLoadImages(newImagePaths, new UpLoadUtils.ImagesCallBack() {
                        @Override
                        public void onFail(String error) {
                            ToastUtil.tip("图片上传失败，请重试");
                            dialog.dismiss();
                        }

                        @Override
                        public void getMediaId(@Nullable List<String> mediaIDs) {
                            mediaIds = mediaIDs;
                            addNotice();
                            submitted = true;
                        }
                    });
                } else {
                    addNotice();
                    submitted = true;
                }
            } else {
                if (newImagePaths.size() > 0) {
                    new UpLoadUtils(getActivity()).upLoadImages(newImagePaths, new UpLoadUtils.ImagesCallBack() {
                        @Override
                        public void onFail(String error) {
                            ToastUtil.tip("图片上传失败，请重试");
                            dialog.dismiss();
                        }

                        @Override
                        public void getMediaId(@Nullable List<String> mediaIDs) {
                            mediaIds = mediaIDs;
                            // Clearing the picks stops a later commit from uploading them again;
                            // the create path skips this because showTip leaves the screen after
                            // an add.
                            newImagePaths.clear();
                            updateNotice();
                        }
                    });
                } else {
                    // With no new picks, imgs is the empty list that showTip reset, or the one
                    // made in initView.
                    updateNotice();
                }
            }
        }
    }

    /**
     * Runs for every detail reply, including the reload that follows an update.
     */
    private void fillNotice(NoticeModel model) {
        noticeTitle.setText(model.getTitle());
        noticeContent.setText(model.getContent());
        if ("5".equals(role))
            llOperator.setVisibility(View.VISIBLE);
        // The fields stay read-only until noticeEditor makes them focusable again.
        noticeTitle.setFocusable(false);
        noticeContent.setFocusable(false);
        noticeCommit.setVisibility(View.GONE);
        // When the detail has no images, mediaModels and imagePaths are left unchanged.
        if (model.getImgs() != null && model.getImgs().size() > 0) {
            mediaModels = model.getImgs();
            // Cleared first so a reload after an update does not add the server paths twice.
            imagePaths.clear();
            for (MediaModel mediaModel : model.getImgs()) {
                imagePaths.add(mediaModel.getOrg_path());
            }
            recyclerView.setDatas(model.getImgs());
        }
    }

    /**
     * The position goes to the presenter and returns in delImg.
     */
    private void deleteImage(String mediaId, int position) {
        Map map = new HashMap();
        map.put("mediaid", mediaId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.delImg(body, position);
    }


    @OnClick(R.id.notice_editor)
    public void noticeEditor() { //修改
        // setFocusable(false) also clears touch-mode focus, so both flags are set back for touch
        // editing.
        noticeTitle.setFocusable(true);
        noticeTitle.setFocusableInTouchMode(true);
        noticeContent.setFocusable(true);
        noticeContent.setFocusableInTouchMode(true);
        noticeCommit.setVisibility(View.VISIBLE);
        // The same button now sends an update, because noticeCommit takes the update path whenever
        // noticeId is set.
        noticeCommit.setText("修改");
        release.tvToolbarTitle.setText("公告修改");
    }

    @OnClick(R.id.notice_del)
    public void noticeDel() { //删除
        // Nothing is sent until the user confirms in the window.
        BaseChooseWindow del = new BaseChooseWindow(getActivity(), "删除公告",
                "确定要删除该公告吗？");
        del.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteNotice();
                submitted = true;
            }
        });
        del.show();
    }


    /**
     * This screen does not use the list callbacks of the shared NoticeView contract.
     */
    @Override
    public void showList(List<NoticeModel> notices, boolean loadMore) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Closes the loading dialog. After an add or delete, it flags the host to refresh the list and
     * goes back as the back key does, so the host knows the list is shown again. Otherwise it
     * reloads the detail.
     */
    @Override
    public void showTip(String message) {
        dialog.dismiss();
        ToastUtil.tip(message);
        if (submitted) {
            release.refresh = true;
            release.onBackPressed();
        } else {
            // The update attached mediaIds; a later update sends only images picked after it.
            mediaIds = new ArrayList<>();
            loadDetail();
        }
    }

    @Override
    public void showDetail(NoticeModel notice) {
        fillNotice(notice);
    }

    /**
     * The mediaModels and imagePaths entries were already removed in removePictures before the
     * request.
     */
    @Override
    public void delImg(boolean success, int position) {
        if (success) {
            ToastUtil.tip("删除成功");
        } else {
            ToastUtil.tip("删除失败,请重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (19001 == requestCode && resultCode == Activity.RESULT_OK) {   //拍照完成
            LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
            // The photo path is read from RxGalleryFinalApi.fileImagePath, not from the intent,
            // and is added to both lists like a gallery pick.
            String path = RxGalleryFinalApi.fileImagePath.getPath();
            imagePaths.add(path);
            newImagePaths.add(path);
            // Adds the new path to the widget so it shows after the existing images.
            recyclerView.notifyChanged(path);

        }
    }

}
