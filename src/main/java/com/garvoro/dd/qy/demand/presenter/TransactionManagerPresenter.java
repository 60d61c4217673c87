/*
 * Sends demand-transaction requests through the shared ApiRetrofit server and hands each reply to
 * the contract view: submissions, approval, list pages, detail lookups, revocation and read
 * marking. Every method builds the same RxJava chain: the call runs on the io scheduler, results
 * arrive on the Android main thread, and an anonymous Observer's handleResult checks the response
 * code. A code equal to "100" is treated as failure. Any other code, null included, is success and
 * reaches showMsg, showList, showEmpty, showDetail or showViewList. The only shared state is the
 * context and view passed to the constructor. Some callbacks cast the view to a concrete fragment,
 * so those methods need that fragment as the view.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandOtherApplyFragment;
import com.garvoro.dd.qy.demand.fragment.internalmanagement.DemandTransactionManagerListFragment;
import com.garvoro.dd.qy.demand.model.AcceptanceApplyModel;
import com.garvoro.dd.qy.demand.model.BuyApplyModel;
import com.garvoro.dd.qy.demand.model.BxApplyModel;
import com.garvoro.dd.qy.demand.model.CarApplyModel;
import com.garvoro.dd.qy.demand.model.CommonApplyModel;
import com.garvoro.dd.qy.demand.model.FlowsBean;
import com.garvoro.dd.qy.demand.model.GatherApplyModel;
import com.garvoro.dd.qy.demand.model.GoodsApplyModel;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.OtherApplyViewModel;
import com.garvoro.dd.qy.demand.model.OtherApproveModel;
import com.garvoro.dd.qy.demand.model.PayApplyModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class TransactionManagerPresenter implements TransactionManagerContract.TransactionManagerPresenter {
    /**
     * Read only to obtain the ApiRetrofit instance at the start of each request; the presenter
     * keeps this reference for its whole lifetime.
     */
    private Context context;
    /**
     * Target of every result callback. swApply's failure paths cast it to
     * DemandOtherApplyFragment, and the approvalList and swList failure paths cast it to
     * DemandTransactionManagerListFragment. A view of any other type throws ClassCastException on
     * those paths.
     */
    private TransactionManagerContract.TransactionManagerView view;

    /**
     * Stores both references with no checks. A null view does not fail here; it throws only when
     * the first reply calls into it.
     */
    public TransactionManagerPresenter(Context context, TransactionManagerContract.TransactionManagerView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Submits a car application. Among the submit methods, only this one and swApply tell the user
     * about transport errors; the others only log them.
     */
    @Override
    public void carApply(RequestBody body) {
        // subscribeOn moves the network call onto the io scheduler, and observeOn delivers onNext
        // and onError on the main thread. The tips and view calls below rely on that order,
        // because they update UI and would otherwise run on a background thread.
        ApiRetrofit.getInstance(context).getServer().carApply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request.
                    // The callbacks run in whatever state the view is in when the reply arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                        // Each call yields one reply wrapper, and onNext passes it whole to
                        // handleResult, which picks the branch from the code alone.
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors are logged and shown to the user as a
                        // failure toast.
                        LogUtil.e("error","请求失败"+e.toString());
                        ToastUtil.tip("请求失败");

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Because the literal "100" is on the left of equals, a null code never throws
                    // and falls into the success branch. For example, code "100" shows the failure
                    // tip, while "200" or null both reach view.showMsg with the submitted text.
                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Submits a gather application with the same code rule as carApply. onError only writes a log
     * entry, so a network failure gives the view no callback and the user no tip.
     */
    @Override
    public void gatherApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().gatherApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Only the exact string "100" counts as failure. In that case the user gets a
                    // tip and the view receives no callback at all.
                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });

    }

    /**
     * Submits a bx application. A server failure shows a tip, success shows the submitted message
     * through view.showMsg, and a transport error is only logged.
     */
    @Override
    public void bxApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().bxApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Same two-way split as the other submit handlers; any response code other
                    // than "100" counts as success.
                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Submits a pay application. bugApply, materialApply, commonApply and checkApply repeat this
     * exact observer, and no handler is shared, so a change to the success text or the failure
     * rule must be made in each copy.
     */
    @Override
    public void payApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().payApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The payload of a successful submit is never read; only the code decides the
                    // outcome.
                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Sends the body to the server's bugApply call, with reply handling identical to payApply.
     */
    @Override
    public void bugApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().bugApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Submits a material application. Success and failure are decided the same way as for the
     * other submits, and transport errors are only logged.
     */
    @Override
    public void materialApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().materialApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Submits a common application through the shared submit pattern; the view sees only the
     * submitted message on success.
     */
    @Override
    public void commonApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().commonApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Submits a check application. A code of "100" gives the failure tip, and any other code calls
     * view.showMsg.
     */
    @Override
    public void checkApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().checkApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Submits a sw application from DemandOtherApplyFragment. The fragment's dialog is closed on
     * both failure paths, the transport error and code "100", before the failure tip appears. On
     * success the dialog is not touched and only showMsg is called.
     */
    @Override
    public void swApply(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().swApply(body)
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

                    @Override
                    public void onError(Throwable e) {
                        ((DemandOtherApplyFragment)view).dialog.dismiss();
                        LogUtil.e("error","请求失败"+e.toString());
                        ToastUtil.tip("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The view is cast only in the failure branch. A view that is not
                    // DemandOtherApplyFragment still works on success but throws
                    // ClassCastException when the code is "100".
                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ((DemandOtherApplyFragment)view).dialog.dismiss();
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("提交成功");
                        }
                    }
                });
    }

    /**
     * Sends an approval decision. Success reports the approved message rather than the submitted
     * one, and a transport error is only logged.
     */
    @Override
    public void approval(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().approval(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Success and failure follow the same "100" rule as the submits, so the
                    // approval result itself is not read from the payload.
                    public void handleResult(BaseResultModel baseResultModel ){
                        if("100".equals(baseResultModel.getCode())){
                            ToastUtil.tip("操作失败");
                        }else{
                            view.showMsg("审核成功");
                        }
                    }
                });

    }

    /**
     * Loads one page of the approval list. The refresh flag is never examined here; it goes
     * unchanged to view.showList and is dropped on the empty, failure and error paths.
     */
    @Override
    public void approvalList(RequestBody body, boolean refresh) {
        ApiRetrofit.getInstance(context).getServer().approvalList(body)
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

                    // The error path completes both the load-more and the refresh indicator of the
                    // fragment's recyclerView, whichever one started the request. This requires
                    // the view to be DemandTransactionManagerListFragment.
                    @Override
                    public void onError(Throwable e) {
                        ((DemandTransactionManagerListFragment)view).recyclerView.loadMoreComplete();
                        ((DemandTransactionManagerListFragment)view).recyclerView.refreshComplete();
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The parameter is generic while onNext passes a raw BaseResultModel, so the
                    // element type is not checked at this point. getResponse() must be non-null on
                    // success, because isEmpty is called on it directly.
                    public void handleResult(BaseResultModel<List<InternalTransactionModel>> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ((DemandTransactionManagerListFragment)view).recyclerView.loadMoreComplete();
                            ((DemandTransactionManagerListFragment)view).recyclerView.refreshComplete();
                            ToastUtil.tip("操作失败");
                        } else {
                            // On success the recyclerView indicators are not reset here, unlike in
                            // the failure branch. An empty page goes to showEmpty without the
                            // flag, so a refresh returning [] and a load-more returning [] reach
                            // the same call.
                            if(baseResultModel.getResponse().isEmpty()){
                                view.showEmpty();
                            }else{
                                view.showList(baseResultModel.getResponse(),refresh);
                            }
                        }
                    }

                });
    }

    /**
     * Same paging flow as approvalList for the sw list. Here the second argument is named
     * isLoadMore, and it likewise reaches the view only through showList.
     */
    @Override
    public void swList(RequestBody body, boolean isLoadMore) {
        ApiRetrofit.getInstance(context).getServer().swList(body)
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

                    // Needs DemandTransactionManagerListFragment as the view. Both indicators are
                    // completed and the error is logged, but no tip is shown, unlike the code
                    // "100" branch.
                    @Override
                    public void onError(Throwable e) {
                        ((DemandTransactionManagerListFragment)view).recyclerView.loadMoreComplete();
                        ((DemandTransactionManagerListFragment)view).recyclerView.refreshComplete();
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The payload is read as a list of InternalTransactionModel, the same element
                    // type approvalList uses; the raw wrapper from onNext is accepted by unchecked
                    // conversion.
                    public void handleResult(BaseResultModel<List<InternalTransactionModel>> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ((DemandTransactionManagerListFragment)view).recyclerView.loadMoreComplete();
                            ((DemandTransactionManagerListFragment)view).recyclerView.refreshComplete();
                            ToastUtil.tip("操作失败");
                        }else{
                            // The response must be a non-null list. Empty results go to showEmpty,
                            // and isLoadMore is passed only with a non-empty list.
                            if(baseResultModel.getResponse().isEmpty()){
                                view.showEmpty();
                            }else{
                                view.showList(baseResultModel.getResponse(),isLoadMore);

                            }
                        }
                    }

                });
    }

    /**
     * Fetches one sw record. On success the response, read as OtherApproveModel, goes to
     * view.showDetail, which receives a different model type from each detail method below.
     */
    @Override
    public void swDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().swDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Only the code is checked, so a null response with a non-"100" code still
                    // reaches showDetail.
                    public void handleResult(BaseResultModel<OtherApproveModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Revokes a sw request and shows the revoked message on success. showMsg carries the submit,
     * approve, revoke and read confirmations alike, and only its text tells them apart.
     */
    @Override
    public void swRevoke(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().swRevoke(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A failed revoke shows only the generic failure tip; the view is not told, so
                    // any state it set before the call stays as it is.
                    public void handleResult(BaseResultModel baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showMsg("撤销成功");
                        }
                    }


                });
    }

    /**
     * Loads a car application. The payload is typed as CarApplyModel only through handleResult's
     * parameter, the code "100" gives a tip, and a transport error is only logged.
     */
    @Override
    public void carDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().carDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The detail object is passed to showDetail without any null or field checks.
                    public void handleResult(BaseResultModel<CarApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Loads a gather application and passes it to showDetail, read as GatherApplyModel.
     */
    @Override
    public void gatherDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().gatherDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<GatherApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Loads a bx application and passes it to showDetail as BxApplyModel; failure handling matches
     * the other detail methods.
     */
    @Override
    public void bxDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().bxDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<BxApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Loads a pay application and passes it to showDetail, read as PayApplyModel.
     */
    @Override
    public void payDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().payDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<PayApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }

                });
    }

    /**
     * Loads a buy application, read as BuyApplyModel, and passes it to showDetail.
     */
    @Override
    public void buyDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().buyDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<BuyApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }

                });
    }

    /**
     * Loads a check application, whose payload is read as AcceptanceApplyModel, and passes it to
     * showDetail.
     */
    @Override
    public void checkDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().checkDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<AcceptanceApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Loads a material application, whose payload is read as GoodsApplyModel, and passes it to
     * showDetail.
     */
    @Override
    public void materialDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().materialDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<GoodsApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Loads a common application and passes it to showDetail, read as CommonApplyModel.
     */
    @Override
    public void commonDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().commonDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<CommonApplyModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Loads flow information, read as a single FlowsBean, and passes it to the same showDetail
     * used for application records.
     */
    @Override
    public void flowDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().flowDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<FlowsBean> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }


                });
    }

    /**
     * Marks an item as read. Unlike the other methods, code "100" produces only a log entry and no
     * tip, so a failed read is invisible to the user.
     */
    @Override
    public void approvalRead(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().approvalRead(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Success is logged under the success tag and then passed to showMsg with the
                    // read message.
                    public void handleResult(BaseResultModel baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            LogUtil.e("error","操作失败");
                        } else {
                            LogUtil.e("success","阅读成功");
                            view.showMsg("阅读成功");
                        }
                    }

                });
    }

    /**
     * Loads a sw form's detail and passes it to showDetail, read as OtherApplyViewModel.
     */
    @Override
    public void swFormDetail(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().swFormDetail(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<OtherApplyViewModel> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showDetail(baseResultModel.getResponse());
                        }
                    }

                });
    }

    /**
     * Loads the sw form list and passes the response straight to showViewList. There is no empty
     * check and no paging flag, so an empty or null list reaches the view unchanged.
     */
    @Override
    public void swFormList(RequestBody body) {
        ApiRetrofit.getInstance(context).getServer().swFormList(body)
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

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The failure branch shows only the tip and makes no view call, so the view
                    // keeps whatever list it showed before.
                    public void handleResult(BaseResultModel<List<SwListModel>> baseResultModel) {
                        if ("100".equals(baseResultModel.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            view.showViewList(baseResultModel.getResponse());
                        }
                    }

                });
    }
}
