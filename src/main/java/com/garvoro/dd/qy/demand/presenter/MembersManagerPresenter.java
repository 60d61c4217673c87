/*
 * Lists, adds, updates and deletes members, and fetches a list of BindCompanyModel, each through
 * its own server call. Every method subscribes on the io scheduler and handles the reply on the
 * main thread, where handleResult checks the code. "100" shows a failure toast through ToastUtil.
 * For other codes, the two list calls hand the response to showList or showPmList, and the three
 * write calls show a fixed success tip through the view. Network errors are only logged, and none
 * of the write calls reloads a list itself.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.MembersManagerContract;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MembersManagerPresenter implements MembersManagerContract.MembersManagerPresenter {
    /**
     * Receives lists and success tips on the main thread. Failure toasts bypass it and go through
     * ToastUtil.
     */
    private MembersManagerContract.MembersManagerView view;
    /**
     * Only used to look up the ApiRetrofit instance for each request.
     */
    private Context context;

    public MembersManagerPresenter(Context context, MembersManagerContract.MembersManagerView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getMemberList(RequestBody requestBody) {
        // Runs on the io scheduler and calls back on the main thread. The Disposable is not kept,
        // so a started request always runs to its end here.
        ApiRetrofit.getInstance(context).getServer().getMembersList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<MembersModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<MembersModel>> membersModels) {
                        handleResult(membersModels);
                    }

                    public void handleResult(BaseResultModel<List<MembersModel>> membersModels) {
                        // "100" as the receiver makes a null code count as success, so showList
                        // may get a null list. Example: code "100" gives the failure toast, while
                        // "200" with an empty list shows an empty list.
                        if ("100".equals(membersModels.getCode())) {
                            ToastUtil.tip("操作失败!");
                        } else {
                            view.showList(membersModels.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs. The view is not told, so a loading state set before the call
                        // would not be cleared by this path.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addMember(RequestBody requestBody) {
        // The reply is read as a raw BaseResultModel because only its code is used. Success is
        // reported only as a fixed tip.
        ApiRetrofit.getInstance(context).getServer().addMember(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // Same null-tolerant check: only "100" blocks the success tip.
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败!");
                        } else {
                            view.showTip("添加成功");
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

    @Override
    public void updateMember(RequestBody requestBody) {
        // Same flow as addMember, with its own success tip. The updated member list is not
        // refetched here.
        ApiRetrofit.getInstance(context).getServer().updateMember(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // A null code counts as success and shows the update tip.
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败!");
                        } else {
                            view.showTip("修改成功！");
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

    @Override
    public void delMember(RequestBody requestBody) {
        // Same flow as the other write calls. After a delete, the list shown by showList stays
        // stale until getMemberList is called again.
        ApiRetrofit.getInstance(context).getServer().delMember(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel baseResultModel) {
                        // Only code "100" is treated as failure, so any other code, null included,
                        // reports the delete as done.
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功!");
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

    @Override
    public void getPmList(RequestBody requestBody) {
        // Fetches the list for showPmList through the server's getCompanyMembersList call. The
        // threading and dropped Disposable match the other methods.
        ApiRetrofit.getInstance(context).getServer().getCompanyMembersList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<BindCompanyModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<BindCompanyModel>> bindCompanyModels) {
                        handleResult(bindCompanyModels);
                    }

                    public void handleResult(BaseResultModel<List<BindCompanyModel>> bindCompanyModels) {
                        // With "100" as the receiver, a null code falls through and showPmList may
                        // receive a null list.
                        if ("100".equals(bindCompanyModels.getCode())) {
                            ToastUtil.tip("操作失败!");
                        } else {
                            view.showPmList(bindCompanyModels.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs, like every other error path in this presenter, so the view
                        // gets no failure signal.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
