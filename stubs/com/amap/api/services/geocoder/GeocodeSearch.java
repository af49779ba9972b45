// Stand-in for AMap search's GeocodeSearch: answers from the device location and the place list of server.properties (no server), on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub; the real search uses it to reach AMap's service.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address of a point is that of the nearest known place (the device location included). */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            StandInPlaces.Place p = StandInPlaces.nearest(query.point.getLatitude(), query.point.getLongitude());
            if (listener != null) {
                // The code is always success here; the real search reports AMapException error
                // codes, for example when the network fails.
                listener.onRegeocodeSearched(new RegeocodeResult(query,
                        new RegeocodeAddress(p.address, p.province, p.city, p.cityCode)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** An address matches the known places (the device location included) in the query's city whose name or address it contains or lies in. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        handler.post(() -> {
            List<StandInPlaces.Place> candidates = new ArrayList<>(StandInPlaces.places());
            candidates.add(0, StandInPlaces.home());
            String name = query.locationName == null ? "" : query.locationName.trim();
            List<GeocodeAddress> found = new ArrayList<>();
            for (StandInPlaces.Place p : candidates) {
                if (!name.isEmpty() && StandInPlaces.inCity(p, query.city)
                        && (name.contains(p.name) || name.contains(p.address) || p.address.contains(name))) {
                    found.add(new GeocodeAddress(new LatLonPoint(p.lat, p.lon)));
                }
            }
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
