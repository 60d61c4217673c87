/*
 * Submits user feedback with optional images. sendNewFeedBack builds a FeedBackModel. With no
 * images it submits right away with an empty image list. Otherwise each image is compressed with
 * Luban, then uploaded, and each returned MediaModel is collected in mediaList. When the list
 * reaches the number of images, the feedback is sent as JSON. Upload callbacks run on the main
 * thread, so additions to the shared list happen one after another, in the order the uploads
 * finish.
 */
package com.garvoro.dd.bdb.Presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.FeedBackContract;
import com.garvoro.dd.bdb.Model.FeedBackModel;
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

public class FeedBackPresenter implements FeedBackContract.IFeedPresenter {
    private FeedBackContract.IFeedView view;
    private Context context;
    /**
     * Passed to Luban.with, which needs the Activity to run compression.
     */
    private Activity activity;
    /**
     * Holds the uploaded image descriptors for the current submission. Upload callbacks append to
     * whatever list this field refers to when they run.
     */
    private List<MediaModel> mediaList;
    private int imageCount;

    public FeedBackPresenter(Context context, FeedBackContract.IFeedView view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void sendNewFeedBack(String userid, String description, List<MediaModel> localImages) {
        // A fresh list for each submission. With no images it stays empty and is sent as the imgs
        // value.
        mediaList = new ArrayList<>();
        final FeedBackModel feedBackModel = new FeedBackModel();
        feedBackModel.setUserid(userid);
        feedBackModel.setDescription(description);
        // Both a null and an empty list count as "no images", so neither case does any compression
        // or upload.
        if (localImages == null || localImages.size() == 0) {//无图
            submitFeedBack(feedBackModel, mediaList);
        } else {//有图
            // Example with three images: imageCount is 3, and three compressions start, each
            // passed total 3. Each successful upload adds one MediaModel. The third arrival makes
            // the size 3, and submitFeedBack runs once.
            imageCount = localImages.size();
            for (int i = 0; i < imageCount; i++) {
                File file = new File(localImages.get(i).getPath());
                // launch() runs asynchronously, so this loop starts every compression and returns
                // before any upload has begun.
                compressAndUpload(file, activity, feedBackModel, imageCount);
            }
        }
    }

    private void compressAndUpload(File file, Activity activity, final FeedBackModel feedBackModel, final int total) {
        // ignoreBy(100) sets Luban's size threshold below which a file is passed on without
        // compression.
        Luban.with(activity).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(java.io.File file) {
                // Uploads the compressed file Luban returns, not the original path.
                uploadImage(file, feedBackModel, total);
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression logs and reports failure to the view. That image is never
                // uploaded, so mediaList stays short of total and the feedback is never submitted.
                LogUtil.v("aria", e.toString());
                view.onFaild("请求失败");
            }
        }).launch();
    }

    //图片压缩后，上传图片
    private void uploadImage(File lubanFile, final FeedBackModel feedBackModel, final int total) {
        //进行图片上传
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is wrapped in a throwaway multipart form only to get its parts list in the
        // shape uploadImage expects. The field name "imgfile" is the form key the server receives.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), lubanFile);
        multipartBodyBuilder.addFormDataPart("imgfile", lubanFile.getName(), fileBody);
        MultipartBody body = multipartBodyBuilder.build();
        List<MultipartBody.Part> parts = body.parts();

        // No Disposable is kept for uploads, so started uploads cannot be cancelled from here.
        ApiRetrofit.getInstance(context).getServer().uploadImage(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {
                handleResult((BaseResultModel<MediaModel>) value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.v("aria", e.toString());
                // A failed upload both shows a toast and calls onFaild. That image adds nothing to
                // mediaList, so the count never reaches total and the feedback is not submitted.
                CommonUtil.showToast(MainApp.getContext(), "上传图片失败");
                view.onFaild("请求失败");
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(BaseResultModel<MediaModel> baseModel) {
                //code=000 请求成功
                if (baseModel.getCode().equals("000")) {
                    if (baseModel.getResponse() != null) {//请求数据正确
                        LogUtil.v("aria", "上传图片成功");
                        mediaList.add(baseModel.getResponse());
                        // Fires when the last expected upload is stored. Because add and check run
                        // together on the main thread, two uploads cannot both see the final size.
                        if (mediaList.size() >= total) {//全部上传完毕
                            submitFeedBack(feedBackModel, mediaList);
                        }
                    } else {//请求数据出错
                        // A "000" result with no body is only logged and not counted, which also
                        // keeps the total from being reached.
                        LogUtil.v("aria", "请求数据出错");
                    }
                } else {
                    // Non-"000" uploads call onFaild without the server message, unlike
                    // submitFeedBack, which shows msg as a toast.
                    view.onFaild("请求失败");
                }
            }
        });
    }

    private void submitFeedBack(FeedBackModel feedBackModel, List<MediaModel> mediaList) {
        // Attaches the collected images, in upload completion order, before serialization. Gson
        // then writes the whole model, userid and description included, as the JSON body.
        feedBackModel.setImgs(mediaList);
        String string = new Gson().toJson(feedBackModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        ApiRetrofit.getInstance(context).getServer().onFeedBack(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResultModel<FeedBackModel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<FeedBackModel> baseModel) {
                        LogUtil.v("aria", "请求成功!");
                        // A "000" result with an empty body only logs, so the view gets no success
                        // callback for an accepted submission.
                        if (baseModel.getCode().equals("000")) {
                            if (baseModel.getResponse() != null) {
                                view.onSuccessful(baseModel.getResponse());
                            } else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, baseModel.getMsg());
                        }
                    }
                });
    }
}
