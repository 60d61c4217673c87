/*
 * Drives a team release form: it loads an existing team's details and the lease-type list, deletes
 * a stored image, and creates or updates a team. To send, each image that has no media id yet is
 * compressed with Luban and uploaded as multipart form data, and the returned media are collected
 * in mediaList. Once that list reaches the number of new images, the model gets them and is posted
 * as JSON, to create a team for type 0 or to update one for any other type. requestDisposable is
 * one field shared by the detail, type-list and submit requests. All network results are handled
 * on the main thread.
 */
package com.garvoro.dd.Team.Presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.Team.Contract.NewReleaseContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePresenter implements NewReleaseContract.INewPresenter {
    private NewReleaseContract.INewView view;
    private Context context;
    /**
     * Shared by getData, getTypeList and both submit branches, and overwritten by each new
     * subscription. When requests overlap, an observer disposes whichever handle was stored last.
     */
    private Disposable requestDisposable;
    /**
     * Media returned by uploads during the current send; submitRelease attaches this list to the
     * model.
     */
    private List<MediaModel> mediaList;
    /**
     * Number of items in the current send that still need uploading; each upload gets it as the
     * count that triggers submission.
     */
    private int pendingCount;
    private Activity activity;
    /**
     * Set true once any upload has started in the current send; it decides whether sendNewRelease
     * submits at once.
     */
    private boolean hasPendingUpload;

    public ReleasePresenter(Context context, NewReleaseContract.INewView view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    /**
     * A null or empty unHandleList submits at once with no images. pendingCount is first set to
     * the number of items without a media id; then each of those starts a compress-and-upload
     * with that count. Example: two new images each start an upload with size 2, and the release
     * is sent when the second upload result arrives.
     */
    @Override
    public void sendNewRelease(TeamModel model, int type, List<MediaModel> unHandleList) {
        // A fresh list for each send, so the size check in uploadImage starts at zero.
        mediaList = new ArrayList<>();

        if (unHandleList != null && unHandleList.size() != 0) {
            hasPendingUpload = false;
            pendingCount = unHandleList.size();
            for (int i = 0; i < unHandleList.size(); i++) {
                // Items with a media id only lower the count and are not put into mediaList, so
                // the images submitted are only those uploaded in this send.
                if (unHandleList.get(i).getMediaid() != null) {
                    pendingCount--;
                }
            }
            for (int i = 0; i < unHandleList.size(); i++) {
                if (unHandleList.get(i).getMediaid() == null) {
                    // Each upload gets the final pendingCount from the loop above; for example,
                    // three items with one already holding an id give both uploads a count of 2.
                    compressAndUpload(new File(unHandleList.get(i).getPath()), activity, model, pendingCount, type);
                    hasPendingUpload = true;
                }
            }

            // When the flag ends false, no upload callback is awaited and the release is sent now.
            // Otherwise uploadImage sends it once mediaList reaches its size.
            if (!hasPendingUpload)
                submitRelease(model, type, mediaList);
        } else {
            submitRelease(model, type, mediaList);
        }
    }

    @Override
    public void getData(RequestBody body) {
        // Loads one team's details. A "000" reply with no body only logs, and any other code goes
        // to onFaild with the server message rather than to a toast.
        ApiRetrofit.getInstance(context).getGccApiServer().teamDetail(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<TeamModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<TeamModel> bean) {
                        handleResult(bean);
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

                    public void handleResult(BaseResultModel<TeamModel> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000")) {
                            if (result.getResponse() != null) {
                                view.getDataRes(result.getResponse());
                            } else
                                LogUtil.v("aria", "当前数据为空");
                        } else {
                            view.onFaild(result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void getTypeList(RequestBody body) {
        // Lease-type list for the form. Codes other than "000" show a toast, unlike getData, which
        // reports them through onFaild.
        ApiRetrofit.getInstance(context).getGccApiServer().teamCntByLeaseType(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DictModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<List<DictModel>> bean) {
                        handleResult(bean);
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

                    public void handleResult(BaseResultModel<List<DictModel>> result) {
                        LogUtil.v("aria", "请求成功!");
                        if (result.getCode().equals("000"))
                            view.getTypeRes(result.getResponse());
                        else
                            CommonUtil.showToast(context, result.getMsg());
                    }
                });
    }

    @Override
    public void onDeleteImg(String mediaId, int arrayPos) {
        // The request body is the JSON object {"mediaid": mediaId}, sent to deleteImg on
        // getServer() rather than the server used for team calls.
        Map<String, String> map = new HashMap<>();
        map.put("mediaid", mediaId);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        LogUtil.e("json", json);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        ApiRetrofit.getInstance(context).getServer().deleteImg(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResultModel<Boolean>>() {
                    // The delete subscription's handle is not stored.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<Boolean> bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        view.onFaild("删除图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<Boolean> result) {

                        if (result.getCode().equals("000")) {
                            // arrayPos is passed back unchanged, which ties the result to the
                            // image the caller chose.
                            view.onDeleteRes(arrayPos);

                        } else
                            view.onFaild("删除图片失败");

                    }
                });
    }

    /**
     * 压缩上传图片
     *
     * @param file
     * @param activity
     */
    private void compressAndUpload(File file, Activity activity, final TeamModel model, final int size, final int type) {
        // ignoreBy sets the size in kilobytes under which Luban leaves a file as it is. The
        // resulting file then goes to uploadImage with the same count and type.
        Luban.with(activity).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Log.v("aria", file.length() + "");
                uploadImage(file, model, size, type);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.v("aria", e.toString());
                // A failed compression reports the error text and starts no upload, so mediaList
                // never reaches size and this send is not submitted.
                view.onFaild(e.toString());
            }
        }).launch();
    }

    private void uploadImage(File file, final TeamModel model, final int size, final int type) {

        // One form part named imgfile carries the file under its own name, and the built parts
        // list is what gets uploaded.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        String filename = file.getName();
        builder.addFormDataPart("imgfile", filename, imgBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        ApiRetrofit.getInstance(context).getServer().uploadImage(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MediaModel>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        view.onFaild("上传图片失败");
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                    public void handleResult(BaseResultModel<MediaModel> result) {
                        Log.v("aria",result.toString());
                        if (result.getCode().equals("000")) {
                            if (result.getResponse() != null) {
                                LogUtil.v("aria", "上传图片成功");
                                // Results are handled on the main thread, so additions from
                                // parallel uploads happen one at a time and each size check sees
                                // every item added so far.
                                mediaList.add(result.getResponse());
                                // Example: with size 2, the first success leaves the list at 1 and
                                // waits, and the second brings it to 2 and submits. A failed
                                // upload adds nothing, so the count is not reached.
                                if (mediaList.size() >= size)
                                    submitRelease(model, type, mediaList);
                            } else {
                                LogUtil.v("aria", "请求数据出错");
                                view.onFaild(result.getMsg());
                            }
                        } else
                            view.onFaild(result.getMsg());

                    }
                });

    }

    private void submitRelease(TeamModel model, int type, List<MediaModel> mediaList) {

        // The model is changed in place: its images become the given list before Gson serialises
        // it into the JSON body.
        model.setImgs(mediaList);

        String json = new Gson().toJson(model);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        // Type 0 creates a new team and any other type updates one. Both branches report "000"
        // through onSuccessful and other codes through onFaild with the server message.
        if (type == 0) {
            ApiRetrofit.getInstance(context).getGccApiServer().newTeam(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResultModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable = d;
                        }

                        @Override
                        public void onNext(BaseResultModel result) {
                            handleResult(result);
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

                        private void handleResult(BaseResultModel result) {

                            LogUtil.v("aria", "请求成功!");

                            if (result.getCode().equals("000")) {
                                view.onSuccessful("操作成功！");
                            } else
                                view.onFaild(result.getMsg());
                        }
                    });

        } else {
            ApiRetrofit.getInstance(context).getGccApiServer().updateTeam(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResultModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable = d;
                        }

                        @Override
                        public void onNext(BaseResultModel result) {
                            handleResult(result);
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

                        private void handleResult(BaseResultModel result) {

                            LogUtil.v("aria", "请求成功!");

                            if (result.getCode().equals("000")) {
                                view.onSuccessful("操作成功！");
                            } else
                                view.onFaild(result.getMsg());
                        }
                    });
        }


    }
}
