// Stand-in for the Baidu Map SDK's BikingRouteResult: only named by OnGetRoutePlanResultListener; no biking search is made here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
