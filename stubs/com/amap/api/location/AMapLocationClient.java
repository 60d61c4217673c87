// Stand-in for the AMap location SDK's client. It reports the location Android's LocationManager
// holds on the device (the last known GPS fix, else the network one) to the listener, on the main
// looper, with the address fields Android's Geocoder gives for it (empty when it gives none).
// Error 12: no location permission; error 13: the device holds no fix.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return failure(12, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            return failure(13, "no location fix on the device");
        }
        // The fix keeps the coordinates Android reports as they are, while the AMap SDK reports
        // GCJ-02 coordinates inside mainland China, so positions and distances can differ from the
        // real SDK's.
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            fillAddress(location);
        }
        return location;
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            location.setAddress(text(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null));
            location.setCountry(text(address.getCountryName()));
            location.setProvince(text(address.getAdminArea()));
            location.setCity(text(address.getLocality()));
            location.setDistrict(text(address.getSubLocality()));
            location.setStreet(text(address.getThoroughfare()));
            location.setStreetNum(text(address.getSubThoroughfare()));
            location.setAoiName(text(address.getFeatureName()));
        } catch (IOException | RuntimeException e) {
            // no address service: the address fields stay empty
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
