/*
 * Reports whether the active network, as the ConnectivityManager of the application instance sees
 * it, is connected; no traffic is sent.
 */
package com.dranoren.travel.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dranoren.travel.base.NiubaiApp;

public class NetworkUtils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isAvailableByPing() {
        ConnectivityManager manager = (ConnectivityManager) NiubaiApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null and the result is false.
        return info != null && info.isConnected();
    }
}
