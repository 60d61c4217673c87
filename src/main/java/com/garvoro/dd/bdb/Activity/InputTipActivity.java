/*
 * Lets the user pick a place on a map and returns it to the calling screen as an activity result.
 * A center marker stays over the map. When the camera stops, the center is reverse geocoded, which
 * refreshes the city and starts a 1000 m nearby POI search. That search fills the list and
 * preselects its first item. Typing requests input tips for the drop-down, and picking a tip or a
 * list row moves the camera with a flag raised so that move skips the geocode step. The flags
 * tipMoving, poiClicked and addressPicked decide whether the commit button returns selectedPoi.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.bdb.Adapter.SearchResultAdapter;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.widget.ChooseAddressWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class InputTipActivity extends BaseActivity implements
        AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.keyWord)
    AutoCompleteTextView mKeyWord;
    @BindView(R.id.btn_common_address)
    Button mBtnCommonAddress;
    @BindView(R.id.inputtip_list)
    ListView mInputtipList;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private AMap aMap;
    private TextureMapView mapView;
    /**
     * Latest successful input tips, in the same order as the drop-down rows, so a tapped row
     * position indexes straight into this list.
     */
    private List<Tip> tipList;
    /**
     * Most recent POI query; onPoiSearched drops any result whose query is not equal to it, so a
     * slower earlier search cannot overwrite newer results.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Starts from the intent extra or an empty string, then is overwritten by the first location
     * fix, a tapped POI or a reverse geocode result.
     */
    private String city;
    /**
     * Raised by selectTip, and poiClicked by a tapped list row, before the camera moves, so the
     * next camera-stop callback skips its reverse geocode and jump animation; that callback then
     * resets both to false.
     */
    private boolean tipMoving;
    private boolean poiClicked;
    private GeocodeSearch geocodeSearch;
    private Marker centerMarker;
    /**
     * Geographic point that nearby POI searches and reverse geocoding are centered on; null until
     * the first location fix, a tip pick or a camera stop.
     */
    private LatLonPoint centerPoint;
    private SearchResultAdapter resultAdapter;
    private ArrayList<PoiItem> poiResults = new ArrayList<>();
    /**
     * Value returned on commit; replaced by the first result of every POI search, by a tapped row
     * and by a picked tip.
     */
    private PoiItem selectedPoi;//当前选中的poi
    private boolean firstInputTips = true;
    /**
     * True after any finished camera move or tip pick; one of the three flags that let the commit
     * button return a result.
     */
    private boolean addressPicked = false;
    private List<PoiItem> displayedPois = new ArrayList<>();
    /**
     * Always reset to 0 in doSearchQuery, so only the first page of up to 20 results is requested.
     */
    private int pageNum;
    /**
     * Overwritten with the text box content by doSearchQuery, so an empty box means a search by
     * category only.
     */
    private String keyword = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_search);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);

        // Bound after setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);

        // Reverse geocode results arrive asynchronously in onRegeocodeSearched on this activity.
        geocodeSearch = new GeocodeSearch(MainApp.getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        if (getIntent().hasExtra("city")) {
            city = getIntent().getStringExtra("city");
        } else city = "";

        mapView = (TextureMapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before initMap calls getMap; the
        // lifecycle methods further down forward the remaining calls.
        mapView.onCreate(savedInstanceState);
        initMap();

        initListeners();
    }

    //初始化高德地图
    private void initMap() {
        //初始化地图
        if (aMap == null) {
            // The null guard means the map settings and listeners are applied only once per
            // activity instance.
            aMap = mapView.getMap();

            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
            settings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            // Shows the location dot, and the LOCATE type moves the camera to the device position
            // once.
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            // The loaded callback adds the center marker, which needs a ready projection to turn
            // the camera target into a screen pixel.
            aMap.setOnMapLoadedListener(this);
        }

        //定位初始化
        GDLocationUtil.init(MainApp.getContext());
        //定位返回地址信息
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                LogUtil.v("aria", "开始定位");
                // centerPoint is set before reverseGeocodeCenter runs, because no geocode query is
                // sent while it is null; zoom 16 matches the other camera moves here.
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                city = aMapLocation.getCity();
                centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                reverseGeocodeCenter();
            }
        });

        //地图移动监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {//地图停止移动
                // Camera moves started by a tip or list pick skip this step, so the chosen place
                // keeps its own list instead of getting a fresh search around the map center.
                if (!poiClicked && !tipMoving) {
                    reverseGeocodeCenter();
                    startJumpAnimation();
                }

                // Whatever started the move, the new map center becomes the search center, and the
                // flags are cleared so the next drag counts as a fresh pick.
                centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                tipMoving = false;
                poiClicked = false;
                // Any finished camera move, including the one after the first location fix, counts
                // as a picked address for the commit button.
                addressPicked = true;
            }
        });


    }

    //初始化监听器等
    private void initListeners() {
        //地址选择框
        resultAdapter = new SearchResultAdapter(MainApp.getContext());
        mInputtipList.setAdapter(resultAdapter);
        mInputtipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = (PoiItem) resultAdapter.getItem(position);
                LatLng target = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                selectedPoi = poiItem;
                city = poiItem.getCityName();
                // The flag is raised before moveCamera so the camera-stop callback leaves the
                // current list and highlight in place; the city comes from the tapped POI.
                poiClicked = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
                resultAdapter.setSelectedPosition(position);
                resultAdapter.notifyDataSetChanged();
            }
        });

        //软键盘点击事件
        mKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action_id, KeyEvent event) {
                boolean flag = false;
                // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard search key; returning true marks
                // it handled, and any other action falls through to default handling.
                if (3 == action_id) {
                    hideSoftKey(mKeyWord);
                    doSearchQuery(); //执行搜索函数
                    flag = true;
                }
                return flag;
            }
        });
        
        //提示框
        mKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank input sends no request; this also covers the text cleared by
                // reverseGeocodeCenter.
                String newText = s.toString().trim();
                if (newText.length() > 0) {
                    InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                    Inputtips inputTips = new Inputtips(MainApp.getContext(), inputquery);
                    inputquery.setCityLimit(true);
                    // This inner listener handles the request rather than the activity's own
                    // onGetInputtips; on top of filling the drop-down, its first response also
                    // clears addressPicked.
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                tipList = list;
                                List<String> listString = new ArrayList<String>();
                                for (int i = 0; i < tipList.size(); i++) {
                                    // Names are copied in tip order so a drop-down position maps
                                    // back to the same Tip in tipList.
                                    listString.add(list.get(i).getName());
                                }
                                ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                                        MainApp.getContext(),
                                        R.layout.route_inputs, listString);
                                mKeyWord.setAdapter(aAdapter);
                                aAdapter.notifyDataSetChanged();
                                // Only the first successful response opens the drop-down
                                // explicitly and invalidates an earlier pick; later responses just
                                // swap the adapter.
                                if (firstInputTips) {
                                    firstInputTips = false;
                                    addressPicked = false;
                                    mKeyWord.showDropDown();
                                }
                            } else {
                                CommonUtil.showToast(MainApp.getContext(), "error code is " + rCode);
                            }

                        }
                    });
                    // Asynchronous: each text change issues a new request, and each response
                    // replaces the previous drop-down adapter.
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mKeyWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("MY", "setOnItemClickListener");
                // The bounds check skips taps whose position lies beyond the current tip list.
                if (tipList != null && tipList.size() > position) {
                    Tip tip = tipList.get(position);
                    selectTip(tip);
                }
            }
        });

        hideSoftKey(mKeyWord);
    }

    @OnClick({R.id.back, R.id.btn_commit, R.id.btn_common_address})
    public void viewsOnClick(View view) {
        // Buttons are told apart by comparing the clicked view with the bound fields for the three
        // ids in the annotation.
        if (view == this.mBack) {
            CommonUtil.hiddenSoftInput(InputTipActivity.this);
            //对应关闭当前Activity页面
            this.finish();
        } else if (view == this.mBtnCommonAddress) {
            //隐藏软键盘
            CommonUtil.hiddenSoftInput(InputTipActivity.this);
            // A chosen saved address is returned directly under the extra "address" with
            // RESULT_CODE_ADDRESS, bypassing the map selection.
            ChooseAddressWindow window = new ChooseAddressWindow(InputTipActivity.this);
            window.setCallBackListener(new ChooseAddressWindow.CallBackListener() {
                @Override
                public void callBack(UserAddressModel model) {
                    Intent intent = new Intent();
                    intent.putExtra("address", model);
                    setResult(Const.RESULT_CODE_ADDRESS, intent);
                    finish();
                }
            });
            window.show();
        } else if (view == this.mBtnCommit) {
            CommonUtil.hiddenSoftInput(InputTipActivity.this);
            // Any one of the three flags allows commit; selectedPoi goes back under the extra
            // "keyword" with RESULT_CODE_KEYWORDS.
            if (tipMoving || poiClicked || addressPicked) {
                Intent intent = new Intent();
                intent.putExtra("keyword", selectedPoi);
                setResult(Const.RESULT_CODE_KEYWORDS, intent);
                this.finish();
            } else {
                CommonUtil.showToast(MainApp.getContext(), "请从提示列表或者拖动地图选择您附近的标志物");
            }

        }
    }

    //地点检索
    protected void doSearchQuery() {
        // Reads the live text box; after a camera stop the box has been cleared, so the search
        // then rests on the category list alone.
        keyword = mKeyWord.getText().toString();
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        String queryType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|"
                + "医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|"
                + "公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施";
        pageNum = 0;
        // The region argument is empty; the 1000 m search bound set below limits the area instead.
        poiQuery = new PoiSearch.Query(keyword, queryType, "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20); //设置每页最多返回多少条poiItem
        poiQuery.setPageNum(pageNum); //设置查询的页数
        // Without a center no search is sent, so before any fix or pick nothing happens and the
        // list keeps its contents.
        if (centerPoint != null) {
            poiSearch = new PoiSearch(MainApp.getContext(), poiQuery);
            poiSearch.setOnPoiSearchListener(this); //设置搜索监听事件
            // Radius 1000 m around centerPoint; the final true sorts results by distance, so item
            // 0 is the nearest.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 1000, true)); //设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn(); //异步搜索
        }
    }


    //搜索poi的结果集
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failing result code shows nothing; success with no query, or with no POIs, shows the
        // no-result toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) { //搜索poi的结果
            if (poiResult != null && poiResult.getQuery() != null) {
                // Results for any query other than the latest are dropped silently.
                if (poiResult.getQuery().equals(poiQuery)) {
                    poiResults = poiResult.getPois();
                    if (poiResults != null && poiResults.size() > 0) {
                        showPoiResults(poiResults);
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
     * 展示poi查询结果
     */
    private void showPoiResults(ArrayList<PoiItem> results) {
        // Refills displayedPois, preselects row 0 and makes its POI the selection, so committing
        // without a tap returns the first result.
        displayedPois.clear();
        resultAdapter.setSelectedPosition(0);
        displayedPois.addAll(results);
        selectedPoi = results.get(0);
        resultAdapter.setData(displayedPois);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * 屏幕中心点跳动
     */
    public void startJumpAnimation() {
        // Null until onMapLoaded has added the marker; a camera stop before that only logs.
        if (centerMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = centerMarker.getPosition();
            // Converts the marker position to screen pixels, moves 125 dp up (screen y grows
            // downward) and converts back, giving a map point above the marker.
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= CommonUtil.dip2px(MainApp.getContext(), 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 to 0.5 and falls back to 0, so the marker goes halfway to the
            // target and lands again: input 0.25 gives 0.5 - 2*0.25*0.25 = 0.375, 0.5 gives 0.5
            // (62.5 dp up), 0.75 gives 0.5 - sqrt(0.25*0.75) ≈ 0.067, and 1 gives 0.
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
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            centerMarker.setAnimation(animation);
            //开始动画
            centerMarker.startAnimation();

        } else {
            Log.e("aria", "screenMarker is null");
        }
    }

    //经纬度转文字,反地理编码
    private void reverseGeocodeCenter() {
        //清空输入框
        mKeyWord.setText("");
        // Clearing the box fires onTextChanged with empty text, which requests no tips, and leaves
        // the follow-up doSearchQuery searching by category only.
        if (centerPoint != null) {
            // Looks up the address within 400 m of the center, with the point given in AMap
            // coordinates.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(centerPoint, 400, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    //经纬度转文字结果监听
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // On success with a formatted address, the city is refreshed and a nearby POI
                // search follows, completing the chain from camera stop to geocode to POI list.
                city = result.getRegeocodeAddress().getCity();
                doSearchQuery();
            }
        } else {
            CommonUtil.showToast(MainApp.getContext(), "error code is " + rCode);
        }
    }


    //地理编码的结果监听
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    //提示搜索
    private void selectTip(Tip tip) {
        // Both flags are raised before the camera move so the camera-stop callback skips its own
        // geocode; this method runs the search itself at the end.
        tipMoving = true;
        addressPicked = true;
        keyword = tip.getName();
        centerPoint = tip.getPoint();
        // Clears displayedPois, the list last passed to the adapter's setData, and refreshes the
        // adapter before the new search runs.
        displayedPois.clear();
        resultAdapter.setSelectedPosition(0);
        resultAdapter.notifyDataSetChanged();
        // Builds a selection from the tip so commit has a value at once; when the POI search
        // returns, showPoiResults replaces it with the nearest result.
        selectedPoi = new PoiItem(tip.getPoiID(), centerPoint, tip.getName(), tip.getAddress());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 16));
        hideSoftKey(mKeyWord);
        doSearchQuery();
    }

    private void hideSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignores the passed location and asks GDLocationUtil for a current one, then recenters,
        // clears tipMoving and empties the text box.
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                tipMoving = false;
                mKeyWord.setText("");
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The map view needs each activity lifecycle call forwarded to it; onResume,
        // onSaveInstanceState and onDestroy below do the same.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the location helper initialised in initMap.
        GDLocationUtil.destroy();
    }

    @Override
    public void onMapLoaded() {
        addCenterMarker();
    }

    //addCenterMarker
    private void addCenterMarker() {
        // The marker is placed at the screen pixel of the camera target; setPositionByPixels ties
        // it to that screen spot, so it stays at the center while the map pans.
        LatLng latLng = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(latLng);

        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.sc_center_marker_icon)));
        centerMarker.setPositionByPixels(point.x, point.y);
        centerMarker.setZIndex(1.0f);
    }

    /**
     * Same drop-down handling as the inner listener in initListeners, except that the first
     * response does not clear addressPicked.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            tipList = list;
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(list.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.route_inputs, listString);
            mKeyWord.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
            if (firstInputTips) {
                firstInputTips = false;
                mKeyWord.showDropDown();
            }
        } else {
            CommonUtil.showToast(MainApp.getContext(), "error code is " + rCode);
        }
    }
}
