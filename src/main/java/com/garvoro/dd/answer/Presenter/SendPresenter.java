/*
 * Posts a user's question, public or private, and uploads any attached images first. sendQuestion
 * builds an AnswerModel from the arguments and the stored user id. With no media it submits at
 * once. Otherwise each image goes through Luban compression and then its own upload, and each
 * upload callback appends the returned media id to the shared mediaIds list. The callback that
 * brings the list up to the image count calls submitQuestion. That method posts the model as JSON
 * to the private or public endpoint chosen by questionType, a field saved in sendQuestion for this
 * later step. Outcomes reach the view through onFaild, sendPrivateRes or sendPublicRes.
 */
package com.garvoro.dd.answer.Presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.garvoro.dd.answer.Contract.SendContract;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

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

public class SendPresenter implements SendContract.ISendPresenter {

    /**
     * Receives failure messages and success callbacks; all calls to it come from main-thread
     * callbacks.
     */
    private SendContract.ISendView view;
    private Context context;
    private Disposable disposable;
    private Activity activity;
    /**
     * Set to the media count on each send with images and passed down as the upload target count.
     */
    private int imageCount;
    /**
     * Holds only the id from the most recent successful upload.
     */
    private String mediaId;
    /**
     * Replaced by a fresh list at the start of every sendQuestion, so only this send's uploads
     * count toward the target.
     */
    private List<String> mediaIds;
    /**
     * Backed by the "user" preference store; sendQuestion reads "userId" from it.
     */
    private PreferenceOpenHelper preferences;
    /**
     * Kept as a field because submitQuestion runs later, from an upload callback, and needs the
     * private/public choice.
     */
    private String questionType;

    public SendPresenter(SendContract.ISendView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
    }

    /**
     * Integer.valueOf throws NumberFormatException if the stored userId is empty or non-numeric,
     * or if expertId is non-numeric on the private path.
     */
    @Override
    public void sendQuestion(String type, String title, String questionType, @Nullable String expertId, List<MediaModel> media) {

        mediaIds = new ArrayList<>();
        this.questionType = questionType;

        AnswerModel answerModel = new AnswerModel();
        // An expert is attached only for type "1" with a non-null expertId; for any other type the
        // expertId argument is ignored.
        if (questionType.equals("1") && expertId != null)
            answerModel.setExpertUserid(Integer.valueOf(expertId));
        answerModel.setUserid(Integer.valueOf(preferences.getString("userId", "")));
        answerModel.setTitle(title);
        answerModel.setType(type);

        // A null or empty media list submits the question directly with an empty id list.
        if ((media == null) || (media.size() == 0)) {
            submitQuestion(answerModel, mediaIds);
        } else {
            // With 3 images, three compress-and-upload chains start independently; the question is
            // sent when the third id arrives, with ids in completion order rather than media
            // order.
            imageCount = media.size();
            for (int i = 0; i < imageCount; i++)
                compressAndUpload(new File(media.get(i).getPath()), activity, answerModel, imageCount);
        }
    }

    @Override
    public void getExportData(RequestBody requestBody) {

    }

    /**
     * ignoreBy(100) sets Luban's size threshold, which it reads in kilobytes, for leaving an image
     * uncompressed; launch() runs the compression asynchronously.
     */
    private void compressAndUpload(File filePath, Activity activity, final AnswerModel answerModel, final int count) {
        Luban.with(activity)
                .load(filePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片
                        uploadImage(file, answerModel, count);
                    }

                    // On a compression failure this image adds no id, so mediaIds never reaches
                    // the count and this send submits nothing.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        view.onFaild("请求失败");
                    }
                }).launch();
    }

    /**
     * Wraps the file as a single "imgfile" form part and hands only the part list to the upload
     * service.
     */
    private void uploadImage(final File file, final AnswerModel answerModel, final int count) {
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        // Responses are observed on the main thread, so appends to mediaIds and the size check
        // happen one after another, never concurrently.
        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResultModel<MediaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> value) {
                        handleImageResult(value);
                    }

                    public void handleImageResult(BaseResultModel<MediaModel> result) {
                        // "000" is the success code; any other code reports a failure to the view.
                        if (result.getCode().equals("000")) {
                            // A success with no response body is only logged: no id is added and
                            // the view is not notified.
                            if (result.getResponse() != null) {
                                LogUtil.v("aria", "上传图片成功");
                                mediaId = result.getResponse().getMediaid();
                                // With count 2, the first append makes size 1 and waits; the
                                // second makes size 2 and triggers the submit.
                                mediaIds.add(mediaId);
                                // 所有图片都上传完后再提交问题
                                if (mediaIds.size() >= count)
                                    submitQuestion(answerModel, mediaIds);
                            } else {
                                LogUtil.v("aria", "请求数据出错");
                            }
                        } else {
                            view.onFaild("请求失败");
                        }
                    }

                    // A network or parse failure shows a toast and reports the failure to the
                    // view.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        CommonUtil.showToast(MainApp.getContext(), "上传图片失败");
                        view.onFaild("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the collected ids on the model, serializes it with Gson and posts it as a UTF-8 JSON
     * body.
     */
    private void submitQuestion(AnswerModel answerModel, List<String> imageIds) {
        answerModel.setMediaList(imageIds);
        String json = new Gson().toJson(answerModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Type "1" goes to the private endpoint; every other value uses the public one.
        if (questionType.equals("1")) {
            AnswerRetrofit.getInstance(context).getServer().submitPrivateQuestion(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<BaseResultModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored in the shared field so onError and onComplete can dispose
                            // this subscription.
                            disposable = d;
                        }

                        @Override
                        public void onNext(BaseResultModel value) {
                            handleSubmitResult(value);
                        }

                        public void handleSubmitResult(BaseResultModel value) {
                            LogUtil.v("aria", "请求成功!");
                            // On a non-"000" code only a toast with the server message is shown;
                            // the view gets no callback.
                            if (value.getCode().equals("000")) {
                                view.sendPrivateRes();
                            } else {
                                CommonUtil.showToast(context, value.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria", e.toString());
                            disposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            disposable.dispose();
                        }
                    });
        } else {
            // Same flow as the private branch, differing only in endpoint and the view callback on
            // success.
            AnswerRetrofit.getInstance(context).getServer().submitPublicQuestion(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<BaseResultModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(BaseResultModel value) {
                            handleSubmitResult(value);
                        }

                        public void handleSubmitResult(BaseResultModel value) {
                            LogUtil.v("aria", "请求成功!");
                            if (value.getCode().equals("000")) {
                                // A successful public submission is reported through
                                // sendPublicRes.
                                view.sendPublicRes();
                            } else {
                                CommonUtil.showToast(context, value.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria", e.toString());
                            disposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            disposable.dispose();
                        }
                    });
        }
    }
}
