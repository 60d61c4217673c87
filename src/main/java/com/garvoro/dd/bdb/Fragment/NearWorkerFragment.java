/*
 * Shows a map centred on the device's location and puts a marker on it for each nearby worker the
 * presenter returns. A location callback or a finished camera move sets center, and
 * requestNearWorkers sends it as JSON to presenter.searchWorkers. The presenter answers through
 * onSuccessful, which replaces the markers. Each marker carries its EngineerModel, and the
 * info-window adapter and the click handler read it back to show details or open the worker
 * screen. The markers list is filled by addMarkers and emptied by the teardown methods.
 */
package com.garvoro.dd.bdb.Fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Contract.NearWorkersContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Presenter.NearWorkersPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fragment is itself the location listener, info-window adapter and marker listener. The
 * map-related ones are registered on the map at the end of onActivityCreated.
 */
public class NearWorkerFragment extends Fragment implements AMapLocationListener,AMap.InfoWindowAdapter,AMap.OnInfoWindowClickListener,AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, NearWorkersContract.INearView {
    private TextureMapView mapView;
    private AMap map;

    /**
     * Read only by startJumpAnimation, which logs and does nothing while it is null.
     */
    private Marker screenMarker;
    Unbinder unbinder;
    /**
     * The last device position or camera target; requestNearWorkers reads it, so it must be set
     * before the first request.
     */
    private LatLng center;
    private View rootView;
    private NearWorkersPresenter presenter;
    /**
     * Holds the markers from the latest response so they can be removed before the next batch and
     * on teardown.
     */
    private ArrayList<Marker> markers=new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fl_menu is passed only to supply layout params; with attachToRoot false the fragment
        // manager attaches the view.
        rootView=getActivity().getLayoutInflater().inflate(R.layout.wz_fragment_near_store, (ViewGroup) getActivity().findViewById(R.id.fl_menu),false);
        // Binding must come before initTitle, which writes to the bound mTvTitle.
        unbinder= ButterKnife.bind(this,rootView);
        presenter=new NearWorkersPresenter(MainApp.getContext(),this);
        initTitle();

        return rootView;
    }


    @OnClick(R.id.img_back)
    public void stepBack() {
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mapView.onCreate must receive the saved state before getMap is used; the later lifecycle
        // overrides forward onResume, onPause and onSaveInstanceState to the same view, and
        // onDestroyView calls its onDestroy.
        mapView=rootView.findViewById(R.id.map);
        if (mapView!=null){
            mapView.onCreate(savedInstanceState);
            map=mapView.getMap();
        }
        map.getUiSettings().setZoomControlsEnabled(false);
        //不显示定位的功能图标
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);
        //定位小箭头
        map.setMyLocationType(1);
        GDLocationUtil.init(MainApp.getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                LogUtil.v("aria","开始定位");
                // Setting center here, before requestNearWorkers, meets that method's
                // precondition.
                center=new LatLng(location.getLatitude(),location.getLongitude());
                //移动地图中心点
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(center,14));
                //请求附近电工
                requestNearWorkers();
            }
        });

        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(final CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished pan or zoom makes the camera target the new centre and fetches
                // workers around it.
                LatLng latLng=cameraPosition.target;
                center=new LatLng(latLng.latitude,latLng.longitude);
                //移动结束的时候请求附近电工信息
                requestNearWorkers();
            }
        });
        map.setOnMapLoadedListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);

    }

    private void initTitle() {
        mTvTitle.setText("附近电工位置");
    }

    @Override
    public void onMapLoaded() {
    }

    private void requestNearWorkers() {
        // This local map shadows the AMap field. Both coordinates go into the JSON body, e.g.
        // center (30.5, 114.3) gives latitude 30.5 and longitude 114.3.
        HashMap map=new HashMap();
        map.put("latitude",center.latitude);
        map.put("longitude",center.longitude);
        Gson gson=new Gson();
        String json=gson.toJson(map);
        RequestBody request=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        presenter.searchWorkers(request);
    }

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView!=null){
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any markers still held, then releases the location helper. After onDestroyView
        // has run the list is already empty.
        if (markers!=null){
            for (Marker mark:markers) {
                mark.remove();
            }
        }
        GDLocationUtil.destroy();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                center=new LatLng(location.getLatitude(),location.getLongitude());
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(center,14));
                //请求附近电工信息
                requestNearWorkers();
            }
        });

    }
    //    地点 跳动效果
    public void startJumpAnimation() {
        // The marker's screen point is raised 125 dp and converted back to a coordinate, which
        // becomes the animation target.
        if (screenMarker != null) {
            //根据屏幕高度，计算Marker跳起后的目标地理坐标
            final LatLng latLng = screenMarker.getPosition();
            Point point = map.getProjection().toScreenLocation(latLng);
            point.y -= CommonUtil.dip2px(MainApp.getContext(), 125);
            LatLng target = map.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation，填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重力加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
        } else {
            Log.e("aria", "screenMarker is null");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes this teardown run once. Markers are removed before the map view is
        // destroyed. Nulling mapView makes onSaveInstanceState skip it afterwards.
        if (mapView!=null){
            for (Marker mark:markers) {
                mark.remove();
            }
            markers.clear();
            mapView.onDestroy();
            mapView=null;
        }
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(List<EngineerModel> engineerModel) {
        // A null list keeps the current markers, while an empty list clears them all.
        if (engineerModel!=null){
            addMarkers(engineerModel);
        }
    }

    private void addMarkers(List<EngineerModel> engineerModels) {
        if (markers!=null){
            //移除上一次请求添加的标记
            for (Marker mark:markers) {
                mark.remove();
            }
            markers.clear();
        }
        for (int i=0;i<engineerModels.size();i++){
            // Coordinates from the model are converted to doubles before the marker position is
            // built.
            LatLng ll=new LatLng(Double.valueOf(engineerModels.get(i).getLatitude()),Double.valueOf(engineerModels.get(i).getLongitude()));
            Marker marker=map.addMarker(new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.mipmap.maphead)));
            // The attached model is what getInfoWindow, fillInfoWindow and onInfoWindowClick read
            // back.
            marker.setObject(engineerModels.get(i));
            markers.add(marker);
        }
    }

    @Override
    public void onFaild(String failedMsg) {

    }

    @Override
    public void LoadComplete(boolean isShowLoading) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker handling, including showing the info
        // window, in place.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // For a marker without a model this returns null, and getInfoContents returns null too,
        // leaving the choice to the map.
        View infoWindow=null;
        if (marker.getObject()!=null){
            infoWindow=getLayoutInflater().inflate(R.layout.custom_info,null);
            fillInfoWindow(marker,infoWindow);
        }
        return infoWindow;
    }

    private void fillInfoWindow(Marker marker, View infoWindow) {
        CircleImageView person_img= infoWindow.findViewById(R.id.person_img);
        TextView tv_my_name=infoWindow.findViewById(R.id.tv_my_name);
        TextView distance=infoWindow.findViewById(R.id.distance);
        TextView text_local=infoWindow.findViewById(R.id.text_local);
        RelativeLayout rl_info=infoWindow.findViewById(R.id.rl_info);
        LinearLayout ll_pop=infoWindow.findViewById(R.id.ll_pop);
        // With a model the worker block is shown and the location text hidden; without one it is
        // the reverse.
        if (marker.getObject()!=null){
            rl_info.setVisibility(View.VISIBLE);
            text_local.setVisibility(View.GONE);
            EngineerModel model= (EngineerModel) marker.getObject();
            tv_my_name.setText(model.getName());
            // getDistance is divided by 1000 for the km text, e.g. 2350 shows as 2.35km.
            distance.setText("距离您"+Double.valueOf(Double.valueOf(model.getDistance().doubleValue())/1000.0)+"km");
            // A head path is appended to the server's base address; without one a bundled image is
            // loaded.
            if (model.getHead_path()!=null){
                Glides.getInstance().load(MainApp.getContext(),"http://www.app-server.example/BDBAPPServer"+model.getHead_path(),person_img);

            }else {
                Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg,person_img);

            }



        }else {
            text_local.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.GONE);
        }

    }

    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (marker.getObject()!=null){
            //进入电工个人界面
            WorkerInfoFragment fragment=WorkerInfoFragment.getInstance(2, ((EngineerModel) marker.getObject()).getUserid(),"0",null);
            FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
            // The worker screen replaces whatever fills this fragment's parent container and goes
            // on the back stack, so Back returns to the map.
            transaction.replace(((View) getView().getParent()).getId(),fragment).addToBackStack(null);
            transaction.commit();
        }
    }
}
