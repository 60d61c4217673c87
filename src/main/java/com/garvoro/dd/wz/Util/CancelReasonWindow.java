/*
 * Popup for picking an order cancellation reason. On construction it requests the reason list on
 * an IO thread, then fills a single-choice list on the main thread. On confirm it passes the
 * chosen reason's dict id to the listener. selectedIndex starts at 0, so the first reason is
 * preselected, and confirm reports it if the user taps nothing. A failed request or a code other
 * than "000" shows a toast and leaves the list empty.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Adapter.CancelReasonAdapter;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonWindow extends BaseWindow {

    public CancelReasonWindow(Context context) {
        super(context, R.layout.wz_cancel_order_window);
        initView();
        // Must run after initView, because showReasons writes to listView.
        loadReasons();
    }

    private void initView() {
        TextView tv_cancel = parent.findViewById(R.id.tv_cancel);
        TextView tv_sure = parent.findViewById(R.id.tv_sure);
        listView = parent.findViewById(R.id.list_type);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 原因列表未加载成功时不回调
                if (listener != null && selectedIndex < reasons.size()) {
                    listener.callBack(reasons.get(selectedIndex).getDictid());
                }
                // The window closes on confirm whether or not a reason was reported.
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Index of the highlighted row in reasons. It stays 0 until a row is tapped, so with an empty
     * list the size check fails (0 < 0 is false) and no callback fires.
     */
    private int selectedIndex = 0;
    private ListView listView;
    private CancelReasonAdapter adapter;
    /**
     * Starts empty so that the confirm handler's size check holds before the response arrives;
     * showReasons appends to it.
     */
    private List<DictModel> reasons = new ArrayList<>();
    /**
     * Kept so that the subscription can be disposed when the stream errors or completes.
     */
    private Disposable disposable;

    /**
     * 请求取消订单原因列表
     */
    private void loadReasons() {
        ApiRetrofit.getInstance(MainApp.getContext()).getServer().deleteOrderReason()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so each emission is cast to the result type this
                        // request is expected to produce.
                        BaseResultModel<List<DictModel>> baseResultModel = (BaseResultModel<List<DictModel>>) o;
                        handleResult(baseResultModel);
                    }

                    public void handleResult(BaseResultModel<List<DictModel>> model) {
                        // "000" marks success; a success with a null response changes nothing.
                        if (model.getCode().equals("000")) {
                            if (model.getResponse() != null) {
                                showReasons(model.getResponse());
                            }
                        } else {
                            CommonUtil.showToast(MainApp.getContext(), "请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria", e.toString());
                        disposable.dispose();
                        CommonUtil.showToast(MainApp.getContext(), "请求失败");
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }

    /**
     * Appends the response to reasons and builds the adapter over that same list, so adapter rows
     * line up with the indices used on confirm. The current selectedIndex is pushed into the
     * adapter so that row 0 shows as selected from the start.
     */
    private void showReasons(List<DictModel> response) {
        listView.setVisibility(View.VISIBLE);
        reasons.addAll(response);
        adapter = new CancelReasonAdapter(MainApp.getContext(), reasons, R.layout.item_worker_type);
        adapter.setSelectedPosition(selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the highlight, and the callback waits for the confirm button;
                // notifyDataSetInvalidated redraws the rows so the old highlight clears.
                selectedIndex = position;
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetInvalidated();
            }
        });
    }

    private TypeBackListener listener;

    public void setListener(TypeBackListener listener) {
        this.listener = listener;
    }

    public interface TypeBackListener {
        public void callBack(String type);
    }
}
