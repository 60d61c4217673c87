/*
 * Shows a paged list of bidders for one order and lets the user invite one of them. onCreate reads
 * the order flags from the Intent, builds the presenter and calls requestList(). requestList()
 * posts the filter, keyword and page as JSON to one of three presenter calls, chosen by isInternal
 * and listType. The presenter answers through showList(), which appends to items and builds the
 * RecyclerView on the first response, or reports the inserted rows on later ones. The sorting
 * popup, type popup and search bar change the query state, reset pageNum to 1 and request again.
 * Confirming an invite goes through showConfirmWindow() and ends in showTip().
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.TendersCompanyAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.TendersListContract;
import com.garvoro.dd.qy.demand.model.DgListModel;
import com.garvoro.dd.qy.demand.model.PmListModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.TendersListPresenter;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*等待投标的列表*/

public class DemandWaitTender extends BaseActivity implements View.OnClickListener, TendersListContract.TendersListView {

    @BindView (R.id.qy_demand_tenderSorting) TextView qyDemandTenderSorting;
    @BindView (R.id.qy_demand_service_providers_type) TextView qyDemandServiceProvidersType;
    @BindView(R.id.qy_demand_orderDetails_toolBar) Toolbar qyDemandOrderDetailsToolBar;
    @BindView(R.id.ll_operate)LinearLayout llOperate;
    @BindView(R.id.tenderSorting_linear)LinearLayout tenderSortingLinear;
    @BindView(R.id.providers_type_linear)LinearLayout providersTypeLinear;
    @BindView(R.id.tv_toolbar_title)TextView tvToolbarTitle;
    /**
     * Both popups are rebuilt each time they open, so these fields hold only the latest popup and
     * its item views, which onClick and highlightSelected use.
     */
    private PopupWindow sortingPopup;
    private TextView comprehensiveText;
    private TextView maxProjectText;
    private TextView maxScoreText;
    private TextView companyTypeText;
    private TextView personTypeText;

    private  TendersCompanyAdapter adapter;

    private PopupWindow typePopup;
    private int filterType = 1; //  1综合排序 2项目最多 3评分最高
    private int serviceMode = 0; // 0公司,  1项目经理或电工
    /**
     * Read only when isInternal is false, because internal orders always fetch the project-manager
     * list.
     */
    private int listType = 0;   //0,公司列表 ,1电工列表
    /**
     * Set to 1 by showTip on code "000" and read by onBackPressed to choose result 1013 over 1000.
     */
    private int resultCode = 0;        //  判断选择服务商结果是否为成功
    private boolean allowPersonal; //  是否允许个人投标
    private boolean isInternal;  //是否是内部

    @BindView(R.id.search_Company)ImageView searchCompany;
    @BindView(R.id.search_bar)LinearLayout searchBar;
    @BindView(R.id.searchProject)TextView searchProject;
    @BindView(R.id.search_bar_icon)ImageView searchBarIcon;
    @BindView(R.id.searchEdit)EditText searchEdit;
    @BindView(R.id.window_view) View windowView;

    private PreferenceOpenHelper preferences;
    private LoadingDialog loadingDialog;
    private XRecyclerView recyclerView;
    /**
     * Starts at 1 and grows by one on each load-more. Every filter, type or search change resets
     * it to 1 so showList drops the old rows. With pageSize 100, page 3 covers rows 200 to 299.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    /**
     * Raw list handed to the adapter when it is first built. Entries are TendersCompanyModel,
     * DgListModel or PmListModel, and the click handlers branch on instanceof.
     */
    private List items;
    private boolean firstLoad = true; //第一次加载
    /**
     * Set from each response's size in showList and passed to setNoMore on the loads after the
     * first.
     */
    private boolean noMore; //没有更多了
    private String keyword;  //查询的关键字
    private TendersListPresenter tendersPresenter;
    private boolean showButton = true; //默认是不隐藏服务商投标的底部按钮

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_waitteners);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        // initData writes to bound views such as tvToolbarTitle and sends the first request, so it
        // must run after ButterKnife.bind.
        initData();
        initListeners();
    }

    private void initData() {
        preferences = new PreferenceOpenHelper(this,"user");
        recyclerView = (XRecyclerView) findViewById(R.id.qy_demand_tenders_recycler);
        loadingDialog = new LoadingDialog(this,false,"正在获取列表");
        tendersPresenter = new TendersListPresenter(this,this);
        // Both extras are compared with "1", and any other value counts as false.
        allowPersonal = getIntent().getStringExtra("allow_personal").equals("1");
        isInternal = getIntent().getStringExtra("is_internal").equals("1");
        items = new ArrayList();
        // The first request goes out before the internal labels below are set. requestList reads
        // isInternal, which is already set, and never reads serviceMode, so this order does not
        // change the endpoint.
        requestList();
        if(isInternal){
            qyDemandServiceProvidersType.setText("项目经理");
            // Internal orders start in person mode, so a confirmed invite takes the
            // project-manager branch in showConfirmWindow.
            serviceMode =1;
            tvToolbarTitle.setText("项目经理");
        }

        //根据传给我的数据判断是否含有隐藏投标按钮
        if(getIntent().hasExtra("showbtn")){
            // Guarded by hasExtra, so when the extra is absent the field keeps its default of
            // true.
            showButton = getIntent().getBooleanExtra("showbtn",true);
        }
    }

    private void initListeners() {
        qyDemandOrderDetailsToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**请求列表**/
    private void requestList(){
        // keyword stays null until a search runs. Gson leaves out null map entries by default, so
        // early requests carry no keyword field.
        HashMap<String,Object> map = new HashMap<>();
        map.put("filter_type",filterType);
        map.put("companyid",preferences.getString("user_company_id","0"));
        map.put("keyword",keyword);
        map.put("page_num",pageNum);
        map.put("page_size",pageSize);
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        // On internal orders the project-manager list is used whatever listType holds. Otherwise
        // listType 0 selects companies and 1 selects electricians.
        if(isInternal){
            tendersPresenter.getPmList(body);
        }else {
            if(listType == 0 ){
                tendersPresenter.getTendersCompanyList(body);
            }else {
                tendersPresenter.getTendersDgList(body);

            }
        }
    }


    /**初始化列表适配器**/
    private void setupRecyclerView() {
        // The first call builds the adapter and its listeners; later calls only report the new
        // page. Example: pageNum 2, pageSize 100 and items.size() 150 give an insert at position
        // 100 of 50 rows. After a reset to page 1 the insert starts at 0 and covers the whole
        // list.
        if(!firstLoad){
            recyclerView.setNoMore(noMore);
            recyclerView.loadMoreComplete();
            adapter.notifyItemRangeInserted((pageNum-1)*pageSize,items.size()-(pageNum-1)*pageSize);
        }else {
            adapter = new TendersCompanyAdapter(this,R.layout.qy_demand_tenders_item,items,showButton);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            // Pull-to-refresh is off, so new rows arrive only through onLoadMore.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingMoreProgressStyle(2);//底部的loading框样式
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }
                @Override
                public void onLoadMore() {
                    // Incremented before the request so requestList asks for the next page and
                    // setupRecyclerView computes the insert offset from it.
                    pageNum ++;
                    requestList();//请求新的数据
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new TendersCompanyAdapter.ItemClickListener() {
                @Override
                public void itemOnClick(int position) {
                    // Each branch tests the runtime type of the clicked entry and opens a
                    // different detail screen. Company and electrician details use request code
                    // 1023, project-manager details use 1056.
                    if (items.get(position) instanceof TendersCompanyModel){
                        Intent intent = new Intent(DemandWaitTender.this, DemandCompanyIntroduce.class);
                        final TendersCompanyModel item = (TendersCompanyModel) items.get(position);
                        intent.putExtra("tag","tendersList");
                        intent.putExtra("ordersid",getIntent().getStringExtra("ordersid"));
                        intent.putExtra("companyid",item.getCompanyid());
                        intent.putExtra("showbtn",showButton); //将是否显示按钮的提示传过去
                        startActivityForResult(intent,1023);
                    }
                    if (items.get(position) instanceof DgListModel){
                        final DgListModel  item = (DgListModel)items.get(position);
                        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                        intent.putExtra("tag", "worker_detail");
                        intent.putExtra("orderId",getIntent().getStringExtra("ordersid"));
                        intent.putExtra("workerId", item.getUserid());
                        startActivityForResult(intent,1023);
                    }
                    if (items.get(position) instanceof PmListModel){
                        final  PmListModel item = (PmListModel)items.get(position);
                        Intent intent = new Intent(DemandWaitTender.this, MenuActivity.class);
                        intent.putExtra("tag", "project_manager");
                        intent.putExtra("ordersid",getIntent().getStringExtra("ordersid"));
                        intent.putExtra("user_id",item.getUserid());
                        startActivityForResult(intent,1056);
                    }
                }

                @Override
                public void btnOnClick(int position) {
                    // The invite button passes a display name and an id to the confirm window.
                    // Companies supply their company name and companyid; person entries supply
                    // their name and userid.
                    if (items.get(position) instanceof TendersCompanyModel){
                        final TendersCompanyModel item = (TendersCompanyModel) items.get(position);
                        showConfirmWindow(item.getCompany(),item.getCompanyid(),getIntent().getStringExtra("ordersid"));
                    }else {
                        if (items.get(position) instanceof DgListModel){
                            final DgListModel  item = (DgListModel)items.get(position);
                            showConfirmWindow(item.getName(),item.getUserid(),getIntent().getStringExtra("ordersid"));
                        }
                        if (items.get(position) instanceof PmListModel){
                            final  PmListModel item = (PmListModel)items.get(position);
                            showConfirmWindow(item.getName(),item.getUserid(),getIntent().getStringExtra("ordersid"));
                        }
                    }
                }
            });
            // Cleared only here, after the adapter is attached, so every later response takes the
            // notify branch.
            firstLoad = false;
        }
    }
    /**弹出弹框**/
    private void showConfirmWindow(final String name, final String id, final String orderId) {
        // The title depends only on isInternal, while the request branch inside sureBack depends
        // on serviceMode.
        String title = isInternal?"您选定的项目经理为":"您选定的服务商为";
        BaseChooseWindow window = new BaseChooseWindow(this,title,name);
        window.setListener(new BaseChooseWindow.SureBackListener() {
                               @Override
                               public void sureBack() {
                                   HashMap<String, Object> hashMap = new HashMap<>();
                                   hashMap.put("ordersid", orderId);
                                   // serviceMode selects both the endpoint and the id key. 0
                                   // invites a company (orderYqqy, service_company_id). 1 invites
                                   // a person (service_user_id): a project manager (orderYqPm) on
                                   // an internal order, otherwise an electrician (orderYqdg).
                                   if (serviceMode == 0) {
                                       hashMap.put("service_company_id", id);
                                       hashMap.put("service_name", name);
                                       String json = new Gson().toJson(hashMap);
                                       LogUtil.e("json", json);
                                       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                       tendersPresenter.pleaseService("orderYqqy", requestBody);
                                   } else if (isInternal) {
                                       hashMap.put("service_user_id", id);
                                       hashMap.put("service_name", name);
                                       String json = new Gson().toJson(hashMap);
                                       LogUtil.e("json", json);
                                       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                       tendersPresenter.pleaseService("orderYqPm", requestBody);
                                   } else {
                                       hashMap.put("service_user_id", id);
                                       hashMap.put("service_name", name);
                                       String json = new Gson().toJson(hashMap);
                                       LogUtil.e("json", json);
                                       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                       tendersPresenter.pleaseService("orderYqdg", requestBody);
                                   }
                               }
                           });
                   window.show();
               }

    @OnClick({R.id.qy_demand_tenderSorting,R.id.qy_demand_service_providers_type})
    public void OnClick(View view){
        // Each header button gets the pressed background here, and the dismiss listener of its
        // popup restores the normal one.
        switch (view.getId()){
            case R.id.qy_demand_tenderSorting:
                qyDemandTenderSorting.setBackground(getResources().getDrawable(R.drawable.text_brackground_pressed));
                showSortingPopup();
                break;
            case R.id.qy_demand_service_providers_type:
                qyDemandServiceProvidersType.setBackground(getResources().getDrawable(R.drawable.text_brackground_pressed));
                showTypePopup();
                break;
        }
    }
    /**弹出排序框**/
    private void showSortingPopup() {
        View popupHolder = LayoutInflater.from(DemandWaitTender.this).inflate(R.layout.qy_demand_popu_tenders_sorting,null);
        sortingPopup = new PopupWindow(popupHolder,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // windowView is shown when the popup opens and hidden in onDismiss, so the two appear and
        // disappear together.
        windowView.setVisibility(View.VISIBLE);
        sortingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowView.setVisibility(View.GONE);
                qyDemandTenderSorting.setBackground(getResources().getDrawable(R.drawable.text_brackground));
            }
        });
        // A background drawable together with setOutsideTouchable lets a tap outside close the
        // popup, which runs the dismiss listener.
        sortingPopup.setBackgroundDrawable(new BitmapDrawable());
        sortingPopup.setOutsideTouchable(true);
        sortingPopup.showAsDropDown(tenderSortingLinear);
        //初始化控件
        comprehensiveText = (TextView) popupHolder.findViewById(R.id.comprehensive_sequencing);
        maxProjectText = (TextView) popupHolder.findViewById(R.id.max_project);
        maxScoreText = (TextView) popupHolder.findViewById(R.id.max_score);
        //设置click事件
        comprehensiveText.setOnClickListener(this);
        maxProjectText.setOnClickListener(this);
        maxScoreText.setOnClickListener(this);
        // Colours the item whose label matches the current header text. The other items keep their
        // layout colour because the views are new on each open.
        highlightSelected(qyDemandTenderSorting.getText().toString());
    }
    /**弹出列表选择框**/
    private void showTypePopup() {
        View popupHolder = LayoutInflater.from(DemandWaitTender.this).inflate(R.layout.qy_demand_popu_tenders_type,null);
        companyTypeText = (TextView) popupHolder.findViewById(R.id.comgpany_type);
        personTypeText = (TextView) popupHolder.findViewById(R.id.persion_type);
        LogUtil.e("allow", allowPersonal+"");
        //判断订单是否有限允许个人投标
        if(!allowPersonal){
            personTypeText.setVisibility(View.GONE);
        }
        if(isInternal){
            companyTypeText.setText("项目经理");
        }
        companyTypeText.setOnClickListener(this);
        personTypeText.setOnClickListener(this);
        typePopup = new PopupWindow(popupHolder,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        windowView.setVisibility(View.VISIBLE);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowView.setVisibility(View.GONE);
                qyDemandServiceProvidersType.setBackground(getResources().getDrawable(R.drawable.text_brackground));

            }
        });
        typePopup.setBackgroundDrawable(new ColorDrawable());
        typePopup.setOutsideTouchable(true);
        typePopup.showAsDropDown(providersTypeLinear);
        highlightSelected(qyDemandServiceProvidersType.getText().toString());
    }


    //高亮被选择的文好
    private void highlightSelected(String currentString){
        // Matching is done on the displayed label, so the header text set in onClick from string
        // resources must equal these literals for a highlight to appear. A label with no case,
        // such as the project-manager label, highlights nothing.
        switch(currentString) {
            case "综合排序":
                comprehensiveText.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "项目最多":
                maxProjectText.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "评分最高":
                maxScoreText.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "工程公司":
                companyTypeText.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "认证电工":
                personTypeText.setTextColor(getResources().getColor(R.color.app_main2));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every option resets pageNum to 1 before requesting, so showList replaces the current
        // rows instead of appending to them.
        switch (v.getId()){
            case R.id.comprehensive_sequencing:
                qyDemandTenderSorting.setText(getResources().getString(R.string.zonghe));
                filterType = 1;
                pageNum =1;
                // Sorting keeps the current mode: serviceMode 0 maps to the company list (listType
                // 0), and any other value maps to the person list (listType 1).
                if(serviceMode == 0){
                    listType = 0;
                    requestList();
                }else {
                    listType = 1;
                    requestList();
                }
                sortingPopup.dismiss();
                break;
            case R.id.max_project:
                qyDemandTenderSorting.setText(getResources().getString(R.string.max_project));
                filterType = 2;
                pageNum =1;
                if(serviceMode == 0){
                    listType = 0;
                    requestList();
                }else {
                    listType = 1;
                    requestList();
                }
                sortingPopup.dismiss();
                break;
            case R.id.max_score:
                qyDemandTenderSorting.setText(getResources().getString(R.string.max_star));
                filterType = 3;
                pageNum =1;
                if(serviceMode == 0){
                    listType = 0;
                    requestList();
                }else {
                    listType = 1;
                    requestList();
                }
                sortingPopup.dismiss();
                break;
            case R.id.comgpany_type:

                // This option also resets sorting to the default, filterType 1. On internal orders
                // it stays in person mode (serviceMode 1) and still fetches the project-manager
                // list.
                qyDemandServiceProvidersType.setText(isInternal?"项目经理":getResources().getString(R.string.company_tender));
                qyDemandTenderSorting.setText(getResources().getString(R.string.zonghe));
                filterType = 1 ;
                serviceMode = isInternal?1:0;
                pageNum =1;
                listType = 0;
                requestList();
                typePopup.dismiss();
                break;

            case R.id.persion_type:
                // Switches to the person list with default sorting. The option is hidden when
                // allowPersonal is false, so this case is reached only for orders that allow
                // personal bids.
                qyDemandServiceProvidersType.setText(getResources().getString(R.string.dg_tender));
                qyDemandTenderSorting.setText(getResources().getString(R.string.zonghe));
                filterType = 1 ;
                serviceMode = 1;
                pageNum =1;
                listType = 1;
                requestList();
                typePopup.dismiss();
                break;
        }
    }
    /**显示出输入框**/
    @OnClick({R.id.search_Company})
    public void search_Company(){
        windowView.setVisibility(View.VISIBLE);
        llOperate.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        // The field is made focusable before requestFocus so the cursor can enter it, and then the
        // keyboard is toggled on.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**点击查询key with**/
    @OnClick({R.id.searchProject})
    public void searchProject(){
        // Closes the search UI the same way window_view() does, but this path also applies the
        // keyword.
        windowView.setVisibility(View.GONE);
        llOperate.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // The new keyword is read after the keyboard is hidden. The request reuses the current
        // filterType and restarts at page 1.
        keyword = searchEdit.getText().toString();
        pageNum = 1;
        requestList();
    }

    /**点击空白区域隐藏软键盘和取消输入框**/
    @OnClick({R.id.window_view})
    public void window_view(){
        // Cancels the search without touching keyword, so the list and the last applied keyword
        // stay as they were.
        windowView.setVisibility(View.GONE);
        llOperate.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onSuccessful(BaseResultModel resultModel) {
    }
    @Override
    public void onFaild(String erroCode) {
        // Any failure is reported as a toast with the message from the presenter, and the loading
        // dialog is closed.
        CommonUtil.showToast(MainApp.getContext(), erroCode);
        LogUtil.e("error",erroCode);
        loadingDialog.dismiss();
    }
    @SuppressWarnings("unchecked")
    @Override
    public void showList(List list) {//公司列表和电工列表
        // A short page ends paging. With pageSize 100, a response of 40 rows sets noMore, and
        // setupRecyclerView passes it on for the loads after the first.
        noMore = list.size()<pageSize;
        // On a reset to page 1 after the adapter exists, the old rows are dropped before the new
        // ones are added. On the very first response the adapter is not built yet, so this block
        // is skipped.
        if(items!=null&&adapter!=null){
            if (pageNum <= 1){
                items.clear();
                adapter.notifyDataSetChanged();
            }
        }
        items.addAll(list);
        setupRecyclerView();
        loadingDialog.dismiss();
    }

    @Override
    public void showTip(String message,String code) {
        CommonUtil.showToast(MainApp.getContext(), message);
        LogUtil.e("error",message);
        loadingDialog.dismiss();
        // Reports the invite result. Code "000" marks success: resultCode becomes 1 and the screen
        // closes through onBackPressed with result 1013.
        resultCode = code.equals("000") ? 1 : 0;
        if(code.equals("000")){
            onBackPressed();
        }
    }

    @Override
    public void LoadComplete(boolean complete) {

    }

    @Override
    public void onBackPressed() {
        // Every exit ends with a result, including the toolbar arrow, which calls this method, and
        // the back key: 1013 after a successful invite, 1000 otherwise.
        if(resultCode == 1){
            setResult(1013);
            finish();
        }else {
            setResult(1000);
            finish();
        }
    }
}
