/*
 * Looks up disk entries and files for an AttachmentView: a user's disks, the files in a folder,
 * and files matching a keyword. Each method posts the given RequestBody on the io scheduler and
 * handles the reply on the main thread. A "100" code shows a failure toast. Any other code sends
 * the response list to showDiskList or showFileList, with no null or empty check, together with
 * the caller's flags. Request errors are only logged, so the view gets neither a list nor a
 * failure callback for them.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.AttachmentContract;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AttachmentPresenter implements AttachmentContract.AttachmentPresenter {
    /**
     * Used only to reach the ApiRetrofit instance, since the messages in this class are fixed text
     * rather than resources.
     */
    private Context context;
    private AttachmentContract.AttachmentView view;

    public AttachmentPresenter(Context context, AttachmentContract.AttachmentView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void diskFindDiskByUser(RequestBody json,final boolean refresh) {
        // The refresh flag is captured as final so the anonymous observer can pass it unchanged to
        // showDiskList.
        ApiRetrofit.getInstance(context).getServer().diskFindDiskByUser(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<AttachmentModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error ends here, with a log entry and no view callback.
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<AttachmentModel>> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDiskList(model.getResponse(),refresh);
                        }
                    }
                });
    }

    @Override
    public void diskFindFileByFolderid(RequestBody json, final boolean isDisk,final boolean isLoadMore){
        // This follows the same flow as diskFindDiskByUser, but for files in a folder. isDisk and
        // isLoadMore pass through to showFileList untouched.
        ApiRetrofit.getInstance(context).getServer().diskFindFileByFolderid(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<AttachmentModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<AttachmentModel>> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showFileList(model.getResponse(),isDisk,isLoadMore);
                        }
                    }
                });
    }

    @Override
    public void diskFindFileByKeyword(RequestBody json,final boolean isDisk,final boolean isLoadMore) {
        // The keyword search is handled exactly like the folder lookup. Both feed showFileList
        // with the same two flags, so the view receives folder and keyword results through one
        // method.
        ApiRetrofit.getInstance(context).getServer().diskFindFileByKeyword(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<List<AttachmentModel>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<AttachmentModel>> model) {
                        // With the constant first, a null code does not match and the list is
                        // shown.
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showFileList(model.getResponse(),isDisk,isLoadMore);
                        }
                    }
                });
    }

}
