// Stand-in for the AMap location SDK's CoordinateConverter: the straight-line (great-circle)
// distance in metres between two points, computed by Android's Location.distanceBetween.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;

public class CoordinateConverter {

    public CoordinateConverter(Context context) {
    }

    public static float calculateLineDistance(DPoint start, DPoint end) {
        float[] results = new float[1];
        Location.distanceBetween(start.getLatitude(), start.getLongitude(),
                end.getLatitude(), end.getLongitude(), results);
        return results[0];
    }
}
