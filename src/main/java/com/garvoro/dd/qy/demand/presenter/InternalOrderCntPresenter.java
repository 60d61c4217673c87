/*
 * Loads four pieces of data for one view: an InternalOrderCntModel summary, a list of
 * OrderDetailsModel, a list of InternalOrderCntModel for analysis, and a WorkSignDayModel. Each
 * method sends its request body to a matching server call on the io scheduler and handles the
 * reply on the main thread. A reply code of "100" shows a failure toast through ToastUtil, and
 * otherwise the typed response goes to its own view method. The first three methods also toast on
 * network errors, while getWorkSignDays only logs them. The calls share nothing but the view and
 * context, so they can be made in any order or together.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.InternalCntContract;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.List;

import okhttp3.RequestBody;

public class InternalOrderCntPresenter implements InternalCntContract.InternalCntPresenter {
    /**
     * Receives each typed response on the main thread, through one view method per request.
     */
    private InternalCntContract.InternalCntView view;
    /**
     * Only used to look up the ApiRetrofit instance for each request.
     */
    private Context context;

    public InternalOrderCntPresenter(Context context, InternalCntContract.InternalCntView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getInternalOrderCntModel(RequestBody requestBody) {
        // subscribeOn keeps the request off the caller's thread, and observeOn makes the view call
        // happen on the main thread. The Disposable from onSubscribe is not kept, so the request
        // cannot be cancelled here.
        ApiRetrofit.getInstance(context).getServer().getInternalOrderCnt(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<InternalOrderCntModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<InternalOrderCntModel> internalOrderCntModelBaseResultModel) {
                        handleResult(internalOrderCntModelBaseResultModel);
                    }

                    // With "100" as the receiver, a null code falls to the else branch and a
                    // possibly null response reaches getInternaOrderCntModel. Example: code "100"
                    // gives the failure toast, while "200" passes the summary on.
                    public void handleResult(BaseResultModel<InternalOrderCntModel> internalOrderCntModelBaseResultModel) {
                        if ("100".equals(internalOrderCntModelBaseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.getInternaOrderCntModel(internalOrderCntModelBaseResultModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error gets a request-failed toast, which differs from the
                        // operation-failed toast used for code "100". This lets the user tell a
                        // network failure from a server refusal.
                        LogUtil.e("error", "请求失败" + e.toString());
                        ToastUtil.tip("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getOrderList(String s, RequestBody requestBody) {
        // s is passed unchanged as the first argument of getQyOrderList, ahead of the body.
        ApiRetrofit.getInstance(context).getServer().getQyOrderList(s, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<OrderDetailsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<OrderDetailsModel>> orderDetailsModelList) {
                        handleResult(orderDetailsModelList);
                    }

                    public void handleResult(BaseResultModel<List<OrderDetailsModel>> orderDetailsModelList) {
                        // Unlike its siblings, this check calls equals on getCode(), so a null
                        // code throws NullPointerException instead of falling to the else branch.
                        if (orderDetailsModelList.getCode().equals("100")) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The list is handed on as-is, with no check for null or empty, so the
                            // view must cope with both.
                            view.getOrderModel(orderDetailsModelList.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        ToastUtil.tip("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getInternalAnalysis(RequestBody requestBody) {
        // Same pattern as the summary request, but the reply is a list of InternalOrderCntModel,
        // delivered to getInternalOrderAnalysis.
        ApiRetrofit.getInstance(context).getServer().getInteralOrderAnalysis(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<InternalOrderCntModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<InternalOrderCntModel>> internalOrderCntModelList) {
                        handleResult(internalOrderCntModelList);
                    }

                    public void handleResult(BaseResultModel<List<InternalOrderCntModel>> internalOrderCntModelList) {
                        // A null code counts as success here, so the view may receive a null list.
                        if ("100".equals(internalOrderCntModelList.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.getInternalOrderAnalysis(internalOrderCntModelList.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        ToastUtil.tip("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getWorkSignDays(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getWorkSignDays(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<WorkSignDayModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<WorkSignDayModel> workSignDayModelBaseResultModel) {
                        handleResult(workSignDayModelBaseResultModel);
                    }

                    public void handleResult(BaseResultModel<WorkSignDayModel> workSignDayModelBaseResultModel) {
                        if ("100".equals(workSignDayModelBaseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // view.getWorkSignDays declares the checked ParseException, so the
                            // call must be wrapped. A parse failure is only printed as a stack
                            // trace: no toast or tip follows, and the view is left in whatever
                            // state the failed call reached.
                            try {
                                view.getWorkSignDays(workSignDayModelBaseResultModel.getResponse());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs, unlike the other three methods here, so the user sees nothing
                        // when this request fails in transport.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
