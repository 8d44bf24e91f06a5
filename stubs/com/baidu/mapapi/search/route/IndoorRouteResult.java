// Stand-in for the Baidu Map SDK's IndoorRouteResult: only named by OnGetRoutePlanResultListener; no indoor search is made here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
