/*
 * Sends order-detail, bidding and order-action requests to the server and forwards each outcome to
 * an OrderDetailsView. Each public method builds an Observable from one of two clients:
 * ApiRetrofit, which yields BaseResultModel, or a new ProviderApiUtil, which yields ResultModel.
 * It subscribes on the io scheduler and delivers results on the Android main thread. An anonymous
 * Observer then hands the result to a small handler that branches on the result code. Most
 * handlers treat "100" as failure and anything else as success, while cancelOrder accepts only
 * "000". The presenter keeps no request state between calls.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.fragment.internalorderdetail.DemandInternalDetailFragment;
import com.garvoro.dd.qy.demand.model.BidderListModel;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Holds only the context and the view given at construction. Every request is independent, so
 * calls may be made in any order and may overlap.
 */
public class OrderDetailsPresenter implements OrderDetailsContract.OrderDetailsPresenter {
    /**
     * Used both to read string resources for messages and to obtain the API clients for each
     * request.
     */
    private Context context;
    /**
     * Receives every outcome callback. pleaseService further requires this to be a
     * DemandInternalDetailFragment.
     */
    private OrderDetailsContract.OrderDetailsView view;

    public OrderDetailsPresenter(Context context, OrderDetailsContract.OrderDetailsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getOrderDetails(RequestBody params) {
       // The body is passed straight through to the server call. This presenter does not inspect
       // or validate it.
       Observable<BaseResultModel<OrderDetailsModel>> obv = ApiRetrofit.getInstance(this.context).getServer().getOrderDetail(params);

       // Network work runs on the io scheduler and callbacks run on the main thread, so the
       // handlers below can touch the view directly.
       obv.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<BaseResultModel<OrderDetailsModel>>() {
                   // The Disposable is not stored, so nothing in this class can cancel the request
                   // once it starts.
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResultModel<OrderDetailsModel> orderDetailsModelBaseResultModel) {
                       handleDetails(orderDetailsModelBaseResultModel);
                   }

                   @Override
                   public void onError(Throwable e) {
                       // The message is the request_fail resource text followed by the exception's
                       // toString.
                       view.onFaild(context.getResources().getString(R.string.request_fail) + e.toString());
                   }

                   @Override
                   public void onComplete() {

                   }

                   // Three outcomes. Code "100" shows the operation_fail tip. Any other code with
                   // a null response shows the no_msg tip. Otherwise the response model goes to
                   // showOrderDetails.
                   public void handleDetails(BaseResultModel<OrderDetailsModel> model){
                       if (model.getCode().equals("100")){
                           view.showTip(context.getResources().getString(R.string.operation_fail),null);
                       }else{
                            if (model.getResponse() == null) {
                                view.showTip(context.getResources().getString(R.string.no_msg), null);
                            } else {
                                view.showOrderDetails(model.getResponse());
                            }
                       }
                   }
               });
    }

    @Override
    public void cancelOrder(RequestBody params) {
       // The result payload is a String that the handler never reads; only the code matters.
       Observable<BaseResultModel<String>> obv = ApiRetrofit.getInstance(this.context).getServer().cancelOrder(params);
       obv.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<BaseResultModel<String>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResultModel<String> stringBaseResultModel) {
                        handleCancel(stringBaseResultModel);
                   }

                   @Override
                   public void onError(Throwable e) {
                       view.onFaild(context.getResources().getString(R.string.request_fail) + e.toString());
                   }

                   @Override
                   public void onComplete() {

                   }

                   public void handleCancel(BaseResultModel<String> model){
                       // Unlike most handlers here, success requires exactly "000". A code such as
                       // "200" therefore falls to the failure tip.
                       if (model.getCode().equals("000")){
                           // The second showTip argument is a tag that lets the view tell which
                           // action finished. Failure tips pass null instead.
                           view.showTip("取消成功","cancel");
                       }else{
                           view.showTip(context.getResources().getString(R.string.operation_fail),null);
                       }
                   }
               });
    }

    @Override
    public void getBidderList(RequestBody params) {
        // The response is a list of bidders wrapped in BaseResultModel.
        Observable<BaseResultModel<List<BidderListModel>>> obv = ApiRetrofit.getInstance(this.context).getServer()
                .getBidderlist(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<BidderListModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<BidderListModel>> listBaseResultModel) {
                        handleBidderList(listBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                    // Example trace: a null response calls showEmpty and returns, so onSuccessful
                    // is skipped. An empty list calls showEmpty and then still calls onSuccessful
                    // with the model. A list of three bidders calls only onSuccessful.
                    public void handleBidderList(BaseResultModel<List<BidderListModel>> model){
                        if (model.getCode().equals("100")){
                            view.showTip(context.getResources().getString(R.string.operation_fail),null);
                        }else{
                            if (model.getResponse() == null){
                                view.showEmpty();
                                return;
                            }
                            if (model.getResponse().isEmpty()){
                                view.showEmpty();
                            }
                            // The whole wrapper model is passed, not just the list, so the view
                            // unwraps the response itself.
                            view.onSuccessful(model);
                        }
                    }

                });
    }

    @Override
    public void sendAccpet(RequestBody params) {
        // Uses the provider client rather than ApiRetrofit, so the result is a ResultModel. A new
        // ProviderApiUtil is created on every call.
        Observable<ResultModel<String>> obv = new ProviderApiUtil(context).getServer(ProviderApiService.class).getAcceptResult(params);

        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Writes the Disposable to standard output; the view is not involved.
                        System.out.print(d);
                    }

                    @Override
                    public void onNext(ResultModel<String> stringResultModel) {
                            handleAccept(stringResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed to standard output, so the view receives no
                        // onFaild callback for this request.
                        System.out.print(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handleAccept(ResultModel<String> model) {
                        // Comparing from the literal side means a null code is not "100" and takes
                        // the success branch.
                        if ("100".equals(model.getCode())) {
                            view.showTip("操作失败", null);
                        } else {
                            // Accept and refuse report through the same acceptResult callback. The
                            // view tells them apart by the string "accept" or "refuse".
                            view.acceptResult("accept");
                        }
                    }
                });


    }

    @Override
    public void sendRefuse(RequestBody params) {
       // Same client and result type as sendAccpet, but a different endpoint.
       Observable<ResultModel<String>> obv = new ProviderApiUtil(context).getServer(ProviderApiService.class).
               getRefuseResult(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<String> stringResultModel) {
                        handleRefuse(stringResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The prefix is a literal here instead of the request_fail resource. The
                        // error is also written to the log.
                        view.onFaild("请求失败" + e);
                        LogUtil.e("error", "" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handleRefuse(ResultModel<String> model){
                        if ("100".equals(model.getCode())){
                            view.showTip("操作失败",null);
                        }else{
                            // The model's contents are not read; any code other than "100" reports
                            // "refuse".
                            view.acceptResult("refuse");
                        }
                    }
                });
    }

    @Override
    public void sureBidder(String orderNo, RequestBody params) {
        // The order number goes to the server call as its own argument ahead of the body. The
        // result is the raw BaseResultModel type.
        Observable<BaseResultModel> obv = ApiRetrofit.getInstance(this.context).getServer().sureBidder(orderNo,params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                            handleSure(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is not notified.
                        LogUtil.e("error","请求失败"+e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleSure(BaseResultModel model){
                        if (model.getCode().equals("100")){
                            view.showTip(context.getResources().getString(R.string.operation_fail),null);
                        }else{
                            // The tag "suretender" identifies this confirmation to the view.
                            view.showTip("确认成功","suretender");
                        }
                    }
                });
    }

    @Override
    public void getMyBidder(RequestBody params) {
        // Fetches a single MyBidderModel rather than a list.
        Observable<BaseResultModel<MyBidderModel>> obv = ApiRetrofit.getInstance(this.context).getServer().getMyBidder(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<MyBidderModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<MyBidderModel> myBidderModelBaseResultModel) {
                            handleMyBidder(myBidderModelBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild(context.getResources().getString(R.string.request_fail) + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handleMyBidder(BaseResultModel<MyBidderModel> model){
                            if (model.getCode().equals("100")){
                                view.showTip(context.getResources().getString(R.string.operation_fail),null);
                            }else{
                                // The response goes through without a null check, so showBidder
                                // may receive null.
                                view.showBidder(model.getResponse());
                            }
                    }
                });
    }

    @Override
    public void qyBid(RequestBody params) {
        // Uses the provider client like sendAccpet, again creating a new ProviderApiUtil per call.
        Observable<ResultModel<String>> obv = new ProviderApiUtil(context).
                getServer(ProviderApiService.class).qyBid(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }

                    @Override
                    public void onNext(ResultModel<String> stringResultModel) {
                         handleQyBid(stringResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败" + e);
                        LogUtil.e("error", "" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleQyBid(ResultModel<String> model) {
                        if (model.getCode().equals("100")){
                            view.showTip("操作失败",null);
                        }else{
                            // The whole ResultModel is handed to the view, leaving the view to
                            // read its code, message or payload.
                            view.qyBidResult(model);
                        }
                    }

                });
    }

    @Override
    public void revokeOrder(RequestBody params) {
       // The presenter method is named revokeOrder but calls the server's revokeYq endpoint.
       Observable<BaseResultModel<String>> obv = ApiRetrofit.getInstance(this.context).getServer().revokeYq(params);
       obv.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<BaseResultModel<String>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResultModel<String> stringBaseResultModel) {
                          handleRevoke(stringBaseResultModel);
                   }

                   @Override
                   public void onError(Throwable e) {
                       // Only logged; the view gets no failure callback.
                       LogUtil.e("error", "请求失败"+e.toString());
                   }

                   @Override
                   public void onComplete() {

                   }
                   public void handleRevoke(BaseResultModel<String> model){
                       if ("100".equals(model.getCode())){
                           // Failure is shown through ToastUtil rather than the view, so the view
                           // only hears about success.
                           ToastUtil.tip("操作失败");
                       }else{
                           // Success is reported with a fixed literal message, not with data from
                           // the model.
                           view.revokeResult("撤销成功");
                       }
                   }
               });
    }

    @Override
    public void pleaseService(RequestBody params, String orderNo) {
        // This method takes the body first and the order number second, but the server call takes
        // the order number first.
        Observable<BaseResultModel<String>> obv = ApiRetrofit.getInstance(this.context).getServer().pleaseService(orderNo,params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<String> stringBaseResultModel) {
                       handlePleaseService(stringBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handlePleaseService(BaseResultModel<String> model){
                        if (model.getCode().equals("100")){
                            ToastUtil.tip("操作失败");
                        }else{
                            // A non-null response is required for success, yet the view receives
                            // the model's msg, not the response. The view is cast to
                            // DemandInternalDetailFragment, so any other OrderDetailsView
                            // implementation throws ClassCastException here.
                            if (model.getResponse() != null){
                                ((DemandInternalDetailFragment)view).pleaseResult(model.getMsg());
                            }else{
                                ToastUtil.tip("操作失败");
                            }
                        }
                    }
                });
    }
}
