/*
 * Shows a worker's orders in a pull-to-refresh XRecyclerView whose header holds a scrolling
 * message bar and order-type tags. It builds JSON request bodies for a presenter, which answers
 * through the view callbacks here. onRefresh, onLoadMore and tag filtering share the paging state
 * in pageNum and isFiltered. Adapter callbacks store the chosen order id or phone in fields before
 * a confirm window or permission prompt reads them. Accept and reject results reload the list and
 * send a local broadcast, which this fragment also receives to refresh, or to append marquee
 * messages.
 */
package com.garvoro.dd.bdb.Fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.RushOrderAdapter;
import com.garvoro.dd.bdb.Contract.WorkerMainContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.WorkerMainPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.wz.Util.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkerMainFragment extends Fragment implements XRecyclerView.LoadingListener, WorkerMainContract.IWorkMView {

    @BindView(R.id.xv_list)
    XRecyclerView mXvList;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so mXvList is only
     * valid between those two calls.
     */
    Unbinder unbinder;
    private View headerView;

    private WorkerMainPresenter presenter;

    private PreferenceOpenHelper prefs;

    /**
     * Passed to the adapter in initList and afterwards only changed in place with clear and
     * addAll, each followed by notifyDataSetChanged.
     */
    private List<ServiceOrderModel> orders = new ArrayList<>();
    private RushOrderAdapter orderAdapter;

    private RequestBody requestBody;
    private TagTextView tagLayout;

    /**
     * 1-based page index: onRefresh resets it to 1 and onLoadMore increments it before requesting,
     * so the first load-more after a refresh asks for page 2.
     */
    private int pageNum;
    /**
     * True once a tag other than the first is chosen; while true onLoadMore returns at once
     * because the type request has no paging. Only onRefresh clears it.
     */
    private boolean isFiltered;
    /**
     * Written by the adapter's phone and SMS callbacks and read later by the dial or SMS dialog,
     * possibly after a permission prompt.
     */
    private String targetPhone;
    /**
     * Written by the accept and cancel callbacks and read when the user confirms in the
     * corresponding window.
     */
    private String currentOrderId;

    /**
     * Cleared by onPause and when hidden, set by onResume and when shown; it gates the
     * refreshOrder broadcast so a hidden fragment does not reload.
     */
    private boolean isFrontVisible = true;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter broadcastFilter;
    private BroadcastReceiver orderReceiver;
    private List<DictModel> dictList = new ArrayList<>();
    /**
     * Number of orders asked for per page in every paged list request.
     */
    private int pageSize = 5;

    private MarqueeTextView marqueeView;
    /**
     * Up to five marquee messages, oldest first, persisted as JSON under the msg preference so
     * initList can restore them.
     */
    private List<String> messages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content container only supplies layout parameters; attachToRoot is false, so the
        // returned view is attached by the fragment host.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_worker_main, (ViewGroup) getActivity().findViewById(R.id.id_content), false);

        // Binding must come before initList, which configures mXvList.
        unbinder = ButterKnife.bind(this, view);

        presenter = new WorkerMainPresenter(MainApp.getContext(), this, this);
        // prefs must exist before initList, which reads the stored messages from it.
        prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");

        initList();

        requestOrderTypes();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        broadcastManager = LocalBroadcastManager.getInstance(MainApp.getContext());
        broadcastFilter = new IntentFilter();
        // The same action string is used by sendRefreshBroadcast, so this fragment also receives
        // the broadcasts it sends itself.
        broadcastFilter.addAction("android.intent.action.CART_BROADCAST");
        orderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // refreshOrder reloads only while the fragment is visible, whereas newMessage is
                // handled regardless of visibility; other receiver values such as
                // workerRefreshOrder are ignored.
                if(isFrontVisible && intent.getStringExtra("receiver").equals("refreshOrder")){
                    onRefresh();
                    requestOrderTypes();
                } else if(intent.getStringExtra("receiver").equals("newMessage")){
                    String msg = intent.getStringExtra("data");
                    addMessage(msg);
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy.
        broadcastManager.registerReceiver(orderReceiver, broadcastFilter);
    }

    /**
     * Keeps a sliding window of five: with five stored, index 0 is dropped before appending, so
     * [a,b,c,d,e] plus f becomes [b,c,d,e,f]. The whole list is then pushed to the marquee again
     * and saved to prefs.
     */
    private void addMessage(String msg){
        if(messages.size() < 5){
            messages.add(msg);
        } else {
            messages.remove(0);
            messages.add(msg);
        }

        marqueeView.setTextArraysAndClickListener(messages, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, R.color.app_main2);

        prefs.putString("msg", new Gson().toJson(messages));
    }

    private void initList() {
        // Inflated without a parent and added as a list header, so the tags and marquee scroll
        // together with the orders.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_worker_main, null);
        tagLayout = (TagTextView) headerView.findViewById(R.id.tag_layout);

        marqueeView = (MarqueeTextView) headerView.findViewById(R.id.marqueeTv);

        // Saved messages replace the list wholesale; the default greeting is only added when
        // nothing has been saved yet.
        String msgJson =  prefs.getString("msg", null);
        if(msgJson != null){
            messages = new Gson().fromJson(msgJson, new TypeToken<List<String>>(){}.getType());
        } else {
            messages.add("电管家，为您提供一站式的电工服务！");
        }


        marqueeView.setTextArraysAndClickListener(messages, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, R.color.app_main2);

        mXvList.addHeaderView(headerView);
        mXvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new RushOrderAdapter(MainApp.getContext(), R.layout.item_wait_order, orders, headerView);
        orderAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // MenuActivity picks which screen to show from the tag extra; the clicked order's
                // id is passed along with it.
                Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "worker_order_detail");
                intent.putExtra("orderid", orders.get(position).getOrdersid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        orderAdapter.setGetBack(new RushOrderAdapter.GetOrderListener() {
            @Override
            public void getOrder(String id, int type) {
                // The id goes into a field because the confirm window's callback reads it later;
                // type 0 selects the accept-assignment path in showAcceptDialog, any other value
                // the grab path.
                currentOrderId = id;
                showAcceptDialog(type);
            }
        });
        orderAdapter.setSmsBack(new RushOrderAdapter.SmsBackListener() {
            @Override
            public void callSmsBack(String phone) {
                targetPhone = phone;
                // Below API 23 permissions are granted at install, so the dialog opens directly.
                // Otherwise a missing SEND_SMS is requested with code 234, and the answer comes
                // back in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(MainApp.getContext(),
                            Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.SEND_SMS}, 234);
                    } else {
                        showSmsDialog();
                    }
                } else {
                    showSmsDialog();
                }
            }
        });
        orderAdapter.setTelBack(new RushOrderAdapter.PhoneBackListener() {
            @Override
            public void callPhoneBack(String phone) {
                targetPhone = phone;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(MainApp.getContext(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 233 marks the phone permission in
                        // onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 233);
                    } else {
                        showCallDialog();
                    }
                } else {
                    showCallDialog();
                }
            }
        });
        orderAdapter.setCancelBack(new RushOrderAdapter.CancelListener() {
            @Override
            public void cancel(String id) {
                currentOrderId = id;
                showCancelDialog();
            }
        });
        mXvList.setAdapter(orderAdapter);
        // Pull and load-more gestures call back into onRefresh and onLoadMore through this
        // LoadingListener; refresh() below starts the first pull-refresh.
        mXvList.setPullRefreshEnabled(true);
        mXvList.setLoadingMoreEnabled(true);
        mXvList.setLoadingListener(this);
        mXvList.refresh();
    }

    /**
     * Asks the presenter for per-type order counts for the stored userId. The answer arrives in
     * onTypesResult, which rebuilds the tags.
     */
    private void requestOrderTypes(){
        Map<String, String> params = new HashMap<>();
        params.put("service_userid", prefs.getString("userId", ""));
        String data = new Gson().toJson(params);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        presenter.getOrdersType(requestBody);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged covers show and hide transactions that do not pause the fragment;
        // becoming visible again reloads both the list and the tag counts.
        if(hidden){
            isFrontVisible = false;
        } else {
            isFrontVisible = true;
            onRefresh();
            requestOrderTypes();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning from the order detail screen shows current
        // data.
        onRefresh();
        LogUtil.v("aria", "onResume");
        isFrontVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.v("aria", "onPause");
        isFrontVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind mXvList is null, which is why LoadComplete and getOrdersList check it
        // before use.
        unbinder.unbind();
        LogUtil.v("aria", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(orderReceiver);
    }

    @Override
    public void onSuccessful(List<ServiceOrderModel> orders) {

    }

    @Override
    public void onFaild(String msg) {
        LogUtil.v("aria", msg);
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (mXvList != null) {
            if (!isLoadMore) {
                mXvList.refreshComplete();
            } else {
                mXvList.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and leaves filter mode, so after a type filter the full paged list
        // comes back. Results reach getOrdersList with isLoadMore false, which clears orders
        // first.
        pageNum = 1;
        isFiltered = false;
        Map<String, String> params = new HashMap<>();
        params.put("service_userid", prefs.getString("userId", ""));
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        String data = new Gson().toJson(params);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        presenter.getOrderList(requestBody, false);
        // Tag counts are reloaded along with every list refresh.
        requestOrderTypes();
    }

    @Override
    public void onLoadMore() {
        // Filtered results are one unpaged list, so the spinner is stopped without a request and
        // pageNum is left unchanged.
        if (isFiltered) {
            mXvList.loadMoreComplete();
            return;
        }
        // Incremented before the request: after a refresh, pageNum goes from 1 to 2 for the first
        // load-more.
        pageNum++;
        Map<String, String> params = new HashMap<>();
        params.put("service_userid", prefs.getString("userId", ""));
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        String data = new Gson().toJson(params);

        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        presenter.getOrderList(requestBody, true);

        requestOrderTypes();
    }

    @Override
    public void onOrderResult(String res) {
        CommonUtil.showToast(MainApp.getContext(), "抢单成功！");
        onRefresh();

        // workerRefreshOrder is ignored by this fragment's own receiver, so the list is not
        // reloaded a second time here.
        sendRefreshBroadcast("workerRefreshOrder");
    }

    @Override
    public void getOrdersList(List<ServiceOrderModel> list, boolean isLoadMore) {
        // A refresh clears before adding, while a load-more appends. A null or empty page marks
        // the list as having no more data, and the adapter is notified in both cases so a cleared
        // list redraws empty.
        if (!isLoadMore) {
            orders.clear();
        }
        if(list == null || list.size() == 0){
            if(mXvList != null) {
                mXvList.setNoMore(true);
            }
        } else {
            orders.addAll(list);
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTypesResult(List<DictModel> list) {
        // dictList is refilled in place because the tag click listener looks entries up by the
        // clicked tag's index, so tag order must match dictList order.
        dictList.clear();
        dictList.addAll(list);
        List<String> tags = new ArrayList<>();
        if(dictList == null || dictList.size() == 0){
            return ;
        }
        for (DictModel m : dictList) {
            // Each tag shows the type name, a space, then the count from getZs followed by a
            // suffix.
            tags.add(m.getDict() + " " + m.getZs() + "单");
        }
        tagLayout.setTags(tags);
        tagLayout.setTagClickListener(new TagTextView.ITagClickListener() {
            @Override
            public void onTagClick(int i, TextView tag, TextView tags) {
                // Leaves only the clicked tag selected and deselects all the others.
                for (int j = 0; j < tagLayout.getChildCount(); j++) {
                    tagLayout.getChildAt(j).setSelected(false);
                    if (j == i) {
                        tagLayout.getChildAt(j).setSelected(true);
                    }
                }
                // Index 0 acts as the unfiltered view and reloads the full paged list; any other
                // index filters by that entry's problem type.
                if(i == 0){
                    onRefresh();
                } else {
                    loadOrdersByType(dictList.get(i));
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Selection is reset to the first tag each time the tags are rebuilt.
        tagLayout.getChildAt(0).setSelected(true);
    }

    private void loadOrdersByType(DictModel model){
        // A null problem type is sent as empty text so the JSON always carries the key. isFiltered
        // is set before the request, so a load-more during it already stops.
        String problemType = model.getProblem_type() != null ? model.getProblem_type() : "";
        isFiltered = true;
        Map<String, String> params = new HashMap<>();
        params.put("service_userid", prefs.getString("userId", ""));
        params.put("problem_type", problemType);
        String data = new Gson().toJson(params);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        presenter.switchOrdersType(requestBody);
    }

    @Override
    public void switchTypesResult(List<ServiceOrderModel> list) {
        orders.clear();
        orders.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmployRes(String res) {
        CommonUtil.showToast(MainApp.getContext(), "接单成功！");
        onRefresh();
        requestOrderTypes();
        // This fragment also receives refreshOrder, so while it is visible the broadcast triggers
        // one more onRefresh on top of the one above.
        sendRefreshBroadcast("refreshOrder");
    }

    @Override
    public void onRejectRes(String res) {
        CommonUtil.showToast(MainApp.getContext(), "拒绝成功！");
        onRefresh();
        requestOrderTypes();

        sendRefreshBroadcast("refreshOrder");
    }

    /**
     * Reports the visibility flag kept by onResume, onPause and onHiddenChanged.
     */
    public boolean isFront(){
        return isFrontVisible;
    }

    private void showCallDialog(){
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "拨打电话", targetPhone);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + targetPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        window.show();
    }

    private void showAcceptDialog(final int type){
        // type 0 picks the accept-assignment wording and request; any other value picks the
        // grab-order wording and request.
        String title = type == 0 ? "确定接单" : "确定抢单";
        String msg = type == 0 ? "是否确定接受指派？" : "是否确定接受此订单？";
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), title, msg);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // Both bodies carry the same ordersid and userid; only the presenter method
                // differs.
                if(type == 0){
                    Map<String, String> params = new HashMap<>();
                    params.put("ordersid", currentOrderId);
                    params.put("userid", prefs.getString("userId", ""));
                    String json = new Gson().toJson(params);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.onAcceptEmploy(body);
                }else {
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", prefs.getString("userId", ""));
                    params.put("ordersid", currentOrderId);
                    String json = new Gson().toJson(params);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.onAcceptOrder(body);
                }
            }
        });
        window.show();
    }

    private void showSmsDialog(){
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "发送信息", targetPhone);
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // smsto with ACTION_VIEW opens a messaging app addressed to the number; nothing is
                // sent automatically.
                Uri smsToUri = Uri.parse("smsto:" + targetPhone);
                Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                startActivity(intent);
            }
        });
        window.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match the adapter callbacks: 233 for CALL_PHONE, 234 for SEND_SMS. targetPhone
        // survives the prompt, so the dialog can open once the permission is granted.
        switch (requestCode) {
            case 233:
                // An empty grantResults array, as from a cancelled prompt, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria", "已开通电话权限");
                    showCallDialog();
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把电话权限禁用了,请手动在应用设置中开启!");
                }
                break;
            case 234:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria", "已开通短信权限");
                    showSmsDialog();
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把短信权限禁用了,请手动在应用设置中开启!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Uses the action the receiver registered in onActivityCreated; the receiver extra tells
     * listeners what to do.
     */
    private void sendRefreshBroadcast(String msg){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CART_BROADCAST");
        intent.putExtra("receiver", msg);
        LocalBroadcastManager receiver = LocalBroadcastManager.getInstance(MainApp.getContext());
        receiver.sendBroadcast(intent);
    }

    private void showCancelDialog(){
        final BaseChooseWindow window = new BaseChooseWindow(getActivity(), "取消订单", "确定要取消订单吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // The cancel request sends only the order id, unlike the accept requests, which
                // also send userid.
                Map<String, String> params = new HashMap<>();
                params.put("ordersid", currentOrderId);
                String data = new Gson().toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
                presenter.onRejectOrder(body);
            }
        });
        window.show();
    }
}
