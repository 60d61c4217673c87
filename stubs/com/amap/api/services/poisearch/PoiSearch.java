// Stand-in for the AMap search SDK's PoiSearch: answers a search around the bound's centre with
// one place built from what it is given: titled with the query's keyword (or, for an empty
// keyword, with the centre's reverse-geocoded address), at the centre, with the names
// GeocodeSearch gives for the centre. Only the first page holds it; no centre, no place.
// Delivered to the listener on the main looper with CODE_AMAP_SUCCESS.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.ArrayList;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult(query, search());
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (bound == null || query.pageNum > 0) {
            return pois;
        }
        LatLonPoint centre = bound.centre;
        RegeocodeAddress address = new GeocodeSearch(context)
                .getFromLocation(new RegeocodeQuery(centre, bound.radius, GeocodeSearch.AMAP));
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String title = keyword.isEmpty() ? address.getFormatAddress() : keyword;
        PoiItem poi = new PoiItem("poi:" + title + "@" + centre, centre, title, address.getTownship());
        poi.setProvinceName(address.getProvince());
        poi.setCityName(address.getCity());
        poi.setAdName(address.getDistrict());
        pois.add(poi);
        return pois;
    }

    /**
     * The category, city, page size and city limit are stored but never read by this stub, while
     * the SDK uses them to filter and page its results.
     */
    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radius;

        /**
         * The isDistanceSort flag is dropped, and the radius only reaches RegeocodeQuery, which
         * ignores it as well.
         */
        public SearchBound(LatLonPoint centre, int radiusInMeters, boolean isDistanceSort) {
            this.centre = centre;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
