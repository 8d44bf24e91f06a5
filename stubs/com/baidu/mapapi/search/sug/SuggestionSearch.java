// Stand-in for the Baidu Map SDK's SuggestionSearch (Baidu's place server): suggests the typed keyword itself, at the device's position.
package com.baidu.mapapi.search.sug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Without place data, the one suggestion is the keyword as typed, placed at the device's last known
 * position (BD-09). With no keyword, no SDKInitializer context or no known position there is no
 * suggestion (RESULT_NOT_FOUND). Results arrive on the main looper.
 */
public class SuggestionSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        Context context = SDKInitializer.getContext();
        if (!TextUtils.isEmpty(option.keyword) && context != null) {
            LocationClient client = new LocationClient(context);
            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setCoorType("bd09ll");
            client.setLocOption(locationOption);
            BDLocation here = client.getLastKnownLocation();
            if (here != null) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = option.keyword;
                info.pt = new LatLng(here.getLatitude(), here.getLongitude());
                suggestions.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(
                suggestions.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, suggestions);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
