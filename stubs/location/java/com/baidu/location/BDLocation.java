/*
 * A plain stand-in for the vendor's location SDK (BDLocation), which is not served here. Only
 * what the app uses: the fix's type, city and coordinates, and the type constants it compares.
 */
package com.baidu.location;

public class BDLocation {

    /** A fix from the network: the success type LocationService reports. */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;
    private final double latitude;
    private final double longitude;

    public BDLocation(int locType, String city, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
