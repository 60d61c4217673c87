/*
 * Loads a seller's store profile and saves an edited one, optionally with a new logo. getStoreInfo
 * posts a RequestBody and, on code "000", passes the returned seller to the view. saveStoreInfo
 * builds a WZSeller from the form values. With a logo path it runs a chain: compress the file with
 * Luban, upload it as multipart, then save the seller with the returned media attached; without
 * one it saves directly. Each network step runs on the IO scheduler and reports on the Android
 * main thread, and a failure at any step calls onFaild and skips the steps after it.
 */
package com.garvoro.dd.wz.Presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZStoreInfoContract;
import com.garvoro.dd.wz.Model.WZSeller;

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

public class WZStoreInfoPresenter implements WZStoreInfoContract.WZStoreInfoPresenter {

    private Context context;
    private WZStoreInfoContract.WZStoreInfoView view;
    /**
     * Holds only the getStoreInfo subscription; the upload and save observers ignore the
     * Disposable they receive.
     */
    private Disposable disposable;
    /**
     * Kept because Luban.with is given an Activity when compressing the logo.
     */
    private Activity activity;

    public WZStoreInfoPresenter(Context context,WZStoreInfoContract.WZStoreInfoView view,Activity activity){
        this.context = context;
        this.view = view;
        this.activity = activity;
    }


    /**
     * 获取商家信息
     * @param requestBody
     */
    @Override
    public void getStoreInfo(RequestBody requestBody) {
        Observer<BaseResultModel<WZSeller>> observer = new Observer<BaseResultModel<WZSeller>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResultModel<WZSeller> value) {
                handleResult(value);
            }

            @Override
            public void onError(Throwable e) {
                // Disposes first, logs, then reports a fixed failure message to the view.
                disposable.dispose();
                LogUtil.v("aria",e.toString());
                view.onFaild("请求失败");
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .getSellerInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleResult(BaseResultModel<WZSeller> body) {
        LogUtil.v("aria","请求成功!");
        // getInfo runs only for code "000" and a non-null view. Any other code shows the server
        // message instead.
        if (body.getCode().equals("000")){
            if (view!=null){
                view.getInfo(body.getResponse());
            }

        }else {
            CommonUtil.showToast(context,body.getMsg());
        }
    }

    @Override
    public void saveStoreInfo(String userId, String name, String person, String phone, String description,
                              String logoPath,String address,String latitude,String longitude) {

        // The seller starts empty, so logo and media stay unset unless the upload step fills them
        // before saving.
        final WZSeller seller = new WZSeller();
        seller.setUser_id(userId);
        seller.setName(name);
        seller.setPerson(person);
        seller.setPhone(phone);
        seller.setDescription(description);
        seller.setLatitude(latitude);
        seller.setLongitude(longitude);
        seller.setAddress(address);

        // TextUtils.isEmpty treats both null and an empty path as "no logo", and in that case the
        // seller is saved at once without the upload.
        if (!TextUtils.isEmpty(logoPath)){
            final File photo = new File(logoPath);
            compressImage(photo,activity,seller);
        }else {
            saveSeller(seller);
        }

    }

    /**
     * 压缩图片
     * @param lastImage
     */
    private void compressImage(File lastImage, Activity activity, final WZSeller seller){
        // ignoreBy(100) makes Luban leave files under 100 KB uncompressed. Either way the
        // resulting file reaches onSuccess, which continues the chain with the upload.
        Luban.with(activity).load(lastImage)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadLogo(file,seller);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the chain here: nothing is uploaded and the
                        // seller is not saved.
                        LogUtil.v("aria",e.toString());
                        view.onFaild("请求失败");
                    }
                }).launch();
    }

    private void uploadLogo(final File lastImage, final WZSeller seller){

        // A single form part named "imgfile" carries the file under its own file name. The built
        // body's parts list is what uploadImage receives.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imgbody = RequestBody.create(MediaType.parse("multipart/form-data"),lastImage);
        builder.addFormDataPart("imgfile",lastImage.getName(),imgbody);
        List<MultipartBody.Part> parts = builder.build().parts();
        io.reactivex.Observer<BaseResultModel<MediaModel>> observer = new io.reactivex.Observer<BaseResultModel<MediaModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultModel<MediaModel> value) {
                // The logo is set to the media id and the media object is attached before saving.
                // Non-"000" codes show the server message.
                if (value.getCode().equals("000")){
                    if (value.getResponse()!=null){
                        LogUtil.v("aria","上传图片成功");
                        seller.setLogo(value.getResponse().getMediaid());
                        seller.setMedia(value.getResponse());
                        saveSeller(seller);
                    }else {
                        LogUtil.v("aria","请求数据出错");
                        view.onFaild("请求数据出错");
                    }

                }else {
                    CommonUtil.showToast(context,value.getMsg());
                    view.onFaild(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed upload stops before saveSeller, so none of the form values are saved
                // either.
                LogUtil.v("aria","上传图片失败");
                LogUtil.v("aria",e.toString());
                view.onFaild("请求失败");
            }

            @Override
            public void onComplete() {

            }
        };
        ApiRetrofit.getInstance(context).getServer()
                .uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    private void saveSeller(WZSeller seller){
        // Gson serialises the whole WZSeller, including the media object set after a successful
        // upload, into the UTF-8 JSON body sent to sellerSave.
        String json = new Gson().toJson(seller);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        io.reactivex.Observer<BaseResultModel<WZSeller>> observer = new io.reactivex.Observer<BaseResultModel<WZSeller>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultModel<WZSeller> value) {
                handleSaveResult(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.v("aria",e.toString());
                view.onFaild("请求失败");
            }

            @Override
            public void onComplete() {

            }
        };
        ApiRetrofit.getInstance(context).getWzApiServer()
                .sellerSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void handleSaveResult(BaseResultModel<WZSeller> body) {
        LogUtil.v("aria","请求成功!");
        if (body.getCode().equals("000")){
            // A "000" code with a null response only logs, so the view receives neither
            // onSuccessful nor onFaild.
            if (body.getResponse()!=null){
                if (view!=null){
                    view.onSuccessful(body.getResponse());
                }
            }else {
                LogUtil.v("aria","当前数据为空");
            }

        }else {
            CommonUtil.showToast(context,body.getMsg());
        }
    }
}
