/*
 * Drives the notice screens: listing, viewing, adding, updating and deleting notices, and deleting
 * one attached image. Each method sends a RequestBody on the io scheduler and handles the reply on
 * the main thread. A result code of "100" shows a failure toast, and any other code goes to the
 * NoticeContract view. The add, update and delete paths also cast the view to
 * DemandNoticeAddFragment to dismiss its dialog on failure or error, so those three need that
 * fragment as the view. The list path turns a null response into an empty state.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.NoticeContract;
import com.garvoro.dd.qy.demand.fragment.internalnotice.DemandNoticeAddFragment;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Each call builds its own Observer and keeps nothing about it, so overlapping calls are allowed
 * and each reports back on its own.
 */
public class NoticePresenter implements NoticeContract.NoticePresenter {
    /**
     * Used only to obtain the API server through ApiRetrofit on each call.
     */
    private Context context;
    /**
     * Target of every success result. For noticeDelete, noticeUpdate and noticeAdd it must also be
     * a DemandNoticeAddFragment, because their failure paths cast it.
     */
    private NoticeContract.NoticeView view;

    public NoticePresenter(Context context, NoticeContract.NoticeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * isLoadMore is captured by the Observer and returned unchanged with the list; the presenter
     * never reads it.
     */
    @Override
    public void noticeList(RequestBody requestBody, boolean isLoadMore) {
        ApiRetrofit.getInstance(this.context).getServer().noticeList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The generic cast is unchecked past BaseResultModel, so wrong element
                        // types only surface when an element is read as NoticeModel.
                        handleResult((BaseResultModel<List<NoticeModel>>) o);
                    }

                    public void handleResult(BaseResultModel<List<NoticeModel>> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Only null triggers showEmpty. An empty list takes the showList path,
                            // so the view's list handling also sees zero-item results.
                            if (resultModel.getResponse() == null) {
                                view.showEmpty();
                            } else {
                                view.showList(resultModel.getResponse(), isLoadMore);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one notice and forwards the body, null included, to showDetail.
     */
    @Override
    public void noticeDetail(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().noticeDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<NoticeModel>) o);
                    }

                    public void handleResult(BaseResultModel<NoticeModel> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(resultModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On code "100" or on an error, the dialog owned by DemandNoticeAddFragment is dismissed
     * before anything else; with any other view class that cast throws ClassCastException. On
     * success this method does not dismiss the dialog and only calls showTip.
     */
    @Override
    public void noticeDelete(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().noticeDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel) o);
                    }

                    public void handleResult(BaseResultModel resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ((DemandNoticeAddFragment) view).dialog.dismiss();
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功");
                        }
                    }

                    // Errors also dismiss the dialog, which the node presenter's handlers do not
                    // do, so a failed request leaves no dialog open from this path.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        ((DemandNoticeAddFragment) view).dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same dialog handling as noticeDelete; success shows the update tip.
     */
    @Override
    public void noticeUpdate(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().noticeUpdate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel) o);
                    }

                    public void handleResult(BaseResultModel resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ((DemandNoticeAddFragment) view).dialog.dismiss();
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("更新成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        ((DemandNoticeAddFragment) view).dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same dialog handling as noticeDelete; success shows the publish tip.
     */
    @Override
    public void noticeAdd(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().noticeAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel) o);
                    }

                    public void handleResult(BaseResultModel resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ((DemandNoticeAddFragment) view).dialog.dismiss();
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("发布成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        ((DemandNoticeAddFragment) view).dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * position is captured and passed back to view.delImg unchanged, so the view receives the same
     * index it was called with together with the server's boolean.
     */
    @Override
    public void delImg(RequestBody requestBody, int position) {
        ApiRetrofit.getInstance(this.context).getServer().deleteImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<Boolean>) o);
                    }

                    public void handleResult(BaseResultModel<Boolean> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // booleanValue() unboxes the response, so a success reply with a null
                            // body throws NullPointerException here instead of reaching the view.
                            // A false body is passed on as false, separately from the code check.
                            view.delImg(resultModel.getResponse().booleanValue(), position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
