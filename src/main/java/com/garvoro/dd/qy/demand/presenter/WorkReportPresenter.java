/*
 * Runs each report operation as one HTTP call through the ApiRetrofit server, with the request
 * made on an IO thread and the results delivered on the Android main thread. Each reply goes
 * either to a toast or to the view given to the constructor. Every method has the same shape: it
 * passes the caller's RequestBody to one endpoint, subscribes an anonymous Observer, and in that
 * observer's handleResponse treats a response code of "100" as failure and any other code as
 * success. Most list queries send an empty list to showEmpty and a non-empty one to showList or
 * showReciveList. Write operations confirm success through showTip with a fixed message. Failures
 * of the call itself are only logged.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <p>
 * 汇报presenter
 * </p>
 */
public class WorkReportPresenter implements WorkReportContract.WorkReportPresenter {
    /**
     * Every result and success message goes here. It is set once in the constructor and never
     * replaced, so all callbacks reach the view that was passed in.
     */
    private WorkReportContract.WorkReportView view;
    /**
     * Used only to get the ApiRetrofit instance at the start of each request, and held for the
     * presenter's whole life.
     */
    private Context context;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public WorkReportPresenter(Context context, WorkReportContract.WorkReportView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches one page of the user's reports. isLoadMore is not sent to the server. The observer
     * captures it and passes it back to showList, so the view learns which kind of request the
     * page answers. It is declared final so the anonymous Observer can capture it.
     */
    @Override
    public void getReportMyList(RequestBody question, final boolean isLoadMore) {
        // getInstance is called on every request with the stored context. Nothing runs until
        // subscribe is called. Then subscribeOn puts the network call on an IO thread, and
        // observeOn moves every callback below to the main thread, where the view can be touched.
        ApiRetrofit.getInstance(context)
                .getServer()
                .getReportMyList(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WorkReportModel>>>() {
                    // The Disposable is not kept, so the presenter has no handle to cancel this
                    // request once it has started.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<WorkReportModel>> listBaseResultModel) {
                        // Each reply is handed to the handleResponse method declared further down
                        // in this same anonymous class, which holds the branching.
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and parse failures end here. They are only logged with the
                        // throwable's text, and no toast or view method is called, so the view
                        // gets no signal that the request failed.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    // Nothing is left to do when the stream completes, because onNext has already
                    // handled the single reply.
                    @Override
                    public void onComplete() {

                    }

                    // Picks the outcome from the reply code. "100" leads to a generic failure
                    // toast. Any other code counts as success, including a null code, because
                    // "100".equals(null) is false. For example, a code of "200" with an empty list
                    // reaches showEmpty.
                    public void handleResponse(BaseResultModel<List<WorkReportModel>> entity) {
                        if ("100".equals(entity.getCode())) {
                            // Failure goes to ToastUtil directly rather than through the view, so
                            // the view is not told that this request failed.
                            ToastUtil.tip("操作失败");
                        } else {
                            // An empty page calls showEmpty without isLoadMore, so the view cannot
                            // tell an empty first page from an empty load-more page.
                            if (entity.getResponse().isEmpty())
                                view.showEmpty();
                            else
                                view.showList(isLoadMore, entity.getResponse());
                        }
                    }
                });
    }

    /**
     * Same flow as getReportMyList, but against the getReportMyAllList endpoint. The empty-page
     * branch and the way isLoadMore reaches showList are identical.
     */
    @Override
    public void getReportMyAllList(RequestBody question, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .getReportMyAllList(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WorkReportModel>>>() {
                    // As in the other methods, the Disposable is dropped, so this request cannot
                    // be cancelled from the presenter.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<WorkReportModel>> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only logged. The view sees neither a failure nor an empty result when
                        // the call itself fails.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel<List<WorkReportModel>> entity) {
                        // Uses the same code rule as every other handler: only "100" is a failure.
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            if (entity.getResponse().isEmpty())
                                view.showEmpty();
                            else
                                view.showList(isLoadMore, entity.getResponse());
                        }
                    }
                });
    }

    /**
     * Lists reports through getNoReadList with the same page handling as the two list methods
     * above. isLoadMore is used only in the showList call.
     */
    @Override
    public void getNoReadList(RequestBody question, final boolean isLoadMore) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .getNoReadList(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WorkReportModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<WorkReportModel>> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The rule matches the other report lists. The list is checked for emptiness
                    // before it is handed to the view.
                    public void handleResponse(BaseResultModel<List<WorkReportModel>> entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            if (entity.getResponse().isEmpty())
                                view.showEmpty();
                            else
                                view.showList(isLoadMore, entity.getResponse());
                        }
                    }
                });
    }

    /**
     * Loads a single report. The reply body is one WorkReportModel, not a list, so there is no
     * empty branch, and getResponse() is passed to showDetail unchanged.
     */
    @Override
    public void getReportDetail(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .getReportDetail(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<WorkReportModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<WorkReportModel> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel<WorkReportModel> entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Whatever object the reply carries is forwarded here without any
                            // check.
                            view.showDetail(entity.getResponse());
                        }
                    }
                });
    }

    /**
     * Creates a report. The raw BaseResultModel type is used because only the reply code is read.
     * No body is passed to the view.
     */
    @Override
    public void addReport(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .addReport(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel entity) {
                        // Same code rule as the queries. A failure code shows a toast, and the
                        // view is not called.
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Success is reported through showTip with a fixed message, while
                            // failure skips the view and goes to ToastUtil. A view that reacts to
                            // showTip therefore only hears about successful writes.
                            view.showTip("汇报成功!");
                        }
                    }
                });
    }

    /**
     * Sends an edit to the reportUpdate endpoint. It differs from addReport only in the success
     * text passed to showTip.
     */
    @Override
    public void updateReport(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .reportUpdate(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The text here is the only thing in showTip that separates an update
                            // from an add or a delete.
                            view.showTip("修改成功!");
                        }
                    }
                });
    }

    /**
     * Deletes through the reportDelete endpoint. Like the other writes, it reads only the reply
     * code.
     */
    @Override
    public void delReport(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .reportDelete(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The success text is the only signal the view gets that the delete
                            // went through.
                            view.showTip("删除成功!");
                        }
                    }
                });
    }

    /**
     * Fetches a PmModel list without paging. There is no isLoadMore flag, so a non-empty result
     * reaches showReciveList as a whole list, and an empty one goes to showEmpty.
     */
    @Override
    public void getReciveList(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .getReciveList(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<PmModel>> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel<List<PmModel>> entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The same showEmpty callback is used by the report lists, so the
                            // callback alone does not say which query came back empty.
                            if (entity.getResponse().isEmpty())
                                view.showEmpty();
                            else
                                view.showReciveList(entity.getResponse());
                        }
                    }
                });
    }

    /**
     * Handled the same way as getReciveList, but against memberlistByFilter. Both use
     * showReciveList and showEmpty, so the callback does not tell the view which query produced
     * the list.
     */
    @Override
    public void memberlistByFilter(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .memberlistByFilter(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<PmModel>> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel<List<PmModel>> entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            if (entity.getResponse().isEmpty())
                                view.showEmpty();
                            else
                                view.showReciveList(entity.getResponse());
                        }
                    }
                });
    }

    /**
     * Asks for an unread count. The reply is a list of DictModel, and the handler below reads only
     * one field of it.
     */
    @Override
    public void reportNoReadCnt(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .reportNoReadCnt(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<DictModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<DictModel>> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel<List<DictModel>> entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Only the first element of the list is read, and an empty list gives
                            // an empty count. Its count is turned into text, for example 3
                            // becomes "3", and goes through showTip, the same channel the other
                            // calls use for messages.
                            view.showTip(entity.getResponse().isEmpty() ? "" : "" + entity.getResponse().get(0).getZs());
                        }
                    }
                });
    }

    /**
     * Marks a report as read. Unlike the other writes, a failure code is only logged and shows no
     * toast.
     */
    @Override
    public void setRead(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .reportRead(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel entity) {
                        if ("100".equals(entity.getCode())) {
                            // A failure code is written to the log only. The user sees nothing,
                            // and the view is not called.
                            LogUtil.e("error", "操作失败");
                        } else {
                            LogUtil.e("success", "阅读成功");
                            // On success the fixed string "read" goes through showTip. That
                            // channel also carries the success messages and the unread count, so
                            // only the text itself sets this acknowledgement apart from them.
                            view.showTip("read");
                        }
                    }
                });
    }

    /**
     * Fetches a PmModel list as memberlistByFilter does, but without the empty check. The list
     * reaches showReciveList even when it has no elements, and showEmpty is not called here.
     */
    @Override
    public void employeeListByFilter(RequestBody question) {
        ApiRetrofit.getInstance(context)
                .getServer()
                .employeeListByFilter(question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResultModel<List<PmModel>> listBaseResultModel) {
                        handleResponse(listBaseResultModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResultModel<List<PmModel>> entity) {
                        if ("100".equals(entity.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // getResponse() is forwarded as received. An empty list and a
                            // non-empty list take the same path.
                            view.showReciveList(entity.getResponse());
                        }
                    }
                });
    }
}
