/*
 * Stand-in for Baidu's BDLocation: one fix, with its address and city when they are known.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String time;
    private final String addrStr;
    private final String city;

    /**
     * Package-private here, unlike Baidu's public constructor and setters.
     */
    BDLocation(double latitude, double longitude, String time, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
