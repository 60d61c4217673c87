/*
 * Sends two requests through the shared Retrofit server, one to change the user's role and one to
 * fetch worker data, and passes each parsed result to the view. Each request runs on the IO
 * scheduler and is observed on the Android main thread, so handleRoleResponse and handleResponse
 * reach the view on the UI thread. Each observer stores its Disposable in its own field and
 * disposes it when the stream ends by error or completion. A second call of the same kind made
 * before the first finishes overwrites that field, so only the latest handle is kept.
 */
package com.garvoro.dd.bdb.Presenter;

import android.content.Context;

import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.MyCharacterContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class MyCharacterPresenter implements MyCharacterContract.IChaPresenter {
    private Context                  context;
    private MyCharacterContract.IChaView view;

    /**
     * Each field holds the Disposable of the latest request of its kind. RxJava calls onSubscribe
     * before any other callback, so the field is set by the time onError or onComplete disposes
     * it.
     */
    private Disposable roleSubscription;
    private Disposable typeSubscription;

    public MyCharacterPresenter(Context context, MyCharacterContract.IChaView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void changeRole(RequestBody body) {
        // The Retrofit observable is cold: nothing is sent until subscribe below, and the caller's
        // body is passed through unchanged.
        Observable<BaseResultModel<UserModel>> observable = ApiRetrofit.getInstance(context)
                                                                       .getServer()
                                                                       .changeRole(body);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<BaseResultModel<UserModel>>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          roleSubscription = d;

                      }

                      @Override
                      public void onNext(BaseResultModel<UserModel> responseBody) {
                          handleRoleResponse(responseBody);
                      }

                      @Override
                      public void onError(Throwable e) {
                          LogUtil.e("aria", e.toString());
                          // A transport or parse failure has no parsed body, so the view receives
                          // a fixed failure text instead of a server msg.
                          view.onFaild("请求失败");
                          roleSubscription.dispose();
                      }

                      @Override
                      public void onComplete() {
                          roleSubscription.dispose();
                      }
                  });
    }

    /**
     * Branches on the server's code string. With "000" and a non-null payload it calls
     * onSuccessful; with "000" and a null payload it only logs, so the view gets no callback. With
     * "11006" it calls needAuth alone, with no log and no toast. Any other code shows the server's
     * msg as a toast.
     */
    private void handleRoleResponse(BaseResultModel<UserModel> model) {
        if (model.getCode().equals("000")) {
            if (model.getResponse() != null) {
                LogUtil.v("aria", model.toString());
                view.onSuccessful(model.getResponse());
            } else {
                LogUtil.v("aria", "当前数据为空");
            }
        } else if (model.getCode().equals("11006")) {
            // the server requires authentication first
            view.needAuth();
        } else {
            CommonUtil.showToast(context, model.getMsg());
        }
    }

    @Override
    public void getUserType(RequestBody body) {
        // Uses the same pipeline as changeRole but calls getWorkerInfo, whose payload is an
        // EngineerModel. Errors are logged at verbose level.
        Observable<BaseResultModel<EngineerModel>> observable = ApiRetrofit.getInstance(context)
                                                                           .getServer()
                                                                           .getWorkerInfo(body);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<BaseResultModel<EngineerModel>>() {
                      @Override
                      public void onSubscribe(Disposable disposable) {
                          typeSubscription = disposable;
                      }

                      @Override
                      public void onNext(BaseResultModel<EngineerModel> responseBody) {
                          handleResponse(responseBody);
                      }

                      @Override
                      public void onError(Throwable o) {
                          view.onFaild("请求失败");
                          LogUtil.v("aria", o.toString());
                          typeSubscription.dispose();
                      }

                      @Override
                      public void onComplete() {
                          typeSubscription.dispose();
                      }
                  });
    }

    /**
     * Unlike handleRoleResponse, a "000" reply goes to getTypeResult even when its payload is
     * null. Any other code shows the server msg as a toast.
     */
    public void handleResponse(BaseResultModel<EngineerModel> model) {
        if (model.getCode().equals("000")) {
            view.getTypeResult(model.getResponse());
        } else {
            CommonUtil.showToast(context, model.getMsg());
        }
    }
}
