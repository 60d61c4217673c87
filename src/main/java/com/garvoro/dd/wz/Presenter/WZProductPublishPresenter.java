/*
 * Presenter for a product-publishing screen that talks to the server and hands results to the
 * view. Its requests load category lists, product attributes, product detail and attribute lists,
 * delete an image, and add a product. Each one turns a map or model into JSON with Gson, sends it
 * through ApiRetrofit or ProviderApiUtil on an IO thread, and handles the answer on the Android
 * main thread. A code of "000" passes the response on to the view; other codes mostly show the
 * server message in a toast. Publishing with images goes compressImage, then uploadImage for each
 * picture, then addProduct once every upload has answered.
 */
package com.garvoro.dd.wz.Presenter;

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
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Contract.WZProductPublishContract;
import com.garvoro.dd.wz.Model.AttributeModel;
import com.garvoro.dd.wz.Model.WZCategoryModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.service.WZApiService;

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

public class WZProductPublishPresenter {
    /**
     * Used to build the HTTP clients. In the add and upload paths it is also cast to
     * WZProductPublishActivity to dismiss its loading dialog, so those paths need that activity as
     * the context.
     */
    private Context context;
    private WZProductPublishContract.PublishView view;

    public WZProductPublishPresenter(Context context, WZProductPublishContract.PublishView view){
        this.context = context;
        this.view = view;
    }

    /**
     * Requests the category list with an empty JSON object as the body, since Gson turns the empty
     * map into "{}". The list goes to view.getAttributeResult.
     */
    public void getAllAttribute(){
        Map map = new HashMap<>();
        String json=new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        ApiRetrofit.getInstance(context).getServer().getWZCategoryList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives a plain Object, and this cast assumes it is a
                        // category-list result. Because generics are erased, only the outer
                        // BaseResultModel type is checked at this point.
                        BaseResultModel<List<WZCategoryModel>> result = (BaseResultModel<List<WZCategoryModel>>)o;
                        handleCategories(result);
                    }

                    private void handleCategories(BaseResultModel < List < WZCategoryModel >> result) {
                        if(result.getCode().equals("000")){
                            view.getAttributeResult(result.getResponse());//返回的是所有属性
                        }else {
                            CommonUtil.showToast(MainApp.getContext(),result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the view gets no callback.
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the map as JSON to getProductAttribute. A null map sends nothing and gives no
     * callback.
     */
    public void getProductAttribute(Map<String, Object> map){//在这里map是param之类的东西
        if(map!=null){
            String json= new Gson().toJson(map);
            RequestBody rq = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
            // A new ProviderApiUtil is built on each call, and its WZApiService is used here
            // instead of the ApiRetrofit server.
            ProviderApiUtil  providerApiUtil= new ProviderApiUtil(context);
            providerApiUtil.getWZServer(WZApiService.class).getProductAttribute(rq)
                    .subscribeOn(Schedulers.io())              //反应在后台线程中调度IO操作
                    .observeOn(AndroidSchedulers.mainThread()) //操作在安卓主线程中运行
                    .subscribe(new Observer<ResultModel<ArrayList<WZProductsModel.Attribute>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            System.out.print(d);
                        }

                        @Override
                        public void onNext(ResultModel<ArrayList<WZProductsModel.Attribute>> result) {
                            handleProductAttribute(result);

                        }
                        private void handleProductAttribute(ResultModel<ArrayList<WZProductsModel.Attribute>> result) {
                            if(result.getCode().equals("000")){
                                // The whole ResultModel is handed to the view, not just its
                                // response list.
                                view.getProductAttribute(result);//返回的是所有属性及属性选项
                            }else{
                                CommonUtil.showToast(MainApp.getContext(),result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                           // Errors are printed to standard output only; neither the view nor the
                           // user is told.
                           System.out.print(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Sends the product as JSON. A null model sends nothing. It is called directly, or from
     * uploadImage once the last image has uploaded.
     */
    public void addProduct(WZProductsModel wzProductsModel){
       if(wzProductsModel!=null){
            // The JSON includes whatever image list uploadImage set on the model before calling
            // here.
            String json= new Gson().toJson(wzProductsModel);
            LogUtil.e("json",json);
          RequestBody rq = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
          ProviderApiUtil  providerApiUtil= new ProviderApiUtil(context);
         providerApiUtil.getWZServer(WZApiService.class).addProduct(rq)
                    .subscribeOn(Schedulers.io())              //反应在后台线程中调度IO操作
                    .observeOn(AndroidSchedulers.mainThread()) //操作在安卓主线程中运行
                    .subscribe(new Observer< ResultModel<Boolean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            System.out.print(d);
                        }

                        @Override
                        public void onNext(ResultModel< Boolean> result) {
                            handleAddResult(result);

                        }
                        private void handleAddResult(ResultModel<Boolean> result) {
                            if(result.getCode().equals("000")){
                                // On success the loading dialog is left for the view to close.
                                // This observer dismisses it only on a failed code or an error.
                                view.addProductReult(result);
                            }else{
                                ((WZProductPublishActivity)context).loadingDialog.dismiss();
                                CommonUtil.showToast(MainApp.getContext(),result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((WZProductPublishActivity)context).loadingDialog.dismiss();
                            // The dialog is dismissed before logging, so the screen is unblocked
                            // even though the user sees no message for a transport error.
                            LogUtil.e("error","请求失败"+e.toString());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Compresses one picked image with Luban and then uploads it. clickcount is the total number
     * of images in this publish, not the position of this image. It travels unchanged into
     * uploadImage, where it decides when the product is sent.
     */
    public void compressImage(File imageuri, Activity activity, WZProductsModel wzProductsModel, int clickcount) {
        // Files under the ignoreBy threshold (Luban measures it in KB) pass through uncompressed.
        // launch() works asynchronously, so this method returns before the upload starts.
        Luban.with( activity).load(imageuri).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                uploadImage(file, clickcount, wzProductsModel);
                //获得图片在手机硬盘的路径，就是一个文件
            }

            // A compression failure is only logged. This image is never uploaded, so the count in
            // uploadImage never reaches clickcount and the product is not sent.
            @Override
            public void onError(Throwable e) {
                LogUtil.v("aria", e.toString());
            }
        }).launch();
        return ;
    }

    /**
     * Holds every image uploaded through this presenter instance, in the order the server answered
     * rather than the order they were picked. It starts again empty once a product is sent or an
     * upload fails.
     */
    private List<MediaModel> mediaList = new ArrayList<>();//已上传的图片，在下面的方法被添加东西
    /**
     * Uploads one file as a multipart form. index is the total count from compressImage. Example:
     * with three images, clickcount is 3. Each successful answer appends to mediaList, and when
     * the third arrives mediaList.size() is 3, so the product gets the list and is posted.
     */
    private void uploadImage(File imageuri, int index, WZProductsModel productsModel){

        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        //给multipartBodyBuilder对象设置用途body，最后就会返回一个requestbody
        RequestBody requestBody= RequestBody.create(MediaType.parse("multipart/form-data"), imageuri);
        // The server reads the file under the form key "imgfile", with the file's own name as the
        // filename.
        builder.addFormDataPart("imgfile", imageuri.getName(),requestBody);
        //addformdatapart添加part，也就是主体内容，requestBody就是其content,"imgfile"是key，类似于citycode之类的
        MultipartBody multipartBody=builder.build();
        // Only the parts of the built body are handed to the service call.
        List<MultipartBody.Part> parts=multipartBody.parts();
        ApiRetrofit.getInstance(this.context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MediaModel>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<MediaModel> mediaModelResultModel) {
                        handleUploadResult(mediaModelResultModel);
                    }

                    private void handleUploadResult(BaseResultModel<MediaModel> mediaModelResultModel) {
                        Log.v("aria", mediaModelResultModel.toString());
                        // A code other than "000" dismisses the loading dialog and shows the
                        // server message.
                        if(mediaModelResultModel.getCode().equals("000")){
                            if(mediaModelResultModel.getResponse() != null){
                                MediaModel mediaModel = mediaModelResultModel.getResponse();
                                LogUtil.v("aria","上传图片成功");
                                // Uploads answer in any order, so the list follows completion
                                // order, not the order the images were picked.
                                mediaList.add(mediaModel);
                                // 全部图片上传完成后再提交产品
                                if(index == mediaList.size() && productsModel != null){
                                    // The model holds this same list object. That is why the next
                                    // step gives mediaList a new list instead of clearing it,
                                    // which would empty the model's images.
                                    productsModel.setImgs(mediaList);
                                    addProduct(productsModel);
                                    mediaList = new ArrayList<>();

                                }
                            }else {
                                // A "000" answer with no media counts as a failure. The collected
                                // uploads are dropped and the dialog closes, with only a log line
                                // and no toast.
                                mediaList = new ArrayList<>();
                                ((WZProductPublishActivity)context).loadingDialog.dismiss();
                                LogUtil.v("aria","请求数据出错");
                            }
                        }else {
                            mediaList = new ArrayList<>();
                            ((WZProductPublishActivity)context).loadingDialog.dismiss();
                            CommonUtil.showToast(MainApp.getContext(),mediaModelResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        // Any transport error drops every upload collected so far, so a later
                        // successful upload cannot reach the count and send the product.
                        mediaList = new ArrayList<>();
                        ((WZProductPublishActivity)context).loadingDialog.dismiss();
                        CommonUtil.showToast(MainApp.getContext(),"上传图片失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the parameters to getWZProductDetail. A null map sends nothing.
     */
    public void getProductDetail(Map<String, Object> param){
        if(param != null){
            String json = new Gson().toJson(param);
            LogUtil.e("json",json);
            RequestBody rq = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

            ApiRetrofit.getInstance(context).getServer().getWZProductDetail(rq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResultModel<WZProductsModel>>(){
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onNext(BaseResultModel< WZProductsModel> result) {
                            handleProductDetail(result);

                        }
                        public void handleProductDetail(BaseResultModel<WZProductsModel> result){
                            if(result.getCode().equals("000")){
                                // On "000" the response must be present, because toString is
                                // called on it before it reaches the view.
                                Log.e("WZProductsModel", result.getResponse().toString());
                                view.getProductDetail(result.getResponse());
                            }
                            else {
                                CommonUtil.showToast(MainApp.getContext(),result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike most requests here, a failure is reported to the view through
                            // fail rather than only logged.
                            view.fail("请求失败");
                            LogUtil.v("aria", e.toString());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }



    /**
     * The caller builds the request body itself. The attribute list goes to view.getAttributeList.
     */
    public void getAttriButeList(RequestBody rq){
        ApiRetrofit.getInstance(context).getServer().getAttrributeList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel< List< AttributeModel >>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel< List< AttributeModel >> result) {
                        handleAttributeList(result);
                    }


                    public void handleAttributeList(BaseResultModel< List< AttributeModel >> result) {
                        // Writing the check as "000".equals handles a null code, which is treated
                        // as a failure and shows the message.
                        if(!"000".equals(result.getCode())){
                            CommonUtil.showToast(MainApp.getContext(),result.getMsg());
                        }else {
                            view.getAttributeList(result.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Sends a caller-built body to deleteImg. The outcome reaches the view as a boolean through
     * delImgResult.
     */
    public void delImg(RequestBody rq){
        ApiRetrofit.getInstance(context).getServer().deleteImg(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel< Boolean > result) {
                        handleDelResult(result);

                    }
                    public void handleDelResult(BaseResultModel<Boolean> result){
                        // Only "100" counts as failure here. Any other code, "000" included,
                        // passes the response's boolean to the view, a missing value as false.
                        if("100".equals(result.getCode())){
                            ToastUtil.tip("操作失败");

                        }else {
                            view.delImgResult(Boolean.TRUE.equals(result.getResponse()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows a generic toast, and the view receives no
                        // delImgResult.
                        ToastUtil.tip("请求失败");
                        LogUtil.e("error","请求失败 "+e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
