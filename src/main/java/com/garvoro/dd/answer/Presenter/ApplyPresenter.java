/*
 * Submits an expert application in three chained steps. First the photo at the given path is
 * compressed with Luban. Next the compressed file is uploaded as a multipart form part, and the
 * returned media id is stored as the ExportModel's photo. Finally the model is posted as JSON.
 * Each step starts only from the previous step's success callback, so a failure stops the chain,
 * and every failure except a missing upload response reaches view.onFaild. Only the final
 * submission keeps its subscription, in the disposable field.
 */
package com.garvoro.dd.answer.Presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.answer.Contract.ApplyContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Service.AnswerRetrofit;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyPresenter implements ApplyContract.IApplyPresenter {
    /**
     * Serves as the context for Luban, while context is used for the Retrofit clients.
     */
    private Activity activity;
    /**
     * Set by the final submission's onSubscribe and disposed when that stream ends; a second
     * submission overwrites it.
     */
    private Disposable disposable;
    private Context context;
    private ApplyContract.IApplyView view;

    public ApplyPresenter(Context context, ApplyContract.IApplyView view, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.view = view;
    }

    @Override
    public void getData(RequestBody requestBody) {

    }

    @Override
    public void getApply(ExportModel model, String path) {
        //先进行压缩
        compressImage(new File(path), activity, model);
    }

    private void compressImage(File file, Activity activity, final ExportModel exportModel){
        Luban.with(activity)
                .load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The compressed file, not the original at path, is the one that gets uploaded.
                uploadImage(file, exportModel);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.v("aria",e.toString());
                view.onFaild("请求失败");
            }
        }).launch();
    }

    private void uploadImage(File file, final ExportModel exportModel) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The file is sent as one form part named imgfile under its own file name. Only the
        // resulting parts list goes to the upload call.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }

                    public void handleResult(BaseResultModel<MediaModel> model) {
                        if (model.getCode().equals("000")){
                            // A success code without a response body is only logged, so the view
                            // hears nothing in that case.
                            if (model.getResponse()!=null){
                                // The server's media id becomes the model's photo field, which
                                // ties the uploaded image to the application.
                                exportModel.setPhoto(model.getResponse().getMediaid());
                                submitApply(exportModel);
                            }else{
                                LogUtil.v("aria","请求数据出错");
                            }
                        }else {
                            view.onFaild("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload transport failure is logged and, like a failure code, it
                        // reaches onFaild.
                        LogUtil.v("aria", e.toString());
                        view.onFaild("请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void submitApply(ExportModel exportModel){
        // Gson serializes the whole model, which now includes the photo id, into the request body.
        String json = new Gson().toJson(exportModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        AnswerRetrofit.getInstance(context).getServer().applyExpert(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onNext(BaseResultModel resultModel) {
                        handleResult(resultModel);
                    }
                    public void handleResult (BaseResultModel model){
                        if (model.getCode().equals("000")){
                            // getRes takes no data; the success code alone signals that the
                            // application was accepted.
                            view.getRes();
                        }else{
                            view.onFaild(model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria",e.toString());
                        disposable.dispose();
                    }
                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }
}
