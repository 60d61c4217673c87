/*
 * Posts JSON bodies to the hot-word endpoints on an io thread and handles replies on the main
 * thread through one shared observer whose boolean picks the view callback. getHotWord sends an
 * empty object and addSearchWord sends the word under "content". A "000" reply goes to
 * getHotWordResult or addSearchWordResult; any other code shows the server message, and transport
 * errors are logged and reported through view.fail.
 */
package com.garvoro.dd.wz.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Contract.WZSearchContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the hot search words and records each searched word.
 */
public class WZSearchPresenter {

    private Context context;
    private WZSearchContract.SearchView view;

    public WZSearchPresenter(Context context, WZSearchContract.SearchView view) {
        this.context = context;
        this.view = view;
    }

    public void getHotWord() {
        // An empty map serializes to "{}"; toBody has no null check, so a map is always passed.
        request(ApiRetrofit.getInstance(context).getWzApiServer().getHotword(toBody(new HashMap<String, String>())), true);
    }

    public void addSearchWord(String word) {
        Map<String, String> param = new HashMap<>();
        param.put("content", word);
        request(ApiRetrofit.getInstance(context).getWzApiServer().addHotword(toBody(param)), false);
    }

    /**
     * hotWord true routes a success to getHotWordResult, false to addSearchWordResult.
     */
    private void request(Observable<? extends ResultModel> observable, final boolean hotWord) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel result) {
                        // Replies with any other code, a null code included, toast and reach
                        // neither callback.
                        if (!"000".equals(result.getCode())) {
                            CommonUtil.showToast(context, result.getMsg());
                        } else if (hotWord) {
                            view.getHotWordResult(result);
                        } else {
                            view.addSearchWordResult(result);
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
     * Gson turns the string map into a JSON object; both callers pass a non-null map.
     */
    private RequestBody toBody(Map<String, String> param) {
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
