package com.baidu.mapapi.utils;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

/** The waiting list and order dialogs show DistanceUtil's result as metres. */
public class DistanceUtilTest {

    @Test
    public void oneDegreeOfLatitudeIsAbout111Km() {
        double metres = DistanceUtil.getDistance(new LatLng(31.0, 121.0), new LatLng(32.0, 121.0));
        assertEquals(111195, metres, 10);
    }
}
