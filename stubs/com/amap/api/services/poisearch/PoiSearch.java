// Stand-in for AMap search's PoiSearch: finds places of the place list in server.properties by keyword and city (no server), on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum;

        /** type (POI category) narrows the real search; the place list has no categories. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub; the real search uses it to reach AMap's service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The page asked for of the places in the query's city whose name or address holds the keyword. */
    public void searchPOIAsyn() {
        handler.post(() -> {
            String keyword = query.keyword == null ? "" : query.keyword.trim();
            ArrayList<PoiItem> matches = new ArrayList<>();
            for (StandInPlaces.Place p : StandInPlaces.places()) {
                if (!keyword.isEmpty() && StandInPlaces.inCity(p, query.city)
                        && (p.name.contains(keyword) || p.address.contains(keyword))) {
                    matches.add(new PoiItem(p.name, p.street, new LatLonPoint(p.lat, p.lon),
                            p.province, p.city, p.district));
                }
            }
            int from = Math.min(query.pageNum * query.pageSize, matches.size());
            int to = Math.min(from + query.pageSize, matches.size());
            if (listener != null) {
                // The code is always success here; the real search reports AMapException error
                // codes, for example when the network fails.
                listener.onPoiSearched(new PoiResult(query, new ArrayList<>(matches.subList(from, to))),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
