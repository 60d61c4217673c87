/*
 * Drives the screen for creating or editing a lease listing. It loads one listing's detail and the
 * per-type counts, deletes uploaded images, and publishes the listing. Publishing is a pipeline:
 * sendNewRelease counts the photos without a media id, each is compressed with Luban and uploaded
 * as a multipart form, and the returned MediaModel is appended to the shared selectedMedia list.
 * When that list reaches the counted total, submitRelease posts the model as JSON. Every network
 * call runs on the io scheduler and delivers results on the Android main thread, where the view
 * learns of the outcome through its callbacks, onFaild or a toast.
 */
package com.garvoro.dd.gcc.Presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.gcc.Contract.NewReleaseContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePresenter implements NewReleaseContract.INewPresenter {

    /**
     * Used for ApiRetrofit lookups and for toasts; Luban compression uses the activity instead.
     */
    private Context context;
    private NewReleaseContract.INewView view;
    /**
     * Subscription of the latest getData, getTypeList or submitRelease request. Each of them
     * overwrites it in onSubscribe and disposes whatever it holds when it finishes or fails;
     * uploads and deletes do not touch it.
     */
    private Disposable requestDisposable;
    private Activity activity;
    /**
     * Number of photos that still need uploading in the current publish, passed to each upload as
     * the total that selectedMedia must reach before the model is submitted.
     */
    private int pendingCount;
    /**
     * Media returned by the uploads of the current publish. sendNewRelease replaces it with a new
     * list on each call, and pending callbacks compare their captured list to this field so that
     * results of an earlier publish are dropped.
     */
    private List<MediaModel> selectedMedia;
    /**
     * Set once at least one upload has started; if it stays false, sendNewRelease submits at once.
     */
    private boolean uploading;

    public ReleasePresenter(Context context, NewReleaseContract.INewView view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Starts a publish (type 0) or an update (any other type). Only photos whose mediaid is null
     * are uploaded, and the submitted image list holds just the results of those uploads. Example:
     * with three photos where one already has a mediaid, pendingCount is 2, so two uploads run and
     * submitRelease fires when the second result is added.
     */
    @Override
    public void sendNewRelease(RentModel model,int type, List<MediaModel> selectedPhotos) {
        // A fresh list per call makes callbacks still running from a previous call fail their
        // batch check.
        selectedMedia = new ArrayList<>();
        if (selectedPhotos != null && selectedPhotos.size()!=0){
            uploading=false;
            pendingCount = selectedPhotos.size();
            // count only the photos that still have to be uploaded
            for(int i=0;i<selectedPhotos.size();i++){
                if(selectedPhotos.get(i).getMediaid()!=null){
                    pendingCount--;
                }
            }
            // Each upload gets the final count rather than a running one, because results can
            // arrive in any order and whichever arrives last triggers submission.
            for(int i=0;i<selectedPhotos.size();i++){
                if(selectedPhotos.get(i).getMediaid()==null){
                    compressAndUpload(new File(selectedPhotos.get(i).getPath()),activity,model,pendingCount,type);
                    uploading=true;
                }
            }
            // Every photo already had a media id, so nothing is pending and the model goes out
            // with the empty list.
            if(!uploading){
                submitRelease(model,type,selectedMedia);
            }
        }else {
            // With no photos, the model is submitted directly with the empty list.
            submitRelease(model,type,selectedMedia);
        }
    }

    /**
     * Fetches one listing's detail for editing. Code "000" with a body goes to view.getDataRes,
     * and code "000" with no body is only logged. Any other code, or a transport error, reaches
     * view.onFaild.
     */
    @Override
    public void getData(RequestBody body) {
        ApiRetrofit.getInstance(context)
                .getGccApiServer()
                .leaseDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        // The observer is raw, so the value is cast unchecked to the expected
                        // model.
                        BaseResultModel<RentModel> baseResultModel = (BaseResultModel<RentModel>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }



                    public void handleResult(BaseResultModel<RentModel> baseResultModel) {
                        LogUtil.v("aria","请求成功!");
                        // Across this presenter's requests, only the code "000" counts as success.
                        if (baseResultModel.getCode().equals("000")){
                            if (baseResultModel.getResponse()!=null){
                                view.getDataRes(baseResultModel.getResponse());
                            }else{
                                LogUtil.v("aria","当前数据为空");
                            }
                        }else {
                            view.onFaild(baseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        // Releases the subscription that onSubscribe stored in the shared
                        // requestDisposable field.
                        requestDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        requestDisposable.dispose();
                    }
                });
    }

    /**
     * Loads the lease counts per lease type as DictModel entries. Unlike getData, a non-"000" code
     * is shown as a toast instead of going to view.onFaild, while transport errors still go to
     * onFaild.
     */
    @Override
    public void getTypeList(RequestBody body) {
        ApiRetrofit.getInstance(context)
                .getGccApiServer()
                .leaseCntByLeaseType(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<List<DictModel>> baseResultModel = (BaseResultModel<List<DictModel>>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }



                    public void handleResult(BaseResultModel<List<DictModel>> baseResultModel) {
                        LogUtil.v("aria","请求成功!");
                        if (baseResultModel.getCode().equals("000")){
                            // Passed on even when the response body is null.
                            view.getTypeRes(baseResultModel.getResponse());
                        }else {
                            CommonUtil.showToast(context,baseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        requestDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        requestDisposable.dispose();
                    }
                });
    }

    /**
     * Compresses one photo and hands the result to uploadImage; ignoreBy(100) tells Luban to leave
     * files under 100 KB uncompressed. A compression error is reported to the view and that photo
     * is never uploaded, so selectedMedia cannot reach total and no submission happens for this
     * publish.
     */
    private void compressAndUpload(File file, Activity activity, final RentModel model, final int total, final int type){
        // Captures the list belonging to this publish so that a later sendNewRelease call can be
        // detected.
        final List<MediaModel> batch = selectedMedia;
        Luban.with(activity)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Logs the compressed size in bytes.
                        Log.v("aria", file.length() + "");
                        // Stops if sendNewRelease has been called again since this compression
                        // started.
                        if (batch != selectedMedia) return;
                        uploadImage(file,model,total,type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild(e.toString());
                    }
                })
                .launch();
    }

    //上传图片
    private void uploadImage(File file, final RentModel model, final int total, final int type) {
        // Uploads the compressed file as the form field imgfile. On code "000" with a body, it
        // appends the returned MediaModel to selectedMedia, and the append that brings the list to
        // total submits the release. Each observer keeps its own Disposable in own, so parallel
        // uploads release only their own subscriptions.
        final List<MediaModel> batch = selectedMedia;
        // 创建 RequestBody，用于封装 请求RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is sent unchanged under the generic multipart/form-data content type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), requestFile);
        // Only the parts are passed on, since the upload call takes a list of parts rather than a
        // whole MultipartBody.
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiRetrofit.getInstance(context)
                .getServer()
                .uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<MediaModel> baseResponse = (BaseResultModel<MediaModel>) value;
                        handleResult(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild("上传图片失败");
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }

                    public void handleResult(BaseResultModel<MediaModel> baseResultModel) {
                        Log.v("aria",baseResultModel.toString());
                        if (baseResultModel.getCode().equals("000")){
                            if (baseResultModel.getResponse()!=null){
                                LogUtil.v("aria","上传图片成功");
                                // Results for a superseded publish are discarded so they cannot be
                                // mixed into the newer list.
                                if (batch != selectedMedia) return;
                                selectedMedia.add(baseResultModel.getResponse());
                                // Callbacks run on the main thread, so the adds happen one at a
                                // time and the add that reaches total is the one that submits. A
                                // failed upload leaves the list short, and the release is then not
                                // sent.
                                if (selectedMedia.size()>=total){
                                    submitRelease(model, type, selectedMedia);
                                }
                            }else {
                                LogUtil.v("aria","请求数据出错");
                                view.onFaild(baseResultModel.getMsg());
                            }
                        }else {
                            view.onFaild(baseResultModel.getMsg());
                        }
                    }

                });
    }


    /**
     * Attaches the images to the model, serializes the whole model with Gson and posts it as JSON.
     * Type 0 calls newRelease and any other value calls updateRelease. In both branches, code
     * "000" is reported as onSuccessful and anything else as onFaild.
     */
    private void submitRelease(RentModel model, int type, List<MediaModel> selectedMedia) {
        // Overwrites any imgs already set on the model with the given list.
        model.setImgs(selectedMedia);
        String json = new Gson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        if(type == 0) {
            ApiRetrofit.getInstance(context)
                    .getGccApiServer()
                    .newRelease(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object value) {
                            BaseResultModel baseResultModel = (BaseResultModel) value;
                            handleResult(baseResultModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable = d;
                        }

                        public void handleResult(BaseResultModel baseResultModel) {
                            LogUtil.v("aria", "请求成功!");
                            if (baseResultModel.getCode().equals("000")) {
                                view.onSuccessful("操作成功！");
                            } else {
                                view.onFaild(baseResultModel.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria", e.toString());
                            requestDisposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            requestDisposable.dispose();
                        }
                    });
        }else{
            ApiRetrofit.getInstance(context)
                    .getGccApiServer()
                    .updateRelease(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object value) {
                            BaseResultModel baseResultModel = (BaseResultModel) value;
                            handleResult(baseResultModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable = d;
                        }



                        public void handleResult(BaseResultModel baseResultModel) {
                            LogUtil.v("aria", "请求成功!");
                            if (baseResultModel.getCode().equals("000")) {
                                view.onSuccessful("操作成功！");
                            } else {
                                view.onFaild(baseResultModel.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria", e.toString());
                            requestDisposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            requestDisposable.dispose();
                        }
                    });
        }


    }




    /**
     * Deletes one uploaded image by its media id, sent as the JSON object {"mediaid": imgid}. On
     * code "000" the view gets back the same position it passed in so it can remove that item. The
     * subscription is not stored, and both a failure code and a transport error give the same
     * message.
     */
    @Override
    public void onDeleteImg(String imgid,int position) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mediaid", imgid);
        String strEntity = new Gson().toJson(paramsMap);
        LogUtil.e("json", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        ApiRetrofit.getInstance(context)
                .getServer()
                .deleteImg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<Boolean> baseResultModel = (BaseResultModel<Boolean>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild("删除图片失败");
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(BaseResultModel<Boolean> baseResultModel) {
                        if (baseResultModel.getCode().equals("000")){
                            view.onDeleteRes(position);
                        }else {
                            view.onFaild("删除图片失败");
                        }
                    }
                });
    }







}
