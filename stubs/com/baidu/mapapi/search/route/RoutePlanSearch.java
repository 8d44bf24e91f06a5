// Stand-in for the Baidu Map SDK's RoutePlanSearch (Baidu's route server): plans a straight-line driving route.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

/**
 * Without road data, a driving search answers one route: the great-circle line from start to end,
 * driven at an assumed average speed of 30 km/h. A node without a position gives RESULT_NOT_FOUND.
 * Results arrive on the main looper.
 */
public class RoutePlanSearch {

    /** Assumed average driving speed, metres per second (30 km/h). */
    private static final double AVERAGE_SPEED = 30 / 3.6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result;
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<DrivingRouteLine>emptyList());
        } else {
            double distance = DistanceUtil.getDistance(option.from.location, option.to.location);
            DrivingRouteLine line = new DrivingRouteLine(option.from.location, option.to.location,
                    (int) Math.round(distance), (int) Math.round(distance / AVERAGE_SPEED));
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(line));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
