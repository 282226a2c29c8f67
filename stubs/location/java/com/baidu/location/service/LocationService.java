/*
 * A plain stand-in for the vendor's location SDK (the LocationService wrapper around its
 * location client), which is not served here. start() reports one fix to the registered
 * listeners, posted to the main thread so it arrives after start() returns. The fix comes from
 * the Java system properties location.city, location.latitude and location.longitude; without
 * all three it is a fix of type TypeCriteriaException.
 */
package com.baidu.location.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

public class LocationService {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationService(Context context) {
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(LocationClientOption option) {
    }

    public LocationClientOption getDefaultLocationClientOption() {
        return new LocationClientOption();
    }

    public void start() {
        String city = System.getProperty("location.city");
        String latitude = System.getProperty("location.latitude");
        String longitude = System.getProperty("location.longitude");
        final BDLocation location = city == null || latitude == null || longitude == null
                ? new BDLocation(BDLocation.TypeCriteriaException, null, 0, 0)
                : new BDLocation(BDLocation.TypeNetWorkLocation, city,
                        Double.parseDouble(latitude), Double.parseDouble(longitude));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** Drops a fix not yet delivered. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
