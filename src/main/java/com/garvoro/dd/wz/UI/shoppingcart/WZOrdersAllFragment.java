/*
 * Shows one tab's paged, pull-to-refresh list of orders, filtered by an order status read from the
 * fragment arguments. onRefresh and onLoadMore each build a JSON body with page number, page size,
 * the user id from the "user" preferences and that status, and pass it to the presenter. Results
 * come back through getWZOrderResult and LoadComplete, which fill the shared orders list and stop
 * the matching spinner. Row taps and the two action buttons either open another screen or send a
 * status change or cancellation through the presenter. updateRes and any return to
 * onActivityResult with requestCode call refresh, so the list is reloaded from page 1.
 */
package com.garvoro.dd.wz.UI.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZActivityOfComment;
import com.garvoro.dd.wz.Activity.WZOrderDetailActivity;
import com.garvoro.dd.wz.Adapter.WZOrdersListAdapter;
import com.garvoro.dd.wz.Contract.WZOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZOrderListPresenter;
import com.garvoro.dd.wz.Util.CancelReasonWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the list's loading listener, so pull and scroll gestures arrive in onRefresh and
 * onLoadMore, and as the presenter's view, which receives results and completion signals.
 */
public class WZOrdersAllFragment extends Fragment implements XRecyclerView.LoadingListener, WZOrderListContract.WZOrderView {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * The adapter gets this list when it is built, and the list is never reassigned, only cleared
     * and filled in place. Positions passed to the click callbacks index straight into it.
     */
    private List<WZOrdersModel> orders = new ArrayList<>();
    private WZOrdersListAdapter adapter;
    /**
     * Stays null when the fragment has no arguments. Otherwise it is sent unchanged with every
     * page request.
     */
    private String orderStatus;
    /**
     * Used here only to supply the operator type for the confirm-receipt request.
     */
    private WZOrdersModel orderModel;
    private WZOrderListPresenter presenter;

    /**
     * Every screen this fragment starts for a result uses this one code, and onActivityResult
     * refreshes only when this code comes back.
     */
    private int requestCode = 111;
    /**
     * Built on the "user" preferences. The userId read from it falls back to an empty string.
     */
    PreferenceOpenHelper preferenceHelper;


    /**
     * The status is kept in the arguments, which survive a re-creation, and onRefresh sends it
     * unchanged as orders_status.
     */
    public static WZOrdersAllFragment getInstance(String orderStatus) {
        WZOrdersAllFragment fragment = new WZOrdersAllFragment();
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_fragment_orders_all, container, false);
        // Binding must happen before recyclerView is touched below. onDestroyView unbinds it
        // again, which is why later callbacks check recyclerView for null.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }

        orderModel = new WZOrdersModel();
        // The presenter, preferences and layout manager take the application context, not the
        // activity.
        presenter = new WZOrderListPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");

        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreProgressStyle(25);
        // Routes pull-to-refresh to onRefresh and scrolling to the end to onLoadMore.
        recyclerView.setLoadingListener(this);
        adapter = new WZOrdersListAdapter(MainApp.getContext(), R.layout.wz_fragment_orders_list_item, orders, null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object item, int postion) {
                Intent intent = new Intent(getActivity(), WZOrderDetailActivity.class);
                // CLEAR_TOP makes an existing detail activity in the task come to the top, with
                // the activities above it cleared, rather than stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("oid", orders.get(postion).getOrders_id());
                intent.putExtras(bundle);
                // Started for a result, so coming back from the detail screen reloads the list.
                startActivityForResult(intent, requestCode);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object item, int postion) {
                return false;
            }
        });
        adapter.setButton1ClickListener(new WZOrdersListAdapter.Button1ClickListener() {
            @Override
            public void onclick(final int position, int type) {
                // The type says which button-1 action the row currently shows, and each branch
                // handles one action.
                if (type == WZOrdersListAdapter.GO_PAY) {
                    PaymentWindow paymentWindow = new PaymentWindow(getActivity(), orders.get(position).getOrders_id(), "WZ_01");
                    paymentWindow.setButtonText("查看订单");
                    paymentWindow.setCallBack(new PaymentWindow.CommentBackListener() {
                        @Override
                        public void goComment(String oid) {
                            Intent intent = new Intent(MainApp.getContext(), WZOrderDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("oid", oid);
                            intent.putExtras(bundle);
                            // Started with startActivity, not for a result, so returning from this
                            // detail screen does not refresh the list.
                            startActivity(intent);
                        }
                    });
                    paymentWindow.show();

                } else if (type == WZOrdersListAdapter.ALARM_SELLER) {/*提醒发货*/
                    // Only shows a toast. No request is sent to the server.
                    CommonUtil.showToast(MainApp.getContext(), "已提醒商家发货");
                } else if (type == WZOrdersListAdapter.SURE_GET_PRODUCT) {/*确认收货*/

                    // The status request is sent only when the user presses the sure button.
                    // Cancelling the dialog does nothing.
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(), "确认收货", "请确保您已收到货物");
                    window.setSureTitle("确定");
                    window.setCancelTitle("取消");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            HashMap<String, String> params = new HashMap<>();
                            // position is captured when the button is pressed and read again only
                            // when the user confirms.
                            params.put("oid", orders.get(position).getOrders_id());
                            params.put("operator_type", orderModel.getOPERATOR_SH());
                            String json = new Gson().toJson(params);
                            LogUtil.e("json", json);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            // updateRes, which shows the server message and refreshes the list, is
                            // the view callback for this kind of result.
                            presenter.updateOrderStatus(requestBody);
                        }
                    });
                    window.show();
                } else if (type == WZOrdersListAdapter.GO_COMMENT) {/*评价*/
                    Intent intent = new Intent(MainApp.getContext(), WZActivityOfComment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", orders.get(position).getProducts_id());
                    bundle.putString("oid", orders.get(position).getOrders_id());
                    bundle.putString("userid", orders.get(position).getUser_id());
                    bundle.putString("username", orders.get(position).getName());
                    bundle.putString("sellerid", orders.get(position).getSeller_user_id());
                    // Assumes the order has a media object, since getPath is called on it
                    // directly.
                    bundle.putString("pimg", orders.get(position).getMedia().getPath());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, requestCode);
                } else if (type == WZOrdersListAdapter.REQUEST_RETURN || type == WZOrdersListAdapter.CHECK_RETURN) {//退款/退货
                    // Request-return and check-return both open the same screen with the same tag.
                    // The order itself tells that screen which case it is in.
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "request_return");
                    // The whole order goes as a Serializable extra, so WZOrdersModel must stay
                    // Serializable.
                    intent.putExtra("pro", orders.get(position));
                    startActivityForResult(intent, requestCode);
                }

            }
        });
        adapter.setButton2ClickListener(new WZOrdersListAdapter.Button2ClickListener() {
            @Override
            public void onclick(final int position, int type) {
                // Only CANCEL_ORDER cancels. Every other button-2 type opens the order detail.
                if (type == WZOrdersListAdapter.CANCEL_ORDER) {

                    // The dialog returns the chosen reason, and only then is the cancel request
                    // built and sent.
                    CancelReasonWindow window = new CancelReasonWindow(getActivity());
                    window.setListener(new CancelReasonWindow.TypeBackListener() {
                        @Override
                        public void callBack(String reason) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("reason", reason);
                            params.put("orders_id", orders.get(position).getOrders_id());
                            // The user id is read at the moment the cancel is confirmed, and is
                            // empty if no id is stored.
                            params.put("user_id", preferenceHelper.getString("userId", ""));
                            String json = new Gson().toJson(params);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            presenter.deleteOrders(requestBody);
                        }
                    });
                    window.show();
                } else {
                    /*查看订单*/
                    Intent intent = new Intent(getActivity(), WZOrderDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("oid", orders.get(position).getOrders_id());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, requestCode);
                }

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Starts the first load through onRefresh, with the refresh spinner showing.
        recyclerView.refresh();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Presenter callbacks that arrive later must therefore check
        // recyclerView before using it.
        unbinder.unbind();
    }


    @Override
    public void getWZOrderResult(List<WZOrdersModel> list, boolean isLoadMore) {
        // A refresh replaces the list. A load-more appends and advances pageNum. Example: after a
        // refresh pageNum is 1, a load-more asks for page 2, and when it arrives pageNum becomes
        // 2, so the next load-more asks for page 3.
        if (!isLoadMore)
            orders.clear();
        else
            pageNum++;
        // A null or empty page switches load-more off through setNoMore, and this includes a
        // refresh that finds no orders.
        if (list != null && list.size() != 0) {
            orders.addAll(list);
        } else {
            if (recyclerView != null)
                recyclerView.setNoMore(true);
        }
        // A full notify is used because a refresh may have removed every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateRes(String res) {
        CommonUtil.showToast(MainApp.getContext(), res);
        // The message is shown even after the view is gone. The refresh is skipped then.
        if (recyclerView == null) {
            return;
        }
        recyclerView.refresh();
    }

    @Override
    public void deliverRes(String res) {

    }

    @Override
    public void onSuccessful(List<WZOrdersModel> list) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {
        // Stops only the spinner of the request that finished: the footer for a load-more, the
        // header for a refresh.
        if (recyclerView != null) {
            if (isLoadMore)
                recyclerView.loadMoreComplete();
            else
                recyclerView.refreshComplete();
        }
    }

    @Override
    public void onActivityResult(int r, int res, Intent intent) {
        super.onActivityResult(r, res, intent);
        // Any result code, including a cancel, triggers the reload, because res is not checked.
        if (r == requestCode) {//从打开的页面返回，刷新列表
            recyclerView.refresh();
        }
    }

    /**
     * Starts at 1 to match the first refresh. From then on it holds the last page that was loaded.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void onRefresh() {
        // Resets paging so the refresh asks for page 1 again.
        pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        params.put("user_id", preferenceHelper.getString("userId", ""));
        params.put("orders_status", orderStatus);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false marks this as a refresh, so the returned page replaces the list instead of being
        // appended.
        presenter.getAllWZOrderList(requestBody, false);

    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum, so the first load-more after a refresh asks for page 2.
        // getWZOrderResult advances pageNum once that page arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum + 1));
        params.put("page_size", String.valueOf(pageSize));
        params.put("user_id", preferenceHelper.getString("userId", ""));
        params.put("orders_status", orderStatus);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // true marks this as a load-more, so the returned page is appended and pageNum advances.
        presenter.getAllWZOrderList(requestBody, true);
    }
}
