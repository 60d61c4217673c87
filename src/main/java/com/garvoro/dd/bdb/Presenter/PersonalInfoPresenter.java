/*
 * Loads and edits the user's profile. getUserInfo fetches the profile and hands it to
 * onSuccessful. setNewUser builds a map of id, name and mobile and, when an image path is given,
 * compresses the image with Luban and uploads it as multipart. After the upload it stores the
 * returned path in the "user" preferences and adds the media id to the map. It then sends the map
 * as JSON to onUpdateUser, whose result goes to setResult. Every network step runs on the IO
 * scheduler and reports on the main thread, and a failure before the update ends the chain without
 * sending it.
 */
package com.garvoro.dd.bdb.Presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.PersonalInfoContract;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInfoPresenter implements PersonalInfoContract.IPersonPresenter {

    private Context                    context;
    private PersonalInfoContract.IPersonView view;
    /**
     * Backed by a preferences file named "user". handleUploadResponse writes the avatar address
     * here under "headImage".
     */
    private PreferenceOpenHelper            prefs;

    /**
     * Shared by getUserInfo and updateUser: whichever subscribed last owns the field, so
     * overlapping calls replace the earlier handle.
     */
    private Disposable infoSubscription;

    public PersonalInfoPresenter(Context context, PersonalInfoContract.IPersonView view) {
        this.context = context;
        this.view = view;
        prefs = new PreferenceOpenHelper(this.context, "user");
    }

    @Override
    public void getUserInfo(RequestBody body) {
        Observable<BaseResultModel<UserModel>> observable = ApiRetrofit.getInstance(context)
                                                                       .getServer()
                                                                       .getUserInfo(body);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<BaseResultModel<UserModel>>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          infoSubscription = d;
                      }

                      @Override
                      public void onNext(BaseResultModel<UserModel> responseBody) {
                          handleInfoResponse(
                                  responseBody);
                      }

                      @Override
                      public void onError(Throwable e) {
                          view.onFaild("请求失败");
                          LogUtil.v("aria", e.toString());
                          infoSubscription.dispose();
                      }

                      @Override
                      public void onComplete() {
                          infoSubscription.dispose();
                      }
                  });

    }

    /**
     * With "000" and a payload, the view is called only if it is non-null; a null payload is just
     * logged. Other codes show the server msg as a toast.
     */
    private void handleInfoResponse(BaseResultModel<UserModel> responseBody) {
        LogUtil.v("aria", "请求成功!");
        if (responseBody.getCode()
                        .equals("000")) {
            if (responseBody.getResponse() != null) {
                if (view != null) {
                    view.onSuccessful(responseBody.getResponse());
                }
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else {
            CommonUtil.showToast(context, responseBody.getMsg());
        }
    }

    @Override
    public void setNewUser(String userId, String imagePath, String name, String phone,
                           Activity activity) {
        // Keys userid, username and mobile become the JSON field names sent to onUpdateUser.
        // head_image is added later, and only when an avatar upload succeeds.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("username", name);
        map.put("mobile", phone);

        // TextUtils.isEmpty treats null and "" alike. For example, imagePath "" goes straight to
        // updateUser with three keys, while a real path goes through compression, upload and then
        // updateUser with four keys.
        if (!TextUtils.isEmpty(imagePath))
            compressAndUpload(new File(imagePath), activity, map);
        else updateUser(map);
    }

    /**
     * 图片压缩
     *
     * @param file
     */
    private void compressAndUpload(File file, Activity activity, final HashMap<String, String> params) {
        // Luban leaves files under the ignoreBy size, 100 KB here, uncompressed. A compression
        // error is logged and reported through onFaild; no upload or update follows.
        Luban.with(activity)
             .load(file)
             .ignoreBy(100)
             .setCompressListener(new OnCompressListener() {
                 @Override
                 public void onStart() {
                 }

                 @Override
                 public void onSuccess(File file) {
                     // The compressed file, not the original, is the one uploaded, and the same
                     // params map travels on to the update.
                     uploadAvatarFile(file, params);
                 }

                 @Override
                 public void onError(Throwable e) {
                     LogUtil.v("aria", e.toString());
                     view.onFaild("请求失败");
                 }
             })
             .launch();
    }

    private void uploadAvatarFile(File file, final HashMap<String, String> params) {
        // The multipart body is built only to take its parts. The single part, named imgfile,
        // carries the file under its own file name, and the part list is what uploadImage takes.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<BaseResultModel<MediaModel>> observable = ApiRetrofit.getInstance(context)
                                                                        .getServer()
                                                                        .uploadImage(parts);

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<BaseResultModel<MediaModel>>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(BaseResultModel<MediaModel> mediaModelBaseResultModel) {
                          handleUploadResponse(mediaModelBaseResultModel, params);
                      }

                      // A transport error here is logged and reported through onFaild. The user
                      // update is not sent.
                      @Override
                      public void onError(Throwable e) {
                          LogUtil.v("aria", "上传图片失败");
                          LogUtil.v("aria", e.toString());
                          view.onFaild("请求失败");
                      }

                      @Override
                      public void onComplete() {

                      }
                  });

    }

    /**
     * With "000" and a media payload, it prefixes the server path with a fixed base address and
     * saves it as headImage, then adds mediaid to params as head_image and runs updateUser with
     * the enlarged map. A "000" reply without a payload shows the server msg instead. Any other
     * code sends the fixed failure text to the view. In both of these cases no update is sent.
     */
    public void handleUploadResponse(BaseResultModel<MediaModel> model, HashMap<String, String> params) {
        //请求成功
        if (model.getCode()
                 .equals("000")) {

            if (model.getResponse() != null) {
                LogUtil.v("aria", "上传图片成功");
                prefs.putString("headImage",
                                "http://www.server.example/AppServer/" + model.getResponse()
                                                                              .getPath());

                params.put("head_image", model.getResponse()
                                              .getMediaid());
                updateUser(params);
            } else {
                LogUtil.v("aria", "请求数据出错");
                CommonUtil.showToast(context, model.getMsg());
            }
        } else view.onFaild("请求失败");


    }

    /**
     * Serializes the map with Gson into a flat JSON object of its keys and posts it as UTF-8 JSON.
     * It reuses infoSubscription, replacing any handle stored by getUserInfo.
     */
    private void updateUser(HashMap<String, String> map) {
        String info = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                              info);
        Observable<BaseResultModel<UserModel>> observable = ApiRetrofit.getInstance(context)
                                                                       .getServer()
                                                                       .onUpdateUser(body);

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<BaseResultModel<UserModel>>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          infoSubscription = d;
                      }

                      @Override
                      public void onNext(BaseResultModel<UserModel> responseBody) {
                          handleResponse(
                                  responseBody);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // The toast goes through the application context rather than the view,
                          // so the view receives no onFaild for this step.
                          CommonUtil.showToast(MainApp.getContext(), "上传失败");
                          LogUtil.v("aria", e.toString());
                          infoSubscription.dispose();
                      }

                      @Override
                      public void onComplete() {
                          infoSubscription.dispose();
                      }
                  });

    }

    /**
     * Success goes to setResult rather than onSuccessful. Unlike handleInfoResponse, a "000" reply
     * with no payload also shows a toast, not just a log line.
     */
    private void handleResponse(BaseResultModel<UserModel> responseBody) {
        LogUtil.v("aria", "请求成功!");
        if (responseBody.getCode()
                        .equals("000")) {
            if (responseBody.getResponse() != null)
                view.setResult(responseBody.getResponse());
            else {
                LogUtil.v("aria", "当前数据为空");
                CommonUtil.showToast(MainApp.getContext(), "读取数据失败");
            }
        } else {
            CommonUtil.showToast(context, responseBody.getMsg());
        }
    }
}
