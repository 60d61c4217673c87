/*
 * Shows nearby sellers on an AMap map. Once the map has loaded, GDLocationUtil gets the device
 * location, and the lat/lon are posted through WZNearPresenter. onSuccessful turns the returned
 * sellers into markers around a centre marker for the user. Tapping a marker pans to it and opens
 * its info window. Tapping a seller's info window opens WZStoreActivity with that seller's
 * user_id. The fragment forwards its lifecycle calls to the TextureMapView and implements the map
 * listener interfaces itself.
 */
package com.garvoro.dd.wz.UI.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.MarkerOverLay;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Contract.WZNearContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZNearPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WzNearStoreFragment extends Fragment implements AMap.InfoWindowAdapter,AMap.OnInfoWindowClickListener,AMap.OnMapClickListener,AMap.OnMapLoadedListener,AMap.OnMarkerClickListener,WZNearContract.WzNearView{


    private View rootView;
    private TextureMapView mapView;
    private AMap aMap;
    private MarkerOverLay markerOverlay;
    /**
     * Null until the location callback fires. requestNearStores and onSuccessful both read it.
     */
    private LatLng currentLocation;

    private WZNearPresenter presenter;

    Unbinder unbinder;

    private PreferenceOpenHelper preferences;

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Parallel lists where the same index describes one seller. They are only appended to, so each
     * onSuccessful call adds to the earlier entries.
     */
    private List<LatLng> latLngs=new ArrayList<>();
    private List<String> userIds=new ArrayList<>();
    private List<String> logoUrls=new ArrayList<>();
    private List<String> names=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载xml布局
        rootView = getActivity().getLayoutInflater().inflate(R.layout.wz_fragment_near_store,container,false);
        // Paired with GDLocationUtil.destroy in onDestroy.
        GDLocationUtil.init(MainApp.getContext());
        unbinder=ButterKnife.bind(this,rootView);
        presenter=new WZNearPresenter(MainApp.getContext(),this);
        // The "user" preferences provide headImage for the centre marker.
        preferences=new PreferenceOpenHelper(MainApp.getContext(),"user");

        initTitleBar();


        return rootView;
    }

    private void initTitleBar() {
        mTvTitle.setText("附近商家位置");
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //获取mapView并加载onCreate
        mapView=(TextureMapView) rootView.findViewById(R.id.map);
        if(mapView!=null){
            mapView.onCreate(savedInstanceState);
            aMap=mapView.getMap();

        }
        // The fragment registers itself for map-loaded, marker clicks, info-window clicks and
        // info-window content.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView needs onResume, onPause, onSaveInstanceState and onDestroy forwarded from
        // the fragment.
        mapView.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Sets the support Fragment's private mChildFragmentManager to null by reflection. If
            // that field does not exist in the support library in use, detaching crashes with a
            // RuntimeException.
            Field childFragmentManager = android.support.v4.app.Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if(null != markerOverlay){
            // markerOverlay is only created once a seller with coordinates has arrived, so it may
            // still be null here.
            markerOverlay.removeFromMap();
        }
        GDLocationUtil.destroy();
    }






    @Override
    public void onMapLoaded() {
        // Location is requested only after the map has loaded. The callback stores currentLocation
        // and then asks for stores.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                currentLocation = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                requestNearStores();
            }
        });
    }

    /**
     * 获取到我们的 currentLocation后，就请求附近商家的id（可能包含logo图片url）
     */

    private void requestNearStores(){

        //构造请求体
        HashMap<String, Double> paramsMap = new HashMap<String, Double>();
        // The body is the JSON object {"lat": ..., "lon": ...} with both values as doubles.
        paramsMap.put("lat",currentLocation.latitude);
        paramsMap.put("lon",currentLocation.longitude);

        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.getNearStore(body);
    }



    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        LogUtil.v("aria","lat = "+marker.getPosition().latitude+" lon = "+ marker.getPosition().longitude);
        // The info window appears only when the pan finishes. A cancelled pan shows nothing.
        // Returning true stops the map's default marker handling.
        markerOverlay.moveMapToPosition(marker.getPosition(), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                marker.showInfoWindow();
            }
            @Override
            public void onCancel() {}
        });


        return true;
    }
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The marker id "1" tags the user's own centre marker, which has no store to open.
        MarkerSign markerSign=(MarkerSign)marker.getObject();
        if(!markerSign.getMarkerId().equals("1")){

            //携带userId过去
            Intent intent=new Intent(MainApp.getContext(), WZStoreActivity.class);
            intent.putExtra("user_id",markerSign.getMarkerId());
            startActivity(intent);

        }

            }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map use its default window frame, filled by getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A fresh layout is inflated for every marker shown.
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        renderInfoWindow(marker, infoContent);
        return infoContent;
    }



    /**
     * 填充信息窗口：当前位置只显示标题，商家显示名称
     */
    private void renderInfoWindow(Marker marker, View view) {
        MarkerSign markerSign=(MarkerSign)marker.getObject();
        TextView title = ((TextView) view.findViewById(R.id.title));
        TextView snippet = ((TextView) view.findViewById(R.id.info));

        if(markerSign.getMarkerId().equals("1")){
            title.setText("当前位置");
            snippet.setVisibility(View.GONE);
        }else{
            // For seller markers, the snippet keeps whatever visibility the layout defines.
            String str=markerSign.getMarkerName();
            if(str!=null){
                title.setText(markerSign.getMarkerName());
            }else{
                title.setText("测试商家");
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(List<WZSeller> models) {
        if(models!=null){//附近的商家
            for(int i=0;i<models.size();i++){
                // Only sellers with both coordinates present are turned into markers. Others are
                // skipped and leave the parallel lists unchanged.
                if(models.get(i).getLatitude()!=null&&models.get(i).getLongitude()!=null){

                    latLngs.add(new LatLng(Double.valueOf(models.get(i).getLatitude()),Double.valueOf(models.get(i).getLongitude())));
                    userIds.add(models.get(i).getUser_id());
                    if(models.get(i).getLogo_path()!=null){
                        // An empty string keeps logoUrls aligned with userIds and names when a
                        // seller has no logo.
                        logoUrls.add("http://www.shop-files.example/AppServer"+models.get(i).getLogo_path());
                    }else{
                        logoUrls.add("");
                    }

                    names.add(models.get(i).getName());

                    // Runs once per seller with coordinates, each time passing the full lists so
                    // far. For example, with three such sellers, the third pass sees all three
                    // entries.
                    markerOverlay = new MarkerOverLay(aMap,latLngs,currentLocation,getActivity());
                    // The centre marker uses MarkerSign("1","1") and the stored headImage, or ""
                    // if none is saved.
                    markerOverlay.setCusImgCenterPoint(currentLocation,new MarkerSign("1","1"),preferences.getString("headImage",""));
                    markerOverlay.addCustomMarkersToMap(logoUrls,userIds,names);
                    markerOverlay.zoomToSpanWithCenter();
                }
            }

        }else{

            // A null list is only logged. An empty list adds nothing and leaves markerOverlay
            // null.
            LogUtil.v("aria","当前位置没有附近商家");
        }

    }

    @Override
    public void onFaild(String errorMsg) {

    }

    @Override
    public void LoadComplete(boolean isOk) {

    }
}
