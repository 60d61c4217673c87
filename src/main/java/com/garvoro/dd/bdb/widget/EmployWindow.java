/*
 * Confirmation dialog for hiring: it shows a title and, on confirm, sends the user and order ids
 * to WorkerInfoPresenter as a JSON body. The presenter answers through the WorkerInfoContract view
 * methods. Only onEmployResult and onFaild act here: the first notifies the listener and closes
 * the dialog, and the second shows a toast while the dialog stays open. The remaining contract
 * methods are empty because this dialog issues no other request.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Contract.WorkerInfoContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.WorkerInfoPresenter;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>文件描述：雇用确认弹出框<p>
 */

public class EmployWindow extends BaseWindow implements WorkerInfoContract.IWorkerInfoView {

    private WorkerInfoPresenter presenter;

    private TypeBackListener listener;
    private String title;
    private String orderId;
    private String userId;

    /**
     * Fields are set before initWindowViews because it shows title and binds the sure button that posts
     * userId and orderId.
     */
    public EmployWindow(Context context, String title,String orderId,String userId) {
        super(context, R.layout.window_is_employ, false, Gravity.CENTER);
        this.title = title;
        this.orderId = orderId;
        this.userId = userId;
        // The presenter gets the application context, not the window's context, and this window as
        // the view that receives its callbacks.
        presenter = new WorkerInfoPresenter(MainApp.getContext(),this);
        initWindowViews();
    }

    private void initWindowViews() {

        TextView sure = (TextView) parent.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) parent.findViewById(R.id.tv_cancel);

        TextView winTitle = (TextView) parent.findViewById(R.id.win_title);
        winTitle.setText(title);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds {"userid": ..., "ordersid": ...} and posts it as UTF-8 JSON. The result
                // arrives later in onEmployResult or onFaild.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("ordersid",orderId);
                String strJson = new Gson().toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
                presenter.onEmploy(body);
            }
        });
    }


    @Override
    public void onSuccessful(EngineerModel model) {

    }

    @Override
    public void onFaild(String result) {
        CommonUtil.showToast(MainApp.getContext(),"请求失败");
    }

    @Override
    public void LoadComplete(boolean isOk) {

    }


    @Override
    public void getCommentList(List<CommentModel> data, boolean isMore) {

    }

    @Override
    public void onEmployResult(ServiceOrderModel model) {

        // The listener is optional; the dialog closes whether or not one was set.
        if(listener !=null){

            listener.callBack("雇用信息已发送，请等待回应.......");
        }

        dismiss();
    }

    /**
     * Methods 回调监听
     */
    public void setListener(TypeBackListener listener){

        this.listener = listener;
    }

    @Override
    public void sureSuccessResult() {
    }

    @Override
    public void showEvalutionList(List<TenderEvalutionModel> data, boolean isMore) {

    }

    /**
     * Receives the status message shown after a successful hire request.
     */
    public interface TypeBackListener{

        void callBack(String content);
    }
}
