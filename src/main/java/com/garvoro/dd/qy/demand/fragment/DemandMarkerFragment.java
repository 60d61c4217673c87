/*
 * Shows a map centred on the device location and plots the company's orders on it as tappable
 * markers. The location callback registered in init and the map-loaded callback in
 * onActivityCreated each fill in their half of the state. Whichever of the two arrives second
 * calls showLocationAndOrders, and the markerOverLay null check makes sure that happens only once.
 * That method builds the overlay, moves the camera and requests the order list, and the presenter
 * hands the orders back through getOrderModel. Each order marker carries its OrderDetailsModel as
 * the marker object, which the info-window adapter and the info-window click listener read.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.MarkerOverLay;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.InternalCntContract;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;
import com.garvoro.dd.qy.demand.presenter.InternalOrderCntPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shows the company's orders as markers on a map around the current location.
 */
public class DemandMarkerFragment extends BaseFragment implements InternalCntContract.InternalCntView {

    /**
     * Looked up by id in init rather than bound by annotation.
     */
    Toolbar toolbar;
    /**
     * Assigned in onActivityCreated, and the lifecycle overrides below forward their calls to it.
     */
    TextureMapView mapView;

    /**
     * Kept from initView so that onActivityCreated, which runs later, can find the map view.
     */
    private View rootView;
    private AMap aMap;
    /**
     * Filled by the location callback registered in init; the map is set up once both this value
     * and the loaded map are available.
     */
    private LatLng currentLatLng;
    /**
     * Set only by onMapLoaded and read by the location callback to decide whether the map is
     * ready.
     */
    private boolean mapLoaded;
    /**
     * Created in showLocationAndOrders; loadOrders runs only after that, so getOrderModel always
     * finds an overlay to add markers to.
     */
    private MarkerOverLay markerOverLay;

    /**
     * Both are created in loadOrders, so they stay null until the map and the location are both
     * available.
     */
    private InternalOrderCntPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_marker;
    }

    @Override
    public void initView(View view) {
        // Must run before setupToolbar, because setupToolbar uses the toolbar that init looks up.
        init(view);
        setupToolbar();
    }

    private void init(View rootView){
        this.rootView = rootView;
        toolbar = (Toolbar) rootView.findViewById(R.id.qy_demand_marker_toolBar);

        // The helper is initialised before the location request and released in onDestroy.
        GDLocationUtil.init(getActivity());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                currentLatLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                // Later location results still update currentLatLng, but once the overlay exists
                // they neither rebuild it nor move the camera.
                if(mapLoaded && markerOverLay == null){
                    showLocationAndOrders();
                }
            }
        });
    }
    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on initView having stored rootView first.
        mapView = (TextureMapView) rootView.findViewById(R.id.qy_marker_map);
        if(mapView != null){
            // Passes the saved state to the map view before getMap is called, so the map can
            // restore itself.
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();

        }
        aMap.getUiSettings().setZoomControlsEnabled(false);


        // Once both the map and the location are there, showLocationAndOrders sets up the overlay.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                // Mirrors the check in the location callback, so the order in which the two events
                // arrive doesn't matter.
                if(currentLatLng != null && markerOverLay == null){
                    showLocationAndOrders();
                }
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the click to the map's default handling instead of
                // consuming it.
                return false;
            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Only markers with an OrderDetailsModel attached open the detail screen, which
                // receives the order id under the "ordersid" extra.
                if(marker.getObject() != null){
                    OrderDetailsModel data = (OrderDetailsModel) marker.getObject();
                    String ordersid = data.getOrdersid();
                    Intent intent = new Intent(getActivity(), DemandOrderDetails.class);
                    intent.putExtra("ordersid",ordersid);
                    startActivity(intent);
                }
            }
        });


        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map use its default window frame and fill it from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // A new view is inflated each time a window is shown, so no state is carried over
                // between markers.
                View infoContent = getLayoutInflater().inflate(R.layout.qy_order_marker_info,null);
                fillInfoWindow(marker,infoContent);

                return infoContent;
            }
        });

    }

    private void showLocationAndOrders(){
        // The overlay is anchored at the current location, and the centre point is labelled with
        // that fixed text.
        markerOverLay = new MarkerOverLay(aMap,null,currentLatLng,getActivity());
        markerOverLay.setCenterPoint(currentLatLng,"您当前的位置",null);
        // Zoom level 12 centred on the user.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,12f));
        loadOrders();
    }

    private void fillInfoWindow(Marker marker,View info){
        TextView name = (TextView) info.findViewById(R.id.tv_order_name);
        TextView local = (TextView) info.findViewById(R.id.text_local);
        RelativeLayout rl_info = (RelativeLayout) info.findViewById(R.id.rl_info);
        // Order markers show the project-name row and hide the location text; a marker with a null
        // object gets the reverse.
        if(marker.getObject() != null){
            rl_info.setVisibility(View.VISIBLE);
            local.setVisibility(View.GONE);
            OrderDetailsModel data =(OrderDetailsModel) marker.getObject();
            name.setText(data.getProject_name());
        }else {
            local.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.GONE);
        }
    }

    private void loadOrders() {
        // Reads from the "user" preferences store.
        preferenceHelper = new PreferenceOpenHelper(getActivity(),"user");
        presenter = new InternalOrderCntPresenter(getActivity(),this);

        //存储请求参数
        String companyId = preferenceHelper.getString("user_company_id","");
        Map<String,Object> params = new HashMap<>();
        params.put("user_company_id",companyId);
        // A single request for page 1 of up to 1000 orders; no further pages are fetched here.
        params.put("kind","1");
        params.put("page_num",1);
        params.put("page_size",1000);

        // Produces an object such as
        // {"kind":"1","page_num":1,"page_size":1000,"user_company_id":"…"}, with the numbers
        // unquoted and the keys in HashMap order.
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        //请求获取加载订单
        presenter.getOrderList("orderListInternal",requestBody);

    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isMore) {

    }

    @Override
    public void getInternaOrderCntModel(InternalOrderCntModel internaOrderCntModel) {

    }

    @Override
    public void getOrderModel(List<OrderDetailsModel> orderModel) {
        // Adds one marker per order with the model as its data, so an empty list adds nothing; -1
        // is passed through to the overlay unchanged.
        for(OrderDetailsModel model:orderModel){
            LatLng latLng = new LatLng(model.getLatitude(),model.getLongitude());
            markerOverLay.addPointWithData(latLng,model,-1);
        }
    }

    @Override
    public void getInternalOrderAnalysis(List<InternalOrderCntModel> internalOrderAnalysis) {

    }

    @Override
    public void getWorkSignDays(WorkSignDayModel workSignDayModel) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The overlay is still null if the location or the map never arrived.
        if(markerOverLay != null)
            markerOverLay.removeFromMap();
        // Releases the location helper that init set up.
        GDLocationUtil.destroy();
    }
}
