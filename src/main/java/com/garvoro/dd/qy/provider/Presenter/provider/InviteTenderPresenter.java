/*
 * Backs the received-invitation page: it loads the invitation list and sends a provider's accept
 * or refuse for one order, as the InviteTenderLvAdapter buttons request. Every call serializes the
 * given map to JSON, builds a new ProviderApiService through ProviderApiUtil, runs on the IO
 * scheduler and reports on the main thread to the InviteTender.MView given at construction. The
 * list goes through success, the two actions through acceptResult and rejectResult, and any
 * transport error through fail; none of the observers calls complete.
 */
package com.garvoro.dd.qy.provider.Presenter.provider;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Contract.provider.InviteTender;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the received invitations: the list, and accepting or refusing one invitation.
 */
public class InviteTenderPresenter {
    /**
     * Shared by all three requests, so every row's accept and refuse results arrive at this one
     * view.
     */
    private InviteTender.MView inviteView;
    private Context context;

    public InviteTenderPresenter(Context context, InviteTender.MView inviteView) {
        this.context = context;
        this.inviteView = inviteView;
    }

    /**
     * The map becomes a JSON object whose keys are the request's field names, for example
     * {"ordersid": ...}; the text is logged before it is wrapped as a UTF-8 JSON body.
     */
    private RequestBody toBody(Map<String, Object> params) {
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    /**
     * Posts the params to getReceivedInvitation and hands the result to the view.
     */
    public void getDatas(Map<String, Object> params) {
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getReceivedInvitation(toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultModel<ArrayList<OrderDetailsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<ArrayList<OrderDetailsModel>> resultModel) {
                        Log.e("resultModel", resultModel.toString());
                        // The envelope is passed on without checking its code, so the view has to
                        // judge success itself.
                        inviteView.success(resultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is the fixed text followed by the exception's toString.
                        inviteView.fail("请求失败" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 邀请确认
     */
    public void sendAccept(Map<String, Object> params) {
        // The map built by the adapter carries ordersid, user_id, service_phone and service_lxr.
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getAcceptResult(toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<String> resultModel) {
                        // Only the code reaches the view; the answer's message and payload are
                        // dropped.
                        inviteView.acceptResult(resultModel.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        inviteView.fail("请求失败" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 邀请拒绝
     */
    public void sendRefuse(Map<String, Object> params) {
        new ProviderApiUtil(context).getServer(ProviderApiService.class).getRefuseResult(toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<String> resultModel) {
                        // As with accept, the view decides from the code alone whether the refusal
                        // went through.
                        inviteView.rejectResult(resultModel.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        inviteView.fail("请求失败" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
