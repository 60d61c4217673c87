/*
 * Places and manages AMap markers for one center point plus a list of surrounding points, and
 * moves the camera to frame them. Points are held in a list, and markers drawn for them go into a
 * marker list that removeFromMap clears. Marker icons built from an image URL come from
 * loadMarkerIcon, which inflates a layout with the activity, loads the image through Glide and
 * renders the view to a bitmap. The listener-based callbacks add or update markers once that
 * bitmap exists. The activity must be set before any custom-image method runs, and
 * zoomToSpanWithCenter needs the center marker to exist already.
 */
package com.garvoro.dd.base.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.wz.UI.store.MarkerSign;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地图覆盖的工具类
 */

public class MarkerOverLay {
    private AMap map;
    private List<LatLng> points = new ArrayList();
    private String title;
    private String snippet;
    /**
     * Last marker created by addSignMarker; each new sign marker replaces the reference.
     */
    private com.amap.api.maps.model.Marker signMarker;

    /**
     * Center used for symmetric camera bounds and as the center marker's position.
     */
    private LatLng centerPoint;     // 中心测量点
    private Marker centerMarker;    // 中心测量点对应的marker

    /**
     * Every marker this overlay has put on the map except the center marker, so removeFromMap can
     * take them all off.
     */
    private ArrayList<com.amap.api.maps.model.Marker> markers = new ArrayList();
    private Activity activity;

    /**
     * Keeps the activity needed for inflating custom icons, but draws no center marker; call
     * setCenterPoint or setCusImgCenterPoint before zoomToSpanWithCenter or zoomToSpan.
     */
    public MarkerOverLay(AMap map, @Nullable List<LatLng> points, LatLng centerPoint, Activity activity) {
        this.map = map;
        this.centerPoint = centerPoint;
        this.activity = activity;

        if (points != null) {
            this.addPoints(points);
        }
    }

    /**
     * Draws the center marker at once, so centerPoint must be non-null; no activity is stored, so
     * custom-image methods cannot be used with this instance unless setActivity is called.
     */
    public MarkerOverLay(AMap map, @Nullable List<LatLng> points, LatLng centerPoint, @Nullable String snippet, @Nullable String title) {
        this.map = map;
        this.centerPoint = centerPoint;
        this.snippet = snippet;
        this.title = title;
        addCenterMarker();
        if (points != null) {
            this.addPoints(points);
        }
    }

    private void addPoints(List<LatLng> points) {
        // A null or empty list leaves the stored points unchanged; otherwise points are appended,
        // not replaced.
        if (points != null && points.size() > 0) {
            this.points.addAll(points);
        }
    }

    private void addCenterMarker() {
        // Anchor (0.5, 0.5) puts the icon's middle on the coordinate rather than its bottom edge.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5F, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.sc_center_marker_icon))
                .position(centerPoint)
                .draggable(true);
        if (title != null) markerOptions.title(title);
        if (snippet != null) markerOptions.snippet(snippet);
        centerMarker = map.addMarker(markerOptions);
        // The info window only has text when title or snippet was given.
        centerMarker.showInfoWindow();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null title or snippet keeps the previous value, but an existing marker only gets its
     * position updated, so new text reaches the map only when the marker is first created.
     */
    public void setCenterPoint(LatLng points, @Nullable String title, @Nullable String snippet) {
        this.centerPoint = points;
        if (title != null) this.title = title;
        if (snippet != null) this.snippet = snippet;
        if (centerMarker == null) {
            addCenterMarker();
        } else {
            centerMarker.setPosition(points);
            centerMarker.setVisible(true);
            centerMarker.showInfoWindow();
        }
    }

    /**
     * The marker is added without an icon and gets one when loadMarkerIcon finishes, which may be
     * asynchronous. When a center marker already exists, only its visibility and info window are
     * refreshed, and center and imageUrl do not change it.
     */
    public void setCusImgCenterPoint(LatLng center, MarkerSign markerSign, String imageUrl) {
        this.centerPoint = center;
        final MarkerOptions markerOptions = new MarkerOptions();
        if (centerMarker == null) {
            markerOptions.anchor(0.5F, 0.5f);
            markerOptions.draggable(true);
            centerMarker = map.addMarker(markerOptions);
            centerMarker.setObject(markerSign);
            centerMarker.setPosition(center);
            // Captured so the late callback sets the icon on this marker even if centerMarker is
            // replaced or cleared by then.
            final Marker marker = centerMarker;
            loadMarkerIcon(imageUrl, new OnMarkerIconLoadListener() {
                @Override
                public void markerIconLoadingFinished(View iconView) {
                    // Reads the shared centerIcon field, which holds the bitmap built by the load
                    // that just finished.
                    marker.setIcon(centerIcon);
                }
            });
        }
        centerMarker.setVisible(true);
        centerMarker.showInfoWindow();
    }

    public void addToMap(String title, String snippet) {
        try {
            // Each marker's object is its index in points, so a tapped marker maps back to its
            // coordinate.
            for (int e = 0; e < this.points.size(); ++e) {
                com.amap.api.maps.model.Marker marker = this.map.addMarker((new MarkerOptions()).position(this.points.get(e)).title(title).snippet(snippet).icon(BitmapDescriptorFactory.defaultMarker(0.0F)).draggable(true));
                marker.setObject(Integer.valueOf(e));
                this.markers.add(marker);
            }
        } catch (Throwable throwable) {
            // A failure part way leaves the markers added so far on the map and in the list.
            throwable.printStackTrace();
        }
    }

    public void removeFromMap() {
        Iterator iterator = this.markers.iterator();

        com.amap.api.maps.model.Marker marker;
        while (iterator.hasNext()) {
            marker = (com.amap.api.maps.model.Marker) iterator.next();
            marker.remove();
        }
        this.markers.clear();
        // Cleared to null so the next setCenterPoint or setCusImgCenterPoint creates a fresh
        // center marker.
        if (centerMarker != null) centerMarker.remove();
        centerMarker = null;
    }

    public void zoomToSpanWithCenter() {
        this.centerMarker.setVisible(true);
        this.centerMarker.showInfoWindow();
        if (this.points != null && this.points.size() > 0) {
            if (this.map == null) {
                return;
            }

            // Mirrored bounds keep centerPoint in the middle of the view; 20 is the padding in
            // pixels.
            LatLngBounds bounds = this.buildBoundsWithCenter(centerPoint, this.points);
            this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        } else {
            // With no points, the bounds hold only the center, so the camera frames that single
            // spot.
            LatLngBounds bounds = this.buildBoundsWithCenter(centerPoint, null);
            this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        }
    }

    private LatLngBounds buildBoundsWithCenter(LatLng center, @Nullable List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (center != null) {
            if (points != null) {
                for (int i = 0; i < points.size(); i++) {
                    final LatLng point = points.get(i);
                    // Reflects the point through the center, e.g. center (30, 120) and point (31,
                    // 121) give (29, 119), so the bounds reach equally far on both sides of the
                    // center.
                    final LatLng mirrorPoint = new LatLng(center.latitude * 2 - point.latitude, center.longitude * 2 - point.longitude);

                    builder.include(point);
                    builder.include(mirrorPoint);
                }
            } else {
                builder.include(center);
            }
        }
        return builder.build();
    }

    public void zoomToSpan() {
        if (this.points != null && this.points.size() > 0) {
            if (this.map == null) {
                return;
            }
            // Hides the center marker, so this must not run before a center marker exists; with no
            // points the method does nothing at all.
            centerMarker.setVisible(false);
            LatLngBounds bounds = this.buildBounds(this.points);
            this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

        }
    }

    private LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            builder.include(point);
        }
        return builder.build();
    }


    /**
     * The marker object is the new point's index, which matches the numbering used by addToMap.
     */
    public void addPoint(LatLng latLng) {
        this.points.add(latLng);
        com.amap.api.maps.model.Marker marker = this.map.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.defaultMarker(330.0F)));
        marker.setObject(Integer.valueOf(this.points.size() - 1));
        this.markers.add(marker);
    }

    public void addPointWithData(LatLng latLng, Object object, int resID) {
        this.points.add(latLng);
        Marker marker = null;
        // A resID of -1 selects the default hue-330 marker instead of a drawable resource.
        if (resID == -1) {
            marker = this.map.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.defaultMarker(330.0F)));

        } else {
            marker = this.map.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromResource(resID)));
        }
        // Unlike addPoint, the caller's object is attached in place of the point index.
        marker.setObject(object);
        this.markers.add(marker);
    }

    public Marker getCenterMarker() {
        return centerMarker;
    }

    //--- 加载marker的头像
    private BitmapDescriptor centerIcon;

    /**
     * Inflates marker_bg with the activity, so activity must be set, and headUrl must not be null.
     * For an empty URL the placeholder is used, centerIcon is built from it and the listener is
     * called at once.
     */
    private void loadMarkerIcon(String headUrl, final OnMarkerIconLoadListener listener) {
        final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.marker_bg, null);
        final CircleImageView avatar = (CircleImageView) inflate.findViewById(R.id.marker_item_icon);

        if (headUrl.isEmpty()) {
            // Placeholder path runs synchronously, so the listener fires before loadMarkerIcon
            // returns.
            avatar.setImageDrawable(MainApp.getContext().getResources().getDrawable(R.mipmap.userheadholder));
            centerIcon = BitmapDescriptorFactory.fromBitmap(viewToBitmap(inflate));
            listener.markerIconLoadingFinished(inflate);
        } else {
            // No disk cache and a 0.2 thumbnail; the callback runs later, after the map marker
            // code has moved on.
            Glide.with(MainApp.getContext())
                    .load(headUrl)
                    .asBitmap()
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            setAavterBitmap(resource, glideAnimation);
                        }

                        public void setAavterBitmap(Bitmap bitmap, GlideAnimation glideAnimation) {
                            avatar.setImageBitmap(bitmap);
                            // The avatar must be set before rendering, since viewToBitmap captures
                            // the view as it stands.
                            centerIcon = BitmapDescriptorFactory.fromBitmap(viewToBitmap(inflate));
                            listener.markerIconLoadingFinished(inflate);
                        }
                    });
        }
    }

    /**
     * The marker is only created inside the icon callback, once centerIcon holds this URL's
     * bitmap, and it is also added to markers so removeFromMap clears it.
     */
    private Marker addSignMarker(LatLng latLng, final MarkerSign markerSign, String imgUrl) {
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.setFlat(true);
        markerOption.anchor(0.5F, 0.5F);
        markerOption.draggable(true);

        markerOption.position(new LatLng(latLng.latitude, latLng.longitude));

        loadMarkerIcon(imgUrl, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View iconView) {
                markerOption.icon(centerIcon);

                // place marker to map
                signMarker = map.addMarker(markerOption);
                signMarker.setObject(markerSign);

                // add marker to markers arrayList
                markers.add(signMarker);
            }
        });

        return signMarker;
    }

    /**
     * The three lists are read by the same index as points, so each must have at least as many
     * entries as points; with no activity set, nothing happens.
     */
    public void addCustomMarkersToMap(final List<String> imgUrls, final List<String> userIds, final List<String> names) {
        if (getActivity() != null) {
            // Runs on the UI thread because loading each icon inflates views and starts Glide.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < points.size(); i++) {
                        //--- 增加自定义头像 marker
                        addSignMarker(points.get(i), new MarkerSign(userIds.get(i), names.get(i)), imgUrls.get(i));
                    }
                }
            });
        }
    }

    private Bitmap viewToBitmap(View addViewContent) {
        // UNSPECIFIED lets the layout take its own natural size; layout must follow, or the
        // drawing cache has zero size.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        return addViewContent.getDrawingCache();
    }

    public void moveMapToPosition(LatLng target, AMap.CancelableCallback callback) {
        // Zoom level 14 with no tilt and no rotation, animated over 300 ms; the callback is passed
        // through to AMap.
        CameraPosition position_bottom = new CameraPosition(target, 14, 0F, 0F);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position_bottom);

        map.animateCamera(cameraUpdate, 300, callback);
    }


    /**
     * Called once an icon bitmap is ready in centerIcon; the view passed in is the inflated layout
     * it was rendered from.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View iconView);
    }
}
