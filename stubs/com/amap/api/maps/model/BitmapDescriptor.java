// Stand-in for the AMap 3D map SDK's BitmapDescriptor: a marker icon. The stand-in map draws no
// icons, so only a bitmap given by the app is kept.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
