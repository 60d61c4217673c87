/*
 * Message-list presenter: four requests (checkAllMsg, checkNewMsg, clearAllMsg, clearMsg) each run
 * on the io scheduler and deliver on the main thread to an IMsgView. Replies with code "000" go to
 * a view callback, other codes to a toast with the server msg, and transport errors to onFaild
 * with a fixed text. The two list requests end with LoadComplete carrying the caller's flag. Three
 * observers hold their subscription in their own field and dispose it at the end, while
 * clearAllMsg keeps none.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.MsgContract;
import com.garvoro.dd.bdb.Model.MsgModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Keeps only the Context and the view; every subscription handle is local to its observer.
 */
public class MsgPresenter implements MsgContract.IMsgPresenter {

    private Context appContext;
    private MsgContract.IMsgView msgView;

    public MsgPresenter(Context appContext, MsgContract.IMsgView msgView) {
        this.appContext = appContext;
        this.msgView = msgView;
    }

    /**
     * Full message list. isLoadMore is passed to both getMsgList and LoadComplete.
     */
    @Override
    public void getMsgList(RequestBody requestBody,boolean isLoadMore) {
        ApiRetrofit.getInstance(appContext).getServer()
                .checkAllMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Each observer has its own handle, so overlapping list requests do not
                    // dispose each other's subscriptions.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        own = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Erasure means only BaseResultModel is checked here; the List<MsgModel>
                        // type argument is not verified.
                        BaseResultModel<List<MsgModel>>resultModel=(BaseResultModel<List<MsgModel>>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        msgView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Reached after both "000" and other codes, so the view's loading state
                        // ends even when only a toast was shown; it is not reached on error.
                        msgView.LoadComplete(isLoadMore);
                        own.dispose();
                    }
                    public void handleResult(BaseResultModel<List<MsgModel>>resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            // The list is forwarded without a null check together with isLoadMore,
                            // so the view decides whether to replace or append and receives null
                            // if the server sent no list.
                            msgView.getMsgList(resultModel.getResponse(),isLoadMore);
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }

                });
    }

    @Override
    public void getNewMsgList(RequestBody requestBody,boolean isRefresh) {
        ApiRetrofit.getInstance(appContext).getServer()
                .checkNewMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        own = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<List<MsgModel>>resultModel=(BaseResultModel<List<MsgModel>>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        msgView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Same as in getMsgList but with isRefresh; e.g. getNewMsgList(body, true)
                        // ends with LoadComplete(true).
                        msgView.LoadComplete(isRefresh);
                        own.dispose();
                    }

                    public void handleResult(BaseResultModel<List<MsgModel>>resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            msgView.getNewMsgs(resultModel.getResponse(),isRefresh);
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public void clearAllMsg(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .clearAllMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<MsgModel>resultModel=(BaseResultModel<MsgModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error this is the only signal, since clearAllRes is reached only on a
                        // "000" reply.
                        msgView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<MsgModel>resultModel){
                        LogUtil.v("aria","请求成功!");
                        if (resultModel.getCode().equals("000")){
                            // The reply payload is not used; the view always gets the same fixed
                            // text on success.
                            msgView.clearAllRes("操作成功！");
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public void clearMsg(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .clearMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        own = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<MsgModel>resultModel=(BaseResultModel<MsgModel>)o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        msgView.onFaild("请求失败");
                        LogUtil.v("aria",throwable.toString());
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }

                    public void handleResult(BaseResultModel<MsgModel>resultModel) {
                        LogUtil.v("aria", "请求成功!");
                        if (resultModel.getCode().equals("000")) {
                            msgView.onSuccessful(resultModel.getResponse());
                        } else {
                            CommonUtil.showToast(appContext, resultModel.getMsg());
                        }
                    }
                });

    }
}
