/*
 * Shows a paged product list in a pull-to-refresh RecyclerView. Each request carries the shared
 * query state (keyword, category, attribute type and values, sort condition and order) and goes to
 * WZProductListPresenter, which answers through the WZProductView callbacks. Three sort bars share
 * one order value, which each tap toggles. A right-side drawer filters in two stages: first the
 * user picks one attribute type from tags (getMainFilter); after confirming, the next opening
 * loads that type's values (getWZProductFilter, updateTagContent), and confirm turns the picks
 * into the "av" string. The host should call setCategory_id, setType and setKey_word before the
 * view is created, because onCreateView already sends the first page request.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZSearchActivity;
import com.garvoro.dd.wz.Adapter.FilterAdapter;
import com.garvoro.dd.wz.Adapter.WZProductAdapter;
import com.garvoro.dd.wz.Contract.WZProductListContract;
import com.garvoro.dd.wz.Model.WZProductAttributeModel;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZProductListFragment extends Fragment implements WZProductListContract.WZProductView {

    /**
     * Set in initData and read by setFilterBackground for the bar colours.
     */
    private Resources resources;
    @BindView(R.id.show_keyword_bar)
    RelativeLayout show_keyword_bar;
    @BindView(R.id.keyword)
    TextView keyword_txt;
    @BindView(R.id.sort_by_comprehensive_bar)
    LinearLayout sort_by_comprehensive_bar;
    @BindView(R.id.sort_by_sales_bar)
    LinearLayout sort_by_sales_bar;
    @BindView(R.id.sort_by_price_bar)
    LinearLayout sort_by_price_bar;
    @BindView(R.id.show_tip)
    TextView show_tip;
    @BindView(R.id.sort_by_comprehensive_icon)
    ImageView sort_by_comprehensive_icon;
    @BindView(R.id.sort_by_sales_icon)
    ImageView sort_by_sales_icon;
    @BindView(R.id.sort_by_price_icon)
    ImageView sort_by_price_icon;
    private WZProductAdapter adapter;
    public XRecyclerView mRecyclerView;
    private int pageOffset=0;
    private View rootView;
    private Unbinder unbinder;
    private ArrayList<WZProductsModel> products;
    private WZProductListPresenter presenter;
    private String keyword="";
    private String categoryId ="";
    /**
     * Page number of the last page shown. A refresh or sort change resets it to 1, and it goes up
     * only when a load-more page arrives.
     */
    private int pageNum=1;
    private int pageSize=20;
    /**
     * One order value is shared by all three sort bars. For example, if the comprehensive bar has
     * switched it to "desc", tapping the sales bar next flips it back to "asc".
     */
    private String order = "asc";
    /**
     * Built by confirm_btn as "code_value" pairs joined by "--", for example "a_1--b_2". The pair
     * order follows HashMap iteration.
     */
    private String attributeValues = "";
    /**
     * Empty means no attribute type has been chosen yet. This decides which drawer stage saixuan
     * shows.
     */
    private String attributeType = "";


    public String ORDER_ASC = "asc";
    public String ORDER_DESC = "desc";
    public String COND_DISTANCE = "distance";
    public String COND_SELL = "sell_num";
    public String COND_PRICE = "price";
    public String COND_REVIEW_ALL = "review_all";

    /**
     * The comprehensive bar also uses COND_DISTANCE, so the default request matches that bar,
     * which initData highlights.
     */
    private String condition = COND_DISTANCE;
    /**
     * Only sendRequest writes this, and only to set it false, so once a request finds no location,
     * distances stay hidden for the life of the fragment.
     */
    private boolean showDistance = true;

    /**
     * Every sort bar does the same steps: highlight itself, toggle the shared order, update its
     * arrow, and then start a pull-to-refresh. The refresh's onRefresh sends page 1 with the new
     * condition.
     */
    @OnClick(R.id.sort_by_comprehensive_bar)
    void sort_by_comprehensive() {
        setFilterBackground(R.id.sort_by_comprehensive_bar);
        if (order.equals("asc")) {
            order = "desc";
            sort_by_comprehensive_icon.setImageResource(R.mipmap.wz_products_list_order_dscending);
        } else {
            order = "asc";
            sort_by_comprehensive_icon.setImageResource(R.mipmap.wz_products_list_order_ascending);
        }
        if (presenter != null) {
            pageNum = 1;
            condition = COND_DISTANCE;
            mRecyclerView.refresh();
        }
    }

    @OnClick(R.id.sort_by_sales_bar)
    void sort_by_sales() {

        setFilterBackground(R.id.sort_by_sales_bar);

        if (order.equals("asc")) {
            order = "desc";
            sort_by_sales_icon.setImageResource(R.mipmap.wz_products_list_order_dscending);
        } else {
            order = "asc";
            sort_by_sales_icon.setImageResource(R.mipmap.wz_products_list_order_ascending);
        }
        if (presenter != null) {
            pageNum = 1;
            condition = COND_SELL;
            mRecyclerView.refresh();
        }

    }

    @OnClick(R.id.sort_by_price_bar)
    void sort_by_price() {
        setFilterBackground(R.id.sort_by_price_bar);

        if (order.equals("asc")) {
            order = "desc";
            sort_by_price_icon.setImageResource(R.mipmap.wz_products_list_order_dscending);
        } else {
            order = "asc";
            sort_by_price_icon.setImageResource(R.mipmap.wz_products_list_order_ascending);
        }
        if (presenter != null) {
            pageNum = 1;
            condition = COND_PRICE;
            mRecyclerView.refresh();
        }
    }

    @OnClick(R.id.search_img)
    void search_img() {
        Intent intent = new Intent(getContext(), WZSearchActivity.class);
        intent.putExtra("tag", "wz_list");
        // onActivityResult does not check this request code; only result code 1001 is acted on.
        startActivityForResult(intent, 3069);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1001 carries a new search keyword in "key_word". The refresh then resends page 1
        // with it.
        if (resultCode == 1001) {
            if (mRecyclerView != null) {
                keyword = data.getStringExtra("key_word");
                mRecyclerView.refresh();
            }
        }
    }

    @OnClick(R.id.confirm_btn)
    void confirm_btn() {
        // With a type already chosen, av is rebuilt from scratch out of selectedFilters. The
        // adapter's selected views are also saved so the next drawer opening can mark them again.
        if (!attributeType.equals("")) {
            attributeValues = "";
            for (String key : selectedFilters.keySet()) {
                // The separator is added only before the second and later pairs.
                if (attributeValues != "")
                    attributeValues += "--" + key + "_" + selectedFilters.get(key);
                else
                    attributeValues += key + "_" + selectedFilters.get(key);
            }
            LogUtil.e("av", attributeValues);

            selectedViews = filterAdapter.getSelectView();
        } else {
            // Without a chosen type, the tag picked in the first stage becomes attributeType, so
            // the next drawer opening shows its values. If no tag was picked, attributeType stays
            // empty.
            attributeType = defaultAttributeType;
        }
        drawerLayout.closeDrawer(Gravity.RIGHT);

        // Sends COND_DISTANCE from page 1. The condition field stays unchanged, so a later refresh
        // or load-more goes back to the selected bar's condition.
        pageNum = 1;
        sendRequest(attributeValues, categoryId, keyword, order, COND_DISTANCE, false);
    }

    @OnClick(R.id.reset_btn)
    void resetOnClick() {
        // Clears the value tags and the picked map, then reuses confirm_btn, which sends a request
        // with the rebuilt av.
        filterAdapter.reSetView();
        selectedFilters.clear();
        confirm_btn();
    }

    @OnClick(R.id.back)
    void back() {
        // Pops this fragment's back stack when it has entries; otherwise closes the host activity.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) { //如果之前有fragment被压入栈
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }


    private DrawerLayout drawerLayout;
    /**
     * Maps attribute code to one picked value. Picking another value with the same code replaces
     * the earlier one.
     */
    private HashMap<String, String> selectedFilters;
    @BindView(R.id.reset_btn)
    Button resetBtn;
    private List<TextView> selectedViews;

    @OnClick(R.id.saixuan)
    void saixuan() {
        {
            // Stage one: show the type tags, hide the reset button and the value list, and ask the
            // server for attribute types with an empty category_id in a JSON body. The answer
            // arrives in getMainFilter.
            if (attributeType.equals("")) {
                ll_filterMian.setVisibility(View.VISIBLE);
                resetBtn.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                HashMap<String, String> parms = new HashMap<>();
                parms.put("category_id", "");
                String json = new Gson().toJson(parms);
                LogUtil.e("json", json);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.getAttriButyType(body);
            } else {
                // Stage two: values are fetched only while the value list has no rows, so
                // reopening the drawer keeps the rows and their state. The answer arrives in
                // getWZProductFilter.
                if (filterRecycler.getChildCount() == 0) {
                    ll_filterMian.setVisibility(View.GONE);
                    resetBtn.setVisibility(View.VISIBLE);
                    filterRecycler.setVisibility(View.VISIBLE);
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("type", attributeType);
                    presenter.getWZProductsFilters(parms, false);
                }
            }
            // Marks again the views that were saved at the last confirm.
            if (selectedViews != null && selectedViews.size() != 0) {
                for (View view : selectedViews) {
                    view.setSelected(true);
                }
            }
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @BindView(R.id.wz_filter_mian_ll)
    LinearLayout ll_filterMian;
    @BindView(R.id.filter_content)
    RecyclerView filterRecycler;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.wz_fragment_products_list, container, false);
        // A fragment the system re-created gets back what the host's setters gave it.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getString("category_id");
            attributeType = savedInstanceState.getString("type");
            keyword = savedInstanceState.getString("key_word");
        }

        // Binds the views, creates the presenter and sends the first page with the current fields
        // before the list and its listeners are set up.
        initData();
        return rootView;
    }

    public void initData() {
        resources=rootView.getContext().getResources();
        unbinder= ButterKnife.bind(this,rootView);
        products=new ArrayList<WZProductsModel>();
        presenter=new WZProductListPresenter(rootView.getContext(),this);

        sendRequest(attributeValues, categoryId, keyword, order, condition, false);

        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.wz_xv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
    // 加入下拉刷新和上拉加载数据的监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                sendRequest(attributeValues, categoryId, keyword, order, condition, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page and appends; pageNum advances once that page
                // arrives. With pageSize 20, the third page covers items 41 to 60.
                sendRequest(attributeValues, categoryId, keyword, order, condition, true);
            }
        });
        adapter=new WZProductAdapter(rootView.getContext(),R.layout.wz_item_products_list,products,null);
        //设置点击事件
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent=new Intent(getActivity(),WZProductDetailsActivity.class);
                // Opens the detail screen for the tapped row, using the id of the product at the
                // same position in products.
                intent.putExtra("productid",products.get(position).getProducts_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        // Matches the highlighted bar to the default COND_DISTANCE condition.
        setFilterBackground(R.id.sort_by_comprehensive_bar);

        Log.e("sendRequest00", "开始初始化");
    }

    /**
     * Builds the query map and hands it to the presenter. A load-more asks for pageNum + 1: after
     * two pages, pageNum is 2 and the request asks for page 3. attribute_type_id comes from the
     * field, not from a parameter. Results come back through getWZProductResult, onFaild and
     * LoadComplete.
     */
    public void sendRequest(String attributeValues, String categoryId, String keyword, String order, String condition, boolean loadMore) {
       Log.e("sendRequest00", "开始请求");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page_num", String.valueOf(loadMore ? pageNum + 1 : pageNum));
        parms.put("page_size", String.valueOf(pageSize));
        parms.put("latitude", String.valueOf(CommonUtils.getPoint().getLatitude()));
        parms.put("longitude", String.valueOf(CommonUtils.getPoint().getLongitude()));
        parms.put("keyword", keyword);
        parms.put("order", order);
        parms.put("condition", condition);
        parms.put("category_id", categoryId);
        parms.put("av", attributeValues);
        parms.put("attribute_type_id",attributeType);
        presenter.getWZProductsByConditions(parms, loadMore);
        // A latitude of exactly 0.0 is treated as having no location, and the list then hides
        // distances.
        if (0.0 == CommonUtils.getPoint().getLatitude() || CommonUtils.getPoint() == null) {
            showDistance = false;
        }
    }

    /**
     * Resets all three bars to the normal colour and hides their arrows, then highlights only the
     * bar whose id matches. Any other id leaves all three in the normal state.
     */
    public void setFilterBackground(int viewId) {
        sort_by_comprehensive_icon.setVisibility(View.INVISIBLE);
        sort_by_sales_icon.setVisibility(View.INVISIBLE);
        sort_by_price_icon.setVisibility(View.INVISIBLE);
        sort_by_comprehensive_bar.setBackgroundColor(resources.getColor(R.color.wz_product_fifter_normal));
        sort_by_sales_bar.setBackgroundColor(resources.getColor(R.color.wz_product_fifter_normal));
        sort_by_price_bar.setBackgroundColor(resources.getColor(R.color.wz_product_fifter_normal));
        switch (viewId) {
            case R.id.sort_by_comprehensive_bar:
                sort_by_comprehensive_icon.setVisibility(View.VISIBLE);
                sort_by_comprehensive_bar.setBackgroundColor(resources.getColor(R.color.wz_product_fifter_selected));
                break;
            case R.id.sort_by_sales_bar:
                sort_by_sales_icon.setVisibility(View.VISIBLE);
                sort_by_sales_bar.setBackgroundColor(resources.getColor(R.color.wz_product_fifter_selected));
                break;
            case R.id.sort_by_price_bar:
                sort_by_price_icon.setVisibility(View.VISIBLE);
                sort_by_price_bar.setBackgroundColor(resources.getColor(R.color.wz_product_fifter_selected));
                break;
        }
    }

    public void setKey_word(String keyword) {
        this.keyword = keyword;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. The presenter callbacks check show_tip, filterRecycler
        // or tagsView for null to drop results that arrive later.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It keeps selectedFilters, so filter picks from before a pause stay
        // with the tags that still show them, but recreates selectedViews, so the selection saved
        // at the last confirm is dropped. The drawer listener is also registered again.
        initViews(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only category, attribute type and keyword are saved. Sort order, condition, page and picked
     * filters start fresh after the fragment is re-created.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category_id", categoryId);
        outState.putString("type", attributeType);
        outState.putString("key_word", keyword);
    }
    @Override
    public void onSuccessful(List<WZProductsModel> list) {

    }

    /**
     * Stops both spinners, because the failed request could have been either a refresh or a
     * load-more.
     */
    @Override
    public void onFaild(String message) {
        ToastUtil.tip(message);
        if (mRecyclerView!=null){
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void LoadComplete(boolean loadMore) {
        if (mRecyclerView!=null){
            if (loadMore){
                mRecyclerView.loadMoreComplete();
            }else {
                mRecyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void getWZProductResult(List<WZProductsModel> list,boolean loadMore) {
        // A null show_tip means the view is gone, so the result is ignored.
        if (show_tip == null) {
            return;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // A refresh replaces the list. A load-more appends and only then advances pageNum.
        if (!loadMore){
            products.clear();
        }else {
            pageNum++;
        }
        // An empty page turns on the list's no-more state. The empty-list tip is shown only when a
        // first page comes back empty.
        if (list==null||list.size()==0){
            if (mRecyclerView!=null){
                mRecyclerView.setNoMore(true);
            }
          if (!loadMore)show_tip.setVisibility(View.VISIBLE);
        }else {
            if (!loadMore)
                show_tip.setVisibility(View.GONE);
            products.addAll(list);
            Log.i("info",list.toString());
        }
       // The distance flag is passed on with every result, so the adapter follows the latest
       // location check.
       adapter.setShowDistance(showDistance);
       adapter.notifyDataSetChanged();

    }

    @Override
    public void getWZProductFilter(List<WZProductListFilterModel> list,boolean loadMore) {
        if (filterRecycler == null) {
            return;
        }
        //得到筛选项
        if (list!=null){
            updateTagContent(list);
        }
    }
    private ArrayList<WZProductListFilterModel> filters;
    private FilterAdapter filterAdapter;


    /**
     * Attribute type id of the tag last selected in the first drawer stage. Deselecting a tag does
     * not clear it.
     */
    private String defaultAttributeType = "";
    @Override
    public void getMainFilter(final List<WZProductAttributeModel> models) {
        if (tagsView == null) {
            return;
        }
        List<String> tags = new ArrayList<>();
        for (WZProductAttributeModel m :
                models) {
            tags.add(m.getName());
        }
        tagsView.setTags(tags);

        tagsView.setTagClickListener(new TagTextView.ITagClickListener() {
            @Override
            public void onTagClick(int position, TextView tv,TextView selectedView) {

                // Toggles the tapped tag's selection and shows it with white (selected) or
                // app_main2 (not selected) text.
                if (!tv.isSelected()) {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tv.setSelected(true);
                } else {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.app_main2));
                    tv.setSelected(false);
                }
                // Keeps a single selection: a different tag that was selected before is cleared.
                if (selectedView != null && selectedView != tv) {
                    if (selectedView.isSelected()) {
                        selectedView.setSelected(false);
                        selectedView.setTextColor(getActivity().getResources().getColor(R.color.app_main2));
                    }
                }
                // Only a new selection records a type id; a deselection keeps the earlier one.
                if (tv.isSelected()) {
                    defaultAttributeType = models.get(position).getAttribute_type_id();
                }

            }
            @Override
            public void onMoreClick() {
            }
        });
    }


    @BindView(R.id.filter_mian_list)
    TagTextView tagsView;
    /**
     * Creates selectedFilters only once, so picks survive later calls, but starts a new empty
     * selectedViews on each call. The end drawer is locked closed so swiping cannot open it, while
     * saixuan opens it in code, and each close locks it again.
     */
    public void initViews(View view) {

        if (selectedFilters == null) selectedFilters = new HashMap<>();
        selectedViews = new ArrayList<>();

        // The keyword bar is shown only when a keyword is set; this method never hides it.
        if (!keyword.equals("")) {
            show_keyword_bar.setVisibility(View.VISIBLE);
            keyword_txt.setText("当前搜索> " + keyword);
        }
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.END);

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.END);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * The list must really be an ArrayList, or the cast throws. Each call builds a new adapter
     * whose tag listener keeps selectedFilters in step with the picks.
     */
    public void updateTagContent(List<WZProductListFilterModel> filters) {
        this.filters = (ArrayList<WZProductListFilterModel>) filters;
        LogUtil.e("size", "" + filters.size());
        filterAdapter = new FilterAdapter(getActivity(), R.layout.wz_item_filter, filters, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filterRecycler.setLayoutManager(layoutManager);

        filterRecycler.setAdapter(filterAdapter);
        filterAdapter.setListener(new FilterAdapter.tagOnClickListener() {
            public void tagOnClick(String code, String value, boolean isSelected) {

                if (isSelected) {
                    selectedFilters.put(code, value);
                } else selectedFilters.remove(code);
            }
        });
    }

    public String getCategory_id() {
        return categoryId;
    }

    /**
     * The new value applies from the next request onward. Set it before the view is created for
     * the first load to use it.
     */
    public void setCategory_id(String categoryId) {
        this.categoryId = categoryId;
    }


    public void setType(String type){
        // A non-empty type makes saixuan skip the type tags and go straight to loading that type's
        // values.
        this.attributeType=type;
    }
}
