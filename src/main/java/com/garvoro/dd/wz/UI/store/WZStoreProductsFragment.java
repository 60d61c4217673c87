/*
 * Lists one seller's products in a two-column staggered grid, ten per page, and loads them through
 * WZStorePresenter, which reports back via getProductsResult, complete and success. onRefresh
 * loads page 1 and replaces the list. onLoadMore asks for the next page and appends it. Tapping an
 * item opens its details. The sell toggle posts a JSON body and remembers which row to update when
 * success arrives. A result code of 1006 from any activity started here reloads from page 1.
 * setUser_id must be called before the view is created, because initView requests the first page
 * straight away.
 */
package com.garvoro.dd.wz.UI.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.RecyclerViewSpacesItemDecoration;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Adapter.StoreHomeAdapter;
import com.garvoro.dd.wz.Contract.WZStoreContract;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZStorePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZStoreProductsFragment extends Fragment implements XRecyclerView.LoadingListener, WZStoreContract.StoreView   {


    /**
     * Sent as user_id in every page request, so an id set after onCreateView only affects later
     * refreshes.
     */
    private String userId="";
    private WZStorePresenter presenter;
    /**
     * The same list object is passed to StoreHomeAdapter. It is only cleared or appended to, never
     * reassigned.
     */
    private ArrayList<WZProductsModel> products=new ArrayList<>(); //默认的分页数据显示
    /**
     * The last page loaded. onRefresh resets it to 1, and it only grows when a load-more result
     * arrives.
     */
    private int pageNum=1;
    private Unbinder unbinder;
    private StoreHomeAdapter adapter;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    /**
     * The result for this request is handled by result code, not by request code, in
     * onActivityResult.
     */
    private final int requestCode=1355;
    /**
     * The sell status and row of the most recent toggle, read by success; a second toggle before
     * success overwrites them.
     */
    private String sellStatus;
    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.wz_fragment_store_products,container,false);
        // Binding must come before initView, which uses mRecyclerview.
        unbinder=ButterKnife.bind(this,view);
        // The presenter must exist before initView, because initView ends with onRefresh, which
        // calls the presenter.
        presenter=new WZStorePresenter(MainApp.getContext(),this);

        initView();

        return view;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }

    public void initView(){
        mRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        adapter=new StoreHomeAdapter(getActivity(),R.layout.fragment_check_price_listbar_item,products,null);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, final int position) {
                Intent intent=new Intent(MainApp.getContext(), WZProductDetailsActivity.class);
                intent.putExtra("productid",products.get(position).getProducts_id());
                startActivityForResult(intent,requestCode);

            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, final int position) {
                return false;
            }
        });
        adapter.setUpOrDownListener(new StoreHomeAdapter.UpOrDownProductListener() {
            @Override
            public void standUp(String pro_id,String sell, int current) {


                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("products_id",pro_id);
                paramsMap.put("is_sell",sell);
                paramsMap.put("user_id",CommonUtil.getUserId());


                Gson gson = new Gson();
                String strEntity = gson.toJson(paramsMap);
                LogUtil.e("json", strEntity);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);


                presenter.standUpOrDown(body);

               // Stored after the request is sent and used by success to update the right row.
               position=current;
               sellStatus=sell;

            }
        });
        adapter.setAlterListener(new StoreHomeAdapter.AlterProductListener() {
            @Override
            public void alter(WZProductsModel activeModel) {
                Intent intent = new Intent(getActivity(), WZProductPublishActivity.class);
                intent.putExtra("type", activeModel.getName());
                intent.putExtra("attribute_type_id", activeModel.getType());
                intent.putExtra("category", activeModel.getCategory());
                intent.putExtra("model", activeModel);
                // Request code 3000 is not checked. A 1006 result from the publish screen still
                // triggers a reload.
                startActivityForResult(intent,3000);
            }
        });

        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setLoadingMoreProgressStyle(25);
        mRecyclerview.setLoadingListener(this);
        // Pull-to-refresh is off, so onRefresh only runs from initView and from onActivityResult.
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLoadingMoreEnabled(true);
        // Adds 10 units of spacing below and to the right of each item.
        HashMap<String,Integer> spaceMap=new HashMap<>();
        spaceMap.put("bottom_decoration",10);
        spaceMap.put("right_decoration",10);
        mRecyclerview.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));

        //初始化加载一页数据
        onRefresh();

    }


    @Override
    public void success(Object data) {
        ToastUtil.tip("操作成功");
        // position is the adapter position from standUp, and products is indexed one lower. For
        // example, current 3 sets is_sell on products.get(2) and redraws adapter item 3.
        products.get(position-1).setIs_sell(sellStatus);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void fail(String errorMsg) {
    }

    @Override
    public void complete(Object data) {
        // data carries the isLoadMore flag and picks which loading indicator to stop. The null
        // check matters because unbind sets mRecyclerview to null, which can happen before a late
        // response arrives.
        boolean isLoadMore=(Boolean)data;
        if(mRecyclerview != null){
            if(isLoadMore){
                mRecyclerview.loadMoreComplete();
            }else{
                mRecyclerview.refreshComplete();
            }
        }
    }

    @Override
    public void getStoreDetail(Object data) {

    }

    @Override
    public void getProductsResult(Object data, boolean isLoadMore) {
        ResultModel<List<WZProductsModel>> result = (ResultModel<List<WZProductsModel>>) data;
        List<WZProductsModel> active = result.getResponse();
        // A refresh drops the old rows at once, before the new page is added.
        if(!isLoadMore){
            products.clear();
            adapter.notifyDataSetChanged();
        }else{
            // Raised for every load-more result, even an empty one. For example, with page 1
            // shown, a load-more asks for page 2 and pageNum becomes 2 when it returns.
            pageNum = pageNum+1;
        }
        // A null or empty page turns off further load-more. After a refresh, that leaves the grid
        // empty.
        if(active==null||active.size()==0){
            if(mRecyclerview != null){
                mRecyclerview.setNoMore(true);
            }
        }else{
            products.addAll(active);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getHomePageResult(Object data) {

    }

    @Override
    public void getActiveImgsResult(List<MediaModel> mediaModels) {

    }

    @Override
    public void getIntroResult(Object data) {

    }

    @Override
    public void getContractResult(Object data) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRecyclerview is null, which complete checks for.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {

        // false marks this as a refresh, so getProductsResult clears the list instead of bumping
        // pageNum.
        pageNum = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", 10);
        params.put("user_id", userId);

        presenter.getProductData(params, false);
    }

    /**
     * Asks for the page after pageNum, so e.g. after pages 1 and 2 the next call asks for page 3.
     * pageNum is raised once that page arrives.
     */
    @Override
    public void onLoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum+1);
        params.put("page_size", 10);
        params.put("user_id", userId);
        presenter.getProductData(params,true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1006 does anything, whichever request it answers.
        switch (resultCode){
            //执行商品刷新
            case 1006:
                onRefresh();
                break;



        }
    }
}
