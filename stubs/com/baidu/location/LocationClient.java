/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location, not served by any registry):
 * there is no location device here, so a fix is reported only when the system property
 * "baidu.location.fix" gives one, as "latitude,longitude[,province,city]"; by default none is.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * start() reports the configured fix once, on the main thread, as a GPS fix, to the listeners
 * registered at that time.
 */
public class LocationClient {

    public static final String FIX_PROPERTY = "baidu.location.fix";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix == null || fix.trim().isEmpty()) {
            return;
        }
        String[] parts = fix.split(",");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String province = option.needAddress && parts.length > 3 ? parts[2].trim() : null;
        String city = option.needAddress && parts.length > 3 ? parts[3].trim() : null;
        final BDLocation location = new BDLocation(time, BDLocation.TypeGpsLocation,
                Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 10f, province, city);
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
