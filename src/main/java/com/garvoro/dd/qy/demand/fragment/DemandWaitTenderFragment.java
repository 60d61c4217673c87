/*
 * Shows a pageable list of service providers (companies, individual workers or project managers)
 * and lets the user invite one to the order held in the host activity's intent. initView binds the
 * views, and init then sends the first request. requestTenders turns the sort type, company id,
 * keyword and paging into a JSON body and picks the presenter call from pmMode and requestMode.
 * The presenter answers through showList, which resets the list on page 1, appends the new rows
 * and lets setupAdapter build the adapter once or announce the inserted range. Popups and the
 * search bar change the filter fields, reset pageNum to 1 and request again.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.activity.DemandCompanyIntroduce;
import com.garvoro.dd.qy.demand.adapter.TendersCompanyAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 工程需求方 待招标
 */

public class DemandWaitTenderFragment extends BaseFragment implements View.OnClickListener, TendersListContract.TendersListView {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar qyDemandOrderDetailsToolBar;
    @BindView(R.id.qy_demand_tenderSorting)
    TextView qyDemandTenderSorting;
    @BindView(R.id.tenderSorting_linear)
    LinearLayout tenderSortingLinear;
    @BindView(R.id.qy_demand_service_providers_type)
    TextView qyDemandServiceProvidersType;
    @BindView(R.id.providers_type_linear)
    LinearLayout providersTypeLinear;

    @BindView(R.id.searchProject)
    TextView searchProject;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.search_bar_icon)
    ImageView searchBarIcon;
    @BindView(R.id.search_Company)
    ImageView searchCompany;
    @BindView(R.id.search_bar)
    LinearLayout searchBar;

    @BindView(R.id.ll_operate)
    LinearLayout llOperate;

    @BindView(R.id.window_view)
    View windowView;

    /**
     * Dismissed on every presenter callback that carries a list or an error.
     */
    private LoadingDialog loadingDialog;
    private PreferenceOpenHelper preferences;
    private TendersCompanyAdapter adapter;
    /**
     * Looked up by hand in init rather than bound, because its id is not among the ButterKnife
     * bindings.
     */
    private XRecyclerView recyclerView;
    /**
     * Rebuilt each time its popup opens; the option handlers in onClick dismiss whichever instance
     * is current.
     */
    private PopupWindow sortingPopup;
    private PopupWindow typePopup;
    /**
     * These option views belong to the most recently inflated popup and are what highlightOption
     * recolours.
     */
    private TextView comprehensiveSequencing;
    private TextView maxScore;
    private TextView maxProject;
    private TextView companyType;
    private TextView personType;

    private TendersListPresenter presenter;
    /**
     * Raw list of mixed row types; the click handlers tell company, worker and project-manager
     * rows apart with instanceof.
     */
    private List dataList;

    //综合排序：1，项目最多：2，评分最高：3
    private int filterType = 1;
    /**
     * Null until a search is submitted; after that it holds the search box text, which may be
     * empty.
     */
    private String keyword;
    //供应商模式：公司；个人
    private int providerMode = 0;
    /**
     * When false, the person option in the provider popup is hidden.
     */
    private boolean allowPersonType;
    /**
     * When true, requestTenders always asks for the project-manager list, and the popup and
     * confirm texts switch to project-manager wording.
     */
    private boolean pmMode;
    //请求模式：供应商列表；个人列表
    private int requestMode = 0;
    /**
     * Set to 1 when showTip reports state "000" and to 0 for any other state.
     */
    private int tipState = 0;
    //请求参数
    private int pageNum = 1, pageSize = 100;

    /**
     * Lets setupAdapter build the adapter and listeners on the first reply only.
     */
    private boolean firstLoad = true;
    private boolean hasNoMore;
    /**
     * Set to false in init right after the first request; the value held at the time is passed to
     * the adapter and to the company detail screen.
     */
    private boolean showButton = true;

    @Override
    public int setResId() {
        return R.layout.qy_demand_act_waitteners;
    }

    @Override
    public void initView(View view) {
        // Binding must come first because setupToolbar and the click handlers use the bound
        // fields.
        ButterKnife.bind(this, view);
        init(view);
        setupToolbar();
    }


    private void init(View view) {
        // Preferences, presenter and dataList must exist before requestTenders, which reads the
        // company id, calls the presenter and is answered by showList appending to dataList.
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        recyclerView = (XRecyclerView) view.findViewById(R.id.qy_demand_tenders_recycler);
        loadingDialog = new LoadingDialog(getActivity(), false, "正在获取列表");
        presenter = new TendersListPresenter(getActivity(), this);
        allowPersonType = true;
        pmMode = false;
        dataList = new ArrayList();
        requestTenders();
        showButton = false;
    }


    private void setupToolbar() {
        // The navigation click is handled but does nothing.
        qyDemandOrderDetailsToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 请求列表数据
     */
    private void requestTenders() {
        // Every request sends the current sort type, keyword and page, so all state changes have
        // to happen before this call.
        Map<String, Object> args = new HashMap<>();
        args.put("filter_type", filterType);
        // Company id comes from the "user" preferences and defaults to "0" when missing.
        args.put("companyid", preferences.getString("user_company_id", "0"));
        args.put("keyword", keyword);
        args.put("page_num", pageNum);
        args.put("page_size", pageSize);
        String json = new Gson().toJson(args);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // pmMode is checked first, so the project-manager list wins over requestMode.
        if (pmMode) {
            presenter.getPmList(requestBody);
        } else {
            //判断请求公司或个人列表
            if (requestMode == 0) presenter.getTendersCompanyList(requestBody);
            else presenter.getTendersDgList(requestBody);
        }
    }

    /**
     * Called after every reply; on the first it builds the adapter, and after that it only
     * announces rows appended since the last page.
     */
    private void setupAdapter() {


        // For a page-1 reload, showList has already cleared and refilled dataList, so the range
        // starts at 0: with pageNum 1 and 40 rows this notifies 40 inserts from position 0.
        if (!firstLoad) {
            // Setting no-more before finishing the load stops the footer from asking for another
            // page after a short reply.
            recyclerView.setNoMore(hasNoMore);
            recyclerView.loadMoreComplete();
            // With pageNum 2 and pageSize 100, this notifies the rows inserted from position 100.
            adapter.notifyItemRangeInserted(pageSize * (pageNum - 1), dataList.size() - pageSize * (pageNum - 1));
        } else {
            adapter = new TendersCompanyAdapter(getActivity(), R.layout.qy_demand_tenders_item, dataList, showButton);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setPullRefreshEnabled(false);
            // Only load-more is enabled; pull-to-refresh stays off, so a reload comes from a
            // filter or search change.
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingMoreProgressStyle(2);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {


                }

                @Override
                public void onLoadMore() {
                    // Advancing the page before the request makes showList append rather than
                    // clear, since it only clears when pageNum is at most 1.
                    pageNum++;
                    requestTenders();
                }
            });


            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new TendersCompanyAdapter.ItemClickListener() {
                @Override
                public void itemOnClick(int position) {

                    // Each row type opens its own detail screen; a company row also passes
                    // showButton through as showbtn.
                    if (dataList.get(position) instanceof TendersCompanyModel) {
                        Intent intent = new Intent(getActivity(), DemandCompanyIntroduce.class);
                        TendersCompanyModel dataListCompany = (TendersCompanyModel) dataList.get(position);
                        intent.putExtra("tag", "tendersList");
                        intent.putExtra("ordersid", "");
                        intent.putExtra("companyid", dataListCompany.getCompanyid());
                        intent.putExtra("showbtn", showButton);
                        startActivityForResult(intent, 1023);
                    }

                    // Worker rows open the shared menu activity tagged worker_detail with the
                    // row's user id.
                    if (dataList.get(position) instanceof DgListModel) {
                        DgListModel dataListDg = (DgListModel) dataList.get(position);
                        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                        intent.putExtra("tag", "worker_detail");
                        intent.putExtra("orderId", "");
                        intent.putExtra("workerId", dataListDg.getUserid());
                        startActivityForResult(intent, 1023);
                    }

                    // Project-manager rows use the same menu activity but a separate request code
                    // from the other two row types.
                    if (dataList.get(position) instanceof PmListModel) {
                        PmListModel dataListDg = (PmListModel) dataList.get(position);
                        Intent intent = new Intent(getActivity(), MenuActivity.class);
                        intent.putExtra("tag", "project_manager");
                        intent.putExtra("ordersid", "");
                        intent.putExtra("user_id", dataListDg.getUserid());
                        startActivityForResult(intent, 1056);
                    }
                }

                @Override
                public void btnOnClick(int position) {

                    // The order id is read from the host activity's intent, so the invitation
                    // targets whatever order that activity was opened for.
                    if (dataList.get(position) instanceof TendersCompanyModel) {
                        TendersCompanyModel companyModel = (TendersCompanyModel) dataList.get(position);
                        showChooseWindow(companyModel.getCompany(), companyModel.getCompanyid(), getActivity().getIntent().getStringExtra("ordersid"));
                    } else {
                        // Non-company rows show their person name and user id in the confirm
                        // window.
                        if (dataList.get(position) instanceof DgListModel) {
                            DgListModel dgModel = (DgListModel) dataList.get(position);
                            showChooseWindow(dgModel.getName(), dgModel.getUserid(), getActivity().getIntent().getStringExtra("ordersid"));
                        }
                        if (dataList.get(position) instanceof PmListModel) {
                            PmListModel companyModel = (PmListModel) dataList.get(position);
                            showChooseWindow(companyModel.getName(), companyModel.getUserid(), getActivity().getIntent().getStringExtra("ordersid"));
                        }
                    }
                }
            });
            firstLoad = false;
        }
    }

    /**
     * Shows a confirm dialog whose prompt depends on pmMode; nothing is sent until the user
     * confirms.
     */
    private void showChooseWindow(final String companyName, final String companyId, final String ordersid) {
        BaseChooseWindow chooseWindow;
        String key;
        if (!pmMode) key = "您选定的服务商为";
        else key = "您选定的项目经理为";
        chooseWindow = new BaseChooseWindow(getActivity(), key, companyName);
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // The request body is built only on confirmation, holding the order id plus the
                // chosen provider's id and name.
                Map<String, Object> args = new HashMap<>();
                args.put("ordersid", ordersid);
                RequestBody requestBody;
                // Checks providerMode rather than the row type, so the key and action follow the
                // current provider-type selection.
                if (providerMode == 0) {
                    args.put("service_company_id", companyId);
                    args.put("service_name", companyName);
                    String json = new Gson().toJson(args);
                    LogUtil.e("json", json);
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.pleaseService("orderYqqy", requestBody);
                } else if (providerMode == 1) {
                    args.put("service_user_id", companyId);
                    args.put("service_name", companyName);
                    String json = new Gson().toJson(args);
                    LogUtil.e("json", json);
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.pleaseService("orderYqPm", requestBody);
                }
                else {
                    args.put("service_user_id", companyId);
                    args.put("service_name", companyName);
                    String json = new Gson().toJson(args);
                    LogUtil.e("json", json);
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.pleaseService("orderYqdg", requestBody);
                }

            }
        });
        chooseWindow.show();
    }

    @OnClick({R.id.qy_demand_tenderSorting, R.id.qy_demand_service_providers_type})
    public void OnClick(View view) {
        // Marks the tapped tab as pressed; the popup's dismiss listener restores the normal
        // background.
        switch (view.getId()) {
            case R.id.qy_demand_tenderSorting:
                qyDemandTenderSorting.setBackground(getResources().getDrawable(R.drawable.text_brackground_pressed));
                showSortingPopup();
                break;
            case R.id.qy_demand_service_providers_type:
                qyDemandServiceProvidersType.setBackground(getResources().getDrawable(R.drawable.text_brackground_pressed));
                showProviderPopup();
                break;
        }
    }

    private void showSortingPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.qy_demand_popu_tenders_sorting, null);
        // A focusable popup is created on each open, so the option views below are looked up again
        // every time.
        sortingPopup = new PopupWindow(contentView,
                ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, true);
        // The overlay view is visible while a popup is open and hidden again on dismiss.
        windowView.setVisibility(View.VISIBLE);
        sortingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowView.setVisibility(View.GONE);
                qyDemandTenderSorting.setBackground(getResources().getDrawable(R.drawable.text_brackground));
            }
        });
        // Giving the popup a background drawable together with outside-touchable lets a tap
        // outside it dismiss the popup.
        sortingPopup.setBackgroundDrawable(new BitmapDrawable());
        sortingPopup.setOutsideTouchable(true);
        sortingPopup.showAsDropDown(tenderSortingLinear);
        comprehensiveSequencing = (TextView) contentView.findViewById(R.id.comprehensive_sequencing);
        maxProject = (TextView) contentView.findViewById(R.id.max_project);
        maxScore = (TextView) contentView.findViewById(R.id.max_score);
        comprehensiveSequencing.setOnClickListener(this);
        maxProject.setOnClickListener(this);
        maxScore.setOnClickListener(this);
        //选中效果
        highlightOption(qyDemandTenderSorting.getText().toString());
    }

    private void showProviderPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.qy_demand_popu_tenders_type, null);
        companyType = (TextView) contentView.findViewById(R.id.comgpany_type);
        personType = (TextView) contentView.findViewById(R.id.persion_type);
        LogUtil.e("allow", "" + allowPersonType);
        // The listeners are attached before the popup is shown, so clicks go to this fragment's
        // onClick.
        if (!allowPersonType) personType.setVisibility(View.GONE);
        // In pmMode the company option is relabelled, and choosing it sets providerMode to 1.
        if (pmMode) companyType.setText("项目经理");
        companyType.setOnClickListener(this);
        personType.setOnClickListener(this);
        typePopup = new PopupWindow(contentView,
                ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, true);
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
        // If the tab shows a label with no case in highlightOption, such as "项目经理", nothing is
        // highlighted.
        highlightOption(qyDemandServiceProvidersType.getText().toString());
    }

    /**
     * Compares the tab's current text with fixed labels and colours the matching option; tab text
     * set from string resources is highlighted only when those resources equal these literals.
     */
    private void highlightOption(String option) {
        switch (option) {
            case "综合排序":
                comprehensiveSequencing.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "项目最多":
                maxProject.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "评分最高":
                maxScore.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "工程公司":
                companyType.setTextColor(getResources().getColor(R.color.app_main2));
                break;
            case "认证电工":
                personType.setTextColor(getResources().getColor(R.color.app_main2));
                break;
        }
    }

    /**
     * 针对PopupWindow内的点击事件
     */
    @Override
    public void onClick(View view) {
        // Every option resets pageNum to 1 so showList clears the old rows; sort options keep the
        // provider choice and derive requestMode from providerMode.
        switch (view.getId()) {
            case R.id.comprehensive_sequencing:
                qyDemandTenderSorting.setText(getResources().getString(R.string.zonghe));
                filterType = 1;
                pageNum = 1;
                // For example, picking a sort option while providerMode is 1 sets requestMode to
                // 1, which requests the individual list unless pmMode is on.
                if (providerMode == 0) {
                    requestMode = 0;
                    requestTenders();
                } else {
                    requestMode = 1;
                    requestTenders();
                }
                sortingPopup.dismiss();
                break;
            case R.id.max_project:
                qyDemandTenderSorting.setText(getResources().getString(R.string.max_project));
                filterType = 2;
                pageNum = 1;
                if (providerMode == 0) {
                    requestMode = 0;
                    requestTenders();
                } else {
                    requestMode = 1;
                    requestTenders();
                }
                sortingPopup.dismiss();
                break;
            case R.id.max_score:
                qyDemandTenderSorting.setText(getResources().getString(R.string.max_star));
                filterType = 3;
                pageNum = 1;
                if (providerMode == 0) {
                    requestMode = 0;
                    requestTenders();
                } else {
                    requestMode = 1;
                    requestTenders();
                }
                sortingPopup.dismiss();
                break;
            case R.id.comgpany_type:
                // Changing the provider type also resets the sort back to the default type 1.
                qyDemandServiceProvidersType.setText(pmMode ? "项目经理" : getResources().getString(R.string.company_tender));
                qyDemandTenderSorting.setText(getResources().getString(R.string.zonghe));
                filterType = 1;
                // In pmMode the company option stores providerMode 1, so invitations use the
                // project-manager action.
                providerMode = pmMode ? 1 : 0;
                pageNum = 1;
                requestMode = 0;
                requestTenders();
                typePopup.dismiss();
                break;
            case R.id.persion_type:
                qyDemandServiceProvidersType.setText(getResources().getString(R.string.dg_tender));
                qyDemandTenderSorting.setText(getResources().getString(R.string.zonghe));
                filterType = 1;
                // The person option sets both providerMode and requestMode to 1.
                providerMode = 1;
                pageNum = 1;
                requestMode = 1;
                requestTenders();
                typePopup.dismiss();
                break;
        }
    }

    @OnClick(R.id.search_Company)
    public void search_Company() {
        // Opening search shows the overlay, swaps the operation bar for the search bar and forces
        // the keyboard up.
        windowView.setVisibility(View.VISIBLE);
        llOperate.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.searchProject)
    public void searchProject() {
        windowView.setVisibility(View.GONE);
        llOperate.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        // An empty search box sends an empty keyword, and pageNum returns to 1 so the list is
        // replaced rather than appended to.
        keyword = searchEdit.getText().toString();
        pageNum = 1;
        requestTenders();

    }

    @OnClick(R.id.window_view)
    public void window_view() {
        // Tapping the overlay closes the search without a new request, so the previous keyword
        // stays in effect.
        windowView.setVisibility(View.GONE);
        llOperate.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onSuccessful(BaseResultModel model) {

    }

    @Override
    public void onFaild(String msg) {
        // Errors are shown as a toast through the application context, then the loading dialog is
        // closed.
        CommonUtil.showToast(MainApp.getContext(), msg);
        LogUtil.e("error", msg);
        loadingDialog.dismiss();
    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    @Override
    public void showList(List list) {
        // Computed from the reply size alone, before merging: a reply of 40 rows with pageSize 100
        // sets hasNoMore.
        hasNoMore = list.size() < pageSize;
        // Clearing happens only on page 1 once an adapter exists, so the first reply simply fills
        // the empty list.
        if (dataList != null && adapter != null&& pageNum<=1 ) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        dataList.addAll(list);
        // The rows must be in dataList before setupAdapter, which counts the inserted range from
        // its size.
        setupAdapter();
        loadingDialog.dismiss();
    }

    @Override
    public void showTip(String tip, String state) {
        CommonUtil.showToast(MainApp.getContext(), tip);
        LogUtil.e("error", tip);
        loadingDialog.dismiss();
        // Only the exact state "000" sets tipState to 1; state must not be null, or equals throws.
        tipState = state.equals("000") ? 1 : 0;
    }
}
