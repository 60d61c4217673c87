/*
 * Presenter for seller verification: it uploads a logo or business-licence image, submits the
 * seller's details, and loads seller data. compressImage shrinks a picked file with Luban and
 * passes it to uploadImage. There, the click value chooses which slot ("cloud_logo" for 0,
 * "cloud_license" for 1) the view's uploadResult receives. sentToServer posts a WZSeller as JSON
 * for review, while getSellerDetail and getSellerMsg fetch seller data through two different
 * clients. All requests run on an IO thread and report to the view on the main thread.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;
import com.garvoro.dd.wz.Contract.WZSellerCheckContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.service.WZApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WZSellerCheckPresenter  {
    private Context context;
    private WZSellerCheckContract.WZSellercheckView view;

    public WZSellerCheckPresenter(Context context, WZSellerCheckContract.WZSellercheckView view) {
        this.context = context;
        this.view = view;
    }
    /**
     * Here clickcount chooses the image slot, 0 for the logo and 1 for the licence, instead of
     * counting images.
     */
    public void compressImage(File imageuri, Context ctx, int clickcount) {
        Luban.with( ctx).load(imageuri).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // A compression failure in onError is only logged, so that image is never
                // uploaded.
                uploadImage(file, clickcount);
                //获得图片在手机硬盘的路径，就是一个文件
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.v("aria", e.toString());
            }
        }).launch();
    }
    /**
     * Sends one file as a multipart form under the key "imgfile". click is used only to label the
     * result or the error.
     */
    private void uploadImage(File imageuri, int click){

        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        //给multipartBodyBuilder对象设置用途body，最后就会返回一个requestbody
        RequestBody requestBody= RequestBody.create(MediaType.parse("multipart/form-data"), imageuri);
        builder.addFormDataPart("imgfile", imageuri.getName(),requestBody);
        //addformdatapart添加part，也就是主体内容，requestBody就是其content,"imgfile"是key，类似于citycode之类的
        MultipartBody multipartBody=builder.build();
        List<MultipartBody.Part> parts=multipartBody.parts();
        ApiRetrofit.getInstance(this.context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer< BaseResultModel< MediaModel >>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> mediaModelResultModel) {
                        handleUploadResult(mediaModelResultModel);
                    }

                    // Only a "000" code with a present response reaches the view. Other codes are
                    // dropped without a toast. A click other than 0 or 1 gives no callback even on
                    // success.
                    private void handleUploadResult(BaseResultModel<MediaModel> result) {
                        if(result.getCode().equals("000")){
                            if(result.getResponse() != null){
                                if(click == 0){
                                    LogUtil.v("cloud_logo","上传logo图片成功");
                                    view.uploadResult("cloud_logo",result);
                                }
                                else if (click == 1){
                                    LogUtil.v("cloud_license","上传营业执照图片成功");
                                    view.uploadResult("cloud_license",result);
                                }
                            }else {
                                LogUtil.v("aria","请求数据出错");
                            }

                        }



                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        // The error toast names the slot for 0 and 1. Any other value gets the
                        // generic upload-failure text.
                        if(click == 0){
                            CommonUtil.showToast(MainApp.getContext(),"上传logo图片失败");
                        }
                        else if (click == 1){
                            CommonUtil.showToast(MainApp.getContext(),"上传营业执照图片失败");

                        }
                        else {
                            CommonUtil.showToast(MainApp.getContext(),"上传图片失败");

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Serializes the seller with Gson and posts it to sellerAuth. The model is not null-checked
     * before sending.
     */
    public void sentToServer(WZSeller wzSeller){
        String json=new Gson().toJson(wzSeller);
        LogUtil.e("json",json);

        RequestBody rq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().sellerAuth(rq)
                .subscribeOn(Schedulers.io())              //反应在后台线程中调度IO操作
                .observeOn(AndroidSchedulers.mainThread()) //操作在安卓主线程中运行
                .subscribe(new Observer< BaseResultModel<List< WZSeller>>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // checkResult(null) is called at subscription, before any answer, then
                        // again on a "000" code and again on completion. The view never receives
                        // data through it.
                        view.checkResult(null);
                    }

                    @Override
                    public void onNext(BaseResultModel<List< WZSeller>> listResultModel) {
                        handleSellerAuth(listResultModel);
                    }
                    private void handleSellerAuth(BaseResultModel<List< WZSeller>> result) {
                        if(result.getCode().equals("000")){
                            view.checkResult(null);

                        }else                     {CommonUtil.showToast(MainApp.getContext(),result.getMsg());}
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. Neither checkResult nor the completion toast
                        // runs after an error.
                        LogUtil.v("aria",e.toString());

                    }

                    @Override
                    public void onComplete() {
                        // This toast runs on every normal completion, whatever code onNext saw, so
                        // it also appears after a failed code.
                        Toast.makeText(context, "完成上传", Toast.LENGTH_SHORT).show();
                        view.checkResult(null);
                    }
                });
    }



    public void getSellerDetail(Map<String, Object> param){
        // A null map becomes an empty one, so the request is still sent, with "{}" as the body.
        if(param == null){
            param = new HashMap<>();
        }
        String json = new Gson().toJson(param);
        RequestBody rq = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        ProviderApiUtil  providerApiUtil= new ProviderApiUtil(context);

        // Goes through a new ProviderApiUtil and its WZApiService, not the ApiRetrofit server used
        // by the other requests.
        providerApiUtil.getWZServer(WZApiService.class).getStoreDetail(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<WZSeller>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }

                    @Override
                    public void onNext(ResultModel<WZSeller> result) {
                        handleSellerDetail(result);

                    }
                    public void handleSellerDetail(ResultModel<WZSeller> result){
                        if(result.getCode().equals("000")){
                            // The whole ResultModel is passed to the view, not just the seller.
                            view.getSellerDetail(result);
                        }else {
                            CommonUtil.showToast(MainApp.getContext(),result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed to standard output only; the view gets no callback.
                        System.out.print(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getSellerMsg(RequestBody rq){
        ApiRetrofit.getInstance(context).getServer().getWZSellerMsg(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer< BaseResultModel<WZSeller>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel< WZSeller > result) {
                        handleSellerMsg(result);

                    }
                    public void handleSellerMsg(BaseResultModel<WZSeller> result){
                        // Only "100" counts as failure. Any other code, including a null one,
                        // passes the response to showSellerMsg, even when that response is null.
                        if("100".equals(result.getCode())){
                            ToastUtil.tip("操作失败");
                        }else {
                            view.showSellerMsg(result.getResponse());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                        // A transport error gives a generic toast, and showSellerMsg is not
                        // called.
                        ToastUtil.tip("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
