/*
 * Backs the work-log screen: it fetches log entries, posts a reply, and loads an order's details,
 * each through ApiRetrofit. Each request runs on the io scheduler, and its result arrives on the
 * main thread. Results go to the WorkLogContract view through showEmpty, showWorkLog, showTip,
 * onFaild or onSuccessful. sendReply also casts the stored context to DemandWorkLogReply to
 * dismiss its dialog on failure, so that call needs the presenter to be built with that activity.
 * getDetails builds its own JSON body from an order id, while the other two take a prepared
 * RequestBody.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.activity.DemandWorkLogReply;
import com.garvoro.dd.qy.demand.contract.WorkLogContract;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkLogModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkLogPresenter implements WorkLogContract.WorkLogPresenter {

    private Context context;
    private WorkLogContract.WorkLogView view;

    public WorkLogPresenter(Context context,WorkLogContract.WorkLogView view){
        this.context=context;
        this.view=view;
    }

    @Override
    public void getWorkLog(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getWorkLog(requestBody)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((BaseResultModel<List<WorkLogModel>>)o);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other requests here, a failure is reported to the view, with the
                // exception's string appended to the message.
                view.onFaild("请求失败"+e);
                LogUtil.e("error","请求失败"+e.toString());
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(BaseResultModel<List<WorkLogModel>> model){
                // Calls equals on getCode() itself, so the code is compared only after it is
                // dereferenced.
                if(model.getCode().equals("100")){
                    // The failure text comes from the operation_fail string resource, read through
                    // the stored context.
                    view.showTip(context.getResources().getString(R.string.operation_fail));
                }else{
                    if(model.getResponse().isEmpty()){
                        view.showEmpty();
                    }else{
                        view.showWorkLog(model.getResponse());
                    }
                }
            }
        });
    }

    @Override
    public void sendReply(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().sendWorkLogReply(requestBody)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((BaseResultModel)o);
            }

            // Casts context to DemandWorkLogReply to reach its dialog field, so any other context
            // type throws ClassCastException here.
            @Override
            public void onError(Throwable e) {
                ((DemandWorkLogReply)context).dialog.dismiss();
                ToastUtil.tip("操作失败");
                LogUtil.e("error","请求失败"+e);
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(BaseResultModel model){
                // The dialog is dismissed only on the two failure paths; on success only showTip
                // is called, so closing the dialog then is left to the view.
                if("100".equals(model.getCode())){
                    ((DemandWorkLogReply)context).dialog.dismiss();
                    ToastUtil.tip("操作失败");
                }else{
                    view.showTip("发送成功");
                }
            }
        });
    }

    @Override
    public void getDetails(String ordersId) {
        // Builds the body {"ordersid": ordersId} with Gson; for example, ordersId "42" becomes
        // {"ordersid":"42"}, sent as UTF-8 JSON.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("ordersid",ordersId);
        final Gson gson=new Gson();
        String json=gson.toJson(hashMap);
        LogUtil.e("json",json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiRetrofit.getInstance(context).getServer().getOrderDetail(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((BaseResultModel<OrderDetailsModel>)o);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("error","请求失败"+e.toString());
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(BaseResultModel<OrderDetailsModel> model){
                if(model.getCode().equals("100")){
                    ToastUtil.tip("操作失败！");
                }else{
                    // The whole BaseResultModel is passed on, not just its response, so the view
                    // reads the order details from it.
                    view.onSuccessful(model);
                }
            }
        });
    }
}
