/*
 * Loads, deletes and saves a seller's activity images. getHdImgs fetches the saved set and passes
 * its image list to the view. onDeleteImg removes one image by mediaid and reports the list
 * position back. sendHd counts the images that lack a mediaid, compresses and uploads each of
 * them, and collects the returned media in mediaList. When the collected count reaches the pending
 * count, saveHd posts the model with those images. mediaList and pendingCount are fields shared by
 * these asynchronous callbacks: sendHd resets mediaList on every call, and resets pendingCount
 * only when images are given.
 */
package com.garvoro.dd.wz.Presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WzHdContract;
import com.garvoro.dd.wz.Model.WzHdModel;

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

/**
 * Keeps the activity because Luban.with receives it to start compression.
 */
public class WzHd1Presenter implements WzHdContract.WZHdPresenter {

    private WzHdContract.WzHdView view;
    private Context context;
    /**
     * Holds the subscription of the latest getHdImgs request. It is disposed when that request
     * errors or completes.
     */
    private Disposable disposable;
    private Activity activity;
    /**
     * Media records returned by uploads during the current sendHd. saveHd sends this list as the
     * images.
     */
    private List<MediaModel> mediaList;
    /**
     * Number of images in the current sendHd that have no mediaid and so must be uploaded. saveHd
     * reads it to decide whether anything new is being saved.
     */
    private int pendingCount;


    public WzHd1Presenter(Context context, WzHdContract.WzHdView view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Takes a body the caller has built. A "000" reply with a response passes its image list,
     * which may be null, to view.getHdRes.
     */
    @Override
    public void getHdImgs(RequestBody body) {

        ApiRetrofit.getInstance(context).getWzApiServer().getSellerHome(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so that onError and onComplete can dispose this subscription.
                    disposable = d;
                }

                @Override
                public void onNext(Object value) {
                    BaseResultModel<WzHdModel> res = (BaseResultModel<WzHdModel>) value;
                    handleResult(res);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.v("aria", e.toString());
                    disposable.dispose();
                    view.onFaild("请求失败");
                }

                @Override
                public void onComplete() {
                    disposable.dispose();
                }

                public void handleResult(BaseResultModel<WzHdModel> res){
                    if (res.getCode().equals("000")) {

                        if (res.getResponse() != null) {
                            view.getHdRes(res.getResponse().getImgs());
                        } else {
                            // A "000" reply without a response is only logged, and the view is not
                            // told.
                            LogUtil.v("aria", "没有设置过活动");
                        }
                    }else{
                        CommonUtil.showToast(context, res.getMsg());
                    }
                }

            });

    }

    /**
     * seller_page_id is set only when given, so null leaves that field of the model unset.
     */
    @Override
    public void sendHd(List<MediaModel> medias, String userId, @Nullable String seller_page_id) {
        WzHdModel wzHdModel = new WzHdModel();
        // Starts an empty collection for the uploads of this call.
        mediaList=new ArrayList<>();

        wzHdModel.setUser_id(userId);

        if(seller_page_id != null){
            wzHdModel.setSeller_page_id(seller_page_id);
        }

        //有本地图片 先压缩
        if (medias != null && medias.size() != 0){

            // For example, three medias of which one already has a mediaid give 3 here, then 2
            // after the next loop, and two compress-and-upload chains start.
            pendingCount = medias.size();

            // Images with a mediaid are already on the server. They are subtracted here and are
            // never uploaded or added to mediaList.
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i).getMediaid() != null) {
                    pendingCount--;
                }
            }
            for (int i = 0; i < medias.size(); i++) {
                //是否是本地图片 本地进行压缩上传
                if (medias.get(i).getMediaid() == null) {
                    // Receives the final pendingCount; the upload callback compares mediaList
                    // against that value.
                    compressAndUpload(new File(medias.get(i).getPath()), activity,wzHdModel, pendingCount);
                }
            }
            // Compression runs asynchronously, so when pendingCount is above zero the save is left
            // to the upload callback. At zero nothing was started, and saveHd runs now and calls
            // view.ifNoNewImgs.
            if (pendingCount == 0) {
                saveHd(wzHdModel, mediaList);
            }
        }else{
            //没有新增图片
            saveHd(wzHdModel, mediaList);
        }

    }

    /**
     * Deletes one image on the general server by its mediaid. position is only passed back to
     * view.deleteImgRes so the view can remove the matching item.
     */
    @Override
    public void onDeleteImg(String mediaid, final int position) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("mediaid", mediaid);

        Gson gson = new Gson(); // Gson解析
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiRetrofit.getInstance(context).getServer().deleteImg(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object value) {
                    BaseResultModel<Boolean> result = (BaseResultModel<Boolean>) value;
                    handleResult(result);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.v("aria", e.toString());
                    CommonUtil.showToast(MainApp.getContext(), "删除图片失败");
                }

                @Override
                public void onComplete() {

                }

                public void handleResult(BaseResultModel<Boolean> result){
                    if (result.getCode().equals("000")) {
                        view.deleteImgRes(position);
                    }else{
                        CommonUtil.showToast(context, result.getMsg());
                    }
                }

            });

    }

    /**
     * Luban compresses in the background after launch(), and ignoreBy(100) leaves files under 100
     * KB uncompressed. On success the compressed file goes to uploadImage with the same
     * pendingCount.
     */
    private void compressAndUpload(File file, Activity activity,final WzHdModel wzHdModel,final int pendingCount) {
        Luban.with(activity)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file,wzHdModel,pendingCount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is logged and reported to the view. That image
                        // never reaches mediaList, so the save waiting on it does not fire.
                        LogUtil.v("aria", e.toString());
                        view.onFaild("请求失败");
                    }
                }).launch();
    }

    /**
     * Builds one multipart form part named "imgfile" that carries the file, and posts it to the
     * general server.
     */
    private void uploadImage(File file, final WzHdModel wzHdModel,final int pendingCount) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);//表单类型
        builder.addFormDataPart("imgfile", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();

        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<MediaModel> result= (BaseResultModel<MediaModel>)value;
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        CommonUtil.showToast(MainApp.getContext(), "上传图片失败");
                    }

                    @Override
                    public void onComplete() { }

                    public void handleResult(BaseResultModel<MediaModel> result){
                        // A non-"000" code is reported to the view with the server message.
                        if(result.getCode().equals("000")){
                            MediaModel model = result.getResponse();
                            if (model != null) {
                                LogUtil.v("aria", "上传图片成功");
                                mediaList.add(model);
                                // With pendingCount 2, the first success makes the size 1 and
                                // waits, and the second makes it 2 and calls saveHd. An upload
                                // that errors, has a non-"000" code or has no response adds
                                // nothing, so in that case the save does not start.
                                if (mediaList.size() >= pendingCount) {
                                    saveHd(wzHdModel, mediaList);
                                }
                            } else {
                                LogUtil.v("aria", "请求数据出错");
                            }
                        } else {
                            view.onFaild(result.getMsg());
                        }
                    }

                });
    }

    /**
     * Branches on the field pendingCount, not on img. Zero calls view.ifNoNewImgs and sends no
     * request.
     */
    private void saveHd(WzHdModel wzHdModel, List<MediaModel>img){
        if(pendingCount==0){
            view.ifNoNewImgs();
        }else{
            // Only the uploaded media become the images. The model also carries user_id and, if
            // given, seller_page_id.
            wzHdModel.setImgs(img);

            Gson gson = new Gson(); // Gson解析
            String json = gson.toJson(wzHdModel);

            RequestBody body= RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),json
            );

            ApiRetrofit.getInstance(context).getWzApiServer().sellerHomeSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<WzHdModel> res = (BaseResultModel<WzHdModel>) value;
                        handleResult(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        view.onFaild("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<WzHdModel> res){
                        if (res.getCode().equals("000")) {
                            // Passes the saved model from the reply to the view. A non-"000" code
                            // shows the server message as a toast instead.
                            view.onSuccessful(res.getResponse());
                        }else{
                            CommonUtil.showToast(context, res.getMsg());
                        }
                    }

                });
        }
    }




}
