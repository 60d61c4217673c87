/*
 * Sends four team requests, for one team's detail and for the teamOnline, teamOffline and
 * teamDelete calls, and reports each outcome to the detail view. Each public method posts the
 * given body through the ApiRetrofit service. The network work runs on the io scheduler and
 * results come back on the Android main thread, so view callbacks can touch UI. A result code of
 * "000" counts as success, any other code sends the server message to onFaild, and a thrown error
 * sends a fixed failure text. Each request kind keeps its subscription handle in its own field so
 * its observer can dispose it when the stream ends.
 */
package com.garvoro.dd.Team.Presenter;

import android.content.Context;

import com.garvoro.dd.Team.Contract.DetailContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TeamDetailPresenter implements DetailContract.IDetailPresenter {

    /**
     * Used only to reach the ApiRetrofit instance for each request.
     */
    private Context context;

    /**
     * Receives every outcome, always on the main thread because of the observeOn calls below.
     */
    private DetailContract.IDetailView detailView;

    /**
     * One handle per request kind, written in onSubscribe and disposed in onError or onComplete;
     * each field holds the handle of the latest call of that kind.
     */
    private Disposable detailDisposable, onlineDisposable, offlineDisposable, deleteDisposable;

    /**
     * Only stores both references; no request starts until one of the get methods is called.
     */
    public TeamDetailPresenter(Context context, DetailContract.IDetailView detailView){

        this.context = context;
        this.detailView = detailView;

    }

    @Override
    public void getData(RequestBody body){

        // Subscribing starts the HTTP call; subscribeOn moves it off the main thread, and
        // observeOn brings onNext, onError and onComplete back to it.
        ApiRetrofit.getInstance(context).getGccApiServer()
                .teamDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        detailDisposable = d;

                    }

                    @Override
                    public void onNext(Object o) {

                        // The observer is raw, so the reply arrives as Object and is cast to the
                        // detail result type; a reply of another runtime type would throw
                        // ClassCastException here.
                        BaseResultModel<TeamModel> model = (BaseResultModel<TeamModel>) o;

                        handleResponse(model);

                    }

                    private void handleResponse(BaseResultModel<TeamModel> model){

                        LogUtil.v("aria", "请求成功!");

                        // Only "000" passes; for example, a code of "001" takes the else branch
                        // and shows getMsg through onFaild.
                        if (model.getCode().equals("000"))
                        {
                            // A success with no payload is only logged and the view gets no
                            // callback, so the view must not wait on one in that case.
                            if (model.getResponse() != null)
                            {

                                detailView.onSuccessful(model.getResponse());

                            }
                            else
                            {

                                LogUtil.v("aria", "当前数据为空");

                            }
                        }
                        else
                        {
                            detailView.onFaild(model.getMsg());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // Network or parsing errors end here instead of in onNext, so the view
                        // gets the fixed failure text rather than a server message.
                        detailView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        // Releases this request's subscription once the stream has failed;
                        // onComplete below does the same on success.
                        detailDisposable.dispose();

                    }

                    @Override
                    public void onComplete() {

                        detailDisposable.dispose();

                    }
                });

    }

    @Override
    public void getOnline(RequestBody body) {

        ApiRetrofit.getInstance(context).getGccApiServer()
                .teamOnline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        onlineDisposable = d;

                    }

                    @Override
                    public void onNext(Object o) {

                        // The online, offline and delete replies are read as an untyped
                        // BaseResultModel because only the code and message are used.
                        BaseResultModel model = (BaseResultModel) o;

                        handleResponse(model);

                    }

                    private void handleResponse(BaseResultModel model){

                        LogUtil.v("aria", "请求成功!");

                        if (model.getCode().equals("000"))
                        {
                            // No payload is passed; getOnlineRes only signals that the server
                            // answered with "000".
                            detailView.getOnlineRes();

                        }
                        else
                        {
                            detailView.onFaild(model.getMsg());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        detailView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        onlineDisposable.dispose();

                    }

                    @Override
                    public void onComplete() {

                        onlineDisposable.dispose();

                    }
                });

    }

    @Override
    public void getOffline(RequestBody body) {

        ApiRetrofit.getInstance(context).getGccApiServer()
                .teamOffline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        offlineDisposable = d;

                    }

                    @Override
                    public void onNext(Object o) {

                        BaseResultModel model = (BaseResultModel) o;

                        handleResponse(model);

                    }

                    private void handleResponse(BaseResultModel model){

                        LogUtil.v("aria", "请求成功!");

                        if (model.getCode().equals("000"))
                        {
                            // As with online, only the success signal reaches the view and the
                            // response body is ignored.
                            detailView.getOfflineRes();

                        }
                        else
                        {
                            detailView.onFaild(model.getMsg());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        detailView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        offlineDisposable.dispose();

                    }

                    @Override
                    public void onComplete() {

                        offlineDisposable.dispose();

                    }
                });

    }

    @Override
    public void getDelete(RequestBody body) {

        ApiRetrofit.getInstance(context).getGccApiServer()
                .teamDelete(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        deleteDisposable = d;

                    }

                    @Override
                    public void onNext(Object o) {

                        BaseResultModel model = (BaseResultModel) o;

                        handleResponse(model);

                    }

                    private void handleResponse(BaseResultModel model){

                        LogUtil.v("aria", "请求成功!");

                        if (model.getCode().equals("000"))
                        {
                            // Delete success is likewise reported without data, so the view must
                            // decide what to refresh or close itself.
                            detailView.getDeleteRes();

                        }
                        else
                        {
                            detailView.onFaild(model.getMsg());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        detailView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        deleteDisposable.dispose();

                    }

                    @Override
                    public void onComplete() {

                        deleteDisposable.dispose();

                    }
                });

    }

}
