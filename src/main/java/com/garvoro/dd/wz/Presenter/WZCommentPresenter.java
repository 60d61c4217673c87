/*
 * Loads product comments in three ways and submits a new comment with optional images. The three
 * list loaders share one pattern: run on io, deliver on the main thread, and forward "000" results
 * with the isLoadMore flag to getWZCommentResult. Other codes become a toast, and each load ends
 * with LoadComplete or onFaild. Submission is a chain: sendCommentImages fills a
 * WZUploadCommentModel, then each image is compressed with Luban and uploaded, and the returned
 * MediaModel entries collect in mediaList. uploadComment runs once the list reaches imageCount;
 * with no images it runs straight away. setActivity must be called before images are sent, because
 * compression takes its context from getActivity().
 */
package com.garvoro.dd.wz.Presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZCommentContract;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZUploadCommentModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WZCommentPresenter implements WZCommentContract.WZCommentPresenter {
    private WZCommentContract.WZCommentView view;
    private Context context;


    /**
     * Shared by the three list loaders. Each subscribe overwrites it. getWZCommentList disposes its
     * own handle; in the other two, onError or onComplete disposes whatever handle it holds at that
     * moment.
     */
    private Disposable disposable;
    /**
     * Descriptors returned by the image uploads of the current submission. It is replaced on every
     * sendCommentImages call, and its size compared with imageCount decides when the comment is
     * sent.
     */
    private List<MediaModel> mediaList;
    /**
     * Context for Luban. It stays null until setActivity is called.
     */
    private Activity activity;
    /**
     * Number of images in the current submission. It is set only when images are present; with no
     * images it keeps its old value but is never consulted.
     */
    private int imageCount;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public WZCommentPresenter(Context context, WZCommentContract.WZCommentView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWZCommentList(RequestBody data, final boolean isLoadMore) {
        ApiRetrofit.getInstance(this.context).getServer().getWZCommentList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // This observer's own handle. A later loader that overwrites the shared field
                    // does not change which subscription this one disposes.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleCommentList((BaseResultModel)result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("xyc", e.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext whatever the code was, so the view ends its
                        // loading state even after a toast.
                        view.LoadComplete(isLoadMore);
                        own.dispose();
                    }

                    public void handleCommentList(BaseResultModel<List<WZCommentModel>> result) {
                        if (result.getCode().equals("000")) {
                            // Logs the response list before handing it to the view.
                            LogUtil.v("onNextMsg", String.valueOf(result.getResponse()));
                            view.getWZCommentResult(result.getResponse(), isLoadMore);
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });

    }

    /**
     * Same flow as getWZCommentList but against the image-filtered endpoint, and with no private
     * handle.
     */
    @Override
    public void getWZCommentListByImgs(RequestBody data, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getWZCommentListByImgs(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleCommentListByImgs((BaseResultModel)result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("xyc", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }

                    public void handleCommentListByImgs(BaseResultModel<List<WZCommentModel>> result){
                        if (result.getCode().equals("000")) {
                            view.getWZCommentResult(result.getResponse(), isLoadMore);
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow again, against the endpoint filtered by level.
     */
    @Override
    public void getWZCommentListByLevel(RequestBody data, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getWZCommentListByLevel(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleCommentListByLevel((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.e("xyc", e.toString());
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.LoadComplete(isLoadMore);
                        disposable.dispose();
                    }

                    public void handleCommentListByLevel(BaseResultModel<List<WZCommentModel>> result){
                        if (result.getCode().equals("000")) {
                            view.getWZCommentResult(result.getResponse(), isLoadMore);
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    /**
     * The review_p, review_d, review_s and review_sh arguments go to the products, desc, service
     * and shipping review setters, in that order.
     */
    @Override
    public void sendCommentImages(List<MediaModel> data, String comment_text, String products_id, String orders_id, String user_id,
                                  String seller_user_id, String review_p, String review_d, String review_s, String review_sh) {
        final WZUploadCommentModel model = new WZUploadCommentModel();
        model.setComment_text(comment_text);
        model.setProducts_id(products_id);
        model.setOrders_id(orders_id);
        model.setUser_id(user_id);
        model.setSeller_user_id(seller_user_id);
        model.setReview_products(review_p);
        model.setReview_desc(review_d);
        model.setReview_service(review_s);
        model.setReview_shipping(review_sh);
        // has_image starts as "0" and is switched to "1" only when a non-empty image list is
        // given.
        model.setHas_image("0");
        // A fresh list drops descriptors left over from an earlier submission.
        mediaList = new ArrayList<>();
        if (data != null && data.size() != 0) {
            // Example: with three images, imageCount becomes 3 and three compressions start in the
            // loop without waiting for each other. Their uploads can finish in any order, and the
            // third successful upload triggers uploadComment.
            imageCount = data.size();
            model.setHas_image("1");
            for (int i = 0; i < data.size(); i++) {
                compressImage(new File(data.get(i).getPath()), model);
            }
        } else {
            // With null or empty data the comment is sent at once, with an empty image list and
            // has_image "0".
            uploadComment(model, mediaList);
        }
    }
    //note:压缩图片
    private void compressImage(File imageFile, final WZUploadCommentModel model) {
        // ignoreBy(100) sets Luban's size threshold in KB; smaller files are handed on without
        // compression. launch() reports the result through the listener below.
        Luban.with(getActivity())
                .ignoreBy(100)
                .load(imageFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Every compressed file writes into the same shared model, which is what
                        // lets the last upload submit the whole comment.
                        uploadImage(file, model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression is reported to the view. That image is never
                        // uploaded, so imageCount is not reached and the comment is not submitted.
                        view.onFaild("压缩失败");
                    }
                }).launch();
    }

    private void uploadImage(File file, final WZUploadCommentModel model) {
        // Builds a one-part multipart form under the field name "imgfile" with the file's own
        // name. Only its parts list is passed to the service.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        handleUploadImage((BaseResultModel) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        view.onFaild("上传图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A null response or a non-"000" code reports a failure and adds nothing to
                    // mediaList.
                    public void handleUploadImage(BaseResultModel<MediaModel> result) {
                        if (result.getCode().equals("000")) {
                            if (result.getResponse() != null) {
                                LogUtil.i("xyc", "图片上传成功");
                                // Entries are appended in upload completion order, not in the
                                // order the images were selected.
                                mediaList.add(result.getResponse());
                                // Only "000" responses with a non-null body are added. A failed
                                // image upload keeps the comment from being submitted and is
                                // reported to the view.
                                if (mediaList.size() >= imageCount) {
                                    // With imageCount 3, the third successful upload makes the
                                    // size 3 and sends the comment.
                                    uploadComment(model, mediaList);
                                }
                            } else {
                                LogUtil.i("xyc", "请求数据出错");
                                view.onFaild("上传图片失败");
                            }
                        } else {
                            view.onFaild("上传图片失败");
                        }
                    }
                });
    }

    private void uploadComment(WZUploadCommentModel model, List<MediaModel> mediaList) {
        // The model takes the list reference, so the image descriptors travel inside the
        // serialized model.
        model.setImgs(mediaList);
        Gson gson = new Gson();
        // Gson serializes the whole model, images included, into the JSON text that becomes the
        // request body.
        String JsonData = gson.toJson(model);
        LogUtil.i("JsonData", JsonData);
        // The body is sent as application/json encoded in UTF-8.
        RequestBody data = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonData);
        LogUtil.i("dataBody", String.valueOf(data));
        ApiRetrofit.getInstance(context).getServer().uploadComment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object result) {
                        handleUploadComment((BaseResultModel)result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        // This failure text differs from the image-upload ones, which marks a
                        // failure of the final submission step.
                        view.onFaild("统一上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleUploadComment(BaseResultModel<WZCommentModel> result){
                        if (result.getCode().equals("000")){
                            // The view receives the comment model the server returns for the new
                            // comment.
                            view.onSuccessful(result.getResponse());
                        }else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }
                });
    }
}
