/*
 * Sends store requests to the server and passes each reply to the store view. Most methods turn a
 * parameter map into a JSON body, using an empty map when given null. standUpOrDown instead takes
 * a body the caller has already built. Every call runs on the RxJava io scheduler and delivers its
 * callbacks on the Android main thread. A reply with code "000" goes to the matching view
 * callback, and any other code shows the server message as a toast. Only getProductData tells the
 * view when its request has ended.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiUtil;
import com.garvoro.dd.wz.Contract.WZStoreContract;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Model.WZStoreHdModel;
import com.garvoro.dd.wz.Model.WzHdModel;
import com.garvoro.dd.wz.service.WZApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Keeps only the context and the view. Each request builds its own body and subscription, so the
 * methods share no state besides those two fields.
 */
public class WZStorePresenter {

    /**
     * Receives every successful result on the main thread, because each chain observes on
     * AndroidSchedulers.mainThread().
     */
    private WZStoreContract.StoreView view;
    /**
     * Used only to build the API helpers. Toasts get their context from MainApp or from ToastUtil
     * instead.
     */
    private Context context;

    public WZStorePresenter(Context context, WZStoreContract.StoreView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Posts the store-detail query and passes a "000" reply, typed as ResultModel<WZSeller>, to
     * view.getStoreDetail. A network failure is only printed, so the view gets no callback then.
     */
    public void getStoreDetail(Map<String,Object> param) {

        // A null map is replaced by an empty one, so Gson writes "{}" instead of the JSON literal
        // null.
        if(param == null){
            param =  new HashMap<>();
        }

        Gson gson = new Gson(); // Gson解析
        String json = gson.toJson(param);

        LogUtil.e("json",json);

        // OkHttp encodes the string in the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                json);

        // subscribeOn moves the request onto the io scheduler, and observeOn brings every callback
        // back to the main thread, where the view may update its widgets.
        new ProviderApiUtil(context).getWZServer(WZApiService.class)
                .getStoreDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is only printed and not kept, so the presenter cannot
                        // cancel this request.
                        System.out.print(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The raw Observer receives Object, so this cast is unchecked. If the
                        // service emits anything other than a ResultModel, it throws
                        // ClassCastException inside onNext.
                        ResultModel<WZSeller> rst = (ResultModel<WZSeller>) value;
                        handleResult(rst);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print(e);
                    }

                    @Override
                    public void onComplete(){
                     // 暂不处理
                    }

                    public void handleResult(ResultModel<WZSeller> rst){

                        // Success is the exact code "000". getCode() must not be null here,
                        // because equals is called on it.
                        if(rst.getCode().equals("000")){
                            view.getStoreDetail(rst);
                        }else{
                            CommonUtil.showToast(MainApp.getContext(),rst.getMsg());
                        }

                    }

                });

    }

    /**
     * Loads a page of store products. isLoadMore is passed through to the view so it can replace
     * the list or append to it.
     */
    public void getProductData(Map<String,Object> param,final boolean isLoadMore){

        if(param == null){
            param =  new HashMap<>();
        }

        Gson gson = new Gson(); // Gson解析
        String json = gson.toJson(param);

        LogUtil.e("json",json);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                json);

        // isLoadMore is final so that the anonymous observer can read it in its callbacks.
        new ProviderApiUtil(context).getWZServer(WZApiService.class)
                .getStoreProducts(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        ResultModel<ArrayList<WZProductsModel>> rst = (ResultModel<ArrayList<WZProductsModel>>) value;
                        handleResult(rst);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print(e);
                        // Tells the view the request is over even though no page arrived, passing
                        // the same flag a successful finish would.
                        view.complete(isLoadMore);
                    }

                    @Override
                    public void onComplete(){
                      // Runs after onNext on a normal finish. RxJava never calls onComplete after
                      // onError, so a failed request reaches view.complete from onError instead.
                      view.complete(isLoadMore);
                    }

                    public void handleResult(ResultModel<ArrayList<WZProductsModel>> rst){

                        // A non-"000" reply still reaches view.complete through onComplete after
                        // the toast, because the stream itself did not fail.
                        if(rst.getCode().equals("000")){
                            view.getProductsResult(rst,isLoadMore);
                        }else{
                            CommonUtil.showToast(MainApp.getContext(),rst.getMsg());
                        }

                    }

                });

    }

    /**
     * Follows the same flow as getStoreDetail but does not log the JSON. A "000" reply goes to
     * view.getHomePageResult.
     */
    public void getStoreHome(Map<String,Object> param){
        if(param == null){
            param =  new HashMap<>();
        }
        Gson gson = new Gson(); // Gson解析
        String json = gson.toJson(param);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                json);

        new ProviderApiUtil(context).getWZServer(WZApiService.class)
                .getStoreHome(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        ResultModel<WZStoreHdModel> rst = (ResultModel<WZStoreHdModel>) value;
                        handleResult(rst);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print(e);
                    }

                    @Override
                    public void onComplete(){
                        // 暂不处理
                    }

                    public void handleResult(ResultModel<WZStoreHdModel> rst){

                        if(rst.getCode().equals("000")){
                            view.getHomePageResult(rst);
                        }else{
                            CommonUtil.showToast(MainApp.getContext(),rst.getMsg());
                        }

                    }

                });

    }

    /**
     * Uses the shared ApiRetrofit instance instead of ProviderApiUtil, and its reply is a
     * BaseResultModel rather than a ResultModel.
     */
    public void getHdImgs(Map<String,Object> param){
        if(param == null){
            param =  new HashMap<>();
        }
        Gson gson = new Gson(); // Gson解析
        String json = gson.toJson(param);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                json);

        ApiRetrofit.getInstance(context).getWzApiServer().getSellerHome(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<WzHdModel> res = (BaseResultModel<WzHdModel>) value;
                        handleResult(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only logged, and the view receives nothing.
                        LogUtil.v("aria", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<WzHdModel> res){
                        if(res.getCode().equals("000")){
                            // A success with no response or no image list is dropped without
                            // notice, so getActiveImgsResult only receives a non-null list.
                            if (res.getResponse() == null || res.getResponse().getImgs() == null) {
                                return;
                            }
                            view.getActiveImgsResult(res.getResponse().getImgs());

                        }else{
                            ToastUtil.tip(res.getMsg());
                        }
                    }


                });

    }

    /**
     * Sends the caller's body as it is, so the caller chooses its content and media type. No null
     * check or map conversion happens here.
     */
    public void standUpOrDown(RequestBody requestBody){

        new ProviderApiUtil(context).getWZServer(WZApiService.class)
                .standUpOrDownProduct(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // Uses a raw ResultModel, because only the code and message are read here
                        // and the whole result is passed on to view.success.
                        ResultModel rst = (ResultModel) value;
                        handleResult(rst);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败"+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(ResultModel rst){
                        // Writing "000".equals(...) sends a null code to the toast branch instead
                        // of throwing.
                        if(!"000".equals(rst.getCode())){
                            ToastUtil.tip(rst.getMsg());
                        }else{
                            view.success(rst);
                        }

                    }

                });

    }

}
