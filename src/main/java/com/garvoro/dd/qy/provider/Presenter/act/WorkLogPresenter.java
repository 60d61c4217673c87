/*
 * Backs a work-log screen: it submits a work log, fetches work-log lists, and uploads photos whose
 * media ids the view attaches afterwards. JSON requests are built from caller maps with Gson and
 * sent through ProviderApiUtil. Photos go through compressImage, then uploadImage, and reach
 * submitImage once the shared mediaIds list holds count ids. The submit and list results are both
 * delivered through view.success, so the view has to tell them apart from the result itself.
 * Responses are observed on the main thread, and failures on the submit and upload paths cast the
 * context to WorkLogActivity to dismiss its loadingDialog.
 */
package com.garvoro.dd.qy.provider.Presenter.act;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Activity.WorkLogActivity;
import com.garvoro.dd.qy.provider.Contract.act.WorkLog;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Model.common.WorkLogModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WorkLogPresenter {
    private Context context;  //当前上下文
    /**
     * Upload responses fill this on the main thread, in arrival order. It is replaced with a new
     * list once a full batch has been handed to the view.
     */
    private List<String> mediaIds=new ArrayList<>();
    private WorkLog.MView view;
    /**
     * context must be a WorkLogActivity whenever a submit or upload fails, because those paths
     * cast it to reach loadingDialog.
     */
    public WorkLogPresenter(Context context, WorkLog.MView view) {
        this.context = context;
        this.view = view;
    }
    public WorkLogPresenter setParams(Map<String,Object> map){

        return this;
    }

    /*
    *提交报量日志
    * */
    public void submitWorkLog(Map<String, Object> map) {
        // Serializes the map with Gson and posts it as a UTF-8 JSON body; the response is handed
        // to view.success without checking its code.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        new ProviderApiUtil(context).getServer(ProviderApiService.class).submitWorklog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }
                    @Override
                    public void onNext(Object value) {
                        handleResult((ResultModel<WorkLogModel>) value);
                    }
                    // On failure the loading dialog is closed and a toast is shown; the view's
                    // success callback is not invoked.
                    @Override
                    public void onError(Throwable e) {
                        ((WorkLogActivity)context).loadingDialog.dismiss();
                        ToastUtil.tip("发送失败！");
                        System.out.print(e);
                    }
                    @Override
                    public void onComplete() {

                    }
                    public void handleResult(ResultModel<WorkLogModel> workLogModelResultModel){
                        view.success(workLogModelResultModel);
                    }
                });
    }
    /*
    *获取对应条件下的工作日志列表
    * */
    public void getWorkLogList(Map<String, Object> map) {
        // Posts the filter map as JSON; the returned list goes to the same view.success callback
        // that submitWorkLog uses.
        Log.e("init","开始请求日志列表");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getWorklogList(body)
                .subscribeOn(Schedulers.io())                //子线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }
                    @Override
                    public void onNext(Object value) {
                        handleResult((ResultModel<ArrayList<WorkLogModel>>) value);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // List errors only print a stack trace: no dialog is dismissed and the
                        // view is not told.
                        System.out.print(e.fillInStackTrace());
                    }
                    @Override
                    public void onComplete() {

                    }
                    public void handleResult(ResultModel<ArrayList<WorkLogModel>> workLogModelResultModel){
                        // Logs the code only; the result is forwarded whatever the code is.
                        Log.e("code",workLogModelResultModel.getCode());

                        updateViews(workLogModelResultModel);
                    }
                });
    }
    /*
    * 获取网络数据成功后更新view层
    * */
    public void updateViews(ResultModel resultModel){
        // Public pass-through to view.success; getWorkLogList routes its results through it.
        view.success(resultModel);
    }

    /*
    * 图片上传完毕后回调
    * */
    public void submitImage(Object value){
        // Receives the completed list of media ids from uploadImage, typed as Object here, and
        // forwards it unchanged.
        view.submitImageResult(value);
    }
    /*
    *图片压缩
    * */
    public void compressImage(File file, Activity activity, int count){
        // count is the number of images in the batch and must be the same for every call in that
        // batch. Luban does not compress files under 100 KB. A compression error is only logged,
        // so that file never reaches uploadImage.
        Luban.with(activity)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file,count);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());

                    }
                }).launch();
    }
    /*
     *上传图片
     * */
    private void uploadImage(File file, int count){
        // Sends the file as the single form part imgfile; the server interface takes the parts
        // list, not the built body.
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody =RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("imgfile",file.getName(),fileBody);

        List<MultipartBody.Part> parts=builder.build().parts();
        ApiRetrofit.getInstance(context)
                .getServer()
                .uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MediaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure closes the loading dialog and shows a toast through
                        // the application context.
                        LogUtil.v("aria",e.toString());
                        ((WorkLogActivity)context).loadingDialog.dismiss();
                        CommonUtil.showToast(MainApp.getContext(),"上传图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(BaseResultModel<MediaModel> mediaModelBaseResultModel) {
                        // There are two failure paths: a code other than "000", and a "000" with
                        // no MediaModel. Both close the loading dialog and show a toast; only the
                        // second also logs.
                        if(mediaModelBaseResultModel.getCode().equals("000")){
                            if(mediaModelBaseResultModel.getResponse()!=null){
                                final MediaModel userInfo=mediaModelBaseResultModel.getResponse();
                                LogUtil.v("aria","上传图片成功");
                                mediaIds.add(userInfo.getMediaid());
                                // Example: with count 2, the second successful response makes the
                                // list size 2, so both ids, in response order, go to submitImage.
                                // The field then gets a new list instead of clear(), which leaves
                                // the handed-over list intact for the view.
                                if(count==mediaIds.size()){
                                    Log.e("-----imgpaths:",mediaIds.toString());
                                    submitImage(mediaIds);
                                    mediaIds=new ArrayList<>();
                                }
                            }else{
                                ((WorkLogActivity)context).loadingDialog.dismiss();
                                ToastUtil.tip("上传图片失败!");
                                LogUtil.v("aria","请求数据出错");
                            }
                        }else{
                            ((WorkLogActivity)context).loadingDialog.dismiss();
                            ToastUtil.tip("上传图片失败!");
                        }


                    }
                });
    }

}
