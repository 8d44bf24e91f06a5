// Stand-in for the Baidu Location SDK's LocationClient: reports the platform LocationManager's last known fix to its listeners.
package com.baidu.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * start() reports a fix to every registered listener on the main looper: once, or every scanSpan
 * ms while started when the scan span is 1000 or more. The fix is the last known location of the
 * GPS, network, fused or passive provider (the first that has one); without one the listeners get
 * a BDLocation whose coordinates are Double.MIN_VALUE.
 */
public class LocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused", LocationManager.PASSIVE_PROVIDER};

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private int mForegroundId;
    private Notification mForegroundNotification;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            // Scheduled before the listeners run, so a listener that stops the client cancels it.
            if (mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
            BDLocation location = getLastKnownLocation();
            if (location == null) {
                location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, 0, System.currentTimeMillis(), "", "");
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void enableLocInForeground(int id, Notification notification) {
        mForegroundId = id;
        mForegroundNotification = notification;
    }

    public void disableLocInForeground(boolean removeNotification) {
        mForegroundId = 0;
        mForegroundNotification = null;
    }

    /** The latest fix in the option's coordinate type, or null when the device has none. */
    public BDLocation getLastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null) {
                return toBDLocation(location);
            }
        }
        return null;
    }

    private BDLocation toBDLocation(Location location) {
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        if ("bd09ll".equals(mOption.coorType)) {
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(position);
            position = converter.convert();
        }
        // The platform has no city or address; a location may carry them in its extras.
        Bundle extras = location.getExtras();
        String city = extras == null ? "" : extras.getString("city", "");
        String address = extras == null ? "" : extras.getString("address", "");
        return new BDLocation(position.latitude, position.longitude, location.getAccuracy(), location.getBearing(),
                location.getTime(), city, address);
    }
}
