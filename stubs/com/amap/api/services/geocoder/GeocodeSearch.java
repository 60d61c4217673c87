// Stand-in for the AMap search SDK's GeocodeSearch: describes a point with what Android's
// Geocoder answers for it (the coordinates as the formatted address when it answers nothing),
// delivered to the listener on the main looper with CODE_AMAP_SUCCESS.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "amap";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
                if (listener != null) {
                    // A Geocoder failure still arrives here as success, with empty names, whereas
                    // the SDK reports a failed lookup through a nonzero error code.
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * Declares no exception, unlike the SDK's synchronous getFromLocation, which throws
     * AMapException when the lookup fails.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        RegeocodeAddress result = new RegeocodeAddress();
        result.setFormatAddress(point.toString());
        if (!Geocoder.isPresent()) {
            return result;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
                    result.setFormatAddress(address.getAddressLine(0));
                }
                result.setProvince(text(address.getAdminArea()));
                result.setCity(text(address.getLocality()));
                result.setDistrict(text(address.getSubLocality()));
                result.setTownship(text(address.getThoroughfare()));
                result.setBuilding(text(address.getFeatureName()));
            }
        } catch (IOException | RuntimeException e) {
            // no address service: the names stay empty
        }
        return result;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
