/*
 * Serves a worker-details view: it loads the worker record, a paged list of comments and a list of
 * evaluations, and sends employ and bidder-selection requests. Each public method posts a request
 * body to the shared Retrofit server on an I/O thread, then handles the single response on the
 * main thread. A helper either hands the data to the view or shows the server message. Worker
 * info, comments and employ accept only "000" as success. Bidder selection and evaluations treat
 * "100" as failure and any other code as success. No subscription handle is kept.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.WorkerInfoContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WorkerInfoPresenter implements WorkerInfoContract.IWorkerInfoPresenter {
    private WorkerInfoContract.IWorkerInfoView view;
    private Context context;

    public WorkerInfoPresenter(Context context, WorkerInfoContract.IWorkerInfoView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Calls the same getWorkerInfo endpoint as the verification presenter's getDatas, but only
     * passes the record to onSuccessful.
     */
    @Override
    public void getWorkerInfo(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getWorkerInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<EngineerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<EngineerModel> engineerModelBaseResultModel) {
                        handleWorkerInfo(engineerModelBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleWorkerInfo(BaseResultModel<EngineerModel> engineerModelBaseResultModel) {
        if (engineerModelBaseResultModel.getCode().equals("000")) {
            // "000" with a null response only logs, so the view receives neither data nor an
            // error.
            if (engineerModelBaseResultModel.getResponse() != null) {
                view.onSuccessful(engineerModelBaseResultModel.getResponse());
            } else {
                LogUtil.v("aria", "数据为空");
            }
        } else {
            CommonUtil.showToast(context, engineerModelBaseResultModel.getMsg());
        }

    }

    /**
     * Reads the getSeviceList endpoint as a list of CommentModel. isLoadMore goes unchanged to
     * both getCommentList and LoadComplete on the view.
     */
    @Override
    public void getCommentList(RequestBody requestBody, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getSeviceList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<CommentModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<CommentModel>> listBaseResultModel) {
                        handleCommentList(listBaseResultModel);
                    }

                    public void handleCommentList(BaseResultModel<List<CommentModel>> listBaseResultModel) {
                        if (listBaseResultModel.getCode().equals("000")) {
                            if (listBaseResultModel.getResponse() != null) {
                                view.getCommentList(listBaseResultModel.getResponse(),isLoadMore);
                            } else {
                                LogUtil.v("aria", "数据为空");
                            }
                        } else {
                            CommonUtil.showToast(context, listBaseResultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        view.LoadComplete(isLoadMore);
                    }

                    @Override
                    public void onComplete() {
                        // This fires after onNext whatever the result code was. It does not fire
                        // after onError, so onError clears the view's loading state
                        // itself.
                        view.LoadComplete(isLoadMore);
                    }
                });
    }

    @Override
    public void onEmploy(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().onEmploy(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ServiceOrderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<ServiceOrderModel> ServiceOrderModelBaseResultModel) {
                        handleEmployResult(ServiceOrderModelBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void handleEmployResult(BaseResultModel<ServiceOrderModel> ServiceOrderModelBaseResultModel) {
        if (ServiceOrderModelBaseResultModel.getCode().equals("000")) {
            if (ServiceOrderModelBaseResultModel.getResponse() != null) {
                view.onEmployResult(ServiceOrderModelBaseResultModel.getResponse());
            } else {
                LogUtil.v("aria", "数据为空");
            }
        } else {
            CommonUtil.showToast(context, ServiceOrderModelBaseResultModel.getMsg());
        }
    }

    @Override
    public void employQyDg(RequestBody requestBody) {
        // Passes the fixed action name "orderSelectService" along with the body. The response is
        // read as a raw BaseResultModel because only its code and message are used.
        ApiRetrofit.getInstance(context).getServer().sureBidder("orderSelectService", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        handleBidResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here; the view gets no onFaild call.
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void handleBidResult(BaseResultModel baseResultModel) {
        // Calling equals on the literal means a null code goes to the else branch without an
        // exception. So any code other than "100", null included, calls sureSuccessResult.
        if ("100".equals(baseResultModel.getCode())) {
            CommonUtil.showToast(context, baseResultModel.getMsg());
        } else {
            view.sureSuccessResult();
        }
    }

    @Override
    public void getEvalutionList(RequestBody requestBody, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().getEvalutionList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<TenderEvalutionModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<TenderEvalutionModel>> listBaseResultModel) {
                        handleEvalutionList(listBaseResultModel);
                    }

                    public void handleEvalutionList(BaseResultModel<List<TenderEvalutionModel>> listBaseResultModel) {
                        // Same "100" rule as handleBidResult. Any other code with a non-null list
                        // reaches showEvalutionList along with isLoadMore.
                        if ("100".equals(listBaseResultModel.getCode())) {
                            CommonUtil.showToast(context, listBaseResultModel.getMsg());
                        } else {
                            if (listBaseResultModel.getResponse() != null) {
                                view.showEvalutionList(listBaseResultModel.getResponse(), isLoadMore);
                            } else {
                                LogUtil.v("aria", "数据为空");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and nothing reaches the view, including no
                        // LoadComplete for this list.
                        LogUtil.e("error", "请求失败" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
