// Stand-in for the AMap 3D map SDK's Marker: a point on the stand-in map with its object, info
// window state and z-index. A marker placed by pixels stays on that screen point while the camera
// moves; a TranslateAnimation really moves it over the animation's duration.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixels;
    private LatLng animatedPosition;
    private final String title;
    private final String snippet;
    private Object object;
    private boolean visible = true;
    private float zIndex;
    private Animation animation;

    /** Called by the stand-in AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        if (animatedPosition != null) {
            return animatedPosition;
        }
        if (pixels != null) {
            return map.getProjection().fromScreenLocation(pixels);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixels = null;
        map.markerChanged(this);
    }

    public void setPositionByPixels(int x, int y) {
        this.pixels = new Point(x, y);
        map.markerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    /** The stand-in draws no markers, so it keeps no icon. */
    public void setIcon(BitmapDescriptor icon) {
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (!(animation instanceof TranslateAnimation)) {
            return;
        }
        final LatLng start = getPosition();
        final LatLng target = ((TranslateAnimation) animation).getTarget();
        final Interpolator interpolator = animation.getInterpolator();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.getDuration());
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float share = animator.getAnimatedFraction();
                if (interpolator != null) {
                    share = interpolator.getInterpolation(share);
                }
                LatLng now = new LatLng(start.latitude + (target.latitude - start.latitude) * share,
                        start.longitude + (target.longitude - start.longitude) * share);
                if (animator.getAnimatedFraction() < 1f) {
                    animatedPosition = now;
                } else {
                    // the end: a marker set by position stays where the animation left it, one
                    // placed by pixels returns to its screen point
                    animatedPosition = null;
                    if (pixels == null) {
                        position = now;
                    }
                }
                map.markerChanged(Marker.this);
            }
        });
        animator.start();
    }
}
