/*
 * Presenter for the invite screens: each of its four public methods posts a RequestBody to one
 * endpoint of the ApiRetrofit server, runs the call on the io scheduler and delivers results on
 * the Android main thread to an InviteView. Every observer follows the same path. onNext casts the
 * payload to BaseResultModel and handleResult forwards the response to a view callback when the
 * code is "000", otherwise showing the server msg as a toast. onError logs and reports a fixed
 * failure text through onFaild. The terminal callback disposes the subscription held in one of the
 * presenter's four Disposable fields.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.InviteContract;
import com.garvoro.dd.bdb.Model.InviteModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The Context is used both to reach the ApiRetrofit singleton and to show toasts; the view
 * receives every result, so it stays referenced until each running request ends.
 */
public class InvitePresenter implements InviteContract.InvitePresenter {

    private Context appContext;
    private InviteContract.InviteView inviteView;

    public InvitePresenter(Context appContext, InviteContract.InviteView inviteView) {
        this.appContext = appContext;
        this.inviteView = inviteView;
    }

    /**
     * One field per request kind, shared by every call of that method: onSubscribe stores the
     * newest subscription and the terminal callbacks dispose whatever the field holds at that
     * moment, so overlapping calls of the same method all act on the last one started.
     */
    private Disposable workerDisposable,userDisposable,usersDisposable,workersDisposable;

    /**
     * Paged list of workers. isLoadMore is passed unchanged to both getWorkerRes and LoadComplete,
     * so the view can tell a refresh from a further page.
     */
    @Override
    public void getInviteWorker(RequestBody requestBody,boolean isLoadMore) {
        ApiRetrofit.getInstance(appContext).getServer()
                .getInviteWorkers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        workerDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<List<InviteModel>> resultModel = (BaseResultModel<List<InviteModel>>) o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.v("aria",throwable.toString());
                        // On error only onFaild is called; LoadComplete is reached only through
                        // onComplete.
                        inviteView.onFaild("请求失败");
                        workerDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete also runs after a non-"000" reply, so LoadComplete fires
                        // whether or not getWorkerRes was called; e.g. code "101" gives a toast
                        // and then LoadComplete(isLoadMore).
                        inviteView.LoadComplete(isLoadMore);
                        workerDisposable.dispose();
                    }

                    public void handleResult(BaseResultModel<List<InviteModel>>resultModel){
                        // The code is the receiver of equals, so a reply with a null code throws
                        // here instead of falling through to the toast.
                        if (resultModel.getCode().equals("000")){
                            inviteView.getWorkerRes(resultModel.getResponse(),isLoadMore);
                        }else {
                            // Failure codes go to a toast rather than onFaild, so the view hears
                            // of them only through the LoadComplete that follows.
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getInviteUser(RequestBody requestBody,boolean isLoadMore) {
        ApiRetrofit.getInstance(appContext).getServer()
                .getInviteUsers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        userDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<List<InviteModel>> resultModel = (BaseResultModel<List<InviteModel>>) o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.v("aria",throwable.toString());
                        inviteView.onFaild("请求失败");
                        userDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        inviteView.LoadComplete(isLoadMore);
                        userDisposable.dispose();
                    }

                    public void handleResult(BaseResultModel<List<InviteModel>>resultModel){
                        if (resultModel.getCode().equals("000")){
                            inviteView.getUserRes(resultModel.getResponse(),isLoadMore);
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Single-object request with no paging, so there is no isLoadMore and no LoadComplete.
     * onComplete only releases the subscription.
     */
    @Override
    public void getInviteUsers(RequestBody requestBody) {
        // The payload here is a single InviteModel, not a list; success hands it to onSuccessful
        // without a null check.
        ApiRetrofit.getInstance(appContext).getServer()
                .getUsers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        usersDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<InviteModel> resultModel = (BaseResultModel<InviteModel>) o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.v("aria",throwable.toString());
                        inviteView.onFaild("请求失败");
                        usersDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        usersDisposable.dispose();
                    }

                    public void handleResult(BaseResultModel<InviteModel>resultModel){
                        if (resultModel.getCode().equals("000")){
                            inviteView.onSuccessful(resultModel.getResponse());
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getInviteWorkers(RequestBody requestBody) {
        ApiRetrofit.getInstance(appContext).getServer()
                .getWorkers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        workersDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResultModel<InviteModel> resultModel = (BaseResultModel<InviteModel>) o;
                        handleResult(resultModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.v("aria",throwable.toString());
                        inviteView.onFaild("请求失败");
                        workersDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        workersDisposable.dispose();
                    }

                    public void handleResult(BaseResultModel<InviteModel>resultModel){
                        if (resultModel.getCode().equals("000")){
                            inviteView.getWorkers(resultModel.getResponse());
                        }else {
                            CommonUtil.showToast(appContext,resultModel.getMsg());
                        }
                    }
                });
    }
}
