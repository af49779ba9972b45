// Stand-in for AMap's AMapLocationClient: reports the location of the location_* settings in server.properties, on the main thread, after startLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    /** One fix to the listener; unless the option asks for a single fix, the next one follows after the interval. */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            StandInPlaces.Place here = StandInPlaces.home();
            AMapLocation location = new AMapLocation(here.lat, here.lon);
            if (option.isNeedAddress()) {
                location.setAddressParts(here.address, here.province, here.city, here.cityCode);
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
