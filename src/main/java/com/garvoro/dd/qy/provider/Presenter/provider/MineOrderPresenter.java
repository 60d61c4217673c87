/*
 * Fetches the provider's order list and asks the server whether a save may proceed, posting each
 * parameter map as JSON and sending the replies back to a MineOrder.MView. Both requests run on
 * the io scheduler and deliver on the Android main thread. Their handlers go through updateView
 * with an action string: "getData" selects success and "checkSave" selects checkSaveResult.
 * Failures from either request go straight to fail. Each call builds its own ProviderApiUtil and
 * subscription, so two requests in flight may complete in either order.
 */
package com.garvoro.dd.qy.provider.Presenter.provider;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Contract.provider.MineOrder;
import com.garvoro.dd.qy.provider.Model.common.CheckSaveModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineOrderPresenter {
    private Map<String, Object> params = new HashMap<>();
    private MineOrder.MView mineView;
    private Context context;
    /**
     * The context is used to build a new ProviderApiUtil for each request, and the view receives
     * every callback.
     */
    public MineOrderPresenter(Context context, MineOrder.MView mineView){
        this.context=context;
        this.mineView=mineView;
    }

    /**
     * Matches on exact, case-sensitive action names, so "GetData", for example, reaches neither
     * view method. A null action throws NullPointerException at equals.
     */
    public void updateView(String action,ResultModel resultModel){
        if (action.equals("getData")){
            mineView.success(resultModel);
        }else if (action.equals("checkSave")){
            mineView.checkSaveResult(resultModel);
        }
    }

    public MineOrderPresenter setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Sends nothing when params is null. Otherwise Gson writes each map entry as a top-level JSON
     * field of the body.
     */
    public void getDatas(final Map<String, Object> params){
        if(params!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(params);
            LogUtil.e("json",json);
            RequestBody body = RequestBody.create(MediaType.parse
                    ("application/json;charset=utf-8"), json);
            // Subscribes on the io scheduler for the network work, then switches to the main
            // thread so the view can be touched from the callbacks.
            new ProviderApiUtil(context).getServer(ProviderApiService.class).getMineOrder(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            System.out.print(d);
                        }
                        @Override
                        public void onNext(Object o) {
                            // The cast relies on getMineOrder declaring
                            // ResultModel<ArrayList<OrderDetailsModel>>, because the raw Observer
                            // only sees Object.
                            handleResult((ResultModel<ArrayList<OrderDetailsModel>>) o);
                        }
                        @Override
                        public void onError(Throwable e) {mineView.fail("请求失败" + e);}
                        @Override
                        public void onComplete() {}

                        public void handleResult(ResultModel<ArrayList<OrderDetailsModel>> resultModel){
                            Log.e("resultModel",resultModel.toString());
                            // Goes through the "getData" branch of updateView, which ends in
                            // mineView.success.
                            updateView("getData",resultModel);
                        }
                    }
            );
        }
    }

    /**
     * Posts the given fields to the checkSave endpoint. The reply is a ResultModel<CheckSaveModel>
     * and ends up in the view's checkSaveResult.
     */
    public void checkSave(Map<String, Object> params){
        Log.e("mine---------params:",params.toString());
        if(params!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(params);
            System.out.println("------------------------------------:" + json);
            RequestBody body = RequestBody.create(MediaType.parse
                    ("application/json;charset=utf-8"), json);
            // A separate subscription from getDatas, so a check and a list load can be in flight
            // together and finish in either order.
            new ProviderApiUtil(context).getServer(ProviderApiService.class).checkSave(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            System.out.print(d);
                        }
                        @Override
                        public void onNext(Object o) {
                            // The cast matches checkSave's declared ResultModel<CheckSaveModel>.
                            handleResult((ResultModel<CheckSaveModel>) o);
                        }
                        @Override
                        public void onError(Throwable e) {mineView.fail("请求失败" + e);}
                        @Override
                        public void onComplete() {}

                        public void handleResult(ResultModel<CheckSaveModel> resultModel){
                            Log.e("resultModel",resultModel.toString());
                            Log.e("CheckSaveModel",resultModel.getResponse().toString());
                            // Goes through the "checkSave" branch of updateView.
                            updateView("checkSave",resultModel);
                        }
                    }
            );
        }
    }

    public void getCache(){
        //缓存
    }

    public void setCache(){
        //缓存
    }
}
