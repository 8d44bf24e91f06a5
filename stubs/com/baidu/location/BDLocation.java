// Stand-in for the Baidu Location SDK's BDLocation: one fix as the LocationClient stand-in reports it.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * A fix. Without a position the coordinates are Double.MIN_VALUE, the value the callers treat as
 * "no fix".
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private final float radius;
    private final float direction;
    private final String time;
    private final String city;
    private final Address address;
    private final String locationID = UUID.randomUUID().toString();

    /** No fix yet: the coordinates are Double.MIN_VALUE until they are set. */
    public BDLocation() {
        this(Double.MIN_VALUE, Double.MIN_VALUE, 0, 0, System.currentTimeMillis(), "", "");
    }

    BDLocation(double latitude, double longitude, float radius, float direction, long timeMillis, String city, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
        this.city = city;
        this.address = new Address(address);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return direction;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }

    /** Unique per fix. */
    public String getLocationID() {
        return locationID;
    }
}
