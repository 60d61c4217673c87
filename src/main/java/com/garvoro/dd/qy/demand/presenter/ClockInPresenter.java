/*
 * Sends clock-in requests to the server and hands each reply to a view. Each public method takes a
 * prepared RequestBody, calls the matching service method from ApiRetrofit on the IO scheduler,
 * and receives the result on the Android main thread. Each reply goes through a small handleResult
 * inside its observer. A code of "100" shows a toast and stops there; any other code passes the
 * response to one of the view's show methods, or to showTip with a fixed message. Transport errors
 * are only logged, except in sign, which also shows a toast. The presenter keeps only the context
 * and view it was built with, and its methods impose no order between calls.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.ClockInContract;
import com.garvoro.dd.qy.demand.fragment.internalclockin.DemandMyClockInFragment;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MySignListModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements the clock-in presenter contract. Every method follows the same three steps: build an
 * Observable for one endpoint, move the network work off the main thread, and route the reply to
 * the view. The methods differ only in the endpoint called, the response type parsed, and the view
 * callback used on success.
 */
public class ClockInPresenter implements ClockInContract.ClockInPresenter {
    /**
     * Used only to obtain the ApiRetrofit instance at the start of every request; it never reaches
     * the view or the toast helpers.
     */
    private Context context;
    /**
     * Receives every successful result. Results arrive later on the main thread, so the view must
     * still be able to handle calls after the request was started.
     */
    private ClockInContract.ClockInView view;

    /**
     * Both collaborators are stored as given. No request is sent until one of the contract methods
     * is called.
     */
    public ClockInPresenter(Context context, ClockInContract.ClockInView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches a list of ClockInTimeModel entries and passes it to showDaysList.
     */
    @Override
    public void daysList(RequestBody body) {
        // subscribeOn(Schedulers.io()) runs the HTTP call on RxJava's IO pool, and
        // observeOn(AndroidSchedulers.mainThread()) moves onNext and onError back to the UI
        // thread. That is why the toast and view calls below can touch UI directly. Removing
        // either operator would make the request block the UI thread or make the callbacks run off
        // it.
        ApiRetrofit.getInstance(context).getServer().daysList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ClockInTimeModel>>>() {
                    // The Disposable is not kept, so nothing in this presenter cancels the request
                    // once it has started; the reply reaches the view whenever it arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each request is expected to deliver its whole reply in this one callback.
                    // All branching is done in handleResult.
                    @Override
                    public void onNext(BaseResultModel<List<ClockInTimeModel>> model) {
                        handleResult(model);
                    }

                    // Holds the success/failure split for this endpoint. Every other method
                    // repeats this helper inside its own observer, changing only the success
                    // callback.
                    private void handleResult(BaseResultModel<List<ClockInTimeModel>> model) {
                        // The literal comes first, so a null code does not throw. A null code,
                        // like any code other than "100" (for example "200" or ""), falls into the
                        // success branch.
                        if ("100".equals(model.getCode())) {
                            // The failure toast is fixed text; the server's own message is not
                            // shown for this endpoint.
                            ToastUtil.tip("操作失败");
                        } else {
                            // The response list is passed on unchanged. If the server sends an
                            // empty or null list, the view receives it as is.
                            view.showDaysList(model.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here: they are written to the log and
                        // the view receives no callback, so the user sees nothing for this case.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads one ClockInTimeModel rather than a list, and shows it through the shared showDetail
     * callback.
     */
    @Override
    public void daysDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().daysDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<ClockInTimeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<ClockInTimeModel> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<ClockInTimeModel> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // showDetail is also the success target of rulerDetail, signBeforeInfo
                            // and myAvailabelRuler, so the view receives differently typed
                            // responses through this one callback.
                            view.showDetail(model.getResponse());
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
     * Uses the raw BaseResultModel because only the code is checked; the response body of a delete
     * is never read.
     */
    @Override
    public void daysDelete(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().daysDelete(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Success shows a fixed confirmation through the view instead of
                            // reloading any data; refreshing the list is left to the view.
                            view.showTip("删除成功");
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
     * Same flow as daysDelete: only the code matters, and success gives a fixed confirmation tip.
     */
    @Override
    public void daysUpdate(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().daysUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("修改成功");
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
     * Adds a time entry. Success is reported only as a fixed tip, so any id or object the server
     * may return is not passed on.
     */
    @Override
    public void daysAdd(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().daysAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("新增成功");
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
     * Fetches the list of ClockInRulerModel entries for showRulerList. Apart from the model type
     * and callback, the flow matches daysList.
     */
    @Override
    public void rulerList(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().rulerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<ClockInRulerModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<ClockInRulerModel>> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<List<ClockInRulerModel>> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showRulerList(model.getResponse());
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
     * The reply is declared as the raw BaseResultModel, so getResponse is untyped here. Whatever
     * the server returns is forwarded to showDetail without conversion.
     */
    @Override
    public void rulerDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().rulerDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // Because of the raw type, no ClockInRulerModel is enforced at this
                            // point. The view's showDetail sees the parsed response exactly as the
                            // converter built it.
                            view.showDetail(model.getResponse());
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
     * Edits a rule. As in daysUpdate, success means only that the code was not "100", and the view
     * gets a fixed tip.
     */
    @Override
    public void rulerUpdate(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().rulerUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("修改成功");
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
     * Deletes a rule. Like the other deletes, only the code is checked, and success produces a
     * fixed confirmation.
     */
    @Override
    public void rulerDelete(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().rulerDelete(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("删除成功");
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
     * The only write call whose success tip comes from the server rather than a fixed string.
     */
    @Override
    public void rulerSaveAll(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().rulerSaveAll(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // String.valueOf turns the untyped response into the tip text. A
                            // string response is shown as sent, another object shows its
                            // toString(), and a null response shows the word "null".
                            view.showTip(String.valueOf(model.getResponse()));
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
     * isLoadMore is not sent to the server. It is handed back unchanged with the list, so the view
     * knows which mode asked for it.
     */
    @Override
    public void mySignList(RequestBody body, boolean isLoadMore) {
        // Loads one page of SignModel entries. The request body is sent exactly as the caller
        // built it, so any paging fields must already be in it.
        ApiRetrofit.getInstance(context).getServer().mySignList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<SignModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<SignModel>> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<List<SignModel>> model) {
                        if ("100".equals(model.getCode())) {
                            // On failure the isLoadMore flag is never passed to the view, so a
                            // failed load-more call gets no callback to reset its state.
                            ToastUtil.tip("操作失败");
                        } else {
                            // isLoadMore is captured from the enclosing call, so each response
                            // carries the flag of its own request even when several are in flight.
                            view.showCheckSignList(model.getResponse(), isLoadMore);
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
     * Fetches the members attached to signing as PmModel entries and forwards the list to
     * showMembersList unchanged.
     */
    @Override
    public void signMemberList(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().signMemberList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<PmModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<PmModel>> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<List<PmModel>> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showMembersList(model.getResponse());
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
     * Removes a member. The body must already identify the member; the presenter adds nothing to
     * it.
     */
    @Override
    public void signMemberDelete(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().signMemberDelete(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The same fixed text as the other deletes, so the tip alone does not
                            // tell the view which kind of item was removed.
                            view.showTip("删除成功");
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
     * Adds a member. The reply content is ignored and success is a fixed tip, matching daysAdd.
     */
    @Override
    public void signMemberAdd(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().signMemberAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showTip("新增成功");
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
     * Submits a clock-in. Unlike most methods here, it tells the user about every outcome: the
     * server's message on a "100" code, a fixed failure toast on transport errors, and a success
     * tip otherwise.
     */
    @Override
    public void sign(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().sign(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel model) {
                        if ("100".equals(model.getCode())) {
                            // Only the fixed text is logged, while the toast shows getMsg(). The
                            // log line therefore carries no detail of why the server refused the
                            // request.
                            LogUtil.e("error", "操作失败");
                            // Shows the server-supplied message directly. If getMsg() is empty,
                            // the toast carries no text beyond what ToastUtil adds.
                            ToastUtil.tip(model.getMsg());
                        } else {
                            // On success the view gets a fixed tip, not the server response.
                            // Anything the server returns about the new record is dropped here.
                            view.showTip("打卡成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only onError in the class that also tells the user about the
                        // failure, besides writing it to the log.
                        LogUtil.e("error", "请求失败" + e.toString());
                        ToastUtil.tip("操作失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Loads a single SignModel for showDetail. It shares sign's failure path of showing the server
     * message instead of fixed text.
     */
    @Override
    public void signBeforeInfo(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().signBeforeInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<SignModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<SignModel> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<SignModel> model) {
                        if ("100".equals(model.getCode())) {
                            LogUtil.e("error", "操作失败");
                            // A refusal here shows getMsg(), so the server decides what the user
                            // reads. A transport error, by contrast, only reaches the log.
                            ToastUtil.tip(model.getMsg());
                        } else {
                            view.showDetail(model.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike sign, this method adds no toast here, so a network failure leaves
                        // the view without feedback.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The reply is parsed as a single SignModel, not a list, and goes to showDetail like the other
     * detail calls.
     */
    @Override
    public void myAvailabelRuler(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().myAvailabelRuler(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<SignModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<SignModel> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<SignModel> model) {
                        // Uses the fixed failure toast, unlike signBeforeInfo, even though both
                        // parse the same SignModel reply.
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(model.getResponse());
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
     * Fetches a list of plain strings for showDateList. The presenter does not parse or check
     * their format, so the view receives them as the server sent them.
     */
    @Override
    public void mySignDateList(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().mySignDateList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<String>> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<List<String>> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDateList(model.getResponse());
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
     * Fetches MySignListModel entries for one date and passes them to showMySignList. The date
     * itself must already be encoded in the body.
     */
    @Override
    public void mySignListByDate(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().mySignListByDate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<MySignListModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<MySignListModel>> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<List<MySignListModel>> model) {
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The list arrives without a load-more flag, unlike mySignList, so the
                            // view cannot tell a first page from a follow-up page through this
                            // callback.
                            view.showMySignList(model.getResponse());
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
     * Fetches another list of SignModel entries for a date. Its success path goes to a method
     * reached through the fragment type rather than the contract.
     */
    @Override
    public void mySignListByDateOut(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().mySignListByDateOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<SignModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<SignModel>> model) {
                        handleResult(model);
                    }

                    private void handleResult(BaseResultModel<List<SignModel>> model) {
                        // The success branch casts view to DemandMyClockInFragment to reach
                        // showMySignOutList. This method therefore needs the presenter to have
                        // been built with that fragment as its view; any other view class makes
                        // the cast throw on the main thread.
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            ((DemandMyClockInFragment) view).showMySignOutList(model.getResponse());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other list loads, a transport error is only logged, and the
                        // fragment receives no call on this path.
                        LogUtil.e("error", "请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
