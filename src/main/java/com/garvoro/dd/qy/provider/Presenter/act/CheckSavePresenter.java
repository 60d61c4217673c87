/*
 * Drives a check-and-save screen: it posts form data as JSON, looks up check members, and uploads
 * photos one by one before the view submits their media ids. Each photo goes through
 * compressImage, which hands the compressed file to uploadImage. Every successful upload appends
 * its media id to the shared mediaIds list, and when the list length reaches the batch count the
 * whole list goes to uploadResult. Results are observed on the main thread, so mediaIds is only
 * touched there. Save and upload failures dismiss the dialog field of the context, so the context
 * must be a CheckSaveActivity.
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
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Activity.CheckSaveActivity;
import com.garvoro.dd.qy.provider.Contract.act.CheckSave;
import com.garvoro.dd.qy.provider.Model.common.CheckSaveModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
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

public class CheckSavePresenter {
    private Context context;
    /**
     * Upload responses fill this on the main thread, in the order the server answers rather than
     * the order the files were picked. It is replaced with a new list once a full batch has been
     * handed to the view.
     */
    private List<String> mediaIds = new ArrayList<>();
    private CheckSave.MView view;

    /**
     * The view receives every result. The context is used to build API clients and, cast to
     * CheckSaveActivity, to dismiss its dialog.
     */
    public CheckSavePresenter(Context context, CheckSave.MView view) {
        this.context = context;
        this.view = view;
    }

    public void checkSave(Map<String, Object> map) {

        // The map is serialized as-is with Gson, so its keys and nested values become the JSON
        // field names the server reads.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        new ProviderApiUtil(context).getServer(ProviderApiService.class).checkSave(body)
                .subscribeOn(Schedulers.io())                //子线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }
                    @Override
                    public void onNext(Object value) {
                        handleResult((ResultModel<CheckSaveModel>) value);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ((CheckSaveActivity) context).dialog.dismiss();
                        ToastUtil.tip("发送失败!");
                        System.out.print(e);
                    }
                    @Override
                    public void onComplete() {

                    }
                    public void handleResult(ResultModel<CheckSaveModel> checkSaveModelResultModel){

                        // The result is forwarded without checking its code; the view decides
                        // between success and failure.
                        view.checkSaveResult(checkSaveModelResultModel);

                    }
                });
    }
    /**
     * count is the number of images in the current batch and must be the same for every call in
     * that batch; it is carried through to uploadImage to detect when the last id arrives. Luban
     * does not compress files under 100 KB.
     */
    public void compressImage(File file,Activity activity,int count){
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
                        // A compression failure is only logged: that file is never uploaded, and
                        // the dialog is not dismissed from here.
                        LogUtil.v("aria",e.toString());

                    }
                }).launch();
    }
    /*
    *上传单张图片
    * */
    private void uploadImage(File file,int count){
        // Builds a one-part multipart form with the file under the field name imgfile. Only the
        // parts list is sent, because uploadImage on the server interface takes parts rather than
        // a full body.
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody =RequestBody.create(MediaType.parse("multipart/form-data"),file);

        builder.addFormDataPart("imgfile",file.getName(),fileBody);

        List<MultipartBody.Part>parts=builder.build().parts();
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
                        LogUtil.v("aria",e.toString());
                        ((CheckSaveActivity) context).dialog.dismiss();
                        CommonUtil.showToast(MainApp.getContext(),"上传图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(BaseResultModel<MediaModel> mediaModelBaseResultModel) {
                        // An upload counts only when the code is "000" and a MediaModel came back;
                        // anything else dismisses the dialog and shows a failure toast.
                        if(mediaModelBaseResultModel.getCode().equals("000") && mediaModelBaseResultModel.getResponse()!=null){
                            final MediaModel userInfo=mediaModelBaseResultModel.getResponse();
                            LogUtil.v("aria","上传图片成功");
                            mediaIds.add(userInfo.getMediaid());
                            // Example: with count 3, the first two successes just append ids. The
                            // third makes the size 3 and hands all three ids, in response order,
                            // to the view. The field then gets a fresh list rather than being
                            // cleared, so the list the view holds is not emptied and the next
                            // batch starts at zero.
                            if(count==mediaIds.size()){
                                Log.e("-----imgpaths:",mediaIds.toString());
                                view.uploadResult(mediaModelBaseResultModel.getCode(),mediaIds);
                                mediaIds = new ArrayList<>();
                            }
                        }else{
                            ((CheckSaveActivity) context).dialog.dismiss();
                            ToastUtil.tip("上传图片失败!");
                            LogUtil.v("aria","请求数据出错");
                        }


                    }
                });
    }
    /**
     * Posts the caller's body and passes the member list to the view unless the code is "100", in
     * which case only a toast appears. Errors are only logged.
     */
    public void getCheckMemberList(RequestBody data){
        ApiRetrofit.getInstance(context)
                .getServer()
                .getCheckMemberList(data)
                .subscribeOn(Schedulers.io())               //请求网络放在子线程
                .observeOn(AndroidSchedulers.mainThread()) //将网络请求结果返回到主线程
                .subscribe(new Observer<BaseResultModel<List<MembersModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<MembersModel>> value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handleResult(BaseResultModel<List<MembersModel>> mBaseResultModel) {
                        if("100".equals(mBaseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        }else {
                            view.checkMemberList(mBaseResultModel.getResponse());

                        }
                    }
                });
    }
}
