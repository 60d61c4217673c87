/*
 * Shows a paged list of orders fetched through a presenter, filtered either by status codes or by
 * a kind value taken from the arguments. sendRequest builds a JSON body from stored user
 * preferences and the current page. The presenter answers through showOrderList or showEmpty;
 * these append rows and call loadDataIfReady, which sets up or updates the list. Reaching the end
 * raises pageNum and asks for the next page. Cancelling an order, or getting result code 1001
 * back, clears the list and starts again from page 1.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.adapter.MyOrderListAdapter;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.contract.OrderListContract;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.presenter.OrderListPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCompanyOrderFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener , OrderListContract.OrderListView {

    private XRecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.backTop)
    FloatingActionButton backTop;
    private PreferenceOpenHelper preferences;
    private OrderListPresenter presenter;
    /**
     * True until the first rows have been shown. It gates loading in onResume, the empty view and
     * the refresh in onActivityResult.
     */
    private boolean firstLoad = true;
    /**
     * Page counter that starts at 1, is raised by onLoadMore and is reset to 1 by refreshList.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Cleared after the first loadDataIfReady, so later pages only notify the existing adapter.
     */
    private boolean needsAdapter = true;
    /**
     * Collects every page. The adapter is built on this same list, so rows added here appear once
     * the adapter is notified.
     */
    private List<OrderDetailsModel> orders;
    private MyOrderListAdapter adapter;
    /**
     * Set when a page returns fewer than pageSize rows, or when a later page comes back empty.
     */
    private boolean noMore;
    private String[] orderStatus = null;
    private int type;
    private Resources resources;
    /**
     * Sent with status and internal list requests. onLoadMore switches it and nothing switches it
     * back.
     */
    private String listTag = "companyOrder";
    /**
     * When set through setOther, onResume loads data itself until the first page arrives.
     */
    private boolean other;
    private String kind = null;
    /**
     * index and type are kept in the arguments. onCreate turns them into the filter: with type 0
     * the index chooses status codes, any other type uses the index as a kind. An index with no
     * mapping leaves the filter null.
     */
    public static DemandCompanyOrderFragment newIntance(int index,int type){
        DemandCompanyOrderFragment demandCompanyOrderFragment = new DemandCompanyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("type", type);
        demandCompanyOrderFragment.setArguments(args);
        return demandCompanyOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter is built here from the arguments, also for a fragment the system recreates.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            if (type == 0) {
                orderStatus = getParms(args.getInt("index"));
            } else {
                kind = getKind(args.getInt("index"));
            }
        }
    }

    /**
     * Indexes 1 to 5, 10 and 11 map to the same digits as text; 0 and any other index give null.
     * For example, index 10 gives "10" and index 7 gives null.
     */
    public String getKind(int index) {
        String  kind = null;
        switch (index) {
            case 0:
                break;
            case 1:
                kind = "1";
                break;
            case 2:
                kind = "2";
                break;
            case 3:
                kind = "3";
                break;
            case 4:
                kind = "4";
                break;
            case 5:
                kind = "5";
                break;
            case 10:
                kind = "10";
                break;
            case 11:
                kind = "11";
                break;
        }
        return kind;
    }

    /**
     * Index 0 gives nine status codes, 1 gives three, and 2 to 4 give one each. Any other index
     * gives null, which is then put into the request as order_status.
     */
    public String[] getParms(int index){
        String[] parms = null;
        switch (index){
            case 0:
                parms = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "19"};
                break;
            case 1:
                parms = new String[]{"01", "02", "03"};
                break;
            case 2:
                parms = new String[]{"04"};
                break;
            case 3:
                parms = new String[]{"06"};
                break;
            case 4:
                parms = new String[]{"08"};
                break;
        }
        return parms;
    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_companyorders;
    }

    @Override
    public void initView(View view) {
        init(view);

    }

    @Override
    public void loadData() {
        sendRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads here only after setOther(true) and before anything is shown. Once loadDataIfReady
        // runs, firstLoad is false and this stops.
        if (firstLoad && other) {
            loadData();
        }
    }


    public void setOther(boolean other) {
        this.other = other;
    }

    private void init(View view){
        orders = new ArrayList<>();
        resources = getResources();
        presenter = new OrderListPresenter(getActivity(),this);
        recyclerView = (XRecyclerView) view.findViewById(R.id.qy_deamnd_companyOrder_recycler);
        // Shows or hides the back-to-top button when scrolling stops or a drag starts.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = lm.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // When scrolling stops with position 1 first visible, the button hides; at any
                    // other position it shows. Starting a drag always hides it.
                    if (firstCompletelyVisibleItemPosition == 1){
                        backTop.setAnimation(AnimationUtils.makeOutAnimation(getActivity(),true));
                        backTop.setVisibility(View.GONE);
                    }else {
                        backTop.setAnimation(AnimationUtils.makeInAnimation(getActivity(),false));
                        backTop.setVisibility(View.VISIBLE);
                    }
                }else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    backTop.setAnimation(AnimationUtils.makeOutAnimation(getActivity(),true));
                    backTop.setVisibility(View.GONE);
                }

            }
        });

    }

    public void sendRequest(){
        // Preferences are read again on every request, so stored user values changed in the
        // meantime apply to the next page.
        preferences = new PreferenceOpenHelper(getActivity(),"user");

        Map<String, Object> map = new HashMap<String, Object>();
        String companyId = preferences.getString("user_company_id","");
        String userId = preferences.getString("userId","");
        String demandRole = preferences.getString("qy_role", "");
        String demandUserRole = preferences.getString("role","");

        // Stays null unless type is 1 and the stored role matches one of the listed values.
        String service_type = null;

        // type picks the endpoint and the body. 0 filters by status for the company, 1 by kind and
        // service_type for the user, and 2 by kind for the company. Any other type sends nothing.
        if (type == 0){
            map.put("order_status",orderStatus);
            map.put("page_num",pageNum);
            map.put("page_size",pageSize);
            map.put("user_company_id",companyId);
            // is_internal is "1" only when the stored role is "5", otherwise "0".
            map.put("is_internal", preferences.getString("role","").equals("5")? "1":"0");
            String json = new Gson().toJson(map);
            LogUtil.e("json",json);
            RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getOrderList("orderListStatus",requestBody, listTag);
        }else if (1 == type){

            // Roles 5 and 8 give "0", roles 10 and 6 give "2", and role 7 gives "1". Any other
            // role leaves service_type null.
            if (demandUserRole.equals("5") || demandUserRole.equals("8")){
                service_type = "0";
            }else if (demandUserRole.equals("10")){
                service_type = "2";
            }else if (demandUserRole.equals("6")){
                service_type = "2";
            }else if (demandUserRole.equals("7")){
                service_type = "1";
            }

            map.put("kind",kind);
            map.put("service_type",service_type);
            map.put("user_id",userId);
            map.put("page_num",pageNum);
            map.put("page_size",pageSize);
            String json = new Gson().toJson(map);
            LogUtil.e("json",json);
            RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // This path calls a different presenter method and passes no listTag.
            presenter.getBiderOrderList(requestBody);
        }else if (2 == type){
            map.put("user_company_id",companyId);
            map.put("kind",kind);
            map.put("page_num",pageNum);
            map.put("page_size",pageSize);
            String json = new Gson().toJson(map);
            LogUtil.e("json",json);
            RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getOrderList("orderListInternal",requestBody, listTag);
        }
    }

    /**
     * On the first call it builds the adapter, the layout manager and the load-more footer. On
     * later calls it only applies noMore and notifies the adapter of the new rows.
     */
    private void loadDataIfReady(){
        // Offline, this only ends the load-more indicator; the steps below still run.
        checkNetwork();
        if (needsAdapter){
            LogUtil.e("view", "执行了===");
            adapter = new MyOrderListAdapter(getActivity(),orders);
            LogUtil.e("view",orders+"++++");
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());

            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            // Pull-to-refresh is off, so only load-more drives paging.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingMoreProgressStyle(2);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultFootView().setLoadingHint(resources.getString(R.string.qy_demand_loading));
            recyclerView.getDefaultFootView().setNoMoreHint(resources.getString(R.string.qy_demand_noMore));
            // Applies the noMore worked out by showOrderList, so a short first page shows the
            // no-more footer at once.
            recyclerView.setNoMore(noMore);
            adapter.setItemOnClickListener(new MyOrderListAdapter.ItemOnclickListener() {
                @Override
                public void itemOnClick(final int position,@Nullable String sid) {
                    // A non-null sid marks the cancel button. A null sid means the row itself was
                    // tapped, which opens details.
                    if (sid!=null){
                        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(),"取消订单","您确定要取消订单吗?");
                        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                            @Override
                            public void sureBack() {
                                Map<String,String > map = new HashMap<>();
                                // Reads the order at the tapped position when the user confirms.
                                map.put("ordersid",orders.get(position).getOrdersid());
                                String jsonStr = new Gson().toJson(map);
                                RequestBody bodyP = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
                                // A one-off view just for the cancel call. Only showTip acts: it
                                // shows the message and refreshes the list when the tag is
                                // "cancel".
                                new OrderDetailsPresenter(getActivity(),new OrderDetailsContract.OrderDetailsView() {
                                    @Override
                                    public void showOrderDetails(OrderDetailsModel detailsModel) {

                                    }

                                    @Override
                                    public void showBidder(MyBidderModel detailsModel) {

                                    }

                                    @Override
                                    public void showTip(String msg, String tag) {
                                        ToastUtil.tip(msg);
                                        if (tag.equals("cancel"))

                                            refreshList();
                                    }

                                    @Override
                                    public void showEmpty() {

                                    }

                                    @Override
                                    public void qyBidResult(Object model) {

                                    }

                                    @Override
                                    public void acceptResult(String s) {

                                    }

                                    @Override
                                    public void revokeResult(String s) {

                                    }

                                    @Override
                                    public void onSuccessful(BaseResultModel resultModel) {
                                        handleResult(resultModel);
                                    }

                                    public void handleResult(BaseResultModel resultModel){

                                    }

                                    @Override
                                    public void onFaild(String error) {

                                    }

                                    @Override
                                    public void LoadComplete(boolean dismiss) {

                                    }
                                }).cancelOrder(bodyP);
                            }
                        });
                        baseChooseWindow.show();

                    }else {
                        String role = preferences.getString("role","");
                        // Roles 5, 6 and 10 open the internal detail screen. Other roles open
                        // DemandOrderDetails, and type 1 also passes the provider flag and the
                        // order as JSON.
                        if ("5".equals(role)|| "6".equals(role) ||"10".equals(role)) {
                            DemandInternalOrderDetail.startToDetails(getActivity(),false,"",orders.get(position).getOrdersid(),orders.get(position),0,true);
                        }else {
                                Intent intent = new Intent(getActivity(), DemandOrderDetails.class);
                                if (1 == type) {
                                    intent.putExtra("isprovider", true);
                                    intent.putExtra("model", new Gson().toJson(orders.get(position)));
                                }
                                intent.putExtra("ordersid", orders.get(position).getOrdersid());
                                // The result arrives in onActivityResult, where result code 1001
                                // triggers a refresh.
                                startActivityForResult(intent, 1006);
                        }
                    }
                }

                @Override
                public void BtnOnClick(int positon, Intent intent) {
                    if (1 == type) {
                        intent.putExtra("isprovider", true);
                    }
                    // Uses the same provider flag rule as a row tap, on an intent prepared by the
                    // adapter.
                    startActivityForResult(intent, 1007);
                }
            });
        }else {
            recyclerView.setNoMore(noMore);
            // Later pages notify only the rows just added. Example: pageNum 2, pageSize 15 and 27
            // orders insert 12 rows starting at 15. Page 1, as after a refresh, redraws
            // everything.
            if (pageNum > 1){
                adapter.notifyItemRangeInserted((pageNum-1)*pageSize,orders.size()-(pageNum-1)*pageSize);
            }else {
                adapter.notifyDataSetChanged();
            }
        }

        // Both flags flip after the first data is shown, whichever branch ran.
        needsAdapter = false;
        firstLoad = false;

    }

    @OnClick(R.id.backTop)
    public void backTop(){
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onSuccessful(BaseResultModel resultModel) {

    }

    @Override
    public void onFaild(String error) {

    }

    @Override
    public void LoadComplete(boolean dismiss) {

    }

    @Override
    public void showOrderList(List<OrderDetailsModel> models) {
        if(emptyView!=null){
            emptyView.setVisibility(View.GONE);
        }
        // A short page means nothing more to load. With pageSize 15, a page of 9 sets noMore, but
        // a page of exactly 15 does not.
        noMore = models.size()<pageSize;
        LogUtil.e("datas",noMore+"");
        orders.addAll(models);
        LogUtil.e("datas",orders.size()+"");
        // Ends the load-more state before the list is updated below.
        recyclerView.loadMoreComplete();
        loadDataIfReady();
    }

    @Override
    public void showEmpty() {
        // The empty view appears only before the first data arrives. An empty later page keeps the
        // rows already shown and ends paging.
        if(emptyView!=null && firstLoad){
            emptyView.setVisibility(View.VISIBLE);
        }
        if (!firstLoad) {
            noMore = true;
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void showTip(String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
        LogUtil.e("error",msg);
    }

    @Override
    public void getMsgRes(DictModel dictModel) {

    }

    @Override
    public void showTag(WaitTodoModel model) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The network check only logs and ends the indicator; the request is still sent.
        checkNetwork();
        LogUtil.e("more","执行了");
        // Moves to the next page before sending, since sendRequest reads pageNum.
        pageNum++;
        listTag = "companyFragment";
        sendRequest();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("result--","执行了  " +requestCode + " " +resultCode + " " +firstLoad);
        // Applies to any request code. Before the first page there is no list to refresh.
        if (resultCode == 1001 && !firstLoad){
            if (orders != null && adapter != null){
                refreshList();
            }
        }
    }

    private void checkNetwork(){
        if (!CommonUtil.isNetworkAvalible(getActivity())){
            LogUtil.e("error","没有网络");
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Clears the rows and redraws an empty list, then restarts paging at 1. The reply comes back
     * through showOrderList with pageNum 1, so the adapter is fully redrawn.
     */
    private void refreshList(){
        orders.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        sendRequest();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds emptyView, backTop and the backTop click. The binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
