// Stand-in for the Baidu Map SDK's OverlayOptions: the common type of what is added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
