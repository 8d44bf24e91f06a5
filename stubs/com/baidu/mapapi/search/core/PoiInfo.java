// Stand-in for the Baidu Map SDK's PoiInfo: a place with its address and position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String address;
    public LatLng location;
}
