/*
 * Wraps one Baidu LocationClient. start and stop check isStarted, so calling either twice does
 * nothing extra. A new option stops the client, and it takes effect on the next start.
 */
package com.dranoren.travel.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client (Baidu): screens register a listener, set the options, then start
 * and stop it.
 */
public class LocationService {

    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * Always returns true. A listener keeps getting fixes until unregisterListener, so each one
     * registered must be removed when its screen ends.
     */
    public boolean registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /** A running client is stopped first; start it again to use the new options. */
    public boolean setLocationOption(LocationClientOption option) {
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /** Fixes with their province and city, which the home page shows. */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and reused, so changes a caller makes to the returned object show up in later
        // calls.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
