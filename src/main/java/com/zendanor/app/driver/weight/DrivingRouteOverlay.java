package com.zendanor.app.driver.weight;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;

/**
 * Draws a driving route on a BaiduMap: a start marker, an end marker and the route line.
 * Subclasses pick the marker images and the line colour. It is also set as the map's marker click
 * listener.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStartPoint();
        LatLng end = mRouteLine.getEndPoint();
        mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker()));
        mBaiduMap.addOverlay(new MarkerOptions().position(end).icon(getTerminalMarker()));
        mBaiduMap.addOverlay(new PolylineOptions().points(Arrays.asList(start, end)).color(getLineColor()));
    }

    /**
     * Centres the map between start and end, at the zoom where the route fills about the view:
     * each level up halves the ground shown, and level 0 would show the earth's circumference.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStartPoint();
        LatLng end = mRouteLine.getEndPoint();
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        double span = Math.max(DistanceUtil.getDistance(start, end), 1);
        float zoom = (float) (Math.log(40075016.0 / span) / Math.log(2));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, Math.max(3, Math.min(21, zoom))));
    }

    /**
     * Null leaves the map's own marker image.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Null leaves the map's own marker image.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public int getLineColor() {
        return Color.BLUE;
    }
}
