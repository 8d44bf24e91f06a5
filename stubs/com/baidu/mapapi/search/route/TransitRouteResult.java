// Stand-in for the Baidu Map SDK's TransitRouteResult: only named by OnGetRoutePlanResultListener; no transit search is made here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
