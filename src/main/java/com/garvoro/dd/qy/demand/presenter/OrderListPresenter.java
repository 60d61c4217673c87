/*
 * Loads the company's order lists, message counts, to-do counts and notices, updates its cover,
 * and routes each result to an OrderListView. Each method follows the same path: build an
 * Observable from ApiRetrofit, run it on the io scheduler, observe on the main thread, then branch
 * on the result code in a handler. Code "100" is failure in most handlers, while getUserMsg
 * accepts only "000". Several handlers cast the view to DemandCompanyFragment to reach its dialog
 * and extra callbacks, so those calls assume that concrete view. No state is kept between
 * requests.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyFragment;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The fields are set once in the constructor and shared read-only by every request.
 */
public class OrderListPresenter implements OrderListContract.OrderListPresenter {
    private OrderListContract.OrderListView view;
    private Context context;

    public OrderListPresenter(Context context,OrderListContract.OrderListView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Both orderStatus and the body go to the server call. The source string changes only how an
     * empty result is shown, and it must be non-null because the handler calls equals on it.
     */
    @Override
    public void getOrderList(String orderStatus, RequestBody params,final String source) {
        Observable<BaseResultModel<List<OrderDetailsModel>>> obv = ApiRetrofit.getInstance(this.context).getServer().
                getQyOrderList(orderStatus,params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<OrderDetailsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<OrderDetailsModel>> listBaseResultModel) {
                        handleOrderList(listBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged under the companyError tag, and the view is not
                        // notified.
                        LogUtil.e("companyError",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                    public void handleOrderList(BaseResultModel<List<OrderDetailsModel>> model){
                        //请求失败
                        if (model.getCode().equals("100")){
                            view.showTip(context.getResources().getString(R.string.operation_fail));
                        }else{
                            //企业版的空列表不需要显示空白布局
                           if (!source.equals("companyFragment")){
                               // This branch runs for any source except "companyFragment". A null
                               // or zero-size response shows the empty layout instead of the list.
                               if (model.getResponse() == null || model.getResponse().size() == 0) {
                                   view.showEmpty();
                                   LogUtil.e("empty", "执行了");
                               } else {
                                   view.showOrderList(model.getResponse());
                               }
                           }else{
                               // For the company fragment the response goes through unchecked, so
                               // showOrderList can receive null or an empty list.
                               view.showOrderList(model.getResponse());
                           }
                        }
                    }

                });

    }

    @Override
    public void getBiderOrderList(RequestBody params) {
        // Takes no status or source, and unlike getOrderList it always uses the empty layout for
        // no results.
        Observable<BaseResultModel<List<OrderDetailsModel>>> obv = ApiRetrofit.getInstance(this.context).getServer()
                .getProviderBidOrderList(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<OrderDetailsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<List<OrderDetailsModel>> listBaseResultModel) {
                            handleBiderOrderList(listBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                      public void handleBiderOrderList(BaseResultModel<List<OrderDetailsModel>> model){
                            if (model.getCode().equals("100")){
                                view.showTip("操作失败");
                            }else{
                                 // Both null and empty responses go to showEmpty; for example, a
                                 // response of zero orders never reaches showOrderList.
                                 if (model.getResponse() == null || model.getResponse().isEmpty()){
                                       view.showEmpty();
                                   }else{
                                     view.showOrderList(model.getResponse());
                                    }
                            }
                      }
                });
    }

    @Override
    public void getUserMsg(RequestBody params) {
        // Fetches the user's message counts, returned as a DictModel.
        Observable<BaseResultModel<DictModel>> obv = ApiRetrofit.getInstance(this.context).getServer().getMsgCount(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<DictModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<DictModel> dictModelResult) {
                              handleUserMsg(dictModelResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleUserMsg(BaseResultModel<DictModel> model) {
                        // Only "000" counts as success here. Any other code, including "100",
                        // shows a toast.
                        if (model.getCode().equals("000")) {
                            view.getMsgRes(model.getResponse());
                        } else {
                            // The toast text ends with the returned code, so a code of "500" shows
                            // the prefix followed by 500.
                            CommonUtil.showToast(context, "服务器异常，代码：" + model.getCode());
                        }
                    }
                });
    }

    @Override
    public void checkTodo(RequestBody params) {
       // Asks the server for the count of items not yet processed.
       Observable<BaseResultModel<WaitTodoModel>> obv = ApiRetrofit.getInstance(this.context).getServer().noProcessCnt(params);
       obv.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<BaseResultModel<WaitTodoModel>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(BaseResultModel<WaitTodoModel> waitTodoModelBaseResultModel) {
                        handleCheckTodo(waitTodoModelBaseResultModel);
                   }

                   @Override
                   public void onError(Throwable e) {
                        LogUtil.e("error","请求失败 "+ e.toString());
                   }

                   @Override
                   public void onComplete() {

                   }
                    public void handleCheckTodo(BaseResultModel<WaitTodoModel> model){
                        if ("100".equals(model.getCode())) {
                            ToastUtil.tip("操作失败");
                        } else {
                            // The response goes to showTag without a null check.
                            view.showTag(model.getResponse());
                        }
                    }
               });
    }

    @Override
    public void updateCover(RequestBody params) {
        // Sends the new cover data; the result is the raw BaseResultModel type.
        Observable<BaseResultModel> obv = ApiRetrofit.getInstance(this.context).getServer().companyCoverUpate(params);
        obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel baseResultModel) {
                          handleUpdateCover(baseResultModel);
                    }

                    // On a transport error the loading dialog is dismissed through a cast to
                    // DemandCompanyFragment. Any other view type throws ClassCastException. The
                    // loading dialog is shown by the fragment itself.
                    @Override
                    public void onError(Throwable e) {
                           ((DemandCompanyFragment)view).loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleUpdateCover(BaseResultModel model){
                        // On failure the dialog is dismissed before the toast. On success no
                        // dismiss happens here, so closing the dialog is left to updateCoverResult
                        // in the fragment.
                        if ("100".equals(model.getCode())) {
                            ((DemandCompanyFragment)view).loadingDialog.dismiss();
                            ToastUtil.tip("操作失败");
                        } else {
                            ((DemandCompanyFragment)view).updateCoverResult();
                        }
                    }
                });
    }

    public void getMineOrder(RequestBody params, final String source) {
        // Same handling as getOrderList, but the server call takes only the body and returns a
        // ResultModel instead of a BaseResultModel.
        Observable<ResultModel<List<OrderDetailsModel>>> observable = ApiRetrofit.getInstance(this.context).getServer().getMineOrder(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<List<OrderDetailsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<List<OrderDetailsModel>> listResultModel) {
                        handleMineOrder(listResultModel);
                    }

                    // Errors are silently dropped: nothing is logged and the view gets no
                    // callback.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Follows the same branching as handleOrderList. Code "100" gives a tip, the
                    // company fragment gets the raw response, and other sources get showEmpty for
                    // null or zero items.
                    public void handleMineOrder(ResultModel<List<OrderDetailsModel>> model){
                        //请求失败
                        if (model.getCode().equals("100")){
                            view.showTip(context.getResources().getString(R.string.operation_fail));
                        }else{
                            //企业版的空列表不需要显示空白布局
                            if (!source.equals("companyFragment")){
                                if (model.getResponse() == null || model.getResponse().size() == 0) {
                                    view.showEmpty();
                                    LogUtil.e("empty", "执行了");
                                } else {
                                    view.showOrderList(model.getResponse());
                                }
                            }else{
                                view.showOrderList(model.getResponse());
                            }
                        }
                    }
                });
    }

    public void noticePop(RequestBody params) {
       // Fetches notice data that the company fragment shows as a popup.
       Observable<BaseResultModel<NoticeModel>> obv = ApiRetrofit.getInstance(this.context).getServer().noticePop(params);
       obv.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<NoticeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultModel<NoticeModel> noticeModelBaseResultModel) {
                             handleNoticePop(noticeModelBaseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error","请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                     public void handleNoticePop(BaseResultModel<NoticeModel> model){
                         // "100" produces a toast. Any other code, including null, passes the
                         // response to showNoticePopResult, which requires the view to be a
                         // DemandCompanyFragment.
                         if ("100".equals(model.getCode())) {
                             ToastUtil.tip("操作失败");
                         } else {
                            ((DemandCompanyFragment)view).showNoticePopResult(model.getResponse());
                         }
                     }
                });
    }
}
