/*
 * Wraps a single shared AMap location client in static methods. init builds the client and sets it
 * to take one high-accuracy fix with address details. It must run before any lookup, because
 * getCurrentLocation does nothing while the client is null. getLocation answers at once from the
 * cached fix when there is one and otherwise starts a lookup; a successful fix stops the client,
 * is cached in lastLocation and is passed to the listener. On a failed fix the listener is not
 * called: the error is logged and, for error code 12, a toast asks the user to grant location
 * permission.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.utils.LogUtil;

/**
 * 这是一个高德地图的工具类，配合MyLocationListener接口获取当前位置信息
 */

public class GDLocationUtil {

    private static AMapLocationClient locationClient;
    private static AMapLocationClientOption locationOption = null;//定位参数对象
    /**
     * Last successful fix. It is set only on success in the callback and never reset here, so once
     * set, getLocation returns it without locating again.
     */
    private static AMapLocation lastLocation = null;

    public static void init(Context context) {
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        locationOption.setInterval(2000);
        locationOption.setNeedAddress(true);//设置定位需要地址信息
        locationOption.setOnceLocation(true);//设置只定位一次
        locationOption.setWifiActiveScan(true);//设置强制刷新WIFI
        locationOption.setMockEnable(false);//设置不允许模拟位置
        locationClient.setLocationOption(locationOption);//给定位客户端对象设置定位参数
    }

    /**
     * 获取位置信息
     */
    public static void getLocation(MyLocationListener listener) {

        if(lastLocation==null){
            getCurrentLocation(listener);
        }else{
            // The cached path calls the listener synchronously, before getLocation returns; the
            // other path calls it later from the location callback.
            listener.result(lastLocation);
        }
    }

    public static void getCurrentLocation(final MyLocationListener listener) {
        if (locationClient != null) {
            // Captured so the callback stops the client it was registered on, even if init later
            // replaces the static field.
            final AMapLocationClient client = locationClient;
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        // Error code 0 marks a successful fix.
                        if (amapLocation.getErrorCode() == 0) {
                            client.stopLocation();//停止定位
                            //可在其中解析amapLocation获取相应内容。
                            lastLocation = amapLocation;
                            LogUtil.v("aria", "lat : " + amapLocation.getLatitude() + " lon : " + amapLocation.getLongitude());
                            LogUtil.v("aria", "Address : " + amapLocation.getAddress() + "Country : " + amapLocation.getCountry() + " province : " + amapLocation.getProvince() + " City : " + amapLocation.getCity()
                                    + " District : " + amapLocation.getDistrict() + " street : " + amapLocation.getStreet() + " num : " + amapLocation.getStreetNum() + " Aoi : " + amapLocation.getAoiName());
                            listener.result(amapLocation);
                        } else {
                            //定位失败
                            Log.e("aria", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                            if (amapLocation.getErrorCode() == 12) {
                                CommonUtil.showToast(MainApp.getContext(), "缺少定位权限，请先在设备的设置中开启app的定位权限");
                            }
                        }
                    }
                }
            });
            locationClient.startLocation();//启动定位
        }
    }

    /**
     * Releases the client and its local location service; nothing happens when init was never
     * called.
     */
    public static void destroy() {
        if (locationClient != null) {
            //销毁定位客户端，同时销毁本地定位服务。
            locationClient.onDestroy();
        }
    }

    public interface MyLocationListener {
        void result(AMapLocation amapLocation);
    }

}
