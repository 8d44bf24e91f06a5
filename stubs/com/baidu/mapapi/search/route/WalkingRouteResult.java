// Stand-in for the Baidu Map SDK's WalkingRouteResult: only named by OnGetRoutePlanResultListener; no walking search is made here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
