/*
 * Shows a paged list of nearby demand orders under a header of order-type tags, which the user can
 * tap to filter, pull to refresh and scroll to load more. onCreateView binds the views, then
 * initViews creates the presenter, derives userType and companyId from the stored role, and sets
 * up the header, the refresh listeners and the adapter; requestTags then asks the presenter for
 * tags, which return through setNearTag. Order pages return through success and are appended to
 * the adapter. The showAll flag decides whether requests go to getDatas with a plain map or to
 * getTypeList with a JSON body filtered by orderType, and pageNum tracks the last page requested.
 */
package com.garvoro.dd.qy.provider.Fragment.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.qy.provider.Adapter.homepage.NearByDemandAdapter;
import com.garvoro.dd.qy.provider.Contract.provider.NearByDemand;
import com.garvoro.dd.qy.provider.Model.common.NearTagModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.provider.NearByDemandPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 服务商--附近----周边需求
 */

public class NearByDemandFragment extends Fragment implements NearByDemand.MView {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Not bound by ButterKnife; initViews takes it from the inflated list header, so it is null
     * until initViews runs.
     */
    TagTextView tagView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyView)
    TextView emptyView;


    private NearByDemandAdapter adapter;
    /**
     * Handed to the adapter on creation, then reassigned to each response list in success.
     */
    private ArrayList<OrderDetailsModel> orders;
    /**
     * Reused by every initDatas call, which is why the all-orders branch removes order_type rather
     * than relying on a fresh map.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Reset to 1 by initDatas and pre-incremented by loadMoreData, so a refresh followed by two
     * load-mores requests pages 1, 2 and 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private Context context;
    private NearByDemandPresenter presenter;
    private PreferenceOpenHelper prefs;
    private String userType;
    private String companyId;
    // true: list all orders; false: list only orders of orderType
    private boolean showAll = true;
    private String orderType;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.frag_provider_nearbydemand, container, false);
        context = rootView.getContext();
        // Must come before initViews, which uses smartRefreshLayout, listview and emptyView.
        ButterKnife.bind(this, rootView);
        initViews();
        // Must follow initViews, because it reads prefs, presenter, userType and companyId.
        requestTags();
        return rootView;
    }

    /**
     * Builds one label per tag as dict, count and the suffix 单. A tag's position is used directly
     * as an index into list to find its order_type, so positions and list entries must correspond
     * one to one.
     */
    private void initTags(List<NearTagModel> list) {
        List<String> mList = new ArrayList<>();
        for (NearTagModel m : list) mList.add(m.getDict() + " " + m.getZs() + "单");
        tagView.setTags(mList);
        tagView.setTagClickListener(new TagTextView.ITagClickListener() {
            @Override
            public void onTagClick(int position, TextView tag, TextView lastTag) {
                // Deselects every child, then selects the tapped one, so exactly one tag stays
                // highlighted.
                for (int i = 0; i < tagView.getChildCount(); i++) {
                    tagView.getChildAt(i).setSelected(false);
                    if (i == position) tagView.getChildAt(i).setSelected(true);
                }

                // Position 0 switches back to the unfiltered list and reloads from page 1; any
                // other position filters by that tag's order type.
                if (position == 0) {
                    showAll = true;
                    initDatas();
                } else {
                    orderType = list.get(position).getOrder_type();
                    loadByType();
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Highlights the first tag at startup, matching the default showAll of true.
        tagView.getChildAt(0).setSelected(true);

    }

    /**
     * Clears the list and requests page 1 for orderType. showAll is set to false afterwards, so
     * later refreshes, resumes and load-mores keep this filter.
     */
    private void loadByType() {
        if (adapter == null) return;
        adapter.clear();
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("user_company_id", companyId);
        mParams.put("user_type", userType);
        mParams.put("order_type", orderType);
        // A missing userId is sent as "0".
        mParams.put("user_id", prefs.getString("userId", "0"));
        mParams.put("page_num", 1);
        mParams.put("page_size", pageSize);
        String json = new Gson().toJson(mParams);
        LogUtil.e("json", json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        presenter.getTypeList(body);
        showAll = false;

    }

    /**
     * Sends the user and paging fields as a JSON body; the tag list comes back through setNearTag.
     */
    private void requestTags() {
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("user_company_id", companyId);
        mParams.put("user_type", userType);
        mParams.put("user_id", prefs.getString("userId", "0"));
        mParams.put("page_num", pageNum);
        mParams.put("page_size", pageSize);
        String json = new Gson().toJson(mParams);
        LogUtil.e("json", json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        presenter.getTags(body);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes, keeping whichever filter is currently
        // active.
        initDatas();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("NearByDemandFragment", "start");
    }

    /**
     * Returns early until initViews has created the adapter. Otherwise it empties the list, resets
     * paging, and then sends either a JSON request filtered by type or a plain-map request for all
     * orders.
     */
    public void initDatas() {
        if (adapter == null) return;
        if (!adapter.isEmpty()) {
            adapter.clear();
        }
        pageNum = 1;
        params.put("user_type", userType);
        params.put("user_company_id", companyId);
        params.put("user_id", prefs.getString("userId", "0"));
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        if (!showAll) {
            params.put("order_type", orderType);
            String json = new Gson().toJson(params);
            LogUtil.e("json", json);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, json);
            presenter.getTypeList(body);

        } else {
            params.remove("order_type");
            presenter.getDatas(params);
        }
    }

    /**
     * Uses a fresh map and the next page number, following the same filtered or unfiltered
     * branching as initDatas. The results are appended by success rather than replacing the list.
     */
    public void loadMoreData() {
        if (adapter == null) return;
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("user_type", userType);
        mParams.put("user_company_id", companyId);
        mParams.put("user_id", prefs.getString("userId", "0"));
        mParams.put("page_num", ++pageNum);
        mParams.put("page_size", pageSize);
        if (!showAll) {
            mParams.put("order_type", orderType);
            String json = new Gson().toJson(mParams);
            LogUtil.e("json", json);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, json);
            presenter.getTypeList(body);

        } else {
            presenter.getDatas(mParams);
        }
    }

    /**
     * Maps qy_role to request fields as follows. Role "3" gives userType "2" with an empty
     * companyId. Role "2" gives "1" with the stored companyid. Role "1" gives "0" with the stored
     * companyid, defaulting to a single space. Any other role gives "1" with the stored companyid.
     */
    private void initViews() {
        presenter = new NearByDemandPresenter(context, this);
        prefs = new PreferenceOpenHelper(getActivity(), "user");
        if (prefs.getString("qy_role", "").equals("3")) {
            userType = "2";
            companyId = "";
            LogUtil.e("type", "企业电工");
        } else if (prefs.getString("qy_role", "").equals("2")) {
            userType = "1";
            companyId = prefs.getString("companyid", "");
            LogUtil.e("type", "项目经理");
        } else if (prefs.getString("qy_role", "").equals("1")) {
            userType = "0";
            companyId = prefs.getString("companyid", " ");
            LogUtil.e("type", "企业");
        } else {
            userType = "1";
            companyId = prefs.getString("companyid", "");
            LogUtil.e("type", "项目成员");
        }

        // list header holding the order type tags
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_near, null);
        TextView nearProject = (TextView) headerView.findViewById(R.id.nearProject);
        // The header label is replaced unless CommonUtils.getRole() returns "8".
        if (!"8".equals(CommonUtils.getRole())) {
            nearProject.setText("公司项目");
        }
        tagView = (TagTextView) headerView.findViewById(R.id.provider_tag);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(rootView.getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(rootView.getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // finishRefresh is called straight after the request is issued, and also on the early
        // return, so the header spinner never stays open.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (adapter == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                adapter.clear();
                initDatas();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (adapter == null) return;
                loadMoreData();
                smartRefreshLayout.finishLoadmore();

            }
        });
        // Guarantees the adapter is built with a non-null list.
        if (orders == null) orders = new ArrayList<>();
        adapter = new NearByDemandAdapter(orders, R.layout.frag_provider_nearbydemand_item, context) {
            @Override
            public void bindView(NearByDemandAdapter.ViewHolder holder, Object obj) {
                bindModel(holder, (OrderDetailsModel) obj);
            }

            // Shortens the project name to 15 characters. When order_status is "02" and
            // is_internal is "1", the status reads 派单中; otherwise it shows the server's status
            // name. The internal badge is visible only when is_internal is "1".
            public void bindModel(NearByDemandAdapter.ViewHolder holder, OrderDetailsModel obj) {
                //设置值
                holder.setText(R.id.title, CommonUtil.getSubString(obj.getProject_name(), 15));
                holder.setText(R.id.price, "￥ " + obj.getOrders_total());
                holder.setText(R.id.time, obj.getCreatetm());
                holder.setText(R.id.type, obj.getOrder_type_name());
                holder.setText(R.id.company, obj.getCompany());
                holder.setText(R.id.address, obj.getCom_address());
                holder.setText(R.id.margin,"保证金 ￥"+obj.getEnsure_price());
                if(obj.getOrder_status().equals("02")){
                    if(obj.getIs_internal().equals("1")){
                        holder.setText(R.id.status, "派单中");
                    }else {
                        holder.setText(R.id.status, obj.getOrder_status_name());
                    }
                }else {
                    holder.setText(R.id.status, obj.getOrder_status_name());
                }
                if(obj.getIs_internal().equals("1")){
                    holder.getView(R.id.qy_demand_isInternal).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.qy_demand_isInternal).setVisibility(View.GONE);
                }
            }
        };
        // The tag header becomes the first row of the list. Adding it before setAdapter also
        // satisfies older ListView versions, which reject headers added after an adapter is set.
        listview.addHeaderView(headerView);
        listview.setEmptyView(emptyView);
        listview.setAdapter(adapter);
    }

    /**
     * Appends rather than replaces, so pages accumulate until initDatas, loadByType or a refresh
     * clears the adapter.
     */
    public void updateViews(ArrayList<OrderDetailsModel> orderList) {
        if (adapter == null) return;
        adapter.addList(orderList);
    }

    @Override
    public void success(Object object) {
        // Expects the response to be an ArrayList of order models. Any other list type fails the
        // cast.
        ResultModel model = (ResultModel) object;
        orders = (ArrayList<OrderDetailsModel>) model.getResponse();
        updateViews(orders);

    }

    @Override
    public void fail(String msg) {
        ToastUtil.tip(msg);
    }

    @Override
    public void complete(Object obj) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * An empty tag list is only logged, which leaves the header tags unset.
     */
    @Override
    public void setNearTag(List<NearTagModel> list) {
        if (list.isEmpty()) {
            LogUtil.e("empty", "没有标签");
        } else {
            initTags(list);
        }
    }
}
