/*
 * Sends pictures or a file to the server's image upload call and turns each response into a media
 * id. upLoadImages chains one request per path and delivers all ids at once to an ImagesCallBack;
 * upLoadFile sends one file with a progress-reporting body and reports to the FileCallBack field.
 * Both pass through upload, which builds the multipart part and maps the response, and both
 * register with one CompositeDisposable, so stopRequest cancels every upload still running.
 */
package com.garvoro.dd.qy.demand.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads pictures or a file through the image upload call (form field "imgfile") and hands back
 * the media ids the server gives them. Results arrive on the main thread.
 */
public class UpLoadUtils {

    private Context context;
    private FileCallBack fileCallBack;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper so progress updates, which come from the thread writing the body,
     * are delivered where views can be touched.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpLoadUtils(Context context) {
        this.context = context;
    }

    public void setFileCallBack(FileCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    /**
     * Uploads the pictures one after another and reports their media ids in the order of the
     * paths; with no paths, null is reported at once. The first failure stops the rest.
     */
    public void upLoadImages(List<String> paths, final ImagesCallBack callBack) {
        // Null or empty input reports null rather than an empty list, so callers must handle a
        // null list.
        if (paths == null || paths.isEmpty()) {
            callBack.getMediaId(null);
            return;
        }
        // concatMap starts each upload only after the previous one finished, which keeps the ids
        // in path order: paths [a, b] give [id of a, id of b].
        Observable.fromIterable(paths)
                .concatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String path) {
                        File file = new File(path);
                        return upload(file, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                })
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<String> mediaIds) {
                        // Copied into a new ArrayList so the caller gets a mutable list it owns.
                        callBack.getMediaId(new ArrayList<>(mediaIds));
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFail(failMessage(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads one file; progress (0 to 100) and the resulting file id go to the FileCallBack,
     * which may be set right after this call.
     */
    public void upLoadFile(File file) {
        RequestBody body = new ProgressRequestBody<>(
                RequestBody.create(MediaType.parse("multipart/form-data"), file),
                new RetrofitCallback<String>() {
                    @Override
                    public void onLoading(long total, long progress) {
                        // Example: 500 of 2000 bytes gives 500 * 100 / 2000 = 25; multiplying
                        // first keeps precision, and a total of 0 or less gives 0 instead of
                        // dividing by zero.
                        final int percent = total > 0 ? (int) (progress * 100 / total) : 0;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Read when the posted task runs, so a callback set after
                                // upLoadFile returns still receives progress; with none set, the
                                // update is dropped.
                                if (fileCallBack != null) {
                                    fileCallBack.onLoading(percent);
                                }
                            }
                        });
                    }
                });
        upload(file, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String fileId) {
                        if (fileCallBack != null) {
                            fileCallBack.getFile_id(fileId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (fileCallBack != null) {
                            fileCallBack.onFail(failMessage(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Cancels the uploads still running; their callbacks are not called.
     */
    public void stopRequest() {
        // clear disposes every tracked subscription but leaves the container usable, so the same
        // instance can start new uploads afterwards.
        disposables.clear();
    }

    private Observable<String> upload(File file, RequestBody body) {
        // A form of one part named "imgfile" is built only to take its parts list, which is the
        // argument uploadImage takes.
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgfile", file.getName(), body)
                .build().parts();
        return ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .map(new Function<BaseResultModel<MediaModel>, String>() {
                    @Override
                    public String apply(BaseResultModel<MediaModel> result) throws Exception {
                        // Only code "000" with a response counts as success; anything else becomes
                        // an UploadException carrying the server message, so it reaches onError
                        // rather than onNext.
                        if (!"000".equals(result.getCode()) || result.getResponse() == null) {
                            throw new UploadException(result.getMsg());
                        }
                        return result.getResponse().getMediaid();
                    }
                });
    }

    private static String failMessage(Throwable e) {
        // Server messages from UploadException pass through as they are; other exceptions, or a
        // null server message, fall back to the fixed failure text.
        return e instanceof UploadException && e.getMessage() != null ? e.getMessage() : "上传失败";
    }

    private static class UploadException extends Exception {
        UploadException(String msg) {
            super(msg);
        }
    }

    public interface ImagesCallBack {
        void getMediaId(@Nullable List<String> mediaIds);

        void onFail(String msg);
    }

    public interface FileCallBack {
        void getFile_id(String fileId);

        void onLoading(int percent);

        void onFail(String msg);
    }
}
