/*
 * Loads a list of teams and a list of type entries (DictModel) and passes both to the teams view.
 * Both methods post the given body through ApiRetrofit on the io scheduler and deliver results on
 * the main thread. A "000" code forwards the payload, any other code is shown only as a toast, and
 * a request error calls onFaild with a fixed text. The list request hands back the isLoadMore flag
 * it was given so the view can tell which load ended.
 */
package com.garvoro.dd.Team.Presenter;

import android.content.Context;

import com.garvoro.dd.Team.Contract.TeamsContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class TeamsPresenter implements TeamsContract.ITeamsPresenter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * Receives list data, type entries, completion and failure callbacks, all on the main thread.
     */
    private TeamsContract.ITeamsView teamsView;

    /**
     * Handle of the latest type request, shared by every getTypeList call; getList keeps its
     * handle inside its own observer instead.
     */
    private Disposable typeDisposable;

    public TeamsPresenter(Context context, TeamsContract.ITeamsView teamsView){

        this.context = context;
        this.teamsView = teamsView;

    }

    /**
     * isLoadMore is captured and handed back unchanged to getData and LoadComplete, so the view knows
     * which kind of load ended.
     */
    @Override
    public void getList(RequestBody body, final boolean isLoadMore){

        ApiRetrofit.getInstance(context).getGccApiServer()
                .teamListByProvider(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Per-subscription handle, so overlapping list requests each dispose their own
                    // subscription.
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {

                        self = d;

                    }

                    @Override
                    public void onNext(Object o) {

                        // Unchecked cast from the raw observer's Object; a reply of another type
                        // would throw ClassCastException here.
                        BaseResultModel<List<TeamModel>> model = (BaseResultModel<List<TeamModel>>) o;

                        handleList(model);

                    }

                    private void handleList(BaseResultModel<List<TeamModel>> model){

                        LogUtil.v("aria", "请求成功!");

                        if (model.getCode().equals("000"))
                        {
                            // The payload goes to the view without a null check, so a "000" reply
                            // with no response passes null.
                            teamsView.getData(model.getResponse(), isLoadMore);

                        }
                        else
                        {
                            // On a non-"000" code the view gets neither getData nor onFaild; the
                            // user sees only a toast with the server message.
                            CommonUtil.showToast(context, model.getMsg());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // The error path never calls LoadComplete, so the view learns that the
                        // load ended only through onFaild.
                        teamsView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        self.dispose();

                    }

                    @Override
                    public void onComplete() {

                        // onComplete follows onNext, so the view already has the data from getData
                        // when LoadComplete arrives.
                        teamsView.LoadComplete(isLoadMore);
                        self.dispose();

                    }
                });

    }

    @Override
    public void getTypeList(RequestBody body){

        ApiRetrofit.getInstance(context).getGccApiServer()
                .teamCntByLeaseType(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        typeDisposable = d;

                    }

                    @Override
                    public void onNext(Object o) {

                        BaseResultModel<List<DictModel>> model = (BaseResultModel<List<DictModel>>) o;

                        handleType(model);

                    }

                    private void handleType(BaseResultModel<List<DictModel>> model){

                        LogUtil.v("aria", "请求成功!");

                        if (model.getCode().equals("000"))
                        {
                            // Forwards the type entries without a null check; a non-"000" code is
                            // shown only as a toast.
                            teamsView.getTypeRes(model.getResponse());

                        }
                        else
                        {
                            CommonUtil.showToast(context, model.getMsg());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        teamsView.onFaild("请求失败");
                        LogUtil.v("aria", e.toString());
                        typeDisposable.dispose();

                    }

                    @Override
                    public void onComplete() {

                        typeDisposable.dispose();

                    }
                });

    }

}
