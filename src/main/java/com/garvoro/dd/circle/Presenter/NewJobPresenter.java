/*
 * Publishes a new job post, first uploading any attached images and then posting the job as JSON
 * with the returned image ids. sendNewJobActive copies the form fields into a CircleBarModel. It
 * then either submits at once or starts, for each image, a Luban compression followed by a
 * multipart upload. The instance fields mediaIds and uploadedCount are shared by all of those
 * callbacks. Each callback compares its captured list with mediaIds to tell whether it still
 * belongs to the latest call, and the upload that completes the count calls submitJob.
 */
package com.garvoro.dd.circle.Presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.circle.Contract.JobContract;
import com.garvoro.dd.circle.Model.CircleBarModel;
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

public class NewJobPresenter implements JobContract.INewJobPresenter {
    private Context context;
    private JobContract.INewJobView view;
    /**
     * Holds the subscription of the latest submitJob request, which is disposed in its terminal
     * callback.
     */
    private Disposable disposable;
    /**
     * Used only as the Luban context; network calls go through context.
     */
    private Activity activity;
    /**
     * Image ids in the order of medias. A null entry marks a slot whose upload has not yet
     * succeeded.
     */
    private List<String> mediaIds;
    /**
     * Number of slots filled for the current call, compared with the image total to decide when to
     * submit.
     */
    private int uploadedCount;

    public NewJobPresenter(Context context, JobContract.INewJobView view,Activity activity){
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void sendNewJobActive(String user_id, String user_name, String content, String station, String salary, String work_year, String education, String company_type, String company_name, String company_scale, String company_area, List<MediaModel> medias) {
        // Reset on every call so ids from an earlier post never carry into this one. Each image
        // reserves its slot in this list, and every upload callback for this call fills its slot.
        mediaIds = new ArrayList<>();
        uploadedCount = 0;
        final CircleBarModel barModel = new CircleBarModel();
        barModel.setUser_id(user_id);
        barModel.setUser_name(user_name);
        barModel.setContent(content);
        barModel.setStation(station);
        barModel.setSalary(salary);
        barModel.setWork_year(work_year);
        barModel.setEducation(education);
        barModel.setCompany_scale(company_scale);
        barModel.setCompany_type(company_type);
        barModel.setCompany_name(company_name);
        barModel.setCompany_area(company_area);
        // With no images the post is submitted at once with the fresh, empty id list, so imgs is
        // serialized as an empty array.
        if (medias==null||medias.size()==0){
            submitJob(barModel, mediaIds);
        }else {
            int total = medias.size();
            // All compressions and uploads start together. Whichever upload brings the finished
            // count up to total is the one that submits the post.
            for (int i=0;i<total;i++){
                File file = new File(medias.get(i).getPath());
                // Each slot is reserved synchronously inside compressAndUpload, so slots follow
                // loop order even though the work finishes out of order.
                compressAndUpload(file,activity, barModel, total);
            }
        }
    }

    private void compressAndUpload(File file, Activity activity,final CircleBarModel barModel,final int total){
        // Captures the list of the call that started this image. A later sendNewJobActive replaces
        // mediaIds, and the comparison in onSuccess then drops this stale work before it uploads.
        final List<String> ids = mediaIds;
        // Example with three images: the loop reserves slots 0, 1 and 2 here, leaving mediaIds as
        // [null, null, null] before any compression finishes.
        final int slot = mediaIds.size();
        mediaIds.add(null);
        Luban.with(activity)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onSuccess(File file) {
                        Log.v("aria", "" + file.length());
                        if (ids != mediaIds) {
                            return;
                        }
                        uploadImage(file,barModel,total,slot);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure leaves its slot null and the count short of total,
                        // so this post is not submitted and only the view is told.
                        LogUtil.v("aria", e.toString());
                        view.onFaild("请求失败");
                    }
                }).launch();
    }

    private void uploadImage(File file, final CircleBarModel barModel, final int total, final int slot) {
        final List<String> ids = mediaIds;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the compressed file as a single form part named imgfile, under the
        // file's own name.
        builder.addFormDataPart("imgfile", file.getName(), fileBody);
        List<MultipartBody.Part> part = builder.build().parts();
        ApiRetrofit.getInstance(context).getServer().uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MediaModel>>(){
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> mediaModelBaseResultModel) {
                        handleResult(mediaModelBaseResultModel);
                    }

                    public void handleResult(BaseResultModel<MediaModel> result){
                        Log.v("aria", result.toString());
                        if (result.getCode().equals("000")){
                            if (result.getResponse() != null) {
                                LogUtil.v("aria", "上传图片成功" );
                                // Each id goes into the slot its image reserved, so the ids keep
                                // the order of medias. Results are observed on the main thread, so
                                // set and count never interleave.
                                if (ids != mediaIds) {
                                    return;
                                }
                                // Continuing the three-image example: if image 2 finishes first,
                                // the list becomes [null, null, id2] and the count becomes 1.
                                // After the third reply the count reaches 3 and the list is
                                // complete.
                                mediaIds.set(slot, result.getResponse().getMediaid());
                                uploadedCount++;
                                // submit once every image has been uploaded
                                if (uploadedCount>=total){
                                    submitJob(barModel,mediaIds);
                                }
                            }else {
                                LogUtil.v("aria", "请求数据出错");
                                // A success code with no media object leaves the slot unfilled, as
                                // any failed upload does, so the count never reaches total for
                                // this call.
                                view.onFaild(result.getMsg());
                            }
                        }else {
                            view.onFaild(result.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        view.onFaild("上传图片失败");
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    private void submitJob(CircleBarModel model, List<String> medias) {
        // The ids are set on the model just before serializing, so the JSON carries the list as it
        // stood when the last upload finished.
        model.setImgs(medias);
        String json = new Gson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().sendJobInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CircleBarModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<CircleBarModel> circleBarModelBaseResultModel) {
                        handleResult(circleBarModelBaseResultModel);
                    }

                    public void handleResult(BaseResultModel<CircleBarModel> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            if (result.getResponse() != null) {
                                // Only a non-null response reaches onSuccessful. A null one is
                                // just logged, and the view gets no callback.
                                view.onSuccessful(result.getResponse());
                            }else {
                                LogUtil.v("aria", "当前数据为空");
                            }
                        } else {
                            // Unlike the list presenters, a non-"000" code here goes to the view's
                            // onFaild with the server message instead of a toast.
                            view.onFaild(result.getMsg());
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
