// Stand-in for the Baidu Map SDK's DrivingRouteLine: one driving route, here the straight line from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {

    private final LatLng mStart;
    private final LatLng mEnd;
    private final int mDistance;
    private final int mDuration;

    DrivingRouteLine(LatLng start, LatLng end, int distance, int duration) {
        mStart = start;
        mEnd = end;
        mDistance = distance;
        mDuration = duration;
    }

    public LatLng getStartPoint() {
        return mStart;
    }

    public LatLng getEndPoint() {
        return mEnd;
    }

    /** Length in metres. */
    public int getDistance() {
        return mDistance;
    }

    /** Driving time in seconds. */
    public int getDuration() {
        return mDuration;
    }
}
