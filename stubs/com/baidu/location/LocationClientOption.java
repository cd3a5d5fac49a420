/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location, not served by any
 * registry): what a LocationClient reports with each fix.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    /** With true, each fix carries its province and city. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
