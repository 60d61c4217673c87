/*
 * Shows a map centred on the device location with a screen-fixed centre marker, and searches
 * points of interest around wherever the camera comes to rest. The first fix from GDLocationUtil
 * moves the camera to zoom 16. Each time the camera settles, the target is stored in
 * currentLocation, and geoAddress runs and the marker bounces unless one of two one-shot flags is
 * set. A successful reverse-geocode result stores province, city and district and starts a POI
 * query around currentLocation, and a matching POI response replaces the contents of poiList. The
 * MapView has to receive the activity lifecycle calls, which the overrides below forward to it.
 */
package com.garvoro.dd.wz.Activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class WZShowNearSeller extends BaseActivity implements AMapLocationListener,
        AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * Created from the layout in initData; every lifecycle override forwards to it, so it must
     * exist before onResume runs.
     */
    private TextureMapView mapView;
    private AMap map;
    /**
     * One-shot flags, together with userDragging below: when either is true as the camera settles,
     * the geocode and the marker bounce are skipped for that settle only, because both are cleared
     * right afterwards.
     */
    private boolean skipNextGeocode;
    private boolean userDragging;
    private Marker centerMarker;
    /**
     * Pixel position the centre marker is pinned to, taken from the map projection once the map
     * has loaded.
     */
    private Point screenCenter;
    /**
     * The same list object is kept for the whole activity and refilled in place by updatePoiList.
     */
    private List<PoiItem> poiList = new ArrayList<PoiItem>();
    private String province, city, district;



    private String keyword = "";
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    /**
     * Centre of the POI search; written by the first location fix, by every camera settle and by
     * onLocationChanged. doSearchQuery sends nothing while it is null.
     */
    private LatLonPoint currentLocation;
    private List<PoiItem> poiResults;
    /**
     * Reset to 0 in doSearchQuery before each query, so only the first page of 20 results is
     * requested.
     */
    private int pageNum;

    private AutoCompleteTextView searchInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.wz_activity_show_near_seller);
        // The location helper is initialised with the application context before initData asks it
        // for a fix.
        GDLocationUtil.init(MainApp.getContext());
        initBackButton();
        // initData needs the saved state so the MapView can restore itself.
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
        mapView = (TextureMapView) findViewById(R.id.map);
        if (mapView != null) {
            // MapView.onCreate must run before getMap and before the other lifecycle calls
            // forwarded below.
            mapView.onCreate(savedInstanceState);
            map = mapView.getMap();
        }
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);
        map.setMyLocationType(1);
        // The first fix centres the camera at zoom 16 and records that point as the search centre
        // before geoAddress runs.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {

                LogUtil.v("aria", "开始定位");
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentLocation = new LatLonPoint(latLng.latitude, latLng.longitude);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                geoAddress();
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (!userDragging && !skipNextGeocode) {
                    geoAddress();
                    startJumpAnimation();
                }
                // Recorded on every settle, flagged or not, so the next POI search is centred on
                // what the user currently sees.
                currentLocation = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Clearing both flags here means each one suppresses at most one settle.
                skipNextGeocode = false;
                userDragging = false;
            }
        });
        // onMapLoaded places the centre marker, which needs a ready projection to convert the
        // camera target into pixels.
        map.setOnMapLoadedListener(this);
    }

    private void initBackButton() {
        ImageView imgBack = (ImageView) this.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void geoAddress() {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Re-centres on a fresh fix at zoom 16 and clears the search box; resetting
        // skipNextGeocode lets the resulting camera settle run geoAddress and the bounce.
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentLocation = new LatLonPoint(latLng.latitude, latLng.longitude);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                skipNextGeocode = false;
                searchInput.setText("");
            }
        });
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is treated as success; any other code is shown in a toast and no POI search starts.
        if (rCode == 1000) {
            // A result without a formatted address is ignored silently, leaving the previous
            // province, city and district in place.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                province = result.getRegeocodeAddress().getProvince();
                city = result.getRegeocodeAddress().getCity();
                district = result.getRegeocodeAddress().getDistrict();
                String address = province + city + district + result.getRegeocodeAddress().getTownship();
                // The search starts only after a valid reverse-geocode, using currentLocation as
                // its centre.
                doSearchQuery();
            }
        } else {
            com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), "error code is " + rCode);
        }
    }

    @Override
    public void onMapLoaded() {
        // Called with null so the marker is placed at the current camera target once the map has
        // loaded.
        placeCenterMarker((LatLng) null);
    }

    // Pins a marker at the given point, or at the camera target when none is given
    private void placeCenterMarker(LatLng latLng) {
        if (null == latLng) {
            CameraPosition cp = map.getCameraPosition();
            screenCenter = map.getProjection().toScreenLocation(cp.target);
        } else {
            screenCenter = map.getProjection().toScreenLocation(latLng);
        }
        // An anchor of 0.5, 0.5 centres the icon on the point rather than placing its bottom edge
        // there.
        centerMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.sc_center_marker_icon)));
        // Fixing the marker by pixels keeps it on the same screen spot while the map pans beneath
        // it, so it always marks the camera target.
        centerMarker.setPositionByPixels(screenCenter.x, screenCenter.y);
        // A z-index of 1 draws it above markers with a lower index.
        centerMarker.setZIndex(1.f);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity.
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the location helper that was initialised in onCreate.
        GDLocationUtil.destroy();
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Codes other than 1000 are dropped without any feedback.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Only the reply to the latest poiQuery is used; a late reply to an earlier query
                // that doSearchQuery has since replaced is discarded.
                if (result.getQuery().equals(poiQuery)) {
                    poiResults = result.getPois();

                    // A null or empty page keeps the old poiList contents and shows a no-results
                    // toast.
                    if (poiResults != null && poiResults.size() > 0) {

                        updatePoiList(poiResults);

                    } else {
                        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(),"无搜索结果");
                    }
                }
            } else {
                com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(),"无搜索结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    private void updatePoiList(List<PoiItem> resultList) {
        poiList.clear();
        poiList.addAll(resultList);
    }

    protected void doSearchQuery() {

        pageNum = 0;
        // Category filter made of twenty POI type names joined by the '|' separator.
        String ctype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务"
                + "|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|"
                + "政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务" + "|公司企业|道路附属设施|地名地址信息|公共设施";
        poiQuery = new PoiSearch.Query(keyword, ctype, "");
        // 20 results per page; together with pageNum 0 this fetches only the nearest first page.
        poiQuery.setPageSize(20);
        poiQuery.setCityLimit(true);
        poiQuery.setPageNum(pageNum);
        // Without a known centre the query is built but never sent, so poiList stays as it was.
        if (currentLocation != null) {
            poiSearch = new PoiSearch(MainApp.getContext(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Limits the results to a 1000 m radius around currentLocation.
            poiSearch.setBound(new PoiSearch.SearchBound(currentLocation, 1000, true));
            // Asynchronous; the answer arrives in onPoiSearched because this activity is the
            // listener.
            poiSearch.searchPOIAsyn();
        }
    }

    public void startJumpAnimation() {
        if (centerMarker != null) {
            // The target is worked out in screen space: the marker's pixel position is moved up by
            // 125 dp and projected back to a map coordinate, so the hop height is the same at any
            // zoom.
            final LatLng latLng = centerMarker.getPosition();
            Point point = map.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the point up.
            point.y -= com.garvoro.dd.base.Utils.CommonUtil.dip2px(MainApp.getContext(), 125);
            LatLng target = map.getProjection().fromScreenLocation(point);
            Animation animation = new TranslateAnimation(target);
            // Rises to the raised point in the first half, then falls back
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Worked values: input 0 gives 0, 0.25 gives 0.375, and 0.5 gives the peak of
                    // 0.5; on the way down, 0.75 gives about 0.067 and 1 gives 0, so the fall is
                    // steep just after the peak.
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // The whole rise and fall takes 600 ms.
            animation.setDuration(600);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();

        } else {
            // Reached if the camera settles before onMapLoaded has placed the marker.
            Log.e("aria", "screenMarker is null");
        }
    }
}
