/*
 * Shows the seller's orders in a list with pull-to-refresh and load-more, and turns each row's
 * buttons into order actions. A drop-down menu holds two filter panels, a status list and a text
 * search. Their choices are kept in fields that onRefresh and onLoadMore copy into a JSON request
 * body for the presenter. The presenter answers through the view callbacks: getWZSellerOrderResult
 * replaces or extends the shared orders list, LoadComplete stops the spinner, and the callbacks
 * for a finished action show a toast and reload. setupList must run after ButterKnife binding,
 * because it uses the bound header and drop-down menu.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.garvoro.dd.base.Utils.DropDownWindow;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.DropDownAdapter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZSellerDeliverActivity;
import com.garvoro.dd.wz.Activity.WZSellerOrderDetailActivity;
import com.garvoro.dd.wz.Adapter.WZSellerOrdersListAdapter;
import com.garvoro.dd.wz.Contract.WZSellerOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZSellerOrderListPresenter;
import com.garvoro.dd.wz.UI.shoppingcart.WZSellerProductCommentFragemnt;
import com.garvoro.dd.wz.UI.store.WZEditPriceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 卖家端的订单列表
 */

public class WZSellerOrderListFragment extends Fragment implements XRecyclerView.LoadingListener, WZSellerOrderListContract.WZSellerOrderView {

    /**
     * Created in onCreateView with this fragment as its view; every request in this class, for
     * loading and for actions, goes through it.
     */
    private WZSellerOrderListPresenter presenter;
    private WZSellerOrdersListAdapter adapter;
    /**
     * The adapter is given this list, and getWZSellerOrderResult clears or extends it and then
     * calls notifyDataSetChanged. Click callbacks read rows from it by the position they receive.
     */
    private List<WZOrdersModel> orders = new ArrayList<>();
    /**
     * Built in code rather than taken from the layout, then handed to the drop-down menu as its
     * content. It is null until setupList runs, which is why the result callbacks check it.
     */
    private XRecyclerView recyclerView;

    /**
     * Paging starts at 1. onRefresh resets it to 1, and onLoadMore asks for the next page, so the
     * first load-more after a refresh asks for page 2. It advances once that page arrives.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request, sent as page_size by both onRefresh and onLoadMore.
     */
    private int pageSize = 10;
    /**
     * getInstance stores it in the arguments Bundle, and onCreateView reads it back, also in a
     * fragment the system re-creates.
     */
    private int listType;
    /**
     * Request code for the deliver screen; onActivityResult reloads the list for any result that
     * comes back with this code, whatever the result code is.
     */
    private int refreshRequestCode = 0;

    private List<View> tabViews = new ArrayList<>();
    /**
     * Tab titles, in the same order as the views in tabViews: the status list first, then the
     * search panel.
     */
    private String[] tabTitles = new String[]{"订单状态", "高级筛选"};
    private String[] filterItems = new String[]{"全部", "待付款", "待发货", "待签收", "已签收", "已完成", "退款中"};
    /**
     * Parallel to filterItems and indexed by selectedStatusIndex, e.g. picking filterItems[2]
     * sends "02" as orders_status.
     */
    private String[] statusCodes = new String[]{"", "01", "02", "03", "04", "05", "11"};
    /**
     * Set only when the search button in the advanced panel is pressed, and sent by both refresh
     * and load-more, so a filter stays in force while paging.
     */
    private String orderNumber = "";
    private String buyerName = "";
    private String productName = "";
    /**
     * Row last opened in the detail screen, set by the item click listener, so that
     * onActivityResult can update that same row.
     */
    public int position;
    /**
     * 0 until a row in the status list is picked.
     */
    private int selectedStatusIndex = 0;
    private PreferenceOpenHelper preferenceHelper;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.header)
    RelativeLayout rl_header;

    @BindView(R.id.dropDownMenu)
    DropDownWindow mDropDownMenu;


    Unbinder unbinder;//供解绑使用
    /**
     * setupList shows the header for any listType other than this value.
     */
    public static int MAIN_CODE = 1;


    public static WZSellerOrderListFragment getInstance(int type) {
        WZSellerOrderListFragment fragment = new WZSellerOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.wz_fragment_seller_orders_list, container, false);
        // The presenter and preferenceHelper must exist before setupList. It ends by starting a
        // refresh, which reaches onRefresh through the loading listener, and onRefresh uses both.
        presenter = new WZSellerOrderListPresenter(MainApp.getContext(), this);
        unbinder = ButterKnife.bind(this, view);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // With no arguments listType stays 0, which differs from MAIN_CODE (1), so the header is
        // shown.
        if (getArguments() != null) {
            listType = getArguments().getInt("type");
        }
        setupList();
        return view;
    }


    /**
     * Builds the list, maps each row-button tag to its action, places the list and the two filter
     * panels in the drop-down menu, and starts the first load. setupFilterMenu runs before
     * setDropDownMenu because it fills tabViews.
     */
    private void setupList() {
        if (listType != MAIN_CODE) {
            rl_header.setVisibility(View.VISIBLE);
        }
        recyclerView = new XRecyclerView(MainApp.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        adapter = new WZSellerOrdersListAdapter(MainApp.getContext(), R.layout.wz_fragment_seller_order_list_item, orders, null);
        setupFilterMenu();
        // Button 1 sends a tag that names the action for the row's state. A tag not matched here
        // does nothing.
        adapter.setButton1ClickListener(new WZSellerOrdersListAdapter.Button1ClickListener() {
            @Override
            public void onclick(final int position, String tag) {
                if (tag.equals("GOTOSEND")) {//对应去发货
                    // goToDeliver does nothing unless the order status is "02".
                    goToDeliver(position);
                } else if (tag.equals("EDITPRICE")) {
                    WZEditPriceFragment priceFragment = new WZEditPriceFragment();
                    // The dialog passes the entered price back later; the row is read at that time
                    // by the tapped position, so it must still be at that index.
                    priceFragment.setListener(new WZEditPriceFragment.PriceBackListener() {
                        @Override
                        public void callBack(String price) {
                            //更改订单价格
                            Map<String, String> parmaMap = new HashMap<>();
                            parmaMap.put("orders_id", orders.get(position).getOrders_id());
                            parmaMap.put("seller_user_id", orders.get(position).getSeller_user_id());
                            parmaMap.put("price", price);
                            // Gson writes the map as a flat JSON object of strings with the keys
                            // orders_id, seller_user_id and price.
                            String json = new Gson().toJson(parmaMap);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                    , json);
                            presenter.editPrice(requestBody);
                        }
                    });
                    priceFragment.show(getFragmentManager(), "WZeditPrice");
                } else if (tag.equals("CHECKCOMMENT")) {
                    Intent intent = new Intent(MainApp.getContext(), WZSellerProductCommentFragemnt.class);
                    // When the row has no media, an empty p_img is sent instead of a path.
                    if (orders.get(position).getMedia() != null) {
                        intent.putExtra("p_img", orders.get(position).getMedia().getPath());
                    } else {
                        intent.putExtra("p_img", "");
                    }
                    intent.putExtra("p_name", orders.get(position).getName());
                    intent.putExtra("p_price", orders.get(position).getPrice());
                    intent.putExtra("p_id", orders.get(position).getProducts_id());
                    startActivity(intent);
                } else if (tag.equals("CALL")) {
                    dialPhone(orders.get(position).getBilling_phone());
                } else if (tag.equals("SURE")) {
                    // Agrees to the refund at once, with no confirm dialog, using the id from the
                    // row's refund object.
                    Map<String, String> parmaMap = new HashMap<>();
                    parmaMap.put("refund_id", orders.get(position).getRefund().getRefund_id());
                    parmaMap.put("seller_user_id", orders.get(position).getSeller_user_id());
                    String json = new Gson().toJson(parmaMap);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                            , json);
                    presenter.sureRefund(requestBody);
                } else if (tag.equals("CHECK")) {
                    // Unlike SURE, this asks the seller to confirm first, and sellerCheckRefund is
                    // called only from the confirm callback.
                    BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(), "系统提示", "确认要退款给买家吗？");
                    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {//确认退款给买家
                            Map<String, String> parmaMap = new HashMap<>();
                            parmaMap.put("refund_id", orders.get(position).getRefund().getRefund_id());
                            parmaMap.put("seller_user_id", orders.get(position).getSeller_user_id());
                            String json = new Gson().toJson(parmaMap);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                    , json);
                            presenter.sellerCheckRefund(requestBody);
                        }
                    });
                    baseChooseWindow.show();//显示弹窗
                }
            }
        });
        // Button 2 handles CALL and REFUSE; other tags do nothing.
        adapter.setButton2ClickListener(new WZSellerOrdersListAdapter.Button2ClickListener() {
            @Override
            public void onclick(final int position, String tag) {
                if (tag.equals("CALL")) {
                    dialPhone(orders.get(position).getBilling_phone());
                } else if (tag.equals("REFUSE")) {
                    WZEditRefuseReasonFragment reasonFragment = new WZEditRefuseReasonFragment();
                    // When the reason comes back, the refusal is sent only if the row's can_refund
                    // is "0"; otherwise a toast is shown and nothing is sent.
                    reasonFragment.setWorkerTypeBack(new WZEditRefuseReasonFragment.TypeBackListener() {
                        @Override
                        public void callBack(String typeName) {
                            //拒绝退款申请
                            if (orders.get(position).getCan_refund().equals("0")) {
                                submitRefuse(typeName, position);
                            } else {
                                CommonUtil.showToast(MainApp.getContext(), "当前订单不能申请退款");
                            }
                        }
                    });
                    reasonFragment.show(getFragmentManager(), "refuse");
                }
            }
        });


        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(MainApp.getContext(), WZSellerOrderDetailActivity.class);
                intent.putExtra("oid", orders.get(position).getOrders_id());
                // The row is stored before the detail screen opens with request code 2336, which
                // onActivityResult matches to update that row.
                WZSellerOrderListFragment.this.position = position;
                startActivityForResult(intent, 2336);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // This fragment receives onRefresh and onLoadMore from the list.
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreProgressStyle(25);
        // Titles and tabViews are matched by index, and recyclerView becomes the content shown
        // under the menu.
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, recyclerView);
        // Opening a tab or tapping the mask hides the keyboard, which may be up from the search
        // panel's text boxes.
        mDropDownMenu.setListener(new DropDownWindow.TabBackListener() {
            @Override
            public void tabBack() {
                CommonUtil.hiddenSoftInput(getActivity());
            }
        });
        mDropDownMenu.setMaskListener(new DropDownWindow.MaskBackListener() {
            @Override
            public void maskBack() {
                CommonUtil.hiddenSoftInput(getActivity());
            }
        });
        // First load: it goes through onRefresh, so it asks for page 1 with no filters set yet.
        recyclerView.refresh();
    }

    /**
     * Builds the two drop-down panels and adds them to tabViews in tab order. Each panel closes
     * the menu and calls onRefresh when used, so any filter change reloads from page 1.
     */
    private void setupFilterMenu() {
        final ListView typeListView = new ListView(MainApp.getContext());
        final DropDownAdapter drAdapter = new DropDownAdapter(MainApp.getContext(), Arrays.asList(filterItems));
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(drAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                CommonUtil.hiddenSoftInput(getActivity());
                // Stores the index that onRefresh and onLoadMore use. Row 0 puts back the generic
                // tab title, and any other row shows its own label on the tab.
                selectedStatusIndex = pos;
                drAdapter.setCheckItem(pos);
                mDropDownMenu.setTabText(pos == 0 ? tabTitles[0] : filterItems[pos]);
                mDropDownMenu.closeMenu();
                onRefresh();
            }
        });

        View searchView = getLayoutInflater().inflate(R.layout.window_high_choose, null);
        final EditText productNameEdit = (EditText) searchView.findViewById(R.id.etxt_product_name);
        final EditText buyerNameEdit = (EditText) searchView.findViewById(R.id.etxt_buyer_name);
        final EditText orderNumberEdit = (EditText) searchView.findViewById(R.id.etxt_order_number);
        TextView searchButton = (TextView) searchView.findViewById(R.id.search_order);
        searchButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three boxes are read only when this button is clicked, so typing
                        // without pressing search changes nothing; an empty box sends an empty
                        // string.
                        productName = productNameEdit.getText().toString();
                        buyerName = buyerNameEdit.getText().toString();
                        orderNumber = orderNumberEdit.getText().toString();
                        CommonUtil.hiddenSoftInput(getActivity());
                        mDropDownMenu.closeMenu();
                        onRefresh();
                    }
                }
        );

        // Appended, not set, so this list must be emptied before setupFilterMenu runs again.
        tabViews.add(typeListView);
        tabViews.add(searchView);


    }

    /**
     * 加载订单列表的回调
     *
     * @param list       orders
     * @param isLoadMore 是否是加载更多，true是加载更多，false是下拉刷新
     */
    @Override
    public void getWZSellerOrderResult(List<WZOrdersModel> list, boolean isLoadMore) {
        // A refresh empties the list first. A load-more advances pageNum instead, e.g. from 1 to 2
        // after the first extra page; this happens before the emptiness check, so a page that
        // comes back empty is counted too.
        if (!isLoadMore) {
            orders.clear();
        } else {
            pageNum += 1;
        }
        // A null or empty reply ends paging: the list stops offering load-more and the footer
        // shows the all-loaded hint. After a refresh this also leaves the list empty.
        if (list == null||list.size() == 0) {
            if (recyclerView != null) {
                recyclerView.setNoMore(true);
                recyclerView.getDefaultFootView().setNoMoreHint("已加载全部数据");
            }
        } else {
            orders.addAll(list);
            Log.i("info",list.toString());
        }
        // A full redraw in both cases, since a refresh may remove rows as well as add them.
        adapter.notifyDataSetChanged();
    }

    /**
     * 同意退款申请的回调
     */
    @Override
    public void sureRefundAppRes(Boolean resp) {
        // resp is not read; any reply delivered here shows the toast and reloads from page 1 with
        // the current filters, so the row shows its new state.
        CommonUtil.showToast(MainApp.getContext(), "已同意退款申请");
        onRefresh();
    }

    @Override
    public void refuseRefundAppRes(Boolean resp) {
        // Same pattern as sureRefundAppRes: a toast, then a reload with the current filters.
        CommonUtil.showToast(MainApp.getContext(), "已拒绝退款申请");
        onRefresh();
    }

    @Override
    public void editRes() {
        CommonUtil.showToast(MainApp.getContext(), "修改成功");
        onRefresh();
    }

    @Override
    public void onSuccessful(Boolean response) {
        CommonUtil.showToast(MainApp.getContext(), "已取消本次订单");
        onRefresh();
    }

    @Override
    public void onFaild(String msg) {

    }


    @Override
    public void LoadComplete(boolean isLoadMore) {
        if (recyclerView == null) return;
        // isLoadMore chooses which indicator stops: the footer for load-more, the header for
        // refresh.
        if (isLoadMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
    }

    /**
     * 从去发货页返回时刷新列表；从详情页返回且价格已修改时更新该订单
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refreshRequestCode is 0, so any result that returns with request code 0 reloads from
        // page 1 through refresh().
        if (requestCode == refreshRequestCode) {
            recyclerView.refresh();
        }
        //从详情页回到列表页，更新当前订单的显示
        if (requestCode == 2336 && resultCode == 1001) {
            String price = data.getStringExtra("newPrice");
            orders.get(position).setOrders_total(price);
            adapter.notifyItemChanged(position);
            adapter.notifyItemRangeChanged(position, 1);
        }
    }

    @Override
    public void onRefresh() {
        // Each filter is sent under its server key: buyerName as billing_name, productName as
        // name, orderNumber as orders_id, and the chosen status code as orders_status. userId
        // defaults to "" when it is not stored.
        pageNum = 1;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("seller_user_id", preferenceHelper.getString("userId", ""));
        paramsMap.put("billing_name", buyerName);
        paramsMap.put("name", productName);
        paramsMap.put("orders_id", orderNumber);
        paramsMap.put("orders_status", statusCodes[selectedStatusIndex]);
        paramsMap.put("page_num", String.valueOf(pageNum));
        paramsMap.put("page_size", String.valueOf(pageSize));
        final String json = new Gson().toJson(paramsMap);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // false makes getWZSellerOrderResult replace the list instead of appending to it.
        presenter.getSellerOrderSearchedList(requestBody, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page, e.g. page 2 after a refresh; getWZSellerOrderResult advances
        // pageNum once it arrives.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("seller_user_id", preferenceHelper.getString("userId", ""));
        paramsMap.put("billing_name", buyerName);
        paramsMap.put("name", productName);
        paramsMap.put("orders_id", orderNumber);
        paramsMap.put("orders_status", statusCodes[selectedStatusIndex]);
        paramsMap.put("page_num", String.valueOf(pageNum + 1));
        paramsMap.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , json);
        // true makes the result append to the list instead of replacing it.
        presenter.getSellerOrderSearchedList(requestBody, true);
    }

    /**
     * Only status "02" opens the deliver screen; for any other status the tap does nothing. The
     * screen receives the receiver and product details as string extras, with products_num
     * converted by String.valueOf, and is started with refreshRequestCode so that its return
     * reloads the list.
     */
    private void goToDeliver(int position) {
        if (orders.get(position).getOrders_status().equals("02")) {//已支付订单，进入去发货流程
            Intent intent = new Intent(MainApp.getContext(), WZSellerDeliverActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("oid", orders.get(position).getOrders_id());
            bundle.putString("receiver_name", orders.get(position).getBilling_name());
            bundle.putString("receiver_phone", orders.get(position).getBilling_phone());
            bundle.putString("receiver_street", orders.get(position).getBilling_street());
            bundle.putString("product_name", orders.get(position).getName());
            bundle.putString("product_one_price", orders.get(position).getPrice());
            bundle.putString("product_num", String.valueOf(orders.get(position).getProducts_num()));
            bundle.putString("product_total_price", orders.get(position).getOrders_total());
            // An empty string is sent when the row has no media.
            bundle.putString("product_img", orders.get(position).getMedia() != null ? orders.get(position).getMedia().getPath() : "");
            intent.putExtras(bundle);
            startActivityForResult(intent, refreshRequestCode);
        }
    }

    /**
     * Shows the number for confirmation and opens the dialer only when the seller confirms.
     * ACTION_DIAL fills in the number without placing the call.
     */
    private void dialPhone(final String phone) {
        BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "拨打电话", phone);
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {//确认号码正确，拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        chooseWindow.show();
    }

    /**
     * Sends the refusal with the typed reason as refuse_desc. It reads the row's refund object, so
     * that object must be present.
     */
    private void submitRefuse(String remark, int position) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refund_id", orders.get(position).getRefund().getRefund_id());
        paramsMap.put("seller_user_id", orders.get(position).getSeller_user_id());
        paramsMap.put("refuse_desc", remark);
        String json = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.refuseRefund(requestBody);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setupFilterMenu appends to tabViews on every onCreateView, so clearing it here keeps two
        // panels for the two titles when the view is built again.
        if (tabViews != null || tabViews.size() != 0) {
            tabViews.clear();
        }
        // After this call the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * 监听返回按钮
     */
    @OnClick(R.id.img_back)
    public void back() {
        // The back icon closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

}
