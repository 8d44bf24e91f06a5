// Stand-in for the Baidu Navi SDK's BNRoutePlanNode: a point of a navigation route (longitude first).
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {

    final double longitude;
    final double latitude;
    final String name;
    final String description;
    final int coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }
}
