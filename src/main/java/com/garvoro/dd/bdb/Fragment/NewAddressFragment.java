/*
 * Lets the user pick a location on an AMap map and passes it to an address editor. In mode 113 the
 * camera starts at the device location from GDLocationUtil. In mode 112 it starts at the
 * coordinates given to getInstance. When a camera move settles, the center is reverse-geocoded
 * into the province, city, district, name and address fields, and that result starts a POI search
 * within 1000 m that fills the list. Picking a result row or an input tip overwrites those fields
 * and sets a flag, so the camera move it triggers does not geocode again; the 完成 button then
 * copies the fields into a UserAddressModel for EditAdsFragment.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Adapter.SearchResultAdapter;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或修改地址
 */
public class NewAddressFragment extends Fragment implements AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {


    private View rootView;
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * Point the reverse geocode and POI search are centred on. It is set from the location fix,
     * the passed coordinates or a tip, and from the camera target after every settled move.
     */
    private LatLonPoint centerPoint;
    private GeocodeSearch geocodeSearch;
    private Marker centerMarker;
    /**
     * suppressGeocode marks a camera move started by a tip pick, so onCameraChangeFinish skips its
     * geocode. locationPicked becomes true after any settled move and is cleared by the first tip
     * response.
     */
    private boolean suppressGeocode, locationPicked = false;
    private ListView resultListView;
    private SearchResultAdapter resultAdapter;

    private PreferenceOpenHelper preferenceHelper;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Tips from the latest successful input-tip response. The dropdown rows are built from it in
     * the same order, so a row position indexes straight into it.
     */
    private List<Tip> tipList;
    private AutoCompleteTextView keywordInput;
    private String tipName;
    private boolean firstTipPending = true;
    /**
     * List handed to the adapter; showPoiResults clears and refills it for each new set of
     * results.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();
    //地址名称 省 市 区 详细地址 纬度 经度
    private String addressName, province, city, district, fullAddress, latitude, longitude;
    private String keyword = "";
    /**
     * Set when a result row is tapped, so the camera move it causes keeps that row's fields
     * instead of geocoding the new center. It is cleared when that move finishes.
     */
    private boolean poiItemSelected;
    //页码
    private int pageNum;
    private List<PoiItem> poiItems;
    /**
     * 113 runs the new-address flow and 112 the edit flow. Any other value leaves the title unset
     * and skips the initial camera move and the center marker.
     */
    private int addressMode;
    private String addressId;

    /**
     * Fields are written directly on the new instance. For mode 112, latitude and longitude must
     * be numeric strings, because onActivityCreated parses them with Double.valueOf. addressId,
     * when non-null, is copied into the saved model.
     */
    public static NewAddressFragment getInstance(int mode, @Nullable String latitude, @Nullable String longitude, @Nullable String addressId) {

        NewAddressFragment addressFragment = new NewAddressFragment();
        addressFragment.addressMode = mode;
        addressFragment.latitude = latitude;
        addressFragment.longitude = longitude;

        addressFragment.addressId = addressId;
        return addressFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The activity's fl_menu container is used only for layout parameters, since attachToRoot
        // is false. initViews runs here so keywordInput and geocodeSearch exist before
        // onActivityCreated calls geoAddress.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_new_address, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        initViews();
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapView = (TextureMapView) rootView.findViewById(R.id.map);
        if (mapView != null) {
            // The map view must receive onCreate with the saved state before getMap is used. The
            // lifecycle methods further down forward to it in the same way.
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。

        //模式为新增地址时(113)
        if (addressMode == 113) {
            //初始化数据
            GDLocationUtil.init(MainApp.getContext());
            //获取经度纬度
            GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation aMapLocation) {
                    LogUtil.v("aria", "开始定位");
                    // Runs when the fix arrives, which can be after onMapLoaded. The fix's city is
                    // stored now, and onRegeocodeSearched later overwrites it with the geocoded
                    // city.
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // 记录中心点
                    centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    //获取城市
                    city = aMapLocation.getCity();

                    // Zoom 16 is used for every programmatic move in this class. This move also
                    // reaches onCameraChangeFinish once it settles.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    //需要显示地址
                    geoAddress();
                }
            });
            //模式为修改地址(112)
        } else if (addressMode == 112) {
            // Editing starts from the stored coordinates. Double.valueOf throws for a null or
            // non-numeric string.
            LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            // 记录中心点
            centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            geoAddress();

        }
         /*地图视角变化结束时回调,重新搜索地址*/
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // A move caused by a result row or a tip keeps the fields that pick set. Any other
                // move, such as a drag, geocodes the new center and bounces the marker.
                if (!poiItemSelected && !suppressGeocode) {
                    geoAddress();
                    // 开始jump动画
                    startJumpAnimation();
                }
                // 设置中心点
                centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Both flags cover only the one move that follows a pick, so they are reset here.
                // locationPicked turns true after any settled move, and that alone passes the 完成
                // check.
                suppressGeocode = false;
                poiItemSelected = false;
                locationPicked = true;
            }
        });

        //地图加载完成的回调
        aMap.setOnMapLoadedListener(this);


    }

    /**
     * Wires the title bar, result list, keyword box and geocoder. It runs from onCreateView before
     * the map exists, so aMap is touched only inside callbacks.
     */
    private void initViews() {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.img_back);
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tv_right_menu = (TextView) rootView.findViewById(R.id.tv_right_menu);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        if (addressMode == 113) {
            tvTitle.setText("新增地址");
        } else if (addressMode == 112) {
            tvTitle.setText("修改地址");
        }
        tv_right_menu.setVisibility(View.VISIBLE);
        tv_right_menu.setText("完成");
        tv_right_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At least one of the three flags must be set, meaning the fields came from a tip,
                // a result row or a settled camera move. Otherwise a toast asks the user to choose
                // and nothing is passed on.
                if (!suppressGeocode && !poiItemSelected && !locationPicked) {
                    CommonUtil.showToast(MainApp.getContext(), "请从提示列表或者拖动地图选择您附近的标志物");
                    return;
                }
                // Fields are copied as they stand, so any that no geocode or pick has filled yet
                // are passed as null.
                UserAddressModel userAddressModel = new UserAddressModel();
                userAddressModel.setAddress_detail(fullAddress);
                userAddressModel.setProvince(province);
                userAddressModel.setCity(city);
                userAddressModel.setLatitude(latitude);
                userAddressModel.setDistrict(district);
                userAddressModel.setAddress_name(addressName);
                if (addressId != null) {
                    userAddressModel.setAddressid(addressId);
                }
                userAddressModel.setLongitude(longitude);

                // The editor gets the same mode. Its callback shows the returned message and pops
                // this fragment off the back stack.
                EditAdsFragment editAdsFragment = EditAdsFragment.newInstance(userAddressModel, addressMode);
                editAdsFragment.setListener(new EditAdsFragment.BackListener() {
                    @Override
                    public void callBack(String result) {
                        CommonUtil.showToast(MainApp.getContext(), result);
                        getFragmentManager().popBackStack();
                    }
                });
                editAdsFragment.show(getFragmentManager(), "editAds");

            }
        });
        //listview 适配器
        resultListView = (ListView) rootView.findViewById(R.id.listview);
        resultAdapter = new SearchResultAdapter(MainApp.getContext());
        resultListView.setAdapter(resultAdapter);
        // Tapping a row fills every saved field from that POI and highlights the row. It also sets
        // poiItemSelected so the following camera move does not geocode over them.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PoiItem poiItem = (PoiItem) resultAdapter.getItem(i);
                LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                addressName = poiItem.getTitle();
                // City, district and snippet are joined with no separator; for example city A,
                // district B and snippet C give ABC.
                fullAddress = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                latitude = String.valueOf(latLng.latitude);
                longitude = String.valueOf(latLng.longitude);
                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                district = poiItem.getAdName();
                poiItemSelected = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                resultAdapter.setSelectedPosition(i);
                resultAdapter.notifyDataSetChanged();

            }
        });

        keywordInput = (AutoCompleteTextView) rootView.findViewById(R.id.keyWord);
        // Only the keyboard's search action is consumed: it hides the keyboard and searches the
        // typed text around the current center. Other actions return false, so default handling
        // applies.
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKey(keywordInput);
                    doSearchQuery();
                    flag = true;
                }
                return flag;
            }
        });
        //监听搜索
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, final int count) {
                String newText = charSequence.toString().trim();
                // Blank or whitespace-only text sends no tip request, so clearing the box in
                // geoAddress leaves the current dropdown adapter in place.
                if (newText.length() > 0) {
                    InputtipsQuery inputquery = new InputtipsQuery(
                            newText, "");

                    Inputtips inputTips = new Inputtips(MainApp.getContext(), inputquery);
                    inputquery.setCityLimit(true);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {

                            // On success the tip list is stored and its names become a new
                            // dropdown adapter. Any failure code is shown in a toast.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                tipList = list;
                                List<String> listString = new ArrayList<String>();
                                for (int i = 0; i < list.size(); i++) {
                                    listString.add(list.get(i).getName());
                                }
                                ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                                        MainApp.getContext(), R.layout.route_inputs, listString);
                                keywordInput.setAdapter(aAdapter);
                                aAdapter.notifyDataSetChanged();
                                // Clearing locationPicked here means that, once the dropdown
                                // opens, 完成 needs a tip, a row or a new settled camera move.
                                if (firstTipPending) {//默认进入搜索栏会进行一次监听回调
                                    firstTipPending = false;
                                    locationPicked = false;
                                    keywordInput.showDropDown();
                                }
                            } else {
                                CommonUtil.showToast(MainApp.getContext(), "error code is " + rCode);
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //点击提示列表项时会调到此监听方法处
        keywordInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("MY", "setOnItemClickListener");
                // Skips a row position that does not fit in tipList, for example after a newer
                // response replaced it with a shorter list.
                if (tipList != null && tipList.size() > position) {
                    Tip tip = tipList.get(position);
                    selectTip(tip);
                }
            }
        });

        //设置监听地理信息监听
        geocodeSearch = new GeocodeSearch(MainApp.getContext());
        // Reverse-geocode results come back to onRegeocodeSearched in this fragment.
        geocodeSearch.setOnGeocodeSearchListener(this);


        hideSoftKey(keywordInput);

    }

    /**
     * 逆编码
     */
    public void geoAddress() {
        // Clearing the box first means the POI search that follows the geocode runs with an empty
        // keyword. It then lists places of the given types instead of matches for old text.
        keywordInput.setText("");
        if (centerPoint != null) {
            // 逆编码第一个参数表示一个Latlng(传入 latlonpoint对象)第二个参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(centerPoint, 400, GeocodeSearch.AMAP);
            // Coordinates are stored before the asynchronous call, so they follow the center even
            // if the geocode later fails.
            latitude = String.valueOf(centerPoint.getLatitude());
            longitude = String.valueOf(centerPoint.getLongitude());
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);

        }
    }


    @Override
    public void onMapLoaded() {
        // Mode 113 places the marker at the camera target's screen point. Mode 112 uses
        // centerPoint, which onActivityCreated already set from the passed coordinates.
        if (addressMode == 113) {
            addCenterMarker(null);
        } else if (addressMode == 112)

        {
            addCenterMarker(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()));
        }

    }

    /**
     * 向地图添加一个居于地图center的一个marker
     */
    private void addCenterMarker(LatLng latlng) {
        // 构建Marker图标
        Point cp = null;
        // A null latlng means the current camera target is used. Either way the point is converted
        // to screen pixels.
        if (latlng == null) {
            LatLng cur = aMap.getCameraPosition().target;
            cp = aMap.getProjection().toScreenLocation(cur);
        } else {
            cp = aMap.getProjection().toScreenLocation(latlng);
        }

        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.sc_center_marker_icon));
        centerMarker = aMap.addMarker(markerOption);
        // Positioning by pixels keeps the marker at that screen point while the map moves under
        // it, so it marks the center that geoAddress and the POI search use. The 0.5 anchors
        // center the icon on that point.
        centerMarker.setPositionByPixels(cp.x, cp.y);
        centerMarker.setZIndex(1.0f);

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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the fragment, and the location helper with it.
        mapView.onDestroy();
        GDLocationUtil.destroy();
    }

    /**
     * Ignores the passed location and asks GDLocationUtil for the current one. The camera move it
     * makes then geocodes in onCameraChangeFinish, because suppressGeocode is cleared here, unless
     * a row pick left poiItemSelected set.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // 记录中心点
                centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                suppressGeocode = false;
                keywordInput.setText("");
            }
        });
    }

    //逆编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {


        // Fields change only on success with a formatted address present. A failure shows its code
        // and leaves the previous fields and list as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                province = regeocodeResult.getRegeocodeAddress().getProvince();
                city = regeocodeResult.getRegeocodeAddress().getCity();
                district = regeocodeResult.getRegeocodeAddress().getDistrict();
                addressName = regeocodeResult.getRegeocodeAddress().getBuilding();
                // The display address joins province, city, district and township with no
                // separators, while addressName takes the building.
                fullAddress = province + city + district + regeocodeResult.getRegeocodeAddress().getTownship();
                // Each successful geocode starts a POI search. A tip pick, which geocodes
                // directly, therefore refreshes the list again when this returns.
                doSearchQuery();
            }
        } else {
            CommonUtil.showToast(MainApp.getContext(), "error code is " + rCode);
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * POI搜索回调函数
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // A result whose query no longer equals poiQuery is ignored, so an outdated
                // response cannot replace newer results.
                if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiItems = poiResult.getPois();// 取得搜索到的poiitems有主从分页

                    // An empty result shows a toast and keeps the previous list.
                    if (poiItems != null && poiItems.size() > 0) {
                        showPoiResults(poiItems);
                    } else {
                        CommonUtil.showToast(MainApp.getContext(), "无搜索结果");
                    }
                }
            } else {
                CommonUtil.showToast(MainApp.getContext(), "无搜索结果");
            }
        }

    }

    /**
     * The selection is reset to row 0 before the new items go in, so the highlight starts at the
     * first result.
     */
    private void showPoiResults(List<PoiItem> poiItems) {
        poiItemList.clear();
        resultAdapter.setSelectedPosition(0);
        poiItemList.addAll(poiItems);
        resultAdapter.setData(poiItemList);
        resultAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Bounces the center marker. The target is a point 125 dp above it on screen, converted back
     * to a map coordinate.
     */
    public void startJumpAnimation() {

        if (centerMarker != null) {
            // 根据屏幕距离计算需要移动的目标点
            final LatLng latLng = centerMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= CommonUtil.dip2px(MainApp.getContext(), 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            // 使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 at the start to 0.5 at the midpoint and falls back to 0 at
            // the end, so the marker goes halfway to the target and drops back. For example, input
            // 0.25 gives 0.5 - 2*0.0625 = 0.375, and input 0.75 gives 0.5 - sqrt(0.25*0.75) ≈
            // 0.067.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // 整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            centerMarker.setAnimation(animation);
            //开始动画
            centerMarker.startAnimation();

        } else {
            Log.e("aria", "screenMarker is null");
        }
    }

    /**
     * The tip's point is reverse-geocoded here for the saved fields; suppressGeocode stops the
     * coming camera move from doing it again. The POI search then runs around the tip's point
     * using the text in the input.
     */
    private void selectTip(Tip tip) {
        // A tip with no point cannot center the map, so it is ignored and nothing changes.
        if (tip.getPoint() == null) {
            return;
        }
        suppressGeocode = true;
        locationPicked = true;
        tipName = tip.getName();
        centerPoint = tip.getPoint();// 获得传递过来的tip点
        latitude = String.valueOf(centerPoint.getLatitude());
        longitude = String.valueOf(centerPoint.getLongitude());
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(centerPoint, 400, GeocodeSearch.AMAP));
        poiItemList.clear();
        resultAdapter.setSelectedPosition(0);
        // Unlike a row click, only latitude and longitude are set at once here. The other fields
        // are filled when the reverse geocode returns.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 16));
        hideSoftKey(keywordInput);
        doSearchQuery();
    }

    /**
     * Needs the fragment attached, because it reads the activity's input method service. The
     * keyboard is hidden with the view's window token.
     */
    private void hideSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 搜索周边 参数：搜索关键字 类型 城市
     */
    protected void doSearchQuery() {
        // Every search restarts at page 0 with a new query object, which onPoiSearched compares
        // against to drop stale results.
        pageNum = 0;
        keyword = keywordInput.getText().toString();
        // The types are pipe-separated categories, and the city comes from the last fix, geocode
        // or row pick. With setCityLimit the results stay within that city.
        poiQuery = new PoiSearch.Query(keyword,
                "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务" +
                        "|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施",
                city);
        poiQuery.setCityLimit(true);// 设置是否精确搜索
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum);// 设置查第一页
        // No search runs until a center exists, for example before the first location fix in mode
        // 113. The bound is a 1000 m circle around centerPoint.
        if (centerPoint != null) {
            poiSearch = new PoiSearch(MainApp.getContext(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 1000, true));
            // 设置搜索区域为以中心点为圆心，其周围1000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }
}
