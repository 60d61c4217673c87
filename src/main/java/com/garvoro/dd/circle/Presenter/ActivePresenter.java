/*
 * Publishes a new post. sendNewActive fills a CircleBarModel and posts it at once when there are
 * no images. Otherwise each image is compressed with Luban and uploaded as multipart, and its
 * media id is stored in imageIds. handleUploadResponse posts the model when the success count
 * reaches the image count. sendActive sends the model as JSON, and handleActiveResponse gives the
 * saved post to the view. imageIds and uploadedCount are shared by all uploads of one post and
 * reset by sendNewActive, so one post's uploads need to finish before the next call.
 */
package com.garvoro.dd.circle.Presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.circle.Contract.ActiveContract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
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

public class ActivePresenter implements ActiveContract.INewActivePresenter{
    private Context context;
    private ActiveContract.INewActiveView view;
    private Activity activity;
    /**
     * Set to the image count of the current post and passed to each upload as count, the target
     * that handleUploadResponse compares with.
     */
    private int imageCount;

    private String currentMediaId;
    private List<String> imageIds;
    private int uploadedCount;
    /**
     * activity is what Luban.with gets for compression; context is used for ApiRetrofit and
     * toasts.
     */
    public ActivePresenter(Context context,ActiveContract.INewActiveView view,Activity activity){
        super();
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void sendNewActive(String userId, String userName, String content, List<MediaModel> imgs, String kind, String companyId) {
        // Reset before each post; each image reserves its slot in this list and handleUploadResponse
        // counts finished uploads to decide when to send.
        imageIds = new ArrayList<>();
        uploadedCount = 0;
        CircleBarModel circleBarModel = new CircleBarModel();
        circleBarModel.setUser_id(userId);
        circleBarModel.setUser_name(userName);
        circleBarModel.setContent(content);
        circleBarModel.setKind(kind);
        circleBarModel.setCompanyid(companyId);
        // With no images the empty imageIds list is sent, so imgs goes out as an empty array
        // rather than being left out.
        if (imgs == null || imgs.size() == 0){
            sendActive(circleBarModel,imageIds);
        }else{
            imageCount = imgs.size();
            for (int i=0;i<imageCount;i++){
                compressAndUpload(new File(imgs.get(i).getPath()),activity,circleBarModel,imageCount);
            }
        }
    }

    private void compressAndUpload(File file, Activity activity, final CircleBarModel circleBarModel, final int imageCount) {
        // The slot is taken before compression starts, so with three images they get slots 0, 1
        // and 2 in list order even if the third upload returns first.
        final int slot = imageIds.size();
        imageIds.add(null);
        // ignoreBy(100) tells Luban to pass files under 100 KB through uncompressed.
        Luban.with(activity).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(File file) {
                uploadImage(file,circleBarModel,imageCount,slot);
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression reports failure, leaves its slot null and is never counted,
                // so uploadedCount stays below count and the post is not sent.
                LogUtil.v("aria",e.toString());
                view.onFaild("请求失败");
            }
        }).launch();
    }

    private void uploadImage(File file, final CircleBarModel circleBarModel, final int count, final int slot){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), imageBody);//imgfile 后台接受图片流的参数名
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<BaseResultModel<MediaModel>> observable = ApiRetrofit.getInstance(context).getServer().uploadImage(parts);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MediaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(BaseResultModel<MediaModel> model) {
                        handleUploadResponse(model,circleBarModel,count,slot);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // An upload error shows a toast and reports failure; like a compression
                        // error it is never counted, so the post is not sent.
                        LogUtil.v("aria",e.toString());
                        CommonUtil.showToast(MainApp.getContext(),"上传图片失败");
                        view.onFaild("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void handleUploadResponse(BaseResultModel<MediaModel> model, CircleBarModel circleBarModel, int count, int slot){
        // Only code "000" counts as success; any other code reports failure and leaves the image
        // uncounted.
        if (!model.getCode().equals("000")){
            view.onFaild("请求失败");
        }else{
            if (model.getResponse() != null){
                LogUtil.v("aria","上传图片成功");
                currentMediaId = model.getResponse().getMediaid();
                // Each id goes into the slot its image reserved, so imgs keeps the selected order.
                imageIds.set(slot, currentMediaId);
                uploadedCount++;
                // send the post once every image has been uploaded
                if (uploadedCount >= count){
                    sendActive(circleBarModel,imageIds);
                }
            }else{
                // A success code with no response body only logs, so the view is not told and the
                // post never sends.
                LogUtil.v("aria","请求数据出错");
            }
        }
    }

    private void sendActive(CircleBarModel circleBarModel, List<String> imgs){
        // imgs becomes the presenter's imageIds list itself; sendNewActive later replaces that
        // field with a new list rather than clearing this one.
        circleBarModel.setImgs(imgs);
        // A default Gson omits null fields, so the sent JSON holds the fields set in
        // sendNewActive, imgs and the two int counters.
        String jsons = new Gson().toJson(circleBarModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsons);
        Observable<BaseResultModel<CircleBarModel>> observable = ApiRetrofit.getInstance(context).getServer().sendActive(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<CircleBarModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<CircleBarModel> value) {
                        handleActiveResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleActiveResponse(BaseResultModel<CircleBarModel> value) {
        LogUtil.v("aria","请求成功!");
        if (!value.getCode().equals("000")){
            // A server error shows its msg as a toast and does not call onFaild.
            CommonUtil.showToast(context,value.getMsg());
        }else{
            if (value.getResponse() != null){
                view.onSuccessful(value.getResponse());
            }else{
                LogUtil.v("aria","当前数据为空");
            }
        }
    }
}
