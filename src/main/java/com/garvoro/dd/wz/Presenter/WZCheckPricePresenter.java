/*
 * Builds a JSON body from a map, posts it through the shared ApiRetrofit client on an io thread,
 * and handles the reply on the main thread. Four calls go through request, which tags each with a
 * kind constant and routes a "000" reply to the matching view method. The banner call has its own
 * observer because it uses another server and envelope type. Replies with any other code show the
 * server message as a toast and reach no view method; transport errors are logged and reported
 * through view.fail. The calls share no state and can run in any order.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZCheckPriceContract;
import com.garvoro.dd.wz.Model.WZParamModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the mall home: products, categories, announcements, banners and recommended stores. Each
 * successful envelope ("000") goes to its view method on the main thread; any other code shows the
 * server message.
 */
public class WZCheckPricePresenter {

    /**
     * Tags that tell request which view method receives a successful reply.
     */
    private static final int PRODUCTS = 0;
    private static final int CATEGORIES = 1;
    private static final int ANNOUNCEMENTS = 2;
    private static final int STORE_RECOM = 3;

    private Context context;
    private WZCheckPriceContract.CheckPriceView view;

    public WZCheckPricePresenter(Context context, WZCheckPriceContract.CheckPriceView view) {
        this.context = context;
        this.view = view;
    }

    public void getProductData(Map<String, Object> param) {
        // param is serialized as given; a null map posts an empty object through toBody.
        request(ApiRetrofit.getInstance(context).getWzApiServer().getHomeProducts(toBody(param)), PRODUCTS);
    }

    public void getHomeCategory() {
        // Categories, announcements and store recommendations take no parameters and each posts
        // "{}".
        request(ApiRetrofit.getInstance(context).getWzApiServer().getHomeCategory(toBody(null)), CATEGORIES);
    }

    public void getAnnouncements() {
        request(ApiRetrofit.getInstance(context).getWzApiServer().getAnnouncements(toBody(null)), ANNOUNCEMENTS);
    }

    public void getStoreRecom() {
        request(ApiRetrofit.getInstance(context).getWzApiServer().getStoreRecom(toBody(null)), STORE_RECOM);
    }

    public void getBannerList(Map<String, Object> param) {
        // Uses getServer() rather than getWzApiServer() and expects a BaseResultModel, so it
        // cannot share request.
        ApiRetrofit.getInstance(context).getServer().getBannerList(toBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultModel<List<WZParamModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResultModel<List<WZParamModel>> result) {
                        // A "000" reply with a null response is handled like a failure and toasts
                        // its message.
                        if ("000".equals(result.getCode()) && result.getResponse() != null) {
                            view.getBannerLisrt(result.getResponse());
                        } else {
                            CommonUtil.showToast(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e);
                        // The view only gets a fixed failure text; the exception itself goes only
                        // to the log.
                        view.fail("请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Accepts any ResultModel subtype so each API method's observable fits; kind is final so the
     * anonymous observer can read it.
     */
    private void request(Observable<? extends ResultModel> observable, final int kind) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel result) {
                        // Any code other than "000", null included, stops here after the toast.
                        if (!"000".equals(result.getCode())) {
                            CommonUtil.showToast(context, result.getMsg());
                            return;
                        }
                        switch (kind) {
                            case PRODUCTS:
                                view.getProductResult(result);
                                break;
                            case CATEGORIES:
                                view.getCategoryResult(result);
                                break;
                            case ANNOUNCEMENTS:
                                view.getAnnouncementResult(result);
                                break;
                            // default covers STORE_RECOM and any other kind value.
                            default:
                                view.getStoreRecomResult(result);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e);
                        view.fail("请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A null param posts an empty JSON object.
     */
    private RequestBody toBody(Map<String, Object> param) {
        // Swapping null for an empty map makes Gson emit "{}" rather than null.
        if (param == null) {
            param = new HashMap<>();
        }
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        // The content type names UTF-8 JSON, and okhttp encodes the string in that charset.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
