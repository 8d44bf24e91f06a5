package com.zendanor.app.driver.utils;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Location helpers: the device's latest fix in Baidu coordinates, BD-09 to GCJ-02 for the other
 * map apps, and EXIF GPS values to decimal degrees.
 */
public class BaiduGpsUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * The latest fix the device knows, in bd09ll like the fixes the screens ask for, without
     * waiting for a new one. Null when there is none.
     */
    public static BDLocation getLatestLocation(Activity activity) {
        LocationClient client = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        return client.getLastKnownLocation();
    }

    /**
     * Baidu BD-09 to GCJ-02, as {latitude, longitude}.
     */
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * An EXIF GPS value "d/1,m/1,s/100" to decimal degrees, negative for the "S" and "W" refs.
     */
    public static double convertRationalLatLonToFloat(String rationalString, String ref) {
        String[] parts = rationalString.split(",");
        double degrees = rational(parts[0]) + rational(parts[1]) / 60.0 + rational(parts[2]) / 3600.0;
        return "S".equals(ref) || "W".equals(ref) ? -degrees : degrees;
    }

    private static double rational(String value) {
        String[] pair = value.trim().split("/");
        return Double.parseDouble(pair[0]) / Double.parseDouble(pair[1]);
    }
}
