// Stand-in for the AMap search SDK's Inputtips: suggestions for the typed keyword, from what
// Android's Geocoder finds for it (in the query's city); when it finds nothing, the keyword itself
// at the location the device's LocationManager holds (no suggestion without one). Delivered to the
// listener on the main looper with CODE_AMAP_SUCCESS.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int MAX_TIPS = 10;
    private final Context context;
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = search();
                if (listener != null) {
                    // The code is always success, even when nothing was found or the address
                    // service failed; the SDK passes an error code for a failed request.
                    listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private List<Tip> search() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword();
        if (keyword == null || keyword.trim().isEmpty()) {
            return tips;
        }
        String city = query.getCity() == null ? "" : query.getCity();
        if (Geocoder.isPresent()) {
            try {
                // The city is only put in front of the keyword, and the query's city limit is
                // never read, so suggestions can lie outside the city, unlike the SDK when the
                // city limit is set.
                List<Address> found = new Geocoder(context).getFromLocationName(city + keyword, MAX_TIPS);
                if (found != null) {
                    for (Address address : found) {
                        if (address.hasLatitude() && address.hasLongitude()) {
                            String name = address.getFeatureName() != null ? address.getFeatureName() : keyword;
                            tips.add(new Tip(name, new LatLonPoint(address.getLatitude(), address.getLongitude())));
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // no address service: fall back to the device location below
            }
        }
        if (tips.isEmpty()) {
            Location here = lastKnownLocation();
            if (here != null) {
                tips.add(new Tip(keyword, new LatLonPoint(here.getLatitude(), here.getLongitude())));
            }
        }
        return tips;
    }

    private Location lastKnownLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
