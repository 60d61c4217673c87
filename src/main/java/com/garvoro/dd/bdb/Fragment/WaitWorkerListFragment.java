/*
 * Shows a paged, pull-to-refresh list of workers for one order and lets the user open a worker's
 * details, phone a worker, employ one, or cancel the order. The fragment acts as the view of
 * WaitWorkerPresenter. Refresh and load-more build JSON request bodies holding the order id and
 * page, and the presenter answers through getWorkList and LoadComplete. workerList is the list the
 * adapter was built with, so callbacks change it in place and then notify the adapter. Cancelling
 * first asks for confirmation; if the presenter reports failure, a cancel-reason dialog collects a
 * reason and a second cancel request is sent.
 */
package com.garvoro.dd.bdb.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.WaitWorkerAdapter;
import com.garvoro.dd.bdb.Contract.WaitWorkerContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.WaitWorkerPresenter;
import com.garvoro.dd.bdb.widget.EmployWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements XRecyclerView.LoadingListener so the list's pull and scroll-to-end gestures call
 * onRefresh and onLoadMore.
 */
public class WaitWorkerListFragment extends Fragment implements XRecyclerView.LoadingListener, WaitWorkerContract.IWaitView{
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView    mImgBack;
    @BindView(R.id.tv_title)
    TextView     mTvTitle;
    @BindView(R.id.tv_cancel_order)
    TextView     mTvCancelOrder;
    @BindView(R.id.ll_wait)
    LinearLayout mLlWait;
    /**
     * Current page. It is 0 until the first refresh sets it to 1, and each load-more raises it by
     * one.
     */
    private int pageNum;
    private int pageSize = 10;

    /**
     * Shared with the adapter by reference. It is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<EngineerModel> workerList = new ArrayList<>();
    private List<ServiceOrderModel> orderList = new ArrayList<>();
    private WaitWorkerAdapter adapter;

    private PreferenceOpenHelper prefHelper;
    /**
     * Read from the arguments in onCreateView and stays null if no arguments were set.
     */
    private String orderId;
    private String keyword = "";
    /**
     * Defaults to 0 when no arguments were supplied, which gives the finishing behaviour on back.
     */
    private int    type;
    /**
     * Set by the adapter's phone callback and read later by callPhone, possibly after a permission
     * prompt has come back.
     */
    private String phoneNumber;

    @BindView(R.id.xv_list)
    XRecyclerView mXvList;

    private WaitWorkerPresenter presenter;

    /**
     * orderId and type are passed through an arguments Bundle. type 1 makes
     * the back button pop the back stack; any other value finishes the activity.
     */
    public static WaitWorkerListFragment getInstance(String orderId, int type) {
        WaitWorkerListFragment fragment = new WaitWorkerListFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater, using the fl_menu container only for layout
        // parameters. attachToRoot is false because the caller adds the returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_wait_worker, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new WaitWorkerPresenter(MainApp.getContext(), this);
        // Arguments and presenter must be ready before initView, because its refresh call starts
        // the first request, which reads orderId and uses presenter.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            type = getArguments().getInt("type");
        }
        initView();
        initData();
        return view;
    }

    private void initView() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.near_worker));
        mLlWait.setVisibility(View.VISIBLE);
        mXvList.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.gray_line));
        mXvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WaitWorkerAdapter(MainApp.getContext(), R.layout.item_wait_worker, workerList, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, final int itemPosition) {
                // Replaces the content of fl_menu and adds the transaction to the back stack, so
                // Back returns to this list.
                WorkerInfoFragment fragment = WorkerInfoFragment.getInstance(0,workerList.get(itemPosition).getUserid(),orderId,null);
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                trans.replace(R.id.fl_menu, fragment).addToBackStack(null);
                trans.commit();
            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int itemPosition) {
                return false;
            }
        });
        adapter.setListener(new WaitWorkerAdapter.PhoneCallListener() {
            @Override
            public void callBack(String phone) {
                phoneNumber = phone;
                // From API 23, CALL_PHONE is a runtime permission. If it is not granted, a request
                // is made and callPhone runs from onRequestPermissionsResult instead of here.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0x00EB);
                    } else {
                        callPhone();
                    }
                } else {
                    callPhone();
                }
            }
        });
        adapter.setEmployListener(new WaitWorkerAdapter.EmployListener() {
            @Override
            public void employBack(String phone, String name) {
                // When the employ window reports back, its message is shown and the hosting
                // activity is finished.
                EmployWindow window = new EmployWindow(getActivity(),name,orderId,phone);
                window.setListener(new EmployWindow.TypeBackListener() {
                    @Override
                    public void callBack(String msg) {
                        CommonUtil.showToast(MainApp.getContext(),msg);
                        getActivity().finish();
                    }
                });
                window.show();
            }
        });
        mXvList.setAdapter(adapter);
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        // The listener is set before refresh so the initial refresh reaches onRefresh and loads
        // page 1.
        mXvList.setLoadingListener(this);
        mXvList.refresh();
    }

    private void callPhone() {
        // Shows a confirmation window. The dial intent opens with the number stored in phoneNumber
        // only when the user confirms.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(),"拨打电话",phoneNumber);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        window.show();
    }

    private void initData() {

    }

    @OnClick({R.id.img_back, R.id.tv_cancel_order})
    public void viewsOnClick(View view) {
        // Views are compared by identity with the bound fields. A click on any other view does
        // nothing.
        if (view == mImgBack) {
            if (type == 1){
                getFragmentManager().popBackStack();
            }else {
                getActivity().finish();
            }

        } else if (view == mTvCancelOrder){
            cancelOrder2();
        }
    }

    /**
     * On confirmation, sends a JSON object whose only key is ordersid. The outcome comes back
     * through cancelRes or onCancelFail.
     */
    private void cancelOrder2() {
        BaseChooseWindow cancelWindow = new BaseChooseWindow(getActivity(),"取消订单","确定要取消订单吗？");
        cancelWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Map<String,String> map = new HashMap<>();
                map.put("ordersid",orderId);
                String orderStr = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderStr);
                presenter.cancelOrder(body);
            }
        });
        cancelWindow.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Presenter callbacks that arrive later must check mXvList
        // for null, as getWorkList and LoadComplete do.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Restarts paging. With pageSize 10 the body holds ordersid, page_num "1" and page_size
        // "10"; the numbers go out as strings because the map holds strings. false tells the
        // presenter that the result replaces the list.
        pageNum = 1;
        Map<String,String> map = new HashMap<>();
        map.put("ordersid",orderId);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String orderStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderStr);
        presenter.getWorkerList(body,false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page, so the first load-more after a refresh requests page_num 2. true
        // makes getWorkList append the result.
        pageNum++;
        Map<String,String> map = new HashMap<>();
        map.put("ordersid",orderId);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        String orderStr = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderStr);
        presenter.getWorkerList(body,true);
    }

    @Override
    public void getWorkList(List<EngineerModel> list, boolean loadMore) {
        // A refresh replaces the list and a load-more appends to it. An empty page marks the end
        // of the data, even on a refresh, which leaves the list empty.
        if (!loadMore)  workerList.clear();
        if (list.size() == 0){
            if (null != mXvList) mXvList.setNoMore(true);
        } else {
            workerList.addAll(list);
        }
        // Runs in every case, including after a clear with no new rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessful(List<ServiceOrderModel> list) {

    }

    @Override
    public void onFaild(String message) {
        LogUtil.v("aria",message);
    }

    @Override
    public void LoadComplete(boolean loadmore) {
        // loadmore picks which indicator to stop, matching the flag that was passed to
        // getWorkerList.
        if (null != mXvList) {
            if (!loadmore){
                mXvList.refreshComplete();
            } else {
                mXvList.loadMoreComplete();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOrderChange(ServiceOrderModel order) {

    }

    @Override
    public void cancelRes(int code, String msg) {
        CommonUtil.showToast(MainApp.getContext(),msg);
        getActivity().finish();
    }

    @Override
    public void onCancelFail(String msg) {
        CommonUtil.showToast(MainApp.getContext(),msg);
        // When the plain cancel fails, a reason dialog opens; its callback sends a fuller cancel
        // through onCancelService.
        EditCancelReasonFragment fragment = EditCancelReasonFragment.newInstance(0);
        fragment.setWorkerTypeBack(new EditCancelReasonFragment.TypeBackListener() {
            @Override
            public void callBack(String str, String type) {
                // The map holds Object values, so Gson writes cancel_type 0 as a JSON number,
                // unlike the string values in the other requests. In this callback the parameter
                // type shadows the field, so cancel_reason gets the dialog's second argument and
                // cancel_remark its first.
                Map<String,Object> map = new HashMap<>();
                map.put("ordersid",orderId);
                map.put("cancel_type",0);
                map.put("cancel_reason",type);
                map.put("cancel_remark",str);
                String orderStr = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderStr);
                presenter.onCancelService(body);
            }
        });
        fragment.show(getFragmentManager(),"cancel");
    }

    @Override
    public void onEmployRes(ServiceOrderModel order) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used by the phone callback is handled. One permission was
        // requested, so grantResults[0] holds its result.
        switch (requestCode){
            case 0x00EB:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria","已开通电话权限");
                    callPhone();
                } else {
                    CommonUtil.showToast(MainApp.getContext(),"很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
                }
                break;
        }
    }
}
