/*
 * Submits a worker's verification: ID card front and back photos and certificate photos are
 * compressed with Luban and uploaded, and the returned media ids are gathered into an
 * EngineerModel that is posted as JSON. getWorkerCheck builds the model and starts the chain.
 * compressImage hands each compressed file to uploadFile, and each ID upload result sends a
 * message to the Handler, which starts the next step. The certificate upload that completes the
 * count calls submitAuth. getDatas loads the earlier submission so that its ID media ids are kept
 * when a photo is not picked again. Every step reads shared fields that getWorkerCheck resets.
 */
package com.garvoro.dd.bdb.Presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WorkerCheckContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WorkerCheckPresenter implements WorkerCheckContract.IWorkerCheckPresenter {
    private Context context;
    private WorkerCheckContract.IWorkerCheckView view;
    private Disposable disposable;
    /**
     * The model for the current submission. getWorkerCheck replaces it, the upload callbacks fill
     * in media ids, and submitAuth serialises it.
     */
    private EngineerModel engineer;
    // The earlier submission getDatas loaded; an ID photo not picked again keeps its media id.
    private EngineerModel earlier = new EngineerModel();
    /**
     * When this is null, the back photo upload is skipped and the media id copied from earlier
     * stays in the model.
     */
    private String backImagePath;
    /**
     * Certificate images to upload. The presenter keeps its own list and refills it from the
     * caller's list on each getWorkerCheck.
     */
    private List<MediaModel> mediaList;
    /**
     * Number of certificate images in this submission; status 2 upload results compare the
     * collected ids against it.
     */
    private int mediaCount;
    /**
     * Media ids of certificate images, added in the order their uploads finish, which need not
     * match the order of mediaList.
     */
    private List<String> certificateMediaIds;
    /**
     * Reused buffer for the comma-joined certificate ids; cleared at the start of each
     * getWorkerCheck.
     */
    private StringBuilder certificateIds = new StringBuilder();
    private Activity activity;
    /**
     * The caller's progress dialog; this presenter dismisses it only when a compression or upload
     * fails.
     */
    private Dialog dialog;

    public WorkerCheckPresenter(Context context, WorkerCheckContract.IWorkerCheckView view, Activity activity) {
        this.mediaList = new ArrayList<>();
        this.context = context;
        this.view = view;
        this.activity = activity;
    }


    /**
     * A null frontPic or backPic skips that upload. buildIdList is joined into one comma string:
     * ["3","7","9"] becomes "3,7,9", and an empty list gives "".
     */
    @Override
    public void getWorkerCheck(String userId, final String name, String idCardNo, String frontPic, String backPic, List<String> buildIdList, String buildDesc, List<MediaModel> buildMediaModel, Dialog dialog) {
        certificateMediaIds = new ArrayList<>();
        mediaList.clear();
        mediaList.addAll(buildMediaModel);
        backImagePath = backPic;
        this.dialog = dialog;
        engineer = new EngineerModel();
        engineer.setUserid(userId);
        engineer.setName(name);
        engineer.setIdcardno(idCardNo);
        // The earlier ID media ids are copied first, and a fresh upload of that side later
        // overwrites its id.
        engineer.setIdcardno_media1(earlier.getIdcardno_media1());
        engineer.setIdcardno_media2(earlier.getIdcardno_media2());
        // Without this reset, a second submission would append its ids to those of the first.
        certificateIds.setLength(0);
        for (int i = 0; i < buildIdList.size(); i++) {
            certificateIds.append(buildIdList.get(i));
            // A comma goes after every id except the last, so ["3","7"] yields "3,7" with no
            // trailing comma.
            if (i != buildIdList.size() - 1) {
                certificateIds.append(",");
            }
        }
        LogUtil.v("aria", certificateIds.toString());
        engineer.setCertificate_ids(certificateIds.toString());
        engineer.setCertificate_desc(buildDesc);
        mediaCount = buildMediaModel.size();
        // This starts the chain with status 0, or goes on to the back image when no front image
        // was picked. The mediaCount argument is 0 because only status 2 reads it.
        if (frontPic == null)
            handler.sendEmptyMessage(0);
        else
            compressImage(new File(frontPic), activity, engineer, 0, 0, this.dialog);

    }



    /**
     * Loads the earlier submission. On "000", handleEngineerDetail stores it in earlier and shows
     * it; no subscription handle is kept.
     */
    @Override
    public void getDatas(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getWorkerInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<EngineerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<EngineerModel> engineerModelBaseResultModel) {
                        handleEngineerDetail(engineerModelBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void handleEngineerDetail(BaseResultModel<EngineerModel> engineerModelBaseResultModel) {
        if (engineerModelBaseResultModel.getCode().equals("000")) {
            // Storing the response here, before the user submits, is what lets getWorkerCheck
            // reuse its ID media ids.
            earlier = engineerModelBaseResultModel.getResponse();
            view.getDatasResult(engineerModelBaseResultModel.getResponse());
        } else {
            CommonUtil.showToast(context, engineerModelBaseResultModel.getMsg());
        }
    }

    // status: 0 = ID card front, 1 = ID card back, 2 = certificate image
    private void compressImage(File imgFile, Activity activity, EngineerModel engineer, int mediaCount, int status, Dialog dialog) {
        // ignoreBy(100) makes Luban skip compressing files under 100 KB. launch() compresses off
        // the main thread and reports to the listener.
        Luban.with(activity)
                .load(imgFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is uploaded, and status and mediaCount pass through
                        // unchanged so the upload callback knows which step finished.
                        uploadFile(file, engineer, mediaCount, status, dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        // No handler message is sent here, so after a failed ID photo the chain
                        // stops. After a failed certificate photo the other photos still upload,
                        // but the count cannot reach mediaCount, so submitAuth is not called.
                        dialog.dismiss();
                    }
                }).launch();
    }

    /**
     * Wraps the file as one multipart form part named "imgfile" and sends it to uploadImage.
     * handleUploadResult then routes the returned media id by status.
     */
    private void uploadFile(File file, EngineerModel engineer, int mediaCount, int status, Dialog dialog) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), fileRQ);
        List<MultipartBody.Part> parts = builder.build().parts();

        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MediaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> baseResultModel) {
                        handleUploadResult(baseResultModel);
                    }

                    public void handleUploadResult(BaseResultModel<MediaModel> baseResultModel) {
                        if (baseResultModel.getCode().equals("000")) {
                            if (baseResultModel.getResponse() != null) {
                                // Statuses 0 and 1 store the ID media id and send the handler the
                                // matching step message; any other status is a certificate photo.
                                if (status == 0) {
                                    LogUtil.v("aria", "上传身份证正面图片成功");
                                    engineer.setIdcardno_media1(baseResultModel.getResponse().getMediaid());
                                    handler.sendEmptyMessage(0);
                                } else if (status == 1) {
                                    LogUtil.v("aria", "上传身份证反面图片成功");
                                    engineer.setIdcardno_media2(baseResultModel.getResponse().getMediaid());
                                    handler.sendEmptyMessage(1);
                                } else {
                                    certificateMediaIds.add(baseResultModel.getResponse().getMediaid());
                                    // Example with 3 certificate photos: the first two results
                                    // leave the size at 1 and 2, and the third makes it 3 >= 3, so
                                    // submitAuth runs once with all three ids.
                                    if (certificateMediaIds.size() >= mediaCount) {
                                        engineer.setCertificate_medias(certificateMediaIds);
                                        submitAuth(engineer);
                                    }
                                }
                            } else {
                                // This branch only logs and sends no handler message, so the chain
                                // stops at this step without telling the view.
                                LogUtil.v("aria", "请求数据出错");
                            }
                        } else {
                            // A non-"000" code reports to the view and also sends no handler
                            // message, so later steps never start.
                            view.onFaild("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        dialog.dismiss();
                        if (status == 0) {
                            CommonUtil.showToast(MainApp.getContext(), "上传身份证正面图片失败");
                        } else if (status == 1) {
                            CommonUtil.showToast(MainApp.getContext(), "上传身份证反面图片失败");
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), "上传图片失败");
                        }
                        // Clears any pending step messages so that no later step starts after a
                        // failed upload.
                        handler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Serialises the whole model with Gson, including the media ids gathered by the chain, and
     * posts it as a UTF-8 JSON body. The result goes to handleEngineerInfo.
     */
    private void submitAuth(EngineerModel engineer) {
        Gson gson = new Gson();
        String json = gson.toJson(engineer);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiRetrofit.getInstance(context).getServer().onEngineerAuth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<EngineerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored in the shared field, which this observer's onError and onComplete
                        // then dispose.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<EngineerModel> baseResultModel) {
                        handleEngineerInfo(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        handler.removeCallbacksAndMessages(null);
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                        handler.removeCallbacksAndMessages(null);
                    }
                });
    }

    /**
     * On "000" with a response, the view gets the saved record; "000" with a null response shows
     * nothing. Any other code passes the server message to onFaild. The pending handler messages
     * are cleared in both the success and failure branches.
     */
    public void handleEngineerInfo(BaseResultModel<EngineerModel> baseResultModel) {
        if (baseResultModel.getCode().equals("000")) {
            if (baseResultModel.getResponse() != null) {
                handler.removeCallbacksAndMessages(null);
                view.onSuccessful(baseResultModel.getResponse());
            }
        } else {
            view.onFaild(baseResultModel.getMsg());
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * The no-argument Handler constructor, run from this field initializer, binds it to the Looper
     * of the thread that constructs the presenter. The upload callbacks post to it from the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // These are the steps of the upload chain. Message 0 means the front image is
            // uploaded (or kept), so the back image starts next. Message 1 means the back image is
            // uploaded (or kept), so all certificate images start at once. Each step begins only
            // after the previous upload succeeds.
            switch (msg.what) {
                case 0:
                    // This step reads backImagePath and engineer from the fields, so it uses
                    // whatever the latest getWorkerCheck set.
                    if (backImagePath == null)
                        sendEmptyMessage(1);
                    else
                        compressImage(new File(backImagePath), activity, engineer, 0, 1, dialog);
                    break;
                case 1:
                    // This indexes mediaList from 0 up to mediaCount - 1. When mediaCount is 0,
                    // nothing is uploaded and submitAuth is called at once.
                    if (mediaCount == 0) {
                        submitAuth(engineer);
                    }
                    // All certificate compressions are launched by this loop without waiting for
                    // one another. Each finishes independently and adds its id, and only the
                    // result that brings the count to mediaCount submits.
                    for (int i = 0; i < mediaCount; i++) {
                        compressImage(new File(mediaList.get(i).getPath()), activity, engineer, mediaCount, 2, dialog);
                    }
                    break;
            }
        }
    };

}
