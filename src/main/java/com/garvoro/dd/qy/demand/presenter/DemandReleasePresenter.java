/*
 * Builds a demand from a form, uploads its images, then either publishes it or updates an existing
 * one, and also loads a company address and deletes single images. getDemandModel is the entry
 * point for saving: it waits for the image upload callback, turns the returned media ids into
 * MediaModel objects and passes them to releaseDemand or requireUpdate. Every server call
 * serializes or forwards a request body, runs the network work on the io scheduler and delivers
 * results on the Android main thread, so all view callbacks happen on the UI thread.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.contract.DemandReleaseContract;
import com.garvoro.dd.qy.demand.model.DemandModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandReleasePresenter implements DemandReleaseContract.DemandReleasePresenter{
    private Context context;
    private DemandReleaseContract.DemandReleaseView view;
    /**
     * Holds the subscription of the most recent releaseDemand call only; each new release
     * overwrites it, and the other requests never store theirs.
     */
    private Disposable disposable;

    public DemandReleasePresenter(Context context, DemandReleaseContract.DemandReleaseView view) {
        this.context = context;
        this.view = view;
    }



    /**
     * Saves a demand in two stages: images first, then the demand itself. isConfirm picks the
     * endpoint: true publishes a new demand through releaseDemand, false updates through
     * requireUpdate. The demand request is only sent from inside the upload callback, so it always
     * carries the ids of the images just uploaded.
     */
    @Override
    public void getDemandModel(final DemandModel demandModel, @Nullable List<String> paths, final boolean isConfirm) {
        //上传图片
        UpLoadUtils upLoadUtils = new UpLoadUtils(context);
        upLoadUtils.upLoadImages(paths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> mediaIds) {
                // A null id list still yields an empty list here, so the demand is sent with no
                // images rather than a null image field.
                List<MediaModel> mediaModels = new ArrayList<>();
                if (mediaIds != null) {
                    // Ids keep their upload order; for ids "a" and "b" the demand gets two
                    // MediaModel entries, "a" then "b".
                    for (String mediaId : mediaIds) {
                        MediaModel m = new MediaModel();
                        m.setMediaid(mediaId);
                        m.setPath("");
                        mediaModels.add(m);
                        LogUtil.e("mediaId", mediaId);
                    }
                }
                if (isConfirm){
                    releaseDemand(demandModel, mediaModels);
                } else {
                    requireUpdate(demandModel, mediaModels);
                }
            }

            // On upload failure the message goes to the view and neither releaseDemand nor
            // requireUpdate runs, so nothing is saved.
            @Override
            public void onFail(String msg) {
                view.showTip(msg);
            }
        });
    }

    /**
     * Publishes a new demand. Any images already set on the model are replaced by mediaModels
     * before it is serialized to JSON.
     */
    public void releaseDemand(DemandModel demandModel, List<MediaModel> mediaModels) {
        // Must run before toJson, otherwise the JSON would not contain the uploaded image ids.
        demandModel.setImgs(mediaModels);
        String json = new Gson().toJson(demandModel);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the view can be updated directly in the callbacks.
        ApiRetrofit.getInstance(context).getServer()
                .releaseDemand(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<DemandModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResultModel<DemandModel> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("发布失败，请检查网络" + e);
                        // The stored subscription is released after an error as well as after
                        // completion.
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }

                    // Only the code "000" counts as success: the view then gets a success tip and
                    // the full result; any other code shows an error tip and onSuccessful is not
                    // called.
                    public void handleResult(BaseResultModel<DemandModel> value) {
                        LogUtil.e("value", value.getMsg() + value.getCode() + value.getResponse());
                        if (value.getCode().equals("000")) {
                            view.showTip("需求发布成功");
                            view.onSuccessful(value);
                        } else {
                            view.showTip("服务器异常，发布失败");
                        }
                    }
                });
    }

    /**
     * 修改商机信息
     * @param demandModel
     * @param mediaModels
     */
    @Override
    public void requireUpdate(DemandModel demandModel, List<MediaModel> mediaModels) {
        // Same serialization as releaseDemand, sent to the update endpoint; the Gson output is
        // logged before sending.
        demandModel.setImgs(mediaModels);
        String json = new Gson().toJson(demandModel);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiRetrofit.getInstance(context).getServer()
                .requireUpdate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    // This subscription is not stored, so the disposable field still refers to the
                    // last release call.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTip(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Uses the opposite test from releaseDemand: only "100" is treated as failure,
                    // and every other code, "000" included, reaches onSuccessful.
                    public void handleResult(BaseResultModel value) {
                        if (value.getCode().equals("100")) {
                            view.showTip(context.getResources().getString(R.string.operation_fail));
                        } else {
                            view.onSuccessful(value);
                        }
                    }
                });
    }

    /**
     * 获取企业地址
     * @param requestBody
     */
    @Override
    public void getCompanyAddress(RequestBody requestBody) {
        // Sends the caller's body unchanged and, on success, passes only the address field of the
        // returned company to the view.
        ApiRetrofit.getInstance(context).getServer()
                .getCompanyMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<TendersCompanyModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<TendersCompanyModel> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // "100" means failure; any other code with a null response shows an error tip
                    // instead of calling setAddress.
                    public void handleResult(BaseResultModel<TendersCompanyModel> value) {
                        if (value.getCode().equals("100")) {
                            view.showTip(context.getResources().getString(R.string.operation_fail));
                        } else {
                            if (value.getResponse() == null) {
                                view.showTip("出现错误，地址为空");
                            } else {
                                view.setAddress(value.getResponse().getAddress());
                            }
                        }
                    }
                });
    }

    /**
     * 删除图片
     * @param body
     * @param position
     */
    @Override
    public void delImg(RequestBody body, final int position) {
        // The list position is captured here and handed back with the server's boolean, so the
        // view knows which image row the answer belongs to.
        ApiRetrofit.getInstance(context)
                .getServer()
                .deleteImg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<Boolean> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<Boolean> value) {
                        // The constant is on the left, so a null code goes to the else branch
                        // instead of throwing.
                        if ("100".equals(value.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.delImgResult(value.getResponse(), position);
                        }
                    }

                });
    }

    
}
