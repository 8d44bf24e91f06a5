// Stand-in for the Baidu Map SDK's MassTransitRouteResult: only named by OnGetRoutePlanResultListener; no mass-transit search is made here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
