/*
 * Runs once per process before any screen. It stores the instance for getInstance, initialises
 * LitePal, and builds the one LocationService that screens reach through the public field.
 */
package com.dranoren.travel.base;

import android.app.Application;

import com.dranoren.travel.service.LocationService;

import org.litepal.LitePal;

/**
 * The application: keeps its instance for code without a Context, opens the local store and holds
 * the location service.
 */
public class NiubaiApp extends Application {

    private static NiubaiApp instance;
    public LocationService locationService;

    public static NiubaiApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        locationService = new LocationService(getApplicationContext());
    }
}
