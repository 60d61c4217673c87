/*
 * Sends node schedule and schedule report requests to the server and routes each outcome to the
 * NodeContract view. Every public method follows the same steps: it takes a RequestBody the caller
 * has already built and calls the matching service method. The request runs on RxJava's io
 * scheduler and the reply is handled on the Android main thread. A result code of "100" then shows
 * a failure toast, and any other code hands a success tip or the response body to the view. The
 * only shared state is the context used to reach ApiRetrofit and the view that receives results.
 * No request is tracked after it starts, so calls can overlap and their results arrive in whatever
 * order the responses complete.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.NodeContract;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Holds no per-request state; each method builds a fresh anonymous Observer, so the presenter can
 * serve any number of calls, and every result goes to the view given at construction.
 */
public class NodePresenter implements NodeContract.NodePresenter {
    /**
     * Passed to ApiRetrofit.getInstance on every request rather than resolved once, and held for
     * the presenter's whole lifetime.
     */
    private Context context;
    /**
     * Receives success results on the main thread. Replies with code "100" bypass it and go to
     * ToastUtil, and transport or parsing errors only reach the log.
     */
    private NodeContract.NodeView view;

    /**
     * Both references are stored exactly as given and are later used from callbacks running on the
     * main thread.
     */
    public NodePresenter(Context context, NodeContract.NodeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Posts a new schedule entry. On any code other than "100" the view gets the fixed add-success
     * tip, and the response body is never read.
     */
    @Override
    public void orderScheduleSave(RequestBody requestBody) {
        // subscribeOn moves the network call onto the io scheduler, and observeOn delivers onNext
        // and onError on the main thread. That switch is what lets handleResult touch the view and
        // show a toast directly; without observeOn those UI calls would run on a background
        // thread.
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleSave(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The Observer is raw, so the payload arrives as Object and is cast to
                    // BaseResultModel here; a payload of any other type throws ClassCastException
                    // at this cast.
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel) o);
                    }

                    // Only the exact string "100" counts as failure. A code of "200", an empty
                    // string or null all take the success branch, because "100".equals(null) is
                    // false.
                    public void handleResult(BaseResultModel resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("新增成功");
                        }
                    }

                    // Network and parsing failures end here. They are only logged, so the view
                    // gets neither a tip nor a toast for them.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as orderScheduleSave, for changing an existing entry; success shows the update tip
     * and the body is ignored.
     */
    @Override
    public void orderScheduleUpdate(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleUpdate(requestBody)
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
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("更新成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow again for deletion. Which entry is removed is decided entirely by the caller's
     * RequestBody, and success shows the delete tip.
     */
    @Override
    public void orderScheduleDelete(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleDelete(requestBody)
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
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a list of nodes. isRefresh is captured by the anonymous Observer and handed back
     * unchanged with the list, so the view learns which kind of load produced this result.
     */
    @Override
    public void orderScheduleList(RequestBody requestBody, boolean isRefresh) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast to BaseResultModel<List<NodeModel>> is unchecked and only
                        // verifies BaseResultModel. A list holding some other element type would
                        // therefore fail later, when an element is read as NodeModel.
                        handleResult((BaseResultModel<List<NodeModel>>) o);
                    }

                    public void handleResult(BaseResultModel<List<NodeModel>> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // getResponse() is forwarded as is, so both a null and an empty list
                            // reach showNodeList. Unlike noticeList, there is no separate
                            // empty-state call.
                            view.showNodeList(resultModel.getResponse(), isRefresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Loads one node and shows it through showDetail.
     */
    @Override
    public void orderScheduleDetail(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<NodeModel>) o);
                    }

                    public void handleResult(BaseResultModel<NodeModel> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // A missing body is forwarded as null, so showDetail receives whatever
                            // the server returned on any code other than "100".
                            view.showDetail(resultModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Saves a report entry; on success it shows the same add tip as orderScheduleSave and ignores
     * the body.
     */
    @Override
    public void orderScheduleRpSave(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleRpSave(requestBody)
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
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("新增成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Deletes a report entry and shows the same delete tip as orderScheduleDelete.
     */
    @Override
    public void orderScheduleRpDelete(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleRpDelete(requestBody)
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
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Fetches a list of reports. The flag here is named isLoadMore rather than isRefresh, but the
     * presenter never reads it; it only forwards the value to showNodeRpList.
     */
    @Override
    public void orderScheduleRpList(RequestBody requestBody, boolean isLoadMore) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleRpList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Like the node list cast, this generic cast is unchecked past
                        // BaseResultModel itself.
                        handleResult((BaseResultModel<List<NodeReportModel>>) o);
                    }

                    public void handleResult(BaseResultModel<List<NodeReportModel>> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showNodeRpList(resultModel.getResponse(), isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Loads one report. The view's showDetail is reached with a NodeReportModel here and with a
     * NodeModel in orderScheduleDetail and orderScheduleGetOrders.
     */
    @Override
    public void orderScheduleRpDetail(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleRpDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<NodeReportModel>) o);
                    }

                    public void handleResult(BaseResultModel<NodeReportModel> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(resultModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Sends a total-duration setting; success shows the setting tip and the response body is
     * ignored.
     */
    @Override
    public void orderScheduleSetTotalDuration(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleSetTotalDuration(requestBody)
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
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("设置成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * The response is read as a single NodeModel, not a list, and shown through showDetail, the
     * same path that orderScheduleDetail uses.
     */
    @Override
    public void orderScheduleGetOrders(RequestBody requestBody) {
        ApiRetrofit.getInstance(this.context).getServer().orderScheduleGetOrders(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResultModel<NodeModel>) o);
                    }

                    public void handleResult(BaseResultModel<NodeModel> resultModel) {
                        if ("100".equals(resultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(resultModel.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败 " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
