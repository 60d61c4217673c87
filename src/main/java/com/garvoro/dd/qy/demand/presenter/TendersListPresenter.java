/*
 * Serves a tender list view with three list requests (tendering companies, the Dg list and the Pm
 * list) and one action, pleaseService. All four run on the IO scheduler and answer on the main
 * thread. Outcomes reach the view through showTip with the server code, except successful list
 * loads, which go to showList. Only the Dg list turns a null or empty response into a tip instead
 * of calling showList. Network errors go to onFaild in three methods, while the company list only
 * logs and shows a toast. The context is kept for ApiRetrofit and for the operation_fail string
 * resource.
 */
package com.garvoro.dd.qy.demand.presenter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.qy.demand.contract.TendersListContract;
import com.garvoro.dd.qy.demand.model.DgListModel;
import com.garvoro.dd.qy.demand.model.PmListModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class TendersListPresenter implements TendersListContract.TendersListPresenter {

    /**
     * Read for ApiRetrofit.getInstance and for getResources when building the failure tips.
     */
    private Context context;
    private TendersListContract.TendersListView view;


    public TendersListPresenter(Context context, TendersListContract.TendersListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getTendersCompanyList(RequestBody requestBody) {
        // The Disposable handed to onSubscribe is dropped here and in every method below, so none
        // of these requests can be cancelled from this presenter.
        ApiRetrofit.getInstance(context).getServer().getTenderCompanysList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The generic cast is unchecked, so a mismatched element type would only
                        // fail where the view reads the list items.
                        BaseResultModel<List<TendersCompanyModel>> baseResultModel = (BaseResultModel<List<TendersCompanyModel>>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("error", "请求失败" + e.toString());
                        // Unlike the other three requests in this class, a network failure here
                        // does not call onFaild.
                        ToastUtil.tip("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<TendersCompanyModel>> baseResultModel) {
                        // getCode is called directly, so a null code would throw. The tip receives
                        // the code, which is always "100" in this branch.
                        if (baseResultModel.getCode().equals("100")) {
                            view.showTip(context.getResources()
                                    .getString(R.string.operation_fail), baseResultModel.getCode());
                        } else {
                            // A null or empty list is forwarded unchanged, unlike in
                            // getTendersDgList.
                            view.showList(baseResultModel.getResponse());
                        }
                    }
                });

    }

    @Override
    public void getTendersDgList(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getTenderDgsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResultModel<List<DgListModel>> baseResultModel = (BaseResultModel<List<DgListModel>>) value;
                        handleResult(baseResultModel);
                    }

                    // Errors from this request are passed to the view through onFaild.
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<DgListModel>> baseResultModel) {
                        // There are three outcomes. "100" gives the operation_fail tip. Any other
                        // code with a null or empty list gives the empty-data tip with that code:
                        // for example, code "200" with a list of size 0 calls showTip with "200".
                        // Otherwise showList runs.
                        if (baseResultModel.getCode().equals("100")) {
                            view.showTip(context.getResources()
                                    .getString(R.string.operation_fail), baseResultModel.getCode());
                        } else if(baseResultModel.getResponse() == null || baseResultModel.getResponse().size() == 0){
                            view.showTip("数据为空",baseResultModel.getCode());
                        }else{
                            view.showList(baseResultModel.getResponse());
                        }
                    }

                });
    }

    @Override
    public void getPmList(RequestBody requestBody) {
        ApiRetrofit.getInstance(context).getServer().getPmList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The generic cast is unchecked, as in the other list requests.
                        BaseResultModel<List<PmListModel>> baseResultModel = (BaseResultModel<List<PmListModel>>) value;
                        handleResult(baseResultModel);
                    }

                    // As in getTendersDgList, errors from this request go to onFaild.
                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<List<PmListModel>> baseResultModel) {
                        // Uses "100".equals and a literal message instead of the operation_fail
                        // resource, so a null code counts as success here.
                        if ("100".equals(baseResultModel.getCode())) {
                            view.showTip("操作失败", baseResultModel.getCode());
                        } else {
                            view.showList(baseResultModel.getResponse());
                        }
                    }
                });


    }

    @Override
    public void pleaseService(String param, RequestBody requestBody) {
        // The caller chooses param, which is passed to the server together with the body.
        ApiRetrofit.getInstance(context).getServer().pleaseService(param, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The response is typed as String, but only the code and message are read
                        // below.
                        BaseResultModel<String> baseResultModel = (BaseResultModel<String>) value;
                        handleResult(baseResultModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFaild("请求失败" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(BaseResultModel<String> baseResultModel) {
                        // Both branches call showTip, so the view can tell success from failure
                        // only by the code passed along, "100" versus any other value.
                        if (baseResultModel.getCode().equals("100")) {
                            view.showTip(context.getResources()
                                    .getString(R.string.operation_fail), baseResultModel.getCode());
                        } else {
                            // A success may carry no response (the invitations answer with none).
                            // On success the server's own message is shown as the tip, together
                            // with its code.
                            view.showTip(baseResultModel.getMsg(), baseResultModel.getCode());
                        }
                    }

                });
    }


}
