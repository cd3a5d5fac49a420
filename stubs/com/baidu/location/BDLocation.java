/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location, not served by any registry): one
 * location fix with its kind, coordinates and, when asked for, its province and city.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final String time;
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;

    BDLocation(String time, int locType, double latitude, double longitude, float radius, String province, String city) {
        this.time = time;
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.province = province;
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
