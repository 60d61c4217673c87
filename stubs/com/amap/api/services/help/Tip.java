// Stand-in for the AMap search SDK's Tip: a suggested place name with its point.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final LatLonPoint point;

    public Tip(String name, LatLonPoint point) {
        this.name = name;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    /** The stand-in's tips come from a geocoder or the device location, which name no POI. */
    public String getPoiID() {
        return "";
    }

    /** Nor do they carry a street address apart from the name. */
    public String getAddress() {
        return "";
    }

    @Override
    public String toString() {
        return name;
    }
}
