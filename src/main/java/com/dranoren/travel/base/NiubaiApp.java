package com.dranoren.travel.base;

import android.app.Application;

import org.litepal.LitePal;

/**
 * The application: keeps its instance for code without a Context and opens the local store.
 */
public class NiubaiApp extends Application {

    private static NiubaiApp instance;

    public static NiubaiApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }
}
