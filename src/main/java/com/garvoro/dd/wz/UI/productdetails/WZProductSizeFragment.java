/*
 * Lists a product's attributes. initView finds the recycler and empty view by id, creates
 * WZProductDetailPresenter with this fragment as its view, and requests the product using the id
 * from setProductId and coordinates from a location callback. The presenter's getWZProductDetail
 * result feeds the attribute list into WZProductSizeAdapter, or shows the empty view when the list
 * has no entries. The remaining contract callbacks do nothing in this fragment.
 */
package com.garvoro.dd.wz.UI.productdetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Adapter.WZProductSizeAdapter;
import com.garvoro.dd.wz.Contract.WZProductDetailContract;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductDetailPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZProductSizeFragment extends BaseFragment implements WZProductDetailContract.WZProductDetailView  {

    /**
     * Looked up by id in init rather than bound, and set before the request is sent.
     */
    RecyclerView sizeRecycler;
    TextView emptyView;
    private WZProductDetailPresenter presenter;
    /**
     * Read during initView, so setProductId must be called before the view is created.
     */
    private String productId="";

    @Override
    public int setResId() {
        return R.layout.wz_fragment_product_size;
    }

    @Override
    public void initView(View view) {
        init(view);
        loadProductDetail();
    }
    private void init(View view) {
        sizeRecycler=(RecyclerView)view.findViewById(R.id.wz_productSize_recycler);
        emptyView=(TextView)view.findViewById(R.id.wz_size_emptyView);
        presenter=new WZProductDetailPresenter(getActivity(),this);

    }

    /**
     * Builds the same request as the detail page but without a user id; the coordinates are read
     * from point right after the location request is made.
     */
    private void loadProductDetail() {
        DPoint point=new DPoint();
        CoordinateConverter converter=new CoordinateConverter(getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                point.setLatitude(location.getLatitude());
                point.setLongitude(location.getLongitude());
            }
        });
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("products_id", getProductId());
        hashMap.put("latitude", String.valueOf(point.getLatitude()));
        hashMap.put("longitude", String.valueOf(point.getLongitude()));
        String json = new Gson().toJson(hashMap);
        LogUtil.e("json", json);
        // The body is sent as UTF-8 JSON, for example
        // {"products_id":"12","latitude":"0.0","longitude":"0.0"} in whatever key order Gson
        // emits.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getProductDetail(body);
    }

    public void setProductId(String id){
        this.productId =id;
    }
    public String getProductId(){
        return productId;
    }

    @Override
    public void onSuccessful(WZProductsModel value) {

    }

    @Override
    public void onFaild(String error) {

    }

    @Override
    public void LoadComplete(boolean isShow) {

    }

    @Override
    public void getWZProductDetail(WZProductsModel product) {
        // getAttribute must return a non-null list; an empty one shows the empty view instead of
        // the list.
        if (!product.getAttribute().isEmpty()) {
            initSizeList(product.getAttribute());
        }else {
            // The empty view is only ever made visible here, never hidden again.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter and layout manager are created on every call, replacing any earlier list.
     */
    private void initSizeList(List<WZProductsModel.Attribute> attrs) {
        WZProductSizeAdapter adapter = new WZProductSizeAdapter(getActivity(), R.layout.wz_item_product_size,attrs,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sizeRecycler.setLayoutManager(layoutManager);
        sizeRecycler.setAdapter(adapter);
    }

    @Override
    public void getWZCommentDetail(List<WZCommentModel> list) {

    }

    @Override
    public void getSkuInfo(SkuModel sku) {

    }
}
