package com.zendanor.app.driver.data;

/**
 * A location fix waiting for upload. Gson writes id, deviceNumber, latitude, longitude and time
 * into the upload's jsonArray.
 */
public class GpsBean {
    private String id;
    private String deviceNumber;
    private double latitude;
    private double longitude;
    private String time;
    /**
     * When the point was made (ms), the order FindGpsData returns the points in. transient keeps
     * it out of the uploaded JSON.
     */
    private transient long longTime = System.currentTimeMillis();

    public GpsBean() {
    }

    public GpsBean(String id, String deviceNumber, double latitude, double longitude, String time, long longTime) {
        this.id = id;
        this.deviceNumber = deviceNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.longTime = longTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }
}
