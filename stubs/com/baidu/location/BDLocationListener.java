/*
 * Stand-in for Baidu location's BDLocationListener (com.baidu.location, not served by any
 * registry): told of each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
